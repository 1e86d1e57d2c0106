/*
 * Binds a list of AlertMsg records to rows of an Android list view, one inflated row per alert.
 * setData swaps in the caller's list and asks the view to redraw. getView then reads each alert
 * and fills in its type, optional level, time, content, fleet name and two status badges, reusing
 * recycled rows through a Holder kept in the row's tag. The type and content text come from Global
 * helpers that are given the adapter's Context, so that Context must stay usable for strings,
 * colours and drawables for as long as rows are drawn.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.AlertMsg;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class AlertMsgListAdapter extends BaseAdapter {
  private Context context;
  /**
   * Starts empty so getCount returns 0 before setData runs; setData replaces it with the caller's
   * list itself, not a copy.
   */
  private ArrayList<AlertMsg> alertMsgs = new ArrayList<>();

  public AlertMsgListAdapter(Context context){
    this.context = context;
  }


  /**
   * The list must not be null, because getCount calls size() on it at the next redraw.
   */
  public void setData(ArrayList<AlertMsg> alertMsgs){
    this.alertMsgs = alertMsgs;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return alertMsgs.size();
  }

  @Override
  public Object getItem(int position) {
    return alertMsgs.get(position);
  }

  /**
   * The position doubles as the id, so ids change whenever setData brings a different list.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Holder holder;
    // Only a fresh row inflates the layout and looks up its seven TextViews; a recycled row gets
    // them back from its tag and skips the lookups.
    if (convertView == null) {
      holder = new Holder();
      convertView = View.inflate(context, R.layout.adapter_alertmsg_list, null);
      holder.tv_alertmsg_type = (TextView) convertView.findViewById(R.id.tv_alertmsg_type);
      holder.tv_alertmsg_level = (TextView) convertView.findViewById(R.id.tv_alertmsg_level);
      holder.tv_alertmsg_datetime = (TextView) convertView.findViewById(R.id.tv_alertmsg_datetime);
      holder.tv_alertmsg_content = (TextView) convertView.findViewById(R.id.tv_alertmsg_content);
      holder.tv_alertmsg_notifystatus = (TextView) convertView.findViewById(R.id.tv_alertmsg_notifystatus);
      holder.tv_alertmsg_dealstatus = (TextView) convertView.findViewById(R.id.tv_alertmsg_dealstatus);
      holder.tv_alertmsg_fleet = (TextView) convertView.findViewById(R.id.tv_alertmsg_fleet);
      convertView.setTag(holder);
    } else holder = (Holder) convertView.getTag();

    AlertMsg alertMsg = (AlertMsg) getItem(position);
    holder.tv_alertmsg_type.setText(Global.getAlertMsgTypeStr(alertMsg.getMsgType(), context));
    // An empty rank name hides the level line with GONE so it takes no space; otherwise the level
    // label is prefixed, e.g. a rank name R shows as the level string followed by R.
    if (StringUtil.isAnyEmpty(alertMsg.getRankName())){
      holder.tv_alertmsg_level.setVisibility(View.GONE);
    }else {
      holder.tv_alertmsg_level.setVisibility(View.VISIBLE);
      holder.tv_alertmsg_level.setText(context.getString(R.string.level) + (StringUtil.isAnyEmpty(alertMsg.getRankName())?"": alertMsg.getRankName()));
    }
    holder.tv_alertmsg_datetime.setText(alertMsg.getCreatedTime());
    holder.tv_alertmsg_content.setText(Global.getAlertMsgContent(alertMsg, context));
    holder.tv_alertmsg_fleet.setText(TextUtils.isEmpty(alertMsg.getGroupName())?"":alertMsg.getGroupName());
    // A notice status of 0 shows the not-notified text on a red badge; any other value shows
    // notified in gray.
    if (alertMsg.getNoticeStatus() == 0){
      holder.tv_alertmsg_notifystatus.setText(R.string.alert_msg_notifystatus_not);
      holder.tv_alertmsg_notifystatus.setBackgroundResource(R.drawable.shape_alert_cir_red);
      holder.tv_alertmsg_notifystatus.setTextColor(context.getResources().getColor(R.color.red));
    }else {
      holder.tv_alertmsg_notifystatus.setText(R.string.alert_msg_notifystatus_notified);
      holder.tv_alertmsg_notifystatus.setBackgroundResource(R.drawable.shape_alert_cir_gray);
      holder.tv_alertmsg_notifystatus.setTextColor(context.getResources().getColor(R.color.gray_333));
    }
    // Deal status also decides whether the notify badge shows: it is visible only for unprocessed
    // alerts (0) and INVISIBLE otherwise, so the row keeps its layout width. Each branch sets
    // text, background, colour and visibility, so a recycled row keeps nothing from its previous
    // alert.
    if (alertMsg.getDealStatus() == 0){
      holder.tv_alertmsg_dealstatus.setText(R.string.alert_msg_unprocessed);
      holder.tv_alertmsg_dealstatus.setBackgroundResource(R.drawable.shape_alert_cir_red);
      holder.tv_alertmsg_dealstatus.setTextColor(context.getResources().getColor(R.color.red));
      holder.tv_alertmsg_notifystatus.setVisibility(View.VISIBLE);
    }else{
      holder.tv_alertmsg_dealstatus.setText(R.string.alert_msg_processed);
      holder.tv_alertmsg_dealstatus.setBackgroundResource(R.drawable.shape_alert_cir_gray);
      holder.tv_alertmsg_dealstatus.setTextColor(context.getResources().getColor(R.color.gray_333));
      holder.tv_alertmsg_notifystatus.setVisibility(View.INVISIBLE);
    }
    return convertView;
  }

  /**
   * Caches one row's views; it is attached with setTag when the row is inflated and read back with
   * getTag on reuse.
   */
  class Holder{
     private TextView tv_alertmsg_type;
     private TextView tv_alertmsg_level;
     private TextView tv_alertmsg_datetime;
     private TextView tv_alertmsg_content;
     private TextView tv_alertmsg_notifystatus;
     private TextView tv_alertmsg_dealstatus;
     private TextView tv_alertmsg_fleet;

  }


}
