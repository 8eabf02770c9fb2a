/*
 * Finishes setting up the select-address screen: it inflates the stubbed layout, looks up its
 * views, attaches listeners, disables the action button and loads the addresses. The listeners
 * keep this runnable and reach the activity through its package-visible field.
 */
package com.tencent.showticket.activity;

import android.widget.Button;

import com.tencent.showticket.R;
import com.tencent.showticket.view.DeliveryAddressView;

class SelectAddressRunnable implements Runnable {

    final SelectAddressActivity activity;

    SelectAddressRunnable(SelectAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingStub.inflate();

        this.activity.netErrView.hideLoading();

        // These lookups must follow inflate(), because the views come from the stub's layout.
        this.activity.addressView = (DeliveryAddressView) this.activity
                .findViewById(R.id.addressView);
        this.activity.confirmButton = (Button) this.activity.findViewById(R.id.confirmButton);

        this.activity.confirmButton.setOnClickListener(new AddAddressClickListener(this));

        this.activity.netErrView.setOnRetryClickListener(new SelectAddressRefreshListener(this));

        ActivityManager.setActionClickListener(new ToggleAddressEditClickListener(this));
        // The action button stays disabled until AddressListResponse receives a non-empty list.
        ActivityManager.disableActionButton();

        this.activity.loadAddresses();

    }

}
