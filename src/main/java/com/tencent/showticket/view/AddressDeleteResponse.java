/*
 * Handles the server reply to an address delete started by AddressDeleteClickListener, reaching
 * the view, dialog, toast and row layout through that listener. The async layer calls onResponse,
 * which casts the reply to AddressCgiBean and hands it to handleSubmitResult, or calls onError on
 * failure. Both paths first cancel the progress dialog if it is showing. A confirmed delete slides
 * the row out and leaves its removal to AddressRemoveAnimationListener; anything else shows the
 * delete toast.
 */
package com.tencent.showticket.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.bean.AddressCgiBean;

/**
 * The handler extends com.tencent.elife.asyn.DataResponse.
 */
class AddressDeleteResponse extends DataResponse {
    /**
     * The instance of AddressDeleteClickListener.
     */
    final AddressDeleteClickListener clickListener;

    /**
     * Constructor.
     *
     * @param clickListener the instance of AddressDeleteClickListener
     */
    AddressDeleteResponse(final AddressDeleteClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    /**
     * Callback when a response received.
     *
     * @param result A bean instance of AddressCgiBean.
     */
    public void handleSubmitResult(final AddressCgiBean result, final int type, final Object extra1, final Object extra2) {
        // The isShowing check keeps cancel from running on a dialog that was never shown or is
        // already closed.
        if (clickListener.addressView.progressDialog != null
                && clickListener.addressView.progressDialog.isShowing()) {
            clickListener.addressView.progressDialog.cancel();
        }
        // Only a non-null result whose message is exactly "0" counts as deleted; a null result or
        // any other message takes the toast branch and the row stays on screen.
        if (result != null && result.getMessage().equals("0")) {
            Animation animation = AnimationUtils.loadAnimation(
                    clickListener.addressView.context, R.anim.out_from_right);
            // The row is not removed here: the listener clears the animation when it ends and
            // posts the removal, so the row goes away only after the slide-out finishes.
            animation.setAnimationListener(new AddressRemoveAnimationListener(this));
            clickListener.layout.startAnimation(animation);
        } else {
            if (clickListener.addressView.toast != null) {
                clickListener.addressView.toast
                        .showTextResource(R.string.address_delete_text);
            }
        }
    }

    /**
     * Callback when an error.
     *
     * @param errorCode ErrorCode
     * @param errorMessage ErrorMessage
     * @param command Command
     * @param manager BaseManager
     */
    @Override
    public void onError(final int errorCode, final String errorMessage,
                        final Command command, final BaseManager manager) {
        if (clickListener.addressView.progressDialog != null
                && clickListener.addressView.progressDialog.isShowing()) {
            clickListener.addressView.progressDialog.cancel();
        }
        if (clickListener.addressView.toast != null) {
            clickListener.addressView.toast
                    .showTextResource(R.string.address_delete_text);
        }
        // Runs after the local cleanup, so the base class still receives the error.
        super.onError(errorCode, errorMessage, command, manager);
    }

    /* (non-Javadoc)
     * @see com.tencent.elife.asyn.DataResponse#onResponse(java.lang.Object, int, java.lang.Object, java.lang.Object)
     */
    @Override
    public void onResponse(Object response, int type, Object extra1,
            Object extra2) {
        // A response of any other type throws ClassCastException here; a null response passes the
        // cast and reaches the null check in handleSubmitResult.
        handleSubmitResult((AddressCgiBean)response, type, extra1, extra2);
    }
}
