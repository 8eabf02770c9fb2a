/*
 * Stacks one card per liked star. Each card has a header row (a hidden delete icon, the star
 * image, its name, a new-show count and an arrow frame) above a hidden list of the star's shows.
 * addStarCard wires listeners to the header, the arrow frame, the list and the delete icon. It
 * also records each list and each delete icon, so focusListViews and the edit-mode methods can
 * reach every card. removeAllViews clears those records along with the child views, and release
 * frees the shared image manager.
 */
package com.tencent.showticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.showticket.R;
import com.tencent.showticket.activity.ActivityManager;
import com.tencent.showticket.adapter.ShowsOfStarAdapter;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.bean.CollectStarShowBean;
import com.tencent.showticket.data.ShowImageManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 喜欢的明星：每个明星一张卡片，点击卡片展开其演出列表，编辑模式下可取消喜欢
 */
public class MyLikeStarView extends LinearLayout
{
    Context context;
    // 明星ID到是否展开
    HashMap expandedStates = new HashMap();
    private ShowImageManager imageManager;
    /**
     * One entry per added card, in card order. removeAllViews keeps these lists in step with the
     * child views.
     */
    private ArrayList listViews = new ArrayList();
    private ArrayList deleteViews = new ArrayList();

    public MyLikeStarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        imageManager = new ShowImageManager(context);
    }

    /**
     * 添加一张明星卡片，likeStates中为true的明星以展开状态显示
     */
    public void addStarCard(CollectStarBean star, HashMap likeStates)
    {
        // One dimension sets the avatar's width and height and the height of each show row. The
        // list height below is this value times the number of shows.
        int size = (int) context.getResources().getDimension(R.dimen.select_date_height);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(VERTICAL);
        card.setBackgroundResource(R.drawable.bg_white);

        // 卡片头：删除图标、明星头像、名字、新演出数、收起按钮
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        ImageView deleteView = new ImageView(context);
        deleteView.setBackgroundResource(R.drawable.delete_button_selector);
        deleteView.setImageResource(R.drawable.delete_mark);
        // Stays hidden until showEditMode makes every recorded delete icon visible.
        deleteView.setVisibility(View.GONE);
        deleteView.setOnClickListener(new MyLikeStarDeleteClickListener(this, star, card));
        header.addView(deleteView);
        deleteViews.add(deleteView);
        ImageView starImage = new ImageView(context);
        header.addView(starImage, new LinearLayout.LayoutParams(size, size));
        imageManager.loadImage(new MyLikeStarImageResponse(this, starImage), star.getStarPic(), starImage);
        TextView nameView = new TextView(context);
        nameView.setText(star.getStarName());
        nameView.setTextColor(context.getResources().getColor(R.color.common_text_first));
        header.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView countView = new TextView(context);
        countView.setText(String.valueOf(star.getNewCount()));
        countView.setTextColor(context.getResources().getColor(R.color.fav_new));
        // The count shows only when it is above 0, so 0 or a negative count hides it.
        countView.setVisibility(star.getNewCount() > 0 ? View.VISIBLE : View.GONE);
        header.addView(countView);
        FrameLayout actionFrame = new FrameLayout(context);
        ImageView arrowIcon = new ImageView(context);
        arrowIcon.setVisibility(View.GONE);
        actionFrame.addView(arrowIcon);
        actionFrame.setClickable(false);
        header.addView(actionFrame);
        card.addView(header);

        // 展开后显示的演出列表
        LinearLayout expandLayout = new LinearLayout(context);
        expandLayout.setOrientation(VERTICAL);
        expandLayout.setVisibility(View.GONE);
        ArrayList shows = star.getShows();
        // Holds each show's click state, index-aligned with shows. The adapter and the item
        // listener receive this same list object, so a change made through either is seen by both.
        ArrayList checkedStates = new ArrayList();
        for (int i = 0; i < shows.size(); i++)
        {
            checkedStates.add(((CollectStarShowBean) shows.get(i)).isClickState());
        }
        ShowsOfStarAdapter adapter = new ShowsOfStarAdapter(context);
        adapter.setData(shows, checkedStates);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyLikeStarItemClickListener(this, shows, star, countView,
                checkedStates, adapter, shows));
        // The list gets a fixed height instead of wrap_content: 60 px rows and 5 shows give 300
        // px, and a star with no shows gets a list of height 0.
        expandLayout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                size * shows.size()));
        listViews.add(listView);
        card.addView(expandLayout);

        MyLikeStarExpandClickListener expandListener = new MyLikeStarExpandClickListener(this, star,
                likeStates, expandLayout, arrowIcon, arrowIcon, actionFrame, header);
        header.setOnClickListener(expandListener);
        actionFrame.setOnClickListener(new MyLikeStarCollapseClickListener(this, star, arrowIcon,
                actionFrame, header, likeStates, expandLayout, arrowIcon));
        // A star whose id maps to Boolean.TRUE in likeStates starts expanded, by calling the
        // header's click listener directly before the card is added. A null map, a missing id or
        // FALSE leaves the card collapsed.
        if (likeStates != null && Boolean.TRUE.equals(likeStates.get(star.getStarId())))
        {
            expandListener.onClick(header);
        }
        addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 重新绘制演出列表，显示最新的已看状态
     */
    public void focusListViews()
    {
        // invalidateViews rebuilds each visible row from its adapter, so changed click states show
        // up without a data-set change.
        for (int i = 0; i < listViews.size(); i++)
        {
            ((ListView) listViews.get(i)).invalidateViews();
        }
    }

    public void showEditMode()
    {
        // Sets the activity's action text from a raw string resource id. hideEditMode passes a
        // different id, so the two methods swap the label.
        ActivityManager.setActionText(context.getString(2131231014));
        // Reaches only the delete icons recorded since the last removeAllViews.
        for (int i = 0; i < deleteViews.size(); i++)
        {
            ((View) deleteViews.get(i)).setVisibility(View.VISIBLE);
        }
    }

    public void hideEditMode()
    {
        ActivityManager.setActionText(context.getString(2131231013));
        for (int i = 0; i < deleteViews.size(); i++)
        {
            ((View) deleteViews.get(i)).setVisibility(View.GONE);
        }
    }

    @Override
    public void removeAllViews()
    {
        // The record lists must be emptied with the views. Otherwise edit mode and focusListViews
        // would still touch lists and icons of removed cards.
        super.removeAllViews();
        listViews.clear();
        deleteViews.clear();
    }

    /**
     * 清除展开标记
     */
    public void clearNewMarks()
    {
        // Only this map is cleared; cards already built keep their expanded state and their
        // new-count views.
        expandedStates.clear();
    }

    public void release()
    {
        // Frees the image manager that every card's star image loads through.
        if (imageManager != null)
        {
            imageManager.release();
        }
    }
}
