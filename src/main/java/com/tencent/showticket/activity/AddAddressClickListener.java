/*
 * Opens the address editing page from the address selection screen, or shows a toast when the list
 * is full; the activity, its address view and its toast are all reached through the runnable that
 * attached this listener.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;

class AddAddressClickListener implements View.OnClickListener {

    private final SelectAddressRunnable owner;

    AddAddressClickListener(SelectAddressRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // at most 10 addresses may be stored
        if (null != this.owner.activity.addressView
                && this.owner.activity.addressView.getChildCount() < 10) {
            // The new page is pushed through ActivityManager under the address page title rather
            // than started directly.
            Intent intent1 = new Intent();
            intent1.setClass(this.owner.activity, AddressActivity.class);
            ActivityManager.pushPage(this.owner.activity.context
                    .getString(R.string.page_address), intent1);
        } else {
            // The else branch is also reached when addressView is null; this test needs it
            // non-null, so nothing happens then, while a count of 10 or more shows the toast.
            if (null != this.owner.activity.addressView
                    && this.owner.activity.addressView.getChildCount() >= 10
                    && null != this.owner.activity.toast) {
                this.owner.activity.toast.showTextResource(R.string.toast_too_much_address);
            }

        }
    }
}
