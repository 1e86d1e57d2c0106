// Stand-in for banner 1.x's Banner: shows its images one at a time through the given
// ImageLoader and moves to the next one every delay once started.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private List<?> imageUrls = new ArrayList<>();
    private ImageLoader imageLoader;
    private int bannerStyle = 1;
    private int delayTime = 2000;
    private int currentItem;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            showItem((currentItem + 1) % imageViews.size());
            handler.postDelayed(task, delayTime);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * The style is stored but never read here, so no indicator is drawn, unlike banner 1.x, where
     * it picks the indicator or titles shown.
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Images are switched by visibility alone and cannot be swiped, unlike banner 1.x, which pages
     * them in a ViewPager.
     */
    public Banner start() {
        handler.removeCallbacks(task);
        removeAllViews();
        imageViews.clear();
        for (Object url : imageUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.displayImage(getContext(), url, imageView);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageViews.add(imageView);
        }
        if (imageViews.isEmpty()) {
            return this;
        }
        showItem(0);
        if (imageViews.size() > 1) {
            handler.postDelayed(task, delayTime);
        }
        return this;
    }

    private void showItem(int position) {
        currentItem = position;
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(task);
    }
}
