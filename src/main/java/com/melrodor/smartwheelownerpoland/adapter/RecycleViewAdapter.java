/*
 * Feeds menu entries to a RecyclerView, each row showing the entry's name and an icon chosen from
 * its module flag and code. setData refills the adapter's list, keeping entries with module flag
 * "1" only for six known codes, and onBindViewHolder maps those codes to local drawables. Clicks
 * on any row go to the adapter itself, which reads the position stored in the row's tag and passes
 * it to the registered listener.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.model.MenuChild;

import java.util.ArrayList;

public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.MyViewHoler> implements View.OnClickListener {

    /**
     * Layout resource inflated for every row, fixed at construction.
     */
    private final int ResourceID;
    private Context mContext;
    /**
     * The constructor stores the caller's list itself, so setData's clear and adds also change
     * that caller-owned list.
     */
    private ArrayList<MenuChild> childList;
    private OnRecycleViewItemClickListener mOnItemClickListener;

    public RecycleViewAdapter(Context context, int resource, ArrayList<MenuChild> list) {
        mContext = context;
        childList = list;
        ResourceID = resource;
    }

    /**
     * The list passed in must not be the one given to the constructor. clear runs first, so the
     * loop would then see an empty list and the adapter would end up empty.
     */
    public void setData(ArrayList<MenuChild> list) {
        childList.clear();
        for (int i = 0; i < list.size(); i++) {
            MenuChild child= list.get(i);
            // Entries with flag "1" pass only if their code is one of the six below, and entries
            // with any other flag are always kept. For example, flag "1" with code "CLDM" stays,
            // while flag "1" with any other code is dropped.
            if("1".equals(child.moduleFlag))
            {
                if("WDCD".equals(child.code))
                {
                    childList.add(child);
                }
                if("ZNGC_CLSJ".equals(child.code))
                {
                    childList.add(child);
                }
                if("CLDM".equals(child.code))
                {
                    childList.add(child);
                }
                if("ZNGC_CLXX_S".equals(child.code))
                {
                    childList.add(child);
                }
                if("ZNGC_REFRIGE".equals(child.code))
                {
                    childList.add(child);
                }
                if("ZNGC_Navigation".equals(child.code))
                {
                    childList.add(child);
                }
            }
            else
            {
                childList.add(child);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHoler holder, int position) {
        MenuChild child = childList.get(position);

        holder.tvToolName.setText(child.name);
        holder.iv_icon.setTag(position);

        if("1".equals(child.moduleFlag)) {
            if ("WDCD".equals(child.code)) {
                holder.iv_icon.setImageResource(R.drawable.hp3_wdcd);
            } else if ("ZNGC_CLSJ".equals(child.code)) {
                holder.iv_icon.setImageResource(R.drawable.hp3_clsj);
            } else if ("CLDM".equals(child.code)) {
                holder.iv_icon.setImageResource(R.drawable.hp3_cldm);
            } else if ("ZNGC_CLXX_S".equals(child.code)) {
                holder.iv_icon.setImageResource(R.drawable.hp3_clxx);
            } else if ("ZNGC_REFRIGE".equals(child.code)) {
                holder.iv_icon.setImageResource(R.drawable.hp3_lenglianche);
            } else if ("ZNGC_Navigation".equals(child.code)) {
                holder.iv_icon.setImageResource(R.drawable.hp3_navi_icon);
            } else {
                // Reached only for flag "1" codes outside the six, which setData never adds but a
                // list given to the constructor may hold. The row then falls back to Glide with
                // the loading drawable as placeholder.
                Glide.with(mContext).load("").placeholder(R.drawable.image_loading).into(holder.iv_icon);
            }
        }
        else if("2".equals(child.moduleFlag))
        {
            if("ZDGJC1".equals(child.code))
            {
                String url = URLInterface.baseUrl.replace("groupapp", "");
                url = url+child.iconPath;
                holder.iv_icon.setImageResource(R.drawable.hp3_zdg);
            }
            else
            {
                holder.iv_icon.setImageResource(R.drawable.image_loading);
            }
        }
        else
        {
            holder.iv_icon.setImageResource(R.drawable.image_loading);
        }

        // Refreshed on every bind so the position read in onClick matches the entry the row
        // currently shows.
        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_width and layout_height are not applied
        // as parent layout params.
        View view = LayoutInflater.from(mContext).inflate(ResourceID, null);
//		Set the OnClick Listener on this view
        view.setOnClickListener(this);
        return new MyViewHoler(view);
    }

    @Override
    public int getItemCount() {
        return childList.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.OnItemClick(v, (int) v.getTag());
        }
    }


    class MyViewHoler extends RecyclerView.ViewHolder {

        private final TextView tvToolName;
        private final ImageView iv_icon;

        public MyViewHoler(View view) {
            super(view);
            tvToolName = (TextView) view.findViewById(R.id.tv_toolname);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }

    public MenuChild getItem(int position) {
        // Returns null for positions at or past the end instead of throwing. A negative position
        // still throws from the list.
        if(position < childList.size())
            return childList.get(position);
        else
            return null;
    }

    public void setOnItemClickListener(OnRecycleViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecycleViewItemClickListener {
        //        Used to monitor item click events
        void OnItemClick(View view, int position);
    }

}
