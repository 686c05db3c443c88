/*
 * Converts between date strings, Date and Calendar values, and turns second counts into short
 * clock-style text. Every date pattern goes through createFormat, so parsing and formatting use a
 * fresh SimpleDateFormat in the default locale. The ISO helpers share one pattern with millisecond
 * precision and a zone offset.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {

	/**
	 * Adds one day before the truncating division, so equal instants give 1 and a cal2 exactly one
	 * day after cal1 gives 2.
	 */
	public static int daysBetween(final Calendar cal1, final Calendar cal2) {
		return (int) ((cal2.getTimeInMillis() + 86400000L
				- cal1.getTimeInMillis()) /
				86400000L);
	}

	public static String reformatDate(String inDate, String fromFormat, String toFormat) throws ParseException {
		Date date = TimeFormat.createFormat(fromFormat).parse(inDate);
		return formatDate(date, toFormat);
	}

	public static String formatIso(Date date) {
		return isoFormatter().format(date);
	}

	public static String formatDate(Date date, String format) {
		return TimeFormat.createFormat(format).format(date);
	}

	public static Date parseDate(String date, String format) throws ParseException {
		return TimeFormat.createFormat(format).parse(date);
	}

	/**
	 * Any parse failure is swallowed and the input string comes back unchanged.
	 */
	public static String formatRelativeDate(String dateStr) {
		SimpleDateFormat outFormat;
		String res = dateStr;
		try {
			SimpleDateFormat sdf = createFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
			String pattern = "yyyy/MM/dd HH:mm:ss";
			Date date = sdf.parse(dateStr);
			SimpleDateFormat dayFormat = createFormat("yyyy-MM-dd");
			String day = dayFormat.format(date);
			String today = dayFormat.format(Calendar.getInstance().getTime());
			// Dates are compared as yyyy-MM-dd strings in the default time zone, so a timestamp
			// from today shows only HH:mm:ss.
			if (day.equals(today)) {
				outFormat = createFormat("HH:mm:ss");
			} else {
				outFormat = createFormat(pattern);
			}

			res = outFormat.format(date);
		} catch (Exception e) {
		}
		return res;
	}

	public static String formatIsoAs(String isoDate, String format) throws ParseException {
		return formatDate(parseIso(isoDate), format);

	}

	/**
	 * 3725 gives h=1, m=2, s=5, so the result is "1:02:05". Under an hour the hours field is
	 * dropped.
	 */
	public static String formatDuration(int durationSeconds) {
		long sec = durationSeconds;
		long h = sec / 3600;
		long m = (sec % 3600) / 60;
		long s = sec % 60;
		if (h > 0) {
			return String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s);
		}
		return String.format(Locale.getDefault(), "%d:%02d", m, s);
	}

	/**
	 * Expects at least two colon-separated integer fields and subtracts ten minutes. "12:30" gives
	 * 43200 + 1800 - 600 = 44400.
	 */
	public static int parseTimeOffset(String filename) {
		String[] tmp = filename.split(":");
		return (Integer.valueOf(tmp[0]) * 3600) + (Integer.valueOf(tmp[1]) * 60) - (10 * 60);
	}

	public static String currentIsoTimestamp() {
		return formatCurrentTime("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
	}

	public static long now() {
		return System.currentTimeMillis();
	}

	public static String formatMinutes(int duration) {
		long sec = duration;
		long m = sec / 60;
		return String.format(Locale.getDefault(), "%d", m);
	}

	public static String formatHoursOnly(int duration) {
		long sec = duration;
		long h = sec / 3600;
		return String.format(Locale.getDefault(), "%d", h);
	}

	public static String formatCurrentTime(String format) {
		return createFormat(format).format(new Date(now()));
	}

	public static SimpleDateFormat isoFormatter() {
		return createFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
	}

	/**
	 * Above 24 hours the hour wraps, so 90000 seconds (h=25) gives "1:00". Exactly 24 hours stays
	 * "24:00". Under an hour it shows minutes and seconds instead.
	 */
	public static String formatClock(int durationSeconds) {
		long sec = durationSeconds;
		long h = sec / 3600;
		long m = (sec % 3600) / 60;
		long s = sec % 60;
		if (h > 24) {
			return String.format(Locale.getDefault(), "%d:%02d", h % 24, m);
		}
		if (h > 0) {
			return String.format(Locale.getDefault(), "%d:%02d", h, m);
		}
		return String.format(Locale.getDefault(), "%d:%02d", m, s);
	}

	/**
	 * Each call builds a new instance, so no formatter is shared between callers.
	 */
	public static SimpleDateFormat createFormat(String format) {
		return new SimpleDateFormat(format, Locale.getDefault());
	}

	/**
	 * Shows hours and minutes only, and seconds are never printed. 150 seconds gives "0:02".
	 */
	public static String formatElapsed(int durationSeconds) {
		String ret = "";
		long sec = durationSeconds;
		long h = sec / 3600;
		long m = (sec % 3600) / 60;
		int s = durationSeconds % 60;
		if (h > 0) {
			ret = String.format(Locale.getDefault(), "%d:%02d", h, m);
		} else {
			ret = String.format(Locale.getDefault(), "0:%02d", m);
		}
		return ret;
	}

	public static Date parseIso(String isoDate) throws ParseException {
		return isoFormatter().parse(isoDate);
	}
}
