/*
 * Plain holder for a named group of ImageItem entries; count is not derived from imageList.
 */
package com.melrodor.smartwheelownerpoland.utils;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
