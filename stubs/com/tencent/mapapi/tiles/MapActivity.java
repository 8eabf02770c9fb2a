package com.tencent.mapapi.tiles;

import android.app.Activity;

/**
 * Stand-in for the map SDK's renderer (not the real SDK): the Activity base class of map
 * screens. It adds nothing to Activity.
 */
public class MapActivity extends Activity {
}
