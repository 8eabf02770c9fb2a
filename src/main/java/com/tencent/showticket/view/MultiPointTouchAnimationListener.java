package com.tencent.showticket.view;

import android.view.animation.Animation;

/**
 * The listener implements android.view.animation.Animation.AnimationListener.
 */
class MultiPointTouchAnimationListener implements Animation.AnimationListener {
    /**
     * The instance of MultiPointTouchImageView.
     */
    final MultiPointTouchImageView imageView;

    /**
     * Constructor.
     *
     * @param imageView the instance of MultiPointTouchImageView
     */
    MultiPointTouchAnimationListener(final MultiPointTouchImageView imageView) {
        // Only the end of the animation matters here; start and repeat are ignored.
        this.imageView = imageView;
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener
     * #onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Once the animation finishes, snapToEdges realigns the image.
        imageView.snapToEdges();
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener
     * #onAnimationRepeat(android.view.animation.Animation)
     */
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener
     * #onAnimationStart(android.view.animation.Animation)
     */
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
