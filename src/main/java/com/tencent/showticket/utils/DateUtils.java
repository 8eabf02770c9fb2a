/*
 * Turns dates held as fixed-position digit strings (yyyyMMddHHmmss) into display text, mostly by
 * slicing characters at fixed offsets. Only formatDate actually parses, and formatTimestamp goes
 * the other way, from milliseconds to a digit string. The range methods split a comma-separated
 * list, format just its first and last entries through the private helpers, and join them with a
 * separator. They collapse to one value when both ends come out equal. The slicing helpers return
 * "" on null or too-short input, while empty input to a range method yields the caller's fallback
 * text.
 */
package com.tencent.showticket.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期、时间格式化
 */

public class DateUtils {
	
	/**
	 * 获取时间戳
	 */
	public static String formatTimestamp(long millons) {
		String timeStamp = "";
		// Uses the device's default time zone, so the same instant formats differently across
		// zones; e.g. 0 ms in a UTC+8 zone gives "19700101080000".
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(millons);

		timeStamp = format.format(date);
		return timeStamp;
	}

	/**
	 * yyyyMMddHHmmss转换为 MM-dd
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String formatMonthDay(String dateTime) {
		String strDateTimeDesc = "";
		// Only exactly 14 characters are sliced: "20130416202400" gives "04-16", while a
		// 12-character "201304162024" returns "".
		if (!TextUtils.isEmpty(dateTime) && dateTime.length() == 14) {
			StringBuffer sb = new StringBuffer();
			// yyyyMMddHHmmss格式的日期
			try {
				sb.append(dateTime.substring(4, 6)).append("-")
						.append(dateTime.substring(6, 8));
				strDateTimeDesc = sb.toString();
			} catch (Exception e) {
				return strDateTimeDesc;
			}			
		}
		return strDateTimeDesc;
	}

	/**
	 * 逗号分隔的yyyyMMddHHmmss日期转换为MM月dd日-MM月dd日或者MM月dd日
	 * 
	 * @param dates
	 * @param resetDesc
	 * @return
	 */
	public static String formatDateRange(String dates, CharSequence resetDesc) {
		String strBegDate = "";

		if (TextUtils.isEmpty(dates)) {
			return resetDesc.toString();
		} else {
			StringBuffer sb = new StringBuffer();
			// 开始日期结束日期之间
			String[] arrDate = dates.split(",");
			// A trailing comma leaves one element because split drops trailing empty strings. With
			// two or more entries only the first and last count: "20130416,20130418,20130420"
			// gives "04月16日-04月20日", and "20130416,20130416" collapses to "04月16日".
			if (arrDate.length > 1) {
				strBegDate = toChineseMonthDay(arrDate[0].trim());
				String strEndDate = toChineseMonthDay(
						arrDate[arrDate.length - 1].trim());

				if (!strBegDate.equals(strEndDate)) {
					sb.append(strBegDate).append("-").append(strEndDate);
					strBegDate = sb.toString();
				}
			} else {
				strBegDate = toChineseMonthDay(dates);
			}
		}
		return strBegDate;
	}

	/**
	 * yyyyMMddHHmmss转换为 MM月dd日的时间格式
	 * 
	 * @param date
	 * @return MM月dd日
	 */
	private static String toChineseMonthDay(String date) {
		StringBuffer sb = new StringBuffer();
		String strMD = "";
		// yyyyMMddHHmmss格式的日期
		try {
			// Reads the month at offsets 4-6 and the day at 6-8, ignoring year and time; null or
			// input under 8 characters lands in the catch and yields "".
			sb.append(date.substring(4, 6)).append("月")
					.append(date.substring(6, 8)).append("日");
			strMD = sb.toString();
		} catch (Exception e) {
			return strMD;
		}
		return strMD;
	}

	/**
	 * 取逗号分隔的首尾日期中空格前的部分，用splitChar连接
	 * 
	 * @param dates
	 * @return
	 */
	public static String formatSimpleRange(String dates, CharSequence splitChar, CharSequence resetDesc) {
		String strBegDate = "";

		if (TextUtils.isEmpty(dates)) {
			return resetDesc.toString();
		} else {
			StringBuilder sb = new StringBuilder();
			// 开始日期结束日期之间
			String[] arrDate = dates.split(",");
			if (arrDate.length > 1) {
				// Keeps what precedes the first space of the first and last entries, e.g.
				// "2013-04-16 20:00,2013-04-20 19:30" with "~" gives "2013-04-16~2013-04-20".
				strBegDate = arrDate[0].split(" ")[0];
				String strEndDate = arrDate[arrDate.length - 1].split(" ")[0];
				if (!strBegDate.equals(strEndDate)) {
					sb.append(strBegDate).append(splitChar).append(strEndDate);
					strBegDate = sb.toString();
				}
			} else {
				strBegDate = dates.split(" ")[0];
			}
		}
		return strBegDate;
	}

	/**
	 * 将日期yyyyMMdd、yyyyMMdd转换为yyyy-MM-dd{splitChar}yyyy-MM-dd，相同时只返回yyyy-MM-dd
	 * 
	 * @param begDate
	 * @param endDate
	 * @return
	 */
	public static String formatDatePair(String begDate, String endDate,
			CharSequence splitChar, CharSequence nullDesc) {
		if (TextUtils.isEmpty(begDate) || TextUtils.isEmpty(endDate)) {
			return nullDesc.toString();
		}
		if (begDate.equals(endDate)) {
			return toDashedDate(begDate);
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append(toDashedDate(begDate)).append(splitChar).append(toDashedDate(endDate));
			return sb.toString();
		}
	}

	/**
	 * 获取演出状态
	 * 
	 * @param date 
	 *            参考日期格式：  yyyyMMddHHmmss  例如：20130416202400
	 * @return 日期不早于当前时间返回3，否则返回1
	 */
	public static int getShowStatus(String date) {
		if (!TextUtils.isEmpty(date)) {
			Date curTime = new Date();
			String curTimeString = new SimpleDateFormat("yyyyMMddHHmmss").format(curTime);
			// Plain string comparison works because both sides are fixed-width digits in the same
			// field order: "20130416202400" against a current "20130416190000" is later, giving 3.
			// A prefix such as "20130416" compares as earlier and gives 1.
			return (date.compareTo(curTimeString) >= 0 ? 3 : 1);
		}
		return 1;
	}

	/**
	 * 逗号分隔的yyyyMMddHHmmss日期转换为yyyy-MM-dd{splitChar}yyyy-MM-dd
	 * 
	 * @param dates
	 * @return yyyy-MM-dd{splitChar}yyyy-MM-dd 或者日期yyyy-MM-dd
	 */
	public static String formatFullDateRange(String dates, CharSequence splitChar, CharSequence resetDesc) {
		String strBegDate = "";

		if (TextUtils.isEmpty(dates)) {
			return resetDesc.toString();
		} else {
			StringBuilder sb = new StringBuilder();
			// 开始日期结束日期之间
			String[] arrDates = dates.split(",");
			if (arrDates.length > 1) {
				strBegDate = toDashedDate(arrDates[0].trim());
				String strEndDate = toDashedDate(
						arrDates[arrDates.length - 1].trim());
				if (!strBegDate.equals(strEndDate)) {
					sb.append(strBegDate).append(splitChar)
							.append(strEndDate);
					strBegDate = sb.toString();
				}
			} else {
				strBegDate = toDashedDate(dates);
			}
		}
		return strBegDate;
	}

	/**
	 * 将日期yyyyMMdd转换为yyyy-MM-dd
	 * 
	 * @param date
	 * @return yyyy-MM-dd
	 */
	private static String toDashedDate(String date) {
		StringBuffer sb = new StringBuffer();
		String strMD = "";
		// yyyyMMddHHmmss格式的日期
		try {
			// Needs at least 8 characters; both yyyyMMdd and yyyyMMddHHmmss work, since anything
			// past offset 8 is ignored.
			sb.append(date.substring(0, 4)).append("-")
					.append(date.substring(4, 6)).append("-")
					.append(date.substring(6, 8));
			strMD = sb.toString();
		} catch (Exception e) {
			return strMD;
		}
		return strMD;
	}

	/**
	 * yyyyMMddHHmm -->yyyy-MM-dd HH:mm
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String formatDateTime(String dateTime) {
		StringBuffer sbDateTime = new StringBuffer();
		try {
			// The helpers catch their own failures, so a short input still yields the joining
			// space: "201304" gives " ", and "20130416202400" gives "2013-04-16 20:24".
			sbDateTime.append(toDashedDate(dateTime));
			sbDateTime.append(" ");
			sbDateTime.append(toTime(dateTime));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbDateTime.toString();
	}

	/**
	 * yyyyMMddHHmm(ss) --> pattern 格式，例如 "yyyy年MM月dd日 HH:mm"；无法解析时返回 ""
	 * 
	 * @param dateTime
	 * @param pattern
	 * @return
	 */
	public static String formatDate(String dateTime, String pattern) {
		if (TextUtils.isEmpty(dateTime) || dateTime.length() < 12) {
			return "";
		}
		SimpleDateFormat parser = new SimpleDateFormat("yyyyMMddHHmm");
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
		// over. The ParsePosition form returns null rather than throwing, which maps to "".
		// "20130416202400" with "yyyy年MM月dd日 HH:mm" gives "2013年04月16日 20:24".
		parser.setLenient(false);
		Date date = parser.parse(dateTime.substring(0, 12), new ParsePosition(0));
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 将yyyyMMddHHmmss 转化成yyyy-MM-dd HH:mm:ss格式
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String formatDateTimeWithSeconds(String dateTime) {
		StringBuffer sbDateTime = new StringBuffer();
		try {
			sbDateTime.append(toDashedDate(dateTime));
			sbDateTime.append(" ");
			// Seconds need all 14 characters: a 12-character "201304162024" gives "2013-04-16 "
			// with an empty time part.
			sbDateTime.append(toTimeWithSeconds(dateTime));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbDateTime.toString();
	}

	/**
	 * 将yyyyMMddHHmmss 转换为 HH:mm格式
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String toTime(String dateTime) {
		StringBuffer sb = new StringBuffer();
		String strMD = "";
		// yyyyMMddHHmmss格式的日期
		try {
			// Hour at offsets 8-10 and minute at 10-12; fewer than 12 characters gives "".
			sb.append(dateTime.substring(8, 10)).append(":")
					.append(dateTime.substring(10, 12));
			strMD = sb.toString();
		} catch (Exception e) {
			return strMD;
		}
		return strMD;
	}

	/**
	 * 将yyyyMMddHHmmss 转换为 HH:mm:ss格式
	 * 
	 * @param dateTime
	 * @return
	 */
	private static String toTimeWithSeconds(String dateTime) {
		StringBuffer sb = new StringBuffer();
		String strDateTime = "";
		// yyyyMMddHHmmss格式的日期
		try {
			sb.append(dateTime.substring(8, 10)).append(":")
					.append(dateTime.substring(10, 12)).append(":")
					.append(dateTime.substring(12, 14));
			strDateTime = sb.toString();
		} catch (Exception e) {
			return strDateTime;
		}
		return strDateTime;
	}
	
	/**
	 * MM/dd转换为M月/dd
	 * 
	 * @param dateTime
	 * @return
	 */
	public static String formatMonthSlashDay(String dateTime) {
		StringBuffer sbDateTime = new StringBuffer();
		try {
				// 例如08/19  月/日  转化成 8月/19
			String month = dateTime.substring(0, 2);
			String day = dateTime.substring(3, 5);
			// 去掉月份前面的0 如04月，显示4月

			month = month.substring(0, 1).equals("0") ? month.substring(1, 2) : month;
			sbDateTime.append(month).append("月").append("/").append(day);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbDateTime.toString();
	}
}
