package com.tencent.showticket.bean;

/**
 * 订单信息对象
 */
public class QueryOrderCgiBean {
	/** 订单ID 发送-必带*/
	private String orderId = null;
	
	/** 会话密钥 发送-必带*/
	private String sessionKey = null;
	/** 请求ID 应答*/
	private String requestId = null;
	/** 演出名称 应答*/
	private String showName = null;
	/** 演出场馆 应答*/
	private String venueName = null;
	/** 总票数 应答*/
	private int ticketCount = 0;
	/** 总价 应答*/
	private int totalPrice = 0;
	/** 座位信息 */
	private String seatInfo = null;
	/** 下单时间 应答*/
	private String orderTime = null;
	/** 支付时间 应答*/
	private String payTime = null;
	/** 订单状态 应答*/
	private String status = null;
	/** 订单状态描述 应答*/
	private String statusText = null;
	/** 二维码 应答*/
	private String qrCode = null;
	/** 城市名称 应答*/
	private String cityName = null;
	/** 演出地址 应答*/
	private String address = null;
	/** 手机号 应答*/
	private String phone = null;
	/** 备注 应答*/
	private String remark = null;
	/** 演出时间 应答*/
	private String showTime = null;
	/** 退款数 应答*/
	private int refundCount = 0;
	/** 有效数 应答*/
	private int validCount = 0;
	/** 使用数 应答 */
	private int usedCount = 0;
	/** 票号 应答 */
	private String ticketCode = null;
	/**演出海报*/
	private String posterUrl = null;
	/**联系人*/
	private String contact = null;
	
	
	/**
	 * orderId and sessionKey must be set before sending. Fields marked 应答 come from the reply and
	 * stay null or 0 until then.
	 */
	public String getOrderId() {
		return orderId;
	}
	
	
	/**
	 * Stored as given; zero or negative is not rejected.
	 */
	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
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
	 * sessionKey has no getter in this class.
	 */
	public void setSessionKey(String key) {
		this.sessionKey = key;
	}
	
	public int getTicketCount() {
		return ticketCount;
	}
	
	/**
	 * refundCount, validCount and usedCount are stored independently; nothing checks that they add
	 * up to ticketCount.
	 */
	public void setRefundCount(int refundCount) {
		this.refundCount = refundCount;
	}
	
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	
	public int getTotalPrice() {
		return totalPrice;
	}
	public void setValidCount(int validCount) {
		this.validCount = validCount;
	}
	
	public void setShowName(String showName) {
		this.showName = showName;
	}
	
	public String getSeatInfo() {
		return seatInfo;
	}
	public void setUsedCount(int usedCount) {
		this.usedCount = usedCount;
	}
	
	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}
	
	public String getOrderTime() {
		return orderTime;
	}
	public void setSeatInfo(String seatInfo) {
		this.seatInfo = seatInfo;
	}
	
	public String getPayTime() {
		return payTime;
	}
	
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	
	public String getStatusText() {
		return statusText;
	}
	
	/**
	 * status holds the raw state and statusText its description; they are set separately and not
	 * kept in step.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getQrCode() {
		return qrCode;
	}
	
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	
	public String getCityName() {
		return cityName;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	
	public String getAddress() {
		return address;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public String getPhone() {
		return phone;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getShowTime() {
		return showTime;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
	public int getRefundCount() {
		return refundCount;
	}
	
	
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public int getValidCount() {
		return validCount;
	}
	
	/**
	 * ticketCode and qrCode are separate fields and neither is derived from the other.
	 */
	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}
	
	public int getUsedCount() {
		return usedCount;
	}
	
	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}
	
	public String getTicketCode() {
		return ticketCode;
	}
	
	public void setContact(String contact) {
		this.contact = contact;
	}
	
	public String getPosterUrl() {
		return posterUrl;
	}
	
	public String getContact() {
		return contact;
	}
	
}
