/*
 * Fills a grid of function cells. Each cell shows a name, uses a drawable from the bean as the
 * icon view's background, and shows a red alert count badge when the bean has alerts. setData
 * swaps in the given list and redraws, and cells are reused through a Holder kept in the view tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.GridTxtIconBean;

import java.util.ArrayList;

public class PerformanceGridsAdapter extends BaseAdapter {
    /**
     * Grid items in display order; getItemId uses the position itself as the id.
     */
    private ArrayList<GridTxtIconBean> beans = new ArrayList<>();

    private Context context;
    public PerformanceGridsAdapter(Context context){
        this.context = context;
    }
    public void setData(ArrayList<GridTxtIconBean> beans){
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public GridTxtIconBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        if (convertView == null){
            holder = new Holder();
            view = View.inflate(context,R.layout.adapter_gv_performance_tw,null);
            holder.tv_name = (TextView)view.findViewById(R.id.tv_name);
            holder.tv_icon = (TextView)view.findViewById(R.id.tv_icon);
            holder.tv_count_red = (TextView)view.findViewById(R.id.tv_count_red);
            holder.tv_count_yellow = (TextView)view.findViewById(R.id.tv_count_yellow);

            view.setTag(holder);
        }else {
            view = convertView;
            holder = (Holder)view.getTag();
        }
        GridTxtIconBean bean = getItem(position);
      holder.tv_name.setText(bean.funcName);
      // funcIcon is applied as the TextView's background rather than as a compound drawable.
      holder.tv_icon.setBackground(bean.funcIcon);
      // A count above 0 shows the red badge, capped in text: 150 shows "99+" and 42 shows "42". A
      // count of 0 or less hides it. The yellow badge is set to GONE in both branches.
      if (bean.alertCount>0){
          holder.tv_count_red.setVisibility(View.VISIBLE);
          holder.tv_count_yellow.setVisibility(View.GONE);

          if (bean.alertCount>99){
              holder.tv_count_red.setText("99+");
          }else {
              holder.tv_count_red.setText(String.valueOf(bean.alertCount));
          }


      }else {
          holder.tv_count_red.setVisibility(View.GONE);
          holder.tv_count_yellow.setVisibility(View.GONE);
      }
        return view;
    }

    /**
     * Caches the four cell views found when the cell is first inflated.
     */
    class Holder{
        private TextView tv_name;
        private TextView tv_icon;
        private TextView tv_count_red;
        private TextView tv_count_yellow;

    }
}
