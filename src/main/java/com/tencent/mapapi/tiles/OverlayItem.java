/*
 * Holds a map item's position, title and snippet, plus a marker drawable and a shadow drawable
 * derived from it. setMarker must run before getMarker returns a drawable or getMarkerShadow
 * returns non-null. It builds the shadow by halving the marker bitmap's height and skewing it. The
 * ITEM_STATE_* bits are turned into Android drawable states by buildDrawableState, which getMarker
 * uses to pick the state-specific drawable.
 */
package com.tencent.mapapi.tiles;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.mapapi.common.MapApiUtil;
import com.tencent.mapapi.util.DisplayUtil;

public class OverlayItem {
    public static final int ITEM_STATE_FOCUSED_MASK = 4;
    public static final int ITEM_STATE_NORMAL_MASK  = 0;
    public static final int ITEM_STATE_PRESSED_MASK = 1;
    public static final int ITEM_STATE_SELECTED_MASK = 2;
    /**
     * setMarker uses these same numbers as literals.
     */
    protected static final float SHADOW_X_SKEW = -0.9F;
    protected static final float SHADOW_Y_SCALE = 0.5F;
    protected final String mSnippet;
    protected final String mTitle;
    protected final GeoPoint mPoint;
    protected Drawable mMarker;
    private Drawable markerShadow;
    private Matrix shadowMatrix;

    /**
     * Maps the state bit mask to a drawable state array of length 3.
     */
    private static int[] buildDrawableState(int switchState) {
        // Bits are packed in order pressed, selected, focused, and unused slots stay 0. For
        // example, mask 5 gives [state_pressed, state_focused, 0].
        int arrayIndex = 0;
        int[] buffer = new int[3];
        int j = arrayIndex;
        if ((switchState & 1) != 0) {
            j = arrayIndex;
            arrayIndex = j + 1;
            buffer[j] = android.R.attr.state_pressed;
        }
        if ((switchState & 2) != 0) {
            j = arrayIndex;
            arrayIndex = j + 1;
            buffer[j] = android.R.attr.state_selected;
        }
        if ((switchState & 4) != 0) {
            j = arrayIndex;
            arrayIndex = j + 1;
            buffer[j] = android.R.attr.state_focused;
        }
        return buffer;
    }

    /**
     * The state stays applied to the drawable after this returns.
     */
    public static void setState(Drawable stateDrawable, int stateBitset) {
        int[] buffer = buildDrawableState(stateBitset);

        if (buffer.length != 0)
            stateDrawable.setState(buffer);
    }

    public OverlayItem(GeoPoint geoPoint, String sTitie, String sSnippet) {
        mMarker = null;
        shadowMatrix = new Matrix();
        
        this.mPoint     = geoPoint;
        this.mTitle     = sTitie;
        this.mSnippet   = sSnippet;
        
        mMarker = null;
    }
    
    
    /**
     * Releases the marker and its shadow.
     */
    public void clear()
    {
        if(mMarker != null)
        {
            mMarker.setCallback(null);
        }
        mMarker = null;
        
        if(markerShadow != null)
        {
            markerShadow.setCallback(null);
        }
        markerShadow = null;
        shadowMatrix = null;
    }
    
    
    /**
     * Sets the marker and builds its skewed shadow.
     */
    public void setMarker(Drawable marker) {
        Bitmap bmpMarkerShadow;
        
        if (mMarker != null) {
            mMarker.setCallback(null);
        }
        mMarker = null;

        mMarker = marker;
        // Resets the new marker to the empty state before any ITEM_STATE mask is applied.
        mMarker.setState(new int[0]);

        if (shadowMatrix == null) {
            shadowMatrix = new Matrix();
        }
        // The matrix halves y, then shifts each pixel's x by -0.9 times its scaled y. A 20x40
        // marker gives a shadow about 20 tall and about 38 wide.
        shadowMatrix.setScale(1.0F, 0.5F);
        shadowMatrix.postTranslate(0.0F, 0.0F);
        shadowMatrix.postSkew(-0.9F, 0.0F, 0.0F, 0.0F);

        // The marker must be a BitmapDrawable; the copy is made without filtering.
        bmpMarkerShadow = Bitmap.createBitmap(((BitmapDrawable) mMarker)
                .getBitmap(), 0, 0, ((BitmapDrawable) mMarker).getBitmap()
                .getWidth(), ((BitmapDrawable) mMarker).getBitmap().getHeight(),
                shadowMatrix, false);
        if (markerShadow != null) {
            markerShadow.setCallback(null);
        }
        markerShadow = null;
        markerShadow = DisplayUtil.toDrawable(MapApiUtil.context, bmpMarkerShadow);
    }

    
    /**
     * Returns the marker drawable for the given state.
     * 
     * @param stateBitset
     *            bit mask of the ITEM_STATE_* values
     * @return
     *         the drawable for that state, or null if no marker is set
     */
    public Drawable getMarker(int stateBitset) {
        int[] oldState;
        int[] stateSet;
        Drawable stateDrawable;

        if (mMarker != null) {
            // The state is applied first, so oldState below already holds it, and the marker keeps
            // the requested state after this returns.
            setState(mMarker, stateBitset);
        }
        if (mMarker == null) {
            return null;
        } else {
            oldState = mMarker.getState();
            stateSet = OverlayItem.buildDrawableState(stateBitset);
            mMarker.setState(stateSet);
            
            // getCurrent yields the child chosen for the state, or the drawable itself if it has
            // no state children.
            stateDrawable = mMarker.getCurrent();
            mMarker.setState(oldState);

            return stateDrawable;
        }
    }

    
    /**
     * @return
     *         the item's title
     */
    public String getTitle() {
        return mTitle;
    }

    
    /**
     * @return
     *         the item's snippet
     */
    public String getSnippet() {
        return mSnippet;
    }

    
    /**
     * @return
     *         the item's position
     */
    public GeoPoint getPoint() {
        return mPoint;
    }

    
    /**
     * @return
     *         the marker's shadow
     */
    public Drawable getMarkerShadow() {
        return markerShadow;
    }

    public String routableAddress() {
        return null;
    }
}
