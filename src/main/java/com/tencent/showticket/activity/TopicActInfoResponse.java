/*
 * Handles the topic activity page data. When the bean has shows, it starts the header image
 * download, sets the title, fills the adapter, resizes the list and scrolls to the top. Otherwise
 * it clears the list and shows the empty state, and a request error shows the network-error state.
 */
package com.tencent.showticket.activity;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.Command;
import com.tencent.elife.asyn.DataResponse;
import com.tencent.showticket.bean.TopicActInfoBean;

class TopicActInfoResponse extends DataResponse
{
	final TopicActInfoActivity activity;
	
	TopicActInfoResponse(TopicActInfoActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 使用收到的数据启动界面显示
	 * @param bean 主题活动页数据
	 * @param code 返回码
	 * @param data 附加数据
	 * @param cmd 请求命令
	 */
	public void applyTopicActInfo(TopicActInfoBean bean, int code, Object data, Object cmd)
	{
		activity.netErrView.hideLoading();
		// A bean with an empty show list is treated the same as a missing bean.
		if (bean != null && bean.getShows().size() != 0)
		{
			activity.imageManager.loadImage(new TopicActBitmapResponse(this), bean.getTopImg(), null);
			activity.actTitleText.setText(bean.getTopDesc());
			activity.showAdapter.setShows(bean.getShows());
			activity.showAdapter.notifyDataSetChanged();
			// The list height is recomputed after notifyDataSetChanged, so it matches the new rows
			// before the scroll back to the top.
			activity.setListViewHeight(activity.showListView);
			activity.scrollView.smoothScrollTo(0, 0);
		}
		else
		{
			activity.showAdapter.clearShows();
			activity.netErrView.showEmpty();
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage, Command cmd, BaseManager mgr)
	{
		activity.netErrView.showNetError();
		super.onError(errorCode, errorMessage, cmd, mgr);
	}

	@Override
	public void onResponse(Object data, int code, Object subData, Object command)
	{
		applyTopicActInfo((TopicActInfoBean) data, code, subData, command);
	}
}
