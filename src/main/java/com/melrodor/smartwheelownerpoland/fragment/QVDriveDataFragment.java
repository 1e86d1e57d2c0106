/*
 * Shows eight driving and fuel figures for today in a grid, filled from one asynchronous request.
 * onCreateView finds the grid, attaches a QvGridAdapter over an initially empty tile list and
 * starts reqDatas, so no tiles appear until an answer is handled. On status 200, initDescVehicle
 * turns the result into tile texts with truncation and unit suffixes. Any other status shows a tip
 * and builds the eight tiles with titles only. The hosting activity must implement
 * OnFragmentInteractionListener.
 */
package com.melrodor.smartwheelownerpoland.fragment;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.adapter.QvGridAdapter;
import com.melrodor.smartwheelownerpoland.bean.FleetDriveBean;
import com.melrodor.smartwheelownerpoland.bean.QvDriveBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVDriveDataModel;
import com.melrodor.smartwheelownerpoland.model.param.QVDriveDataParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;

import java.util.ArrayList;

public class QVDriveDataFragment extends Fragment {

    /**
     * Tile models for the grid. The list is empty until the first handled answer; after that it
     * holds eight entries indexed 0 to 7.
     */
    private ArrayList<FleetDriveBean> list = new ArrayList<>();

    // fields
    private Context mContext;


    // ui
    private GridView gv_view;
    /**
     * Built in initData before any answer can be handled, so the null check in initDescVehicle
     * only matters if that order changes.
     */
    private QvGridAdapter qvGridAdapter;

    private OnFragmentInteractionListener mListener;

    public QVDriveDataFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_qvdrivedata, container, false);
        // initView must run first, because initData sets the adapter on the grid that initView
        // finds.
        initView(v);
        addListener();
        initData();
        return v;
    }

    private void initView(View v) {
        gv_view = (GridView) v.findViewById(R.id.gv_view);
    }

    private void addListener() {

    }

    private void initData() {
        mContext = getActivity();


        // No placeholder tiles are built before the request, so the grid starts out empty.
        qvGridAdapter = new QvGridAdapter(mContext);
        qvGridAdapter.setData(list);
        gv_view.setAdapter(qvGridAdapter);


        reqDatas();

    }

    /**
     * Called only from onSuccess after its attached check, which the getString and getActivity
     * calls below depend on.
     */
    private void initDescVehicle(QvDriveBean data) {

        list.clear();
        for (int i = 0; i < 8;i++ ){
            FleetDriveBean bean = new FleetDriveBean();
            bean.index = i;
            switch (i){
                case 0:
                    bean.title = getString(R.string.qv_drive_totalmileage);
                    if(data != null){
                        // If the mileage sum has a fraction, the cast to long drops it: 1234.9
                        // shows as "1234".
                        bean.count = String.valueOf((long)data.getRunMileageSum());
                    }
                    break;
                case 1:
                    bean.title = getString(R.string.qv_drive_time);
                    if(data != null){
                        // The time sum is cast to int and formatted by DateUtil.secToHourMins,
                        // with the activity passed as context.
                        bean.count = DateUtil.secToHourMins(getActivity(),(int)data.getRunTimelongSum());
                    }
                    break;
                case 2:
                    bean.title = getString(R.string.qv_utillicationrate);
                    if(data != null){
                        // The cast to int truncates before the percent sign is added: 87.6 becomes
                        // "87%".
                        bean.count = (int)data.getUtilizationRatio() + "%";
                    }
                    break;
                case 3:
                    bean.title = getString(R.string.qv_attendance_rate);
                    if(data != null){
                        // Uses the same truncation as the utilization tile: 95.9 shows as "95%".
                        bean.count = (int)data.getTurnOutForWorkRatio() + "%";
                    }
                    break;
                case 4:
                    bean.title = getString(R.string.fuel_consumption3);
                    if(data != null){
                        // The fuel figures are shown through String.valueOf without rounding. For
                        // tiles 5 to 7 the unit goes into the title.
                        bean.count = String.valueOf(data.getOilConsumeVolumeSum());
                    }
                    break;
                case 5:
                    // The litre unit is appended to the localized title text, not to the count.
                    bean.title = getString(R.string.fuel_per_hundred) + "(L)";
                    if(data != null){
                        bean.count = String.valueOf(data.getOilMileageRate());
                    }
                    break;
                case 6:
                    bean.title = getString(R.string.added_fuel2) + "(L)";
                    if(data != null){
                        bean.count = String.valueOf(data.getOilAddSum());
                    }
                    break;
                case 7:
                    bean.title = getString(R.string.subtract_fuel) + "(L)";
                    if(data != null){
                        bean.count = String.valueOf(data.getOilReduceSum());
                    }
                    break;
            }
            list.add(bean);
        }

        // Asks the grid to redraw after the tile list has been rebuilt.
        if(qvGridAdapter != null)
            qvGridAdapter.notifyDataSetChanged();
    }


    public void reqDatas() {
        // The same day string serves as both bounds of the range, so only today is requested.
        String today = DateUtil.getTodayYearMonthDay();
        MyApplication.liteHttp.executeAsync(new QVDriveDataParam(MyApplication.classCode,today,today)
                .setHttpListener(new HttpListener<QVDriveDataModel>() {
                    @Override
                    public void onSuccess(QVDriveDataModel data, Response<QVDriveDataModel> response) {
                        // An answer that arrives after the fragment has left its activity is
                        // dropped, since the tip and the tile titles need an attached fragment.
                        if(getActivity() == null)
                            return;
                        // A null model leaves the grid untouched. A status other than 200 shows a
                        // tip and replaces any earlier figures with tiles that have titles only.
                        if(data != null) {
                            if (data.status != 200) {
                                Global.messageTip(getActivity(), data.status, Global.message500Type);
                                setUIData(null);
                                return;
                            }

                            setUIData(data.result);
                        }
                    }

                    @Override
                    public void onEnd(Response<QVDriveDataModel> response) {
                        super.onEnd(response);
                        // Logs the request URI and the raw body. The catch keeps any exception
                        // from building those strings inside the callback.
                        try {
                            Logger.e("robin", "QVDriveDataParam Req:" + response.getRequest().createFullUri());
                            Logger.e("robin", "QVDriveDataParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, Response<QVDriveDataModel> response) {
                        super.onFailure(e, response);
                        // The failure is handed to MyHttpExceptHandler with the current activity
                        // and then logged; the grid is not changed.
                        new MyHttpExceptHandler(getActivity()).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }

    private void setUIData(QvDriveBean data) {
        // All tile building happens in initDescVehicle; null data gives tiles with titles only.
        initDescVehicle(data);
    }



    public void onButtonPressed(Uri uri) {
        // Forwards only while attached, since onDetach clears the listener.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws a RuntimeException whose
        // message names that host.
        if (context instanceof QVDriveDataFragment.OnFragmentInteractionListener) {
            mListener = (QVDriveDataFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so that onButtonPressed does nothing after detach.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
