/*
 * Marks external storage as mounted, then initialises the DiskCache singleton under a test
 * directory name. It stores a JSON string for a loopback url with a one-day lifetime, reads it
 * back, deletes the entry and expects null on the next read.
 */
package com.tencent.elife.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A string put into the disk cache under a url comes back for that url, and not after it is
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElifeDiskCacheTest {

    @Test
    public void storedTextComesBackByUrl() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DiskCache cache = DiskCache.getInstance();
        cache.init(RuntimeEnvironment.getApplication(), "elife-test-cache", 10, 10);
        // The content is supplied directly, so the url serves only as the lookup key.
        String url = "http://127.0.0.1/city/list.json";

        assertTrue(cache.addToDiskCache("{\"cities\":[\"bj\"]}", url, CacheManager.ONE_DAY));
        assertEquals("{\"cities\":[\"bj\"]}", cache.getStringFromDiskCache(url));

        // After a successful delete, the lookup must return null, not an empty string.
        assertTrue(cache.delCacheFile(url));
        assertNull(cache.getStringFromDiskCache(url));
    }
}
