package com.tencent.showticket.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectStarBean;

/**
 * The listener implements android.view.View.OnClickListener.
 */
class MyLikeStarDeleteClickListener implements View.OnClickListener {
    /**
     * The instance of MyLikeStarView.
     */
    final MyLikeStarView starView;

    /**
     * The bean of collect star.
     */
    final CollectStarBean starBean;

    /**
     * The instance of LinearLayout.
     */
    final LinearLayout layout;

    /**
     * Constructor.
     *
     * @param starView the instance of MyLikeStarView
     * @param starBean the bean of collect star
     * @param layout the instance of LinearLayout
     */
    MyLikeStarDeleteClickListener(final MyLikeStarView starView,
                                          final CollectStarBean starBean,
                                          final LinearLayout layout) {
        this.starView = starView;
        this.starBean = starBean;
        this.layout = layout;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        // The star is removed from preferences at once, before the animation, so storage changes
        // even if the row is never removed.
        ShowTicketPreference.getInstance().removeCollectStar(starBean.getStarId());
        Animation animation = AnimationUtils
                .loadAnimation(starView.context, R.anim.out_from_right);
        // The row leaves only after the slide-out animation, through the listener and runnable
        // chain.
        animation.setAnimationListener(new MyLikeStarRemoveAnimationListener(this));
        layout.startAnimation(animation);
    }
}
