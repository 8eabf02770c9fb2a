package com.tencent.showticket.bean;

import java.util.ArrayList;

public class StartBannerBean {

	/**
	 * Both lists are initialized here and never reassigned, so the null checks in addBanner and
	 * addStart always pass.
	 */
	private ArrayList<StartBean> starts = new ArrayList<StartBannerBean.StartBean>();
	private ArrayList<BannerBean> banners = new ArrayList<StartBannerBean.BannerBean>();

	public ArrayList<StartBean> getStarts() {
		return starts;
	}

	public void addBanner(BannerBean banner) {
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

	/**
	 * Same shape as StartBean. All four strings start null.
	 */
	public static class BannerBean {

		private String imageUrl;
		private String title;
		private String linkUrl;
		private String subtitle;

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	/**
	 * Static nested, so instances need no enclosing StartBannerBean. Kept as its own type, so
	 * starts and banners cannot be mixed.
	 */
	public static class StartBean {

		private String imageUrl;
		private String title;
		private String linkUrl;
		private String subtitle;

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public String getTitle() {
			return title;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

}
