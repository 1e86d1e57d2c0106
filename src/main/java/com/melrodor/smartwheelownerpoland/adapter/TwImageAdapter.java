/*
 * Shows one image per PhotoBean. setData replaces the list and redraws, and getView loads each
 * bean's photo path into the row's single ImageView through the ImageLoader singleton, reusing
 * recycled rows through a Holder in the view tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.PhotoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TwImageAdapter extends BaseAdapter {
    private Context context;

    private ArrayList<PhotoBean> photos = new ArrayList<>();

    public TwImageAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<PhotoBean> photos) {
        // The caller's list is held by reference, not copied.
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public PhotoBean getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_tw_img, null);
            holder.img_notice = (ImageView) view.findViewById(R.id.img_notice);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        PhotoBean b = getItem(position);
        // Runs on every bind, recycled rows included, so a reused ImageView is pointed at this
        // position's path.
        ImageLoader.getInstance().displayImage(b.getPhotoPath(),holder.img_notice);


        return view;
    }

    class Holder {
        ImageView img_notice;
    }

}
