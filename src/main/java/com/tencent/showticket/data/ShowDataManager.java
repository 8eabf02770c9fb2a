/*
 * Is the single entry point for show data. Each public method builds one DataRequest subclass from
 * its arguments and queues it through BaseManager.addTask together with the caller's DataResponse.
 * None of these methods returns a value or runs the fetch itself, since the work happens when
 * BaseManager runs the request's doInBackGround. Several methods rename or reorder arguments on
 * the way in, so the order a caller sees is not always the request's order.
 */
package com.tencent.showticket.data;

import android.content.Context;

import com.tencent.elife.asyn.BaseManager;
import com.tencent.elife.asyn.DataResponse;

public class ShowDataManager extends BaseManager {

	/**
	 * The manager keeps the application context rather than the one passed in, so it does not hold
	 * a shorter-lived context such as an Activity.
	 */
	public ShowDataManager(Context context) {
		super.init(context.getApplicationContext());
	}
	
	public void autoLogin(DataResponse response) {
		addTask(new LoginRequest(this), response);
	}

	public void getShowListPage(DataResponse response, int page, int pageSize, int sort) {
		addTask(new SimpleShowRequest(this, page, pageSize, sort), response);
	}

	public void getStar(DataResponse response, int starId) {
		addTask(new StarDataRequest(this, starId), response);
	}

	public void getTopicActInfo(DataResponse response,String topicId){
	    addTask(new TopicActInfoRequest(this,topicId),response);
	}
	
	public void getShowList(DataResponse response, int categoryId, int cityId) {
		addTask(new ShowTicketRequest(this, categoryId, cityId), response);
	}

	public void getCityList(DataResponse response) {
		addTask(new CityListRequest(this), response);
	}

	public void getTopicData(DataResponse response) {
		addTask(new TopicDataRequest(this), response);
	}

	public void searchShows(DataResponse response, int cityId, String keyword, int page, int pageSize) {
		addTask(new SearchRequest(this, cityId, keyword, page, pageSize), response);
	}

	public void getHotWords(DataResponse response) {
		addTask(new HotWordRequest(this), response);
	}

	public void getShowDetail(DataResponse response, int showId, int partnerId) {
		addTask(new ShowDetailRequest(this, showId, partnerId), response);
	}

	public void requestAddress(DataResponse response, RequestParam.AddressParam addressParam) {
		addTask(new AddressAddRequest(this, addressParam), response);
	}

	public void submitFeedback(DataResponse response, RequestParam.FeedbackParam feedbackParam) {
		addTask(new FeedbackRequest(this, feedbackParam), response);
	}

	public void makeOrder(DataResponse response, RequestParam.MakeOrderParam makeOrderParam) {
		addTask(new MakeOrderRequest(this, makeOrderParam), response);
	}

	public void getMyCollect(DataResponse response, RequestParam.MyCollectParam myCollectParam) {
		addTask(new MyCollectRequest(this, myCollectParam), response);
	}

	public void sendToWeiBo(DataResponse response, RequestParam.SendToWeiBoParam sendToWeiBoParam) {
		addTask(new SendToWeiBoRequest(this, sendToWeiBoParam), response);
	}

	/**
	 * ownAppId is passed in the request's token slot.
	 */
	public void getReward(DataResponse response, String activityId, String userId, String ownAppId) {
		addTask(new RewardRequest(this, activityId, userId,ownAppId), response);
	}

	public void getStartBanner(DataResponse response) {
		addTask(new StartBannerRequest(this), response);
	}

	/**
	 * The order id becomes the request's keyword.
	 */
	public void queryTicket(DataResponse response, String orderId) {
		addTask(new QueryTicketRequest(this,orderId), response);
	}

	public void queryQQInfo(DataResponse response, String userId, String ownUserId) {
		addTask(new QQInfoRequest(this,userId,ownUserId), response);
	}

	/**
	 * This queues an AddressGetRequest, with lsKey and uin passed in that order.
	 */
	public void queryRelatedShows(DataResponse response, String lsKey, String uin) {
		addTask(new AddressGetRequest(this, lsKey, uin), response);
	}

	/**
	 * verifyCode comes first here but last in QueryOrderRequest, which takes orderId, phone,
	 * verifyCode.
	 */
	public void queryOrder(DataResponse response, String verifyCode, String orderId, String phoneNumber) {
		addTask(new QueryOrderRequest(this,orderId,phoneNumber,verifyCode), response);
	}

    /**
     * This reorders its arguments the same way queryOrder does, into orderId, phone, verifyCode.
     */
    public void deleteOrder(DataResponse response, String verifyCode, String orderId2Delete, String phoneNumber) {
		addTask(new DeleteOrderRequest(this,orderId2Delete,phoneNumber,verifyCode), response);
	}
    
	/**
	 * appId fills the request's fqbToken field.
	 */
	public void queryFqb(DataResponse response, String account, String appId, int pageNo) {
        addTask(new FqbRequest(this,account,appId,pageNo),response);
    }

    /**
     * ownAppId becomes the token, and curPage becomes pageNo.
     */
    public void getMyTicket(DataResponse response, String userId, String ownAppId, int curPage, int pageSize) {
        addTask(new MyTicketRequest(this, userId, ownAppId, curPage, pageSize),response);
    }

	public void getWeekHotShows(DataResponse response) {
        addTask(new WeekHotRequest(this),response);
	}

	/**
	 * Despite the method's name, it queues a CityDataRequest, which takes no arguments beyond the
	 * manager.
	 */
	public void getRecommend(DataResponse response) {
		addTask(new CityDataRequest(this),response);
	}

	/**
	 * addressId moves to the end of the request's arguments, after lsKey and uin.
	 */
	public void deleteAddress(DataResponse response, String addressId, String lsKey, String uin) {
		addTask(new AddressDeleteRequest(this, lsKey, uin, addressId),response);
	}

	/**
	 * Same argument order as deleteAddress.
	 */
	public void rePayOrder(DataResponse response, String orderId, String lsKey, String uin) {
		addTask(new RePayOrderRequest(this, lsKey, uin, orderId),response);
	}
}
