package com.melrodor.smartwheelownerpoland.utils;

/**
 * One picture of an image bucket (ImageBucket.imageList) or of the selection (Bimp); the code
 * reads none of its members.
 */
public class ImageItem {
}
