/*
 * Formats epoch timestamps into the display strings used for chat, conversation lists, broadcasts
 * and live streams, mostly relative to the current clock. Every formatter here uses the default
 * locale. Most methods build a fresh SimpleDateFormat per call, while day-level comparisons share
 * the per-thread yyyy-MM-dd formatter from getDateFormat. Several methods compare a value's day
 * string with today's to choose the TODAY label. getConversationTime and convertTimeToFormat turn
 * the gap to now into labels such as Yesterday or 3 mins ago. getLiveTime and getStartLiveTime
 * write and read the same pattern.
 */
package com.ixmetia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间处理工具类
 * 
 */
public class TimeTool
{
	/**
	 * 离当前日期的天数
	 */
	public static String getDayBefor(int i)
	{
		// A fixed day of 86,400,000 ms is used, and i counts days back, so 0 gives today and 1
		// gives yesterday as yyyyMMdd; a negative i gives a future day.
		long millisOfDay = 24 * 60 * 60 * 1000;
		return formatDate(System.currentTimeMillis() - i * millisOfDay, "yyyyMMdd");
	}

	/**
	 * 离当前日期的天数
	 */
	public static String getDayFormate(int i)
	{
		long millisOfDay = 24 * 60 * 60 * 1000;
		return formatDate(System.currentTimeMillis() - i * millisOfDay, "MM.dd");
	}


	/**
	 * 获取日志打印的时间
	 */
	public static String getLogTime()
	{
		return formatDate(System.currentTimeMillis(), "yyyyMMdd");
	}


	public static String FORMAT = "yyyy-MM-dd HH:mm a";

	/**
	 * This is the helper behind most of the fixed-pattern methods, with a new formatter per call
	 * in the default zone and locale.
	 */
	public static String formatDate(long time, String format)
	{
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
		return mSimpleDateFormat.format(new Date(time));
	}

	/**
	 * 直播时长显示，超过一小时时带小时
	 */
	public static String formatLiveTime(long time)
	{
		// time is a duration in milliseconds, and above one hour the hour field is shown:
		// 3,725,000 gives 01:02:05, while 125,000 gives 02:05.
		SimpleDateFormat format = new SimpleDateFormat(time > 3600000L ? LIVE_LONG : LIVE_LONG_M, Locale.getDefault());
		// Formatting in GMT makes the duration read as an offset from the epoch, so the local zone
		// adds no hours.
		format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return format.format(time);
	}

	public static String formatTime(long time)
	{
		Calendar mCalendarNow = Calendar.getInstance();
		mCalendarNow.setTime(new Date(time));
		Calendar mCalendarCurrent = Calendar.getInstance();
		mCalendarCurrent.setTime(new Date());
		// Only the year is compared, so a timestamp from the current year prints like Mar 05, and
		// one from any other year also shows its year.
		boolean isYearSame = (mCalendarNow.get(Calendar.YEAR) == mCalendarCurrent.get(Calendar.YEAR));
		String timeFormat = isYearSame ? "MMM dd" : "MMM dd, yyyy";
		return new SimpleDateFormat(timeFormat, Locale.getDefault()).format(new Date(time));
	}

	public static String formatChatTime(long first, long second)
	{
		SimpleDateFormat formatFirst = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
		Date dateFirst = new Date(first);
		Date dateSecond = new Date(second);
		// Returns null when both stamps fall on the same calendar day, so a caller can show a date
		// header only when the day changes; otherwise a second stamp from today gives TODAY.
		if (formatFirst.format(dateSecond).equals(formatFirst.format(dateFirst)))
			return null;
		else if (formatFirst.format(dateSecond).equals(formatFirst.format(new Date())))
			return "TODAY";
		else
			return formatFirst.format(dateSecond);
	}

	public static String getConversationTime(long time)
	{

		String str = "";

		try
		{

			// The value is formatted with its time and then parsed with the day-only getDateFormat
			// pattern, which reads the date prefix and ignores the rest, so d is midnight of that
			// day in the default zone.
			String strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
			Calendar currentCal = Calendar.getInstance();
			// Round-tripping today through the same pattern drops the clock time, which leaves
			// today's midnight as the base for the difference.
			currentCal.setTime(getDateFormat().parse(getDateFormat().format(new Date())));


			Calendar mCal = Calendar.getInstance();
			Date d = getDateFormat().parse(strDate);
			mCal.setTime(d);
			// Whole days from today's midnight, across years too (rounded, as a DST day is 23 or 25
			// hours): 0 shows the clock time, -1 shows "Yesterday", -2 or -3 shows the weekday
			// name, and anything else shows MM/dd/yy.
			int dateDiff = (int) Math.round((mCal.getTimeInMillis() - currentCal.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));

			switch (dateDiff)
			{
				case 0:
					str = TimeTool.formatDate(time, "h:mm a");
					break;
				case -1:
					str = "Yesterday";
					break;
				case -2:
					str = dateToWeek(d);
					break;
				case -3:
					str = dateToWeek(d);
					break;
				default:
					str = TimeTool.formatDate(time, "MM/dd/yy");
					break;
			}

			return str;
		}
		catch (ParseException e)
		{
			// On a parse failure the clock time is returned, the same as for today.
			e.printStackTrace();
			str = TimeTool.formatDate(time, "h:mm a");
		}
		return str;
	}

	public static String LIVE_FORMAT = "MM/dd/yy";
	/**
	 * LIVE_LONG and LIVE_LONG_M are the two patterns that formatLiveTime picks between.
	 */
	public static String LIVE_LONG = "HH:mm:ss";
	public static String LIVE_LONG_M = "mm:ss";

	public static final int WEEKDAYS = 7;

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from SUNDAY as 1 to
	 * SATURDAY as 7.
	 */
	public static String[] WEEK =
	{
			"Sunday",
			"Monday",
			"Tuesday",
			"Wednesday",
			"Thursday",
			"Friday",
			"Saturday"
	};

	private static String dateToWeek(Date datetime)
	{
		Calendar cal = Calendar.getInstance(); // 获得一个日历
		cal.setTime(datetime);
		int weekIndex = cal.get(Calendar.DAY_OF_WEEK);
		if (weekIndex >= 1 && weekIndex <= WEEKDAYS)
		{
			return WEEK[weekIndex - 1];
		}
		return null;
	}

	public static String convertTimeToFormat(long time)
	{
		// time is in seconds here, and curTime is its age in seconds: 150 gives 2 mins ago, 3600
		// gives 1 hr ago, and 172800 gives 2 days ago.
		long curTime = System.currentTimeMillis() / 1000 - time;
		long temp = 0;
		if (curTime < 60 && curTime >= 0)
		{
			return "Now";
		}
		else if (curTime >= 60 && curTime < 3600)
		{
			temp = curTime / 60;
			if (temp > 1)
			{
				return temp + " mins ago";
			}
			else
			{
				return temp + " min ago";
			}
		}
		else if (curTime >= 3600 && curTime < 3600 * 24)
		{
			temp = curTime / 3600;
			if (temp > 1)
			{
				return temp + " hrs ago";
			}
			else
			{
				return temp + " hr ago";
			}
		}
		else if (curTime >= 3600 * 24)
		{
			temp = curTime / 3600 / 24;
			if (temp > 7)
			{
				// Beyond seven whole days the seconds are scaled back to milliseconds and shown as
				// a date through formatTime; exactly seven still reads 7 days ago.
				temp = time * 1000;
				return formatTime(temp);
			}
			else
			{
				if (temp > 1)
				{
					return temp + " days ago";
				}
				else
				{
					return temp + " day ago";
				}

			}
		}
		else
		{
			// Reached only for a negative age, that is, a time in the future.
			return "Now";
		}
	}

	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own yyyy-MM-dd instance,
	 * created lazily on first use by getDateFormat.
	 */
	private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

	public static SimpleDateFormat getDateFormat()
	{
		if (null == DateLocal.get())
		{
			DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
		}
		return DateLocal.get();
	}

	public static String getBroadCastDate(long time)
	{
		// The shown pattern has no year, so the day is compared with the year.
		SimpleDateFormat formatFirst = new SimpleDateFormat("MM/dd", Locale.getDefault());
		Date dateSecond = new Date(time);
		if (getDateFormat().format(dateSecond).equals(getDateFormat().format(new Date())))
		{
			return "TODAY";
		}
		return formatFirst.format(dateSecond);
	}

	public static String getBroadCastTime(long time)
	{
		String format = "MM-dd h:mm a";
		String broadTime = TimeTool.formatDate(time, format);
		return broadTime;
	}

	/**
	 * 获取聊天时间
	 */
	public static String getChatTime(long time)
	{
		String format = "h:mm a";
		String broadTime = TimeTool.formatDate(time, format);
		return broadTime;
	}

	/**
	 * 只有天信息的输出
	 */
	public static String formatChatTime(long time)
	{
		SimpleDateFormat formatFirst = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
		Date dateSecond = new Date(time);
		if (formatFirst.format(dateSecond).equals(formatFirst.format(new Date())))
		{
			return "TODAY";
		}
		return formatFirst.format(dateSecond);
	}

	/*
	 * 格式化流回复Time
	 */
	public static String formatReplyTime(long time)
	{
		SimpleDateFormat formatFirst = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
		Date dateSecond = new Date(time);
		if (formatFirst.format(dateSecond).equals(formatFirst.format(new Date())))
		{
			// For today the clock time follows the label, e.g. TODAY 3:05 PM; any other day gives
			// only the date.
			return "TODAY " + getChatTime(time);
		}
		return formatFirst.format(dateSecond);
	}

	/*
	 * 
	 * 用来获取时间戳
	 */
	public static long getTimeStamp()
	{
		return System.currentTimeMillis();
	}

	public static String getLiveTime()
	{
		String format = "yyyy-MM-dd h:mm a";
		String broadTime = new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
		return broadTime;
	}

	public static String getLiveStartTime()
	{
		String format = "yyyy-MM-dd HH:mm";
		String broadTime = new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
		return broadTime;
	}

	/**
	 * Gives the moment one year after now, in the same pattern as getLiveStartTime.
	 */
	public static String getLiveEndTime()
	{
		Calendar cal = Calendar.getInstance();// 当前日期
		cal.setTime(new Date());
		cal.add(Calendar.YEAR, 1);// 增加一年
		Date nextDate = cal.getTime();
		String format = "yyyy-MM-dd HH:mm";
		String broadTime = new SimpleDateFormat(format, Locale.getDefault()).format(nextDate);
		return broadTime;
	}

	/**
	 * Parses the yyyy-MM-dd h:mm a text that getLiveTime produces back into epoch milliseconds;
	 * text that fails to parse gives 0.
	 */
	public static long getStartLiveTime(String time)
	{
		String format = "yyyy-MM-dd h:mm a";
		SimpleDateFormat format1 = new SimpleDateFormat(format, Locale.getDefault());
		Date date;
		try
		{
			date = format1.parse(time);
			return date.getTime();
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return 0;
	}


	/**
	 * 直播开始的时间
	 */
	public static String getLiveGameDate(long time)
	{
		SimpleDateFormat formatFirst = new SimpleDateFormat("MMM dd, h:mm a", Locale.getDefault());
		Date dateSecond = new Date(time);
		// "TODAY" is shown for any time on the current day, so only the day is compared.
		if (getDateFormat().format(dateSecond).equals(getDateFormat().format(new Date())))
		{
			return "TODAY " + getChatTime(time);
		}
		return formatFirst.format(dateSecond);
	}


	/**
	 * 开始时间距现在是否在15秒内
	 */
	public static boolean showLive(long startTime)
	{
		// A startTime in the future gives a negative difference, so it also returns true.
		if ((System.currentTimeMillis() - startTime) < 15000)
		{
			return true;
		}
		return false;
	}


	/**
	 * 开始时间
	 * @param time
	 * @return	MMM dd-
	 */
	public static String getStartDate( long time)
	{
		// Pairs with getEndDate to build a date range, with the start part ending in a dash.
		SimpleDateFormat formatFirst = new SimpleDateFormat("MMM dd-", Locale.getDefault());
		Date dateSecond = new Date(time);
		return formatFirst.format(dateSecond);
	}

	/**
	 * 结束时间
	 * @param time
	 * @return dd, yyy
	 */
	public static String getEndDate( long time)
	{
		// Three y letters still print the year in full, since only exactly two letters shorten it.
		SimpleDateFormat formatFirst = new SimpleDateFormat("dd, yyy", Locale.getDefault());
		Date dateSecond = new Date(time);
		return formatFirst.format(dateSecond);
	}

	/**
	 * 直播时间显示
	 */
	public static String seconds2MinLive(long time)
	{
		// Unlike formatLiveTime, no time zone is set here, so the default zone applies to the
		// value.
		SimpleDateFormat formatFirst = new SimpleDateFormat("mm:ss", Locale.getDefault());
		Date dateSecond = new Date(time);
		return formatFirst.format(dateSecond);
	}

	/**
	 * 天时间格式转换
	 */
	public static String days2Min(long time)
	{
		SimpleDateFormat formatFirst = new SimpleDateFormat("dd", Locale.getDefault());
		Date dateSecond = new Date(time);
		return formatFirst.format(dateSecond);
	}

	/**
	 * 小时格式转换
	 */
	public static String hourss2Min(long time)
	{
		SimpleDateFormat formatFirst = new SimpleDateFormat("HH", Locale.getDefault());
		Date dateSecond = new Date(time);
		return formatFirst.format(dateSecond);
	}

	/**
	 * 分钟
	 */
	public static String mins2Min(long time)
	{
		SimpleDateFormat formatFirst = new SimpleDateFormat("mm", Locale.getDefault());
		Date dateSecond = new Date(time);
		return formatFirst.format(dateSecond);
	}

	/**
	 * 秒 格式转换
	 */
	public static String seconds2Min(long time)
	{
		SimpleDateFormat formatFirst = new SimpleDateFormat("ss", Locale.getDefault());
		// DateFormat.format accepts a Number as epoch milliseconds, so the long is formatted
		// without first being wrapped in a Date.
		return formatFirst.format(time);
	}

	/**
	 * 显示的日期
	 */
	public static String getDisplayDate()
	{
		return formatDate(System.currentTimeMillis(), "yyyyMMdd");
	}

}
