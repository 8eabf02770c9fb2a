/*
 * Handles the star data response. It stores the bean on the activity, fills in the name, show
 * count and like counter, and builds the show list. When the list is short it pads it with a blank
 * view, then posts a scroll. A null bean shows a retry toast, and a request error switches the
 * error view to its network-error state.
 */
package com.tencent.showticket.activity;

import android.widget.TextView;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.StarBean;
import com.tencent.showticket.bean.StarShowBean;

import java.util.ArrayList;

class StarInfoResponse extends DataResponse
{
	final StarDetailInfoActivity activity;
	
	StarInfoResponse(StarDetailInfoActivity activity)
	{
		this.activity = activity;
	}
	
    /**
     * 使用收到的明星数据显示界面
     * @param bean 明星数据bean
     * @param code 返回码
     * @param data 附加数据
     * @param cmd 请求命令
     */
	public void applyStarInfo(StarBean bean, int code, Object data, Object cmd)
	{
		activity.netErrView.hideLoading();
		if (bean != null)
		{
			activity.starBean = bean;
			activity.starNameText.setText(bean.getStarName());
			// The show count comes from the activity field set at launch, not from the bean.
			activity.starInfoText.setText(activity.getString(R.string.star_show_count, activity.showCount));
			// The like state comes from local preferences. Tag 1 means liked and tag 0 means not
			// liked, and StarLikeClickListener reads this tag to decide which way to toggle.
			if (ShowTicketPreference.getInstance().isStarCollected(String.valueOf(bean.getStarId())))
			{
				activity.showCountText.setTag(1);
				activity.showCountText.setBackgroundResource(R.drawable.selfbtn_like);
				// The displayed count adds one for the local like: a likeCount of 41 shows "42",
				// and a count of 0 or below shows "1".
				if (bean.getLikeCount() <= 0)
				{
					activity.showCountText.setText("1");
				}
				else
				{
					activity.showCountText.setText(String.valueOf(bean.getLikeCount()+1));
				}
			}
			else
			{
				activity.showCountText.setTag(0);
				activity.showCountText.setBackgroundResource(R.drawable.selfbtn_notlike);
				// Negative counts are shown as "0", so the counter text is always a decimal
				// integer.
				if (bean.getLikeCount() < 0)
				{
					activity.showCountText.setText("0");
				}
				else
				{
					activity.showCountText.setText(String.valueOf(bean.getLikeCount()));
				}
			}
			
			ArrayList<StarShowBean> starShows = activity.buildShowPlans(bean);
			int scrollHeight = activity.showListView.bindShows(starShows);
			int viewHeight = activity.scrollView.getMeasuredHeight();
			int viewListHeight = activity.showListView.getContentHeight();
			// diffHeight is the viewport height minus the content left below the scroll target.
			// For example, viewHeight 800, content 1000 and scrollHeight 400 give 800 - 600 = 200.
			int diffHeight = viewHeight - (viewListHeight - scrollHeight);
			// 列表内容不足一屏时用空白视图补齐高度
			if (diffHeight > 0)
			{
        		TextView emptyView = new TextView(activity.context);
        		emptyView.setBackgroundColor(activity.context.getResources().getColor(R.color.text_color_grey));
        		// The padding view is 100 wide and diffHeight tall, so the scroll to scrollHeight
        		// can reach its target.
        		activity.showListView.addView(emptyView,100,diffHeight);
			}
			// The scroll is posted rather than run inline, so it happens on a later pass of the UI
			// message queue, after the list has been rebuilt and padded.
			activity.uiHandler.post(new StarScrollRunnable(this, scrollHeight));
		}
		else
		{
			if (activity.toast != null)
			{
				activity.toast.showTextResource(R.string.net_error_retry);
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage, Command cmd, BaseManager mgr)
	{
		// The error view is switched before the base handler runs.
		activity.netErrView.showNetError();
		super.onError(errorCode, errorMessage, cmd, mgr);
	}

	@Override
	public void onResponse(Object data, int code, Object subData, Object command)
	{
		applyStarInfo((StarBean) data, code, subData, command);
	}
}
