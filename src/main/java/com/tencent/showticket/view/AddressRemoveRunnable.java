package com.tencent.showticket.view;

/**
 * The listener implements java.lang.Runnable.
 */
class AddressRemoveRunnable implements Runnable {
    /**
     * The instance of AddressRemoveAnimationListener.
     */
    final AddressRemoveAnimationListener animationListener;

    /**
     * Constructor.
     *
     * @param animationListener the instance of AddressRemoveAnimationListener
     */
    AddressRemoveRunnable(final AddressRemoveAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Runs on the UI thread from the queue after the animation callback has returned, and
        // takes the address row out of the view.
        animationListener.responseHandler.clickListener.addressView
                .removeView(animationListener.responseHandler.clickListener.layout);
    }
}
