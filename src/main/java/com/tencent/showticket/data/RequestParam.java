/*
 * Builds the POST form bodies for the CGI requests. Each holder keeps its values in fields, and
 * toPostData chains them into one HttpParam. Holders that extend ParamHolder start from
 * loginParam(). QueryTicketParam, SearchParam and MyCollectParam start from an empty HttpParam
 * instead. Most holders are inner classes and must be created through an enclosing RequestParam
 * instance. AddressParam, MyCollectParam and SendToWeiBoParam are static and pass null to
 * ParamHolder where the others pass the outer instance.
 */
package com.tencent.showticket.data;

import com.tencent.elife.net.HttpParam;

/**
 * CGI请求参数，每个参数类的toPostData()给出POST表单内容。
 * 登录态参数统一为 lskey 和 uin
 */
public class RequestParam {

	/**
	 * 下单
	 */
	public class MakeOrderParam extends ParamHolder {
		public String ticketsId;
		public String showId;
		public String ticketNum;
		public String medium;
		public String mobile;
		public String postcode;
		public String userName;
		public String province;
		public String city;
		public String area;
		public String address;
		public String note;
		public String telephone;

		public MakeOrderParam(String lsKey, String uin) {
			// Passes the enclosing RequestParam to ParamHolder, so an instance can only be made as
			// outerInstance.new MakeOrderParam(lsKey, uin).
			super(RequestParam.this, lsKey, uin);
		}

		public String toPostData() {
			// Every field is public and is read only at this call, so set them all first. The form
			// keys are the lowercased field names, for example userName becomes username.
			return loginParam().append("ticketsid", ticketsId).append("showid", showId)
					.append("ticketnum", ticketNum).append("medium", medium).append("mobile", mobile)
					.append("postcode", postcode).append("username", userName)
					.append("province", province).append("city", city).append("area", area)
					.append("address", address).append("note", note)
					.append("telephone", telephone).toString();
		}
	}

	/**
	 * 意见反馈，前两个值是 uin 和 lsKey
	 */
	public class FeedbackParam extends ParamHolder {
		final String content;
		final String mac;
		final String deviceId;
		final String version;
		final int netType;
		final int cityId;

		/**
		 * Takes uin before lsKey, the reverse of every other constructor in this class, yet it
		 * still hands them to ParamHolder as lsKey, uin.
		 */
		public FeedbackParam(String uin, String lsKey, String content, String mac, String deviceId,
				String version, int netType, int cityId) {
			super(RequestParam.this, lsKey, uin);
			this.content = content;
			this.mac = mac;
			this.deviceId = deviceId;
			this.version = version;
			this.netType = netType;
			this.cityId = cityId;
		}

		public String toPostData() {
			// The two ints are sent as decimal text: netType 2 and cityId 10 become the values "2"
			// and "10".
			return loginParam().append("content", content).append("mac", mac)
					.append("deviceid", deviceId).append("version", version)
					.append("nettype", String.valueOf(netType))
					.append("cityid", String.valueOf(cityId)).toString();
		}
	}

	/**
	 * 我的订单列表
	 */
	public class MyTicketParam extends ParamHolder {
		final int pageNo;
		final int pageSize;

		public MyTicketParam(String lsKey, String uin, int pageNo, int pageSize) {
			super(RequestParam.this, lsKey, uin);
			this.pageNo = pageNo;
			this.pageSize = pageSize;
		}

		public String toPostData() {
			// pageNo and pageSize are sent as given, with no range check here.
			return loginParam().append("pageno", String.valueOf(pageNo))
					.append("pagesize", String.valueOf(pageSize)).toString();
		}
	}

	/**
	 * 查询票价与库存，ids 以 | 分隔
	 */
	public class QueryTicketParam {
		final String ids;

		public QueryTicketParam(String ids) {
			this.ids = ids;
		}

		public String toPostData() {
			// Needs no login state, so only ids goes into the body.
			return new HttpParam().append("ids", ids).toString();
		}
	}

	/**
	 * 登录态加一个订单号，查询、删除订单及领取奖励共用
	 */
	public class OrderParam extends ParamHolder {
		final String orderId;

		public OrderParam(String lsKey, String uin, String orderId) {
			super(RequestParam.this, lsKey, uin);
			this.orderId = orderId;
		}

		public String toPostData() {
			// The four subclasses below add nothing, so each sends exactly this body; only the
			// class tells them apart.
			return loginParam().append("orderid", orderId).toString();
		}
	}

	public class QueryOrderParam extends OrderParam {
		public QueryOrderParam(String lsKey, String uin, String orderId) {
			super(lsKey, uin, orderId);
		}
	}

	public class DeleteOrderParam extends OrderParam {
		public DeleteOrderParam(String lsKey, String uin, String orderId) {
			super(lsKey, uin, orderId);
		}
	}

	public class GetRewardParam extends OrderParam {
		public GetRewardParam(String lsKey, String uin, String orderId) {
			super(lsKey, uin, orderId);
		}
	}

	public class RePayParam extends OrderParam {
		public RePayParam(String lsKey, String uin, String orderId) {
			super(lsKey, uin, orderId);
		}
	}

	/**
	 * QQ头像
	 */
	public class QueryQQInfoParam extends ParamHolder {
		public QueryQQInfoParam(String lsKey, String uin) {
			super(RequestParam.this, lsKey, uin);
		}

		public String toPostData() {
			// The body is the login state alone.
			return loginParam().toString();
		}
	}

	/**
	 * 返券余额，totalFee 为订单总价（分）
	 */
	public class FqbParam extends ParamHolder {
		final int totalFee;

		public FqbParam(String lsKey, String uin, int totalFee) {
			super(RequestParam.this, lsKey, uin);
			this.totalFee = totalFee;
		}

		public String toPostData() {
			// totalFee goes out as a whole number of fen, for example 12800 for an order of
			// 128.00.
			return loginParam().append("totalfee", String.valueOf(totalFee)).toString();
		}
	}

	/**
	 * 搜索，page 从1开始
	 */
	public class SearchParam {
		final int cityId;
		final String keyword;
		final int page;
		final int pageSize;

		public SearchParam(int cityId, String keyword, int page, int pageSize) {
			this.cityId = cityId;
			this.keyword = keyword;
			this.page = page;
			this.pageSize = pageSize;
		}

		public String toPostData() {
			// Sent without login state; page and pageSize are passed through unchecked.
			return new HttpParam().append("cityid", String.valueOf(cityId))
					.append("keyword", keyword).append("page", String.valueOf(page))
					.append("pagesize", String.valueOf(pageSize)).toString();
		}
	}

	/**
	 * 收货地址，op 为 get / add / del
	 */
	public static class AddressParam extends ParamHolder {
		final String op;
		public String name;
		public String mobile;
		public String province;
		public String city;
		public String district;
		public String address;
		public String zipCode;
		public String area;
		public String addressId;

		public AddressParam(String lsKey, String uin, String op) {
			// A static class has no enclosing instance, so null stands in for it.
			super(null, lsKey, uin);
			this.op = op;
		}

		public String toPostData() {
			// op always follows the login state. The address fields are added only for "add" and
			// the id only for "del". For "get" or any other value, the body is just the login
			// state and op. The comparison is case-sensitive.
			HttpParam param = loginParam().append("op", op);
			if ("add".equals(op)) {
				param.append("name", name).append("mobile", mobile).append("province", province)
						.append("city", city).append("district", district)
						.append("address", address).append("zipcode", zipCode).append("area", area);
			} else if ("del".equals(op)) {
				param.append("id", addressId);
			}
			return param.toString();
		}
	}

	/**
	 * 收藏同步，collectType 1 为演出，2 为明星
	 */
	public static class MyCollectParam {
		public String deviceId;
		public int collectType;
		public int firstFlag;
		public String collectIds;
		public String version;
		public String uuid;
		public String uin;
		public String lastCreateTime;

		public String toPostData() {
			// uin travels as a plain field and no lsKey is sent. collectType and firstFlag are
			// sent as decimal text.
			return new HttpParam().append("deviceid", deviceId)
					.append("type", String.valueOf(collectType))
					.append("firstflag", String.valueOf(firstFlag)).append("ids", collectIds)
					.append("version", version).append("uuid", uuid).append("uin", uin)
					.append("lastcretime", lastCreateTime).toString();
		}
	}

	/**
	 * 分享到微博
	 */
	public static class SendToWeiBoParam extends ParamHolder {
		public String imageUrl;
		public String text;

		public SendToWeiBoParam(String lsKey, String uin) {
			// Static like AddressParam, so null is passed in place of the outer instance.
			super(null, lsKey, uin);
		}

		public String toPostData() {
			// imageUrl and text are public and are read only here, so set them before calling.
			return loginParam().append("imageurl", imageUrl).append("text", text).toString();
		}
	}
}
