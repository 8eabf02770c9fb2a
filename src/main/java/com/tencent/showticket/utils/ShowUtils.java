/*
 * Crops and blurs show and star bitmaps: a centred square cut to a circle for avatars, a blurred
 * copy for detail backgrounds, and a centred 2:1 strip for banners.
 */
package com.tencent.showticket.utils;

import android.graphics.Bitmap;

import com.tencent.elife.utils.AppUtils;

/**
 * 演出、明星图片的加工
 */
public class ShowUtils {

    /**
     * 横幅的宽高比
     */
    private static final int BANNER_RATIO = 2;

    /**
     * 背景模糊半径，与明星页的模糊图相同
     */
    private static final int BLUR_RADIUS = 6;

    /**
     * 取图片中间的正方形，裁成圆形头像；出错时返回 null
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // A 300x200 image gives side 200 and a square taken from x=50, y=0. A corner radius of
        // half the side turns the square into a circle.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        return AppUtils.toRoundCorner(square, side / 2);
    }

    /**
     * 模糊后的图片，用作详情页的背景
     */
    public static Bitmap createBackgroundBitmap(Bitmap bitmap) {
        return BitmapTools.stackBlur(bitmap, BLUR_RADIUS);
    }

    /**
     * 取图片中间宽高比为2:1的一条，用作横幅
     */
    public static Bitmap createBannerBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = width / BANNER_RATIO;
        // If the image is too short for width/2, the strip uses the full height. For 400x100,
        // height 200 exceeds 100, so height becomes 100, width becomes min(400, 200) = 200, and
        // the crop starts at x=100. A 1 px wide image also takes this branch, since its height
        // would be 0.
        if (height > bitmap.getHeight() || height == 0) {
            height = bitmap.getHeight();
            width = Math.min(bitmap.getWidth(), height * BANNER_RATIO);
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
    }
}
