package com.tencent.showticket.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.showticket.R;
import com.tencent.showticket.bean.CollectStarBean;

import java.util.HashMap;

/**
 * The listener implements android.view.View.OnClickListener.
 */
class MyLikeStarCollapseClickListener implements View.OnClickListener {
    /**
     * The instance of MyLikeStarView.
     */
    final MyLikeStarView starView;

    /**
     * The bean of collect star.
     */
    final CollectStarBean starBean;

    /**
     * The instance of ImageView.
     */
    final ImageView likeIcon;

    /**
     * The instance of FrameLayout.
     */
    final FrameLayout actionFrame;

    /**
     * The instance of LinearLayout.
     */
    final LinearLayout actionLayout;

    /**
     * The hashmap of like state.
     */
    final HashMap likeStates;

    /**
     * The instance of LinearLayout.
     */
    final LinearLayout detailLayout;

    /**
     * The instance of ImageView.
     */
    final ImageView actionIcon;

    /**
     * Constructor.
     *
     * @param starView the instance of MyLikeStarView
     * @param starBean the bean of collect star
     * @param likeIcon the instance of ImageView
     * @param actionFrame the instance of FrameLayout
     * @param actionLayout the instance of LinearLayout
     * @param likeStates the hashmap of like state
     * @param detailLayout the instance of LinearLayout
     * @param actionIcon the instance of ImageView
     */
    MyLikeStarCollapseClickListener(final MyLikeStarView starView,
                                            final CollectStarBean starBean,
                                            final ImageView likeIcon,
                                            final FrameLayout actionFrame,
                                            final LinearLayout actionLayout,
                                            final HashMap likeStates,
                                            final LinearLayout detailLayout,
                                            final ImageView actionIcon) {
        // Puts a star row into its collapsed layout, keyed by the star's id.
        this.starView = starView;
        this.starBean = starBean;
        this.likeIcon = likeIcon;
        this.actionFrame = actionFrame;
        this.actionLayout = actionLayout;
        this.likeStates = likeStates;
        this.detailLayout = detailLayout;
        this.actionIcon = actionIcon;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        starView.expandedStates.put(starBean.getStarId(), true);
        // The like icon changes to the favourite drawable.
        likeIcon.setImageResource(R.drawable.star_topnav_favorite);
        // Clicks move from actionFrame, now transparent, to actionLayout, which gets the selected
        // background.
        actionFrame.setClickable(false);
        actionFrame.setBackgroundColor(0);
        actionLayout.setClickable(true);
        actionLayout
                .setBackgroundResource(R.drawable.member_checkbox_selected_bg);
        // likeStates is optional; when it is present, the star is recorded as false.
        if (likeStates != null) {
            likeStates.put(starBean.getStarId(), false);
        }
        // GONE rather than INVISIBLE, so these views take no layout space.
        detailLayout.setVisibility(View.GONE);
        actionIcon.setVisibility(View.GONE);
    }
}
