/*
 * Converts metric measurement strings to other units and picks the matching unit label, driven by
 * codes in the "selectedUnit" shared-preference string. Each get...Value and get...Unit pair tests
 * the same code, so a value and its label stay consistent. When the code is present, the value
 * method calls a converter; otherwise it returns the input unchanged. Converters parse with
 * BigDecimal, round half-up and return text, or an empty string for empty input. Currency and
 * cost-per-kilometer labels test several codes in turn and fall back to euros.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.content.Context;

import com.melrodor.smartwheelownerpoland.activity.MyApplication;

import java.math.BigDecimal;

public class UnitUtil {

    /**
     * 公里转换为英里
     *
     * @param kmValue
     * @return
     */
    public static String kmTomiles(String kmValue) {
        // Empty input short-circuits to an empty string so callers can show a blank; a non-numeric
        // string makes the BigDecimal constructor throw NumberFormatException.
        if (StringUtil.isEmpty(kmValue)) {
            return "";
        }
        BigDecimal kmB = new BigDecimal(kmValue);
        // Example: "100" gives 62.13712, rounded to two places as 62.14.
        String result = kmB.multiply(new BigDecimal(0.6213712)).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        return result;
    }

    /**
     * km/mm转换为miles/(1/32 in)
     *
     * @return
     */
    public static String kmmmTo32(String kmmm) {
        if (StringUtil.isEmpty(kmmm)) {
            return "";
        }
        BigDecimal kmmmB = new BigDecimal(kmmm);
        // Multiplies by the km-to-mile factor, divides by the mm-to-inch factor rounding to two
        // places, then divides by 32 rounding again; example: "100" gives 62.13712, then 1578.28,
        // then 49.32.
        String result = kmmmB.multiply(new BigDecimal(0.6213712))
                .divide(new BigDecimal(0.0393701), 2, BigDecimal.ROUND_HALF_UP)
                .divide(new BigDecimal(32), 2, BigDecimal.ROUND_HALF_UP) + "";
        return result;
    }

    /**
     * 油耗转换为MPG
     *
     * @param l_100km
     * @return
     */
    public static String L_100kmToMPG(String l_100km) {
        if (StringUtil.isEmpty(l_100km)) {
            return "";
        }
        // Divides 62.13712 by the consumption value scaled by the litre-to-gallon factor; example:
        // "10" gives 62.13712 / 2.641721 = 23.52, while "0" makes the divisor zero and divide
        // throws ArithmeticException.
        String result = new BigDecimal(62.13712).divide(
                new BigDecimal(l_100km).multiply(new BigDecimal(0.2641721)), 2, BigDecimal.ROUND_HALF_UP) + "";
        return result;
    }

    /**
     * 毫米转换为1/32英寸
     *
     * @param mm
     * @return
     */
    public static String mmToIn32(String mm) {
        if (StringUtil.isEmpty(mm)) {
            return "";
        }
        BigDecimal mmB = new BigDecimal(mm);
        // Example: "10" gives 0.393701, times 32 is 12.598432, rounded to 12.60.
        String result = mmB.multiply(new BigDecimal(0.0393701)).multiply(new BigDecimal(32))
                .setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        return result;
    }

    /**
     * L转换为加仑
     *
     * @param l
     * @return
     */
    public static String LToGal(String l) {
        if (StringUtil.isEmpty(l)) {
            return "";
        }
        // Example: "50" times 0.2641721 is 13.208605, rounded to 13.21.
        String result = new BigDecimal(l).multiply(new BigDecimal(0.2641721))
                .setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        return result;
    }

    /**
     * 摄氏度转换为华氏度
     *
     * @param c
     * @return
     */
    public static String CToF(String c) {
        if (StringUtil.isEmpty(c)) {
            return "";
        }
        // F = C × 1.8 + 32; example: "25" gives 77, printed with two places as 77.00.
        String result = new BigDecimal(c).multiply(new BigDecimal(1.8))
                .add(new BigDecimal(32)).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        return result;
    }

    /**
     * bar转换为psi
     *
     * @param bar
     * @return
     */
    public static String BarToPsi(String bar) {
        if (StringUtil.isEmpty(bar)) {
            return "";
        }
        // Rounded to one place, unlike the other converters; example: "2.2" gives 31.9088, shown
        // as 31.9.
        String result = new BigDecimal(bar).multiply(new BigDecimal(14.504))
                .setScale(1, BigDecimal.ROUND_HALF_UP) + "";
        return result;
    }

    /**
     * 里程单位
     *
     * @param value
     * @param context
     * @return
     */
    public static String getMileageValue(String value, Context context) {
        // The preference is read first, but when MyApplication.isChinese is set, mileage stays in
        // km whatever it holds.
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        if (MyApplication.isChinese) {
            return value;
        }
        // contains is a substring test, so the stored string can hold several codes at once; 90201
        // switches only mileage to miles.
        if (selectUnit.contains("90201")) {
            return UnitUtil.kmTomiles(value);
        } else {
            return value;
        }
    }

    /**
     * 里程单位
     *
     * @param context
     * @return
     */
    public static String getMileageUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // Mirrors getMileageValue so the label matches the value: km for the Chinese setting,
        // miles only with 90201.
        if (MyApplication.isChinese) {
            return "km";
        }
        if (selectUnit.contains("90201")) {
            return "miles";
        } else {
            return "km";
        }
    }

    /**
     * 车速单位
     *
     * @param value
     * @param context
     * @return
     */
    public static String getSpeedValue(String value, Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // Speed reuses the km-to-mile factor, so km/h becomes miles/h; unlike mileage, this
        // ignores MyApplication.isChinese.
        if (selectUnit.contains("90202")) {
            return kmTomiles(value);
        } else {
            return value;
        }
    }

    /**
     * 车速单位
     *
     * @param context
     * @return
     */
    public static String getSpeedUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        if (selectUnit.contains("90202")) {
            return "miles/h";
        } else {
            return "km/h";
        }
    }

    /**
     * 温度单位
     *
     * @param value
     * @param context
     * @return
     */
    public static String getTemperatureValue(String value, Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // 90203 selects Fahrenheit here and in getTemperatureUnit.
        if (selectUnit.contains("90203")) {
            return CToF(value);
        } else {
            return value;
        }
    }

    /**
     * 温度单位
     *
     * @param context
     * @return
     */
    public static String getTemperatureUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        if (selectUnit.contains("90203")) {
            return "℉";
        } else {
            return "℃";
        }
    }

    /**
     * 压强单位
     *
     * @param value
     * @param context
     * @return
     */
    public static String getPressureValue(String value, Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // 90204 selects PSI; values come back with one decimal place from BarToPsi.
        if (selectUnit.contains("90204")) {
            return BarToPsi(value);
        } else {
            return value;
        }
    }

    /**
     * 压强单位
     *
     * @param context
     * @return
     */
    public static String getPressureUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        if (selectUnit.contains("90204")) {
            return "PSI";
        } else {
            return "bar";
        }
    }

    /**
     * 容量单位
     *
     * @param value
     * @param context
     * @return
     */
    public static String getVolumeValue(String value, Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // 90205 selects gallons here and in getVolumeUnit.
        if (selectUnit.contains("90205")) {
            return LToGal(value);
        } else {
            return value;
        }
    }

    /**
     * 容量单位
     *
     * @param context
     * @return
     */
    public static String getVolumeUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        if (selectUnit.contains("90205")) {
            return "gal";
        } else {
            return "L";
        }
    }

    /**
     * 油耗单位
     *
     * @param context
     * @return
     */
    public static String getFuelComsumptionUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        if (selectUnit.contains("90206")) {
            return "MPG";
        } else {
            return "L/100km";
        }
    }

    /**
     * 油耗单位
     *
     * @param value
     * @param context
     * @return
     */
    public static String getFuelComsumptionValue(String value, Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // 90206 selects MPG, so a zero consumption value throws through L_100kmToMPG.
        if (selectUnit.contains("90206")) {
            return L_100kmToMPG(value);
        } else {
            return value;
        }
    }

    /**
     * 胎纹深度单位
     *
     * @param value
     * @param context
     * @return
     */
    public static String getPatternDepthValue(String value, Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // 90207 selects thirty-seconds of an inch here and in getPatternDepthUnit.
        if (selectUnit.contains("90207")) {
            return mmToIn32(value);
        } else {
            return value;
        }
    }

    /**
     * 胎纹深度单位
     *
     * @param context
     * @return
     */
    public static String getPatternDepthUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        if (selectUnit.contains("90207")) {
            return "1/32in";
        } else {
            return "mm";
        }
    }

    /**
     * 磨损程度单位
     *
     * @param value
     * @param context
     * @return
     */
    public static String getAbrasionValue(String value, Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // 90208 selects the kmmmTo32 conversion, matching the label from getAbrasionUnit.
        if (selectUnit.contains("90208")) {
            return kmmmTo32(value);
        } else {
            return value;
        }
    }

    /**
     * 磨损程度单位
     *
     * @param context
     * @return
     */
    public static String getAbrasionUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        if (selectUnit.contains("90208")) {
            return "miles/(1/32 in)";
        } else {
            return "km/mm";
        }
    }

    /**
     * 货币单位
     *
     * @param context
     * @return
     */
    public static String getCurrencyUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // Codes are tested in order and the first match wins; with none of them, including 90109,
        // which this method does not test, the label falls back to €.
        if (selectUnit.contains("90209")) {
            return "$";
        } else if (selectUnit.contains("90309")) {
            return "€";
        } else if (selectUnit.contains("90409")) {
            return "PLN";
        } else if (selectUnit.contains("90509")) {
            return "NTD";
        } else {
            return "€";
        }
    }


    /**
     * cpk单位
     *
     * @return
     */
    public static String getCPKUnit(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        if (selectUnit.contains("90209")) {
            return "Cost per kilometer/$/kkm";
        } else if (selectUnit.contains("90309")) {
            return "Cost per kilometer/€/kkm";
        } else if (selectUnit.contains("90409")) {
            return "Koszt kilometra/PLN/kkm";
        } else if (selectUnit.contains("90509")) {
            return "CPK/NTD/kkm";
        } else if (selectUnit.contains("90109")) {
            return "CPK/元/kkm";
        } else {
            return "CPK/€/kkm";
        }
    }

    /**
     * cpk单位(只有货币)
     *
     * @return
     */
    public static String getCPKUnit2(Context context) {
        String selectUnit = SharedPreUtils.getString("selectedUnit", context);
        // Same code order as getCPKUnit, but the label carries only the currency and the per-kkm
        // part.
        if (selectUnit.contains("90209")) {
            return "$/kkm";
        } else if (selectUnit.contains("90309")) {
            return "€/kkm";
        } else if (selectUnit.contains("90409")) {
            return "PLN/kkm";
        } else if (selectUnit.contains("90509")) {
            return "NTD/kkm";
        } else if (selectUnit.contains("90109")) {
            return "元/kkm";
        } else {
            return "€/kkm";
        }
    }

}
