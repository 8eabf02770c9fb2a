/*
 * Finishes removing a favourite-star row after its slide-out animation: when the animation ends it
 * clears the animation from the row and posts a MyLikeStarRemoveRunnable that removes the row from
 * the star view.
 */
package com.tencent.showticket.view;

import android.view.animation.Animation;

/**
 * The listener implements android.view.animation.Animation.AnimationListener.
 */
class MyLikeStarRemoveAnimationListener implements Animation.AnimationListener {
    /**
     * The instance of MyLikeStarDeleteClickListener.
     */
    final MyLikeStarDeleteClickListener clickListener;

    /**
     * Constructor.
     *
     * @param clickListener the instance of MyLikeStarDeleteClickListener
     */
    MyLikeStarRemoveAnimationListener(final MyLikeStarDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Clearing detaches the animation from the row before the row is removed.
        clickListener.layout.clearAnimation();
        // post queues the removal on the view's message queue, so removeView runs after this
        // callback returns rather than inside it.
        clickListener.starView.post(new MyLikeStarRemoveRunnable(this));
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
     */
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    /* (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
     */
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
