/*
 * Converts between speed, distance and time, and between metric and imperial units, and formats
 * the results as short display strings. Pace strings come from timeForDistance feeding formatPace
 * or formatPaceShort. Decimal distance text uses Locale.ENGLISH so the separator is always a
 * point. isInvalidInput checks form entries against fixed ranges, and its imperial limits reuse
 * the same converters.
 */
package app.util;

import app.text.AppUtils;
import java.util.Locale;

public class UnitConverter {

	/**
	 * Metres divided by metres per second (kmh / 3.6). 10 km/h over 1000 m gives 360 seconds. Zero
	 * or negative speed gives 0 rather than dividing by zero.
	 */
	public static int timeForDistance(double kmh, int distance) {
		if (kmh <= 0.0) {
			return 0;
		}
		return (int) ((3.6 / kmh) * distance);
	}

	/**
	 * Caps values of 61 minutes or more at 3600. 3659 has mm=60 and passes through unchanged.
	 */
	public static int normalizeSeconds(int val) {
		if (val < 1) {
			return 0;
		}
		int mm = val / 60;
		int ss = val % 60;
		if (mm > 60) {
			return 60 * 60;
		}
		return mm * 60 + ss;
	}

	public static String formatDistance(double distance) {
		if (distance < 1000) {
			return AppUtils.appendIntAndString(new StringBuilder(), (int) distance, " " + "m");
		}
		return String.format(Locale.ENGLISH, "%.1f km", distance / 1000);
	}
	
	/**
	 * Unlike TimeFormat.formatDuration, minutes are zero-padded when there is no hour field, so
	 * 330 gives "05:30".
	 */
	public static String formatDuration(int sec) {
		final long h = sec / 3600;
		final long m = (sec % 3600) / 60;
		final long s = sec % 60;
		if (h > 0) {
			return String.format(Locale.getDefault(), "%01d:%02d:%02d", h, m, s);
		}
		return String.format(Locale.getDefault(), "%02d:%02d", m, s);
	}
	
	
	public static double milesFromKm(double kmLen) {
		return kmLen*0.62;
	}
	
	public static double yardsFromMeters(double meters) {
		return meters*1.09;
	}
	
	
	public static double feetFromMeters(double valueMeters) {
		return valueMeters*3.28084;
	}
	
	
	/**
	 * Switches to miles at 5000 ft, about 1524 m. For 2000 m (about 6562 ft) the result is 2 km *
	 * 0.62 = 1.24, shown as "1.2 mile".
	 */
	public static String formatDistanceImperial(double distance) {
		if ( feetFromMeters(distance) < 5000) {
			return AppUtils.appendIntAndString(new StringBuilder(), (int) feetFromMeters(distance) ," ft");
		}
		return String.format(Locale.ENGLISH, "%.1f mile", milesFromKm(distance / 1000));		
	}


	public static double kgFromLb(double lb) {
		return lb / 2.2f;
	}

	
	public static String formatTimePerKm(double kmh) {
		return formatPace(timeForDistance(kmh, 1000), true);
	}
	
	public static String formatPacePerKm(double kmh) {
		return formatPaceShort(timeForDistance(kmh, 1000), true);
	}

	
	public static String formatMilesValue(double km) {
		return String.format(Locale.ENGLISH, "%.1f", milesFromKm(km));
	}
	
	public static int secondsPerKm(double kmh) {
		return timeForDistance(kmh, 1000);	
	}
	

	/**
	 * Returns 0 for zero speed. 1 km at 10 km/h gives (int) 166.6666, which is 166.
	 */
	public static int paceFromSpeed(double distanceKm, double kmh) {
		if (kmh == 0.0) {
			return 0;
		}
		return (int) (1666.666 * distanceKm / kmh);
	}
	public static String formatTimeForDistance(double kmh, int distanceM) {
		return formatPaceShort(timeForDistance(kmh, distanceM), true);
	}

	public static String formatPaceForDistance(double kmh, int distanceM) {
		return formatPace(timeForDistance(kmh, distanceM), true);
	}
	/**
	 * 330 seconds gives "5'30\"". Zero or negative time shows dashes, and anything over 60 minutes
	 * is capped at "60'00\"".
	 */
	public static String formatPace(int sec, boolean cycling) {
		final String format = "%02d";
		if (sec < 1) {
			return cycling ? "--'--\"" : "--'--\"";
		}
		int mm = sec / 60;
		int ss = sec % 60;
		if (mm > 60) {
			return cycling ? "60'00\"" : "60'00\"";
		}
		return mm + "'" + String.format(Locale.getDefault(), format, ss) + "\"";
	}

	/**
	 * Same rules as formatPace, but drops the seconds, so 330 seconds gives "5'".
	 */
	public static String formatPaceShort(int sec, boolean cycling) {
		int mm;
		if (sec < 1) {
			return cycling ? "--'--\"" : "--'--\"";
		}
		mm = sec / 60;
		int ss = sec % 60;
		if (mm > 60) {
			return cycling ? "60'" : "60'";
		}
		return mm + "'";
	}
	
	/**
	 * Times over one hour are treated like zero and return 0. 1000 m in 360 s gives 10.0.
	 */
	public static float speedKmhFromTime(int time, int distance) {		
		if (time == 0) {
			return 0;
		}
		if (time > 60 * 60)  {
			return 0;
		}
		return Float.valueOf(3.6f * distance/time);
	}
	
	public static double speedKmh(double distance, int time) {		
		if (time == 0) {
			return 0;
		}		
		return distance / time * 3.6;
	}
	   
	/**
	 * The hours are discarded, so 3725 seconds gives "02:05".
	 */
	public static String formatMinSec(int sec) {					
		final long m = (sec % 3600) / 60;
		final long s = sec % 60;
		return String.format(Locale.getDefault(), "%02d:%02d", m, s);	
	}
	
	// Returns true when str is empty, "." or outside the allowed range for the selected field.
	public static boolean isInvalidInput(String str, int selected, int metric) {
		// A non-numeric string that gets past this check makes Double.parseDouble throw
		// NumberFormatException.
		if (str.trim().length() == 0 || str.equals(".")) {
			return true;
		}
		if (selected == 0 ) {
			if (metric == 0) {
				return Double.parseDouble(str) < 100 || Double.parseDouble(str) > 255;
			} else if (metric == 1) {
				// The limits are truncated inch values: 100 cm is 39.37, which becomes 39, and 255
				// cm becomes 100.
				return Double.parseDouble(str) < (int)cmToInches(100) || Double.parseDouble(str) > (int)cmToInches(255);
			}
		} else if (selected == 1) {
			if (metric == 0) {
				return Double.parseDouble(str) < 40 || Double.parseDouble(str) > 255;
			} else if (metric == 1) {
				// 2.2f is slightly above 2.2, but truncation still gives limits of 88 and 561 lb.
				return Double.parseDouble(str) < (int)lbFromKg(40) || Double.parseDouble(str) > (int)lbFromKg(255);
			}
		} else if (selected == 2) {
			return Double.parseDouble(str) < 100 || Double.parseDouble(str) > 65535;
		} else if (selected == 3) {
			return Double.parseDouble(str) < 1 || Double.parseDouble(str) > 24;
		} else if (selected == 4) {
			return Double.parseDouble(str) < 1300 || Double.parseDouble(str) > 5000;
		} else if (selected == 5) {
			return Double.parseDouble(str) < 1 || Double.parseDouble(str) > 1440;
		} else if (selected == 6) {
			return Double.parseDouble(str) < 0 || Double.parseDouble(str) > 65535;
		} if (selected == 7) {
			return Double.parseDouble(str) < 1 || Double.parseDouble(str) > 100;
		} if (selected == 8) {
			return Double.parseDouble(str) < 1 || Double.parseDouble(str) > 100;
		} else if (selected == 11) {
			if (metric == 0) {
				return Double.parseDouble(str) < 30 || Double.parseDouble(str) > 255;
			} else if (metric == 1) {
				return Double.parseDouble(str) < (int)cmToInches(30) || Double.parseDouble(str) > (int)cmToInches(255);
			}
		} else if (selected == 15) {
			return Double.parseDouble(str) < 140 || Double.parseDouble(str) > 220;
		} else if (selected == 16) {
			return Double.parseDouble(str) < 40 || Double.parseDouble(str) > 100;
		} else if (selected == 17) {
			return Double.parseDouble(str) < 300 || Double.parseDouble(str) > 9000;
		} else if (selected == 18) {
			return Double.parseDouble(str) < 1 || Double.parseDouble(str) > 100;
		}
		// Reached for unlisted field numbers, and for metric values other than 0 or 1 on fields 0,
		// 1 and 11, so those entries are accepted.
		return false;
	}
	
	
	public static double lbFromKg(double kg) {
		// Uses the float 2.2f, so for example 40 kg gives 88.0000019 rather than exactly 88.
		return 2.2f * kg;
	}

	public static double inchesToCm(double metricInches) {
		return 2.54 * metricInches;
	}
	
	 public static double cmToInches(double metricCm) {
		 return metricCm / 2.54;
	 }
	
	
}
