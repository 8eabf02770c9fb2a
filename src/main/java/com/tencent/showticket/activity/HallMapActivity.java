/*
 * Shows a venue on a map and can locate the user. onCreate shows a loading view, sets the ViewStub
 * to the map layout, creates the place search, the locating dialog and an app key check, then
 * defers map setup by 600 ms to MapInitRunnable. Listener objects built from this activity handle
 * the key check, search results, location updates and navigation clicks, sharing its package
 * fields such as mapView, myPoint, showPoint and the overlays. startLocating subscribes
 * locationListener to the location manager, and onDestroy cancels the pending setup and the
 * subscription.
 */
package com.tencent.showticket.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mapapi.service.LocationListener;
import com.tencent.mapapi.service.LocationManager;
import com.tencent.mapapi.service.QAppKeyCheck;
import com.tencent.mapapi.service.QSearch;
import com.tencent.mapapi.tiles.GeoPoint;
import com.tencent.mapapi.tiles.ItemizedOverlay;
import com.tencent.mapapi.tiles.MapActivity;
import com.tencent.mapapi.tiles.MapView;
import com.tencent.mapapi.tiles.MyLocationOverlay;
import com.tencent.mapapi.tiles.OverlayItem;
import com.tencent.showticket.R;
import com.tencent.showticket.view.CustomToast;
import com.tencent.showticket.view.NetErrAndLoadView;

import java.util.ArrayList;
import java.util.List;

public class HallMapActivity extends MapActivity {
	
	private Handler handler;
	
	/**整个页面的loading和error提示框*/
	ViewStub viewStub;
	NetErrAndLoadView netErrView;
	
	Context context;
	MapView mapView;
	Button confirmButton;
	TextView addressText;
	private QAppKeyCheck appKeyCheck;
	QSearch search;

	MyLocationOverlay locationOverlay;
	ItemizedOverlay itemOverlay;

	ProgressDialog progressDialog;

	/**我的位置*/
	GeoPoint myPoint;
	/**演出的位置*/
	GeoPoint showPoint;

	private final int modeStation = 1;
	private final int modeCity = 2;

	CustomToast toast = null;
	View.OnClickListener clickListener = new HallMapNavigateListener(this);

	private QAppKeyCheck.QAppKeyCheckListener appKeyListener = new HallMapAppKeyListener(this);

	/**
	 * Shows the locating dialog first, then enables the provider, registers locationListener and
	 * asks for a location at once through getLocationInfo.
	 */
	public void startLocating(GeoPoint point) {
		progressDialog.show();

		LocationManager.getInstance().enableProvider(this);
		LocationManager.getInstance().requestLocationUpdates(locationListener);
		LocationManager.getInstance().setNoitifyInternal(2, 1);

		LocationManager.getInstance().getLocationInfo();
	}

	LocationListener locationListener = new HallMapLocationListener(this);

	Handler uiHandler = new HallMapHandler(this);

	private QSearch.QSearchListener searchListener = new HallMapSearchListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tip_load_view);
		handler = new Handler();
		netErrView = (NetErrAndLoadView) findViewById(R.id.loading_page);
		netErrView.showLoading();
		viewStub = (ViewStub) findViewById(R.id.load_view);
		viewStub.setLayoutResource( R.layout.hall_map);
		context = this;
		toast = new CustomToast(this);
		search = new QSearch(searchListener);
		search.setContext(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(context.getString(R.string.locating_message));
		appKeyCheck = new QAppKeyCheck(appKeyListener);
		appKeyCheck.start("YOUR_MAP_APP_KEY", this);
		handler.postDelayed(new MapInitRunnable(this), 600);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		// Undoes what startLocating set up in reverse order, first the listener and then the
		// provider, after the pending map setup is cancelled.
		LocationManager.getInstance().removeUpdates(locationListener);
		LocationManager.getInstance().disableProvider();
		super.onDestroy();
	}

	/**
	 * An overlay holding exactly one OverlayItem at the given point, drawn with the given marker;
	 * taps on it report handled and do nothing else.
	 */
	public static class SampleItemizedOverlay extends ItemizedOverlay {

		final HallMapActivity mapActivity;
		private List items;
		private Drawable marker;

		public SampleItemizedOverlay(HallMapActivity activity, GeoPoint p, Drawable drawable)
		{
			super(drawable);
        
			items = new ArrayList();
        
			mapActivity = activity;
			marker = drawable;
			items.add(new OverlayItem(p, "", ""));
			// boundCenterBottom sets the drawable bounds so the marker's bottom centre sits on the
			// point; this is skipped when no drawable is given.
			if(marker != null)
				boundCenterBottom(marker);
			for(int i = 0; i < items.size(); i++)
				((OverlayItem)items.get(i)).setMarker(marker);

			// populate must follow filling items, because the base class then reads size() and
			// createItem to build its own item list.
			populate();
		}

		@Override
		protected OverlayItem createItem(int i)
		{ 
			return (OverlayItem)items.get(i);
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow)
		{
			super.draw(canvas, mapView, shadow);
		}

		@Override
		protected boolean onTap(int i)
		{
			// Returning true reports the tap as handled without any further action.
			return true;
		}

		@Override
		public int size()
		{
			return items.size();
		}
	}
}
