package com.tencent.showticket.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class StarBean {

	private int starId = 0;
	private String name = null;
	private int count = 0;

	private ArrayList<StarFileBean> files = null;
	/**
	 * Uses raw ArrayList values, so element types are not checked and readers must cast. putSeason
	 * with an existing key replaces the old list.
	 */
	private HashMap<Integer, ArrayList> seasonMap = null;

	/**
	 * Both collections exist from construction, so addFile and putSeason never hit null.
	 */
	public StarBean() {
		files = new ArrayList<StarFileBean>();
		seasonMap = new HashMap<Integer, ArrayList>();
	}

	public int getStarId() {
		return starId;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public void addFile(StarFileBean starFileBean) {
		files.add(starFileBean);
	}

	public void putSeason(Integer key, ArrayList list) {
		seasonMap.put(key, list);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<StarFileBean> getFiles() {
		return files;
	}

	public HashMap<Integer, ArrayList> getSeasonMap() {
		return seasonMap;
	}

	public int getCount() {
		return count;
	}
}
