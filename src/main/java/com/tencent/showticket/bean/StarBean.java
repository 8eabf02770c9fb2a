package com.tencent.showticket.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class StarBean {

	private int starId = 0;
	private String starName = null;
	private int likeCount = 0;

	private ArrayList<StarFileBean> starFiles = null;
	/**
	 * Keyed by the season text (e.g. "201405"). putSeason with an existing key replaces the old
	 * list.
	 */
	private HashMap<String, ArrayList<StarShowBean>> seasonMap = null;

	/**
	 * Both collections exist from construction, so addStarFile and putSeason never hit null.
	 */
	public StarBean() {
		starFiles = new ArrayList<StarFileBean>();
		seasonMap = new HashMap<String, ArrayList<StarShowBean>>();
	}

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public void addStarFile(StarFileBean starFileBean) {
		starFiles.add(starFileBean);
	}

	public void putSeason(String key, ArrayList<StarShowBean> list) {
		seasonMap.put(key, list);
	}

	public void setStarName(String starName) {
		this.starName = starName;
	}

	public String getStarName() {
		return starName;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public ArrayList<StarFileBean> getStarFiles() {
		return starFiles;
	}

	public HashMap<String, ArrayList<StarShowBean>> getSeasonMap() {
		return seasonMap;
	}

	public int getLikeCount() {
		return likeCount;
	}
}
