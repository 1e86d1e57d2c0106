/*
 * Static helpers that turn numeric codes from vehicle, tire and alert data into display strings,
 * drawable ids and position labels, mostly through switch tables with an empty or "--" fallback
 * for unknown codes. They also build Intents for map screens, switch the app's locale, format
 * alert sentences and adjust views such as the soft keyboard and a DatePicker. State is shared
 * through static fields here (lazily filled caches and key lists) and through flags on
 * MyApplication. changeLanguage refreshes MyApplication.isChinese, and the Intent builders,
 * getGrade and getTime read that flag, so their output follows the most recent language switch.
 */
package com.melrodor.smartwheelownerpoland.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.litesuits.http.data.FastJson;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.GoogleThingLocationActivity;
import com.melrodor.smartwheelownerpoland.activity.GoogleTracePlayBackActivity;
import com.melrodor.smartwheelownerpoland.activity.GoogleVehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.ThingLocationActivity;
import com.melrodor.smartwheelownerpoland.activity.ThingLocationActivityBD;
import com.melrodor.smartwheelownerpoland.activity.TireInfo2Activity;
import com.melrodor.smartwheelownerpoland.activity.TracePlayBackActivity;
import com.melrodor.smartwheelownerpoland.activity.TracePlayBackActivityBD;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivity;
import com.melrodor.smartwheelownerpoland.activity.VehicleRollCallActivityBD;
import com.melrodor.smartwheelownerpoland.bean.PieAlarmBean;
import com.melrodor.smartwheelownerpoland.bean.TireStatusBean;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members; nothing here needs an instance, and all cached data lives in static
 * fields shared by every caller.
 */
public class Global {

    /**
     * Format string with two %s slots inside the latlng parameter; callers fill them in order,
     * first then second, before sending the request.
     */
    public static final String QUERYADDRESS="http://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s&language=en";

    /**
     * Backing cache for getProvinceList; it stays empty until the first call fills it, and it is
     * never rebuilt after that.
     */
    static ArrayList<String> provinces = new ArrayList<>();

    /**
     * Head position codes, each equal to a wheelPosition understood by getWheelPoint, e.g. head1 =
     * 2 gives "H-1-1" and head2 = 1 gives "H-1-2"; head801 and head802 give "H-S-2" and "H-S-1".
     */
    public static final int head1 = 2;
    public static final int head2 = 1;
    public static final int head3 = 6;
    public static final int head4 = 5;
    public static final int head5 = 4;
    public static final int head6 = 3;
    public static final int head7 = 10;
    public static final int head8 = 9;
    public static final int head9 = 8;
    public static final int head10 = 7;
    public static final int head11 = 14;
    public static final int head12 = 13;
    public static final int head13 = 12;
    public static final int head14 = 11;
    public static final int head801 = 801;
    public static final int head802 = 802;

    /**
     * Trailer position codes on the same scale as getWheelPoint, e.g. tuoka1 = 18 gives "T-1-1"
     * and tuoka4 = 15 gives "T-1-4"; tuoka811 and tuoka812 give "T-S-2" and "T-S-1".
     */
    public static final int tuoka1 = 18;
    public static final int tuoka2 = 17;
    public static final int tuoka3 = 16;
    public static final int tuoka4 = 15;
    public static final int tuoka5 = 22;
    public static final int tuoka6 = 21;
    public static final int tuoka7 = 20;
    public static final int tuoka8 = 19;
    public static final int tuoka9 = 26;
    public static final int tuoka10 = 25;
    public static final int tuoka11 = 24;
    public static final int tuoka12 = 23;
    public static final int tuoka13 = 30;
    public static final int tuoka14 = 29;
    public static final int tuoka15 = 28;
    public static final int tuoka16 = 27;
    public static final int tuoka17 = 34;
    public static final int tuoka18 = 33;
    public static final int tuoka19 = 32;
    public static final int tuoka20 = 31;
    public static final int tuoka21 = 38;
    public static final int tuoka22 = 37;
    public static final int tuoka23 = 36;
    public static final int tuoka24 = 35;
    public static final int tuoka811 = 811;
    public static final int tuoka812 = 812;


    /**
     * Sentinel compared with the stringId passed to messageTip; passing -1 with code 500 shows the
     * generic 500 text instead of a caller-chosen string.
     */
    public static int message500Type = -1;

    /**
     * Fixed action strings kept in one place so every class that sends or matches one uses
     * identical text.
     */
    public static final String refreshIntent = "com.melrodor.smart.tire.Refresh";
    public static final String tireRFIDIntent = "com.melrodor.smart.tire.RFID";
    public static final String maintainRefreshIntent = "com.melrodor.smart.maintain.refresh";
    public static final String violationRefreshIntent = "com.melrodor.smart.tire.violation.refresh";
    public static final String bluetoothConnectStatusIntent = "com.melrodor.smart.tire.bluetooth.status";
    public static final String countryIntent = "com.melrodor.smart.tire.country";
    public static final String itemManagementIntent = "com.melrodor.smart.item.management";
    public static final String vehicleSearchIntent = "com.melrodor.smart.vehicle.search";
    public static final String selectedTireIntent = "com.melrodor.smart.item.selected.tire";
    public static final String scancodeIntent = "com.melrodor.smart.tire.scancode";
    //    version type
    public static final int VERSION_TYPE_CN = 22;
    /**
     * VERSION_TYPE_SXTB and VERSION_TYPE_SHENXINGTAIBAO share the value 62, so an equality test
     * against either constant matches the same version.
     */
    public static final int VERSION_TYPE_SXTB = 62;
    public static final int VERSION_TYPE_FENGSHEN = 42;
    public static final int VERSION_TYPE_SHENXINGTAIBAO = 62;
    public static final int VERSION_TYPE_TW = 122;
    public static final int VERSION_TYPE_PL = 102;
    public static final int VERSION_TYPE_SANFIT = 142;


    /**
     * Event keys; each pairs by prefix with the _label constant of the same name below, e.g.
     * clxx_event with clxx_label.
     */
    public static final String clxx_event = "zngc_clxx_event";
    public static final String gjhf_event = "zngc_gjhf_event";
    public static final String cldm_event = "zngc_cldm_event";
    public static final String lctj_event = "zngc_lctj_event";
    public static final String clbf_event = "zngc_clbf_event";
    public static final String yhfx_event = "zngc_yhfx_event";
    public static final String fyzc_event = "zngc_fyzc_event";
    public static final String yyetj_event = "zngc_yyetj_event";
    public static final String ddrw_event = "zngc_ddrw_event";
    public static final String login_event = "zngc_login_event";
    public static final String bbsj_event = "zngc_bbsj_event";
    public static final String tc_event = "zngc_tc_event";

    /**
     * Display labels matching the _event keys above one to one by prefix.
     */
    public static final String clxx_label = "车轮信息";
    public static final String gjhf_label = "轨迹回放";
    public static final String cldm_label = "车辆点名";
    public static final String lctj_label = "里程统计";
    public static final String clbf_label = "车轮报废";
    public static final String yhfx_label = "油耗分析";
    public static final String fyzc_label = "费用支出";
    public static final String yyetj_label = "营运额统计";
    public static final String ddrw_label = "调度任务";
    public static final String login_label = "登录";
    public static final String bbsj_label = "版本升级";
    public static final String tc_label = "退出";


    /**
     * Language tags that changeLanguage writes into MyApplication.language for each country
     * setting.
     */
    public static final String language_cn="zh_CN";
    public static final String language_tw="zh_TW";
    public static final String language_en="en";
    public static final String language_pl="pl";

    /**
     * Feature key groups filled by initZNGC; they stay empty until that method has run.
     */
    public static ArrayList<String> ZNGC_As = new ArrayList<>();
    public static ArrayList<String> ZNGC_AAs = new ArrayList<>();
    public static ArrayList<String> ZNGC_Bs = new ArrayList<>();
    public static ArrayList<String> ZNGC_BBs = new ArrayList<>();
    public static ArrayList<String> ZNGC_Cs = new ArrayList<>();
    public static ArrayList<String> ZNGC_Es = new ArrayList<>();
    public static ArrayList<String> ZNGC_Ds = new ArrayList<>();
    public static ArrayList<String> ZNGC_Fs = new ArrayList<>();
    public static ArrayList<String> ZNGC_Gs = new ArrayList<>();

    /**
     * TWGC_HOME_DRIVER holds the same keys as TWGC_HOME with a "_D" suffix, in the same order, so
     * an index into one list matches the same item in the other.
     */
    public static ArrayList<String> TWGC_HOME = new ArrayList<>();
    public static ArrayList<String> TWGC_HOME_DRIVER = new ArrayList<>();

    /**
     * Fills the ZNGC and TWGC key lists with fixed keys; within each list the keys stay in the
     * order they are added here.
     */
    public static void initZNGC() {
        ZNGC_As.clear();
        ZNGC_Bs.clear();
        ZNGC_Cs.clear();
        ZNGC_Ds.clear();
        ZNGC_BBs.clear();
        ZNGC_AAs.clear();
        ZNGC_Fs.clear();
        ZNGC_Gs.clear();
        ZNGC_As.add("ZNGC_SY");
        ZNGC_AAs.add("ZNGC_SY_TT");

        // ZNGC_Bs gets twelve keys, the largest group; its order is the insertion order below.
        ZNGC_Bs.add("ZNGC_CLDM");
        ZNGC_Bs.add("ZNGC_GJHF");
        ZNGC_Bs.add("ZNGC_CLXX");
        ZNGC_Bs.add("ZNGC_ZDGJC");
        ZNGC_Bs.add("ZNGC_DDRW");
        ZNGC_Bs.add("ZNGC_LCTJ");
        ZNGC_Bs.add("ZNGC_YHFX");
        ZNGC_Bs.add("ZNGC_FYZC");
        ZNGC_Bs.add("ZNGC_YYETJ");
        ZNGC_Bs.add("ZNGC_WZCX");
        ZNGC_Bs.add("ZNGC_CLBF");
        ZNGC_Bs.add("ZNGC_TireAlarm");


        ZNGC_BBs.add("ZNGC_GJTJ");
        ZNGC_BBs.add("ZNGC_XLTJ");
        ZNGC_BBs.add("ZNGC_LCTJ_T");
        ZNGC_BBs.add("ZNGC_BFTJ");
        ZNGC_BBs.add("ZNGC_GZTJ");

        ZNGC_Ds.add("ZNGC_AZPC");
        ZNGC_Ds.add("ZNGC_CDLT");
        ZNGC_Ds.add("ZNGC_XMLB");

        ZNGC_Cs.add("ZNGC_EWM");
        ZNGC_Cs.add("ZNGC_BBSJ");
        ZNGC_Cs.add("ZNGC_GJQH");
        ZNGC_Cs.add("ZNGC_UNIT");
        ZNGC_Cs.add("ZNGC_ACCOUNT_MODIFY");
        ZNGC_Cs.add("ZNGC_TC");

        ZNGC_Es.add("ZNGC_CS_C");


        ZNGC_Fs.add("ZNGC_XMGL");
        ZNGC_Fs.add("ZNGC_CLGL_1");
        ZNGC_Fs.add("ZNGC_CLGL_2");
        ZNGC_Fs.add("ZNGC_CLDM_2");

        ZNGC_Gs.add("ZNGC_SC");


        // Fifteen home keys, each mirrored by a "_D" entry in TWGC_HOME_DRIVER at the same index.
        TWGC_HOME.add("TWGC_HOME_ALARM");
        TWGC_HOME.add("TWGC_HOME_WARN");
        TWGC_HOME.add("TWGC_HOME_EXCEPTION");
        TWGC_HOME.add("TWGC_HOME_TIREPRESSURE");
        TWGC_HOME.add("TWGC_HOME_TASK");
        TWGC_HOME.add("TWGC_HOME_COST");
        TWGC_HOME.add("TWGC_HOME_SIGN");
        TWGC_HOME.add("TWGC_HOME_REPAIR");
        TWGC_HOME.add("TWGC_HOME_DATA");
        TWGC_HOME.add("TWGC_HOME_RANK");
        TWGC_HOME.add("TWGC_HOME_DATAINPUT");
        TWGC_HOME.add("TWGC_HOME_ABRASION");
        TWGC_HOME.add("TWGC_HOME_RENT");
        TWGC_HOME.add("TWGC_HOME_BILL");
        TWGC_HOME.add("TWGC_HOME_STORE");


        // Same order as TWGC_HOME so the two lists stay aligned by position.
        TWGC_HOME_DRIVER.add("TWGC_HOME_ALARM_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_WARN_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_EXCEPTION_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_TIREPRESSURE_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_TASK_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_COST_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_SIGN_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_REPAIR_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_DATA_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_RANK_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_DATAINPUT_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_ABRASION_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_RENT_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_BILL_D");
        TWGC_HOME_DRIVER.add("TWGC_HOME_STORE_D");


    }

    /**
     * Returns an unstarted Intent; the caller must start it. Chinese mode with mapSwitch 0 picks
     * the BD activity, any other mapSwitch the plain one, and non-Chinese mode always picks the
     * Google activity.
     */
    public static Intent GoToTracePlayBack(Context context) {
        Intent intent = null;
        // mapSwitch is only read in Chinese mode; outside it the Google screen is chosen whatever
        // its value.
        if (MyApplication.isChinese) {
            if (MyApplication.mapSwitch == 0) {
                intent = new Intent(context, TracePlayBackActivityBD.class);
            } else {
                intent = new Intent(context, TracePlayBackActivity.class);
            }
        } else {
            intent = new Intent(context, GoogleTracePlayBackActivity.class);
        }
        return intent;
    }

    /**
     * Same three-way choice as GoToTracePlayBack, applied to the roll-call screens.
     */
    public static Intent GoToRollCall(Context context) {
        Intent intent = null;
        if (MyApplication.isChinese) {
            if (MyApplication.mapSwitch == 0) {
                intent = new Intent(context, VehicleRollCallActivityBD.class);
            } else {
                intent = new Intent(context, VehicleRollCallActivity.class);
            }
        } else {
            intent = new Intent(context, GoogleVehicleRollCallActivity.class);
        }
        return intent;
    }

    /**
     * Same three-way choice as GoToTracePlayBack, applied to the location screens.
     */
    public static Intent GoToThingLocation(Context context) {
        Intent intent = null;
        if (MyApplication.isChinese) {
            if (MyApplication.mapSwitch == 0) {
                intent = new Intent(context, ThingLocationActivityBD.class);
            } else {
                intent = new Intent(context, ThingLocationActivity.class);
            }
        } else {
            intent = new Intent(context, GoogleThingLocationActivity.class);
        }
        return intent;
    }

    /**
     * Unlike the other builders it ignores language and map settings and always targets
     * TireInfo2Activity, passing the roll call's vehicleId under the "vehicleId" extra;
     * vehicleRollCall must be non-null.
     */
    public static Intent GoToVehicleLocation(Context context, VehicleRollCall vehicleRollCall) {
        Intent intent = null;
        intent = new Intent(context, TireInfo2Activity.class);
        intent.putExtra("vehicleId", vehicleRollCall.vehicleId);
        return intent;
    }

    /**
     * Maps a score to a grade letter or its Chinese equivalent by bands: 80 and up, 60 to below
     * 80, 40 to below 60, below 40. For example 79.9 falls in the second band and 40 in the third;
     * a null score returns "".
     */
    public static String getGrade(Double num) {
        if (num == null) {
            return "";
        }
        String grade = "";
        // For NaN none of the comparisons hold, so grade keeps its initial "" and that is
        // returned.
        if (num >= 80) {
            grade = MyApplication.isChinese ? "优" : "A";
        } else if (num >= 60 && num < 80) {
            grade = MyApplication.isChinese ? "良" : "B";
        } else if (num >= 40 && num < 60) {
            grade = MyApplication.isChinese ? "中" : "C";
        } else if (num < 40) {
            grade = MyApplication.isChinese ? "差" : "D";
        }
        return grade;
    }

    /**
     * Spells out 0 through 20 in English; any other value falls back to its decimal digits, e.g.
     * 21 gives "21" and -1 gives "-1".
     */
    public static String getEnglishNumber(int number) {
        switch (number) {
            case 0:
                return "zero";
            case 1:
                return "one";
            case 2:
                return "two";
            case 3:
                return "three";
            case 4:
                return "four";
            case 5:
                return "five";
            case 6:
                return "six";
            case 7:
                return "seven";
            case 8:
                return "eight";
            case 9:
                return "nine";
            case 10:
                return "ten";
            case 11:
                return "eleven";
            case 12:
                return "twelve";
            case 13:
                return "thirteen";
            case 14:
                return "fourteen";
            case 15:
                return "fifteen";
            case 16:
                return "sixteen";
            case 17:
                return "seventeen";
            case 18:
                return "eighteen";
            case 19:
                return "nineteen";
            case 20:
                return "twenty";
            // The empty-string concatenation turns the int into its decimal text.
            default:
                return "" + number;
        }
    }

    /**
     * Polish counterpart of getEnglishNumber with the same 0 to 20 range and the same digit
     * fallback outside it.
     */
    public static String getPolandNumber(int number) {
        switch (number) {
            case 0:
                return "zero";
            case 1:
                return "jeden";
            case 2:
                return "dwa";
            case 3:
                return "trzy";
            case 4:
                return "cztery";
            case 5:
                return "pięć";
            case 6:
                return "sześć";
            case 7:
                return "siedem";
            case 8:
                return "osiem";
            case 9:
                return "dziewięć";
            case 10:
                return "dziesięć";
            case 11:
                return "jedenaście";
            case 12:
                return "dwanaście";
            case 13:
                return "trzynaście";
            case 14:
                return "czternaście";
            case 15:
                return "piętnaście";
            case 16:
                return "szesnaście";
            case 17:
                return "siedemnaście";
            case 18:
                return "osiemnaście";
            case 19:
                return "dziewiętnaście";
            case 20:
                return "dwadzieścia";
            default:
                return "" + number;
        }
    }

    /**
     * Returns the shared static list, so a caller that changes it changes what every later caller
     * receives.
     */
    public static ArrayList<String> getProvinceList() {

        // Once filled, the list is returned as is, which keeps later calls from appending the
        // entries a second time.
        if(provinces.size()>0){
            return provinces;
        }
        provinces.add("北京");
        provinces.add("天津");
        provinces.add("上海");
        provinces.add("重庆");
        provinces.add("北京");
        provinces.add("河北");
        provinces.add("河南");
        provinces.add("云南");
        provinces.add("辽宁");
        provinces.add("黑龙江");
        provinces.add("湖南");
        provinces.add("安徽");
        provinces.add("山东");
        provinces.add("新疆");
        provinces.add("江苏");
        provinces.add("浙江");
        provinces.add("江西");
        provinces.add("湖北");
        provinces.add("广西");
        provinces.add("甘肃");
        provinces.add("山西");
        provinces.add("内蒙");
        provinces.add("陕西");
        provinces.add("吉林");
        provinces.add("福建");
        provinces.add("贵州");
        provinces.add("广东");

        provinces.add("青海");
        provinces.add("西藏");
        provinces.add("四川");
        provinces.add("宁夏");
        provinces.add("海南");

        provinces.add("台湾");
        provinces.add("香港");
        provinces.add("厦门");
        return provinces;
    }

    /**
     * Builds a new ten-entry list on every call, 0 to 60; in Chinese mode each value carries a day
     * suffix, otherwise the bare number is used.
     */
    public static ArrayList<String> getTime() {
        ArrayList<String> days = new ArrayList<>();
        // The choice follows MyApplication.isChinese at call time, so after a language switch a
        // new call is needed to get the other form.
        if (MyApplication.isChinese) {
            days.add("0天");
            days.add("5天");
            days.add("10天");
            days.add("15天");
            days.add("20天");
            days.add("25天");
            days.add("30天");
            days.add("40天");
            days.add("50天");
            days.add("60天");
        } else {
            days.add("0");
            days.add("5");
            days.add("10");
            days.add("15");
            days.add("20");
            days.add("25");
            days.add("30");
            days.add("40");
            days.add("50");
            days.add("60");
        }
        return days;
    }

    /**
     * tireStatus must be comma-wrapped, e.g. ",3,7,", because each code is found by searching for
     * ",n,". A string like "3,7" matches nothing and yields "". Labels are joined by commas in the
     * fixed check order 0,1,2,3,4,6,7,8, not input order, so ",7,3," gives the low_pressure label
     * followed by battery_voltage_low. Code 5 is not checked and adds nothing.
     */
    public static String parseServiceTireStatus(Context mContext, String tireStatus) {
        if (StringUtil.isEmpty(tireStatus)) {
            return "";
        }
        String result = "";
        // result is still empty here, so this first check always takes the else branch; each later
        // check prepends a comma only when an earlier label was added.
        if (tireStatus.contains(",0,")) {
            if(!StringUtil.isEmpty(result)){
                result = result  + ","+mContext.getString(R.string.normal_status);
            }else{
                result = mContext.getString(R.string.normal_status);
            }

        }
        if (tireStatus.contains(",1,")) {
            if(!StringUtil.isEmpty(result)){
                result = result  + ","+ mContext.getString(R.string.rapid_flat);
            }else{
                result = mContext.getString(R.string.rapid_flat);
            }

        }
        if (tireStatus.contains(",2,")) {
            if(!StringUtil.isEmpty(result)){
                result = result  + ","+mContext.getString(R.string.high_temperature);
            }else{
                result = mContext.getString(R.string.high_temperature);
            }

        }
        if (tireStatus.contains(",3,")) {
            if(!StringUtil.isEmpty(result)){
                result = result + ","+ mContext.getString(R.string.low_pressure);
            }else{
                result = mContext.getString(R.string.low_pressure);
            }

        }
        if (tireStatus.contains(",4,")) {
            if(!StringUtil.isEmpty(result)){
                result = result  + ","+ mContext.getString(R.string.high_pressure);
            }else{
                result = mContext.getString(R.string.high_pressure);
            }

        }
        // Code 6 comes directly after 4 in these checks, so a 5 in the input produces no label.
        if (tireStatus.contains(",6,")) {
            if(!StringUtil.isEmpty(result)){
                result = result + ","+  mContext.getString(R.string.long_time);
            }else{
                result = mContext.getString(R.string.long_time);
            }

        }
        if (tireStatus.contains(",7,")) {
            if(!StringUtil.isEmpty(result)){
                result = result  + ","+ mContext.getString(R.string.battery_voltage_low);
            }else{
                result = mContext.getString(R.string.battery_voltage_low);
            }

        }
        if (tireStatus.contains(",8,")) {
            if(!StringUtil.isEmpty(result)){
                result = result + "," +mContext.getString(R.string.air_entrapping);
            }else{
                result = mContext.getString(R.string.air_entrapping);
            }

        }
        // Empty when no known code is present, the same value as for empty input.
        return result;
    }

    /**
     * Shows a long Toast chosen by messageCode. Code 500 shows either the generic 500 text, when
     * stringId equals message500Type, or the caller's own string resource. Codes not listed show
     * nothing.
     */
    public static void messageTip(Context mContext, int messageCode, int stringId) {
        switch (messageCode) {
            case 500:
                // With any other stringId the value must be a valid string resource id, since
                // getString resolves it directly.
                if (stringId == message500Type) {
                    Toast.makeText(mContext, mContext.getString(R.string.message_500), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, mContext.getString(stringId), Toast.LENGTH_LONG).show();
                }
                break;
            case 2000:
                Toast.makeText(mContext, mContext.getString(R.string.message_2000), Toast.LENGTH_LONG).show();
                break;
            case 2001:
                Toast.makeText(mContext, mContext.getString(R.string.message_2001), Toast.LENGTH_LONG).show();
                break;
            case 403:
                Toast.makeText(mContext, mContext.getString(R.string.message_403), Toast.LENGTH_LONG).show();
                break;
            case 700:
                Toast.makeText(mContext, mContext.getString(R.string.service_data_exception), Toast.LENGTH_LONG).show();
                break;
            // Code 2003 shows the same text as 2001.
            case 2003:
                Toast.makeText(mContext, mContext.getString(R.string.message_2001), Toast.LENGTH_LONG).show();
                break;
            case 1001:
                Toast.makeText(mContext, mContext.getString(R.string.message_1001), Toast.LENGTH_LONG).show();
                break;
            case 1004:
                Toast.makeText(mContext, mContext.getString(R.string.message_1004), Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Reads the saved "country" preference: "1" gives simplified Chinese, "2" traditional Chinese,
     * "3" US English, "4" Polish. Any other value leaves the locale as it is but still pushes the
     * configuration back. MyApplication.isChinese is refreshed first, whatever the country value,
     * so locale-dependent helpers here read the new flag.
     */
    public static void changeLanguage(Context context) {
        String country = SharedPreUtils.getString("country", context);
        MyApplication.isChinese = MyApplication.isChinese();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The Configuration from getConfiguration is changed in place, then applied to the
        // resources by updateConfiguration below.
        if ("3".equals(country)) {
            configuration.locale = Locale.US;
            MyApplication.language = language_en;
        } else if ("2".equals(country)) {
            configuration.locale = Locale.TRADITIONAL_CHINESE;
            MyApplication.language = language_tw;
        } else if ("1".equals(country)) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
            MyApplication.language = language_cn;
        } else if ("4".equals(country)) {
            Locale.setDefault(new Locale("pl"));
            MyApplication.language = language_pl;
            configuration.locale = Locale.UK;
        }
        // Applying the configuration is what makes later getString calls use the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Returns the label for event codes 0, 1, 2, 5 and 9; any other code returns "".
     */
    public static String getEvent(int eventType, Context context) {
        String result = "";
        switch (eventType) {
            case 0:
                result = context.getString(R.string.event0);
                break;
            case 1:
                result = context.getString(R.string.event1);
                break;
            case 2:
                result = context.getString(R.string.event2);
                break;
            case 9:
                result = context.getString(R.string.event9);
                break;
            case 5:
                result = context.getString(R.string.event5);
                break;
        }
        return result;
    }

    /**
     * Builds six beans in the order 0, 2, 3, 4, 1, 7, each labelled through getAlertMsgTypeStr, so
     * the list order is this array's order and not numeric order.
     */
    public static ArrayList<TireStatusBean> getTireStatusList(Context context) {
        ArrayList<TireStatusBean> list = new ArrayList<>();
        // Changing this array changes both which statuses appear and the order they are listed in.
        int[] types = new int[]{0, 2, 3, 4, 1, 7};
        for (int i = 0; i < types.length; i++) {
            TireStatusBean bean = new TireStatusBean();
            bean.type = types[i];
            bean.statusStr = Global.getAlertMsgTypeStr(bean.type, context);
            list.add(bean);
        }
        return list;
    }

    /**
     * Maps alert type codes to labels, covering tire codes 0 to 4 and 6 to 8, area codes 21 and
     * 22, drum codes 41 to 43 and codes 31 and 33; any other type returns "".
     */
    public static String getAlertMsgTypeStr(int type, Context context) {
        String typeName = "";
        switch (type) {
            case 0:
                typeName = context.getString(R.string.normal);
                break;
            // Code 1 maps to leakage here while parseServiceTireStatus maps the same code to
            // rapid_flat, so the two methods can label one code differently.
            case 1:
                typeName = context.getString(R.string.leakage);
                break;
            case 2:
                typeName = context.getString(R.string.high_temperature);
                break;
            case 3:
                typeName = context.getString(R.string.low_pressure);
                break;
            case 4:
                typeName = context.getString(R.string.high_pressure);
                break;
            case 6:
                typeName = context.getString(R.string.long_time);
                break;
            case 7:
                typeName = context.getString(R.string.battery_voltage_low);
                break;
            case 8:
                typeName = context.getString(R.string.air_entrapping);
                break;
            case 21:
                typeName = context.getString(R.string.alert_inarea);
                break;
            case 22:
                typeName = context.getString(R.string.alert_leave_area);
                break;
            case 42:
                typeName = context.getString(R.string.alert_brake_hight_warn);
                break;
            case 43:
                typeName = context.getString(R.string.alert_brake_ht_alarm);
                break;
            case 41:
                typeName = context.getString(R.string.alert_probe_drop);
                break;
            case 31:
                typeName = context.getString(R.string.alert_psi_tire_inflation);
                break;
            case 33:
                typeName = context.getString(R.string.alert_psi_timeout);
                break;
        }
        return typeName;
    }

    /**
     * Starts with the plate from getLpn and, when JSON content is present, adds details by type.
     * Types 42 and 43 add drum position and temperature. Types 1 to 4 and 7 add wheel position,
     * pressure and temperature. Any other type adds nothing past the plate.
     */
    public static String getAlertMsgContent(AlertMsg msgObj, Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append(msgObj.getLpn());
        int type = msgObj.getMsgType();

        // Any failure in parsing or formatting is printed and swallowed, so the text built up to
        // that point is returned, which can be just the plate.
        try {
            MsgContentJson msgContentObj;
            if (msgObj.getMsgContentJson() != null) {
                String json = msgObj.getMsgContentJson();
                msgContentObj = new FastJson().toObject(json, MsgContentJson.class);
                // Temperature values pass through UnitUtil, which converts them with the context
                // and appends the unit text.
                if (type == 42 || type == 43) {
                    sb.append(", " + Global.getDrumPosition(msgContentObj.drumPosition));
                    sb.append(", " + UnitUtil.getTemperatureValue(msgContentObj.drumTemperature + "", context) + UnitUtil.getTemperatureUnit(context));
                } else if ((type > 0 && type < 5) || type == 7) {//胎压告警
                    // The wheel position is appended only when getWheelPoint knows it, so an
                    // unknown position leaves no empty segment.
                    if (!TextUtils.isEmpty(getWheelPoint(msgContentObj.getWheelPosition()))) {
                        sb.append(", " + getWheelPoint(msgContentObj.getWheelPosition()));
                    }
                    // Pressure is rounded half-up to one decimal before unit conversion, e.g. 2.25
                    // becomes 2.3, then printed through float, which drops trailing zeros.
                    sb.append(", " + UnitUtil.getPressureValue(new BigDecimal(msgContentObj.getWheelPressure()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "", context) + UnitUtil.getPressureUnit(context));
                    sb.append(", " + UnitUtil.getTemperatureValue(msgContentObj.getWheelTemperature() + "", context) + UnitUtil.getTemperatureUnit(context));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Builds a sentence from flat fields rather than JSON. Each part is followed by ", ", and
     * every sentence ends with the time and the handle-it suffix. Types 42 and 43 add drum
     * details; types 1 to 4 and 7 add wheel details. Unlike getAlertMsgContent, the wheel position
     * is appended even when it maps to "".
     */
    public static String getMsgsAlertContent(MsgsAlert msgObj, Context context) {
        StringBuffer sb = new StringBuffer();
        int type = msgObj.msgTypes;
        // The plate and its separator are left out when the plate is empty, so the sentence then
        // starts with the details or the time.
        if (!StringUtil.isAnyEmpty(msgObj.getLpn())) {
            sb.append(msgObj.getLpn() + ", ");
        }
        if (type == 42 || type == 43) {
            sb.append(Global.getDrumPosition(msgObj.drumPosition) + ", ");
            sb.append(UnitUtil.getTemperatureValue(msgObj.drumTemperature + "", context) + UnitUtil.getTemperatureUnit(context) + ", ");
        } else if ((type >= 1 && type <= 4) || type == 7) {//胎压告警
            sb.append(getWheelPoint(msgObj.getWheelPosition()) + ", ");
            sb.append(UnitUtil.getPressureValue(new BigDecimal(msgObj.wheelPressure).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "", context) + UnitUtil.getPressureUnit(context) + ", ");
            sb.append(UnitUtil.getTemperatureValue(msgObj.wheelTemperature + "", context) + UnitUtil.getTemperatureUnit(context) + ", ");
        }
        // Time and suffix are added for every type, including those with no detail part.
        sb.append(msgObj.time + ", ");
        sb.append(context.getString(R.string.alert_content_suffix_handleit));
        return sb.toString();
    }

    /**
     * Returns null for a null or empty string instead of handing it to the parser; otherwise it
     * returns FastJson's result unchanged.
     */
    public static MsgContentJson jsonToMsgContentObj(String json) {
        MsgContentJson msgContentJsonObj = null;
        if (TextUtils.isEmpty(json)) {
            return msgContentJsonObj;
        }
        msgContentJsonObj = new FastJson().toObject(json, MsgContentJson.class);
        return msgContentJsonObj;
    }

    /**
     * Meant to be called with a touch event and the focused view. It acts only when that view is
     * an EditText; for any other view or null it does nothing.
     */
    public static void hideKeyboard(MotionEvent ev, View view, Activity activity) {
        // Exceptions, such as a missing input service, are printed and swallowed, so a touch
        // handler calling this is not interrupted.
        try {
            if (view != null && (view instanceof EditText)) {
                int[] coordinate = {0, 0};
                view.getLocationOnScreen(coordinate);
                int left = coordinate[0];
                int top = coordinate[1];
                int right = left + view.getWidth();
                int bottom = top + view.getHeight();
                // The touch point is tested against the EditText's rectangle from
                // getLocationOnScreen. The keyboard hides only when the touch lands outside that
                // rectangle; a touch inside it leaves the keyboard open. All four edges are
                // compared with raw screen coordinates.
                if (ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top || ev.getRawY() > bottom) {
                    // The token ties the hide request to the window holding the EditText;
                    // HIDE_NOT_ALWAYS leaves open a keyboard the user explicitly forced.
                    IBinder token = view.getWindowToken();
                    InputMethodManager im = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cache for getPieAlarmList, rebuilt whenever it is null or empty.
     */
    private static ArrayList<PieAlarmBean> tempList = null;

    /**
     * Returns the same eight-entry list on every call after the first, so edits by a caller
     * persist for later callers.
     */
    public static ArrayList<PieAlarmBean> getPieAlarmList(Context context) {
        // An empty list counts as missing, so clearing it from outside triggers a rebuild on the
        // next call.
        if (tempList == null || tempList.size() == 0) {
            String[] tempStr = new String[]{"輪胎急漏氣", "輪胎高壓", "酒精異常", "急減油量", "疲勞駕駛", "剎車鼓高溫", "輪胎低壓", "輪胎高溫"};
            String[] tempShowStr = new String[]{"--次", "--%", "--%", "--L", "--h", "--%", "--%", "--%"};
            tempList = new ArrayList<>();
            for (int i = 0; i < tempStr.length; i++) {
                PieAlarmBean pieBean = new PieAlarmBean();
                pieBean.index = i;
                pieBean.partyName = tempStr[i];
                // Eight slices of 12.5 each add up to 100, so a fresh chart draws equal slices.
                pieBean.pieValue = 12.5f;
                pieBean.pieShowValue = tempShowStr[i];
                tempList.add(pieBean);
            }
        }

        return tempList;
    }

    /**
     * Rounds num half-up to count decimals and returns it as float text, so trailing zeros
     * disappear: setScale(2, 3.5) yields "3.5", not "3.50".
     */
    public static String setScale(int count, double num) {
        // The double constructor keeps the exact binary value, so 1.005, stored just below 1.005,
        // rounds to 1.0 at two decimals, while 2.25, stored exactly, rounds to 2.3 at one.
        BigDecimal decimal = new BigDecimal(num);
        float rounded = decimal.setScale(count, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.valueOf(rounded);
    }

    /**
     * Sets a given locale directly, with no preference lookup and without touching
     * MyApplication.language or the default locale, unlike changeLanguage.
     */
    public static void changeAppLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, displayMetrics);
    }


    /**
     * Hides the day column so the picker shows only month and year. On API 21 and above it finds
     * the system "day" view id; below that it searches the picker's declared fields by name
     * through reflection. Any failure is printed and the picker is left as it was.
     */
    public static void hideDay(DatePicker mDatePicker) {
        try {
            // getIdentifier returns 0 when the id does not exist, which the next check uses to
            // skip the lookup.
            if (Build.VERSION.SDK_INT >= 21) {
                Resources systemResources = Resources.getSystem();
                int daySpinnerId = systemResources.getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = mDatePicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // getDeclaredFields covers only the picker's own runtime class, so fields
                // inherited from a superclass are not searched.
                Field[] datePickerfFields = mDatePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    if ("mDaySpinner".equals(datePickerField.getName()) || ("mDayPicker").equals(datePickerField.getName())) {
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(mDatePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps alert status 1, 4, 5 and 6 to labels; status 1 uses alarm_value8, not an alarm_value1
     * string. Any other status returns "".
     */
    public static String parseState(Context mContext, int alertStatus) {

        String status = "";

        switch (alertStatus) {
            case 1:
                status = mContext.getString(R.string.alarm_value8);
                break;
            case 4:
                status = mContext.getString(R.string.alarm_value4);
                break;
            case 5:
                status = mContext.getString(R.string.alarm_value5);
                break;
            case 6:
                status = mContext.getString(R.string.alarm_value6);
                break;
        }
        return status;
    }


    /**
     * Strips "%", parses the rest as a BigDecimal and returns it with one decimal plus "%", e.g.
     * "12.35%" becomes "12.4%" and "12.34%" becomes "12.3%". Text that is not a number makes the
     * constructor throw NumberFormatException.
     */
    public static String percentStrSaveOne(String percentStr) {
        String tempStr = percentStr.replace("%", "");
        BigDecimal temp = new BigDecimal(tempStr);
        // Text in exponent form such as "1E-5" skips rounding and is returned through
        // BigDecimal.toString with "%" appended.
        if (tempStr.contains("E")) {
            return temp.toString() + "%";
        } else {
            // Going through float drops trailing zeros, so "50%" comes back as "50.0%".
            float returnTemp = temp.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            return returnTemp + "%";
        }
    }

    /**
     * Parses the fixed hex color on each call and returns it as a packed ARGB int.
     */
    public static int getChartParseColor() {
        return Color.parseColor("#238ffe");
    }

    /**
     * Returns 0 for empty text or text without "%"; otherwise strips "%" and multiplies the
     * integer by 100, e.g. "45%" gives 4500. A decimal such as "45.5%" makes parseInt throw
     * NumberFormatException.
     */
    public static int percentStrToIntVal(String percentStr) {
        if (StringUtil.isAnyEmpty(percentStr)) {
            return 0;
        }
        if (!percentStr.contains("%")) {
            return 0;
        }

        // Integer.parseInt accepts only whole numbers, so the method is limited to integer
        // percentages.
        return Integer.parseInt(percentStr.replace("%", "")) * 100;
    }


    /**
     * Maps temperature and humidity status codes 1 to 6 and 8 to labels; code 7 and any other
     * value give "--".
     */
    public static String parseTemperatureStatus(Context mContext, int status) {
        String statusStr = "";
        switch (status) {
            case 3:
                statusStr = mContext.getString(R.string.status_low_temp);
                break;
            case 4:
                statusStr = mContext.getString(R.string.status_high_temp);
                break;
            case 1:
                statusStr = mContext.getString(R.string.status_low_wet);
                break;
            case 2:
                statusStr = mContext.getString(R.string.status_high_wet);
                break;
            case 5:
                statusStr = mContext.getString(R.string.status_discon);
                break;
            case 6:
                statusStr = mContext.getString(R.string.status_sensor_exception);
                break;
            case 8:
                statusStr = mContext.getString(R.string.status_low_battery);
                break;
            default:
                statusStr = "--";
                break;
        }

        return statusStr;
    }


    /**
     * Takes comma-wrapped codes such as ",3,8," and returns their labels joined by commas in input
     * order. Empty input, or text missing either outer comma, returns "--"; a non-numeric code
     * makes Integer.parseInt throw.
     */
    public static String parseTemperatureStatusArr(Context mContext, String status) {
        String statusStr = "--";
        if (StringUtil.isAnyEmpty(status)) {
            return statusStr;
        }

        // Only the comma-wrapped form is parsed; anything else keeps the initial "--".
        if (status.startsWith(",") && status.endsWith(",")) {
            // Removes the outer commas, e.g. ",3,8," becomes "3,8", so split gives exactly the
            // inner codes.
            String newStatus = status.substring(1, status.lastIndexOf(","));
            String[] temArr = newStatus.split(",");
            statusStr = "";
            for (int i = 0; i < temArr.length; i++) {
                statusStr += "," + parseTemperatureStatus(mContext, Integer.parseInt(temArr[i]));
            }
            // Each label was prefixed with a comma, so dropping the first character leaves "a,b"
            // rather than ",a,b".
            if (statusStr.startsWith(",")) {
                statusStr = statusStr.substring(1);
            }
        }

        return statusStr;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, so that
     * exception is the false result and a normal return is the true result.
     */
    public static boolean isGoogleMapsInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * PSI status 1 and 3 have their own labels; 0, 2 and 4 all show the normal label; any other
     * value shows "--".
     */
    public static String parsePsiStatus(Context context, int status) {
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = context.getString(R.string.alarm_psi_ing);
                break;
            case 3:
                statusStr = context.getString(R.string.qv_time_out);
                break;
            // Three codes share the normal label, so the text cannot tell 0, 2 and 4 apart.
            case 0:
                statusStr = context.getString(R.string.normal_status);
                break;
            case 2:
                statusStr = context.getString(R.string.normal_status);
                break;
            case 4:
                statusStr = context.getString(R.string.normal_status);
                break;
            default:
                statusStr = "--";
                break;
        }
        return statusStr;
    }


    /**
     * Collects the names of every package that getInstalledPackages returns and checks membership,
     * so the result is true only for an exact name match.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }


    /**
     * Maps drum codes to labels: 1 to 6 give head positions and 101 to 106 trailer positions, with
     * odd codes ending in R and even codes in L. Any other code returns "".
     */
    public static String getDrumPosition(int drumPosition) {

        String position = "";

        switch (drumPosition) {
            case 1:
                position = "H_1_R";
                break;
            case 2:
                position = "H_1_L";
                break;
            case 3:
                position = "H_2_R";
                break;
            case 4:
                position = "H_2_L";
                break;
            case 5:
                position = "H_3_R";
                break;
            case 6:
                position = "H_3_L";
                break;
            case 101:
                position = "T_1_R";
                break;
            case 102:
                position = "T_1_L";
                break;
            case 103:
                position = "T_2_R";
                break;
            case 104:
                position = "T_2_L";
                break;
            case 105:
                position = "T_3_R";
                break;
            case 106:
                position = "T_3_L";
                break;
        }
        return position;
    }

    /**
     * Builds the comma-separated text "90301,90302,...,90309", nine values in all: the seed 90301
     * plus 90300+i for i from 2 to 9.
     */
    public static String getUnit() {
        String units = "90301";
        for (int i = 2; i < 10; i++) {
            units += "," + (90300 + i);
        }
        return units;
    }

    /**
     * Maps tire positions to drawables. Within each group of four the numbering runs backwards,
     * e.g. 3 gives tire_006 and 6 gives tire_003. Positions 11 to 14 and anything past 26 have no
     * case and return 0.
     */
    public static int getWheelImage(int tireType) {
        int wheelImg;
        switch (tireType) {
            case 1:
                wheelImg = R.drawable.tire_002;
                break;
            case 2:
                wheelImg = R.drawable.tire_001;
                break;
            case 3:
                wheelImg = R.drawable.tire_006;
                break;
            case 4:
                wheelImg = R.drawable.tire_005;
                break;
            case 5:
                wheelImg = R.drawable.tire_004;
                break;
            case 6:
                wheelImg = R.drawable.tire_003;
                break;
            case 7:
                wheelImg = R.drawable.tire_010;
                break;
            case 8:
                wheelImg = R.drawable.tire_009;
                break;
            case 9:
                wheelImg = R.drawable.tire_008;
                break;
            case 10:
                wheelImg = R.drawable.tire_007;
                break;
            case 15:
                wheelImg = R.drawable.tire_014;
                break;
            case 16:
                wheelImg = R.drawable.tire_013;
                break;
            case 17:
                wheelImg = R.drawable.tire_012;
                break;
            case 18:
                wheelImg = R.drawable.tire_011;
                break;
            case 19:
                wheelImg = R.drawable.tire_018;
                break;
            case 20:
                wheelImg = R.drawable.tire_017;
                break;
            case 21:
                wheelImg = R.drawable.tire_016;
                break;
            case 22:
                wheelImg = R.drawable.tire_015;
                break;
            case 23:
                wheelImg = R.drawable.tire_022;
                break;
            case 24:
                wheelImg = R.drawable.tire_021;
                break;
            case 25:
                wheelImg = R.drawable.tire_020;
                break;
            case 26:
                wheelImg = R.drawable.tire_019;
                break;
            // 0 is never a valid resource id, so callers can test for 0 before setting an image.
            default:
                wheelImg = 0;
                break;
        }
        return wheelImg;
    }


    /**
     * Turns a wheel position code into a side-axle-wheel label. Head codes 1 to 14 give "H-"
     * labels and trailer codes 15 to 38 give "T-" labels. Within each axle the wheel number counts
     * down, e.g. 3 gives "H-2-4" and 6 gives "H-2-1". Unknown codes give "", which
     * getAlertMsgContent uses to skip the segment.
     */
    public static String getWheelPoint(int wheelPosition) {
        String wheelPoint;
        switch (wheelPosition) {
            case 1:
                wheelPoint = "H-1-2";
                break;
            case 2:
                wheelPoint = "H-1-1";
                break;
            case 3:
                wheelPoint = "H-2-4";
                break;
            case 4:
                wheelPoint = "H-2-3";
                break;
            case 5:
                wheelPoint = "H-2-2";
                break;
            case 6:
                wheelPoint = "H-2-1";
                break;
            case 7:
                wheelPoint = "H-3-4";
                break;
            case 8:
                wheelPoint = "H-3-3";
                break;
            case 9:
                wheelPoint = "H-3-2";
                break;
            case 10:
                wheelPoint = "H-3-1";
                break;
            case 11:
                wheelPoint = "H-4-4";
                break;
            case 12:
                wheelPoint = "H-4-3";
                break;
            case 13:
                wheelPoint = "H-4-2";
                break;
            case 14:
                wheelPoint = "H-4-1";
                break;
            case 15:
                wheelPoint = "T-1-4";
                break;
            case 16:
                wheelPoint = "T-1-3";
                break;
            case 17:
                wheelPoint = "T-1-2";
                break;
            case 18:
                wheelPoint = "T-1-1";
                break;
            case 19:
                wheelPoint = "T-2-4";
                break;
            case 20:
                wheelPoint = "T-2-3";
                break;
            case 21:
                wheelPoint = "T-2-2";
                break;
            case 22:
                wheelPoint = "T-2-1";
                break;
            case 23:
                wheelPoint = "T-3-4";
                break;
            case 24:
                wheelPoint = "T-3-3";
                break;
            case 25:
                wheelPoint = "T-3-2";
                break;
            case 26:
                wheelPoint = "T-3-1";
                break;
            case 27:
                wheelPoint = "T-4-4";
                break;
            case 28:
                wheelPoint = "T-4-3";
                break;
            case 29:
                wheelPoint = "T-4-2";
                break;
            case 30:
                wheelPoint = "T-4-1";
                break;
            case 31:
                wheelPoint = "T-5-4";
                break;
            case 32:
                wheelPoint = "T-5-3";
                break;
            case 33:
                wheelPoint = "T-5-2";
                break;
            case 34:
                wheelPoint = "T-5-1";
                break;
            case 35:
                wheelPoint = "T-6-4";
                break;
            case 36:
                wheelPoint = "T-6-3";
                break;
            case 37:
                wheelPoint = "T-6-2";
                break;
            case 38:
                wheelPoint = "T-6-1";
                break;
            // These four codes give "S" in place of an axle number and match head801, head802,
            // tuoka811 and tuoka812.
            case 801:
                wheelPoint = "H-S-2";
                break;
            case 802:
                wheelPoint = "H-S-1";
                break;
            case 811:
                wheelPoint = "T-S-2";
                break;
            case 812:
                wheelPoint = "T-S-1";
                break;
            default:
                wheelPoint = "";
                break;
        }
        return wheelPoint;
    }

    /**
     * Maps 1 to 12 to position labels: 1, 4, 7 and 10 give F1 to F4, and each pair after one gives
     * M labels for the same index, with the wheel number counting down after the first pair. Any
     * other value returns "".
     */
    public static String numToTemperaturePos(int num) {
        String position = "";
        switch (num) {
            case 1:
                position = "F1";
                break;
            case 2:
                position = "M 1-1";
                break;
            case 3:
                position = "M 1-2";
                break;
            case 4:
                position = "F2";
                break;
            case 5:
                position = "M 2-2";
                break;
            case 6:
                position = "M 2-1";
                break;
            case 7:
                position = "F3";
                break;
            case 8:
                position = "M 3-2";
                break;
            case 9:
                position = "M 3-1";
                break;
            case 10:
                position = "F4";
                break;
            case 11:
                position = "M 4-2";
                break;
            case 12:
                position = "M 4-1";
                break;
        }
        return position;
    }

}
