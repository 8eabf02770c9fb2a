/*
 * Receives the address list result for the select-address screen, stores it on the activity and
 * rebuilds the address view from it. A failed request switches the loading view to its network
 * error state, whose retry button reloads the list.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.AddressBean;
import com.tencent.showticket.bean.AddressCgiBean;

class AddressListResponse
        extends DataResponse {

    private final SelectAddressActivity activity;

    AddressListResponse(SelectAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int requestType, Object args, Object attach) {
        handleAddressList((AddressCgiBean) response, requestType, args, attach);
    }

    public void handleAddressList(AddressCgiBean response, int requestType, Object args,
            Object attach) {

        this.activity.netErrView.hideLoading();

        if (null != response) {
            // A null list from the bean still replaces the stored one but leaves the shown rows
            // untouched.
            this.activity.addresses = response.getAddresses();

            if (null != this.activity.addresses) {
                // Existing rows are cleared first so a reload does not duplicate addresses.
                this.activity.addressView.removeAllViews();

                for (int i = 0; i < this.activity.addresses.size(); i++) {
                    this.activity.addressView.addAddress((AddressBean) this.activity.addresses.get(i));
                }

                // With an empty list, the action (edit) button stays disabled, as
                // SelectAddressRunnable leaves it, since there is nothing to edit.
                if (0 != this.activity.addresses.size()) {
                    ActivityManager.enableActionButton();
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, Command command, BaseManager manager) {
        this.activity.netErrView.showNetError();
        super.onError(errorCode, errorMsg, command, manager);
    }

}
