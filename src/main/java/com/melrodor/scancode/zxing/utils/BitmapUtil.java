/*
 * Decodes an image file into a bitmap scaled down to roughly a requested size.
 * decodeBitmapFromPath first reads only the image bounds, then passes them to
 * calculateInSampleSize to choose a power-free integer sample factor, and finally decodes the
 * pixels with that factor.
 */
package com.melrodor.scancode.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class BitmapUtil {

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth,
                                            int reqHeight) {
        // outHeight and outWidth are only filled in if the options have already gone through a
        // bounds-only decode.
        final int height = options.outHeight;
        final int width = options.outWidth;

        // Shrinks the target by 50 px per side until its pixel count at four bytes each fits in
        // three quarters of FREE_MEMORY, which is scaled by 1048576 as megabytes.
        while ((reqWidth * reqHeight * 4) > AppliationUtil.FREE_MEMORY * 1048576L / 4L * 3L) {
            reqWidth -= 50;
            reqHeight -= 50;
        }
        int inSampleSize = 1;

		/**修改对于图片尺寸小的不进行缩放*/
        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            // The smaller of the two rounded ratios is used, e.g. a 4000x3000 image at target
            // 1000x800 gives round(3.75)=4 and round(4.0)=4, so 4.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // A side much smaller than its target can round to 0, e.g. a width of 300 for a target of
        // 1000 gives round(0.3)=0, so this is clamped to 1.
        if (inSampleSize == 0) {
            inSampleSize = 1;
        }
        Log.e("jdoe", "inSampleSize=" + inSampleSize);
        return inSampleSize;
    }

    public static Bitmap decodeBitmapFromPath(String filename, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
		//只是读取宽的高
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only the size fields and allocates no
        // pixels.
        BitmapFactory.decodeFile(filename, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filename, options);
    }

}
