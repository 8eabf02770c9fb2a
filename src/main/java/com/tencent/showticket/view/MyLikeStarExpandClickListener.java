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
class MyLikeStarExpandClickListener implements View.OnClickListener {
    /**
     * The instance of MyLikeStarView.
     */
    final MyLikeStarView starView;

    /**
     * The bean of collect star.
     */
    final CollectStarBean starBean;

    /**
     * The hashmap of like state.
     */
    final HashMap likeStates;

    /**
     * The instance of LinearLayout.
     */
    final LinearLayout expandLayout;

    /**
     * The instance of ImageView.
     */
    final ImageView likeIcon;

    /**
     * The instance of ImageView.
     */
    final ImageView actionIcon;

    /**
     * The instance of FrameLayout.
     */
    final FrameLayout actionFrame;

    /**
     * The instance of LinearLayout.
     */
    final LinearLayout detailLayout;

    /**
     * Constructor.
     *
     * @param starView the instance of MyLikeStarView
     * @param starBean the bean of collect star
     * @param likeStates the hashmap of like state
     * @param expandLayout the instance of LinearLayout
     * @param likeIcon the instance of ImageView
     * @param actionIcon the instance of ImageView
     * @param actionFrame the instance of FrameLayout
     * @param detailLayout the instance of LinearLayout
     */
    MyLikeStarExpandClickListener(final MyLikeStarView starView,
                                          final CollectStarBean starBean,
                                          final HashMap likeStates,
                                          final LinearLayout expandLayout,
                                          final ImageView likeIcon,
                                          final ImageView actionIcon,
                                          final FrameLayout actionFrame,
                                          final LinearLayout detailLayout) {
        // Puts a star row into its expanded state and records that state by star id.
        this.starView = starView;
        this.starBean = starBean;
        this.likeStates = likeStates;
        this.expandLayout = expandLayout;
        this.likeIcon = likeIcon;
        this.actionIcon = actionIcon;
        this.actionFrame = actionFrame;
        this.detailLayout = detailLayout;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View view) {
        starView.expandedStates.put(starBean.getStarId(), true);
        // likeStates is optional; when it is null, only expandedStates is updated.
        if (likeStates != null) {
            likeStates.put(starBean.getStarId(), true);
        }
        // The expand layout and like icon become visible, and the action icon changes to the up
        // arrow.
        expandLayout.setVisibility(View.VISIBLE);
        likeIcon.setVisibility(View.VISIBLE);
        actionIcon
                .setImageResource(R.drawable.star_topnav_up_btn);
        // Clicks move to actionFrame, which gets the pressed cover.
        actionFrame.setClickable(true);
        actionFrame
                .setBackgroundResource(R.drawable.member_checkbox_press_cover);
        // detailLayout stops taking clicks, gets 6 px of bottom padding, and gets a background
        // colour of 0, which is fully transparent.
        detailLayout.setClickable(false);
        detailLayout.setPadding(0, 0, 0, 6);
        detailLayout.setBackgroundColor(0);
    }
}
