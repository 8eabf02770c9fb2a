/*
 * Hands the tapped address back to whatever asked for a selection: each click copies the address
 * fields into a SELECT_ADDRESS broadcast and then pops the current page.
 */
package com.tencent.showticket.view;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.bean.AddressBean;

/**
 * The listener implements android.view.View.OnClickListener.
 */
class AddressSelectClickListener implements View.OnClickListener {
    /**
     * The instance of DeliveryAddressView.
     */
    final DeliveryAddressView addressView;

    /**
     * The bean of address.
     */
    final AddressBean address;

    /**
     * Constructor.
     *
     * @param addressView the instance of DeliveryAddressView
     * @param address the bean of address
     */
    AddressSelectClickListener(final DeliveryAddressView addressView,
                                       final AddressBean address) {
        this.addressView = addressView;
        this.address = address;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        Intent intent = new Intent();
        // Receivers match on this action string, and only apps holding the permission named in
        // sendBroadcast below receive it.
        intent.setAction("com.tencent.showticket.SELECT_ADDRESS");
        intent.putExtra("delivery_mobile", address.getStreet());
        intent.putExtra("delivery_telephone", address.getPhone());
        intent.putExtra("delivery_postcode", address.getFloor());
        intent.putExtra("delivery_username", address.getBuilding());
        intent.putExtra("delivery_province", address.getRoom());
        intent.putExtra("delivery_city", address.getCity());
        intent.putExtra("delivery_area", address.getPostalCode());
        intent.putExtra("delivery_address", address.getProvince());
        // Sending before popBackPage means the address is dispatched before the selection page is
        // left.
        addressView.context.sendBroadcast(intent, "com.tencent.showticket.permission.RECEIVE_BROADCAST");
        ActivityManager.popBackPage();
    }
}
