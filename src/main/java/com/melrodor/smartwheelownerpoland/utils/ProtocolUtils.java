/*
 * Builds and parses the hex-text frames exchanged with the tire unit, written as strings of
 * two-character hex pairs. Read, delete and query commands are a fixed twelve-character header
 * followed by the makeChecksum pair. Write commands append a data segment, call changeValueLength
 * to rewrite the pair at characters 6 and 7, then append makeChecksum over the result; that order
 * matters because the checksum covers the rewritten length. The parse methods strip spaces from a
 * received frame and pick pairs at fixed character offsets, returning an empty string or false
 * when the frame is too short. The voltage and temperature helpers convert between decimal text
 * and hex in both directions.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.util.Log;

/**
 * 通讯协议工具类
 */
public class ProtocolUtils {
    /**
     * Log tag used by makeChecksum and updateAlarm6200Param.
     */
    private static String TAG = "ProtocolUtils";

    /**
     * 计算校验码
     *
     * @param str16Number 十六进制字符串
     * @return 校验码字符串
     */
    public static String makeChecksum(String str16Number) {
        // Sums the input as unsigned hex bytes and returns the sum modulo 256 as two uppercase hex
        // digits. For example, "FF01" gives 255 + 1 = 256, remainder 0, result "00", and "0102"
        // gives "03". The input must have even length and contain only hex digits: an odd length
        // makes the last substring run past the end and throw, and a non-hex pair throws
        // NumberFormatException. Lowercase digits are accepted because parseInt with radix 16
        // ignores case.
        Log.e(TAG, str16Number);
        // Null or empty input yields an empty string rather than "00".
        if (isEmpty(str16Number)) {
            return "";
        }

        int total = 0;
        int len = str16Number.length();

        // 相加
        String num;
        // Steps two characters at a time so each iteration reads one byte, which is why the loop
        // needs an even length.
        for (int i = 0; i < len; i = i + 2) {
            num = str16Number.substring(i, i + 2);
            // Prints each pair to standard output, in addition to the Log call above.
            System.out.println(num);
            total = total + Integer.parseInt(num, 16);
        }
        // 取256的余数
        int mod = total % 256;
        // mod lies in 0..255, so toHexString yields one or two lowercase digits. The single-digit
        // case is padded below, so 10 becomes "a", then "0a", then "0A".
        String hex = Integer.toHexString(mod);
        int hexLen = hex.length();
        // 补0
        if (hexLen < 2) hex = "0" + hex;
        return hex.toUpperCase();
    }


    /**
     * 计算数据段部分的长度并填充到指定位置替换前值
     *
     * @param strBuffer
     * @return 替换数据段长度后的字符串
     */
    public static String changeValueLength(StringBuffer strBuffer) {
        // 数据段的长度
        String dataLength = Integer.toHexString((strBuffer.length() / 2) + 1).toUpperCase();

        // Writes a length pair over characters 6 and 7 of the buffer: half the buffer's character
        // count plus one, in uppercase hex. For a 12-character header with data "01" the buffer
        // holds 14 characters, so 7 + 1 = 8 gives "08". The extra one matches the single checksum
        // pair the callers append after this call. The buffer is changed in place and must already
        // hold at least eight characters.
        int dataLengthPosition = 6;
        // 补0
        if (dataLength.length() < 2) dataLength = "0" + dataLength;
        // 替换数据段的长度
        strBuffer.replace(dataLengthPosition, dataLengthPosition + 2, dataLength);
        // Returns the text the buffer now holds; callers copy it into a fresh buffer before
        // appending the checksum.
        return strBuffer.toString();
    }

    /**
     * 判断字符串是否为空
     *
     * @param str
     * @return 字符串为空：返回true 字符串存在：返回false
     */
    public static boolean isEmpty(CharSequence str) {
        // Treats null as empty. The parse methods below call replace on their argument directly
        // and throw on null.
        return (str == null || str.length() <= 0);
    }


    /**
     * 解析车辆软件更新&编号删除的返回值
     *
     * @param result
     * @return true: 软件更新&编号删除已经成功， false: 软件更新&编号删除发生错误
     */
    public static boolean parseCommUpdateOrDeleteResult(String result) {
        // 去掉空格
        result = result.replace(" ", "");

        // After spaces are removed, the frame must be longer than 12 characters so that the pair
        // at characters 10 and 11 exists.
        if (result.isEmpty() || result.length() <= 12) {
            return false;
        }

        String recvResult = result.substring(10, 12);

        // Success requires exactly the uppercase pair "AA"; "aa" counts as failure because equals
        // is case-sensitive.
        return recvResult.equals("AA");
    }


    /**
     * 获取接收到的坐标轴上的返回值信息
     * 坐标轴上每次点击按钮时都会返回都应的信息到手机上
     *
     * @param result
     * @return 数据段
     */
    public static String parseCommDataValue(String result) {
        // 去掉空格
        result = result.replace(" ", "");

        // Needs more than 14 characters.
        if (result.isEmpty() || result.length() <= 14) {
            return "";
        }
        // Returns everything from character 12 up to, but not including, the final two characters,
        // which is where the builders in this class place the checksum. For a 20-character frame
        // that is characters 12 to 17.
        return result.substring(12, result.length() - 2);
    }

    /**
     * 获取没有子功能号的返回值的数据段
     *
     * @param result
     * @return 数据段
     */
    public static String parseCommNoChildFunctionDataValue(String result) {
        // 去掉空格
        result = result.replace(" ", "");

        if (result.isEmpty() || result.length() <= 14) {
            return "";
        }
        // Same as parseCommDataValue but starts at character 10, so the pair at characters 10 and
        // 11 is part of the returned data.
        return result.substring(10, result.length() - 2);
    }


    /**
     * 获取轮胎上的数据类型
     *
     * @param result
     * @return 数据类型如132E
     */
    public static String parseCommFunctionNumber(String result) {
        // 去掉空格
        result = result.replace(" ", "");

        if (result.isEmpty() || result.length() <= 12) {
            return "";
        }
        // Returns characters 8 to 11 as one string, i.e. the two pairs that
        // parseCommMainFunctionNumber and parseCommChildFunctionNumber return separately.
        return result.substring(8, 12);
    }

    /**
     * 获取轮胎上的参数种类(子功能号)
     *
     * @param result
     * @return 参数种类如xx
     */
    public static String parseCommChildFunctionNumber(String result) {
        // 去掉空格
        result = result.replace(" ", "");

        if (result.isEmpty() || result.length() <= 12) {
            return "";
        }
        // Uses the same offset that parseCommUpdateOrDeleteResult compares against "AA".
        return result.substring(10, 12);
    }


    /**
     * 获取轮胎上的参数种类(主功能号)
     *
     * @param result
     * @return 参数种类如xx
     */
    public static String parseCommMainFunctionNumber(String result) {
        result = result.replace(" ", "");
        // Only needs more than 10 characters, since it reads just the pair at characters 8 and 9.
        if (result.isEmpty() || result.length() <= 10) {
            return "";
        }
        return result.substring(8, 10);
    }


    /**
     * 解析电压值(e604)
     *
     * @param voltageValue
     * @return 电压值
     */
    public static String parseCommVoltageValue(String voltageValue) {
        // Reads the whole argument as one hex number and divides by ten, so "7B" = 123 gives
        // "12.3". Spaces are not stripped here, and a null, empty or non-hex value throws
        // NumberFormatException.
        double result = Integer.parseInt(voltageValue, 16) / 10.0;

        return String.valueOf(result);
    }


    /**
     * 解析电压值 转换为16进制
     *
     * @param voltageValue
     * @return
     */
    public static String getCommVoltageValue(String voltageValue) {
        // Inverse of parseCommVoltageValue: "12.3" times 10 is 123, hex "7b". The int cast
        // truncates the float product toward zero rather than rounding. The hex stays lowercase,
        // and only one padding zero is added, so results of 256 or more have three or more digits.
        float dVoltage = Float.parseFloat(voltageValue) * 10;
        int result = (int) dVoltage;
        String resultStr = Integer.toHexString(result);
        if (resultStr.length() < 2) {
            resultStr = "0" + resultStr;
        }
        return resultStr;
    }

    /**
     * 解析温度值(e605)
     *
     * @param temperatureValue
     * @return 温度值
     */
    public static String parseCommTemperatureValue(String temperatureValue) {
        // Hex value minus an offset of 50, so "4B" = 75 gives "25" and "00" gives "-50".
        int result = Integer.parseInt(temperatureValue, 16) - 50;
        return String.valueOf(result);
    }


    /**
     * 解析温度值 转换为16进制
     *
     * @param temperatureValue
     * @return
     */
    public static String getCommTemperatureValue(String temperatureValue) {
        // Inverse of parseCommTemperatureValue: "25" plus 50 is 75, hex "4b". Inputs from -50 to
        // 205 give two digits after padding. Below -50 the sum is negative and toHexString returns
        // its eight-digit two's-complement form.
        int iTemperature = Integer.parseInt(temperatureValue) + 50;
        String resultStr = Integer.toHexString(iTemperature);
        if (resultStr.length() < 2) {
            resultStr = "0" + resultStr;
        }
        return resultStr;
    }


    /**
     * 车辆&轮胎握手后的返回标志
     *
     * @param result 握手后返回的字符
     * @return true: 握手成功 false: 握手失败
     */
    public static boolean parseHandshake(String result) {
        // 去掉空格
        result = result.replace(" ", "");

        if (result.isEmpty() || result.length() <= 10) {
            return false;
        }
        // The handshake succeeds only when the pair at characters 8 and 9 is exactly "11"; frames
        // of 10 characters or fewer count as failure.
        String recvResult = result.substring(8, 10);

        return recvResult.equals("11");

    }

    /**
     * 坐标轴上提示音设置的读取值
     *
     * @return
     */
    public static String getAlarm6200Param() {
        // Read commands send the header unchanged, so the length pair is not rewritten and only
        // the checksum pair is appended. The other fixed read builders follow the same pattern
        // with a different final pair.
        String cmd = "AA41A1076200";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }


    /**
     * 坐标轴上温度预警设置读值
     *
     * @return
     */
    public static String getAlarm6201Param() {
        String cmd = "AA41A1076201";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 坐标轴上漏气设置读值
     *
     * @return
     */
    public static String getAlarm6202Param() {
        String cmd = "AA41A1076202";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 坐标轴上低电压设置读值
     *
     * @return
     */
    public static String getAlarm6203Param() {
        String cmd = "AA41A1076203";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 坐标轴上漏气计时原始数据读值
     *
     * @return
     */
    public static String getAlarm6204Param() {
        String cmd = "AA41A1076204";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 坐标轴上漏气计时原始数据写值
     *
     * @return
     */
    public static String getAlarm6205() {
        // Builds a frame with no data segment, in the same way as the read builders, ending in the
        // pair 05 before the checksum.
        String cmd = "AA41A1076205";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }


    /**
     * 坐标轴上读取压力阈值
     *
     * @return
     */
    public static String getAlarm6206Param() {
        String cmd = "AA41A1076206";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }


    /**
     * 坐标轴上提示音设置的写入值
     *
     * @return
     */
    public static String updateAlarm6200Param(String isOpen) {
        // Appends the caller's hex data after the header, rewrites the length pair, then checksums
        // the whole frame. isOpen must be even-length hex for makeChecksum to accept it. The Log
        // calls trace the frame after each step.
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076200");
        strParma.append(isOpen);

        Log.e(TAG, "updateAlarm6200Param:" + strParma.toString());

        String lengthChanged = ProtocolUtils.changeValueLength(strParma);

        Log.e(TAG, "updateAlarm6200Param2:" + lengthChanged);

        strParma = new StringBuffer();
        strParma.append(lengthChanged);

        Log.e(TAG, "updateAlarm6200Param3:" + strParma.toString());

        // The checksum is computed after the length rewrite so that it covers the final length
        // pair; reversing these steps would leave a checksum that does not match the frame sent.
        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        Log.e(TAG, "updateAlarm6200Param4:" + strParma.toString());

        return strParma.toString();
    }

    /**
     * 坐标轴上温度预警设置写值
     *
     * @return
     */
    public static String updateAlarm6201Param(String data) {
        // Same three steps as updateAlarm6200Param without the logging; the other update builders
        // differ only in the last header pair.
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076201");
        strParma.append(data);

        String lengthChanged = ProtocolUtils.changeValueLength(strParma);

        strParma = new StringBuffer();
        strParma.append(lengthChanged);

        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        return strParma.toString();
    }


    /**
     * 坐标轴上漏气设置写值
     *
     * @return
     */
    public static String updateAlarm6202Param(String data) {
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076202");
        strParma.append(data);

        String lengthChanged = ProtocolUtils.changeValueLength(strParma);

        strParma = new StringBuffer();
        strParma.append(lengthChanged);

        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        return strParma.toString();
    }


    /**
     * 坐标轴上低电压设置写值
     *
     * @return
     */
    public static String updateAlarm6203Param(String data) {
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076203");
        strParma.append(data);

        String lengthChanged = ProtocolUtils.changeValueLength(strParma);

        strParma = new StringBuffer();
        strParma.append(lengthChanged);

        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        return strParma.toString();
    }


    /**
     * 获取坐标轴上所有的轮胎状态
     *
     * @return
     */
    public static String getAllTireValue6300Param() {
        String cmd = "AA41A1076300";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }


    /**
     * 左侧外胎号 读取
     *
     * @return
     */
    public static String getBusNumber6400Param() {
        String cmd = "AA41A1076400";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 左侧内胎号 读取
     *
     * @return
     */
    public static String getBusNumber6401Param() {
        String cmd = "AA41A1076401";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 右侧内胎号 读取
     *
     * @return
     */
    public static String getBusNumber6402Param() {
        String cmd = "AA41A1076402";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 右侧外胎号 读取
     *
     * @return
     */
    public static String getBusNumber6403Param() {
        String cmd = "AA41A1076403";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 车辆号 读取
     *
     * @return
     */
    public static String getBusNumber6404Param() {
        String cmd = "AA41A1076404";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }


    /**
     * 左侧外胎号 写
     *
     * @return
     */
    public static String updateBusNumber6400Param(String busNumber) {
        // busNumber is appended as given, so its length sets the length pair. Four characters give
        // a 16-character buffer, 8 + 1 = 9, "09".
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076400");
        strParma.append(busNumber);

        String lengthChanged = ProtocolUtils.changeValueLength(strParma);

        strParma = new StringBuffer();

        strParma.append(lengthChanged);

        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        return strParma.toString();

    }

    /**
     * 左侧内胎号 写
     *
     * @return
     */
    public static String updateBusNumber6401Param(String busNumber) {
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076401");
        strParma.append(busNumber);

        String lengthChanged = ProtocolUtils.changeValueLength(strParma);

        strParma = new StringBuffer();

        strParma.append(lengthChanged);

        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        return strParma.toString();
    }

    /**
     * 右侧内胎号 写
     *
     * @return
     */
    public static String updateBusNumber6402Param(String busNumber) {
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076402");
        strParma.append(busNumber);

        String lengthChanged = ProtocolUtils.changeValueLength(strParma);

        strParma = new StringBuffer();

        strParma.append(lengthChanged);

        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        return strParma.toString();
    }

    /**
     * 右侧外胎号 写
     *
     * @return
     */
    public static String updateBusNumber6403Param(String busNumber) {
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076403");
        strParma.append(busNumber);
        String lengthChanged = ProtocolUtils.changeValueLength(strParma);
        strParma = new StringBuffer();
        strParma.append(lengthChanged);
        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        return strParma.toString();
    }

    /**
     * 车辆号 写
     *
     * @return
     */
    public static String updateBusNumber6404Param(String busNumber) {
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076404");
        strParma.append(busNumber);
        String lengthChanged = ProtocolUtils.changeValueLength(strParma);
        strParma = new StringBuffer();
        strParma.append(lengthChanged);
        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        return strParma.toString();
    }


    /**
     * 解析buscumber
     *
     * @param result
     * @return 车牌取得
     */
    public static String parseBusNumber640X(String result) {
        // 去掉空格
        result = result.replace(" ", "");

        if (result.isEmpty() || result.length() <= 12) {
            return "";
        }
        // Keeps only the single pair at characters 10 and 11 and maps "FF" to an empty string; any
        // longer value in the frame is not returned.
        String recvResult = result.substring(10, 12);
        if (recvResult.equals("FF")) {
            return "";
        } else {
            return recvResult;
        }
    }


    /**
     * 车辆元数据 读取
     *
     * @return
     */
    public static String getBusNumber6410Param() {
        String cmd = "AA41A1076410";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 解析buscumber
     *
     * @param result
     * @return 车牌取得，如果返回值是“”的字符串，则证明车牌已经被擦除了
     */
    public static String parseBusNumber6410(String result) {
        // 去掉空格
        result = result.replace(" ", "");

        if (result.isEmpty() || result.length() <= 12) {
            return "";
        }
        // Unlike parseBusNumber640X, this takes everything from character 10 to before the last
        // two characters. The empty result is used only when that whole span is exactly "FF", so a
        // longer span of FF pairs is returned as it stands.
        String recvResult = result.substring(10, result.length() - 2);
        if (recvResult.equals("FF")) {
            return "";
        } else {
            return recvResult;
        }
    }

    /**
     * 车辆元数据 写
     *
     * @return
     */
    public static String updateBusNumber6410Param(String busNumber) {
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076410");
        strParma.append(busNumber);
        // The length pair is computed from however many characters busNumber has.
        String lengthChanged = ProtocolUtils.changeValueLength(strParma);
        strParma = new StringBuffer();
        strParma.append(lengthChanged);
        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));

        return strParma.toString();
    }

    /**
     * 删除所有轮胎编号参数
     *
     * @return
     */
    public static String getDeleteAllTireIdParam() {
        // Fixed delete command; getDeleteThatTireIdParam builds the same prefix with a last pair
        // chosen by the caller.
        String cmd = "AA41A1076500";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 左驱外胎编号参数
     *
     * @return
     */
    public static String getDeleteOneTireIdParam() {
        String cmd = "AA41A1076520";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 左驱内胎编号参数
     *
     * @return
     */
    public static String getDeleteTwoTireIdParam() {
        String cmd = "AA41A1076540";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 右驱内胎编号参数
     *
     * @return
     */
    public static String getDeleteThreeTireIdParam() {
        String cmd = "AA41A1076560";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 右驱外胎编号参数
     *
     * @return
     */
    public static String getDeleteFourTireIdParam() {
        String cmd = "AA41A1076580";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 删除对应轮胎编号参数
     *
     * @return
     */
    public static String getDeleteThatTireIdParam(String tireIdFunc) {
        // tireIdFunc is appended without rewriting the length pair, so the frame keeps the
        // header's length whatever the argument's size. It must be even-length hex, or
        // makeChecksum throws.
        String cmd = "AA41A10765" + tireIdFunc;
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 学习对应轮胎编号参数
     *
     * @return
     */
    public static String getStudyThatTireIdParam(String tireIdTemp) {
        // Same pattern as getDeleteThatTireIdParam, appending tireIdTemp after a different prefix.
        String cmd = "AA41A10766" + tireIdTemp;
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }


    /**
     * 学习对应轮胎编号参数提取
     *
     * @return
     */
    public static String getStudyTireId(String recvStr) {
        // 去掉空格
        recvStr = recvStr.replace(" ", "");

        // Uses >= 8 rather than the strict tests used elsewhere, so an 8-character frame is
        // enough; returns the six characters 2 to 7.
        if (recvStr.length() >= 8) {
            recvStr = recvStr.substring(2, 8);
            return recvStr;
        } else {
            return "";
        }
    }

    /**
     * 车辆获取所有轮胎电压信号
     */
    public static String getAllBatteryVoltageStatusParam() {
        String cmd = "AA41A1076800";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }


    /**
     * 左侧外胎电压信号
     */
    public static String getFirstBatteryVoltageStatusParam() {
        String cmd = "AA41A1076801";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }


    /**
     * 左侧内胎电压信号
     */
    public static String getSecondBatteryVoltageStatusParam() {
        String cmd = "AA41A1076802";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 右侧内胎电压信号
     */
    public static String getThirdBatteryVoltageStatusParam() {
        String cmd = "AA41A1076803";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }

    /**
     * 右侧外胎电压信号
     */
    public static String getForthBatteryVoltageStatusParam() {
        String cmd = "AA41A1076804";
        StringBuffer strParma = new StringBuffer();
        strParma.append(cmd).append(ProtocolUtils.makeChecksum(cmd));
        return strParma.toString();
    }


    /**
     * 解析输入的电压信号状态
     */
    public static boolean parseBatteryVoltageStatus(String voltageStatus) {
        // 去掉空格
        voltageStatus = voltageStatus.replace(" ", "");

        if (voltageStatus.isEmpty() || voltageStatus.length() <= 14) {
            return false;
        }
        // Only the exact pair "00" at characters 12 and 13 gives true; short frames and every
        // other pair give false.
        String recvResult = voltageStatus.substring(12, 14);

        return "00".equals(recvResult);
    }

    /**
     * 轮胎交换信号
     *
     * @return
     */
    public static String getTireExchangeParam(String paramContent) {
        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1076900");
        strParma.append(paramContent);
        // Same length-then-checksum sequence as the update builders, with paramContent as the data
        // segment.
        String lengthChanged = ProtocolUtils.changeValueLength(strParma);
        strParma = new StringBuffer();
        strParma.append(lengthChanged);
        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));
        return strParma.toString();
    }


    /**
     * 写轮胎编码信号
     *
     * @return
     */
    public static String getWriteTireNumberParam(String paramContent) {
        // 数据段补0到30个字符
        while (paramContent.length() < 30) {
            // Adds "00" pairs until the data has at least 30 characters, so "1234" gets thirteen
            // pairs and reaches 30. Data of 30 characters or more is unchanged, and an odd-length
            // argument ends at 31.
            paramContent += "00";
        }

        StringBuffer strParma = new StringBuffer();
        strParma.append("AA41A1077000");
        strParma.append(paramContent);
        // With 30 data characters the buffer holds 42, so changeValueLength writes 21 + 1 = 22,
        // which is "16".
        String lengthChanged = ProtocolUtils.changeValueLength(strParma);
        strParma = new StringBuffer();
        strParma.append(lengthChanged);

        strParma.append(ProtocolUtils.makeChecksum(strParma.toString()));
        return strParma.toString();
    }

    /**
     * 握手
     *
     * @return
     */
    public static String getHandshakeParam() {
        // A constant whose last pair equals what makeChecksum gives for the first ten characters
        // (sum 419, remainder 163, "A3").
        return "AA41A10611A3";
    }


    /**
     * 读取轮胎编码信号
     *
     * @return
     */
    public static String getReadTireNumberParam() {
        // A constant whose last pair "03" is the makeChecksum value of the preceding twelve
        // characters (sum 515, remainder 3).
        return "AA41A107700003";
    }


    /**
     * 开启遥控钥匙
     *
     * @return
     */
    public static String sendTuoKaDateToRepeater() {
        // A constant whose last pair "1A" is the makeChecksum value of the preceding twelve
        // characters (sum 538, remainder 26).
        return "AA41A10767201A";
    }


}
