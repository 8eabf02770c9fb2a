package com.tencent.showticket.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.elife.login.LoginManager;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.AddressBean;

/**
 * The listener implements android.view.View.OnClickListener.
 */
class AddressDeleteClickListener implements View.OnClickListener {
    /**
     * The instance of DeliveryAddressView.
     */
    final DeliveryAddressView addressView;

    /**
     * The layout.
     */
    final RelativeLayout layout;

    /**
     * The bean of address.
     */
    final AddressBean address;

    /**
     * Constructor.
     *
     * @param addressView the instance of DeliveryAddressView
     * @param layout the layout
     * @param address the bean of address
     */
    AddressDeleteClickListener(final DeliveryAddressView addressView,
                                       final RelativeLayout layout,
                                       final AddressBean address) {
        this.addressView = addressView;
        this.layout = layout;
        this.address = address;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        // With no logged-in account, no request is sent and only a toast is shown.
        if (LoginManager.getInstance().getAccount() == null) {
            if (addressView.toast != null) {
                addressView.toast.showTextResource(R.string.address_delete_text);
            }
        } else {
            // The dialog shown here is cancelled by AddressDeleteResponse on both the success path
            // and the error path.
            if (addressView.progressDialog != null) {
                addressView.progressDialog.show();
            }
            // The delete is keyed by the bean's getDistrict value and uses the lsKey and uin of
            // the current account.
            addressView.dataManager.deleteAddress(new AddressDeleteResponse(this),
                    address.getDistrict(), LoginManager.getInstance()
                            .getAccount().getLsKey(), LoginManager.getInstance()
                            .getAccount().getUin());
        }
    }
}
