/*
 * Shows Baidu map place suggestions as list rows, each with the suggestion key on one line and its
 * city and district on another. setData replaces the list and triggers a redraw. getView reuses
 * recycled rows through a Holder kept in the view tag, so each row's two views are only looked up
 * once.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.melrodor.smartwheelownerpoland.R;

import java.util.ArrayList;

public class BDSearchResAdapter extends BaseAdapter {
    private ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos = new ArrayList<>();
    private Context context;

    public BDSearchResAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list rather than a copy; it must not be null, since getCount reads its
     * size.
     */
    public void setData(ArrayList<SuggestionResult.SuggestionInfo> suggestionInfos){
        this.suggestionInfos = suggestionInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return suggestionInfos.size();
    }

    @Override
    public SuggestionResult.SuggestionInfo getItem(int position) {
        return suggestionInfos.get(position);
    }

    /**
     * Ids are positions, so they do not follow a suggestion across setData calls.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_address_res, null);
            holder.tv_comm = convertView.findViewById(R.id.tv_comm);
            holder.tv_city = convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else holder = (Holder) convertView.getTag();

        SuggestionResult.SuggestionInfo suggestionInfo = getItem(position);
        holder.tv_comm.setText(suggestionInfo.key);
        // City and district are joined with no separator, so a city X and district Y show as XY.
        holder.tv_city.setText(suggestionInfo.city+suggestionInfo.district);
        return convertView;
    }

    class Holder {
        private TextView tv_comm;
        private TextView tv_city;

    }


}
