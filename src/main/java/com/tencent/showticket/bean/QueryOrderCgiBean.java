package com.tencent.showticket.bean;

/**
 * 订单信息对象
 */
public class QueryOrderCgiBean {
	private String ret = null;
	/** 订单ID 发送-必带*/
	private String orderId = null;
	
	/** sub */
	private String sub = null;
	/** 错误信息 msg */
	private String msg = null;
	/** 演出名称 应答*/
	private String showName = null;
	/** 区县 area */
	private String district = null;
	/** 票数 payticketnum */
	private int ticketNum = 0;
	/** 总价 paymoney */
	private int totalPrice = 0;
	/** 过期时间 expireddate */
	private String expireTime = null;
	/** 下单时间 time */
	private String createTime = null;
	/** 支付时间 paydate */
	private String payTime = null;
	/** 订单状态 flag */
	private String status = null;
	/** 快递名称 expressname */
	private String extraTitle = null;
	/** 扩展信息 sExt */
	private String extInfo = null;
	/** 城市 */
	private String city = null;
	/** 详细地址 address */
	private String street = null;
	/** 手机号 */
	private String mobile = null;
	/** 备注 应答*/
	private String remark = null;
	/** 发货时间 expressdate */
	private String useTime = null;
	/** 可返翻旗币 toreward */
	private int rewardCount = 0;
	/** 已返翻旗币 rewarded */
	private int rewardReceived = 0;
	/** 单张票价 ticketprice */
	private int ticketPrice = 0;
	/** 快递单号 expresscode */
	private String extraValue = null;
	/** 省份 */
	private String province = null;
	/** 收货人 */
	private String userName = null;
	
	
	/**
	 * Every field comes from the reply and stays null or 0 until then.
	 */
	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getOrderId() {
		return orderId;
	}
	
	
	/**
	 * Stored as given; zero or negative is not rejected.
	 */
	public void setTicketNum(int ticketNum) {
		this.ticketNum = ticketNum;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getShowName() {
		return showName;
	}
	/**
	 * totalPrice is an int taken from the reply as is; no unit conversion or scaling happens here.
	 */
	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	/**
	 * sub has no getter in this class.
	 */
	public void setSub(String key) {
		this.sub = key;
	}
	
	public int getTicketNum() {
		return ticketNum;
	}
	
	/**
	 * rewardCount and rewardReceived are stored independently; nothing checks one against the
	 * other.
	 */
	public void setRewardCount(int rewardCount) {
		this.rewardCount = rewardCount;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public int getTotalPrice() {
		return totalPrice;
	}
	public void setRewardReceived(int rewardReceived) {
		this.rewardReceived = rewardReceived;
	}
	
	public void setShowName(String showName) {
		this.showName = showName;
	}
	
	public String getExpireTime() {
		return expireTime;
	}
	public void setTicketPrice(int ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	
	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	
	public String getPayTime() {
		return payTime;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	
	public String getExtraTitle() {
		return extraTitle;
	}
	
	/**
	 * status holds the raw order state (flag) as given.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getExtInfo() {
		return extInfo;
	}
	
	public void setExtraTitle(String extraTitle) {
		this.extraTitle = extraTitle;
	}
	
	public String getCity() {
		return city;
	}
	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}
	
	public String getStreet() {
		return street;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getMobile() {
		return mobile;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getUseTime() {
		return useTime;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
	public int getRewardCount() {
		return rewardCount;
	}
	
	
	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}
	public int getRewardReceived() {
		return rewardReceived;
	}
	
	/**
	 * extraValue and extInfo are separate fields and neither is derived from the other.
	 */
	public void setExtraValue(String extraValue) {
		this.extraValue = extraValue;
	}
	
	public int getTicketPrice() {
		return ticketPrice;
	}
	
	public void setProvince(String province) {
		this.province = province;
	}
	
	public String getExtraValue() {
		return extraValue;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getProvince() {
		return province;
	}
	
	public String getUserName() {
		return userName;
	}
	
}
