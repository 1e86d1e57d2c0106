/*
 * Drives a fleet home screen: an image banner, a grid of function entries built from the menu
 * codes held in MyApplication, fleet utilization, mileage and fuel figures, and an alarm pie
 * chart. onCreateView finds the views, sets up the chart with a default slice list, then initData
 * sets the query to today for the user's group and fires the home-page request, whose success path
 * runs generalUIData to fill the text views and rebuild the pie slices. The query state (pid type
 * and value, display name, begin and end time) is shared by every request and launch. It is
 * changed by the search screen's result or by a sticky EventBus fleet event, and each change
 * rewrites the header label and re-requests the data.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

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
import com.melrodor.smartwheelownerpoland.activity.TwSearchActivity;
import com.melrodor.smartwheelownerpoland.activity.TwTirePressureActivity;
import com.melrodor.smartwheelownerpoland.adapter.HomeFuncsNewAdapter;
import com.melrodor.smartwheelownerpoland.bean.HomeFunctionBean;
import com.melrodor.smartwheelownerpoland.bean.HomeTwBean;
import com.melrodor.smartwheelownerpoland.bean.MessageWrap;
import com.melrodor.smartwheelownerpoland.bean.MsgCountInfoBean;
import com.melrodor.smartwheelownerpoland.bean.PieAlarmBean;
import com.melrodor.smartwheelownerpoland.bean.RunStateTypeBean;
import com.melrodor.smartwheelownerpoland.bean.TwHomePageBean;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.loader.GlideImageLoader;
import com.melrodor.smartwheelownerpoland.model.GetTwHomePageModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.model.MsgCountInfoModel;
import com.melrodor.smartwheelownerpoland.model.param.GetMsgCountInfoParam;
import com.melrodor.smartwheelownerpoland.model.param.GetTwHomePageParam;
import com.melrodor.smartwheelownerpoland.sort.PieStateComparator;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs a host activity that implements OnFragmentInteractionListener, since onAttach throws
 * otherwise, and it registers itself on the default EventBus for the whole span from onCreate to
 * onDestroy.
 */
public class HomePageTwFragment extends Fragment implements View.OnClickListener{
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private Banner banner;
    private GridView gv_hp_tw;
    private HomeFuncsNewAdapter homeFuncsAdapter;

    /**
     * Not read or filled anywhere in this class; the grid is fed from funcNewList instead.
     */
    private ArrayList<HomeFunctionBean> funcList = new ArrayList<>();
    /**
     * Grid items built in initData, passed to homeFuncsAdapter by reference, and later edited in
     * place by reqMsgCountInfo to attach the emergency-alarm badge count.
     */
    private ArrayList<HomeTwBean> funcNewList = new ArrayList<>();
    private TextView et_homepage_search;
    private Random random;
    private PieChart piechart_tw;
    /**
     * Created lazily on the first request's onStart and reused for every later request, so only
     * one loading dialog instance exists per fragment.
     */
    private LoadingDialog loadingDialog;
    private TextView tw_hole_date, tv_fuel_per_hundred_tw, tv_fuel_total, tv_total_mileage_tw,
            tv_exception_mileage_tw, tv_load_weight_tw, tv_twhp_car_head_percent, tv_twhp_car_son_percent,
            hp_head_value,hp_head_value_sum, hp_soncar_value,hp_soncar_value_sum;
    private TextView hp_head_fenge, hp_soncar_fenge;
    /**
     * Query start date in the format DateUtil.getTodayYearMonthDay returns; it is sent with every
     * home-page request and passed as "stime" to the tire-pressure and search screens.
     */
    private String beginTime;
    private String endTime;

    private OnFragmentInteractionListener mListener;
    /**
     * Filled only when the search result has pidType "1" and a real selection, i.e. the chosen
     * plate name.
     */
    private String mLpn = "";
    /**
     * "2" selects by fleet (pidValue is a group or fleet id) and "1" by plate, as the branches in
     * onActivityResult read it; it is sent as the first field of GetTwHomePageParam.
     */
    private String mPidType = "";
    /**
     * Id of the current fleet or vehicle; "-1" is treated as "all" when the header label is built.
     */
    private String mPidValue = "";
    /**
     * Display name of the current selection, handed to the search screen as "plkName" so it can
     * show what is selected.
     */
    private String mPlkName = "";

    //饼图点击监听
    private OnChartValueSelectedListener onChartValueSelectedListener = new OnChartValueSelectedListener() {
        // Each slice carries its PieAlarmBean as entry data (set in setPieData), so the tapped
        // slice's index picks the screen to open, and beginTime/endTime carry the current range
        // into it.
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            PieAlarmBean pieAlarmBean = (PieAlarmBean) e.getData();
            Intent intent = new Intent();
            // The index values here must match those assigned in generalUIData: 0 leak, 1 high
            // pressure, 6 low pressure and 7 high temperature share the tire-pressure screen
            // through fall-through; 5 is brake drum, 3 fast fuel drop, 2 alcohol and 4 driving
            // time.
            switch (pieAlarmBean.index) {
                case 0: //漏气
                    //压胎监控
                case 6://轮胎压力过低
                    //压胎监控
                case 1: //轮胎压力过高
                    //压胎监控
                case 7://轮胎温度过高
                    // All four tire-alarm slices land here, so the tire-pressure screen opens for
                    // the same date range the chart was built for.
                    intent.setClass(getActivity(), TwTirePressureActivity.class);
                    intent.putExtra("stime", beginTime);
                    intent.putExtra("etime", endTime);
                    getActivity().startActivity(intent);
                    break;

                case 5: //刹车鼓温度超限
                    //刹车鼓温度
                    intent.setClass(getActivity(), MyWebViewActivity.class);
                    // A relative page path with a trailing "?"; MyWebViewActivity receives it as
                    // is under the "Url" key together with a title under "name".
                    intent.putExtra("Url", "groupapp/wap/views/brakedrumlist.jsp?");
                    intent.putExtra("name", getString(R.string.drum_brake_monitor));
                    getActivity().startActivity(intent);
                    break;
                case 3: //快速降油
                    //快速降油
                    intent.setClass(getActivity(), ReduceFuelMonitorActivity.class);
                    getActivity().startActivity(intent);
                    break;
                case 2: //酒精异常
                case 4: //驾驶时长过长
                    // Alcohol and driving-time slices have no target screen, so tapping them only
                    // shows a "function not open" toast.
                    ToastUtil.showShortToastCenter(getString(R.string.function_not_open));
                    break;
                default:
                    // Any other index shows the bean's toString text as a toast.
                    ToastUtil.showShortToastCenter(e.getData().toString());
                    break;
            }
        }

        @Override
        public void onNothingSelected() {
        }
    };

    public HomePageTwFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomePageTwFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static HomePageTwFragment newInstance(String param1, String param2) {
        // Factory that packs the two strings into the argument bundle; the fragment must still be
        // attached to a host implementing OnFragmentInteractionListener.
        HomePageTwFragment fragment = new HomePageTwFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the optional arguments, then registers with EventBus; because onGetStickyEvent is
     * sticky, a MessageWrap posted earlier can be delivered during this register call, before any
     * view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate so the bus drops its reference to this fragment
        // when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_page_tw, container, false);
        // Views must be found first, because initPieChart and initData write to them, and initData
        // reads et_homepage_search and tw_hole_date before setListener attaches the click handler.
        initView(view);
        initPieChart(view); // 初始化饼图相关
        initData();
        setListener();
        return view;
    }

    private void initView(View view) {
        banner = (Banner) view.findViewById(R.id.banner);
        gv_hp_tw = (GridView) view.findViewById(R.id.gv_hp_tw);
        et_homepage_search = (TextView) view.findViewById(R.id.et_homepage_search);

        tw_hole_date = (TextView) view.findViewById(R.id.tw_hole_date);
        tv_twhp_car_head_percent = (TextView) view.findViewById(R.id.tv_twhp_car_head_percent);
        hp_head_value = (TextView)view.findViewById(R.id.hp_head_value);
        tv_twhp_car_son_percent = (TextView) view.findViewById(R.id.tv_twhp_car_son_percent);
        hp_soncar_value = (TextView)view.findViewById(R.id.hp_soncar_value);
        tv_fuel_per_hundred_tw = (TextView) view.findViewById(R.id.tv_fuel_per_hundred_tw);
        tv_fuel_total = (TextView) view.findViewById(R.id.tv_fuel_total);
        tv_total_mileage_tw = (TextView) view.findViewById(R.id.tv_total_mileage_tw);
        tv_exception_mileage_tw = (TextView) view.findViewById(R.id.tv_exception_mileage_tw);
        tv_load_weight_tw = (TextView) view.findViewById(R.id.tv_load_weight_tw);

        hp_head_value_sum = (TextView)view.findViewById(R.id.hp_head_value_sum);
        hp_soncar_value_sum = (TextView)view.findViewById(R.id.hp_soncar_value_sum);

        hp_head_fenge = (TextView)view.findViewById(R.id.hp_head_fenge);
        hp_soncar_fenge = (TextView)view.findViewById(R.id.hp_soncar_fenge);

        // The banner gets two copies of the same local drawable, loaded through GlideImageLoader,
        // with an 8000 ms switch interval.
        List<Integer> images = new ArrayList<Integer>();
        images.add(R.drawable.banner_default);
        images.add(R.drawable.banner_default);
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .setBannerStyle(1)
                .setDelayTime(8000) // 图片切换时间
                .start();
    }

    /**
     * Sets the default query (today to today, pid type "2" and the application group id), starts
     * the home-page request, and builds the function grid and its click routing from the menu
     * codes.
     */
    private void initData() {
        if (random == null) {
            random = new Random(10);
        }
        beginTime = DateUtil.getTodayYearMonthDay();
        endTime = DateUtil.getTodayYearMonthDay();
        String date = getString(R.string.tw_fleet_vin_date,getString(R.string.all2), getString(R.string.all2),beginTime +"~"+ endTime);
        // beginTime and endTime were both set to today just above, so on first load this branch
        // runs and both the date view and the header label show one date instead of a "start~end"
        // range.
        if (beginTime.equals(endTime)) {
            tw_hole_date.setText(beginTime);
            date = getString(R.string.tw_fleet_vin_date,getString(R.string.all2), getString(R.string.all2), beginTime);
        } else {
            tw_hole_date.setText(beginTime + "~" + endTime);
        }
        et_homepage_search.setText(date);

        // The default query is by fleet with the logged-in group id from MyApplication.groupId.
        mPidType = "2";
        mPidValue = MyApplication.groupId;

        // Runs asynchronously, so the grid below is built while the request is in flight;
        // generalUIData fills the figures later.
        reqHomeDatas();

        //性能统计模块
        homeFuncsAdapter = new HomeFuncsNewAdapter(getActivity());
        // The adapter is set before its data so the grid exists even when codes2 is empty; in that
        // case it stays empty and no badge request is made.
        gv_hp_tw.setAdapter(homeFuncsAdapter);
        funcList.clear();
        funcNewList.clear();


        //是否有台湾模块
        if (MyApplication.codes2.size() > 0) {
            // Walks the top-level menu codes looking for "TWGC_HOME"; each of its children becomes
            // one grid item in child order.
            for (int i = 0; i < MyApplication.codes2.size(); i++) {
                // Comparing with the literal on the left means a null code simply does not match.
                if ("TWGC_HOME".equals(MyApplication.codes2.get(i).code)) {
                    for (int j = 0; j < MyApplication.codes2.get(i).childs.size(); j++) {
                        MenuChild menuChild = MyApplication.codes2.get(i).childs.get(j);
                        HomeTwBean homeTwBean = new HomeTwBean();
                        homeTwBean.setCode(menuChild.code);
                        homeTwBean.setName(menuChild.name);
                        homeTwBean.setNameTw(menuChild.name);
                        homeTwBean.setIconPath(menuChild.iconPath);
                        // moduleFlag arrives as a string; Integer.parseInt throws
                        // NumberFormatException if it is not a number, which aborts initData and
                        // the rest of the view setup.
                        homeTwBean.setModuleFlag(Integer.parseInt(menuChild.moduleFlag));
                        homeTwBean.setPagePath(menuChild.pagePath);
                        funcNewList.add(homeTwBean);
                    }
                    // Only the first "TWGC_HOME" entry is used; any later duplicate is ignored.
                    break;
                }
            }
            // The badge request runs only after funcNewList is filled, because its callback
            // searches this list for the "TWGC_HOME_ALARM" item.
            homeFuncsAdapter.setData(funcNewList);
            reqMsgCountInfo();
        }
        // Routing: moduleFlag 2 means a web page at pagePath; otherwise the item code picks a
        // native screen, and codes without a target leave intent null, which ends in the
        // "developing" toast.
        gv_hp_tw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeTwBean homeFuncBean = homeFuncsAdapter.getItem(position);
                String code = homeFuncBean.getCode();
                int moduleFlag = homeFuncBean.getModuleFlag();
                Intent intent = null;
                // Web-page items are chosen before the code checks, so a moduleFlag 2 item never
                // reaches the native branches even if its code matches one.
                if (moduleFlag == 2) {
                    intent = new Intent(getActivity(), MyWebViewActivity.class);
                    intent.putExtra("Url", homeFuncBean.getPagePath());
                    intent.putExtra("name", homeFuncBean.getName());
                    // An empty page path cancels the launch, so the item falls through to the
                    // toast below.
                    if (StringUtil.isAnyEmpty(homeFuncBean.getPagePath())) {
                        intent = null;
                    }
                } else if ("TWGC_HOME_ALARM".equals(code)) { //紧急报警
                    // Emergency-alarm item; this is the item whose badge reqMsgCountInfo updates.
                    intent = new Intent(getActivity(), AlertMsgListActivity.class);
                } else if ("TWGC_HOME_WARN".equals(code)) { //车联网监控
                } else if ("TWGC_HOME_EXCEPTION".equals(code)) {
                } else if ("TWGC_HOME_TIREPRESSURE".equals(code)) {
                    // Unlike a pie-slice tap, the tire-pressure screen from the grid always gets a
                    // fixed range from DateUtil.getPreYearDay to today, not the fragment's current
                    // beginTime/endTime.
                    intent = new Intent(getActivity(), TwTirePressureActivity.class);
                    intent.putExtra("stime", DateUtil.getPreYearDay());
                    intent.putExtra("etime", DateUtil.getTodayYearMonthDay());
                } else if ("TWGC_HOME_TASK".equals(code)) { // 任务单
                } else if ("TWGC_HOME_COST".equals(code)) {
                } else if ("TWGC_HOME_RANK".equals(code)) {
                    intent = new Intent(getActivity(), RankHomeActivity.class);
                } else if ("TWGC_HOME_STORE".equals(code)) {//仓库
                } else if ("TWGC_HOME_SIGN".equals(code)) {//签到
                } else if ("TWGC_HOME_REPAIR".equals(code)) {//报修
                } else if ("TWGC_HOME_DATAINPUT".equals(code)) {//录入
                } else if ("TWGC_HOME_ABRASION".equals(code)) {//轮胎磨损
                } else if ("TWGC_HOME_RENT".equals(code)) { //出租车
                } else if ("TWGC_HOME_BILL".equals(code)) {//账单
                } else if ("TWGC_HOME_DATA".equals(code)) { //数据统计
                }

                // Single exit point: any path that left intent null, including codes listed with
                // empty branches, ends here.
                if (intent == null) {
                    ToastUtil.showShortToastCenter(getString(R.string.tw_is_developing), true);
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    private void setListener() {
        et_homepage_search.setOnClickListener(this);
    }

    private void initPieChart(View view) {
        // Configures the chart once; setPieData later replaces only the data, so these settings
        // stay across refreshes.
        piechart_tw = (PieChart) view.findViewById(R.id.piechart_tw);

        piechart_tw.setUsePercentValues(true); // 百分比显示
        piechart_tw.setDrawEntryLabels(true); //饼图内是否显示饼图内label

        // 饼图内颜色及透明度
        piechart_tw.getDescription().setEnabled(false);
        // Extra padding in dp around the chart: left 5, top 10, right 5, bottom 5.
        piechart_tw.setExtraOffsets(5, 10, 5, 5);

        piechart_tw.setDrawHoleEnabled(true); // 圆形
        piechart_tw.setHoleColor(Color.WHITE);

        piechart_tw.setTransparentCircleColor(Color.WHITE);
        piechart_tw.setTransparentCircleAlpha(110);

        // Both radii are percentages of the chart radius, so the translucent ring between the hole
        // and the slices is 71 − 68 = 3 percent wide.
        piechart_tw.setHoleRadius(68f); //中间空白半径
        piechart_tw.setTransparentCircleRadius(71f);

        piechart_tw.setDrawCenterText(true); // 内部显示文字
        // Starting angle in degrees; −90 places the first slice's edge at the top of the circle.
        piechart_tw.setRotationAngle(-90); // 初始旋转角度

        // 饼块可被点击
        piechart_tw.setHighlightPerTapEnabled(true);

        // 旋转方式
        piechart_tw.setDragDecelerationEnabled(false);
        // With rotation and drag deceleration off, touches only select slices, which is what the
        // value-selected listener relies on.
        piechart_tw.setRotationEnabled(false); // 关闭旋转

        Legend l = piechart_tw.getLegend();
        l.setEnabled(false); //隐藏右下解释标注

        piechart_tw.setEntryLabelColor(Color.BLACK);
        piechart_tw.setEntryLabelTextSize(12f);
        piechart_tw.setDrawCenterText(true);

        // Null makes setPieData use the default list from Global.getPieAlarmList, so the chart
        // shows slices before the first response arrives.
        setPieData(null);
        // Attached last, after initial data exists, so every selectable entry already carries a
        // PieAlarmBean.
        piechart_tw.setOnChartValueSelectedListener(onChartValueSelectedListener);//图表点击触发
    }

    /**
     * Builds one slice per bean, in list order, with colors applied in that same order; the caller
     * is expected to have sorted the list, so order decides both placement and color.
     */
    private void setPieData(List<PieAlarmBean> datalist) {
        // Fixed divisor used for every slice's size rather than the list length.
        int count = 8;
        ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
        if (datalist == null) {
            // Null input means "use the default alarm list"; generalUIData always passes its own
            // built list instead.
            datalist = Global.getPieAlarmList(MyApplication.getAppContext());
        }
        for (int i = 0; i < datalist.size(); i++) {
            PieAlarmBean data = datalist.get(i);
            // Each slice weighs 100 / 8 = 12.5 whatever the data says, so slices are drawn the
            // same size; with seven beans the total is 87.5 and each slice is a seventh of the
            // ring.
            PieEntry pieEntry = new PieEntry(100 / (float) count, data.partyName);
            // The figure shown for a slice comes from pieShowValue, and the bean itself is
            // attached as entry data for the tap handler.
            pieEntry.setShowValue(data.pieShowValue);
            pieEntry.setData(data);
            pieEntries.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        //颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if ("com.melrodor.smartwheelowner".contains("taiwan")) {
            colors.add(getResources().getColor(R.color.tw_hp_color_1));
            colors.add(getResources().getColor(R.color.tw_hp_color_2));
            colors.add(getResources().getColor(R.color.tw_hp_color_3));
            colors.add(getResources().getColor(R.color.tw_hp_color_4));
            colors.add(getResources().getColor(R.color.tw_hp_color_5));
            colors.add(getResources().getColor(R.color.tw_hp_color_6));
            colors.add(getResources().getColor(R.color.tw_hp_color_7));
            colors.add(getResources().getColor(R.color.tw_hp_color_8));
        } else {
            colors.add(getResources().getColor(R.color.sanfit_hp_color_1));
            colors.add(getResources().getColor(R.color.sanfit_hp_color_2));
            colors.add(getResources().getColor(R.color.sanfit_hp_color_3));
            colors.add(getResources().getColor(R.color.sanfit_hp_color_4));
            colors.add(getResources().getColor(R.color.sanfit_hp_color_5));
            colors.add(getResources().getColor(R.color.sanfit_hp_color_6));
            colors.add(getResources().getColor(R.color.sanfit_hp_color_7));
            colors.add(getResources().getColor(R.color.sanfit_hp_color_8));
        }
        // Eight colors are given; MPAndroidChart cycles through them by slice position.
        dataSet.setColors(colors);

        dataSet.setDrawShowValues(true);
        dataSet.setDrawValues(true);

        PieData data = new PieData(dataSet);
        // Together with setUsePercentValues(true), drawn values are percentages of the total slice
        // weight.
        data.setValueFormatter(new PercentFormatter(piechart_tw));
        data.setValueTextSize(Utils.convertDpToPixel(6));
        data.setValueTextColor(Color.BLACK);
        piechart_tw.setData(data);

        // undo all highlights
        piechart_tw.highlightValues(null);
        piechart_tw.invalidate();
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Throws a RuntimeException when the host does not implement OnFragmentInteractionListener, so
     * this fragment can only be placed in such an activity.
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

    @Override
    public void onDetach() {
        // Drops the host reference so onButtonPressed does nothing once detached.
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Sends pid type, pid value, beginTime and endTime to the home-page endpoint asynchronously;
     * the listener shows a loading dialog for the life of the call and hands a status-200 result
     * to generalUIData.
     */
    private void reqHomeDatas() {

        // All four query values are read when the param is built, so later field changes do not
        // affect a request already in flight.
        MyApplication.liteHttp.executeAsync(new GetTwHomePageParam(mPidType, mPidValue, beginTime, endTime).setHttpListener(new HttpListener<GetTwHomePageModel>() {
            @Override
            public void onStart(AbstractRequest<GetTwHomePageModel> request) {
                super.onStart(request);
                try {
                    // Built with the application context and reused across requests; any exception
                    // from creating or showing it is caught and printed so the request still goes
                    // out.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(MyApplication.getAppContext(), R.string.loading, true);
                    }
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(GetTwHomePageModel model, Response<GetTwHomePageModel> response) {
                super.onSuccess(model, response);
                // The response can arrive after the fragment is detached, and getString and the
                // view writes below need it to be added.
                if (!isAdded()) return;
                // A missing body or missing result shows the service-data-exception toast; a
                // non-200 status with a result is silently ignored.
                if (model == null || model.result == null) {
                    ToastUtil.showShortToastCenter(getString(R.string.service_data_exception));
                    return;
                }
                if (model.status == 200) {
                    TwHomePageBean twHomePageBean = model.result;
                    if (twHomePageBean != null) {
                        generalUIData(twHomePageBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<GetTwHomePageModel> response) {
                super.onFailure(e, response);
                try {
                    // Shows a tip chosen from the HTTP status code; the try block catches any
                    // exception thrown while reading it, such as from a missing status.
                    Global.messageTip(MyApplication.getAppContext(), response.getHttpStatus().getCode(),
                            R.string.service_data_exception);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onEnd(Response<GetTwHomePageModel> response) {
                super.onEnd(response);
                try {
                    Logger.e("tony", "twHomepage Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "twHomepage Result:" + response.getRawString());
                    // onEnd runs after success or failure, so dismissing here closes the dialog
                    // either way; the log lines come first and a failure in them skips the
                    // dismiss.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
        );
    }

    /**
     * Writes the returned figures to the text views, colors each utilization red below 10 percent
     * and green otherwise, then builds the pie beans, sorts them and rebuilds the chart.
     */
    @SuppressLint("DefaultLocale")
    private void generalUIData(TwHomePageBean twHomePageBean) {
        tv_exception_mileage_tw.setText(twHomePageBean.getAbnormalMileage() + " KM");
        tv_total_mileage_tw.setText(twHomePageBean.getRunMileageSum() + " KM");
        tv_load_weight_tw.setText("-- T"); //TODO: 载重暂时没有传
        tv_fuel_per_hundred_tw.setText(twHomePageBean.getOilMileageRate() + " L/100 KM");
        tv_fuel_total.setText(twHomePageBean.getOilConsumeVolumeSum() + " L");

        // Utilization arrives as a fraction, so 0.0734 becomes 7.34 here; Global.setScale is then
        // called with scale 1 to produce the displayed text.
        float headPercent = twHomePageBean.getHeadstockUtilization() * 100;
        tv_twhp_car_head_percent.setText(headPercent + "%");
        String headPercentStr = Global.setScale(1, headPercent);
        tv_twhp_car_head_percent.setText(headPercentStr + "%");
        // The threshold uses the unrounded value: 9.99 counts as under 10 and turns the percent,
        // count and separator red.
        if (headPercent < 10) {//小于10%  显示红色  taiwan
            tv_twhp_car_head_percent.setTextColor(getResources().getColor(R.color.tw_hp_red));
            hp_head_value.setTextColor(getResources().getColor(R.color.tw_hp_red));
            hp_head_fenge.setTextColor(getResources().getColor(R.color.tw_hp_red));
        } else {
            tv_twhp_car_head_percent.setTextColor(getResources().getColor(R.color.tw_hp_green));
            hp_head_value.setTextColor(getResources().getColor(R.color.tw_hp_green));
            hp_head_fenge.setTextColor(getResources().getColor(R.color.tw_hp_green));
        }
        // Tractor units in use versus the total count; the empty-string prefix turns the numbers
        // into text.
        hp_head_value.setText(""+twHomePageBean.getNumHeadstock());
        hp_head_value_sum.setText(""+twHomePageBean.getCountHeadstock());

        // Same as the tractor block: fraction times 100, red below 10, green otherwise.
        float soncarPercent =  twHomePageBean.getTrailerUtilization() * 100;
        tv_twhp_car_son_percent.setText(soncarPercent + "%");
        String soncarPercentStr = Global.setScale(1, soncarPercent);
        tv_twhp_car_son_percent.setText(soncarPercentStr + "%");
        if (soncarPercent < 10) {//小于10%  显示红色  taiwan--------------》版本
            tv_twhp_car_son_percent.setTextColor(getResources().getColor(R.color.tw_hp_red));
            hp_soncar_value.setTextColor(getResources().getColor(R.color.tw_hp_red));
            hp_soncar_fenge.setTextColor(getResources().getColor(R.color.tw_hp_red));

        } else {
            tv_twhp_car_son_percent.setTextColor(getResources().getColor(R.color.tw_hp_green));
            hp_soncar_value.setTextColor(getResources().getColor(R.color.tw_hp_green));
            hp_soncar_fenge.setTextColor(getResources().getColor(R.color.tw_hp_green));
        }
        hp_soncar_value.setText(""+twHomePageBean.getNumTrailer());
        hp_soncar_value_sum.setText(""+twHomePageBean.getCountTrailer());

        //饼图相关数据，百分比显示一位小数
        List<PieAlarmBean> pieAlarmBeans = new ArrayList<>();
        // Leak slice with index 0; its shown value is a warning count followed by the localized
        // "times" suffix, not a percentage.
        PieAlarmBean data0 = new PieAlarmBean();
        data0.idName = "PIE_LEAK";
        data0.index = 0;
        data0.partyName = getString(R.string.leakage2);
        // Concatenating the getter's result means a null count would show as the text "null".
        data0.pieShowValue = twHomePageBean.getCountWarningStatusNum() + getString(R.string.ci);
        pieAlarmBeans.add(data0);

        // 不同轮胎状态报警里程对象
        List<RunStateTypeBean> runstateTypeMileageList = twHomePageBean.getRunstateTypeMileageList();
        // Adds a slice only for runstate type ids 4, 5 and 6; other ids are skipped, and an id
        // that appears twice adds two slices.
        for (int i = 0; i < runstateTypeMileageList.size(); i++) {
            RunStateTypeBean temp = runstateTypeMileageList.get(i);
            // Maps server type ids to slice indexes: 4 gives 7 (high temperature), 5 gives 1 (high
            // pressure), 6 gives 6 (low pressure); those indexes drive the tap routing.
            switch (temp.getRunstateTypeId()) {
                case 4: //轮胎温度过高
                    PieAlarmBean data2 = new PieAlarmBean();
                    data2.idName = "PIE_H_TEMP";
                    data2.index = 7;
                    data2.partyName = getString(R.string.tire_high_temperature);
                    data2.pieShowValue = temp.getRunMileageRate();
                    // Empty or null rates are kept as they are; non-empty ones are passed through
                    // Global.percentStrSaveOne.
                    if (!StringUtil.isAnyEmpty(data2.pieShowValue)) {
                        data2.pieShowValue = Global.percentStrSaveOne(data2.pieShowValue);
                    }
                    pieAlarmBeans.add(data2);
                    break;
                case 5: //轮胎压力过高
                    PieAlarmBean data3 = new PieAlarmBean();
                    data3.idName = "PIE_H_PRESSURE";
                    data3.index = 1;
                    data3.partyName = getString(R.string.tire_high_press);
                    data3.pieShowValue = temp.getRunMileageRate();
                    //保留1位有效数字
                    if (!StringUtil.isAnyEmpty(data3.pieShowValue)) {
                        data3.pieShowValue = Global.percentStrSaveOne(data3.pieShowValue);
                    }
                    pieAlarmBeans.add(data3);
                    break;
                case 6: //轮胎压力过低
                    PieAlarmBean data4 = new PieAlarmBean();
                    data4.idName = "PIE_L_PRESSURE";
                    data4.index = 6;
                    data4.partyName = getString(R.string.tire_low_press);
                    data4.pieShowValue = temp.getRunMileageRate();
                    //保留1位有效数字
                    if (!StringUtil.isAnyEmpty(data4.pieShowValue)) {
                        data4.pieShowValue = Global.percentStrSaveOne(data4.pieShowValue);
                    }
                    pieAlarmBeans.add(data4);
                    break;
            }
        }

        //刹车鼓超限
        PieAlarmBean data5 = new PieAlarmBean();
        // Brake-drum slice with index 5; its mileage figure is formatted the same way as the
        // runstate rates.
        data5.idName = "PIE_DRUM_H_TEMP";
        data5.index = 5;
        data5.partyName = getString(R.string.tw_drum_h_temp);
        data5.pieShowValue = twHomePageBean.getDrumStatusMileage();
        if (!StringUtil.isAnyEmpty(data5.pieShowValue)) {
            data5.pieShowValue = Global.percentStrSaveOne(data5.pieShowValue);
        }
        pieAlarmBeans.add(data5);

        //驾驶时长
        PieAlarmBean data6 = new PieAlarmBean();
        data6.idName = "PIE_RUN_TIME_LONG";
        data6.index = 4;
        data6.partyName = getString(R.string.tw_drive_long_time);
        // Driving time is shown as a bare number of hours with an "h" suffix.
        data6.pieShowValue = twHomePageBean.getRunTimelongSum() + "h";  //TODO: 这里只是显示小时
        pieAlarmBeans.add(data6);

        //快速降油
        PieAlarmBean data7 = new PieAlarmBean();
        data7.idName = "PIE_QUICK_REDUCE_OIL";
        data7.index = 3;
        data7.partyName = getString(R.string.subtract_fuel);
        data7.pieShowValue = twHomePageBean.getOilReduceSum() + "L";
        pieAlarmBeans.add(data7);

        //酒精异常
        PieAlarmBean data8 = new PieAlarmBean();
        data8.idName = "PIE_ALCOHOL_ALARM";
        data8.index = 2;
        data8.partyName = getString(R.string.tw_alcohol_abnormal);
        // The alcohol slice always shows a fixed "--%" text, with no value from the response.
        data8.pieShowValue = "--%";
        pieAlarmBeans.add(data8);

        //统一排序，顺序为饼图显示顺序
        Collections.sort(pieAlarmBeans, new PieStateComparator());
        // The chart always gets at least five beans (leak, drum, driving time, fuel drop,
        // alcohol), plus zero to three tire beans.
        setPieData(pieAlarmBeans);
    }

    /**
     * 获取报警统计信息
     */
    private void reqMsgCountInfo() {
        // Fetches alarm counts with argument -1 and copies the first result's urgency-alarm count
        // onto the emergency-alarm grid item.
        MyApplication.liteHttp.executeAsync(new GetMsgCountInfoParam(-1).setHttpListener(new HttpListener<MsgCountInfoModel>() {
            @Override
            public void onStart(AbstractRequest<MsgCountInfoModel> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(MsgCountInfoModel model, Response<MsgCountInfoModel> response) {
                super.onSuccess(model, response);
                // A null model or a non-200 status leaves the badges as they are.
                if (model == null) {
                    return;
                }
                if (model.status == 200) {
                    ArrayList<MsgCountInfoBean> datas = model.result;
                    // Only the first element of the result list is read; an empty list leaves the
                    // badge as it is.
                    if (datas != null && datas.size() > 0) {
                        MsgCountInfoBean msgCount = datas.get(0);
                        //进行badge数值设置,紧急报警
                        for (int i = 0; i < funcNewList.size(); i++) {
                            HomeTwBean function = funcNewList.get(i);
                            // Only the first "TWGC_HOME_ALARM" item gets the count; the return
                            // stops the search once it is set.
                            if (function.getCode().equals("TWGC_HOME_ALARM")) {
                                function.setAlertCount(msgCount.getUrgencyAlarmCou());
                                funcNewList.set(i, function);
                                homeFuncsAdapter.notifyDataSetChanged();
                                // Re-setting the same object is redundant because the bean was
                                // edited in place, but notifyDataSetChanged is what makes the grid
                                // redraw the badge.
                                return;
                            }
                        }
                    }
                }
            }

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
     * Only the search label is registered with this listener, in setListener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_homepage_search) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TwSearchActivity.class);
            intent.putExtra("stime", beginTime);
            intent.putExtra("etime", endTime);
            intent.putExtra("pidType", mPidType);
            intent.putExtra("pidValue", mPidValue);
            intent.putExtra("plkName", mPlkName);//当前车队名称或车牌号
            // The search screen gets the full current query; what it returns is handled in
            // onActivityResult, which switches on resultCode only.
            startActivityForResult(intent, MyApplication.REQUEST_CODE_TW_SWITCH);
        }
    }

    /**
     * Runs on the main thread; being sticky, it also receives the last posted MessageWrap as soon
     * as register is called in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(MessageWrap messageWrap) {
        VehicleTeamsBean item = messageWrap.message;
        // A message with no fleet item is ignored and the current query is kept.
        if (item == null) {
            return;
        }
        String id = item.getId();
        String name = item.getName();
        //保险代码 lpnORpid 0车队id 1车牌号
        //车队代码
        String vin = getString(R.string.all2);
        String lpn = getString(R.string.all2);
        if ("2".equals("2")) {
            if (!id.equals("-1") && !StringUtil.isAnyEmpty(name)) {
                vin = name;
            }
        }
        if ("2".equals("1")) {
            if (!id.equals("-1") && !StringUtil.isAnyEmpty(name)) {
                mLpn = name;
                lpn = name;
            }
        }
        mPidType = "2";
        // Switches the query to fleet mode with the event's id; an id of "-1" keeps the "all"
        // label while still being sent as the pid value.
        mPidValue = id;
        mPlkName = name;

        // The view can be null here because the sticky event may arrive from onCreate, before
        // onCreateView has found the views.
        String date = getString(R.string.tw_fleet_vin_date, vin, lpn, beginTime+"~"+endTime);
        //  tw_hole_date不需要改变
        if (et_homepage_search != null) et_homepage_search.setText(date);
        //更新所有数据
        reqHomeDatas();
    }

    /**
     * Dispatches on resultCode alone: 111 is ignored, RESULT_CODE_TW_SWITCH applies a new date
     * range and target from the search screen, and RESULT_CODE_FLEET_SWITCH applies a chosen
     * fleet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Different child screens are told apart by their result codes, not by requestCode.
        switch (resultCode) {
            case 111:
                break;
            case MyApplication.RESULT_CODE_TW_SWITCH:
                // A cancelled or empty return leaves the query unchanged.
                if (data == null) {
                    return;
                }
                String filterDate = data.getStringExtra("filterDate");
                String stime = data.getStringExtra("stime");
                String etime = data.getStringExtra("etime");

                String pidType = data.getStringExtra("pidType");
                String pidValue = data.getStringExtra("pidValue");
                String plkName = data.getStringExtra("plkName");

                // An empty filterDate means nothing was chosen, so the query, labels and data all
                // stay as they were.
                if (!TextUtils.isEmpty(filterDate)) {
                    //保险代码 lpnORpid 0车队id 1车牌号
                    //车队代码
                    String vin = getString(R.string.all2);
                    String lpn = getString(R.string.all2);
                    // For fleet mode the chosen name fills the first label slot, unless the id is
                    // "-1" or the name is empty, in which case "all" stays.
                    if (pidType.equals("2")) {
                        if (!pidValue.equals("-1") && !StringUtil.isAnyEmpty(plkName)) {
                            vin = plkName;
                        }
                    }
                    // For plate mode the name fills the second label slot and is remembered in
                    // mLpn.
                    if (pidType.equals("1")) {
                        if (!pidValue.equals("-1") && !StringUtil.isAnyEmpty(plkName)) {
                            mLpn = plkName;
                            lpn = plkName;
                        }
                    }
                    // Stored before the request below so reqHomeDatas picks up the new target.
                    mPidType = pidType;
                    mPidValue = pidValue;
                    mPlkName = plkName;

                    String date = getString(R.string.tw_fleet_vin_date, vin, lpn, filterDate);
                    beginTime = stime;
                    endTime = etime;
                    // A single-day range shows one date; otherwise "start~end". In that case the
                    // header keeps the search screen's own filterDate text rather than rebuilding
                    // it from stime and etime.
                    if (beginTime.equals(endTime)) {
                        tw_hole_date.setText(beginTime);
                        date = getString(R.string.tw_fleet_vin_date, vin, lpn,  beginTime);
                    } else {
                        tw_hole_date.setText(beginTime + "~" + endTime);
                    }
                    et_homepage_search.setText(date);
                    reqHomeDatas();
                }
                break;
            // Fleet-picker result: the item comes back serialized under "result"; the query
            // switches to fleet mode with that id and keeps the current date range.
            case MyApplication.RESULT_CODE_FLEET_SWITCH: //选择车队后回调
                if (data == null) {
                    return;
                }
                // A missing or null "result" extra leaves the query unchanged.
                VehicleTeamsBean item = (VehicleTeamsBean) data.getSerializableExtra("result");
                if (item == null) {
                    return;
                }
                String id = item.getId();
                String name = item.getName();

                //保险代码 lpnORpid 0车队id 1车牌号
                //车队代码
                String vin = getString(R.string.all2);
                String lpn = getString(R.string.all2);
                if ("2".equals("2")) {
                    if (!id.equals("-1") && !StringUtil.isAnyEmpty(name)) {
                        vin = name;
                    }
                }
                if ("2".equals("1")) {
                    if (!id.equals("-1") && !StringUtil.isAnyEmpty(name)) {
                        mLpn = name;
                        lpn = name;
                    }
                }
                // Same update as the sticky-event handler: pid type becomes "2", the id and name
                // come from the chosen fleet, and the dates are not touched.
                mPidType = "2";
                mPidValue = id;
                mPlkName = name;

                // The header always shows the full "begin~end" text here, even when both dates are
                // the same day.
                String date = getString(R.string.tw_fleet_vin_date, vin, lpn, beginTime+"~"+endTime);
                //  tw_hole_date不需要改变
                et_homepage_search.setText(date);
                //更新所有数据
                reqHomeDatas();
            default:
                break;
        }
    }
}
