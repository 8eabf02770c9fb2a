/*
 * Draws a route as a blue polyline over the map, with a small filled dot at each coordinate, and
 * can pan the map to one of those points. The caller sets the point list through setRouteNodeList.
 * Both draw and animateTo read that field on every call, so replacing the list changes the next
 * redraw. The shadow pass draws nothing.
 */
package com.tencent.mapapi.service.route;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;

import com.tencent.mapapi.tiles.GeoPoint;
import com.tencent.mapapi.tiles.MapView;
import com.tencent.mapapi.tiles.Overlay;

import java.util.List;

/**
 * 路线规划类，覆盖于地图上面的路线图层。
 */
public class QRouteOverlay extends Overlay {
	
	/**
	 * Stroke width in pixels for the lines between points.
	 */
	private static final float WIDTH = 4.0f;

	private Paint paint;
	private Paint nodePaint;
	/**
	 * Kept from the constructor so animateTo can reach the map controller.
	 */
	private MapView mapView;
	
	/**
	 * Stored as the reference passed in, with no copy; null or empty means nothing is drawn.
	 */
	private List<GeoPoint> routeNodeList=null;
	
	public QRouteOverlay(MapView mapView) {
		this.mapView = mapView;
		paint=new Paint();
		paint.setColor(Color.BLUE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(WIDTH);
		paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        
        // Separate fill paint for the node dots, in the same blue as the line.
        nodePaint=new Paint();
        nodePaint.setColor(Color.BLUE);
        nodePaint.setStyle(Style.FILL);
        nodePaint.setAntiAlias(true);
        nodePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}
	
	/**
	 * 将地图移动到路线上指定索引的坐标点，索引越界时移动到第一个点
	 * @param index 坐标点的index
	 */
	public void animateTo(int index){
		if(routeNodeList==null||routeNodeList.isEmpty())
			return;
		// Example: with 5 points, index 7 or -1 both pan to point 0.
		if(index<0||index>=routeNodeList.size()){
			mapView.getController().animateTo(routeNodeList.get(0));
			return;
		}
		mapView.getController().animateTo(routeNodeList.get(index));
	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// The route is drawn only in the non-shadow call.
		if(shadow)return;
		if(routeNodeList==null)return;
		this.drawPoints(canvas, mapView, routeNodeList);
		
	}
	
	private void drawPoints(Canvas canvas,MapView mapView,List<GeoPoint> pointList)
    {       
        if(!pointList.isEmpty())
        {
            // The first point gets only a dot. Each later point gets a line from the previous
            // pixel position and its own dot, so n points give n-1 lines.
            Point p=mapView.getProjection().toPixels(pointList.get(0), null);
            canvas.drawCircle(p.x, p.y, 2, nodePaint);
            int size=pointList.size();
            for(int i=1;i<size;i++)
            {        
                Point q=mapView.getProjection().toPixels(pointList.get(i), null);
                canvas.drawLine(p.x, p.y, q.x, q.y, paint);
                canvas.drawCircle(q.x, q.y, 2, nodePaint);
                // Carry this pixel point forward so the next line starts here and each GeoPoint is
                // projected only once.
                p=q;
            }
        }
    }

	public List<GeoPoint> getRouteNodeList() {
		return routeNodeList;
	}

	public void setRouteNodeList(List<GeoPoint> routeNodeList) {
		this.routeNodeList = routeNodeList;
	}

}
