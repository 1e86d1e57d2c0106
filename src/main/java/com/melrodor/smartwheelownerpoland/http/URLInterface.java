/*
 * Collects the server addresses the client works with: two fixed full roots, one mutable active
 * root and a long list of endpoint paths. The active root is computed once, during class
 * initialization, by passing the first fixed root through serverRoot, which may replace its scheme
 * and host with the fleet.server system property. Every endpoint constant is a path that starts
 * with a slash and has no host, so it becomes a full address only when joined to a root. The roots
 * end without a trailing slash, so simple concatenation leaves exactly one separator. Some paths
 * contain brace segments such as {wheelId}, which makes them templates rather than literal paths,
 * and several constants share identical strings.
 */
package com.melrodor.smartwheelownerpoland.http;

public class URLInterface {
    /**
     * Both roots are compile-time constants, so they are already available when baseUrl below is
     * initialized. Each has the form scheme, host, then a single path segment, which is the shape
     * the pattern in serverRoot expects.
     */
    public static final String baseChinaUrl = "https://cn.app.example/groupapp";
    public static final String baseUSAUrl = "https://en.app.example/groupapp";


    /**
     * This runs only once, during static initialization, so fleet.server must already be set
     * before the class is first touched. Setting the property later changes what serverRoot
     * returns, but not this field. The field is not final, so it can still be reassigned at run
     * time to another root.
     */
    public static String baseUrl = serverRoot(baseChinaUrl);

    /**
     * The server root to use for the given one. When the system property fleet.server is set (for
     * example http://127.0.0.1:8080, for runs and tests against the fleet server stand-in), it takes
     * the place of the root's scheme and host; unset, as on a device, the root stays as given.
     */
    public static String serverRoot(String root) {
        // The property is read again on every call and not cached, so each call reflects the
        // property's value at that moment.
        String server = System.getProperty("fleet.server");
        return server == null ? root : root.replaceFirst("^[a-z]+://[^/]+", server);
    }

    /**
     * Not final and starts out empty, so any real address must be assigned here at run time.
     */
    public static String versionUpdateUrl = "";

    public static final String loginUrl = "/app/user/login";

    public static final String wechatLoginUrl = "/app/user/wechat";

    /**
     * vehicleNumberUrl, vehicleQueryLikeUrl and queryCarNumberUrl all hold the same
     * "/app/vehicles" string, so a value comparison cannot tell them apart.
     */
    public static final String vehicleNumberUrl = "/app/vehicles";

    public static final String vehicleQueryLikeUrl = "/app/vehicles";

    /**
     * The "_New" variant points under /app/group instead of /app/vehicles, so it addresses a
     * different path from the constant above.
     */
    public static final String vehicleQueryLikeUrl_New = "/app/group/queryGroupAndVehicle";

    public static final String vehicleTeamListUrl = "/app/group/listAll";

    public static final String vehicle_number_Url = "/app/vehicles/lpns";

    public static final String wheelInfoSearchUrl = "/app/vehicles/wheels/search";

    public static final String wheelCopyUrl = "/app/vehicles/wheels/copy";

    public static final String tireManagementUrl = "/app/wheel/measurement/wheelProject";

    /**
     * itemManagementUrl and addTireItemUrl are equal strings, as are wheelInfoUrl and
     * modifyTireInfoUrl further down. Changing one of these paths does not change its twin.
     */
    public static final String itemManagementUrl = "/app/wheel/measurement";

    public static final String vehicleManagementUrl = "/app/wheel/measurement/vehicle";

    public static final String addTireItemUrl = "/app/wheel/measurement";

    public static final String queryCarNumberUrl = "/app/vehicles";

    /**
     * The paths from here through historyScoreUrl all sit under /app/vehicles/home. The ones under
     * /points nest further, for example vehicleMonthUrl is the vehicle path plus "/month".
     */
    public static final String homepageUrl = "/app/vehicles/home";

    public static final String vehicleInfoUrl = "/app/vehicles/home/fleet/details";

    public static final String vehicleScoreListUrl = "/app/vehicles/home/points/vehicle";

    public static final String vehicleEventListUrl = "/app/vehicles/home/event/list";

    public static final String userPercentUrl = "/app/vehicles/home/points/utilization";

    public static final String motorcadeScoreUrl = "/app/vehicles/home/points";

    public static final String vehicleMonthUrl = "/app/vehicles/home/points/vehicle/month";

    public static final String wheelAlarmUrl = "/app/vehicles/home/points/wheel";

    public static final String operatingCostUrl = "/app/vehicles/home/points/cost";

    public static final String historyScoreUrl = "/app/vehicles/home/points/past";

    public static final String barcodeUrl = "/app/user/qrcode";

    public static final String myMotorcadeListUrl = "/app/vehicles/home/fleet/list";

    public static final String barcodeInfoUrl = "/app/vehicles/wheels/barcode";

    public static final String frameInfoUrl = "/app/vehicles/peccancy/info";

    public static final String perfectInfoListUrl = "/app/vehicles/peccancy/info/list";

    public static final String driverUrl = "/app/vehicles/driver";

    public static final String violationListUrl = "/app/vehicles/peccancy/list";

    public static final String violationDetailUrl = "/app/vehicles/peccancy/details";

    public static final String violationQueryListUrl = "/app/vehicles/peccancy/vehicles";

    public static final String exceptionUrl = "/app/user/exceptionLog";

    public static final String vehicleLocationUrl = "/app/vehicles/location";

    /**
     * These four playback paths share the /app/vehicles/playback prefix. The base path has no
     * suffix, and the others add /list, /details or /area.
     */
    public static final String vehicleTracePlayBackUrl = "/app/vehicles/playback";

    public static final String vehiclesPlayBackUrl = "/app/vehicles/playback/list";

    public static final String vehiclesPlayBackListUrl = "/app/vehicles/playback/details";

    public static final String vehiclesPlayBackAreaUrl = "/app/vehicles/playback/area";

    public static final String warningListUrl = "/app/vehicles/warning";

    public static final String queryViolationNumUrl = "/app/vehicles/peccancy/remanentnum";

    public static final String messgeTipUrl = "/app/measurement/message";

    public static final String vehicleRollCallUrl = "/app/vehicles/rollCall";

    public static final String feedbackUrl = "/app/user/feedback";

    /**
     * Contains the literal segment {wheelId}. The braces must be replaced with a real value,
     * otherwise a request goes to a path that literally contains them.
     */
    public static final String wheelDetailUrl = "/app/vehicles/wheels/{wheelId}";

    public static final String wheelInfoUrl = "/app/vehicles/wheels";

    public static final String modifyTireInfoUrl = "/app/vehicles/wheels";

    public static final String itemTireDetailInfoUrl = "/app/wheel/measurement/wheelprojectbyid";

    /**
     * Carries a {projectId} template segment. itemDetailTireUrl below uses the same placeholder
     * name under /statics.
     */
    public static final String itemDetailBaseInfoUrl = "/app/wheel/measurement/{projectId}";

    public static final String moreMessageUrl = "/app/wheel/measurement/wheelmoreinfo";

    public static final String itemDetailTireUrl = "/app/wheel/measurement/statics/{projectId}";

    public static final String itemTireEventUrl = "/app/vehicles/wheels/event";

    public static final String itemDetailStaticUrl = "/app/wheel/measurement/travel/statistics";

    public static final String wheelListUrl = "/app/vehicles/wheels/list";

    public static final String tireItemUrl = "/app/vehicles/wheels/measure";

    public static final String tireInfoUrl = "/app/vehicles/wheels/info";

    public static final String wheelScrapedUrl = "/app/vehicles/wheels/retire";

    public static final String getScrapedPicUrl = "/app/vehicles/wheels/picture";

    public static final String wheelScrapedDetailUrl = "/app/vehicles/wheels/retire/details";

    public static final String scrapedPicUrl = "/app/vehicles/wheels/retire/picture";

    public static final String wheelTypeUrl = "/app/vehicles/wheels/library/model";

    public static final String scrapStatisticsUrl = "/app/vehicles/wheels/retire/info";

    public static final String travelStatisticsUrl = "/app/vehicles/wheels/travel/statistics";

    public static final String vehicleItemUrl = "/app/vehicles/measure";

    public static final String speedUrl = "/app/vehicles/wheels/library/info";

    public static final String specificationUrl = "/app/vehicles/wheels/library/specification";

    public static final String brandUrl = "/app/vehicles/wheels/library/brand";

    public static final String getVehicleModelUrl = "/app/vehicles/model";

    public static final String itemTireStaticUrl = "/app/wheel/measurement/travel/wheelstatistics";

    public static final String itemVehicleManagenetDetailUrl = "/app/wheel/measurement/travel/vehiclestatistics";

    public static final String itemWearInfoUrl = "/app/wheel/wearMileage/mileagewear";

    public static final String threadDetailUrl = "/app/wheel/wearMileage/tiredepth";

    /**
     * Like every path here, this is relative to the chosen root, so the refresh address moves
     * along with baseUrl and with any fleet.server override.
     */
    public static final String refreshTokenUrl = "/app/user/token/refresh";

    public static final String reduceFuelMoniterUrl = "/app/vehicles/fuel/monit/reduce";

    public static final String addedFuelMoniterUrl = "/app/vehicles/fuel/monit/refueling";

    public static final String feeTypeUrl = "/app/vehicles/fee/cost";

    public static final String feeTypeOptionsUrl = "/app/vehicles/fee/type";


    /**
     * This is the only path that carries its own version segment, "v1.0", inside the path itself.
     */
    public static final String fuelInputUrl = "/app/vehicles/fuel/v1.0/picture";

    /**
     * These two paths begin with /unit and not /app, so they are the only ones here outside the
     * /app tree.
     */
    public static final String getUnitUrl = "/unit/userunitset";

    public static final String unitAllTypeUrl = "/unit/alltype";

    public static final String feeTypesUrl = "/app/vehicles/fuel/feeType";

    /**
     * The task, fee, trading, mileage and fuel groups below share one pattern: a /statistics path
     * plus labelled breakdowns under /annum and /monthly that end in vehiclelab, monthlab or
     * datelab.
     */
    public static final String taskScheduleUrl = "/app/vehicles/task/statistics";

    public static final String taskScheduleVehicleUrl = "/app/vehicles/task/annum/vehiclelab";

    public static final String taskScheduleMonthUrl = "/app/vehicles/task/annum/monthlab";

    public static final String taskScheduleDayUrl = "/app/vehicles/task/monthly/datelab";

    public static final String feeUrl = "/app/vehicles/fee/statistics";

    public static final String feeMonthUrl = "/app/vehicles/fee/annum/monthlab";

    public static final String feeVehicleUrl = "/app/vehicles/fee/annum/vehiclelab";

    public static final String feeDayUrl = "/app/vehicles/fee/monthly/datelab";

    public static final String costDetailUrl = "/app/vehicles/cost/details";

    /**
     * The trading group follows the same breakdown pattern and adds a cost detail path under
     * /trading/cost.
     */
    public static final String tradeStatisticsUrl = "/app/vehicles/trading/statistics";

    public static final String tradeStatisticsVehicleUrl = "/app/vehicles/trading/annum/vehiclelab";

    public static final String tradeStatisticsMonthUrl = "/app/vehicles/trading/annum/monthlab";

    public static final String tradeStatisticsDayUrl = "/app/vehicles/trading/monthly/datelab";

    public static final String tradeStatisticsCostDetailUrl = "/app/vehicles/trading/cost/detail";

    /**
     * The mileage group adds plain /annum and /monthly paths alongside the labelled ones, which
     * gives it more entries than the other statistics groups.
     */
    public static final String mileageStatisticsUrl = "/app/vehicles/mile/statistics";

    public static final String vehiclesYearStatisticsUrl = "/app/vehicles/mile/annum";

    public static final String motorcadeMonthStatisticsVehicleUrl = "/app/vehicles/mile/monthly/vehiclelab";

    public static final String motorcadeYearStatisticsVehicleUrl = "/app/vehicles/mile/annum/vehiclelab";

    public static final String motorcadeStatisticsMonthUrl = "/app/vehicles/mile/annum/monthlab";

    public static final String motorcadeStatisticsdDayUrl = "/app/vehicles/mile/monthly/datelab";

    public static final String vehiclesMonthStatisticsUrl = "/app/vehicles/mile/monthly";

    /**
     * wheelsAlarmPieUrl is the bare /alarm path, and the next two add the vehiclelab and monthlab
     * suffixes.
     */
    public static final String wheelsAlarmPieUrl = "/app/vehicles/wheels/alarm";

    public static final String wheelsAlarmUrl = "/app/vehicles/wheels/alarm/vehiclelab";

    public static final String wheelsAlarmMonthUrl = "/app/vehicles/wheels/alarm/monthlab";

    public static final String tireAbnormalStaticUrl = "/app/wheel/wearMileage/alarm";

    public static final String treadAbnormalStaticUrl = "/app/wheel/wearMileage/abnormal";

    /**
     * The trailer paths sit under /app/trailer, except trailerEventUrl, which is nested under
     * /app/vehicles/home/fleet.
     */
    public static final String trailerManagementUrl = "/app/trailer/vehicles";

    public static final String trailerBindInfoUrl = "/app/trailer/bind/info";

    public static final String trailerDetailUrl = "/app/trailer/bind";

    public static final String trailerRecordUrl = "/app/trailer/access";

    public static final String trailerHomeUrl = "/app/trailer/home";

    public static final String trailerAlarmUrl = "/app/trailer/alarm";

    public static final String trailerAlarmTypeUrl = "/app/trailer/alarm/type";

    public static final String trailerInfoUrl = "/app/trailer/alarm/vehicle";

    public static final String maintainUrl = "/app/trailer/maintain";

    /**
     * Contains an {id} template segment. maintainUrl and addMaintainUrl hold the identical
     * "/app/trailer/maintain" string without it.
     */
    public static final String maintainDetailUrl = "/app/trailer/maintain/{id}";

    public static final String malfunctionUrl = "/app/trailer/report/accident/graph";

    public static final String malfunctionDetailUrl = "/app/trailer/report/accident/detail";

    public static final String efficiencyGraphUrl = "/app/trailer/report/efficiency/graph";

    public static final String efficiencyVehicleUrl = "/app/trailer/report/efficiency/vehiclelab";

    public static final String trailerManagementTypeUrl = "/app/trailer/vehicles/type";

    public static final String trailerEventUrl = "/app/vehicles/home/fleet/trailer";

    public static final String addMaintainUrl = "/app/trailer/maintain";

    public static final String fuelAnalysisUrl = "/app/vehicles/fuel/statistics";

    public static final String fuelAnalysisVehicleUrl = "/app/vehicles/fuel/annum/vehiclelab";

    public static final String fuelAnalysisMonthUrl = "/app/vehicles/fuel/annum/monthlab";

    public static final String fuelAnalysisDayUrl = "/app/vehicles/fuel/monthly/datelab";

    public static final String fuelChangeUrl = "/app/vehicles/fuel/variation";


    /**
     * From here the tw-prefixed constants mix paths under /app/homepage, /app/noticerelease,
     * /app/performancerank, /app/user and /app/vehicles/wheels, so the prefix does not map to a
     * single path tree.
     */
    public static final String twHomepageUrl = "/app/homepage";

    public static final String getTwNoticeListUrl = "/app/noticerelease/list";

    /**
     * getTwNoticeByIDUrl and addTwNoticeUrl are equal strings. Only deleteTwNoticeByIDUrl carries
     * the {strNoticeId} template segment.
     */
    public static final String getTwNoticeByIDUrl = "/app/noticerelease";

    public static final String addTwNoticeUrl = "/app/noticerelease";

    public static final String editTwNoticeUrl = "/app/noticerelease/updateNotice";

    public static final String twFleetRankUrl = "/app/performancerank/fleetRankList";

    public static final String twVehicleRankUrl = "/app/performancerank/vehicleRankList";

    public static final String twWheelRankUrl = "/app/performancerank/wheelRankList";

    public static final String twExceptionRankUrl = "/app/performancerank/exceptionRankList";

    public static final String twFleetRankDetailUrl = "/app/performancerank/fleetRankDetailsList";

    public static final String twVehicleRankDetailUrl = "/app/performancerank/vehicleRankDetailsList";

    public static final String twFeeRankUrl = "/app/performancerank/feeRankList";

    public static final String twFuelRankUrl = "/app/performancerank/oilConsumeRankList";

    public static final String twMileageRankUrl = "/app/performancerank/mileageRankList";

    /**
     * The braces around strNoticeId must be replaced with a notice id before this is a usable
     * path.
     */
    public static final String deleteTwNoticeByIDUrl = "/app/noticerelease/{strNoticeId}";

    /**
     * The qv-prefixed constants are grouped without blank lines. They point under
     * /app/statisticalInfo, /app/freeze and /app/group.
     */
    public static final String qvReqHomeData = "/app/statisticalInfo/queryGroupBasicInfo";
    public static final String qvReqWeekDrive = "/app/statisticalInfo/queryGroupSevenDaysMileage";
    public static final String qvReqWeekFuel = "/app/statisticalInfo/queryGroupSevenDaysOil";
    public static final String qvReqAlertData = "/app/statisticalInfo/queryGroupCurrentWarning";
    public static final String qvReqCurStatusData = "/app/statisticalInfo/queryGroupCurrentStatus";
    public static final String qvReqDriveData = "/app/statisticalInfo/queryGroupTrafficDataToday";
    public static final String qvGetTempList = "/app/freeze/queryDyVehicleFreeze";
    public static final String qvGetTempDetail = "/app/freeze/queryDyFreezeStatusLatest";
    public static final String qvGetTempChart = "/app/freeze/queryDyFreezeDetailList";
    /**
     * testURL holds the same string as qvGetTempChart directly above.
     */
    public static final String testURL = "/app/freeze/queryDyFreezeDetailList";
    public static final String qvGetFleetUIConfig = "/app/group/queryOrgProfile";
    public static final String qvGetPsiList= "/app/statisticalInfo/queryGroupPsiWarning";
    public static final String qvGetLowPower = "/app/statisticalInfo/queryGroupVoltageLow";
    public static final String qvGetPsiCountList = "/app/statisticalInfo/queryGroupPsiWarningCount";
    public static final String twModifyPwd = "/app/user/pwd";
    public static final String twGetTirePressure = "/app/vehicles/wheels/wheelStatusList";
    public static final String twGetTirePressureCounts = "/app/vehicles/wheels/wheelStatusCount";
    public static final String twGetDriverInfo = "/app/homepage/queryDriverById";
    public static final String twGetMsgCountInfo = "/app/homepage/queryMessageCount";

    /**
     * Unlike the rest of the file, these two names start with a capital letter. Both point under
     * /app/drumtemp, as do the two below.
     */
    public static final String DrumBrakeListUrl = "/app/drumtemp/vehicledrumlist";
    public static final String DrumCountUrl = "/app/drumtemp/drumstatuscount";

    public static final String getDrumInfo = "/app/drumtemp/last";
    public static final String getDrumDriverInfo = "/app/drumtemp/wheels/info/time";

    public static final String vehiclesSituationlUrl = "/app/vehicles/situation";

    public static final String vehiclesListUrl = "/app/vehicles/details";

    public static final String applyAccountUrl = "/app/user/account";

    /**
     * The message paths from here through readMsgUrl all extend /app/measurement/message, which is
     * messgeTipUrl's path.
     */
    public static final String alertMsgCountUrl = "/app/measurement/message/undealcount";

    public static final String alertMsgSaveUrl = "/app/measurement/message/notice";

    public static final String msgCountUrl = "/app/measurement/message/count";

    public static final String alertRecentMsgUrl = "/app/measurement/message/rentmessage";

    public static final String alertMsgDetailUrl = "/app/measurement/message/messagenoticedetail";

    public static final String readMsgUrl = "/app/measurement/message/changereadflag";

    /**
     * This is a plain path string. versionUpdateUrl above is a separate mutable field and is not
     * derived from it.
     */
    public static final String versionUrl = "/app/user/lastVersion";

    public static final String accessvehicleUrl = "/app/vehicles/accessvehicle";

    /**
     * TireReplaceRecordUrl and TestTireHomeUrl also start with a capital letter. They sit under
     * /app/wheel/wearMileage and /app/wheel/measurement respectively.
     */
    public static final String TireReplaceRecordUrl = "/app/wheel/wearMileage/wheelreverse";

    public static final String TestTireHomeUrl = "/app/wheel/measurement/lastStatictis";

}
