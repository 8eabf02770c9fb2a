package com.tencent.showticket.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.tencent.mapapi.tiles.GeoPoint;
import com.tencent.mapapi.tiles.ItemizedOverlay;
import com.tencent.mapapi.tiles.MapView;
import com.tencent.mapapi.tiles.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class HallMapActivity$SampleItemizedOverlay extends ItemizedOverlay {

    final HallMapActivity mapActivity;
    private List items;
    private Drawable marker;

    /**
     * Holds exactly one item, at p. When a drawable is given, its bottom centre is anchored on the
     * point and it is used as the marker of every item.
     */
    public HallMapActivity$SampleItemizedOverlay(HallMapActivity activity, GeoPoint p, Drawable drawable)
    {
        super(drawable);
        
        items = new ArrayList();
        
        mapActivity = activity;
        marker = drawable;
        items.add(new OverlayItem(p, "", ""));
        if(marker != null)
            boundCenterBottom(marker);
        for(int i = 0; i < items.size(); i++)
            ((OverlayItem)items.get(i)).setMarker(marker);

        // Runs after the list is filled and the markers are set.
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
        // Taps on the item are consumed and trigger nothing further.
        return true;
    }

    @Override
    public int size()
    {
        return items.size();
    }
}
