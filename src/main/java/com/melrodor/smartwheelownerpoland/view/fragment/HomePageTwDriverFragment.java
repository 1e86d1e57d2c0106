/*
 * Builds a driver's home screen: a grid of function shortcuts taken from the app's menu codes, a
 * driver and vehicle header, one day's mileage, fuel and wheel-utilisation figures, and a pie
 * chart of alarm categories. onCreateView binds the views, sets up the chart with default slices,
 * then initData starts the driver-info request and fills the grid. When driver info arrives, the
 * first vehicle becomes the query key (mPidType/mPidValue) and reqHomeDatas fetches figures, which
 * generalUIData writes to the views before rebuilding the pie through setPieData. reqMsgCountInfo
 * puts an alarm badge on a grid item, and the vehicle picker in onClick changes mPidValue and
 * fetches the figures again. The host activity must implement OnFragmentInteractionListener,
 * otherwise onAttach throws.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.litesuits.http.exception.HttpClientException;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.AlertMsgListActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.MyWebViewActivity;
import com.melrodor.smartwheelownerpoland.activity.RankHomeActivity;
import com.melrodor.smartwheelownerpoland.activity.ReduceFuelMonitorActivity;
import com.melrodor.smartwheelownerpoland.activity.TwTirePressureActivity;
import com.melrodor.smartwheelownerpoland.activity.WheelListActivity;
import com.melrodor.smartwheelownerpoland.adapter.HomeFuncsNewAdapter;
import com.melrodor.smartwheelownerpoland.bean.DriverInfoBean;
import com.melrodor.smartwheelownerpoland.bean.HomeFunctionBean;
import com.melrodor.smartwheelownerpoland.bean.HomeTwBean;
import com.melrodor.smartwheelownerpoland.bean.MsgCountInfoBean;
import com.melrodor.smartwheelownerpoland.bean.PieAlarmBean;
import com.melrodor.smartwheelownerpoland.bean.RunStateTypeBean;
import com.melrodor.smartwheelownerpoland.bean.TwHomePageBean;
import com.melrodor.smartwheelownerpoland.bean.VehicleListBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.DriverInfoModel;
import com.melrodor.smartwheelownerpoland.model.GetTwHomePageModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.model.MsgCountInfoModel;
import com.melrodor.smartwheelownerpoland.model.param.GetDriverInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.GetMsgCountInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.GetTwHomePageParam;
import com.melrodor.smartwheelownerpoland.sort.PieStateComparator;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 司机身份首页
 */
public class HomePageTwDriverFragment extends Fragment implements View.OnClickListener{

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Host callback: set in onAttach, cleared in onDetach, and used by onButtonPressed only while
     * it is non-null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * One dialog shared by reqDriverInfo and reqHomeDatas; it is created lazily in their onStart
     * and dismissed in their onEnd and in onDestroyView.
     */
    private LoadingDialog loadingDialog;

    private GridView gv_hp_tw;      //功能跳转
    private HomeFuncsNewAdapter homeFuncsAdapter;
    private ArrayList<HomeFunctionBean> funcList = new ArrayList<>();
    /**
     * Grid entries built in initData and handed to the adapter; reqMsgCountInfo later edits the
     * alarm entry in it and calls notifyDataSetChanged.
     */
    private ArrayList<HomeTwBean> funcNewList = new ArrayList<>();
    private String mLpn = "";
    private Random random;

    private PieChart piechart_tw;       //饼图

    private TextView tv_fuel_per_hundred_tw;        //百公里油耗
    private TextView tv_fuel_total;                 //油耗总量
    private TextView tv_total_mileage_tw;           //总里程
    private TextView tv_exception_mileage_tw;       //异常里程
    private TextView tv_load_weight_tw;             //今日载重

    private TextView tv_driver_car_info;

    /**
     * Query key for the home-page request: both stay empty until driver info succeeds, which sets
     * the type to "1" and the value to the first vehicle's id; the vehicle picker replaces only
     * the value.
     */
    private String mPidType = "";
    private String mPidValue = "";

    /**
     * Both are set to today's date in initData, so every home-page request covers a single day.
     */
    private String beginTime;
    private String endTime;

    private TextView tw_hole_date;                      //时段

    private TextView tv_twhp_car_son_percent;
    private TextView hp_soncar_value;
    private TextView tv_twhp_car_head_percent;
    private TextView hp_head_value;

    private TextView hp_head_value_sum;
    private TextView hp_soncar_value_sum;
    private TextView hp_head_fenge;
    private TextView hp_soncar_fenge;
    /**
     * Driver name as shown in the header, replaced by "--" when blank; the vehicle picker reuses
     * it to rebuild the header text.
     */
    private String mDriverName = "";
    /**
     * Null until driver info succeeds; onClick checks for null before offering a choice, and the
     * picker's index points into this list.
     */
    private List<VehicleListBean> mVehicleList;
    private ImageView img_vehicle_choose;

    public HomePageTwDriverFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that puts both strings into the arguments bundle, where the framework keeps them
     * across fragment recreation and onCreate can read them back.
     */
    public static HomePageTwDriverFragment newInstance(String param1, String param2) {
        HomePageTwDriverFragment fragment = new HomePageTwDriverFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initView must run first because initData and setListener use the views it looks up, and
        // initPieChart sets piechart_tw before any request result can reach setPieData.
        View view = inflater.inflate(R.layout.fragment_home_page_tw_driver, container, false);
        initView(view);
        initPieChart(view);
        initData();
        setListener();

        return view;
    }

    /**
     * Looks up every view by id into its field; any method that touches these fields depends on
     * this having run.
     */
    private void initView(View view){
        img_vehicle_choose = view.findViewById(R.id.img_vehicle_choose);

        tv_driver_car_info = view.findViewById(R.id.tv_driver_car_info);

        gv_hp_tw = view.findViewById(R.id.gv_hp_tw);

        tw_hole_date = view.findViewById(R.id.tw_hole_date);

        tv_twhp_car_head_percent = view.findViewById(R.id.tv_twhp_car_head_percent);
        hp_head_value = view.findViewById(R.id.hp_head_value);

        tv_twhp_car_son_percent = view.findViewById(R.id.tv_twhp_car_son_percent);
        hp_soncar_value = view.findViewById(R.id.hp_soncar_value);

        tv_fuel_per_hundred_tw = view.findViewById(R.id.tv_fuel_per_hundred_tw);
        tv_fuel_total = view.findViewById(R.id.tv_fuel_total);
        tv_total_mileage_tw = view.findViewById(R.id.tv_total_mileage_tw);
        tv_exception_mileage_tw = view.findViewById(R.id.tv_exception_mileage_tw);
        tv_load_weight_tw = view.findViewById(R.id.tv_load_weight_tw);

        hp_head_value_sum = view.findViewById(R.id.hp_head_value_sum);
        hp_soncar_value_sum = view.findViewById(R.id.hp_soncar_value_sum);
        hp_head_fenge = view.findViewById(R.id.hp_head_fenge);
        hp_soncar_fenge = view.findViewById(R.id.hp_soncar_fenge);

    }

    /**
     * Starts the driver-info request before anything else, then sets the date range and builds the
     * grid from MyApplication.codes2.
     */
    private void initData() {
        reqDriverInfo();
        if (random == null) {
            random = new Random(10);
        }
        // Begin and end are the same day, and tw_hole_date shows only the begin date.
        beginTime = DateUtil.getTodayYearMonthDay();
        endTime = DateUtil.getTodayYearMonthDay();

        String lpnInfo = getString(R.string.tw_fleet_vin_date, getString(R.string.all2), getString(R.string.all2), beginTime + "~" + endTime);
        tw_hole_date.setText(beginTime);

        homeFuncsAdapter = new HomeFuncsNewAdapter(getActivity());

        gv_hp_tw.setAdapter(homeFuncsAdapter);

        //构建简单功能列表
        funcList.clear();
        funcNewList.clear();
        // The grid gets data, and the message count is requested, only when codes2 is non-empty;
        // otherwise the adapter is left without data.
        if (MyApplication.codes2.size() > 0) {
            for (int i = 0; i < MyApplication.codes2.size(); i++) {
                // Only the first group whose code is "TWGC_HOME_DRIVER" is used, since the break
                // after its children stops the search.
                if ("TWGC_HOME_DRIVER".equals(MyApplication.codes2.get(i).code)) {
                    for (int j = 0; j < MyApplication.codes2.get(i).childs.size(); j++) {
                        MenuChild m = MyApplication.codes2.get(i).childs.get(j);

                        // Each child menu item becomes one grid entry, in the order given, with
                        // the same name stored as both name and nameTw.
                        HomeTwBean homeBean = new HomeTwBean();
                        homeBean.setCode(m.code);
                        homeBean.setName(m.name);
                        homeBean.setNameTw(m.name);

                        if (m.code.equals("TWGC_HOME_TASK_D") || m.code.equals("TWGC_HOME_DATAINPUT_D") || m.code.equals("TWGC_HOME_RENT_D")
                                || m.code.equals("TWGC_HOME_BILL_D") || m.code.equals("TWGC_HOME_ALARM_D") || m.code.equals("TWGC_HOME_EXCEPTION_D")
                                || m.code.equals("TWGC_HOME_TIREPRESSURE_D") || m.code.equals("TWGC_HOME_RANK_D") || m.code.equals("TWGC_HOME_WARN_D")){
                        }

                        homeBean.setIconPath(m.iconPath);
                        // moduleFlag must be a decimal integer string; Integer.parseInt throws
                        // NumberFormatException on anything else, including null.
                        homeBean.setModuleFlag(Integer.parseInt(m.moduleFlag));
                        homeBean.setPagePath(m.pagePath);

                        funcNewList.add(homeBean);

                    }

                    break;
                }
            }
            // Runs even when no group matched, in which case the adapter gets an empty list.
            homeFuncsAdapter.setData(funcNewList);

            // Requested after the list is built so that the response can find the alarm entry in
            // funcNewList.
            reqMsgCountInfo();
        }

        // Chooses a destination per tapped item: moduleFlag 2 opens its pagePath in a web view,
        // and otherwise the code decides; for example, code TWGC_HOME_RANK_D with flag 1 opens
        // RankHomeActivity.
        gv_hp_tw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeTwBean func = homeFuncsAdapter.getItem(position);
                String ncode = func.getCode();
                int moduleFlag = func.getModuleFlag();
                Intent intent = null;
                // 2 - H5 page
                if (moduleFlag == 2) {
                    // The web intent is used only when pagePath is non-empty, so a flag-2 item
                    // without a path falls through to the toast below.
                    Intent webIntent = new Intent(getActivity(), MyWebViewActivity.class);
                    webIntent.putExtra("Url", func.getPagePath());
                    webIntent.putExtra("name", func.getName());
                    if (!StringUtil.isAnyEmpty(func.getPagePath())) {
                        intent = webIntent;
                    }
                } else if ("TWGC_HOME_ALARM_D".equals(ncode)) {
                    // Only three codes lead to a screen: the alarm list, tire pressure and rank;
                    // the other branches leave intent null.
                    intent = new Intent(getActivity(), AlertMsgListActivity.class);
                } else if ("TWGC_HOME_WARN_D".equals(ncode)) {


                } else if ("TWGC_HOME_EXCEPTION_D".equals(ncode)) {

                } else if ("TWGC_HOME_TIREPRESSURE_D".equals(ncode)) {
                    //胎压
                    intent = new Intent(getActivity(), TwTirePressureActivity.class);
                } else if ("TWGC_HOME_TASK_D".equals(ncode)) {
                } else if ("TWGC_HOME_COST_D".equals(ncode)) {
                } else if ("TWGC_HOME_DATA_D".equals(ncode)) {
                } else if ("TWGC_HOME_RANK_D".equals(ncode)) {                      //排名
                    intent = new Intent(getActivity(), RankHomeActivity.class);
                } else if ("TWGC_HOME_STORE_D".equals(ncode)) {                     //库存
                } else if ("TWGC_HOME_SIGN_D".equals(ncode)) {                      //签到
                } else if ("TWGC_HOME_REPAIR_D".equals(ncode)) {
                } else if ("TWGC_HOME_DATAINPUT_D".equals(ncode)) {

                } else if ("TWGC_HOME_ABRASION_D".equals(ncode)) {                              //胎面
                } else if ("TWGC_HOME_RENT_D".equals(ncode)) {

                } else if ("TWGC_HOME_BILL_D".equals(ncode)) {
                }


                // Any item without a destination, including an empty-path web item, shows its
                // nameTw followed by the tw_is_developing text and opens nothing.
                if (intent == null) {
                    ToastUtil.showShortToast(homeFuncsAdapter.getItem(position).getNameTw() + getString(R.string.tw_is_developing));
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Both the header text and the chooser icon route to onClick, which opens the vehicle picker.
     */
    private void setListener(){
        tv_driver_car_info.setOnClickListener(this);
        img_vehicle_choose.setOnClickListener(this);
    }

    /**
     * Maps a tapped slice to a screen by the index that generalUIData gave its PieAlarmBean: 0, 1,
     * 6 and 7 open WheelListActivity, 2 and 4 show a not-open toast, 3 opens
     * ReduceFuelMonitorActivity and 5 opens a web view.
     */
    private OnChartValueSelectedListener onChartValueSelectedListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            // The cast holds because setPieData attaches a PieAlarmBean as the data of every
            // entry.
            PieAlarmBean eBean = (PieAlarmBean) e.getData();
            Intent intent = new Intent();

            switch (eBean.index) {
                case 0:             //泄漏次数
                case 1:
                case 6:
                case 7:
                    intent.setClass(getActivity(), WheelListActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case 2:             //酒醉异常
                case 4:             //超长驾驶 暂无
                    ToastUtil.showShortToastCenter(getString(R.string.function_not_open));
                    break;
                case 3:             //快速减油
                    intent.setClass(getActivity(), ReduceFuelMonitorActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case 5:             //制动鼓高温
                    // The web view is given a relative page path and a title string for the drum
                    // brake list.
                    intent.setClass(getActivity(), MyWebViewActivity.class);
                    //组装url
                    intent.putExtra("Url", "groupapp/wap/views/brakedrumlist.jsp?");
                    //name这里是WebView的标题名称
                    intent.putExtra("name", getString(R.string.drum_brake_monitor));
                    getActivity().startActivity(intent);
                    break;
                // Any index outside 0 to 7 shows the bean's toString as a centred toast.
                default:
                    ToastUtil.showShortToastCenter(e.getData().toString());
                    break;
            }

        }

        // Clearing the selection has no effect.
        @Override
        public void onNothingSelected() {

        }
    };

    /**
     * Configures a ring-shaped pie with a white hole, no description, legend or rotation, and
     * labels drawn on the slices; it fills the chart with default slices so something shows before
     * any data arrives.
     */
    private void initPieChart(View view) {
        piechart_tw = view.findViewById(R.id.piechart_tw);

        piechart_tw.setUsePercentValues(true);
        piechart_tw.setDrawEntryLabels(true);

        piechart_tw.getDescription().setEnabled(false);
        piechart_tw.setExtraOffsets(5, 10, 5, 5);

        piechart_tw.setDrawHoleEnabled(true);
        piechart_tw.setHoleColor(Color.WHITE);

        piechart_tw.setTransparentCircleColor(Color.WHITE);
        piechart_tw.setTransparentCircleAlpha(110);

        // The hole takes 68% of the radius and the translucent ring ends at 71%, leaving a thin
        // band between the hole and the coloured slices.
        piechart_tw.setHoleRadius(68f);
        piechart_tw.setTransparentCircleRadius(71f);

        piechart_tw.setDrawCenterText(true);

        // In the library's angles -90 equals 270 degrees, so the first slice starts at the top of
        // the circle.
        piechart_tw.setRotationAngle(-90);
        piechart_tw.setHighlightPerTapEnabled(true);

        // With rotation and drag deceleration off, a touch only selects a slice and never spins
        // the chart.
        piechart_tw.setDragDecelerationEnabled(false);
        piechart_tw.setRotationEnabled(false);

        Legend l = piechart_tw.getLegend();
        // The legend is hidden because each slice carries its own label.
        l.setEnabled(false);

        // entry label styling
        piechart_tw.setEntryLabelColor(Color.BLACK);
        piechart_tw.setEntryLabelTextSize(12f);

        piechart_tw.setDrawCenterText(true);

        // Null makes setPieData fall back to Global.getPieAlarmList.
        setPieData(null);

        // Registered last, so tapping a slice drives onChartValueSelectedListener.
        piechart_tw.setOnChartValueSelectedListener(onChartValueSelectedListener);
    }

    /**
     * Turns a list of alarm beans into one equal slice each, carrying the bean as entry data, then
     * replaces the chart's data and redraws.
     */
    private void setPieData(List<PieAlarmBean> values) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // A null list means the defaults from Global, which is how initPieChart fills the chart
        // before the home data arrives.
        if (values == null) {
            values = Global.getPieAlarmList(MyApplication.getAppContext());
        }
        for (int i = 0; i < values.size(); i++) {
            PieAlarmBean pieBean = values.get(i);

            // Every slice gets the same weight of 12.5, so slice size never reflects the data;
            // eight slices add up to 100, each taking 45 degrees, and the bean's pieShowValue is
            // attached separately.
            PieEntry pieEntry = new PieEntry(12.5f, pieBean.partyName);
            pieEntry.setShowValue(pieBean.pieShowValue);
            pieEntry.setData(pieBean);
            entries.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // The data set takes colours by entry position, cycling through these eight; a ninth slice
        // would reuse the first colour, and since the list is sorted first, a colour follows a
        // slice's sorted position rather than its category.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(getResources().getColor(R.color.tw_hp_color_1));
        colors.add(getResources().getColor(R.color.tw_hp_color_2));
        colors.add(getResources().getColor(R.color.tw_hp_color_3));
        colors.add(getResources().getColor(R.color.tw_hp_color_4));
        colors.add(getResources().getColor(R.color.tw_hp_color_5));
        colors.add(getResources().getColor(R.color.tw_hp_color_6));
        colors.add(getResources().getColor(R.color.tw_hp_color_7));
        colors.add(getResources().getColor(R.color.tw_hp_color_8));

        dataSet.setColors(colors);

        dataSet.setDrawShowValues(true);
        dataSet.setDrawValues(true);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(piechart_tw));
        data.setValueTextSize(Utils.convertDpToPixel(8));
        data.setValueTextColor(Color.BLACK);
        piechart_tw.setData(data);

        // undo all highlights
        piechart_tw.highlightValues(null);

        // Forces a redraw so the new data and cleared highlights show at once.
        piechart_tw.invalidate();
    }

    /**
     * Forwards the uri to the host only while attached, since mListener is null before onAttach
     * and after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host must implement OnFragmentInteractionListener; any other context causes a
     * RuntimeException that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Dropping the reference stops onButtonPressed from calling a detached host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Dismisses the shared dialog before the view goes, so it is not left showing over a destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    //网络请求   首页接口 每日  beginTime  endTime一样
    private void reqHomeDatas() {
        // Built from the current key and dates; it is called after driver info loads and again
        // from the vehicle picker, which changes only mPidValue.
        GetTwHomePageParam param = new GetTwHomePageParam(mPidType, mPidValue, beginTime, endTime);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<GetTwHomePageModel>() {
            @Override
            public void onStart(AbstractRequest<GetTwHomePageModel> request) {
                super.onStart(request);
                // The dialog is created on first use; the try/catch keeps a failure to show it
                // from stopping the request.
                try {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getActivity(), R.string.data_loading, true);
                    }
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(GetTwHomePageModel result, Response<GetTwHomePageModel> response) {
                super.onSuccess(result, response);
                // Results that arrive after the fragment is no longer added are dropped, because
                // generalUIData needs getString and getResources.
                if (!isAdded()) return;
                // Only status 200 with a non-null result updates the screen; anything else leaves
                // the previous figures and chart in place.
                if (result.result == null || result.status != 200) {
                    return;
                }
                TwHomePageBean twHomePageBean = result.result;

                if (twHomePageBean != null){
                    generalUIData(twHomePageBean);
                }

            }

            // A failure here only calls super, so the user sees no message and the old figures
            // stay.
            @Override
            public void onFailure(HttpException e, Response<GetTwHomePageModel> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<GetTwHomePageModel> response) {
                super.onEnd(response);

                // Logging is wrapped because building the full uri can throw, and a logging error
                // must not stop the dismiss below.
                try {
                    Logger.e("tony", "twHomepage Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "twHomepage Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // onEnd runs after both success and failure, so the dialog is closed either way.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }));
    }

    /**
     * Writes the day's figures into the text views, colours each wheel utilisation by a 10%
     * threshold, then builds the alarm slice list, sorts it and hands it to setPieData.
     */
    @SuppressLint("DefaultLocale")
    private void generalUIData(TwHomePageBean homePageBean){
        // Values are shown exactly as they come from the bean, with a unit suffix; load weight is
        // always the "-- T" placeholder.
        tv_exception_mileage_tw.setText(homePageBean.getAbnormalMileage() + " KM");
        tv_total_mileage_tw.setText(homePageBean.getRunMileageSum() + " KM");
        tv_load_weight_tw.setText("-- T");
        tv_fuel_per_hundred_tw.setText(homePageBean.getOilMileageRate() + " L/100 KM");
        tv_fuel_total.setText(homePageBean.getOilConsumeVolumeSum() + " L");

        //头车轮位
        float headPercent = homePageBean.getHeadstockUtilization() * 100;
        // The utilisation times 100 is shown as a percent, e.g. 0.085 becomes 8.5, which is below
        // 10 and turns the percent, count and separator red, while 0.1 gives 10.0 and stays green.
        tv_twhp_car_head_percent.setText(headPercent + "%");
        String carHeadPercent = Global.setScale(1, headPercent);
        tv_twhp_car_head_percent.setText(carHeadPercent + "%");

        //头车  颜色 10% 大于< 变化
        if (headPercent < 10) {
            tv_twhp_car_head_percent.setTextColor(getResources().getColor(R.color.tw_hp_red));
            hp_head_value.setTextColor(getResources().getColor(R.color.tw_hp_red));
            hp_head_fenge.setTextColor(getResources().getColor(R.color.tw_hp_red));
        } else {
            tv_twhp_car_head_percent.setTextColor(getResources().getColor(R.color.tw_hp_green));
            hp_head_value.setTextColor(getResources().getColor(R.color.tw_hp_green));
            hp_head_fenge.setTextColor(getResources().getColor(R.color.tw_hp_green));
        }
        // Appending "" makes setText get a String; a bare int would be read as a resource id.
        hp_head_value.setText(homePageBean.getNumHeadstock() + "");
        hp_head_value_sum.setText(homePageBean.getCountHeadstock() + "");                //头车车轮总数

        //挂车车轮
        float soncarPercent = homePageBean.getTrailerUtilization() * 100;
        // The trailer figures follow the same rule as the head: times 100, then red below 10 and
        // green otherwise.
        tv_twhp_car_son_percent.setText(soncarPercent + "%");
        String sonCarPercent = Global.setScale(1, soncarPercent);
        tv_twhp_car_son_percent.setText(sonCarPercent + "%");

        //挂车  颜色 10% 大于< 变化
        if (soncarPercent < 10) {
            tv_twhp_car_son_percent.setTextColor(getResources().getColor(R.color.tw_hp_red));
            hp_soncar_value.setTextColor(getResources().getColor(R.color.tw_hp_red));
            hp_soncar_fenge.setTextColor(getResources().getColor(R.color.tw_hp_red));

        } else {
            tv_twhp_car_son_percent.setTextColor(getResources().getColor(R.color.tw_hp_green));
            hp_soncar_value.setTextColor(getResources().getColor(R.color.tw_hp_green));
            hp_soncar_fenge.setTextColor(getResources().getColor(R.color.tw_hp_green));
        }

        // Converted to String for the same reason as the head count.
        hp_soncar_value.setText(homePageBean.getNumTrailer() + "");
        hp_soncar_value_sum.setText(homePageBean.getCountTrailer() + "");    //挂车车轮总数

        //遍历取值

        List<PieAlarmBean> list = new ArrayList<>();

        // The leak slice is always added, with index 0 and its count followed by the ci text as
        // the shown value.
        PieAlarmBean pieBeanLeak = new PieAlarmBean();
        pieBeanLeak.idName = "PIE_LEAK";
        pieBeanLeak.index = 0;
        pieBeanLeak.partyName = getString(R.string.leakage2);
        pieBeanLeak.pieShowValue = homePageBean.getCountWarningStatusNum() + getString(R.string.ci) ;
        list.add(pieBeanLeak);

        // Only run-state types 4, 5 and 6 add slices, mapped to indexes 7, 1 and 6; other types
        // are skipped, and a repeated type adds a repeated slice.
        List<RunStateTypeBean> typeBeanList = homePageBean.getRunstateTypeMileageList();
        for (int i = 0; i < typeBeanList.size(); i++){
            RunStateTypeBean typeBean = typeBeanList.get(i);
            switch (typeBean.getRunstateTypeId()){
                case 4:     //胎温高温
                    PieAlarmBean pieAlarmBeanTiretemp = new PieAlarmBean();
                    pieAlarmBeanTiretemp.idName = "PIE_H_TEMP";
                    pieAlarmBeanTiretemp.index = 7;
                    pieAlarmBeanTiretemp.partyName = getString(R.string.tire_high_temperature);
                    pieAlarmBeanTiretemp.pieShowValue = typeBean.getRunMileageRate();
                    list.add(pieAlarmBeanTiretemp);
                    break;
                case 5:     //胎压高压
                    PieAlarmBean pieAlarmBeanTirehigh = new PieAlarmBean();
                    pieAlarmBeanTirehigh.idName = "PIE_H_PRESSURE";
                    pieAlarmBeanTirehigh.index = 1;
                    pieAlarmBeanTirehigh.partyName = getString(R.string.tire_high_press);
                    pieAlarmBeanTirehigh.pieShowValue = typeBean.getRunMileageRate();
                    list.add(pieAlarmBeanTirehigh);
                    break;
                case 6:     //胎压低压
                    PieAlarmBean pieAlarmBeanTireloser = new PieAlarmBean();
                    pieAlarmBeanTireloser.idName = "PIE_L_PRESSURE";
                    pieAlarmBeanTireloser.index = 6;
                    pieAlarmBeanTireloser.partyName = getString(R.string.tire_low_press);
                    pieAlarmBeanTireloser.pieShowValue = typeBean.getRunMileageRate();
                    list.add(pieAlarmBeanTireloser);
                    break;
                    default:

                    break;
            }
        }

        // The drum, long-driving, quick-fuel-reduce and alcohol slices are always added, so the
        // list holds five fixed slices plus one per matching run-state entry, which is eight when
        // each of types 4, 5 and 6 appears once.
        PieAlarmBean pieAlarmBeanDrumHigh = new PieAlarmBean();
        pieAlarmBeanDrumHigh.idName = "PIE_DRUM_H_TEMP";
        pieAlarmBeanDrumHigh.index = 5;
        pieAlarmBeanDrumHigh.partyName = getString(R.string.tw_drum_h_temp);
        pieAlarmBeanDrumHigh.pieShowValue = homePageBean.getDrumStatusMileage();
        list.add(pieAlarmBeanDrumHigh);

        PieAlarmBean pieAlarmDrivertime = new PieAlarmBean();
        pieAlarmDrivertime.idName = "PIE_RUN_TIME_LONG";
        pieAlarmDrivertime.index = 4;
        pieAlarmDrivertime.partyName = getString(R.string.tw_drive_long_time);
        pieAlarmDrivertime.pieShowValue = homePageBean.getRunTimelongSum() + "h";
        list.add(pieAlarmDrivertime);

        PieAlarmBean pieAlarmReduceOil = new PieAlarmBean();
        pieAlarmReduceOil.idName = "PIE_QUICK_REDUCE_OIL";
        pieAlarmReduceOil.index = 3;
        pieAlarmReduceOil.partyName = getString(R.string.subtract_fuel);
        pieAlarmReduceOil.pieShowValue = homePageBean.getOilReduceSum() + "L";
        list.add(pieAlarmReduceOil);


        PieAlarmBean pieAlarmBeanDrunk = new PieAlarmBean();
        pieAlarmBeanDrunk.idName = "PIE_ALCOHOL_ALARM";
        pieAlarmBeanDrunk.index = 2;
        pieAlarmBeanDrunk.partyName = getString(R.string.tw_alcohol_abnormal);
        pieAlarmBeanDrunk.pieShowValue = "--%";
        // The alcohol slice always shows "--%" because the bean provides no value for it.
        list.add(pieAlarmBeanDrunk);

        // PieStateComparator sets the slice order, and through it the colour each slice gets in
        // setPieData.
        Collections.sort(list, new PieStateComparator());
        setPieData(list);



    }

    //司机信息
    private void reqDriverInfo() {
        // Looks up the driver by MyApplication.accountId; its success handler is what starts the
        // first home-page request.
        GetDriverInfoParam param = new GetDriverInfoParam(MyApplication.accountId);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<DriverInfoModel>() {
            @Override
            public void onStart(AbstractRequest<DriverInfoModel> request) {
                super.onStart(request);
                // Same lazy creation and guarded show as in reqHomeDatas, sharing the one dialog.
                try {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getActivity(), R.string.data_loading, true);
                    }
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(DriverInfoModel result, Response<DriverInfoModel> response) {
                if (result != null) {
                    Log.e("tony", response.getRawString());

                    if (result.status == 200 && result.result != null) {
                        DriverInfoBean data = result.result;
                        if (data != null) {
                            // Builds the header as name, then ", head plate", then " ~ trailer
                            // plate", each plate added only if non-empty; a blank name with head H
                            // and trailer T gives "--, H ~ T".
                            mDriverName = data.getDriverName();
                            mVehicleList = data.getVehicleList();
                            if (StringUtil.isAnyEmpty(mDriverName)){
                                mDriverName = "--";
                            }
                            StringBuffer lpnBuffer = new StringBuffer();
                            lpnBuffer.append(mDriverName);
                            // Only with at least one vehicle does the first one become the query
                            // target and home data get requested; with none, the pie keeps its
                            // defaults and the icon's visibility is not changed.
                            if (mVehicleList != null && mVehicleList.size() > 0){
                                if (!StringUtil.isAnyEmpty(mVehicleList.get(0).getHeadLpn())){
                                    lpnBuffer.append(", " + mVehicleList.get(0).getHeadLpn());
                                }
                                if (!StringUtil.isAnyEmpty(mVehicleList.get(0).getTrailerLpn())){
                                    lpnBuffer.append(" ~ " + mVehicleList.get(0).getTrailerLpn());
                                }

                                // Type "1" is paired with a vehicle id as the value; the picker
                                // later changes only the value.
                                mPidType = "1";
                                mPidValue = mVehicleList.get(0).getVehicleId() + "";
                                reqHomeDatas();
                                // The chooser icon is shown only when there is more than one
                                // vehicle to pick from.
                                if (mVehicleList.size() > 1){
                                    img_vehicle_choose.setVisibility(View.VISIBLE);
                                } else {
                                    img_vehicle_choose.setVisibility(View.INVISIBLE);
                                }
                            }
                            tv_driver_car_info.setText(lpnBuffer.toString());
                        }

                    } else {
                        // A non-200 status is passed to Global.messageTip, while a null result
                        // shows the service-data toast.
                        Global.messageTip(getActivity(), result.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.service_data_exception, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<DriverInfoModel> response) {
                super.onFailure(e, response);
                // Failures go through MyHttpExceptHandler and also show the service-data toast.
                MyHttpExceptHandler myHttpExceptHandler = new MyHttpExceptHandler(getActivity());
                myHttpExceptHandler.handleException(e);

                Log.e("HttpException:", e.getMessage());
                ToastUtil.showShortToast(getString(R.string.service_data_exception));
            }

            @Override
            public void onEnd(Response<DriverInfoModel> response) {
                super.onEnd(response);
                // Only HttpClientException is caught around the logging.
                try {
                    Logger.e("tony", "GetDriverInfoParam-REQ:" + response.getRequest().createFullUri());
                    Logger.e("tony", "GetDriverInfoParam-RESULT:" + response.getRawString());
                } catch (HttpClientException e) {
                    e.printStackTrace();
                }

                // The dismiss is guarded because the activity behind the dialog may already be
                // gone.
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    /**
     * Fetches message counts without showing the loading dialog, and uses the first returned bean
     * only to set the alarm badge in the grid.
     */
    private void reqMsgCountInfo() {
        GetMsgCountInfoParam param = new GetMsgCountInfoParam(-1);
        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<MsgCountInfoModel>() {
            @Override
            public void onStart(AbstractRequest<MsgCountInfoModel> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(MsgCountInfoModel result, Response<MsgCountInfoModel> response) {
                super.onSuccess(result, response);
                if (result != null && result.status == 200) {
                    List<MsgCountInfoBean> msgList = result.result;
                    if (msgList != null && msgList.size() > 0) {
                        // Sets the first bean's urgent alarm count as the badge on the
                        // TWGC_HOME_ALARM_D entry, stops at the first match, and changes nothing
                        // if there is no such entry.
                        MsgCountInfoBean msgBean = msgList.get(0);

                        //更新未读消息
                        for (int i = 0; i < funcNewList.size(); i++) {
                            HomeTwBean func = funcNewList.get(i);
                            if (func.getCode().equals("TWGC_HOME_ALARM_D")) {
                                func.setAlertCount(msgBean.getUrgencyAlarmCou());
                                funcNewList.set(i, func);
                                homeFuncsAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }

            // A failure is only logged, so the badge keeps its previous value.
            @Override
            public void onFailure(HttpException e, Response<MsgCountInfoModel> response) {
                super.onFailure(e, response);
                Logger.e("tony", "GetMsgCountInfoParam:" + e.toString());
            }

            @Override
            public void onEnd(Response<MsgCountInfoModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("tony", "GetMsgCountInfoParam Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "GetMsgCountInfoParam Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * The header text and the chooser icon both open the same vehicle picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_driver_car_info:
            case R.id.img_vehicle_choose:
                // nothing to choose until the vehicle list has loaded
                if (mVehicleList == null) {
                    break;
                }
                // One label per vehicle, "head" or "head ~ trailer" when a trailer plate exists;
                // an empty list gives a dialog with no items.
                String[] lpnsArr = new String[mVehicleList.size()];

                for (int i = 0; i < mVehicleList.size(); i++){
                    String trailerLpn = mVehicleList.get(i).getTrailerLpn();
                    String slash = "";
                    if (StringUtil.isAnyEmpty(trailerLpn)){
                        slash = "";
                    } else {
                        slash = " ~ " + trailerLpn;
                    }
                    lpnsArr[i] = mVehicleList.get(i).getHeadLpn() + slash;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.select_vehicle);
                builder.setItems(lpnsArr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes mVehicleList in the same order as lpnsArr; only mPidValue
                        // changes, so the type set after driver info is kept, and today's data is
                        // fetched again.
                        mPidValue = String.valueOf(mVehicleList.get(which).getVehicleId());
                        reqHomeDatas();

                        // Rebuilds the header in the same format as reqDriverInfo, but for the
                        // chosen vehicle.
                        StringBuffer lpnBuffer = new StringBuffer();
                        lpnBuffer.append(mDriverName);
                        // Plates are read only while which is within the list's bounds, otherwise
                        // the header shows the name alone.
                        if (mVehicleList != null && mVehicleList.size() > which){
                            if (!StringUtil.isAnyEmpty(mVehicleList.get(which).getHeadLpn())){
                                lpnBuffer.append(", " + mVehicleList.get(which).getHeadLpn());
                            }
                            if (!StringUtil.isAnyEmpty(mVehicleList.get(which).getTrailerLpn())){
                                lpnBuffer.append(" ~ " + mVehicleList.get(which).getTrailerLpn());
                            }
                        }
                        tv_driver_car_info.setText(lpnBuffer.toString());
                    }
                });
                builder.show();
                break;
        }
    }
}
