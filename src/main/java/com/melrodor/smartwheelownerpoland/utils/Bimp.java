/*
 * Holds a process-wide list of selected images and decodes an image file downsampled by a power of
 * two so both sides fit within 1000 pixels. The file is opened twice: once to read only its
 * bounds, once to decode with the chosen inSampleSize.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Bimp {
	public static int max = 0;
	public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();   //选择的图片的临时列表
	
	public static Bitmap revitionImageSize(String path) throws IOException { 
		BufferedInputStream in = new BufferedInputStream( new FileInputStream(new File(path))); 
		BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inJustDecodeBounds = true; 
		BitmapFactory.decodeStream(in, null, options); 
		in.close(); int i = 0; 
		 Bitmap bitmap = null; 
		 // 按2的幂缩小，直到宽高都不超过1000
		 while (true) {
			 // Example: 3000×2000 fails at shifts 0 and 1 (1500 wide) and passes at 2 (750×500),
			 // giving inSampleSize 4.
			 if ((options.outWidth >> i <= 1000)
					  && (options.outHeight >> i <= 1000))
			 { in = new BufferedInputStream(
			 new FileInputStream(new File(path))); 
			 options.inSampleSize = (int) Math.pow(2.0D, i); 
			 options.inJustDecodeBounds = false; 
			 bitmap = BitmapFactory.decodeStream(in, null, options); 
			 in.close(); 
			 break; 
			 } i += 1;
			 } 
		   return bitmap; 
	}

}
