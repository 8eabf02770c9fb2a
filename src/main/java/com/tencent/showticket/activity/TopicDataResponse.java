/*
 * Fills the topic page from a TopicDataBean. It stores the bean in topicData for the click
 * listeners and picks the star grid mode from the star count. It shows or hides the drama and
 * action sections depending on whether their lists are empty. A null bean shows the empty state,
 * and a request error shows the network-error state.
 */
package com.tencent.showticket.activity;

import android.view.View;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.adapter.TopicStarGridAdapter;
import com.tencent.showticket.bean.TopicDataBean;
import com.tencent.showticket.bean.TopicStarBean;

import java.util.ArrayList;

class TopicDataResponse extends DataResponse
{
	final TopicActivity activity;
	
	TopicDataResponse(TopicActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 使用收到的TopicData数据显示界面
	 * @param bean 专题数据
	 * @param backCode 返回码
	 * @param subData 附加数据
	 * @param cmd 请求命令
	 */
	public void applyTopicData(TopicDataBean bean, int backCode, Object subData, Object cmd)
	{
		activity.loadView.hideLoading();
		if (bean == null)
		{
			activity.loadView.showEmpty();
			return;
		}
		else
		{
			activity.topicData = bean;
			ArrayList<TopicStarBean> beans = activity.topicData.getStars();
			// Eight or fewer stars use MODE_DEFAULT, and more use MODE_MORE, where
			// TopicStarItemClickListener treats the eighth cell as an expand item. For example, 8
			// stars give MODE_DEFAULT and 9 give MODE_MORE.
			if (beans.size() <= 8)
			{
				activity.starAdapter.setStars(beans, TopicStarGridAdapter.MODE_DEFAULT);
			}
			else
			{
				activity.starAdapter.setStars(beans, TopicStarGridAdapter.MODE_MORE);
			}
			
			if (activity.topicData.getDramas().size() == 0)
			{
				// An empty drama list also hides emptyView, and an empty action list also hides
				// statusView. The non-empty branches do not make those views visible again.
				activity.dramaGrid.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.GONE);
			}
			else
			{
				activity.dramaGrid.setVisibility(View.VISIBLE);
				activity.dramaAdapter.setDramas(activity.topicData.getDramas());
			}
			if (activity.topicData.getActions().size() == 0)
			{
				activity.actionGrid.setVisibility(View.GONE);
				activity.statusView.setVisibility(View.GONE);
			}
			else
			{
				activity.actionGrid.setVisibility(View.VISIBLE);
				activity.actionAdapter.setActions(activity.topicData.getActions());
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage, Command cmd, BaseManager mgr)
	{
		// The base onError runs before the network-error state is shown.
		super.onError(errorCode, errorMessage, cmd, mgr);
		activity.loadView.showNetError();
	}

	@Override
	public void onResponse(Object data, int code, Object subData, Object command)
	{
		applyTopicData((TopicDataBean) data, code, subData, command);
	}
}
