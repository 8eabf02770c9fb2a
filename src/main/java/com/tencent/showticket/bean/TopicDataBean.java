/*
 * Groups three lists for a topic page: stars, dramas and actions. Each is built in the constructor
 * and filled by its add method in call order.
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

public class TopicDataBean {

	private ArrayList<TopicStarBean> stars = null;
	private ArrayList<TopicDramaBean> dramas = null;
	private ArrayList<TopicActionBean> actions = null;

	public TopicDataBean() {
		stars = new ArrayList<TopicStarBean>();
		dramas = new ArrayList<TopicDramaBean>();
		actions = new ArrayList<TopicActionBean>();
	}

	/**
	 * The getters return the lists themselves, not copies, so edits through them change this
	 * object.
	 */
	public ArrayList<TopicStarBean> getStars() {
		return stars;
	}

	public void addAction(TopicActionBean action) {
		actions.add(action);
	}

	public void addDrama(TopicDramaBean drama) {
		dramas.add(drama);
	}

	public void addStar(TopicStarBean star) {
		stars.add(star);
	}

	public ArrayList<TopicDramaBean> getDramas() {
		return dramas;
	}

	public ArrayList<TopicActionBean> getActions() {
		return actions;
	}

}
