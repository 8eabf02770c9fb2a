package com.tencent.showticket.view;

import android.view.animation.Animation;

/**
 * The listener implements android.view.animation.Animation.AnimationListener.
 */
class AddressRemoveAnimationListener implements Animation.AnimationListener {
    /**
     * The instance of AddressDeleteResponse.
     */
    final AddressDeleteResponse responseHandler;

    /**
     * Constructor.
     *
     * @param responseHandler the instance of AddressDeleteResponse
     */
    AddressRemoveAnimationListener(final AddressDeleteResponse responseHandler) {
        this.responseHandler = responseHandler;
    }

    /**
     * Removes the address layout once the animation ends.
     *
     * @param animation Animation
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(Animation)
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // The animation is cleared first. Removal is posted, so it runs after this callback
        // returns rather than while the parent is still drawing the animating child.
        responseHandler.clickListener.layout.clearAnimation();
        responseHandler.clickListener.addressView
                .post(new AddressRemoveRunnable(this));
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener
     */
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener
     */
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
