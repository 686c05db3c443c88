/*
 * Stateless static formulas that turn body measures, heart rate and text input into derived
 * values: BMI, energy rates, a basal rate, clamped height and weight, range checks, a
 * body-composition zone, age from a birth date and heart-rate zone tables. The methods share no
 * fields, so they can be called in any order. Several build on one another:
 * calculateCaloriesPerMinute falls back to calculateDailyEnergyRate, which divides
 * calculateBasalRate, and estimateEnergyExpenditure feeds computeBmi into estimateRestingEnergy.
 * Every method that takes text throws NullPointerException on null, and the parse and range-check
 * methods throw NumberFormatException on non-numeric text.
 */
package app.calc;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Body-measure, heart-rate and energy formulas.
 */
public class HealthFormulas {

    /**
     * Height in centimetres is turned into metres before squaring, so 175 cm and 70 kg give 70 /
     * 1.75² ≈ 22.86. A height of 0 yields Infinity, or NaN when weight is also 0, rather than an
     * exception.
     */
    public static double computeBmi(double heightCm, double weightKg) {
        return weightKg / Math.pow(heightCm / 100.0, 2.0);
    }

    /**
     * Multiplies by 36 / (37 - age) with age capped at 12. The factor is 36/37 at age 0, 1.0 at
     * age 1 and 1.44 from age 12 on, so value 100 at age 12 gives 144. Negative ages push the
     * factor further below 1. The float literal makes the quotient float precision before the
     * multiply.
     */
    public static double scaleByAgeFactor(double value, int age) {
        return value * (36.0F / (37 - Math.min(age, 12)));
    }

    /**
     * Blends two linear heart-rate formulas, using the isMale flag as a 0/1 weight so only one
     * branch counts, and adds -59.394 in both cases. The sum is scaled by 0.24 and divided by 60
     * to give a per-minute value. Example: male, heart rate 150, BMI 24, 70 kg, age 30 gives
     * (140.506 - 36.3781 - 59.394) × 0.24 / 60 ≈ 0.179.
     */
    public static double calculateCaloriesPerMinute(int heartRate, boolean isMale, int age,
                                                    double heightCm, double weightKg, double bmi) {
        double perMin = ((heartRate * 0.45 + (0.38 * bmi + (0.103 * weightKg + age * 0.274))) * (1 - (isMale ? 1 : 0))
                + ((0.634 * heartRate + (0.404 * bmi + (0.394 * weightKg + (0.271 * age + -36.3781)))) * (isMale ? 1 : 0) + -59.394)) * 0.24 / 60.0;
        // Low heart rates can drive the sum below zero. The method then returns the basal-based
        // value from calculateDailyEnergyRate instead, which is the only use of heightCm here.
        if (perMin < 0.0) {
            return calculateDailyEnergyRate(isMale, heightCm, weightKg, age);
        }
        return perMin;
    }

    /**
     * Blank or whitespace-only text returns defaultValue untouched. Otherwise the number is
     * clamped to 100..255, so "300" gives 255 and "90" gives 100. Surrounding spaces still parse,
     * because Double.parseDouble ignores them.
     */
    public static double parseHeightOrDefault(String heightStr, double defaultValue) {
        if (heightStr.trim().length() != 0) {
            return Math.min(255.0, Math.max(100.0, Double.parseDouble(heightStr)));
        }
        return defaultValue;
    }

    /* unit 0 keeps the limits in cm; any other unit converts them with UnitConverter */
    public static double parseHeightWithUnit(String heightStr, double defaultValue, int unit) {
        // Only blank text brings the default back; otherwise the clamped value replaces it. For
        // non-zero units the cm limits are converted with UnitConverter.cmToInches, while the
        // input value itself is compared as given.
        if (heightStr.trim().length() != 0) {
            double v = Double.parseDouble(heightStr);
            double lo = unit == 0 ? 100.0 : app.util.UnitConverter.cmToInches(100.0);
            double hi = unit == 0 ? 255.0 : app.util.UnitConverter.cmToInches(255.0);
            defaultValue = Math.min(hi, Math.max(lo, v));
        }
        return defaultValue;
    }

    /**
     * Height therefore matters only through the BMI that computeBmi derives from it.
     */
    public static double estimateEnergyExpenditure(boolean isMale, double heightCm, double weightKg,
                                                   double bmi, int age) {
        // The BMI argument passed on is recomputed from heightCm and weightKg.
        return estimateRestingEnergy(isMale, computeBmi(heightCm, weightKg), weightKg, age);
    }

    /**
     * Linear in height, weight and age, with separate coefficients per sex. For a male of 175 cm,
     * 70 kg and age 30 this gives 875 + 962.5 - 202.8 + 66 = 1700.7.
     */
    public static double calculateBasalRate(boolean isMale, double heightCm, double weightKg, int age) {
        if (isMale) {
            return heightCm * 5.0 + weightKg * 13.75 - age * 6.76 + 66.0;
        }
        return heightCm * 1.85 + weightKg * 9.56 - age * 4.68 + 655.0;
    }

    // 9 when sex is neither 0 nor 1
    public static int classifyZone(int sex, int fatFreeMassIndex, int fatPercent) {
        // The lowest index band gives zones 0-2, the middle band 6-8 and the highest band 3-5.
        // Within a band, low fat gives 0/6/3, high fat gives 1/7/4, and fat in between gives
        // 2/8/5. For sex 0 the index cuts are 17 and 22 and the fat cuts are 17 and 22. For sex 1
        // the index cuts are 14 and 19 and the fat cuts are 23 and 27. Each cut value belongs to the
        // upper side.
        int zone = 9;
        // Example: sex 1, index 16 and fat 25 fall in the middle band (14 ≤ 16 < 19), with fat
        // between 23 and 27, giving zone 8.
        if (sex == 0) {
            if (fatFreeMassIndex >= 17) {
                if (fatFreeMassIndex >= 22) {
                    if (fatPercent < 17) { zone = 3; } else if (fatPercent >= 22) { zone = 4; } else { zone = 5; }
                } else {
                    if (fatPercent < 17) { zone = 6; } else if (fatPercent >= 22) { zone = 7; } else { zone = 8; }
                }
            } else {
                if (fatPercent >= 17) {
                    if (fatPercent >= 22) { zone = 1; } else { zone = 2; }
                } else {
                    zone = 0;
                }
            }
        } else if (sex == 1) {
            if (fatFreeMassIndex >= 14) {
                if (fatFreeMassIndex >= 19) {
                    if (fatPercent < 23) { zone = 3; } else if (fatPercent >= 27) { zone = 4; } else { zone = 5; }
                } else {
                    if (fatPercent < 23) { zone = 6; } else if (fatPercent >= 27) { zone = 7; } else { zone = 8; }
                }
            } else {
                if (fatPercent >= 23) {
                    if (fatPercent >= 27) { zone = 1; } else { zone = 2; }
                } else {
                    zone = 0;
                }
            }
        }
        return zone;
    }

    // Age in whole years; 30 when the date cannot be parsed
    public static int ageFromBirthDate(String birthDate) {
        // Removing dashes and slashes turns dash- or slash-separated year, month and day into the
        // compact yyyyMMdd form the parser expects.
        String dateStr = birthDate.replace("-", "").replace("/", "");
        Calendar cal = Calendar.getInstance();
        // Today's values must be read
        // before cal.setTime reuses the same instance for the birth date.
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH);
        int curDay = cal.get(Calendar.DAY_OF_MONTH);

        // Stays 30 unless parsing succeeds, and the catch returns it for any parse failure.
        // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
        // over instead of failing.
        int age = 30;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            cal.setTime(sdf.parse(dateStr));
            int birthYear = cal.get(Calendar.YEAR);
            int birthMonth = cal.get(Calendar.MONTH);
            int birthDay = cal.get(Calendar.DAY_OF_MONTH);
            // Starts one year short and adds the year back only once this year's month and day
            // reach the birthday. Calendar months are zero-based on both sides, so the comparison
            // holds. If today is in the birth month but one day before the birth day, the lower
            // value is kept.
            age = (curYear - birthYear) - 1;
            if ((curMonth > birthMonth) || (curMonth == birthMonth && curDay >= birthDay)) {
                age = curYear - birthYear;
            }
            // A birth date in the future gives a negative difference, which is clamped to 0.
            return Math.max(age, 0);
        } catch (Exception e) {
            return age;
        }
    }

    /**
     * The flag starts true, so blank text and a lone "." count as out of range. Bounds are
     * inclusive: for type 0, "100" passes and "99.5" fails. Type codes with no branch, such as 9
     * or 12, leave the flag false, so any number passes for them.
     */
    public static boolean isOutOfRange(String text, int metricType) {
        boolean outOfRange = true;
        if (text.trim().length() != 0 && !text.equals(".")) {
            outOfRange = false;
            // Types 0 and 1 use the same limits that parseHeightOrDefault and parseWeightOrDefault
            // clamp to.
            if (metricType == 0) {
                if (Double.parseDouble(text) < 100.0 || Double.parseDouble(text) > 255.0) {
                    outOfRange = true;
                }
            } else if (metricType == 1) {
                if (Double.parseDouble(text) < 40.0 || Double.parseDouble(text) > 255.0) {
                    outOfRange = true;
                }
            } else if (metricType == 2) {
                if (Double.parseDouble(text) < 100.0 || Double.parseDouble(text) > 65535.0) {
                    outOfRange = true;
                }
            } else if (metricType == 3) {
                if (Double.parseDouble(text) < 1.0 || Double.parseDouble(text) > 24.0) {
                    outOfRange = true;
                }
            } else if (metricType == 4) {
                if (Double.parseDouble(text) < 1300.0 || Double.parseDouble(text) > 5000.0) {
                    outOfRange = true;
                }
            } else if (metricType == 5) {
                if (Double.parseDouble(text) < 1.0 || Double.parseDouble(text) > 1440.0) {
                    outOfRange = true;
                }
            } else if (metricType == 6) {
                if (Double.parseDouble(text) < 0.0 || Double.parseDouble(text) > 65535.0) {
                    outOfRange = true;
                }
            } else if (metricType == 7) {
                if (Double.parseDouble(text) < 1.0 || Double.parseDouble(text) > 100.0) {
                    outOfRange = true;
                }
            } else if (metricType == 8) {
                if (Double.parseDouble(text) < 1.0 || Double.parseDouble(text) > 100.0) {
                    outOfRange = true;
                }
            } else if (metricType == 11) {
                if (Double.parseDouble(text) < 30.0 || Double.parseDouble(text) > 255.0) {
                    outOfRange = true;
                }
            } else if (metricType == 15) {
                if (Double.parseDouble(text) < 140.0 || Double.parseDouble(text) > 220.0) {
                    outOfRange = true;
                }
            } else if (metricType == 16) {
                if (Double.parseDouble(text) < 40.0 || Double.parseDouble(text) > 100.0) {
                    outOfRange = true;
                }
            } else if (metricType == 17) {
                if (Double.parseDouble(text) < 300.0 || Double.parseDouble(text) > 9000.0) {
                    outOfRange = true;
                }
            } else if (metricType == 18) {
                if (Double.parseDouble(text) < 1.0 || Double.parseDouble(text) > 100.0) {
                    outOfRange = true;
                }
            }
        }
        return outOfRange;
    }

    public static int[] heartRateZonesFromAge(int age) {
        // The maximum is 220 minus age, and the five lower entries are 50% to 90% of it in 10%
        // steps, truncated by the int cast. Age 30 gives 95, 114, 133, 152, 171, 190. Ages of 220
        // or more make every entry zero or negative.
        int maxHr = 220 - age;
        int[] zones = new int[6];
        zones[0] = (int) (0.5 * maxHr);
        zones[1] = (int) (0.6 * maxHr);
        zones[2] = (int) (0.7 * maxHr);
        zones[3] = (int) (0.8 * maxHr);
        zones[4] = (int) (0.9 * maxHr);
        zones[5] = maxHr;
        return zones;
    }

    public static int[] heartRateZonesFromReserve(int maxHr, int restHr) {
        int[] zones = new int[6];
        // Each lower entry is restHr plus 55, 60, 65, 75 or 85% of the reserve, truncated, and the
        // last entry is maxHr itself. maxHr 190 and restHr 60 give a reserve of 130 and zones 131,
        // 138, 144, 157, 170, 190. The reserve is a double, so fractional shares survive until the
        // cast.
        double reserve = maxHr - restHr;
        zones[0] = (int) (0.55 * reserve + restHr);
        zones[1] = (int) (0.6 * reserve + restHr);
        zones[2] = (int) (0.65 * reserve + restHr);
        zones[3] = (int) (0.75 * reserve + restHr);
        zones[4] = (int) (0.85 * reserve + restHr);
        zones[5] = maxHr;
        return zones;
    }

    public static double energyFromRateAndDuration(double rate, double seconds) {
        // rate is an amount per hour and seconds is elapsed time, so 600 per hour over 1800
        // seconds gives 300.
        return rate * seconds / 3600.0;
    }

    public static double parseWeightOrDefault(String weightStr, double defaultValue) {
        // Same pattern as parseHeightOrDefault but with limits 40..255, so "30" gives 40.
        if (weightStr.trim().length() != 0) {
            return Math.min(255.0, Math.max(40.0, Double.parseDouble(weightStr)));
        }
        return defaultValue;
    }

    /* unit 0 keeps the limits in kg; any other unit converts them with UnitConverter */
    public static double parseWeightWithUnit(String weightStr, double defaultValue, int unit) {
        // Mirrors parseHeightWithUnit: for non-zero units the kg limits go through
        // UnitConverter.lbFromKg, while the input value is left unconverted.
        if (weightStr.trim().length() != 0) {
            double v = Double.parseDouble(weightStr);
            double lo = unit == 0 ? 40.0 : app.util.UnitConverter.lbFromKg(40.0);
            double hi = unit == 0 ? 255.0 : app.util.UnitConverter.lbFromKg(255.0);
            defaultValue = Math.min(hi, Math.max(lo, v));
        }
        return defaultValue;
    }

    public static double calculateDailyEnergyRate(boolean isMale, double heightCm, double weightKg, int age) {
        // Spreads the basal rate over the 86400 seconds of a day, giving a per-second value; the
        // 1700.7 example becomes about 0.01968.
        return calculateBasalRate(isMale, heightCm, weightKg, age) / 86400.0;
    }

    public static double computeMetEnergy(double met, double weightKg) {
        // Linear in both MET and weight: MET 8 at 70 kg gives 8 × 3.5 × 70 / 1200 ≈ 1.633.
        return met * 3.5 * weightKg / 1200.0;
    }

    public static double estimateRestingEnergy(boolean isMale, double bmi, double weightKg, int age) {
        // Age counts only up to 10 and never below 0, so every age from 10 up adds the same 8.2.
        // Example: female, BMI 22, 60 kg, age 30 gives 8.2 + 35.726 - 17.006 + 7.26 = 34.18, and a
        // male adds 10.575.
        return Math.max(Math.min(age, 10), 0) * 0.82 + (((isMale ? 1 : 0) * 10.575 + 35.726 - 0.773 * bmi) + weightKg * 0.121);
    }
}
