/*
 * Holds two lists: StartBean entries with a picture, name and begin and end times, and BannerBean
 * entries with a picture, name, link and link flag. Both lists are created at field declaration
 * and never reassigned. The getters return them directly, so items appended through a getter's
 * list show up here too.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

public class StartBannerBean {

	private ArrayList<StartBean> starts = new ArrayList<StartBannerBean.StartBean>();
	private ArrayList<BannerBean> banners = new ArrayList<StartBannerBean.BannerBean>();

	public ArrayList<StartBean> getStarts() {
		return starts;
	}

	public void addBanner(BannerBean banner) {
		// The list was built at declaration and is never reassigned in this class, so this check
		// passes and the banner is appended.
		if (banners != null) {
			banners.add(banner);
		}
	}

	public void addStart(StartBean them) {
		if (starts != null) {
			starts.add(them);
		}
	}

	public ArrayList<BannerBean> getBanners() {
		return banners;
	}

	public static class BannerBean {

		/**
		 * isLink is a text flag stored as given; this class does not interpret it.
		 */
		private String isLink;
		private String picUrl;
		private String link;
		private String name;

		public String getIsLink() {
			return isLink;
		}

		public void setIsLink(String isLink) {
			this.isLink = isLink;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

	}

	public static class StartBean {

		/**
		 * Begin and end times stay as text and are never parsed here. Any comparison with a real
		 * time needs parsing by the caller.
		 */
		private String beginTime;
		private String picUrl;
		private String endTime;
		private String name;

		public String getBeginTime() {
			return beginTime;
		}

		public void setBeginTime(String beginTime) {
			this.beginTime = beginTime;
		}

		public String getEndTime() {
			return endTime;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

	}

}
