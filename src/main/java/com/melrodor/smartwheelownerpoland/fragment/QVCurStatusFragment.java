/*
 * Shows a grid of eight vehicle-status tiles for today and fills their counts from one
 * asynchronous request. onCreateView finds the grid, builds placeholder tiles that have titles
 * only, attaches a QvGridAdapter over the tile list and then calls reqDatas. When an answer
 * arrives with status 200, the tiles are rebuilt with counts from its result. Any other status
 * shows a tip and rebuilds the tiles without counts. The hosting activity must implement
 * OnFragmentInteractionListener, or attaching the fragment fails.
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
import com.melrodor.smartwheelownerpoland.bean.QvCurStatusBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QVCurStatusModel;
import com.melrodor.smartwheelownerpoland.model.param.QVCurStatusParam;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;

import java.util.ArrayList;

public class QVCurStatusFragment extends Fragment {
    /**
     * Tile models for the grid. initDescVehicle clears this list and refills it on every call with
     * exactly eight entries, indexed 0 to 7.
     */
    private ArrayList<FleetDriveBean> list = new ArrayList<>();

    // fields
    private Context mContext;


    // ui
    private GridView gv_view;
    /**
     * Stays null until initData creates it, which is why initDescVehicle checks it before
     * notifying.
     */
    private QvGridAdapter qvGridAdapter;



    /**
     * Set from the host activity in onAttach and cleared in onDetach, so it is null while the
     * fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    public QVCurStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_qvcurstatus, container, false);
        // Order matters here: initView must find the grid before initData can attach the adapter
        // to it.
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
        // This runs before the adapter exists, so it only fills list with titled placeholder tiles
        // and skips the notify. The grid then shows titles without counts until the answer is
        // handled.
        initDescVehicle(null);
        mContext = getActivity();


        qvGridAdapter = new QvGridAdapter(mContext);
        qvGridAdapter.setData(list);
        gv_view.setAdapter(qvGridAdapter);


        reqDatas();

    }

    private void initDescVehicle(QvCurStatusBean data) {
        // getString needs an attached fragment, so a detached fragment leaves the list as it was.
        if(getActivity() == null)
            return;

        list.clear();
        // The position i fixes both the title and the result getter: 0 is the vehicle total, 1 and
        // 2 are getHeadsSum and getTrailerSum, 3 is getNextCheckSum, and 4 to 7 are the online,
        // static, offline and long-offline sums. With null data, each tile keeps its title and its
        // count is never assigned.
        for (int i = 0; i < 8;i++ ){
            FleetDriveBean bean = new FleetDriveBean();
            bean.index = i;
            switch (i){
                case 0:
                    bean.title = getString(R.string.qv_total_vehicles);
                    if(data != null){
                        bean.count = String.valueOf(data.getVehicleTotal());
                    }
                    break;
                case 1:
                    bean.title = getString(R.string.chetou);
                    if(data != null){
                        bean.count = String.valueOf(data.getHeadsSum());
                    }
                    break;
                case 2:
                    bean.title = getString(R.string.gua_che);
                    if(data != null){
                        bean.count = String.valueOf(data.getTrailerSum());
                    }
                    break;
                case 3:
                    bean.title = getString(R.string.qv_review_expires);
                    if(data != null){
                        bean.count = String.valueOf(data.getNextCheckSum());
                    }
                    break;
                case 4:
                    bean.title = getString(R.string.qv_moving_vehicles);
                    if(data != null){
                        bean.count = String.valueOf(data.getOnLineSum());
                    }
                    break;
                case 5:
                    bean.title = getString(R.string.qv_static_vehicles);
                    if(data != null){
                        bean.count = String.valueOf(data.getStaticSum());
                    }
                    break;
                case 6:
                    bean.title = getString(R.string.qv_offline_vehicles);
                    if(data != null){
                        bean.count = String.valueOf(data.getOffLineSum());
                    }
                    break;
                case 7:
                    bean.title = getString(R.string.qv_longoffline_vehicles);
                    if(data != null){
                        bean.count = String.valueOf(data.getLongOffLineSum());
                    }
                    break;
            }

            list.add(bean);
        }

        // The adapter is null only during the first call from initData. Later calls ask the grid
        // to redraw the rebuilt tiles.
        if(qvGridAdapter != null)
            qvGridAdapter.notifyDataSetChanged();
    }


    public void reqDatas() {
        // The same day string is sent as both bounds of the range, so the query covers today only.
        String today = DateUtil.getTodayYearMonthDay();
        MyApplication.liteHttp.executeAsync(new QVCurStatusParam(MyApplication.classCode,today,today)
                .setHttpListener(new HttpListener<QVCurStatusModel>() {
                    @Override
                    public void onSuccess(QVCurStatusModel data, Response<QVCurStatusModel> response) {
                        // An answer that arrives after the fragment has left its activity is
                        // dropped, since the tip needs an attached fragment.
                        if(getActivity() == null)
                            return;
                        // A null model changes nothing on screen. Any status other than 200 shows
                        // a tip and resets the tiles to titles without counts, so numbers from an
                        // earlier answer do not stay visible.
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
                    public void onEnd(Response<QVCurStatusModel> response) {
                        super.onEnd(response);
                        // Logs the full request URI and the raw body. The catch keeps any
                        // exception raised while building either string inside this callback.
                        try {
                            Logger.e("robin", "QVCurStatusParam Req:" + response.getRequest().createFullUri());
                            Logger.e("robin", "QVCurStatusParam Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, Response<QVCurStatusModel> response) {
                        super.onFailure(e, response);
                        // The error goes to MyHttpExceptHandler with the current activity before
                        // its message is logged. The tiles are left as they were.
                        new MyHttpExceptHandler(getActivity()).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }

    private void setUIData(QvCurStatusBean data) {
        // Tile rebuilding lives in initDescVehicle; null data there yields tiles with titles only.
        initDescVehicle(data);
    }


    public void onButtonPressed(Uri uri) {
        // Forwards only while the fragment is attached, so calls after onDetach are dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attachment fail with a
        // RuntimeException whose message names that context.
        if (context instanceof QVCurStatusFragment.OnFragmentInteractionListener) {
            mListener = (QVCurStatusFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity so that onButtonPressed cannot reach it after
        // detach.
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
