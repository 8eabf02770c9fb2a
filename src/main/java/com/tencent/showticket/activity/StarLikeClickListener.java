/*
 * Toggles the like state of the current star when the like counter is tapped. It builds a
 * collection record from starBean that includes the shows whose DateUtils status is 2 or 3. It
 * then flips the view's tag, background and number, saves or removes the record in preferences,
 * and broadcasts the change. The view is then made unclickable until LikeButtonEnableRunnable
 * re-enables it 2000 ms later.
 */
package com.tencent.showticket.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.showticket.R;
import com.tencent.showticket.ShowTicketPreference;
import com.tencent.showticket.bean.CollectStarBean;
import com.tencent.showticket.bean.CollectStarShowBean;
import com.tencent.showticket.bean.StarShowBean;
import com.tencent.showticket.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class StarLikeClickListener implements View.OnClickListener
{
	final StarDetailInitializer parent;
	
	StarLikeClickListener(StarDetailInitializer parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v)
	{
		// Nothing happens until StarInfoResponse has stored a bean.
		if (parent.activity.starBean != null)
		{
			CollectStarBean bean = new CollectStarBean();
			bean.setStarId(String.valueOf(parent.activity.starBean.getStarId()));
			bean.setStarName(parent.activity.starBean.getStarName());
			bean.setTime("-1");
			bean.setCreateTime(DateUtils.formatTimestamp(System.currentTimeMillis()));
			bean.setStarPic(parent.activity.starImgUrl);
			
			int count = 0;
			HashMap<String, ArrayList<StarShowBean>> shows = parent.activity.starBean.getSeasonMap();
			if (shows != null)
			{
				for (Map.Entry<String, ArrayList<StarShowBean>> entry : shows.entrySet())
				{
					ArrayList<StarShowBean> showList = entry.getValue();
					for (int i=0; i<showList.size(); i++)
					{
						StarShowBean showBean = showList.get(i);
						// Only shows with status 3 or 2 are counted and added. For example, five
						// shows of which two have such a status give a total of 2.
						if (DateUtils.getShowStatus(showBean.getShowTime()) == 3 || DateUtils.getShowStatus(showBean.getShowTime()) == 2)
						{
							count++;
							CollectStarShowBean csBean = new CollectStarShowBean();
							csBean.setId(String.valueOf(showBean.getShowId()));
							csBean.setName(showBean.getShowName());
							csBean.setPartId(String.valueOf(showBean.getPartnerId()));
							csBean.setTime(showBean.getShowTime());
							csBean.setCity(showBean.getCityName());
							bean.addShow(csBean);
						}
					}
				}
				bean.setTotal(count);
			}
			else
			{
				// Without a season map, no record is built and the like state is not toggled.
				return;
			}
			
			Intent broadIntent = new Intent();
			broadIntent.setAction("com.tencent.showticket.CHANGE_LIKE");
			
			String result = "none";
			// Tag 0, as set by StarInfoResponse, means not liked, so this branch adds the like.
			if (((Integer) parent.activity.showCountText.getTag()) == 0)
			{
				result = "add";
				parent.activity.showCountText.setBackgroundResource(R.drawable.selfbtn_like);
				parent.activity.showCountText.setTag(1);
				// The count is read back from the view text, which StarInfoResponse always sets as
				// a decimal number. For example, "42" becomes "43".
				int likeCount = Integer.parseInt(parent.activity.showCountText.getText().toString());
				parent.activity.showCountText.setText(String.valueOf(likeCount+1));
				ShowTicketPreference.getInstance().addCollectStar(bean);
				broadIntent.putExtra("change_like", true);
			}
			else
			{
				result = "cancel";
				parent.activity.showCountText.setBackgroundResource(R.drawable.selfbtn_notlike);
				parent.activity.showCountText.setTag(0);
				int likeCount = Integer.parseInt(parent.activity.showCountText.getText().toString());
				parent.activity.showCountText.setText(String.valueOf(likeCount-1));
				// Unliking sends an extra CANCEL_LIKE_STAR broadcast before the common CHANGE_LIKE
				// one, and both require the receive permission.
				Intent intent = new Intent();
				intent.setAction("com.tencent.showticket.CANCEL_LIKE_STAR");
				parent.activity.context.sendBroadcast(intent,"com.tencent.showticket.permission.RECEIVE_BROADCAST");
				ShowTicketPreference.getInstance().removeCollectStar(bean.getStarId());
				broadIntent.putExtra("change_like", false);
			}
			
			parent.activity.context.sendBroadcast(broadIntent,"com.tencent.showticket.permission.RECEIVE_BROADCAST");

			// Further taps are ignored until the delayed runnable below restores clickability
			// after 2000 ms.
			parent.activity.showCountText.setClickable(false);
			ActivityManager.showToast(result.equals("add") ? R.string.like_star : R.string.cancel_like);
			parent.activity.uiHandler.postDelayed(new LikeButtonEnableRunnable(this), 2000);
		}
	}
}
