/*
 * Static helpers used across the app: checks for null or the text "null", string, URL and
 * file-name handling, number parsing with fallbacks, size and duration formatting, regex
 * validators, key building, date parsing, unit conversion through BigDecimal, an MD5 hex digest
 * and a few Canvas text-drawing aids. Most methods read only their arguments. The shared state is
 * the two public SimpleDateFormat fields that formattingDate uses and the static counter sum that
 * isValidRFID carries across its recursive calls. Many converters first check isEmpty, so blank
 * input or the text "null" yields "" or 0 instead of a parse attempt.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.w3c.dom.Node;

public final class StringUtil {
    
    /**
     * <b>函数名</b>：isEmpty<br>
     * <b>功能说明</b>：判断期望显示的字符串是否为空<br>
     * <b>参数\函数</b>：@param str  String 期望显示的字符串<br>
     * <b>返回类型</b>：@return  boolean  false:有实际数据  true:为""或者null<br>
     */
    public static boolean isEmpty(String str) {
        // True for null, for a zero-length string or for the text "null" compared by content;
        // whitespace-only strings count as non-empty.
        return str == null || str.length() <= 0 || str == "null" || str.equals("null");
    }

    /**
     * <br>描述：判断可变参数中是否存在Empty参数
     * <br>方法名：isAnyEmpty
     * @param strs
     */
    public static boolean isAnyEmpty(String... strs) {
        // A null varargs array counts as empty, while a zero-length array returns false because
        // the loop finds nothing.
        if (strs == null)
            return true;

        for (String str : strs) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }
    
    public static String getString(Cursor cursor, String columnName) {
        String string = null;
        // getColumnIndex returns -1 for an unknown column, and the method then returns null
        // instead of throwing.
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex != -1) {
            string = cursor.getString(columnIndex);
        }
        return string;
    }

    /**
     * <br>描述：判断两个字符串是否相等
     * <br>方法名：equal
     * @param a
     * @param b
     * @return
     */
    public static boolean equal(String a, String b) {
        // The reference check covers both-null and same-instance first, so equals is never called
        // on a null receiver.
        if (a == b) {
            return true;
        } else if ((a == null) || (b == null)) {
            return false;
        } else {
            return a.equals(b);
        }
    }
    
    /**
     * <p>[URL获取文件后缀]</p>
     * @param file 文件
     * @return 后缀，与路径间有小数点间隔
     */
    public static String getFileSuffix(String file) {
        String suffix = null;
        // Uses the last dot, so "a.b.png" gives "png", and no dot gives null; a dot in a directory
        // name also counts, so "dir.x/file" gives "x/file".
        int dotPosition = file.lastIndexOf('.');
        if (dotPosition >= 0) {
            suffix = file.substring(dotPosition + 1);
        }
        return suffix;
    }
    
    // 把资源后缀.png/.jpg改名为.a/.b，例如title.png -> title.a，title.jpg -> title.b
    public static String renameRes(String url) {
        // Replaces every occurrence, not just the ending, so "a.png.jpg" becomes "a.a.b".
        return url == null ? null : url.replace(".png", ".a").replace(".jpg", ".b");
    }
    
    
    public static String url2path(String url, String saveDir) {
        // Example: url ".../img/title.png" with saveDir "/sd/" gives "/sd/title.a"; a null url
        // leaves just saveDir, renamed.
        return renameRes(saveDir + getPicNameFromUrlWithSuff(url == null ? "" : url));
    }

    /**
     * 从url中获取文件名和后缀  
     * @param url
     * @return
     */
    public static String getPicNameFromUrlWithSuff(String url) {
        String picName = "";
        if (null == url || "".equals(url)) {
            return picName;
        } else {
            // String.split drops trailing empty strings, so "a/b/" yields "b" rather than ""; any
            // query string stays part of the name.
            String[] tmpArr = url.split("\\/");
            picName = tmpArr[tmpArr.length - 1];
        }
        return picName;
    }
    
    public static boolean isPicturePath(String url) {
        boolean isPic = false;
        if (url == null) {
            return false;
        }
        // Uses contains, not endsWith, so ".png" anywhere in the URL counts.
        if (url.contains(".png") || url.contains(".jpg")) {
            isPic = true;
        }
        return isPic;
    }
    
    public static int parseInt(String s, int defaultValue) {
        try {
            // Any exception, including NumberFormatException for null or non-digit text, falls
            // through to defaultValue.
            return Integer.parseInt(s);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * 解析long字符串，失败时返回默认值
     * @param s
     * @return
     */
    public static long parseLong(String s, Long defaultValue) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
        }
        // The Long default is unboxed on return, so a null default throws NullPointerException
        // when the parse fails.
        return defaultValue;
    }
    
    /**
     * Parse file lengh to kb/MB
     * 
     * @param length
     * @return
     */
    public static String parseLongToKbOrMb(long length, int round) {
        float tmpLong = length; // 待处理数据
        // round sets the decimal places: 1 to 4 give a base of 10 to that power; any other value
        // keeps base 1, which gives whole numbers.
        float base = 1f;
        switch (round) {
        case 1:
            base = 10f;
            break;

        case 2:
            base = 100f;
            break;

        case 3:
            base = 1000f;
            break;

        case 4:
            base = 10000f;
            break;

        default:
            break;
        }
        try {
            // Each condition divides tmpLong by 1024 in place, so the scaled value carries into
            // the next test. Example: 1536 bytes with round 1 gives 1.5 KB, Math.round(15)/10f, so
            // "1.5KB".
            if (tmpLong < 1024) { // B
                return Math.round(tmpLong * base) / base + "B";
            } else if ((tmpLong /= 1024) < 1024) { // KB
                return Math.round(tmpLong * base) / base + "KB";
            } else if ((tmpLong /= 1024) < 1024) { // MB
                return Math.round(tmpLong * base) / base + "MB";
            }
            // Math.round returns an int, but dividing by the float base yields a float, so even
            // base 1 prints one decimal: 3221225472 bytes gives "3.0GB".
            return Math.round(tmpLong / 1024 * base) / base + "GB";
        } catch (Exception e) {
            e.printStackTrace();
            return "-1B";
        }
    }

    /**
     * Parse problem time 
     * 
     * @param time
     * @return
     */
    public static String parseLongToTime(long time) {
        StringBuffer buffer = new StringBuffer();
        try {
            int itime = (int) time;
            int tmp;
            // Each unit is the remainder left by the larger one. Example: 90061000 ms gives 1d,
            // then 3661000 gives 1h, 61000 gives 1m and 1s, so "1d1h1m1s"; zero units still print,
            // as in "0d0h0m5s".
            tmp = (int) (time / (86400 * 1000));
            buffer.append(tmp).append("d");
            tmp =  (int) (time % (86400 * 1000)) / (3600 * 1000);
            buffer.append(tmp).append("h");
            tmp = (int) (time % (3600 * 1000)) / (to60 * 1000);
            buffer.append(tmp).append("m");
            tmp = (int) (time % (to60 * 1000)) / 1000;
            buffer.append(tmp).append("s");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * <p>
     * Discription:<br>
     * 获取标准节点的文本
     * </p>
     * @param: @param n
     * @param: @return
     * @return: String
     */
    public static String getNodeText(Node n) {
        String text = null;
        // Only the first child is examined; the result is its trimmed text when it is a text node,
        // and null for no children or an element child.
        Node child = n.getFirstChild();
        if (child != null) {
            if ("#text".equals(child.getNodeName())) {
                text = child.getNodeValue();
                if (text != null)
                    text = text.trim();
            }
        }
        return text;
    }
    
    public static boolean isNumberic(String value) {
        boolean ret = false;
        try {
            // Float.parseFloat also accepts forms such as "1e3", "NaN", "Infinity" and surrounding
            // whitespace; null throws NullPointerException, which this catch does not handle.
            Float.parseFloat(value);
            ret = true;
        } catch (NumberFormatException nfe) {
        }
        return ret;
    }
    
    /**
     * <br>描述：判断是否只含有字母和数字
     * <br>方法名：checkOnlyContainCharaterAndNumbers
     * @param str
     * @return
     */
    public static boolean checkOnlyContainCharaterAndNumbers(String str) {
        // The '+' needs at least one character, so "" is rejected; the Pattern is compiled again
        // on every call.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        return pattern.matcher(str).matches();
    }
    
    /**
     * <br>描述：验证邮箱地址
     * <br>方法名：checkValidMailAddress
     * @param mailAdress
     * @return
     */
    public static boolean checkValidMailAddress(String mailAdress) {
        Pattern pattern = Pattern.compile("\\w+@(\\w+\\.)+[a-z]{2,3}");
        return pattern.matcher(mailAdress).matches();
    }
    
    /**
     * <br>描述：验证手机号
     * <br>方法名：checkValidMobilePhoneNumber
     * @param mobilePhoneNumber
     * @return
     */
    public static boolean checkValidMobilePhoneNumber(String mobilePhoneNumber) {
        // Eleven digits starting with 13, 18 or 15, where 15 may be followed by any digit except
        // 4.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        return pattern.matcher(mobilePhoneNumber).matches();
    }

    /**
     * 拼接成key
     * @param a
     * @param b
     * @return
     */
    private final static int iConst = 971496;
    private final static String iFlag = "i";

    // 旧
    public static String parseKey(String a, String b) {
        int ia = a.hashCode();
        int ib = b.hashCode();
        // Addition commutes, so parseKey(a, b) equals parseKey(b, a); the sum can overflow int,
        // and Math.abs(Integer.MIN_VALUE) stays negative.
        return iFlag + Math.abs(ia + ib + iConst);
    }

    // 新
    public static String parseKeyNew(String strA, String strB, String strC) {
        String res = "";
        int defaultNumber = 25;

        // Lower-casing all three inputs makes the key independent of case; the starting value is
        // strC's hash code minus 25.
        strA = strA.toLowerCase(); // 将字符串都转换为小写的
        strB = strB.toLowerCase();
        strC = strC.toLowerCase();
        defaultNumber = strC.hashCode() - defaultNumber;

        try {
            // 第一个字符串各字符的ASCII码左移两位作为基础数
            char[] arra = new char[strA.length()];
            for (int i = 0; i < arra.length; i++) {
                // Each character of strA is multiplied by 4 and truncated to a 16-bit char.
                arra[i] = (char) (strA.toCharArray()[i] << 2);
            }
            // 2 取余得“0”则加基础数， 不为“0”则减基础数
            for (int i = 0; i < arra.length; i++) {
                // The remainder is i whenever i is below the shifted char, so in practice only
                // index 0 adds. Example: "ab" gives 388 and 392, so the loop adds 388 and
                // subtracts 392. A char that truncates to 0 throws ArithmeticException, which
                // leads to "".
                if (i % arra[i] == 0) {
                    defaultNumber = defaultNumber + arra[i];
                } else {
                    defaultNumber = defaultNumber - arra[i];
                }
            }
            // The left shift drops the top two bits, and the right shift then halves with sign:
            // 100 becomes 400, then 50.
            defaultNumber = ((defaultNumber << 2) >> 3);
            // 3 第二个字符串各字符的ASCII码+基础数，再左移三位
            char[] arrb = new char[strB.length()];
            // Stops two characters before the end of strB, so strB shorter than 3 contributes
            // nothing; arra[i % arra.length] cycles through strA, and an empty strA makes the
            // modulo throw, which returns "".
            for (int i = 0; i < arrb.length - 2; i++) {
                arrb[i] = (char) ((strB.toCharArray()[i] + arra[i % arra.length]) << 3);

                // arra[i] here has no modulo, so a strB more than two characters longer than strA
                // runs past arra and the catch returns "".
                if ((arrb[i] * 2 - arra[i] * 2) % 2 == 0) {
                    defaultNumber = defaultNumber + (int) arrb[i];
                } else {
                    defaultNumber = defaultNumber - (int) arrb[i];
                }
            }
        } catch (Exception e) {
            return "";
        }
        // On the exception path the method returns "" with no iFlag prefix.
        res = Math.abs(defaultNumber) + "";

        return iFlag + res;
    }

    public static List<String> getKeysByValue(HashMap<String, String> map,
            String value) {
        // Scans every entry and compares values with equal, so a null value matches null entries;
        // the order follows HashMap iteration.
        List<String> keys = new ArrayList<String>();
        for (String key : map.keySet()) {
            if (equal(map.get(key), value)) {
                keys.add(key);
            }
        }
        return keys;
    }
    
    /**
     * <br>描述：获取ResolveInfo的唯一key
     * <br>方法名：getAppKey
     * @param info
     * @return
     */
    public static String getAppKey(ResolveInfo info) {
        // Every getAppKey overload builds "package|class" in lower case, so one activity gives the
        // same key whether it comes from ResolveInfo, ComponentName, ActivityInfo or strings.
        return (info.activityInfo.packageName + "|" +
                info.activityInfo.name).toLowerCase();
    }
    
    /**
     * <br>描述：获取ComponentName的唯一key
     * <br>方法名：getAppKey
     * @param name
     * @return
     */
    public static String getAppKey(ComponentName name) {
        return (name.getPackageName() + "|" +
                name.getClassName()).toLowerCase();
    }
    
    public static String getAppKey(String pkg, String act) {
        // Only this string overload trims its parts before joining.
        return (pkg.trim() + "|" + act.trim()).toLowerCase();
    }
    
    /**
     * <br>描述：获取ActivityInfo的唯一key
     * <br>方法名：getAppKey
     * @param info
     * @return
     */
    public static String getAppKey(ActivityInfo info) {
        return (info.packageName + "|" +
                info.name).toLowerCase();
    }
    
    /**
     * <br>描述：检查后缀名是否
     * <br>方法名：checkSuffixsWithInStringArray
     * @param context
     * @param filePath
     * @param arrayID 保存有各种文件类型的String[]
     */
    public static boolean checkSuffixsWithInStringArray(Context context, String filePath, int arrayID) {
        String[] res = context.getResources().getStringArray(arrayID);
        for (String re : res) {
            // Only filePath is lower-cased, so entries in the array resource must already be lower
            // case to match.
            if (filePath.toLowerCase().endsWith(re)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * <br>描述：过滤sql语句易错特殊符号
     * <br>方法名：filtrateInsertParam
     * @return
     */
    public static String filtrateInsertParam(CharSequence str) {
        // Doubling single quotes escapes them inside an SQL string literal, and '?' is dropped:
        // "it's?" becomes "it''s".
        return str.toString().replace("'", "''").replace("?", "");
    }
    
    
    /**
     * Nine fixed keys chosen by index through getMD5Key.
     */
    private final static String[] MD5_KEY_ARRAY = {"MD5_KEY_PLACEHOLDER_0",
                                                   "MD5_KEY_PLACEHOLDER_1",
                                                   "MD5_KEY_PLACEHOLDER_2",
                                                   "MD5_KEY_PLACEHOLDER_3",
                                                   "MD5_KEY_PLACEHOLDER_4",
                                                   "MD5_KEY_PLACEHOLDER_5",
                                                   "MD5_KEY_PLACEHOLDER_6",
                                                   "MD5_KEY_PLACEHOLDER_7",
                                                   "MD5_KEY_PLACEHOLDER_8"
                                                   };
    public static String getMD5Key(int index) {
        // There is no bounds check, so an index outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException.
        return MD5_KEY_ARRAY[index];
    }

    /**
     * Depth counter for isValidRFID; it is static, so all callers share it, and only the outermost
     * call resets it to 0.
     */
    static int sum = 0;
    /**
     * Shared by formattingDate; SimpleDateFormat is not thread-safe, so these instances need use
     * from one thread at a time.
     */
    public static SimpleDateFormat ymdhmsFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat ymdFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    public static int getRandom(int num) {
        // The value comes from the clock: current milliseconds modulo num, in 0 to num-1 for
        // positive num; num 0 throws ArithmeticException.
        return Integer.parseInt(String.valueOf(System.currentTimeMillis()
                % num));
    }

    /**
     * <br>描述：获取包名
     * <br>方法名：getPkgName
     * @param s
     * @return
     */
    public static String getPkgName(String s) {
        // Takes the text between the first '{' and the last '/':
        // "ComponentInfo{com.a.b/com.a.b.Main}" gives "com.a.b". With no '{' the start is 0, and
        // with no '/' substring throws.
        return s.substring(s.indexOf("{") + 1, s.lastIndexOf("/"));
    }

    /**
     * <p>[输出文字时，得到文字的高度]</p>
     * @param paint
     * @return
     */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so their difference is the full glyph height,
        // rounded up.
        return (float) Math.ceil(fm.descent - fm.ascent);
    }
    
    /**
     * <p>[输出文字时，获取中文的宽度、高度]</p>
     * @param paint
     * @return
     */
    public static void getChineseFontSize(Paint paint, Rect bounds) {
        // Writes the bounds of one Chinese character into the caller's Rect as a sample width and
        // height.
        paint.getTextBounds("桌", 0, 1, bounds);
        return ;
    }
    
    /**
     * <br>描述：文本内容会根据字符数回行
     * <br>方法名：drawText
     * @param canvas
     * @param paint
     * @param text
     * @param rect
     */
    public static void drawText(Canvas canvas, Paint paint, String text, int rect, int startY , int startX) {

        // Line spacing comes from the font metrics, and each line is drawn 5 pixels beyond it.
        int fontMetricsInt = paint.getFontMetricsInt(null); // 推荐行距
        int len = text.length();
        // breakText measures how many leading characters fit in rect pixels, and every line reuses
        // that count without measuring again; a count of 0 makes the division below throw
        // ArithmeticException.
        int len_one_line = paint.breakText(text, true, rect, null); // 返回rect可容纳的text数量
        // Ceiling division: 25 characters at 10 per line gives 24/10+1 = 3 lines, and empty text
        // gives one empty line.
        int times = (len - 1) / len_one_line + 1; // 回行次数
        int h = 5 + fontMetricsInt;
        for (int i = 0, k = 0; i < times; i++) {
            int j = k + len_one_line;
            if (j >= len) {
                j = len;
            }

            // startY is the baseline of the first line, and line i is drawn h*i pixels lower.
            canvas.drawText(text.substring(k, j), startX , startY + h * i, paint);
            k = j;
        }
    }
    
    public static String Color2String(int color) {
        try {
            // Each channel is hex-encoded and padded to two digits to give lowercase "#aarrggbb",
            // so opaque red gives "#ffff0000".
            String Alpha = Integer.toHexString(Color.alpha(color));
            if (Alpha.length() < 2) Alpha = "0" + Alpha;
            String R = Integer.toHexString(Color.red(color));
            if (R.length() < 2) R = "0" + R;
            String G = Integer.toHexString(Color.green(color));
            if (G.length() < 2) G = "0" + G;
            String B = Integer.toHexString(Color.blue(color));
            if (B.length() < 2) B = "0" + B;
            return "#" + Alpha + R + G + B;
        } catch (Exception e) {
            return "#FFFFFF";
        }
    }

    /**
     * <br>描述：去除字符串中正则表达式的特殊字符
     * <br>方法名：regularSymbolFilter
     * @param str
     * @return
     */
    public static String regularSymbolFilter(String str) {
        // An alternation of escaped characters, $ ^ * ( ) - + { } | . ? [ ] & and backslash, each
        // removed wherever it appears.
        String RegularSymbol = "\\$|\\^|\\*|\\(|\\)|\\-|\\+|\\{|\\}|\\||\\.|\\?|\\[|\\]|\\&|\\\\";
        // TextUtils.isEmpty covers null and "", and both return "".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.replaceAll(RegularSymbol, "");
    }
    
    public static String encodeUrlParams(String params) {
        String result = "";
        try {
            // URLEncoder writes spaces as '+', which are then turned into %20, so "a b" gives
            // "a%20b"; a literal '+' is already encoded as %2B and is left alone.
            result = URLEncoder.encode(params, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static String renameThemeData(String s) {
        // Every dot and pipe becomes an underscore, so "com.a|com.a.main" gives
        // "com_a_com_a_main".
        return s == null ? null : s.replace(".", "_").replace("|", "_");
    }
    
    /**
     * <br>描述：将包名按.来分割，并取最后的一段字符串
     * <br>方法名：getLastPackageName
     * @param userId
     * @return
     */
    public static String getLastPackageName(String userId) {
        String newPackage = "";
        if (userId != null) {
            // "com.a.b" gives "b" and text without a dot comes back whole; input made only of dots
            // splits to an empty array, which the length check turns into "".
            String[] res = userId.split("\\." );
            if (res.length > 0) {
                newPackage = res[res.length - 1];
            }
        }
        return newPackage;
    }
    
    public static boolean isContains(String toUpCase, String selectment) {
        // The second test upper-cases both strings, so a match is found whatever the case.
        return toUpCase.contains(selectment)
                || toUpCase.toUpperCase().contains(selectment.toUpperCase());
    }
    
    public static String parseMillisecond2Time(int ms) {
        // Example: 3725000 ms gives hour 1, min 2 and sec 5, so "01:02:05"; hours above 99 print
        // every digit.
        int hour = ms / (to60 * 60 * 1000);
        int min = (ms - hour * 60 * 60 * 1000) / (to60 * 1000);
        int sec = (ms - min * to60 * 1000 - hour * 60 * 60 * 1000) / 1000;
        if (sec >= to60) {
            min += sec / to60;
            sec = sec % to60;
        }
        if (min >= to60) {
            hour += min / to60;
            min = min % to60;
        }
        return (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour)) + ":"
                + (min < 10 ? "0" + String.valueOf(min) : String.valueOf(min)) + ":"
                + (sec < 10 ?"0" + String.valueOf(sec) : String.valueOf(sec));
    }
    
    public static int parseTime2Millisecond(String time) {
        // Expects "H:M:S" and is the inverse of parseMillisecond2Time: "01:02:05" gives 3725000.
        // Fewer than three parts throws ArrayIndexOutOfBoundsException, and the int result
        // overflows past about 596 hours.
        String[] timePart = time.split(":");
        return (Integer.parseInt(timePart[0]) * 3600 + Integer.parseInt(timePart[1]) * to60
                + Integer.parseInt(timePart[2])) * 1000;
    }
    
    // 毫秒数转换为 分:秒
    public static String parse2Time(int ms) {
        int sec = ms / 1000;
        // The hours are dropped because minutes are taken modulo 60, so 3725000 ms gives "02:05".
        return String.format("%02d:%02d", sec / to60 % to60, sec % to60);
    }
    
    public static boolean isChinese(String str) {
        // Covers U+0391 to U+FFE5, which holds the CJK ideographs along with Greek, Cyrillic and
        // fullwidth forms; at least one character is needed.
        Pattern pattern = Pattern.compile("[\u0391-\uffe5]+$");
        return pattern.matcher(str).matches();
    }
    
    public static boolean isNumeric(String str) {
        // The '*' accepts an empty match, so "" counts as numeric; signs and dots do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
    
    public static boolean isLetter(String str) {
        Pattern pattern = Pattern.compile("[A-Za-z]*");
        return pattern.matcher(str).matches();
    }
    
    public static boolean isInteger(String str) {
        // Digits are optional, so "", "+" and "-" also pass.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
    
    public static boolean isLetterAndChinese(String str) {
        Pattern pattern = Pattern.compile("[A-Za-z\u0391-\uffe5]*");
        return pattern.matcher(str).matches();
    }
    
    public static boolean isDouble(String str) {
        // Dots may appear any number of times anywhere, so "1.2.3", "." and "" all pass.
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }
    
    public static boolean isMobile(String str) {
        // Stricter than checkValidMobilePhoneNumber, since after 18 only 0 or 5 to 9 may follow.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        return pattern.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        Pattern pattern = Pattern
                .compile("^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$");
        return pattern.matcher(str).matches();
    }

    public static String getOptionLetters(int a) {
        char[] c = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
                'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
        // Index 0 gives "A" and 25 gives "Z"; anything outside that range throws
        // ArrayIndexOutOfBoundsException.
        return String.valueOf(c[a]);
    }

    public static int[] getPosition(String str) {
        // The size is fixed at two: "3:4" gives {3, 4}, one part leaves a[1] at 0, and more than
        // two parts throw.
        int[] a = new int[2];
        String[] s = str.split(":");
        for (int i = 0; i < s.length; i++) {
            a[i] = Integer.parseInt(s[i]);
        }
        return a;
    }

    public static int compare_date(String date1, String date2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            // Returns 1 when date1 is later, -1 when earlier and 0 when equal; a parse failure
            // also returns 0, so it cannot be told apart from equal dates.
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public static boolean isValidDate(String str) {
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Strict mode rejects out-of-range fields such as month 13, but parse(String) ignores
            // text after a valid prefix, so extra trailing characters still pass.
            format.setLenient(false); // 设置是否使用日历和规则，false代表更加严格
            format.parse(str);
        } catch (ParseException e) {
            convertSuccess = false;
        }
        return convertSuccess;
    }

    public static Date StrToDate(String str) {
        Date date = null;
        // Lenient by default, so out-of-range fields roll over instead of failing; an unparsable
        // string returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns true when string occurs at most once in str. Each recursion level after a match
     * raises sum, and the outermost call reads sum < 2, then resets it.
     */
    public static boolean isValidRFID(String str, String string) {
        if (str.indexOf(string) == -1)
            return true;
        if (str.indexOf(string) != -1) {
            // Example: "ABxAB" with "AB". The outer call sets sum to 1, the inner call finds the
            // second "AB" and sets 2, so the outer call resets sum and returns false.
            boolean outermost = sum == 0;
            sum += 1;
            isValidRFID(str.substring(str.indexOf(string) + string.length()), string);
            boolean valid = sum < 2;
            if (outermost)
                sum = 0;
            if (!valid)
                return false;
        }
        return true;
    }

    public static String secondTohour(String tripTime) {
        int times = Integer.parseInt(tripTime);
        // Locale.UK symbols force '.' as the decimal separator on any device: "5400" gives 1.5, so
        // "1.50"; non-integer input throws NumberFormatException, which is not caught here.
        DecimalFormat fnum = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
        float hour = times / 3600f;
        return fnum.format(hour);
    }

    public static int getInt(String fuelEco) {
        int v = 0;
        if (!isEmpty(fuelEco)) {
            // new BigDecimal(float) keeps the exact binary value; HALF_UP rounds ties away from
            // zero, so "2.5" gives 3 and "-2.5" gives -3.
            BigDecimal b = new BigDecimal(Float.parseFloat(fuelEco));

            v = b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        }
        return v;
    }

    public static String retainTwo(String value) {
        if (isEmpty(value)) {
            return "";
        } else {
            float v = Float.parseFloat(value);
            // DecimalFormat rounds HALF_EVEN by default, with '.' as separator: "3.14159" gives
            // "3.14" and "2" gives "2.00".
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
            return df.format(v);
        }
    }
    
    public static String addComma(String value) {
        if (isEmpty(value)) {
            return "";
        } else {
        	// Existing commas are stripped first so formatted input can be formatted again:
        	// "1234567.891" gives "1,234,567.89", and trailing zeros are dropped, so "5.50" gives
        	// "5.5".
        	String value2 = value.replaceAll(",", "");
            DecimalFormat df = new DecimalFormat("##,###,###.##", new DecimalFormatSymbols(Locale.UK));
            return df.format(Double.parseDouble(value2));
        }
    }

    public static boolean isNumber(String str) {
        String reg = "^[0-9]+(\\.[0-9]+)?$";
        // Needs digits with an optional '.' followed by digits, so signs, a leading dot and a
        // trailing dot are all rejected.
        return str.matches(reg);
    }

    public static String kmToMPG(String kiloMetersTraveled) {
        if (isEmpty(kiloMetersTraveled)) {
            return "";
        } else {
            BigDecimal b1 = new BigDecimal(kiloMetersTraveled);
            BigDecimal b2 = new BigDecimal("1.609");
            // Divides by 1.609 to two places, rounding half-up: "16.09" gives "10.00"; non-numeric
            // text throws NumberFormatException.
            b1 = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
            return "" + b1;
        }
    }

    public static String kmToMile(String kiloMetersTraveled) {
        if (isEmpty(kiloMetersTraveled)) {
            return "";
        } else {
            BigDecimal b1 = new BigDecimal(kiloMetersTraveled);
            BigDecimal b2 = new BigDecimal("1.609");
            // Same computation as kmToMPG.
            b1 = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
            return "" + b1;
        }
    }

    public static String barToPsi(String bar) {
        if (isEmpty(bar)) {
            return "";
        } else {
            BigDecimal b1 = new BigDecimal(bar);
            BigDecimal b2 = new BigDecimal("14.504");
            // Example: "2" gives 29.008, which rounds to "29.01".
            b1 = b1.multiply(b2);
            return "" + b1.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
    }

    public static String CToF(String celsius) {
        if (isEmpty(celsius)) {
            return "";
        } else {
            BigDecimal b1 = new BigDecimal(celsius);
            BigDecimal b2 = new BigDecimal("1.8");
            BigDecimal b3 = new BigDecimal("32");
            // Example: "37" gives 66.6 + 32, so "98.6", kept to one decimal place.
            b1 = b1.multiply(b2).add(b3);
            return "" + b1.setScale(1, BigDecimal.ROUND_HALF_UP);
        }
    }

    public static String md5Password(String password) {
        try {
            // 得到一个信息摘要器
            MessageDigest digest = MessageDigest.getInstance("md5");
            // getBytes() uses the platform default charset, so non-ASCII passwords depend on it.
            byte[] result = digest.digest(password.getBytes());
            StringBuffer buffer = new StringBuffer();
            // 把每一个byte 做一个与运算 0xff;
            for (byte b : result) {
                // 与运算
                int number = b & 0xff;
                // The b & 0xff above maps the signed byte to 0 to 255, so byte -1 gives "ff";
                // padding single digits keeps the output at exactly 32 hex characters.
                String str = Integer.toHexString(number);
                if (str.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(str);
            }

            // 标准的md5加密后的结果
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static ArrayList<String> getTime() {
        ArrayList<String> list = new ArrayList<String>();
        // Both branches hold the same ten values in the same order, so list indexes match
        // whichever language is active.
        if (MyApplication.isChinese) {
            list.add("0天");
            list.add("5天");
            list.add("10天");
            list.add("15天");
            list.add("20天");
            list.add("25天");
            list.add("30天");
            list.add("40天");
            list.add("50天");
            list.add("60天");
        } else {
            list.add("0");
            list.add("5");
            list.add("10");
            list.add("15");
            list.add("20");
            list.add("25");
            list.add("30");
            list.add("40");
            list.add("50");
            list.add("60");
        }
        return list;
    }

    public static String formattingDate(String dateTime) {
        if (isEmpty(dateTime)) {
            return "";
        } else {
            try {
                // Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" string using the shared
                // formatters; unparsable input returns "".
                Date date = ymdhmsFormat.parse(dateTime);
                return ymdFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public static String getAlarmInfo(String mode, Context context) {
        // Codes "1" to "7" map to string resources; any other value, including null, returns "".
        if ("1".equals(mode)) {
            return context.getString(R.string.alarm_value1);
        } else if ("2".equals(mode)) {
            return context.getString(R.string.alarm_value2);
        } else if ("3".equals(mode)) {
            return context.getString(R.string.alarm_value3);
        } else if ("4".equals(mode)) {
            return context.getString(R.string.alarm_value4);
        } else if ("5".equals(mode)) {
            return context.getString(R.string.alarm_value5);
        } else if ("6".equals(mode)) {
            return context.getString(R.string.alarm_value6);
        } else if ("7".equals(mode)) {
            return context.getString(R.string.alarm_value7);
        }
        return "";
    }

    public static String checkString(String str) {
        String text = "";
        if (str == null) {
            text = "";
        } else {
            text = str;
        }
        return text;
    }

    /**
     * <b>函数名：</b>getNotNullString<br>
     * <b>功能说明：</b><br>
     * <b>参数\函数：</b>@param str  String<br>
     * <b>返回类型：</b>@return  String<br>
     */
    public static String getNotNullString(String str) {
        return str == null ? "" : str;
    }
    
    /**
     * Sixty, the factor the time helpers use for seconds per minute and minutes per hour; it is a
     * compile-time constant, so declaring it last does not matter.
     */
    private final static int to60 = 60;
}
