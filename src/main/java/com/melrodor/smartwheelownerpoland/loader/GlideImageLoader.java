/*
 * Banner image loader that hands any path Glide accepts, such as a URL, file or resource, to Glide
 * for display in the given ImageView.
 */
package com.melrodor.smartwheelownerpoland.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * @Describe:图片加载器
 */

public class GlideImageLoader extends ImageLoader {
  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
    // The application context ties the request to the app rather than to an activity's lifecycle.
    Glide.with(context.getApplicationContext())
        .load(path)
        .into(imageView);
  }
}
