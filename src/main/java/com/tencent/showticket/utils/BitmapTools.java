/*
 * Blurs a bitmap with a stack blur in two passes. The horizontal pass writes per-channel values
 * into the r, g and b arrays, and the vertical pass reads them back and writes the final pixels.
 * Each pass slides a triangular weighted window of 2*radius+1 samples along a row or column,
 * updating running sums instead of recomputing them, so the work per pixel does not grow with
 * radius. Edges clamp to the nearest pixel, and each pixel keeps its alpha.
 */
package com.tencent.showticket.utils;

import android.graphics.Bitmap;

public class BitmapTools {

    /**
     * Applies a stack blur to a copy of the bitmap; returns null when radius is below 1.
     */
    public static Bitmap stackBlur(Bitmap sentBitmap, int radius) {

        // The copy is mutable, and it is what gets blurred and returned; the caller's bitmap is
        // not written to.
        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);

        if (radius < 1) {
            return (null);
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w-1;
        int hm = h-1;
        int wh = w*h;
        int div = radius+radius+1;

        int r[] = new int[wh];
        int g[] = new int[wh];
        int b[] = new int[wh];
        int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
        int vmin[] = new int[Math.max(w,h)];

        // The window weights radius+1-|i| add up to (radius+1)^2, which is divsum; for radius 1
        // the weights 1, 2, 1 sum to 4. dv maps every possible weighted sum, at most 255*divsum,
        // straight to its average, so dv[sum] replaces a division.
        int divsum = (div+1)>>1;
        divsum *= divsum;
        int dv[] = new int[256*divsum];
        for (i=0;i<256*divsum;i++){
            dv[i]=(i/divsum);
        }

        yw=yi=0;

        int[][] stack = new int[div][3];
        int stackpointer;
        int stackstart;
        int[] sir;
        int rbs;
        int r1 = radius+1;
        int routsum, goutsum, boutsum;
        int rinsum, ginsum, binsum;

        for (y=0;y<h;y++){
            // rsum holds the weighted sum, outsum the left half including the centre, and insum
            // the right half. The stack holds the window's raw samples as a ring.
            rinsum=ginsum=binsum=routsum=goutsum=boutsum=rsum=gsum=bsum=0;
            for(i=-radius;i<=radius;i++){
                // Indices left of 0 or right of wm clamp to the edge pixel.
                p=pix[yi+Math.min(wm,Math.max(i,0))];
                sir=stack[i+radius];
                sir[0]=(p & 0xff0000)>>16;
                sir[1]=(p & 0x00ff00)>>8;
                sir[2]=(p & 0x0000ff);
                rbs=r1-Math.abs(i);
                rsum+=sir[0]*rbs;
                gsum+=sir[1]*rbs;
                bsum+=sir[2]*rbs;
                if (i>0){
                    rinsum+=sir[0];
                    ginsum+=sir[1];
                    binsum+=sir[2];
                } else {
                    routsum+=sir[0];
                    goutsum+=sir[1];
                    boutsum+=sir[2];
                }
            }
            stackpointer=radius;

            for (x=0;x<w;x++){

                r[yi]=dv[rsum];
                g[yi]=dv[gsum];
                b[yi]=dv[bsum];

                // Moving one step right lowers every left-half weight by one and drops the oldest
                // sample. It then adds the next sample, clamped to the last column, to the right
                // half and raises the right-half weights by one. Finally it moves the new centre
                // sample from the in-sum to the out-sum.
                rsum-=routsum;
                gsum-=goutsum;
                bsum-=boutsum;

                stackstart=stackpointer-radius+div;
                sir=stack[stackstart%div];

                routsum-=sir[0];
                goutsum-=sir[1];
                boutsum-=sir[2];

                if(y==0){
                    // The clamped source column depends only on x, so it is computed on the first
                    // row and reused.
                    vmin[x]=Math.min(x+radius+1,wm);
                }
                p=pix[yw+vmin[x]];

                sir[0]=(p & 0xff0000)>>16;
                sir[1]=(p & 0x00ff00)>>8;
                sir[2]=(p & 0x0000ff);

                rinsum+=sir[0];
                ginsum+=sir[1];
                binsum+=sir[2];

                rsum+=rinsum;
                gsum+=ginsum;
                bsum+=binsum;

                stackpointer=(stackpointer+1)%div;
                sir=stack[(stackpointer)%div];

                routsum+=sir[0];
                goutsum+=sir[1];
                boutsum+=sir[2];

                rinsum-=sir[0];
                ginsum-=sir[1];
                binsum-=sir[2];

                yi++;
            }
            yw+=w;
        }
        for (x=0;x<w;x++){
            rinsum=ginsum=binsum=routsum=goutsum=boutsum=rsum=gsum=bsum=0;
            yp=-radius*w;
            for(i=-radius;i<=radius;i++){
                // Row offsets below 0 clamp to row 0. The i<hm check keeps yp from moving beyond
                // the last row when the image is shorter than the window.
                yi=Math.max(0,yp)+x;

                sir=stack[i+radius];

                sir[0]=r[yi];
                sir[1]=g[yi];
                sir[2]=b[yi];

                rbs=r1-Math.abs(i);

                rsum+=r[yi]*rbs;
                gsum+=g[yi]*rbs;
                bsum+=b[yi]*rbs;

                if (i>0){
                    rinsum+=sir[0];
                    ginsum+=sir[1];
                    binsum+=sir[2];
                } else {
                    routsum+=sir[0];
                    goutsum+=sir[1];
                    boutsum+=sir[2];
                }

                if(i<hm){
                    yp+=w;
                }
            }
            yi=x;
            stackpointer=radius;
            for (y=0;y<h;y++){
                // Keeps the original alpha and writes the averaged colour channels.
                pix[yi]=(0xff000000 & pix[yi])|(dv[rsum]<<16)|(dv[gsum]<<8)|dv[bsum];

                rsum-=routsum;
                gsum-=goutsum;
                bsum-=boutsum;

                stackstart=stackpointer-radius+div;
                sir=stack[stackstart%div];

                routsum-=sir[0];
                goutsum-=sir[1];
                boutsum-=sir[2];

                if(x==0){
                    // Here vmin stores a row start offset, the clamped row times w, computed on
                    // the first column and reused by the others.
                    vmin[y]=Math.min(y+r1,hm)*w;
                }
                p=x+vmin[y];

                sir[0]=r[p];
                sir[1]=g[p];
                sir[2]=b[p];

                rinsum+=sir[0];
                ginsum+=sir[1];
                binsum+=sir[2];

                rsum+=rinsum;
                gsum+=ginsum;
                bsum+=binsum;

                stackpointer=(stackpointer+1)%div;
                sir=stack[stackpointer];

                routsum+=sir[0];
                goutsum+=sir[1];
                boutsum+=sir[2];

                rinsum-=sir[0];
                ginsum-=sir[1];
                binsum-=sir[2];

                yi+=w;
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
