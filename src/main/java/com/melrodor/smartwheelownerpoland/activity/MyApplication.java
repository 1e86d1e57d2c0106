/*
 * Application object for the whole process. onCreate stores the instance in a static field, sets
 * up the shared LiteHttp client, the image loader, crash reporting, Baidu Map and JPush, and loads
 * cached values such as class code, language and map switch from SharedPreUtils. Much of the
 * session state lives in public static fields that other screens read and write directly. Instance
 * fields hold the token, listener registrations and cached fleet lists, reached through
 * getAppContext(). MyReceiver uses that singleton to reach the registered notice and count
 * listeners, so getAppContext() returns null until onCreate has run. Order matters in onCreate:
 * context must be assigned before the image loader, the preference reads and the Google service
 * check use it.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.data.GsonImpl;
import com.litesuits.http.impl.huc.HttpUrlClient;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.bean.ScreenBean;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.exception.CrashHandler;
import com.melrodor.smartwheelownerpoland.http.HttpReqUtils;
import com.melrodor.smartwheelownerpoland.http.ParseUtils;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.interf.NoticeUpdateListener;
import com.melrodor.smartwheelownerpoland.interf.OnQueryCarFleetListener;
import com.melrodor.smartwheelownerpoland.interf.RevNotifyCountAddListener;
import com.melrodor.smartwheelownerpoland.loader.AuthImageDownloader;
import com.melrodor.smartwheelownerpoland.model.CommonMenu;
import com.melrodor.smartwheelownerpoland.model.Menu;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.model.UnitAllType;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyApplication extends Application
{
    /**
     * Codes passed with activity requests and results. All the values below are distinct, so a
     * screen can tell replies apart by code alone.
     */
    public static final int REQUEST_CODE_DATETIME = 115;
    public static final int REQUEST_CODE_FLEET_SWITCH = 666;
    public static final int REQUEST_CODE_TW_SWITCH = 111;
    public static final int REQUEST_CODE_UPDATE_ALERTMSGLIST = 113;
    public static final int REQ_ADD_SUDDEN = 117;
    public static final int REQ_BD_END = 120;
    public static final int REQ_BD_START = 119;
    public static final int REQ_CARPOS = 122;
    public static final int RESULT_CODE_DATETIME = 116;
    public static final int RESULT_CODE_FLEET_SWITCH = 777;
    public static final int RESULT_CODE_TW_SWITCH = 112;
    public static final int RESULT_CODE_UPDATE_ALERTMSGLIST = 114;
    public static final int RES_ADD_SUDDEN = 118;
    public static final int RES_BD_ADDRESS = 121;
    public static final int RES_CARPOS = 123;
    public static final int RES_MYPOS = 125;

    /**
     * Set in onCreate and returned by getAppContext(); null before the application is created.
     */
    private static MyApplication myApplication;

    public static boolean isCustomVer = false;

    /**
     * Session values shared through static fields. classCode is reloaded from preferences whenever
     * it is found empty.
     */
    public static String accountId = "";
    public static String classCode = "";
    public static String userName = "";
    public static boolean isFirst = true;
    /**
     * Set by isChinese() from the stored country code; stays null if no known code has been
     * stored.
     */
    public static String language;
    public static ArrayList<UnitAllType> unitAllTypes = new ArrayList<>();
    /**
     * Menu tree that parsePermissionWheelDetail() scans to set blPermissionWheelDetail.
     */
    public static ArrayList<Menu> codes2 = new ArrayList<Menu>();
    public static CommonMenu commonMenu;

    public static String groupId = "";
    public static String groupName = "";

    public static String local_versionName = "";
    public static String newest_versionName = "";
    public static int newest_versionCode = 0;
    public static int local_versionCode = 10368;
    public static long downloadApkID = -1;

    /**
     * Single HTTP client, built once by initLiteHttp() against URLInterface.baseUrl.
     */
    public static LiteHttp liteHttp = null;
    /**
     * Cached copy of the token saved under the "token" preference key; empty until it is read or
     * set.
     */
    private String token = "";

    public static String experienceUser = "demo_user";
    public static String experiencePsw  = "YOUR_DEMO_PASSWORD";

    /**
     * Starts true and is overwritten by parsePermissionWheelDetail(), which sets it false unless
     * the wheel-detail child flag is found.
     */
    public static boolean blPermissionWheelDetail = true;

    public static int userLoginType = 1;

    public static boolean isChinese;

    /**
     * True only when Google Play services reported SUCCESS during onCreate.
     */
    public static boolean googleserviceFlag = false;

    /**
     * Listeners that MyReceiver tells when an announcement push arrives; entries stay until
     * clearNoticeListener() is called.
     */
    private List<NoticeUpdateListener> noticeUpdateListenerList = new ArrayList<>();

    /**
     * Called by MyReceiver after it shows a local alert notification; may be null, which the
     * receiver checks.
     */
    private RevNotifyCountAddListener revNotifyCountAddListener;

    private OnQueryCarFleetListener onQueryCarFleetListener;

    public static int mapSwitch = 0;

    /**
     * Replaced as a whole by initQueryList() when a parsed response arrives; starts empty and is
     * never set to null.
     */
    private ArrayList<QueryLpnFleetBean> queryLpnFleetBeanArrayList = new ArrayList<>();
    /**
     * Null until setCacheFleetList() is called.
     */
    private ArrayList<VehicleTeamsBean> cacheFleetList;

    public static MyApplication getAppContext()
    {
        return myApplication;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set first so getAppContext() works for code run from the steps below.
        myApplication = this;
        initLiteHttp();
        // Assigned before initImageLoad(), the preference reads and the Google check, which all
        // use context. initLiteHttp() runs before this line and uses this directly.
        context = this;
        initImageLoad();

        // Loaded from preferences only if nothing has set it earlier in this process.
        if (StringUtil.isEmpty(classCode))
            classCode = SharedPreUtils.getString("classCode", context);

        // Also sets language as a side effect.
        isChinese = isChinese();

        initGoogleService();

        CrashHandler.getInstance().init(this);
        initBugly();

        initBaiduMap();

        initJPush();
        Logger.e("devlog", "baseUrl:https://api-a.example/groupapp");
        Logger.e("devlog", "baseChinaUrl:https://api-a.example/groupapp");
        Logger.e("devlog", "baseUSAUrl:https://api-b.example/groupapp");

        // Called for its side effect of filling the static width and height; the returned
        // ScreenBean is not kept.
        getScreenRelatedInformation(this);

        // Return value unused. classCode was already loaded above, so this only rereads
        // preferences if it is still empty.
        getClassCode();
    }

    private void initBaiduMap()
    {
        // The SDK must be initialized before its coordinate type is set.
        SDKInitializer.initialize(this);
        //百度地图SDK接口支持百度坐标和国测局坐标，用此方法设置使用的坐标类型.
        SDKInitializer.setCoordType(CoordType.GCJ02);
        // Read from preferences under "mapSwitch" and kept static so other screens can choose a
        // map.
        mapSwitch = SharedPreUtils.getInt("mapSwitch",this);
    }

    private void initBugly()
    {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("com.melrodor.smartwheelowner");
        String packageName = getPackageName();
        String buglyAppVer = "1.3.68-cn";
        // application id of the build, used to pick the Bugly app id
        String applicationId = "com.melrodor.smartwheelowner";

        String buglyAppID = "YOUR_BUGLY_APP_ID";

        // applicationId is fixed above, so the Taiwan test fails and the equality test matches,
        // which selects the main app id.
        if (applicationId.contains("taiwan"))
        {
            buglyAppID = "YOUR_BUGLY_APP_ID_TAIWAN";
        }
        else if (applicationId.equals("com.melrodor.smartwheelowner"))
        {
            buglyAppID = "YOUR_BUGLY_APP_ID_MAIN";
        }

        strategy.setAppVersion(buglyAppVer);
        strategy.setAppPackageName(packageName);

        // Attaches the base URL to crash reports, so each report shows which server the build
        // talked to.
        CrashReport.putUserData(this, "BaseURL", URLInterface.baseUrl);

        // The third argument turns on the SDK's debug mode.
        CrashReport.initCrashReport(this, buglyAppID, true, strategy);
        CrashReport.enableBugly(true);
    }

    /**
     * 初始化极光推送
     */
    private void initJPush()
    {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private void initGoogleService()
    {
        int isGAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, such as missing or outdated services, leaves
        // googleserviceFlag false.
        if (isGAvailable == ConnectionResult.SUCCESS)
        {
            googleserviceFlag = true;
        }
        else
        {
            googleserviceFlag = false;
        }
    }

    private void initImageLoad()
    {
        // Images decode as RGB_565, two bytes per pixel instead of four. A placeholder drawable is
        // shown for an empty URI or a failed load.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.image_loading)
                .showImageOnFail(R.drawable.image_loading)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        // Caches are capped at 2 MB in memory and at 50 MB or 100 files on disk. With LIFO order
        // the most recently requested image loads first, on 3 threads below normal priority.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new AuthImageDownloader(this))
                .writeDebugLogs()
                .build();
        // Must run once before ImageLoader.getInstance() is used to display images.
        ImageLoader.getInstance().init(config);
    }


    private void initLiteHttp()
    {
        // The client is static, so it is built only when none exists yet in this process.
        if (liteHttp == null)
        {
            // Built with 10 s socket and connect timeouts and one retry by default.
            liteHttp = LiteHttp.build(this)
                    .setHttpClient(new HttpUrlClient())
                    .setJsonConvertor(new GsonImpl())
                    .setBaseUrl(URLInterface.baseUrl)
                    .setDebugged(false)
                    .setDoStatistics(true)
                    .setDetectNetwork(true)
                    .setUserAgent("Mozilla/5.0 (...)")
                    .setSocketTimeout(10000)
                    .setConnectTimeout(10000)
                     .setDefaultMaxRetryTimes(1)
                    .create();
        }
        else
        {
            // An existing client keeps its other settings and only gets 5 s timeouts.
            liteHttp.getConfig().setSocketTimeout(5000).setConnectTimeout(5000);
        }
    }


    /**
     * Returns the live list, not a copy; MyReceiver iterates it on each announcement.
     */
    public List<NoticeUpdateListener> getNoticeUpdateListenerList()
    {
        return noticeUpdateListenerList;
    }

    public void addNoticeUpdateListenerList(NoticeUpdateListener noticeUpdateListener)
    {
        this.noticeUpdateListenerList.add(noticeUpdateListener);
    }

    public void clearNoticeListener(){
        noticeUpdateListenerList.clear();
    }

    /**
     * Set to this application in onCreate; null before that.
     */
    public static Context context;

    /**
     * Reads the stored value only when the cached classCode is empty, so after the first
     * successful read the static field is returned directly.
     */
    public static String getClassCode()
    {
        if (StringUtil.isAnyEmpty(classCode))
            classCode = SharedPreUtils.getString("classCode", getAppContext());
        return classCode;
    }

    /**
     * Returns null when the window service is unavailable, leaving width and height at their last
     * values.
     */
    public static ScreenBean getScreenRelatedInformation(Context mContext)
    {
        /************************获取手机分辨率**************************/
        WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager != null)
        {
            DisplayMetrics dm = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(dm);

            ScreenBean sc = new ScreenBean();

            int mScreenWidth_pix = dm.widthPixels;
            int mScreenHeight_pix = dm.heightPixels;
            int mScreenDensity = dm.densityDpi;//密度
            float mDensity = dm.density;
            float mScaledDensity = dm.scaledDensity;//字体缩放比例

            sc.setWidth(mScreenWidth_pix);
            sc.setHeight(mScreenHeight_pix);
            sc.setDensity(mDensity);
            sc.setDensityDpi(mScreenDensity);
            sc.setScaledDensity(mScaledDensity);

            Log.d("display", "widthPixels = " + mScreenWidth_pix + ",heightPixels = " + mScreenHeight_pix + "\n,densityDpi = " + mScreenDensity + "\n,density = " + mDensity + ",scaledDensity = " + mScaledDensity);

            // Other code reads the screen size through these static width and height fields.
            width = mScreenWidth_pix;
            height = mScreenHeight_pix;

            return sc;
        }

        return null;
    }

    public static int width = 0;
    public static int height = 0;

    /**
     * Maps the stored country code to a language tag. "1" gives zh_CN and returns true; "2" gives
     * zh_TW, "3" gives en and "4" gives pl, each returning false. Any other value, or a missing
     * one, returns false and leaves language unchanged.
     */
    public static boolean isChinese()
    {
        String country = SharedPreUtils.getString("country", context);

        boolean flag = false;

        if ("3".equals(country))// english
        {
            flag = false;
            MyApplication.language = "en";
        }
        else if ("2".equals(country))// taiwan
        {
            flag = false;
            MyApplication.language = "zh_TW";
        }
        else if ("1".equals(country))// china
        {
            flag = true;
            MyApplication.language = "zh_CN";
        }
        else if ("4".equals(country))// polish
        {
            flag = false;
            MyApplication.language = "pl";
        }
        return flag;
    }

    /**
     * 全角转换为半角
     */
    public static String toDBC(String input)
    {
        // input must not be null. Each U+3000 ideographic space becomes an ASCII space. Each char
        // from 65281 to 65374 (full-width ! to ~) is moved down by 65248; for example full-width
        // A, 65313, becomes 65, plain A. Other characters pass through unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] == 12288)
            {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public RevNotifyCountAddListener getRevNotifyCountAddListener()
    {
        return revNotifyCountAddListener;
    }

    public void setRevNotifyCountAddListener(RevNotifyCountAddListener revNotifyCountAddListener)
    {
        this.revNotifyCountAddListener = revNotifyCountAddListener;
    }

    /**
     * Reads the token from preferences, with an empty default, only while the cached copy is
     * empty. If nothing is stored, each call returns empty and reads preferences again.
     */
    public String getToken()
    {
        if (TextUtils.isEmpty(token))
            token = SharedPreUtils.getString("token", "", MyApplication.this);

        Logger.e("devlog", "Get Token");

        return token;
    }

    /**
     * Empty input is ignored, so the previous token stays. Otherwise the cache and the stored
     * preference are updated together.
     */
    public void setToken(String token)
    {
        if (StringUtil.isAnyEmpty(token))
            return;

        this.token = token;
        SharedPreUtils.putString("token", token, MyApplication.this);

        Logger.e("devlog", "Set Token");
    }


    public ArrayList<VehicleTeamsBean> getCacheFleetList()
    {
        return cacheFleetList;
    }

    public void setCacheFleetList(ArrayList<VehicleTeamsBean> cacheFleetList)
    {
        this.cacheFleetList = cacheFleetList;
    }

    public ArrayList<QueryLpnFleetBean> getQueryList()
    {
        return queryLpnFleetBeanArrayList;
    }

    public void setOnQueryCarFleetListener(OnQueryCarFleetListener onQueryCarFleetListener)
    {
        this.onQueryCarFleetListener = onQueryCarFleetListener;
    }

    /**
     * Requests the vehicle list with an empty query string and notifies only the listener passed
     * as the argument. OkHttp calls back on its own thread, so that listener runs off the main
     * thread. A failed call, or a body that does not parse, leaves the cached list as it was.
     */
    public void initQueryList(final OnQueryCarFleetListener onQueryCarFleetListener)
    {
        HttpReqUtils.getInstance().reqVehicleQueryLike("", new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // The response body can be read only once, so it is read into a string here.
                String strJson = response.body().string();
                ArrayList<QueryLpnFleetBean> resBeanList = ParseUtils.parseQueryLpnFleetJson(strJson);
                if (resBeanList == null)
                {
                    return;
                }
                else
                {
                    queryLpnFleetBeanArrayList = resBeanList;
                    if (onQueryCarFleetListener != null)
                        onQueryCarFleetListener.onQueryRes(queryLpnFleetBeanArrayList);
                }
            }
        });
    }

    /**
     * Looks for a menu coded ZNGC_A whose children include wheelStatDetailFlag with moduleFlag
     * "1". break leaves only the inner loop, but once set the flag stays true. An empty codes2, or
     * no match, sets blPermissionWheelDetail false.
     */
    public static void parsePermissionWheelDetail()
    {
        boolean flag = false;
        for (int i = 0; i < MyApplication.codes2.size(); i++)
        {
            if (MyApplication.codes2.get(i).code.equals("ZNGC_A"))
            {
                ArrayList<MenuChild> temChilds = MyApplication.codes2.get(i).childs;

                for (int k = 0; k < temChilds.size(); k++)
                {
                    if ("wheelStatDetailFlag".equals(temChilds.get(k).code))
                    {
                        if ("1".equals(temChilds.get(k).moduleFlag))
                        {
                            flag = true;
                            break;
                        }
                    }
                }
            }
        }

        MyApplication.blPermissionWheelDetail = flag;
    }
}
