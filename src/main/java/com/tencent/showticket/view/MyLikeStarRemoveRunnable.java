package com.tencent.showticket.view;

/**
 * The listener implements java.lang.Runnable.
 */
class MyLikeStarRemoveRunnable implements Runnable {
    /**
     * The instance of MyLikeStarRemoveAnimationListener.
     */
    final MyLikeStarRemoveAnimationListener animationListener;

    /**
     * Constructor.
     *
     * @param animationListener the instance of MyLikeStarRemoveAnimationListener
     */
    MyLikeStarRemoveRunnable(final MyLikeStarRemoveAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // Runs on the UI thread from the queue after the animation callback has returned, and
        // takes the star row out of starView.
        animationListener.clickListener.starView
                .removeView(animationListener.clickListener.layout);
    }
}
