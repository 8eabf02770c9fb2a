/*
 * Holds one followed star with its show list and serialises both into a single JSONObject. addShow
 * appends CollectStarShowBean entries to a list built in the constructor, and getShows returns
 * that same list. toJson writes the star fields and then one nested object per show under "show".
 */
package com.tencent.showticket.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectStarBean {
	/** 明星名字 */
	private String starName = "";
	private String starId = "";
	private int total = 0;
	private String time = "";
	private String createTime = "";
	private String starPic = "";
	
	/** 列表 */
	private ArrayList<CollectStarShowBean> shows = null;
	/** 新演出数量 */
	private int newCount = 0;

	/**
	 * The list exists from construction, so addShow needs no earlier call.
	 */
	public CollectStarBean() {
		shows = new ArrayList<CollectStarShowBean>();
	}
	
	public String getStarName() {
		return starName;
	}
	
	public void setTotal(int p_total) {
		total = p_total;
	}
	
	/**
	 * 添加明星详细信息
	 * @param p_show 明星演出信息
	 */
	public void addShow(CollectStarShowBean p_show) {
		shows.add(p_show);
	}
	public void setStarName(String name) {
		starName = name;
	}
	public String getStarId() {
		return starId;
	}
	
	/**
	 * 设置新关注演出数量
	 * @param newCount 新关注数量
	 */
	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}
	
	
	/**
	 * 设置明星ID
	 * @param starId 明星ID
	 */
	public void setStarId(String starId) {
		this.starId = starId;
	}
	public ArrayList<CollectStarShowBean> getShows() {
		return shows;
	}
	
	public void setTime(String p_time) {
		time = p_time;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String p_createTime) {
		createTime = p_createTime;
	}
	
	public int getNewCount() {
		return newCount;
	}
	
	/**
	 * 设置明星头像URL
	 * @param p_starPic 明星头像URL
	 */
	public void setStarPic(String p_starPic) {
		starPic = p_starPic;
	}
	
	/**
	 * Star fields go under "cretime", "time", "star_name", "star_id", "total", "star_pic" and
	 * "num_of_new", with newCount written as "num_of_new". Any exception prints its stack trace,
	 * and the method then returns null instead of a partial object.
	 */
	public JSONObject toJson() {
		JSONObject jObject = null;
		
		try {
			jObject = new JSONObject();
			
			jObject.put("cretime", createTime);
			jObject.put("time", time);
			jObject.put("star_name", starName);
			jObject.put("star_id", starId);
			jObject.put("total", total);
			jObject.put("star_pic", starPic);
			jObject.put("num_of_new", newCount);
			
			// 数组
			JSONArray jArray = new JSONArray();
			if (shows != null)
			{
				for( int i = 0; i < shows.size(); i++ )
				{
					JSONObject jShowObject = new JSONObject();

					jShowObject.put("id", ((CollectStarShowBean)shows.get(i)).getId());
					jShowObject.put("name", ((CollectStarShowBean)shows.get(i)).getName());
					jShowObject.put("partid", ((CollectStarShowBean)shows.get(i)).getPartId());
					jShowObject.put("time", ((CollectStarShowBean)shows.get(i)).getTime());
					jShowObject.put("city", ((CollectStarShowBean)shows.get(i)).getCity());
					jShowObject.put("show_clickstate", ((CollectStarShowBean)shows.get(i)).isClickState());
					
					jArray.put(jShowObject);
				}
			}

			jObject.put("show", jArray);
			
		} catch (Exception e) {
			e.printStackTrace();
			jObject = null;
		}

		return jObject;
	}
	
	public String getStarPic() {
		return starPic;
	}
	
}
