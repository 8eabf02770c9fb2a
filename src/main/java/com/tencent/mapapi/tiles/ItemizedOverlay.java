/*
 * Base overlay that draws a set of marker items, tracks one focused item, and answers taps and
 * snap requests. Subclasses supply items through size() and createItem(index) and must call
 * populate() after changes. populate caches the item count and a snapshot list; getIndexToDraw
 * later sorts that list north to south and builds a one-time map from drawing order to item index.
 * Southern markers paint over northern ones, and the focused item is painted last so it sits on
 * top. Items are matched by reference, so createItem must return the same instance for the same
 * index.
 */
package com.tencent.mapapi.tiles;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implements Snappable through onSnapToItem, which tests against the default marker's bounds, not
 * each item's own marker.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay
        implements Overlay.Snappable {

	/**
	 * Fired from setFocus, nextFocus and setOnFocusChangeListener; nextFocus reports the neighbour
	 * without storing it as focused.
	 */
	public interface OnFocusChangeListener {

		/**
		 * 当选中图标改变时回调.
		 * 
		 * @param overlay
		 *            响应的ItemizedOverlay
		 * @param newFocus
		 *            新选中的OverlayItem.
		 */
		public void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus);
	}

	/**
	 * Index in createItem order, not drawing order; it starts at 0 even when no items exist.
	 */
	private int mLastFocusedIndex = 0;

	private Drawable mDefaultMarker;

	/**
	 * Item count cached by populate; every loop here uses it instead of size(), so it stays stale
	 * until populate runs again.
	 */
	private int mSizeofMarkers;

	// 设置绘制时是否画被选中的item
	private boolean mDrawFocusedItem = true;

	private MapView mMapView;

	private ArrayList<Item> mItemList = new ArrayList<Item>();

	/**
	 * mMappingArray[drawingOrder] gives the createItem index; getIndexToDraw builds it lazily.
	 */
	private int[] mMappingArray = null;

	/**
	 * Reset to false by populate; set true once the mapping is built.
	 */
	private boolean mMapped = false;

	private OnFocusChangeListener mFocusChangeListener = null;

	// 构造函数
	public ItemizedOverlay(Drawable marker) {
		// Drawing and hit tests use each item's own marker; only onSnapToItem uses this default.
		mDefaultMarker = marker;
	}

	@Override
	public void clear() {
		// 清除自己管理的overlay
		super.clear();
		// remove掉自己管理的item
		if (mItemList != null){
			// Each removed item has its own clear called before the list is dropped.
			while (!mItemList.isEmpty()){
				Item item = mItemList.remove(0);
				item.clear();
			}
			mItemList.clear();
		}
		// After this the overlay holds no items, default marker, map view or mapping.
		mItemList = null;
		if(mDefaultMarker != null){
			mDefaultMarker.setCallback(null);
		}
		mDefaultMarker = null;
		mMapView = null;
		mMappingArray = null;
	}

	/**
	 * 利用默认图标的大小设置bound范围。 此方法会修改balloon.
	 * 
	 * @param balloon
	 *            需设置bounds的图标
	 * @return 已设置bound的图标。（即balloon）
	 */
	protected static Drawable boundCenterBottom(Drawable balloon) {
		// Worked example: a 20x40 marker gets bounds (-10, -40, 10, 0), so its bottom centre
		// sits on the point.
		balloon.setBounds(-balloon.getIntrinsicWidth() / 2, -balloon
		        .getIntrinsicHeight(), balloon.getIntrinsicWidth() / 2, 0);
		return balloon;
	}

	/**
	 * 利用drawable的大小设置bound范围，使图标的中心处对准所处坐标。
	 * 
	 * @param balloon
	 *            需设置bounds的图标。
	 * @return 已设置bound的图标。（即balloon）
	 */
	protected static Drawable boundCenter(Drawable balloon) {
		// Example: a 20x40 marker gets bounds (-10, -20, 10, 20), centring it on the point.
		// Integer division trims odd sizes: 21 wide gives -10 to 10.
		balloon.setBounds(-balloon.getIntrinsicWidth() / 2, -balloon
		        .getIntrinsicHeight()
				/ 2, balloon.getIntrinsicWidth() / 2, balloon
		        .getIntrinsicHeight()
				/ 2);
		return balloon;
	}

	// 当前管理的第一个item的坐标
	public GeoPoint getCenter() {
		// Returns the first item's own point object; with no items, a new (0,0) point.
		GeoPoint center = null;
		if (mSizeofMarkers > 0) {
			center = createItem(0).mPoint;
		} else {
			// 如果没有overlay被管理则返回值为(0,0)
			center = new GeoPoint(0, 0);
		}
		return center;
	}

	protected abstract Item createItem(int index);

	protected int getIndexToDraw(int drawingOrder) {
		int orderIndex = 0;
		// Built once per populate. The snapshot is sorted north to south, then each sorted
		// position is matched by reference to a createItem index. Example: latitudes 30e6, 40e6,
		// 35e6 for items 0, 1, 2 sort to [1, 2, 0], so drawing order 0 is item 1. An unmatched
		// position stays 0.
		if (!mMapped) {
			Collections.sort(mItemList, new LatitudeComparator());
			mMappingArray = new int[mSizeofMarkers];

			for (int i = 0; i < mSizeofMarkers; i++) {
				for (int j = 0; j < mSizeofMarkers; j++) {
					Item item = mItemList.get(i);
					if (item == this.createItem(j))
						mMappingArray[i] = j;
				}
			}
			// The snapshot is emptied after mapping; later calls read only mMappingArray.
			mItemList.clear();
			mMapped = true;
		}
		orderIndex = mMappingArray[drawingOrder];
		return orderIndex;
	}

	// 基础绘制方法
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// 查看是否有管理的item
		if (mSizeofMarkers == 0)
			return;

		// 画自己管理的overlay
		if (!shadow) {
			// Non-focused items are drawn first, in north-to-south order, so the focused one
			// painted after them lands on top.
			for (int i = 0; i < mSizeofMarkers; i++) {
				// 画除focusedItem以外的item
				if (createItem(getIndexToDraw(i)) != createItem(mLastFocusedIndex)) {
					Point point = mapView.getProjection().toPixels(
					        createItem(getIndexToDraw(i)).mPoint, null);
					// Bounds are offsets from the anchor; adding them to the projected pixel gives
					// the top-left corner handed to drawAt.
					int left = point.x
							+ createItem(getIndexToDraw(i)).getMarker(0)
							        .getBounds().left;
					int top = point.y
							+ createItem(getIndexToDraw(i)).getMarker(0)
							        .getBounds().top;
					drawAt(canvas, createItem(getIndexToDraw(i)).getMarker(0),
					        left, top, shadow);
				}
			}

			// 画focusedItem
			if (mDrawFocusedItem) {
				Point point = mapView.getProjection().toPixels(
				        createItem(mLastFocusedIndex).mPoint, null);
				int left = point.x
						+ createItem(mLastFocusedIndex).getMarker(0)
						        .getBounds().left;
				int top = point.y
						+ createItem(mLastFocusedIndex).getMarker(0)
						        .getBounds().top;
				drawAt(canvas, createItem(mLastFocusedIndex).getMarker(0),
				        left, top, shadow);
			}
		} else {
			// The shadow pass draws every item's shadow, the focused one included, in the same
			// drawing order.
			for (int i = 0; i < mSizeofMarkers; i++) {
				Point point = mapView.getProjection().toPixels(
				        createItem(getIndexToDraw(i)).mPoint, null);
				int left = point.x
						+ createItem(getIndexToDraw(i)).getMarker(0).getBounds().left;
				int top = point.y
						+ createItem(getIndexToDraw(i)).getMarker(0).getBounds().top;
				// Moves the shadow down by the height difference so its bottom meets the marker's.
				// Example: a 40-high marker with a 10-high shadow moves the shadow 30 pixels down.
				top += createItem(getIndexToDraw(i)).getMarker(0)
						.getIntrinsicHeight()
						- createItem(getIndexToDraw(i)).getMarkerShadow()
								.getIntrinsicHeight();

				drawAt(canvas, createItem(getIndexToDraw(i)).getMarkerShadow(),
						left, top, shadow);
			}
		}
	}

	/**
	 * Max minus min latitudeE6 over all items. Example: 39,900,000 and 39,800,000 give 100,000.
	 * One item or none gives 0.
	 */
	public int getLatSpanE6() {
		int latSpanE6 = 0;
		if (mSizeofMarkers > 0) {
			int maxLatitudeE6 = createItem(0).getPoint().getLatitudeE6();
			int minLatitudeE6 = createItem(0).getPoint().getLatitudeE6();
			for (int i = 0; i < mSizeofMarkers; i++) {
				if (createItem(i).getPoint().getLatitudeE6() > maxLatitudeE6) {
					maxLatitudeE6 = createItem(i).getPoint().getLatitudeE6();
				}
				if (createItem(i).getPoint().getLatitudeE6() < minLatitudeE6) {
					minLatitudeE6 = createItem(i).getPoint().getLatitudeE6();
				}
			}
			latSpanE6 = maxLatitudeE6 - minLatitudeE6;
		}
		return latSpanE6;
	}

	/**
	 * Same scan as getLatSpanE6, but over longitudeE6.
	 */
	public int getLonSpanE6() {
		int lonSpanE6 = 0;
		if (mSizeofMarkers > 0) {
			int maxLongitudeE6 = createItem(0).getPoint().getLongitudeE6();
			int minLongitudeE6 = createItem(0).getPoint().getLongitudeE6();
			for (int i = 0; i < mSizeofMarkers; i++) {
				if (createItem(i).getPoint().getLongitudeE6() > maxLongitudeE6) {
					maxLongitudeE6 = createItem(i).getPoint().getLongitudeE6();
				}
				if (createItem(i).getPoint().getLongitudeE6() < minLongitudeE6) {
					minLongitudeE6 = createItem(i).getPoint().getLongitudeE6();
				}
			}
			lonSpanE6 = maxLongitudeE6 - minLongitudeE6;
		}
		return lonSpanE6;
	}

	/**
	 * Recaches size(), snapshots each createItem result, and clears mMapped so the next draw
	 * re-sorts and rebuilds the mapping.
	 */
	protected final void populate() {
		mSizeofMarkers = size();
		mItemList.clear();
		mMapped = false;
		for (int i = 0; i < mSizeofMarkers; i++) {
			mItemList.add(createItem(i));
		}
	}

	/**
	 * Sets focus without notifying the listener, unlike setFocus.
	 */
	protected void setLastFocusedIndex(int lastFocusedIndex) {
		mLastFocusedIndex = lastFocusedIndex;
	}

	// 设置focusedItem
	public void setFocus(Item item) {
		// Every item is compared by reference. The last match wins, and the listener fires once
		// per match. An item not found leaves focus unchanged.
		for (int i = 0; i < mSizeofMarkers; i++) {
			if (item == createItem(i)) {
				mLastFocusedIndex = i;
				if (mFocusChangeListener != null) {
					mFocusChangeListener.onFocusChanged(this, item);
				}
			}
		}
	}

	// 返回focusedItem
	public Item getFocus() {
		Item item = null;
		// Returns null when there are no items or the stored index is at or past the cached count.
		if (mLastFocusedIndex < mSizeofMarkers)
			item = createItem(mLastFocusedIndex);
		return item;
	}

	public final int getLastFocusedIndex() {
		return mLastFocusedIndex;
	}

	/**
	 * Null for an index at or beyond the cached count; a negative index reaches createItem
	 * unchanged.
	 */
	public final Item getItem(int index) {
		Item result = null;
		if (index < mSizeofMarkers)
			result = createItem(index);

		return result;
	}

	/**
	 * Finds the neighbour with wrap-around but leaves mLastFocusedIndex as it was; pass the result
	 * to setFocus to move focus. Example: with 3 items and focus 2, forward gives item 0 and
	 * backward gives item 1. With no items it returns null.
	 */
	public Item nextFocus(boolean forward) {
		Item item = null;
		if (mSizeofMarkers > 0) {
			if (forward == true) {
				if (mLastFocusedIndex == (mSizeofMarkers - 1)) {
					if (mFocusChangeListener != null)
						mFocusChangeListener.onFocusChanged(this,
						        createItem(0));
					item = createItem(0);
				} else {
					if (mFocusChangeListener != null)
						mFocusChangeListener.onFocusChanged(this,
						        createItem(mLastFocusedIndex + 1));
					item = createItem(mLastFocusedIndex + 1);
				}
			} else {
				if (mLastFocusedIndex == 0) {
					if (mFocusChangeListener != null)
						mFocusChangeListener.onFocusChanged(this,
						        createItem(mSizeofMarkers - 1));
					item = createItem(mSizeofMarkers - 1);
				} else {
					if (mFocusChangeListener != null)
						mFocusChangeListener.onFocusChanged(this,
						        createItem(mLastFocusedIndex - 1));
					item = createItem(mLastFocusedIndex - 1);
				}
			}
		}
		return item;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {

		// Stored first because hitTest projects through mMapView.
		mMapView = mapView;
		boolean result = false;

		if (mSizeofMarkers == 0)
			return result;

		// Items are tested in createItem order, not drawing order, so the first hit wins even if
		// another marker is painted over it.
		for (int i = 0; i < mSizeofMarkers; i++) {
			if (this.hitTest(createItem(i), createItem(i).getMarker(0), p
					.getLatitudeE6(), p.getLongitudeE6())) {
				result = onTap(i);
				mapView.invalidate();
				// This overwrites the value from onTap(i), so any hit reports true.
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Trackball, key-up and touch events are never consumed here.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event, MapView mapView) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event, MapView mapView) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		return false;
	}

	/**
	 * Implement this method to make ItemizedOverlay respond to tap events.
	 * 
	 * @param index
	 *            被点击的item的索引
	 * @return true if you handled the tap, false if you didn't
	 */
	protected boolean onTap(int index) {
		return false;
	}

	protected boolean hitTest(Item item, Drawable marker,
			int GeoPoint_X, int GeoPoint_Y) {
		Rect rect = new Rect();
		GeoPoint focusItem = new GeoPoint(GeoPoint_X,GeoPoint_Y);
		Point origin = null;
		Point point = null;
		
		// The tap and the item are both projected to pixels, and the test runs against the
		// marker's bounds around the item's anchor.
		origin = mMapView.getProjection().toPixels(focusItem,origin);
		point = mMapView.getProjection().toPixels(item.getPoint(),point);
		
		rect.set(point.x + marker.getBounds().left,
				point.y + marker.getBounds().top, point.x
						+ marker.getBounds().right, point.y
						+ marker.getBounds().bottom);
		// 点击范围至少为30像素
		int width = rect.right - rect.left;
		int height = rect.bottom - rect.top;
		// Example: a 20x20 box grows by 5 on each side to 30x30. Width 21 grows by 4 on each side,
		// ending at 29.
		if (width < 30) {
			rect.left -= (30 - width) / 2;
			rect.right += (30 - width) / 2;
		}
		if (height < 30) {
			rect.top -= (30 - height) / 2;
			rect.bottom += (30 - height) / 2;
		}
		return rect.contains(origin.x, origin.y);
	}

	/**
	 * 设置focus改变的响应
	 * 
	 * @param listener
	 *            OnFocusChangeListener
	 */
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		mFocusChangeListener = listener;
		// A non-null listener is told the current focus item right away.
		if (mFocusChangeListener != null) {
			mFocusChangeListener
					.onFocusChanged(this, createItem(mLastFocusedIndex));
		}
	}

	/**
	 * When false, the focused item is skipped in the marker loop and not drawn afterwards, though
	 * its shadow still is.
	 */
	public void setDrawFocusedItem(boolean draw) {
		mDrawFocusedItem = draw;
	}

	/**
	 * Sorts north to south: the higher latitudeE6 compares as smaller, and ties return 1.
	 */
	class LatitudeComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			Item item1 = (Item) o1;
			Item item2 = (Item) o2;
			return item1.getPoint().getLatitudeE6() > item2.getPoint()
					.getLatitudeE6() ? -1 : 1;
		}
	}

	@Override
	public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
		Rect rect = new Rect();

		// Snaps to the first item, in createItem order, whose box contains (x, y). The box is the
		// default marker's bounds around the item's pixel position, widened to at least 50 pixels.
		for (int i = 0; i < mSizeofMarkers; i++) {
			Point origin = new Point(x, y);
			Point point = null;
			point = mapView.getProjection().toPixels(createItem(i).getPoint(),
					point);
			rect.set(point.x + mDefaultMarker.getBounds().left, point.y
					+ mDefaultMarker.getBounds().top, point.x
					+ mDefaultMarker.getBounds().right, point.y
					+ mDefaultMarker.getBounds().bottom);
			// 吸附范围至少为50像素
			int width = rect.right - rect.left;
			int height = rect.bottom - rect.top;
			if (width < 50) {
				rect.left -= (50 - width) / 2;
				rect.right += (50 - width) / 2;
			}
			if (height < 50) {
				rect.top -= (50 - height) / 2;
				rect.bottom += (50 - height) / 2;
			}
			if (rect.contains(origin.x, origin.y)) {
				// snapPoint receives the item's pixel position, not the touch point.
				snapPoint.set(point.x, point.y);
				return true;
			}
		}
		return false;
	}

	/**
	 * Read once by populate and cached; later size changes take effect only after another
	 * populate.
	 */
	public abstract int size();
}
