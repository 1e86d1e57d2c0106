/*
 * Shows a list of area entry and exit records, one row per record, with area name, mileage, in and
 * out times, the stay length worked out from those times, and a street address looked up from the
 * record's latitude and longitude. setData stores the records, puts an empty address for each and
 * starts one asynchronous reverse-geocode lookup per record through getAddress. Each result writes
 * its address at its record's position and calls notifyDataSetChanged, so a row shows empty text
 * until its address arrives. SubThread offers a second path that queues lookups one at a time on
 * its own Looper, driven by the shared index counter.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.TraceInOut;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TraceInOutAdapter extends BaseAdapter {


   /**
    * Records shown as rows; setData keeps the caller's list itself, so later changes to it appear
    * after the next notifyDataSetChanged.
    */
   private ArrayList<TraceInOut> traceInOuts=new ArrayList<TraceInOut>();
   /**
    * Geocoded addresses, one entry per record, stored at the position of the record whose point
    * was looked up. getView shows entry i on row i.
    */
   private ArrayList<String> addressList=new ArrayList<String>();
   private Context context;
    private Handler mainHandler;
    private SubThread subThread;
    /**
     * Count of reverse-geocode results received; each callback adds one and sends the new value as
     * the next position to SubThread's handler. setData does not reset it.
     */
    private int index;

    public TraceInOutAdapter(Context context)
    {
        this.context=context;

    }

    /**
     * The list must be non-null and every lat and lon must parse as a double; Double.parseDouble
     * throws on a null or non-numeric value and stops the loop part way. All lookups start
     * together, so results can arrive in any order.
     */
    public void setData(ArrayList<TraceInOut> traceInOuts){
        this.traceInOuts=traceInOuts;
        addressList=new ArrayList<String>();
        for (int i=0;i<traceInOuts.size();i++){
            TraceInOut traceInOut=traceInOuts.get(i);
            // The empty entry must exist before getAddress runs, because the callback writes with
            // set(position) and needs that index to be present.
            addressList.add("");
            getAddress(i,Double.parseDouble(traceInOut.lat),Double.parseDouble(traceInOut.lon));
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return traceInOuts.size();
    }

    @Override
    public Object getItem(int position) {
        return traceInOuts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder  holder;
        if(convertView==null){
            convertView=View.inflate(context, R.layout.adapter_trace_in_out,null);
            holder=new Holder();
            holder.tv_area_name = (TextView) convertView.findViewById(R.id.tv_area_name);
            holder.tv_run_mileage = (TextView) convertView.findViewById(R.id.tv_run_mileage);
            holder.tv_begin_point = (TextView) convertView.findViewById(R.id.tv_begin_point);
            holder.tv_stop_lengh = (TextView) convertView.findViewById(R.id.tv_stop_lengh);
            holder.tv_in_area_time = (TextView) convertView.findViewById(R.id.tv_in_area_time);
            holder.tv_out_area_time = (TextView) convertView.findViewById(R.id.tv_out_area_time);

            convertView.setTag(holder);
        }
        else{
            holder=(Holder) convertView.getTag();
        }
        TraceInOut traceInOut=(TraceInOut) getItem(position);

        holder.tv_area_name.setText(traceInOut.areaName);
        holder.tv_run_mileage.setText(traceInOut.runMileage);

        // Row positions map one to one onto address entries; the bounds check keeps a row from
        // reading past the list, and a row whose lookup has not returned yet shows the empty
        // entry.
        if(addressList.size()>0&&position<addressList.size()){
            holder.tv_begin_point.setText(addressList.get(position));
        }else{
            holder.tv_begin_point.setText("");
        }
        holder.tv_in_area_time.setText(traceInOut.inTime);
        holder.tv_out_area_time.setText(traceInOut.outTime);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        // With either time missing, the stay length shows a dash in place of each number and the
        // method returns before any parsing.
        if(StringUtil.isEmpty(traceInOut.inTime)||StringUtil.isEmpty(traceInOut.outTime)) {
            holder.tv_stop_lengh.setText("-"+context.getString(R.string.tian)+"-"+context.getString(R.string.hour)+"-"+context.getString(R.string.minute)+"-"+context.getString(R.string.seconds));
            return convertView;
        }
        try {

            Date d1 = df.parse(traceInOut.inTime);
            Date d2 = df.parse(traceInOut.outTime);
            long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别

            // The millisecond difference is split by removing each larger unit before dividing by
            // the next; a diff of 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4 seconds.
            long days = diff / (1000 * 60 * 60 * 24);

            long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
            long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
            long sec=(diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60)-minutes*(1000* 60))/(1000);

            holder.tv_stop_lengh.setText(days + " "+context.getString(R.string.tian)+hours + " "+context.getString(R.string.hour) + minutes + " "+context.getString(R.string.minute)+sec+" "+context.getString(R.string.seconds));
        } catch (ParseException e) {
            // The trace is printed only; the stay-length text keeps whatever this recycled view
            // showed before.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Caches the row's TextViews in the view tag so findViewById runs only when a row is first
     * inflated.
     */
    class Holder{
        private TextView tv_area_name,tv_run_mileage,tv_begin_point,tv_stop_lengh,tv_in_area_time
            ,tv_out_area_time;
    }

    /**
     * Runs one lookup for the first record, then turns this thread into a Looper thread whose
     * handler starts a lookup for the position in each message's arg1. Looper.loop blocks, so the
     * thread keeps serving messages until its Looper quits.
     */
    private class SubThread extends Thread {
        Handler subHandler = null;
        public void run(){
            //调用耗时操作,在后台开启
            if(traceInOuts.size()>0) {
                TraceInOut traceInOut = traceInOuts.get(0);
                getAddress(0, Double.parseDouble(traceInOut.lat), Double.parseDouble(traceInOut.lon));
            }
            //开启子线程的Looper
            Looper.prepare();
            subHandler = new Handler(){
                public void handleMessage(Message msg) {
                    Log.e("TraceInfoAdapter","子线程收到消息:"+msg.arg1);
                    int pos = msg.arg1;
                    // Position 0 is excluded because run already looked it up, and positions at or
                    // past the list end are ignored.
                    if(pos>0&&pos<traceInOuts.size()) {
                        TraceInOut traceInOut = traceInOuts.get(pos);
                        getAddress(pos, Double.parseDouble(traceInOut.lat), Double.parseDouble(traceInOut.lon));
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * Builds a new GeocodeSearch for each call and requests the address asynchronously; the result
     * comes to onRegeocodeSearched with the position captured here, so the matching row is updated
     * whatever order results come in.
     */
    private void getAddress(final int position, double lat, double lon){
        // The list of this setData call; a result that comes after a newer setData goes there.
        final ArrayList<String> addresses = addressList;
        //构造 GeocodeSearch 对象
        GeocodeSearch search = new GeocodeSearch(context);
        //设置回调监听
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result,int rCode){
                // A lookup without a result adds an empty address, so the chain goes on.
                RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
                String formatAddress = regeocodeAddress == null ? "" : regeocodeAddress.getFormatAddress();
                Log.e("formatAddress","formatAddress:"+formatAddress);
                Log.e("formatAddress","rCode:"+rCode);
                // set replaces the empty entry and needs position to be inside the captured list,
                // which setData ensures by adding one entry per record.
                addresses.set(position, formatAddress);
                notifyDataSetChanged();

                //发送消息给子线程，再次去获取下一个数据
                index++;
                Message msg = Message.obtain();
                msg.arg1 = index;
                // The message goes out only when a SubThread exists and its Looper has created
                // subHandler; otherwise the counter still rises but no further lookup is queued.
                if (subThread != null && subThread.subHandler != null) {
                    subThread.subHandler.sendMessage(msg);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result,int rCode){

            }
        });
        //初始话查询经纬度
        LatLonPoint point = new LatLonPoint(lat, lon);
        //请求逆地理编码接口
        search.getFromLocationAsyn(new RegeocodeQuery(point, 200, "autonavi"));
    }

}
