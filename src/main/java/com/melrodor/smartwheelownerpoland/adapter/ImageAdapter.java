/*
 * Backs a list or grid of images given as URI strings. Each row's ImageView is loaded through the
 * shared Universal Image Loader instance taken in the constructor. setData replaces the list and
 * triggers a redraw. getView inflates a row once and afterwards reuses it through the Holder kept
 * in the view's tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melrodor.smartwheelownerpoland.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<String> images = new ArrayList<String>();
	protected ImageLoader imageLoader;
	public ImageAdapter(Context context){
		this.context=context;
		imageLoader=ImageLoader.getInstance();
	}
	/**
	 * Keeps the caller's list itself, not a copy, so later edits need another setData or
	 * notifyDataSetChanged. A null list makes getCount throw.
	 */
	public void setData(ArrayList< String> images){
		this.images = images;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView =  View.inflate(context, R.layout.adapter_image, null);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		// getItem returns Object, so the cast relies on the list holding only Strings, which the
		// field's type guarantees.
		String image = (String) getItem(position);
		// Runs on every bind, recycled or not, so a reused row is given the URI of its current
		// position.
		imageLoader.displayImage(image, holder.iv_pic);

		return convertView;
	}
	class  Holder{
		private ImageView iv_pic;
	}
}
