/*
 * Converts between the app's date and time strings ("yyyy-MM-dd", "yyyy-MM-dd HH:mm", "yyyy-MM-dd
 * HH:mm:ss", "yyyy-MM") and Calendar or Date values, and formats durations and month names for
 * display. Every method is static except calculateDiffToday, and each one builds its own
 * SimpleDateFormat per call, so no formatter is shared and all use the device's default time zone.
 * Language-dependent methods read MyApplication.language or MyApplication.isChinese, and the month
 * labels from getMonths, getMonth, getEnglishMonth and getPolandMonth are the exact strings that
 * parseMonth and the two reverse lookups match. Many methods catch parse failures and return a
 * fallback such as false, 0, an empty string, a partial list or the current time instead of
 * throwing.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.DateValue;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * With the lint check suppressed, every SimpleDateFormat here is created without an explicit
 * Locale and so follows the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {
	/**
	 * Above 3600 seconds it shows whole hours and minutes and drops leftover seconds, so 3725
	 * gives 1 hour 2 minutes (3725 / 3600 = 1, 125 / 60 = 2). Under 60 seconds it always reads as
	 * 1 minute. Exactly 3600 falls to the last branch and gives 60 minutes, and that branch ends
	 * with a trailing space.
	 */
	public static String secToHourMins(Context ctx, int seconds) {
		if(seconds > 3600) {
			int hours = seconds / 3600;
			int leaveSeconds = seconds % 3600;
			int mins = leaveSeconds / 60;
			return hours + " " + ctx.getString(R.string.hour) +" "+ mins + " " + ctx.getString(R.string.minute);
		}else if(seconds < 60) {
			return "1 " + ctx.getString(R.string.mins);
		}else {
			int mins = seconds / 60;
			return mins + " " + ctx.getString(R.string.mins) + " ";
		}
	}
	/**
	 * 3725 gives 1 hour 2 mins 5 seconds. Taking seconds % 60 directly equals leaveSeconds % 60
	 * because 3600 is a multiple of 60. Exactly 3600 takes the middle branch, giving 60 mins 0
	 * seconds. Values under 60, including negatives, only get the seconds label.
	 */
	public static String secToHourMinSec(Context ctx, long seconds) {
		if(seconds > 3600) {
			long hours = seconds / 3600;
			long leaveSeconds = seconds % 3600;
			long mins = leaveSeconds / 60;
			long secs = seconds % 60;
			return hours + " " + ctx.getString(R.string.hours) +" "+ mins + " " + ctx.getString(R.string.mins) +" "+ secs+" "+ctx.getString(R.string.seconds);
		}else if(seconds >= 60) {
			long mins = seconds / 60;
			long secs = seconds % 60;
			return mins + " " + ctx.getString(R.string.mins) +" "+ secs+" "+ctx.getString(R.string.seconds);
		}
		
		return seconds + " " + ctx.getString(R.string.seconds);
	}
	/**
	 * Returns only the whole hour count as text for values above 3600, so 7200 and 7199 give "2"
	 * and "1". Anything up to 3600 gives "1 " with a trailing space.
	 */
	public static String secToHours(Context ctx, int seconds) {
		if(seconds > 3600) {
			int hours = seconds / 3600;
			int leaveSeconds = seconds % 3600;
			int mins = leaveSeconds / 60;
			return hours + "";
		}else {
			return "1 " ;
		}
	}

	/**
	 * Reads "HH:mm" as seconds since midnight, so "08:30" gives 8 * 3600 + 30 * 60 = 30600. Text
	 * after a second colon is ignored. A missing colon throws ArrayIndexOutOfBoundsException, and
	 * non-numeric parts throw NumberFormatException.
	 */
	public static int secToTime(String time) {
		String[] s = time.split(":");
		Integer hour = Integer.valueOf(s[0]);
		Integer minute = Integer.valueOf(s[1]);
		int seconds = 0;
		seconds = seconds + hour.intValue() * 3600;
		seconds = seconds + minute.intValue() * 60;
		return seconds;
	}
	/**
	 * Moves a Calendar back by the zone's standard offset, then measures how far a fresh Date lies
	 * ahead of it, which gives that offset in whole hours. For UTC+1, ZONE_OFFSET is 3600000 and
	 * the difference divides to 1. Daylight saving is not counted because ZONE_OFFSET excludes
	 * DST_OFFSET. Integer division truncates, so +5:30 gives 5.
	 */
	public static int getCurrentTimeZoneIntValue(){
		Calendar ca = Calendar.getInstance();
		int offset = ca.get(Calendar.ZONE_OFFSET);
		ca.add(Calendar.MILLISECOND, -offset);
		Long oldTime=ca.getTimeInMillis();
		Long newTime=new Date().getTime();
		Long  hours =    (newTime-oldTime)/(1000*60*60);
		System.out.println("----:"+hours.intValue());
		return  hours.intValue();
	}
	/**
	 * Returns the ID of the default zone as reported by TimeZone, for example "Europe/Warsaw".
	 */
	public static String getCurrentTimeZoneStringValue(){
		String zoneId= TimeZone.getDefault().getID();
		return  zoneId;
	}

	/**
	 * Parses both values at minute precision and returns the hours between them, rounded to two
	 * decimals. For example, 10:00 to 11:20 is 80 minutes, which is 1.3333 hours and becomes 1.33.
	 * An end before the begin gives a negative value. Any exception, including a parse failure or
	 * null input, is logged and returns 0.0.
	 */
	public static double calculateDiffHour(String beginTime, String endTime) {
	  double result=0.00;
		try {
			SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date d1 = format.parse(beginTime);
			Date d2 = format.parse(endTime);
			// The long difference is stored as a double so that the division below keeps the
			// fraction of an hour.
			double diff =  d2.getTime() - d1.getTime() ;
			double hours = diff / (1000 * 60 * 60 );
			// The format takes UK symbols, so it writes '.' as the separator, which
			// Double.parseDouble needs; the default locale of the process is left as it is.
			DecimalFormat p   =  new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
			result= Double.parseDouble(p.format(hours));
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("calculateDiffHour--","Exception:"+e);
		}
		return result;
	}
	/**
	 * Returns true only when begin is strictly earlier than end at minute precision. Equal times,
	 * a later begin, or text that cannot be parsed all return false.
	 */
	public static boolean compareDate(String begin_date,String end_date){
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date begin;
		try {
			begin = dfs.parse(begin_date);
			Date end = dfs.parse(end_date);
			if (begin.getTime() > end.getTime()) {
				System.out.println("begin_date 在end_date前");
				return false;
			}else if(begin.getTime() < end.getTime()){
				System.out.println("begin_date在end_date后");
				return true;
			}else if(begin.getTime() == end.getTime() ){
				return false;
			}
		} catch (Exception e) {}
		return false;
	}
	/**
	 * Same strict test as compareDate, but only the date part is read. DateFormat.parse(String)
	 * stops after the pattern, so any time text that follows is ignored rather than rejected.
	 */
	public static boolean compareDate4(String begin_date,String end_date){
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
		Date begin;
		try {
			begin = dfs.parse(begin_date);
			Date end = dfs.parse(end_date);
			if (begin.getTime() > end.getTime()) {
				System.out.println("begin_date 在end_date前");
				return false;
			}else if(begin.getTime() < end.getTime()){
				System.out.println("begin_date在end_date后");
				return true;
			}else if(begin.getTime() == end.getTime() ){
				return false;
			}
		} catch (Exception e) {}
		return false;
	}
	/**
	 * Day-precision test that also returns true when both strings name the same day. Unparseable
	 * input returns false.
	 */
	public static boolean compareDateYYYYMMDD(String begin_date,String end_date){
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
		Date begin;
		try {
			begin = dfs.parse(begin_date);
			Date end = dfs.parse(end_date);
			if (begin.getTime() > end.getTime()) {
				System.out.println("begin_date 在end_date前");
				return false;
			}else if(begin.getTime() <= end.getTime()){
				System.out.println("begin_date在end_date后");
				return true;
			}
		} catch (Exception e) {}
		return false;
	}

	/**
	 * Minute-precision test that returns true when begin is earlier than or equal to end.
	 */
	public static boolean compareDate3(String begin_date,String end_date){
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date begin;
		try {
			begin = dfs.parse(begin_date);
			Date end = dfs.parse(end_date);
			if (begin.getTime() > end.getTime()) {
				System.out.println("begin_date 在end_date前");
				return false;
			}else if(begin.getTime() < end.getTime()){
				System.out.println("begin_date在end_date后");
				return true;
			}else if(begin.getTime() == end.getTime() ){
				return true;
			}
		} catch (Exception e) {}
		return false;
	}

	/**
	 * Second-precision strict test: equal timestamps return false.
	 */
	public static boolean compareDate2(String begin_date,String end_date){
		SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date begin;
		try {
			begin = dfs.parse(begin_date);
			Date end = dfs.parse(end_date);
			if (begin.getTime() > end.getTime()) {
				System.out.println("begin_date 在end_date前");
				return false;
			}else if(begin.getTime() < end.getTime()){
				System.out.println("begin_date在end_date后");
				return true;
			}else if(begin.getTime() == end.getTime() ){
				return false;
			}
		} catch (Exception e) {}
		return false;
	}


	/**
	 * Returns year + 1 year strings, newest first, starting with the current year. If the current
	 * year is Y, an argument of 2 gives [Y, Y-1, Y-2]. Zero or a negative argument gives only [Y].
	 */
	public static ArrayList<String> getYears(int year) {
		ArrayList<String> years = new ArrayList<>();
		Calendar date = Calendar.getInstance();
		int currentYear = date.get(Calendar.YEAR);
		years.add(currentYear + "");
		for(int i=1; i<year+1; i++) {
			currentYear -= 1;
			years.add(currentYear + "");
		}

		return years;
	}
	/**
	 * Returns the given day re-formatted, followed by the 100 days before it, 101 entries in all,
	 * newest first. Each pass re-parses the string it just produced and subtracts a day, and
	 * Calendar.add carries across month and year borders. If parsing fails, the entries collected
	 * so far are returned, which is an empty list when the first parse fails.
	 */
	public static ArrayList<String> getDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		ArrayList<String> d = new ArrayList<>();
		try {
			d.add(sdf.format(sdf.parse(date)));
			Calendar calendar = Calendar.getInstance();
			for(int i=0; i<100; i++) {
				calendar.setTime(sdf.parse(date));
				calendar.add(Calendar.DAY_OF_MONTH, -1);
				date = sdf.format(calendar.getTime());
				d.add(date);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}
	/**
	 * Splits a duration in seconds into hours, minutes and seconds. 3725 gives 1h 2min 5sec, and
	 * 90 gives 1min 30sec with no hour part. Exactly 3600 goes to the else branch and gives 60
	 * minutes 0 seconds. Chinese text uses resource labels, and every other language uses the
	 * fixed labels "h", "min" and "sec".
	 */
	public static String change(Context mContext, int duration) {
		Resources res = mContext.getResources();
		int hour = 0;
		int min = 0;
		int sec = 0;
		// The remainder is computed up front but is read only in the branch for durations over an
		// hour.
		int leave = duration % 3600;
		if(duration > 3600) {
			hour = duration / 3600;
			if(leave != 0) {
				if(leave > 60) {
					min = leave / 60;
					sec = leave % 60;
				}else {
					min = 0;
					sec = leave;
				}
			}
		}else {
			hour = 0;
			min = duration / 60;
			sec = duration % 60;
		}
		if (MyApplication.isChinese) {
			if (hour == 0) {
						String durationStr = min + " " + res.getString(R.string.fen) +sec+" "+res.getString(R.string.seconds);
						return durationStr;
					}else{
						String durationStr = hour + " " + res.getString(R.string.hour) + min + " " + res.getString(R.string.fen)+sec+" "+res.getString(R.string.seconds);
						return durationStr;
					}
		}else{
			if (hour == 0) {
				String durationStr = min + "min " +sec+"sec";
				return durationStr;
			}else{
				String durationStr = hour + "h "+min+"min "+sec+"sec";
				return durationStr;
			}
		}

	}

	/**
	 * Returns twelve labels in calendar order, so index i holds month i + 1. The language code is
	 * matched ignoring case against zh_CN, en, pl and zh_TW, and any other code gives an empty
	 * list. The en and pl labels are spelled exactly as getEnglishMonth and getPolandMonth return
	 * them, and the two Chinese lists are identical.
	 */
	public static ArrayList<String> getMonths() {
		ArrayList<String> months = new ArrayList<>();

		if("zh_CN".equalsIgnoreCase(MyApplication.language)) {
			months.add("1月");
			months.add("2月");
			months.add("3月");
			months.add("4月");
			months.add("5月");
			months.add("6月");
			months.add("7月");
			months.add("8月");
			months.add("9月");
			months.add("10月");
			months.add("11月");
			months.add("12月");

		}else if("en".equalsIgnoreCase(MyApplication.language)) {

			months.add("Jan");
			months.add("Feb");
			months.add("Mar");
			months.add("Apr");
			months.add("May");
			months.add("June");
			months.add("July");
			months.add("Aug");
			months.add("Sept");
			months.add("Oct");
			months.add("Nov");
			months.add("Dec");
		}else if("pl".equalsIgnoreCase(MyApplication.language)) {

			months.add("Styczeń");
			months.add("Luty");
			months.add("Marzec");
			months.add("Kwiecień");
			months.add("Maj");
			months.add("Czerwiec");
			months.add("Lipiec");
			months.add("Sierpień");
			months.add("Wrzesień");
			months.add("Październik");
			months.add("Listopad");
			months.add("Grudzien");

		}else if("zh_TW".equalsIgnoreCase(MyApplication.language)) {

			months.add("1月");
			months.add("2月");
			months.add("3月");
			months.add("4月");
			months.add("5月");
			months.add("6月");
			months.add("7月");
			months.add("8月");
			months.add("9月");
			months.add("10月");
			months.add("11月");
			months.add("12月");

		}

		return months;
	}

    /**
     * Case-sensitive exact match against the pl labels. Any unmatched text, including null and the
     * December label itself, falls to the else branch and returns 12.
     */
    public static int getMonthFromPolandMonth(String month){
		if("Styczeń".equals(month)){
			return 1;
		}else if("Luty".equals(month)){
			return 2;
		}else if("Marzec".equals(month)){
			return 3;
		}else if("Kwiecień".equals(month)){
			return 4;
		}else if("Maj".equals(month)){
			return 5;
		}else if("Czerwiec".equals(month)){
			return 6;
		}else if("Lipiec".equals(month)){
			return 7;
		}else if("Sierpień".equals(month)){
			return 8;
		}else if("Wrzesień".equals(month)){
			return 9;
		}else if("Październik".equals(month)){
			return 10;
		}else if("Listopad".equals(month)){
			return 11;
		}else{
			return 12;
		}
	}

	/**
	 * Unlike getMonths, the language code is compared case-sensitively here. Chinese codes append
	 * R.string.month to the number, en and pl use the lookup tables, and any other code or an
	 * out-of-range en/pl month returns "".
	 */
	public static String getMonth(int month, Context mContext){
        String mon="";
		  if("zh_CN".equals(MyApplication.language)) {
			  mon= month+""+mContext.getString(R.string.month);

        }else if("zh_TW".equals(MyApplication.language)) {
			  mon= month+""+mContext.getString(R.string.month);

        }else if("en".equals(MyApplication.language)) {
        	mon=getEnglishMonth(month);
        }else if("pl".equals(MyApplication.language)) {
        	mon=getPolandMonth(month);
		}
		  return mon;
	}

	/**
	 * Case-sensitive match against the en labels. Unmatched text, including null, returns 12.
	 */
	public static int getMonthFromEnglishMonth(String month){
		if("Jan".equals(month)){
			return 1;
		}else if("Feb".equals(month)){
			return 2;
		}else if("Mar".equals(month)){
			return 3;
		}else if("Apr".equals(month)){
			return 4;
		}else if("May".equals(month)){
			return 5;
		}else if("June".equals(month)){
			return 6;
		}else if("July".equals(month)){
			return 7;
		}else if("Aug".equals(month)){
			return 8;
		}else if("Sept".equals(month)){
			return 9;
		}else if("Oct".equals(month)){
			return 10;
		}else if("Nov".equals(month)){
			return 11;
		}else{
			return 12;
		}
	}

    /**
     * Reverses getMonth. For Chinese, replaceAll strips the R.string.month text, treating it as a
     * regular expression, and parses what is left; leftover characters throw
     * NumberFormatException. With en, "Sept" gives 9. Any other language code returns the default
     * of 1.
     */
    public static int parseMonth(Context mContext, String month){
        int month_num = 1;
        if("zh_CN".equalsIgnoreCase(MyApplication.language)) {
            String monthnum = month.replaceAll(mContext.getString(R.string.month), "");
            month_num = Integer.parseInt(monthnum);
        }else if("zh_TW".equalsIgnoreCase(MyApplication.language)) {
            String monthnum = month.replaceAll(mContext.getString(R.string.month), "");
            month_num = Integer.parseInt(monthnum);
        }else if("en".equalsIgnoreCase(MyApplication.language)) {
            month_num = DateUtil.getMonthFromEnglishMonth(month);
        }else if("pl".equalsIgnoreCase(MyApplication.language)) {
			month_num = DateUtil.getMonthFromPolandMonth(month);
		}
        return month_num;
    }


	/**
	 * Instance method, so it needs a DateUtil object. It counts whole days from midnight of the
	 * given day to now, truncated. If the day is yesterday and it is now 15:00, that is 39 hours,
	 * which gives 1.
	 */
	public int calculateDiffToday(String day)  {
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = myFormatter.parse(day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long day1 = date.getTime();
		long day2 = System.currentTimeMillis();

		int days = (int) ((day2 - day1) / 1000 / (60 * 60) / 24);
		return days;
	}

	/**
	 * Parses with the two-digit-year pattern but formats with four digits. A two-digit year is
	 * placed in the century window around the present, while a four-digit year is taken literally.
	 */
	public static String getSpecifiedDayBefore(String specifiedDay){
		Calendar c = Calendar.getInstance();
		Date date=null;
		try {
			date = new SimpleDateFormat("yy-MM-dd").parse(specifiedDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.setTime(date);
		int day=c.get(Calendar.DATE);
		// Setting DATE to day - 1 relies on the lenient Calendar: on the 1st it sets day 0, which
		// resolves to the last day of the previous month.
		c.set(Calendar.DATE,day-1);

		String dayBefore=new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		return dayBefore;
	}

	/**
	 * Returns the same format one hour earlier. At hour 0 the lenient Calendar turns HOUR_OF_DAY
	 * -1 into 23:00 of the previous day.
	 */
	public static String beforeOneHourToNowDate(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int hours=c.get(Calendar.HOUR_OF_DAY);
		c.set(Calendar.HOUR_OF_DAY,hours-1);

		return sdf.format(c.getTime());
	}

	/**
	 * Returns midnight of the same day, as "yyyy-MM-dd 00:00:00". Milliseconds are not cleared,
	 * but the parsed Date already has none and the pattern does not print them.
	 */
	public static String getNowDateBegin(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY,0);
		c.set(Calendar.MINUTE,0);
		c.set(Calendar.SECOND,0);
		return sdf.format(c.getTime());
	}


		// Returns 0 for today, 1 for yesterday, 2 for anything else
		public static int isTodayOrYesterdayOrOther(String starttime){
			// todayTime and yestodayTime are midnight of today and of yesterday, with milliseconds
			// left as getInstance set them. The after() and before() tests are strict, and any
			// time after today's midnight, including future times, returns 0.
			Date startdatetime=null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Null or empty input returns 2 before any parsing is done.
			if(starttime ==null || "".equals(starttime)){
				return 2;
			}
			try {
				startdatetime = sdf.parse(starttime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar doLessToTime = Calendar.getInstance();
			Calendar currentTime = Calendar.getInstance();
			Calendar todayTime=Calendar.getInstance();
			todayTime.set(Calendar.YEAR,currentTime.get(Calendar.YEAR));
			todayTime.set(Calendar.MONTH,currentTime.get(Calendar.MONTH));
			todayTime.set(Calendar.DATE,currentTime.get(Calendar.DATE));
			todayTime.set(Calendar.HOUR_OF_DAY,0);
			todayTime.set(Calendar.MINUTE,0);
			todayTime.set(Calendar.SECOND,0);
			Calendar yestodayTime=Calendar.getInstance();
			yestodayTime.set(Calendar.YEAR,currentTime.get(Calendar.YEAR));
			yestodayTime.set(Calendar.MONTH,currentTime.get(Calendar.MONTH));
			// On the 1st of a month this sets DATE to 0, which the lenient Calendar resolves to
			// the last day of the previous month.
			yestodayTime.set(Calendar.DATE,currentTime.get(Calendar.DATE)-1);
			yestodayTime.set(Calendar.HOUR_OF_DAY,0);
			yestodayTime.set(Calendar.MINUTE,0);
			yestodayTime.set(Calendar.SECOND,0);
			doLessToTime.setTime(startdatetime);
			if(doLessToTime.after(todayTime)){
				return 0;
			}else if(doLessToTime.before(todayTime) && doLessToTime.after(yestodayTime)){
				return 1;
			}else{
				return 2;
			}
		}

		public static ArrayList<String> getLast12YearMonths(int num) {
			ArrayList<String> months = new ArrayList<>();
			Calendar date = Calendar.getInstance();
			// Day 1 is in every month, so setting the month never overflows into the next.
			date.set(date.get(Calendar.YEAR),date.get(num)+1,1);

			// Each pass steps back one month before reading, so the list runs newest to oldest and
			// begins one month before the month set above. A MONTH of -1 resolves to December of
			// the previous year, and the YEAR read afterwards follows it. Entries look like
			// "yyyy-MM" with the month padded by fillZero.
			for(int i=0; i<12; i++) {
				date.set(Calendar.MONTH, date.get(Calendar.MONTH)-1);
				months.add(date.get(Calendar.YEAR)+"-"+fillZero(date.get(Calendar.MONTH)+1+""));
			}

			return months;
		}

		/**
		 * Pads a numeric string below 10 with one leading zero, so "7" gives "07" and "12" is
		 * unchanged. Non-numeric text throws NumberFormatException.
		 */
		public static String  fillZero(String day){
			int num = Integer.valueOf(day);
			if (num<10){
				day="0"+day;
			}
			return day;
		}


		/**
		 * Takes a 1-based month and returns its number of days. It sets day 1, and roll(DATE, -1)
		 * wraps inside that month to its last day without changing the month. Month 2 gives 29 in
		 * a leap year and 28 otherwise, and month 4 gives 30.
		 */
		public static int  getDaysByYearMonth(int year, int month) {
			Calendar a = Calendar.getInstance();
			a.set(Calendar.YEAR, year);
			a.set(Calendar.MONTH, month - 1);
			a.set(Calendar.DATE, 1);
			a.roll(Calendar.DATE, -1);
			int maxDate = a.get(Calendar.DATE);
			return maxDate;
		}

		/**
		 * Builds a month grid: one DateValue per day of the month containing the date, with time
		 * "yyyy-MM-dd" and value 0, then blank entries up to 35 in total. That is 7 blanks for a
		 * 28-day month and 4 for a 31-day month. Date.getYear counts from 1900, hence the added
		 * 1900. On a parse failure the list is empty.
		 */
		public static ArrayList<DateValue> getDateAndValueMap(String date){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			ArrayList<DateValue> dateandvalue=new ArrayList<DateValue>();
			try {
				Date d1 = sdf.parse(date);

				int month=d1.getMonth()+1;
				int year=d1.getYear()+1900;
				int  calculate=getDaysByYearMonth(year, month);
				String days=month+"";
				if (month<10){
					days="0"+month;
				}
				for (int i = 1; i <=calculate ; i++) {
					DateValue dateValue=new DateValue();
					if (i<10){
						dateValue.time=year+"-"+days+"-"+"0"+i;
						dateValue.value=0;
					}else{
						dateValue.time=year+"-"+days+"-"+i;
						dateValue.value=0;
					}
					dateandvalue.add(dateValue);
				}
				int blankCount=35-dateandvalue.size();
				for (int i = 0; i < blankCount; i++) {
					DateValue dateValue=new DateValue();
					dateValue.time="";
					dateValue.value=0;
					dateandvalue.add(dateValue);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return dateandvalue;
		}

	/**
	 * Returns whole minutes from activatimes to now; 90 seconds earlier gives 1. Sending now
	 * through format and parse drops its milliseconds, so both sides have second precision. If
	 * activatimes cannot be parsed, cd2 keeps its creation time and the result is about 0.
	 */
	public static long calculateDiffMillis(String activatimes) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Calendar cd = java.util.Calendar.getInstance();
		java.util.Calendar cd2 = java.util.Calendar.getInstance();
		try {
			cd.setTime(df.parse(df.format(new Date())));
			cd2.setTime(df.parse(activatimes));
		} catch (Exception e) {

		}
		long calculate=(cd.getTimeInMillis() - cd2.getTimeInMillis()) / 1000/60;
		return calculate;
	}
	/**
	 * Returns whole seconds from starttime to endtime, negative if endtime is earlier. A value
	 * that fails to parse leaves its Calendar at the moment it was created.
	 */
	public static long calculateDiffMillis(String starttime,String endtime) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Calendar cd = java.util.Calendar.getInstance();
		java.util.Calendar cd2 = java.util.Calendar.getInstance();
		try {
			cd.setTime(df.parse(endtime));
			cd2.setTime(df.parse(starttime));
		} catch (Exception e) {

		}
		long calculate=(cd.getTimeInMillis() - cd2.getTimeInMillis()) / 1000;
		return calculate;

	}

	public static String getLast24HoursDate() {
		// The product is 86,400,000 ms, which fits in an int. This is exactly 24 hours, which
		// differs from the same clock time yesterday across a daylight-saving change.
		long time = System.currentTimeMillis() - 1 * 24 * 60 * 60 * 1000;
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	public static String getDateTime() {
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}



	/**
	 * Returns the time h hours earlier, or later for a negative h, and returns "" when the input
	 * cannot be parsed. The product h * 60 * 60 * 1000 is int arithmetic, so h must stay within
	 * ±596 for it to hold.
	 */
	public static String getNhoursDate(String currentDatehour, int h) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=null;
		try{
			date=sdf.parse(currentDatehour);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(date==null){
			return "";
		}
		long time=date.getTime()-h*60*60*1000;
		Date date1=new Date(time);
		return  sdf.format(date1);
	}
	public static String getTodayYearMonthDay() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}

	/**
	 * Formats the current moment as "yyyy-MM".
	 */
	public static String getCurrentYearMonth() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}

	/**
	 * Calendar.add carries across the year, so January gives December of the previous year.
	 */
	public static String getPreYearMonth() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, -1);
		return sdf.format(calendar.getTime());
	}


	/**
	 * A "yyyy-MM" value parses to day 1 of that month, and num months are added, so month 11 plus
	 * 3 gives month 2 of the next year.
	 */
	public static String getDiffYearMonth(String time, int num) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Date date=null;
		try{
			date=sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH,num);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Same month shift as getDiffYearMonth, but returns the first day as "yyyy-MM-01"; the parsed
	 * date is already day 1.
	 */
	public static String getDiffYearMonthDayFir(String time, int num) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Date date=null;
		try{
			date=sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH,num);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		Date date1 = calendar.getTime();
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		String fristday=sdf1.format(date1);
		return fristday;
	}

	public static String getYestodayYearMonthDay() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DATE,-1);
		return sdf.format(calendar.getTime());
	}

	public static String getTomorrowYearMonthDay(String strData) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// An unparseable strData makes getString2Calendar return the current moment, so the result
		// is then tomorrow relative to today.
		Calendar calendar =  getString2Calendar(strData);
		calendar.add(Calendar.DATE,1);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Shifts by date days, backwards when negative, and month and year borders carry through
	 * Calendar.add.
	 */
	public static String getCustomYMD(String strData, int date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar =  getString2Calendar(strData);
		calendar.add(Calendar.DATE,date);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Returns only the year after the day shift, so adding 1 to the last day of a year gives the
	 * next year.
	 */
	public static String getCustomYear(String strData, int days) {
		Calendar calendar =  getString2Calendar(strData);
		calendar.add(Calendar.DATE,days);
		Date latestDate = calendar.getTime();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
		return simpleDateFormat.format(latestDate);
	}

	/**
	 * Calendar.add clamps the day to the target month's length, so day 31 going back into a 30-day
	 * month gives day 30.
	 */
	public static String getPreMonthDay() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.MONTH, -1);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Shifts by i months, backwards when negative, with the same day clamping as getPreMonthDay().
	 */
	public static String getPreMonthDay(int i) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.MONTH, i);
		return sdf.format(calendar.getTime());
	}

	/**
	 * Day 29 of February in a leap year clamps to 28 in the year before.
	 */
	public static String getPreYearDay() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.YEAR, -1);
		return sdf.format(calendar.getTime());
	}

	public static String getPreMonthDayAndTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.MONTH, -1);
		return sdf.format(calendar.getTime());
	}


	/**
	 * On success the Calendar holds midnight of the parsed day. On any failure, null included, it
	 * keeps the current moment, so callers cannot tell a failure from today.
	 */
	public static Calendar getString2Calendar(String strData) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();

		try {
			calendar.setTime(simpleDateFormat.parse(strData));
		} catch (Exception e) {

		}
		return calendar;
	}

	/**
	 * With no year in the pattern, the parsed Date takes its missing fields from the epoch, so the
	 * year comes out as 1970.
	 */
	public static Calendar getString2CalendarMMdd(String strData) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
		Calendar calendar = Calendar.getInstance();

		try {
			calendar.setTime(simpleDateFormat.parse(strData));
		} catch (Exception e) {

		}
		return calendar;
	}

	/**
	 * Minute precision, with the same fallback to the current moment on failure.
	 */
	public static Calendar getStringTime2Calendar(String strData) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar calendar = Calendar.getInstance();

		try {
			calendar.setTime(simpleDateFormat.parse(strData));
		} catch (Exception e) {

		}
		return calendar;
	}


	/**
	 * Reads the digits after '.' as the decimal fraction of an hour and turns it into whole
	 * minutes. For example, "2.75" gives 2 hours 45 minutes and "0.5" or "0.50" gives 30 minutes.
	 * A zero hour part shows only minutes, and zero minutes shows only hours.
	 */
	public  static  String hourToHourMin(String strData,Context mContext){
		String endHour;
		if (StringUtil.isEmpty(strData)){
			return "";
		}
		// Only these three spellings of zero are caught here; other zero forms go through the
		// split below.
		if ("0".equalsIgnoreCase(strData)||"0.0".equalsIgnoreCase(strData)||"0.00".equalsIgnoreCase(strData)){
			endHour ="0"+mContext.getString(R.string.hour2);
		}else{
			// Text without a dot is shown as whole hours, with the label appended.
			if(strData.contains(".")){
				String[] str = strData.split("\\.");
				// The digits after the dot are read as a fraction of an hour and truncated to
				// whole minutes, so "1.33" gives 0.33 * 60 = 19.8, which becomes 19. With more
				// than one dot, only the second piece is read.
				int  min=  (int)(Double.valueOf("0." + str[1]) * 60);
				// A fraction too small to make one minute, such as "3.001", gives 0 and shows
				// hours only.
				if (min == 0){
					endHour=str[0]+ mContext.getString(R.string.hour2);
				}else if("0".equals(str[0])&&min != 0){
					endHour=min+mContext.getString(R.string.minute2);
				}else{
					endHour=str[0]+ mContext.getString(R.string.hour2)+min+mContext.getString(R.string.minute2);
				}
			}else{
				endHour=strData+mContext.getString(R.string.hour2);
			}
		}
		return endHour;
	}

	/**
	 * Pads numbers below 10 to two characters, so 5 gives "05" and 12 gives "12".
	 */
	public static String fillNumber(int number){
		if (number<10){
				return "0"+number;
		}else{
			return number+"";
		}
	}


	/**
	 * The labels are the same strings as the en list in getMonths and the ones
	 * getMonthFromEnglishMonth matches. Out-of-range values return "".
	 */
	public static String getEnglishMonth(int month){
		switch (month) {
			case 1:
				return "Jan";
			case 2:
				return "Feb";
			case 3:
				return "Mar";
			case 4:
				return "Apr";
			case 5:
				return "May";
			case 6:
				return "June";
			case 7:
				return "July";
			case 8:
				return "Aug";
			case 9:
				return "Sept";
			case 10:
				return "Oct";
			case 11:
				return "Nov";
			case 12:
				return "Dec";
			default:
				return "";
		}
	}



	/**
	 * The labels are the same strings as the pl list in getMonths and the ones
	 * getMonthFromPolandMonth matches. Out-of-range values return "".
	 */
	public static String getPolandMonth(int month){
		switch (month) {
			case 1:
				return "Styczeń";
			case 2:
				return "Luty";
			case 3:
				return "Marzec";
			case 4:
				return "Kwiecień";
			case 5:
				return "Maj";
			case 6:
				return "Czerwiec";
			case 7:
				return "Lipiec";
			case 8:
				return "Sierpień";
			case 9:
				return "Wrzesień";
			case 10:
				return "Październik";
			case 11:
				return "Listopad";
			case 12:
				return "Grudzien";
			default:
				return "";
		}
	}

}
