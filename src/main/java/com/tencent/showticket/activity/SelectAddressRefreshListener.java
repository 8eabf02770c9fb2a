/*
 * Retry button of the address screen's network error view; it reloads the address list through the
 * activity.
 */
package com.tencent.showticket.activity;

import android.view.View;

class SelectAddressRefreshListener implements View.OnClickListener {

    private final SelectAddressRunnable owner;

    SelectAddressRefreshListener(SelectAddressRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.loadAddresses();
    }
}
