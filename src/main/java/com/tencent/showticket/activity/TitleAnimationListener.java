/*
 * Handles the end of the title flip animation. An end with isRotating false is the first half: it
 * sets isRotating, switches the animation to fade in and updates the action button and title for
 * the page now on top of titleStack. It then restarts the same animation on the content layout,
 * ending at 0 degrees, from -90 when isFromBack is set or from 90 otherwise. An end with
 * isRotating already true only sets canSwitch.
 */
package com.tencent.showticket.activity;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.showticket.R;

class TitleAnimationListener
	implements android.view.animation.Animation.AnimationListener
{

	@Override
	public void onAnimationEnd(Animation animation)
	{
		if(ActivityManager.isRotating)
		{
		    ActivityManager.canSwitch = true;
		}
		else
		{
            ActivityManager.isRotating = true;
            // The same animation object is reused for the return half, so it is put in fade-in
            // mode before each branch sets its degrees and restarts it.
            ActivityManager.titleRotateAnimation.setFadeIn(true);
            // action button text depends on the page on top
            if(ActivityManager.titleStack != null)
            {
                
                // Each test compares the last index of a page title with the top index of
                // titleStack, so it holds only when that title is the top entry. The create-order
                // and select-address pages get the str_store_title text, and the card, coupon,
                // account and order pages get str_edit. Any other top page hides the button.
                if(ActivityManager.titleStack.lastIndexOf(ActivityManager.context.getString(R.string.str_create_order)) == ActivityManager.titleStack.size() - 1)
                {
                    ActivityManager.setActionText(ActivityManager.context.getString(R.string.str_store_title));
                } 
                else if(ActivityManager.titleStack.lastIndexOf(ActivityManager.context.getString(R.string.str_my_card)) == ActivityManager.titleStack.size() - 1)
                {
                    ActivityManager.setActionText(ActivityManager.context.getString(R.string.str_edit));
                }
                else if(ActivityManager.titleStack.lastIndexOf(ActivityManager.context.getString(R.string.str_my_coupon)) == ActivityManager.titleStack.size() - 1)
                {
                    ActivityManager.setActionText(ActivityManager.context.getString(R.string.str_edit));
                }
                else if(ActivityManager.titleStack.lastIndexOf(ActivityManager.context.getString(R.string.str_my_account)) == ActivityManager.titleStack.size() - 1)
                {
                    ActivityManager.setActionText(ActivityManager.context.getString(R.string.str_edit));
                }
                else if(ActivityManager.titleStack.lastIndexOf(ActivityManager.context.getString(R.string.str_my_order)) == ActivityManager.titleStack.size() - 1)
                {
                    ActivityManager.setActionText(ActivityManager.context.getString(R.string.str_edit));
                }
                else if(ActivityManager.titleStack.lastIndexOf(ActivityManager.context.getString(R.string.str_select_address)) == ActivityManager.titleStack.size() - 1)
                {
                    ActivityManager.setActionText(ActivityManager.context.getString(R.string.str_store_title));
                }
                else
                {
                    ActivityManager.hideActionButton();
                }
            }
            
            // When isFromBack is set, the title button may get back its titleBackgroundRes
            // background and Integer tag, which CityClickListener compares to open the city list
            // instead of popping.
            if(ActivityManager.isFromBack)
            {
                // That restore only happens while tabItems holds exactly one entry.
                if(ActivityManager.tabItems != null && 1 == ActivityManager.tabItems.size())
                {
                    ActivityManager.titleView.setBackgroundResource(ActivityManager.titleBackgroundRes);
                    ActivityManager.titleView.setTag(Integer.valueOf(ActivityManager.titleBackgroundRes));
                    if(ActivityManager.titleStack != null && ActivityManager.titleStack.size() > 0)
                    {
                        // A bottom title containing the on-sale or coming-soon category text hides
                        // a visible title button and sets its text. Example: a two-character title
                        // gets text size 16, a three-character one size 11.
                        if(((String)ActivityManager.titleStack.get(0)).contains(ActivityManager.context.getString(R.string.str_category_onsale)) || ((String)ActivityManager.titleStack.get(0)).contains(ActivityManager.context.getString(R.string.str_category_comming_soon)))
                        {
                            if(ActivityManager.titleView.getVisibility() == View.VISIBLE)
                            {
                                ActivityManager.titleView.setVisibility(View.GONE);
                                if(ActivityManager.title.length() <= 2)
                                {
                                    ActivityManager.titleView.setTextSize(16);
                                }
                                else
                                {
                                    ActivityManager.titleView.setTextSize(11);
                                }
                                ActivityManager.titleView.setText(ActivityManager.title);
                            }
                        }
                        
                        // For the performance or concert categories the same text and size are
                        // set, but visibility is left unchanged.
                        if(((String)ActivityManager.titleStack.get(0)).contains(ActivityManager.context.getString(R.string.str_category_performance)) || ((String)ActivityManager.titleStack.get(0)).contains(ActivityManager.context.getString(R.string.str_category_concert)))
                        {
                            if(ActivityManager.title.length() <= 2)
                            {
                                ActivityManager.titleView.setTextSize(16);
                            }
                            else
                            {
                                ActivityManager.titleView.setTextSize(11);
                            }
                            ActivityManager.titleView.setText(ActivityManager.title);
                        }
                    }
                }
                
                if(ActivityManager.titleStack != null && ActivityManager.titleStack.size() != 0)
                {
                    // The centre title shows the top entry of titleStack.
                    ActivityManager.titleTextView.setText((String)ActivityManager.titleStack.get(ActivityManager.titleStack.size() - 1));
                }
                
                // Left buttons come back when the concert title is on top and right buttons when
                // the on-sale title is; any other page changes neither.
                if(ActivityManager.titleStack.lastIndexOf(ActivityManager.context.getString(R.string.str_category_concert)) == ActivityManager.titleStack.size() - 1)
                {
                    ActivityManager.showLeftButtons();
                }
                else if(ActivityManager.titleStack.lastIndexOf(ActivityManager.context.getString(R.string.str_category_onsale)) == ActivityManager.titleStack.size() - 1)
                {
                    ActivityManager.showRightButtons();
                }
                // Going back starts the second half at -90 degrees and going forward starts it at
                // 90, both ending at 0.
                ActivityManager.titleRotateAnimation.setFromDegrees(-90F);
                ActivityManager.titleRotateAnimation.setToDegrees(0.0F);
                ActivityManager.contentLayout.startAnimation(ActivityManager.titleRotateAnimation);
            }
            else
            {
                // Going forward turns the title button into a text-less back button. Its tag is
                // what CityClickListener compares with titleBackgroundRes to choose between the
                // city list and popping.
                ActivityManager.titleView.setBackgroundResource(ActivityManager.backButtonRes);
                ActivityManager.titleView.setText("");
                ActivityManager.titleView.setTag(Integer.valueOf(ActivityManager.backButtonRes));
                
                if(ActivityManager.titleStack != null && ActivityManager.titleStack.size() != 0)
                {
                    ActivityManager.titleTextView.setText((String)ActivityManager.titleStack.get(ActivityManager.titleStack.size() - 1));
                    // Left buttons are hidden when the entry just below the new top contains the
                    // concert or on-sale category text.
                    if((ActivityManager.titleStack.size() > 1) && (((String)ActivityManager.titleStack.get(ActivityManager.titleStack.size() - 2)).contains(ActivityManager.context.getString(R.string.str_category_concert)) || ((String)ActivityManager.titleStack.get(ActivityManager.titleStack.size() - 2)).contains(ActivityManager.context.getString(R.string.str_category_onsale))))
                    {
                        ActivityManager.hideLeftButtons();
                    }
                    
                    // The button is made visible again, since the on-sale branch of the back path
                    // can leave it gone.
                    if(ActivityManager.titleView.getVisibility() != View.VISIBLE)
                    {
                        ActivityManager.titleView.setVisibility(View.VISIBLE);
                    }
                }
                ActivityManager.titleRotateAnimation.setFromDegrees(90F);
                ActivityManager.titleRotateAnimation.setToDegrees(0.0F);
                ActivityManager.contentLayout.startAnimation(ActivityManager.titleRotateAnimation);
            }
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation){
		
	}

	@Override
	public void onAnimationStart(Animation animation){
		
	}
	
	TitleAnimationListener(ActivityManager activityManager)
	{
		super();
		manager = activityManager;
	}

	final ActivityManager manager;
}
