/*
 * Shows a list of QPoiInfo results as markers on a MapView. setData copies the POIs and builds one
 * OverlayItem per POI with a shared default marker. It then calls populate, so the base overlay
 * reads the items back through size and createItem. Marker index i matches POI index i, which
 * getPoi relies on.
 */
package com.tencent.mapapi.service.poi;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.tencent.map.drawable.ResourceLoader;
import com.tencent.mapapi.tiles.ItemizedOverlay;
import com.tencent.mapapi.tiles.MapView;
import com.tencent.mapapi.tiles.OverlayItem;
import com.tencent.mapapi.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * POI覆盖层。
 */
public class QPoiOverlay extends ItemizedOverlay<OverlayItem> {
	private Activity mActivity;
	private MapView mMapView;
	private ArrayList<QPoiInfo> mList = new ArrayList<QPoiInfo>();
	private List<OverlayItem> mPoiMarkers = new ArrayList<OverlayItem>();

	private Drawable mDefaultPoiMarker;
	
	public QPoiOverlay(Activity act, MapView mapView) {
		super(null);
		mActivity = act;
		mMapView = mapView;
		// The marker image is picked by screen density: 160 dpi or less gives the small image, up
		// to 240 the normal one, and above that the big one. For example, 320 dpi loads the big
		// image.
		if ( 160 >= DisplayUtil.densityDpi)
		{
			mDefaultPoiMarker = ResourceLoader.loadDrawable(mapView.getContext(), "mark_overall_default_small.png");
		}
		else if ( 240 >= DisplayUtil.densityDpi)
		{
			mDefaultPoiMarker = ResourceLoader.loadDrawable(mapView.getContext(), "mark_overall_default.png");
		}
		else
		{
			mDefaultPoiMarker = ResourceLoader.loadDrawable(mapView.getContext(), "mark_overall_default_big.png");
		}
		mDefaultPoiMarker.setBounds(0 ,0 , mDefaultPoiMarker.getIntrinsicWidth(),  mDefaultPoiMarker.getIntrinsicHeight());
		// Bounds are set to the image size first so that boundCenterBottom can anchor the marker's
		// bottom center on the point.
		boundCenterBottom(mDefaultPoiMarker);
		mList.clear();
	}
	
	/**
	 * 清空POI覆盖层。
	 * */
	@Override
	public void clear(){
		super.clear();
		
		if(mList!=null) {
			while(!mList.isEmpty()) {
				mList.remove(0);
			}
			mList.clear();
		}
		// After clear the lists are empty. size() reports 0, and the overlay can take new data.
		if(mPoiMarkers!=null) {
			while(!mPoiMarkers.isEmpty()) {
				OverlayItem item = mPoiMarkers.remove(0);
				item.clear();
			}
			mPoiMarkers.clear();
		}
		mActivity = null;
		if(mDefaultPoiMarker!=null)
			mDefaultPoiMarker.setCallback(null);
	}
	
	/**
	 * 设置POI信息到覆盖层。
	 * @param data POI信息列表。
	 */
	public void setData(List<QPoiInfo> data) {
		mList.clear();
		mPoiMarkers.clear();
		for(int i = 0 ; i < data.size(); i++)
			mList.add(data.get(i));
		
		for (int j = 0; j <  mList.size(); j++) {

	    	mPoiMarkers.add(new OverlayItem(mList.get(j).point, mList.get(j).name, mList.get(j).address));
	    }
		for (int k = 0; k < mPoiMarkers.size(); k++) {
	    	mPoiMarkers.get(k).setMarker(mDefaultPoiMarker);
	    }
		// populate must run after both lists are filled, and postInvalidate requests a redraw of
		// the map.
		super.populate();
        mMapView.postInvalidate();
	}	
	
	/**
	 * 移动到第一个POI点。
	 */
	public void animateTo() {
		if(mList.size() > 0)
			mMapView.getController().animateTo(mList.get(0).point);
	}
	
	@Override
	protected OverlayItem createItem(int i) {
		return mPoiMarkers.get(i);
	}

	@Override
	public int size() {
		// Null check in case the marker list is not set.
		return mPoiMarkers==null? 0:mPoiMarkers.size();
	}
	
	@Override
	protected boolean onTap(int i) {
		super.onTap(i);
		// Returning false leaves the tap unconsumed.
		return false;
	}
	
	/**
	 * 获取指定index的POI点信息。
	 * @param index POI信息的index。
	 * @return 指定的POI信息。
	 */
	public QPoiInfo getPoi(int index) {
		// An index at or past the end of the list returns null.
		return index<mList.size()? mList.get(index):null;
	}
}
