/*
 * Action-button handler that toggles the address view between edit and normal mode, using the
 * activity's loading field as the mode flag.
 */
package com.tencent.showticket.activity;

import android.view.View;

class ToggleAddressEditClickListener implements View.OnClickListener {

    private final SelectAddressRunnable owner;

    ToggleAddressEditClickListener(SelectAddressRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // the add button is disabled while the address list is being edited
        if (!this.owner.activity.loading) {
            this.owner.activity.addressView.enterEditMode();
            // confirmButton is checked for null, but addressView is used unchecked, so this relies
            // on SelectAddressRunnable having run first.
            if (null != this.owner.activity.confirmButton) {
                this.owner.activity.confirmButton.setClickable(false);
            }
        } else {
            this.owner.activity.addressView.exitEditMode();
            if (null != this.owner.activity.confirmButton) {
                this.owner.activity.confirmButton.setClickable(true);
            }
        }
        this.owner.activity.loading = !this.owner.activity.loading;

    }
}
