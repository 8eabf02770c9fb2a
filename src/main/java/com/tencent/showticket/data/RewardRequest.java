/*
 * Posts an activity id, a user id and a token to the reward URL and parses the raw reply into a
 * GetRewardCgiBean. doInBackGround only delegates to fetchReward.
 */
package com.tencent.showticket.data;

import com.tencent.elife.asyn.DataRequest;
import com.tencent.elife.cache.CacheManager;
import com.tencent.showticket.bean.GetRewardCgiBean;
import com.tencent.showticket.utils.UrlBuilderUtils;

class RewardRequest extends DataRequest {
	final ShowDataManager manager;
	final String activityId;
	final String userId;
	final String token;
	/**
	 * token receives the ownAppId passed to ShowDataManager.getReward.
	 */
	RewardRequest(ShowDataManager manager, String activityId, String userId ,String token ) {
		this.manager = manager;
		this.activityId=activityId;
		this.userId=userId;
		this.token=token;
	}

	public GetRewardCgiBean fetchReward() throws Exception {
		String url = UrlBuilderUtils.rewardUrl();
		RequestParam param = new RequestParam();
		// GetRewardParam receives the values in the same order the constructor took them:
		// activityId, userId, token.
		RequestParam.GetRewardParam cparam = param.new GetRewardParam(activityId,userId,token);
		String rawJson = CacheManager.fetchTextFromPost(url,cparam.toPostData(),"", 0, "getRewardCgiData");
		return ParserManager.parseGetRewardCgi(rawJson);
	}

	@Override
	public Object doInBackGround() throws Exception {
		return fetchReward();
	}
}
