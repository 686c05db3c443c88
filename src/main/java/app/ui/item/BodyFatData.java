/*
 * Holds one body-composition measurement and binds it into a list row that shows weight, fat,
 * muscle, BMI, visceral fat, water, bone mass and basal metabolic rate, with a rating slot beside
 * seven of them and a body-shape figure. setValues stores the raw values and turns any composition
 * value whose integer part is zero into exactly 0, so the row can treat it as missing.
 * FitChartBinder.convert reads everything through the static getters and formats the numeric
 * cells. It then calls setAssessment once per rated cell to pick a label and background from fixed
 * thresholds. Finally it passes a fat-free mass index and the fat percent to
 * HealthFormulas.classifyZone to choose the figure's mask and caption. BMI is never stored;
 * convert derives it from weight and height on each bind.
 */
package app.ui.item;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.BodyColorView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

import java.util.Locale;

import app.calc.HealthFormulas;
import app.log.Logger;
import pack.ala.ala_connect.R;
import app.util.UnitConverter;
import androidx.annotation.NonNull;

/**
 * Plain holder whose public fields are set by setValues and read only through the static getters
 * at the bottom. Weight is kept in kilograms and height in centimetres, whatever unit the row
 * displays.
 */
public class BodyFatData extends ListItem {

    /**
     * Kilograms: convert shows it unchanged when unitSystem is 0 and in pounds otherwise, and it
     * feeds the BMI, the fat-free mass index and both mass figures in the chart.
     */
    public double weight;
    /**
     * Centimetres: convert divides its square by 10000 to get square metres, so 175 becomes 3.0625
     * for the BMI.
     */
    public double height;
    /**
     * Percent on a 0 to 100 scale: convert multiplies by 0.01 or divides by 100, so 20 means a
     * fifth of the weight.
     */
    public double fatPercent;
    public double musclePercent;
    public double visceralFat;
    public double basalMetabolicRate;

    public double waterPercent;
    public double boneMass;

    /**
     * Selects the threshold set in setAssessment and is passed to classifyZone; only 1 and 0 have
     * thresholds, and any other value leaves the gender-based ratings hidden.
     */
    public int gender;
    /**
     * Only compared against 30, for the fat and muscle ratings: 29 uses the younger limits, 30 the
     * older ones.
     */
    public int age;
    /**
     * 0 shows weight in kilograms; any other value shows it in pounds.
     */
    public int unitSystem;

    /**
     * Appended as given after the recent-measurement label; a null date prints as "null" through
     * string concatenation.
     */
    public String measureDate;

    /**
     * Stores one measurement in place. Height, weight, gender, age, unit system and date are kept
     * unchanged, while each of the six composition values is normalized first. The parameter order
     * (fat, water, muscle, bone) differs from the field order, so callers must match by position.
     */
    public void setValues(int unitSystem, int gender, int age, double height, double weight, double fat, double water, double muscle, double bone, double vFat, double BMR, String measureDate) {
        this.unitSystem = unitSystem;
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        // The int cast truncates toward zero, so any value strictly between -1 and 1 becomes
        // exactly 0: 0.7 stores 0, while 12.4 stores 12.4. NaN also casts to 0 and is stored as 0.
        // This lets the exact fatPercent == 0 check in convert agree with its (int) checks.
        this.fatPercent = ((int) fat == 0) ? 0 : fat;
        this.waterPercent = ((int) water == 0) ? 0 : water;
        this.musclePercent = ((int) muscle == 0) ? 0 : muscle;
        this.boneMass = ((int) bone == 0) ? 0 : bone;
        this.visceralFat = ((int) vFat == 0) ? 0 : vFat;
        this.basalMetabolicRate = ((int) BMR == 0) ? 0 : BMR;
        this.measureDate = measureDate;
    }

    /**
     * Binds a BodyFatData into the row layout named by getLayoutId. The adapter calls convert for
     * each row, and the binder keeps no state of its own between rows.
     */
    public static class FitChartBinder extends AlaItemBinder<BodyFatData> {

        /**
         * Picks a rating string and background drawable for one cell and applies them to textView.
         * type selects the measure: 0 splits by gender, 1 uses value alone, 2 and 4 split by
         * gender and by age below 30, 3 splits by gender, and 5 to 7 only test for zero. value is
         * an already truncated int, so every threshold compares whole numbers.
         */
        private void setAssessment(int gender, int age, int value, int type, TextView textView) {

            int titleId;
            int resId;

            // These defaults are the no-rating result: any path that leaves titleId untouched ends
            // with the label hidden. That includes a gender other than 0 or 1, or a type outside 0
            // to 7.
            titleId = R.string.universal_popUpMessage_canNotGetInformation;
            resId = R.drawable.ala_posture_b;

            switch (type) {
                case 0:
                    // Upper limits are exclusive: 16 gives fallsOnAverage, 17 gives aboveAverage,
                    // and 27 or more reaches the last branch.
                    if (gender == 1) {
                        if (value == 0) {
                            titleId = R.string.universal_popUpMessage_canNotGetInformation;

                        } else if (value < 15) {
                            titleId = R.string.universal_activityData_belowAverage;
                            resId = R.drawable.ala_posture_b;

                        } else if (value < 17) {
                            titleId = R.string.universal_activityData_fallsOnAverage;
                            resId = R.drawable.ala_posture_b;

                        } else if (value < 22) {
                            titleId = R.string.universal_activityData_aboveAverage;
                            resId = R.drawable.ala_posture_g;

                        } else if (value < 23) {
                            titleId = R.string.universal_activityData_prettyHigh;
                            resId = R.drawable.ala_posture_g;

                        } else if (value < 26) {
                            titleId = R.string.universal_activityData_veryHigh;
                            resId = R.drawable.ala_posture_g;

                        } else if (value < 27) {
                            titleId = R.string.universal_activityData_highEnoughToUseMedication;
                            resId = R.drawable.ala_posture_r;

                        } else {
                            titleId = R.string.universal_activityData_valuesOnlyPossibleWithMedication;
                            resId = R.drawable.ala_posture_r;
                        }

                    } else if (gender == 0) {
                        // Same ladder as gender 1 except for the first two limits, 18 and 20; from
                        // 20 upward both genders get the same bands.
                        if (value == 0) {
                            titleId = R.string.universal_popUpMessage_canNotGetInformation;

                        } else if (value < 18) {
                            titleId = R.string.universal_activityData_belowAverage;
                            resId = R.drawable.ala_posture_b;

                        } else if (value < 20) {
                            titleId = R.string.universal_activityData_fallsOnAverage;
                            resId = R.drawable.ala_posture_b;

                        } else if (value < 22) {
                            titleId = R.string.universal_activityData_aboveAverage;
                            resId = R.drawable.ala_posture_g;

                        } else if (value < 23) {
                            titleId = R.string.universal_activityData_prettyHigh;
                            resId = R.drawable.ala_posture_g;

                        } else if (value < 26) {
                            titleId = R.string.universal_activityData_veryHigh;
                            resId = R.drawable.ala_posture_g;

                        } else if (value < 27) {
                            titleId = R.string.universal_activityData_highEnoughToUseMedication;
                            resId = R.drawable.ala_posture_r;

                        } else {
                            titleId = R.string.universal_activityData_valuesOnlyPossibleWithMedication;
                            resId = R.drawable.ala_posture_r;
                        }
                    }

                    break;

                case 1: /* BMI */

                    // value is the BMI truncated by convert, so 23.9 arrives as 23 and rates
                    // normal. For 70 kg and 175 cm, the BMI of 22.86 arrives as 22 and gives
                    // normal with ala_posture_g.
                    if (value == 0) {
                        titleId = R.string.universal_popUpMessage_canNotGetInformation;

                    } else if (value < 18) {
                        /* 0-17.9 too light */
                        titleId = R.string.universal_activityData_tooLight;
                        resId = R.drawable.ala_posture_b;

                    } else if (value < 24) {
                        /* 18-23.9 normal */
                        titleId = R.string.universal_activityData_normal;
                        resId = R.drawable.ala_posture_g;

                    } else if (value < 27) {
                        /* 24-26.9 favor */
                        titleId = R.string.universal_activityData_favor;
                        resId = R.drawable.ala_posture_r;

                    } else if (value < 30) {
                        /* 27-29.9 too heavy */
                        titleId = R.string.universal_activityData_tooHeavy;
                        resId = R.drawable.ala_posture_r;

                    } else if (value < 35) {
                        /* 30-34.9 moderate obesity */
                        titleId = R.string.universal_activityData_moderateObesity;
                        resId = R.drawable.ala_posture_r;

                    } else {
                        /* 35 and above severe obesity */
                        titleId = R.string.universal_activityData_severeObesity;
                        resId = R.drawable.ala_posture_r;
                    }

                    break;

                case 2: /* Fat percent */
                    // Unlike the other measures, the standard band here is inclusive at the top:
                    // 25 is still Standard and 26 is high. Because of truncation, a real 25.9
                    // percent also rates Standard.
                    if (gender == 1) {

                        // For gender 1, age 29 uses the limits 17 and 25, while age 30 uses 20 and
                        // 30.
                        if (age < 30) { /* less than 30 */
                            if (value == 0) {
                                titleId = R.string.universal_popUpMessage_canNotGetInformation;

                            } else if (value < 17) {
                                /* less than 17, low */
                                titleId = R.string.universal_activityData_low;
                                resId = R.drawable.ala_posture_b;

                            } else if (value <= 25) {
                                /* between 17-25, standard */
                                titleId = R.string.universal_activityData_Standard;
                                resId = R.drawable.ala_posture_g;

                            } else {
                                /* greater than 25, high */
                                titleId = R.string.universal_activityData_high;
                                resId = R.drawable.ala_posture_r;
                            }

                        } else { /* 30 and above */
                            if (value == 0) {
                                titleId = R.string.universal_popUpMessage_canNotGetInformation;

                            } else if (value < 20) {
                                /* less than 20, low */
                                titleId = R.string.universal_activityData_low;
                                resId = R.drawable.ala_posture_b;

                            } else if (value <= 30) {
                                /* between 20-30, standard */
                                titleId = R.string.universal_activityData_Standard;
                                resId = R.drawable.ala_posture_g;

                            } else {
                                /* greater than 30, high */
                                titleId = R.string.universal_activityData_high;
                                resId = R.drawable.ala_posture_r;
                            }
                        }

                    } else if (gender == 0) {

                        // For gender 0 the limits are 14 and 20 below age 30, then 17 and 25 from
                        // 30 on, with the same inclusive top as gender 1.
                        if (age < 30) { /* less than 30 */
                            if (value == 0) {
                                titleId = R.string.universal_popUpMessage_canNotGetInformation;

                            } else if (value < 14) {
                                /* less than 14, low */
                                titleId = R.string.universal_activityData_low;
                                resId = R.drawable.ala_posture_b;

                            } else if (value <= 20) {
                                /* between 14-20, standard */
                                titleId = R.string.universal_activityData_Standard;
                                resId = R.drawable.ala_posture_g;

                            } else {
                                /* greater than 20, high */
                                titleId = R.string.universal_activityData_high;
                                resId = R.drawable.ala_posture_r;
                            }

                        } else { /* 30 and above */
                            if (value == 0) {
                                titleId = R.string.universal_popUpMessage_canNotGetInformation;

                            } else if (value < 17) {
                                /* less than 17, low */
                                titleId = R.string.universal_activityData_low;
                                resId = R.drawable.ala_posture_b;

                            } else if (value <= 25) {
                                /* between 17-25, standard */
                                titleId = R.string.universal_activityData_Standard;
                                resId = R.drawable.ala_posture_g;

                            } else {
                                /* greater than 25, high */
                                titleId = R.string.universal_activityData_high;
                                resId = R.drawable.ala_posture_r;
                            }
                        }
                    }

                    break;

                case 3: /* Water percent */
                    // The drawables run the opposite way from fat: low gets ala_posture_r and high
                    // gets ala_posture_b. For gender 1, 59 is still standard and 60 is high.
                    if (gender == 1) {
                        if (value == 0) {
                            titleId = R.string.universal_popUpMessage_canNotGetInformation;

                        } else if (value < 45) {
                            /* less than 45, low */
                            titleId = R.string.universal_activityData_low;
                            resId = R.drawable.ala_posture_r;

                        } else if (value < 60) {
                            /* between 45-59, standard */
                            titleId = R.string.universal_activityData_Standard;
                            resId = R.drawable.ala_posture_g;

                        } else {
                            /* 60 and above, high */
                            titleId = R.string.universal_activityData_high;
                            resId = R.drawable.ala_posture_b;
                        }

                    } else if (gender == 0) {
                        if (value == 0) {
                            titleId = R.string.universal_popUpMessage_canNotGetInformation;

                        } else if (value < 55) {
                            /* less than 55, low */
                            titleId = R.string.universal_activityData_low;
                            resId = R.drawable.ala_posture_r;

                        } else if (value < 65) {
                            /* between 55-64, standard */
                            titleId = R.string.universal_activityData_Standard;
                            resId = R.drawable.ala_posture_g;

                        } else {
                            /* 65 and above, high */
                            titleId = R.string.universal_activityData_high;
                            resId = R.drawable.ala_posture_b;
                        }
                    }

                    break;

                case 4: /* Muscle percent */
                    // Like water, low uses ala_posture_r and good uses ala_posture_b. The upper
                    // limits are exclusive: for gender 1 under 30, 40 rates Standard and 41 rates
                    // good.
                    if (gender == 1) {
                        if (age < 30) { /* less than 30 */
                            if (value == 0) {
                                titleId = R.string.universal_popUpMessage_canNotGetInformation;

                            } else if (value < 35) {
                                /* less than 35, low */
                                titleId = R.string.universal_activityData_low;
                                resId = R.drawable.ala_posture_r;

                            } else if (value < 41) {
                                /* between 35-40, standard */
                                titleId = R.string.universal_activityData_Standard;
                                resId = R.drawable.ala_posture_g;

                            } else {
                                /* greater than 40, good */
                                titleId = R.string.universal_activityData_good;
                                resId = R.drawable.ala_posture_b;
                            }

                        } else { /* 30 and above */
                            if (value == 0) {
                                titleId = R.string.universal_popUpMessage_canNotGetInformation;

                            } else if (value < 31) {
                                /* less than 31, low */
                                titleId = R.string.universal_activityData_low;
                                resId = R.drawable.ala_posture_r;

                            } else if (value < 36) {
                                /* between 31-35, Standard */
                                titleId = R.string.universal_activityData_Standard;
                                resId = R.drawable.ala_posture_g;

                            } else {
                                /* greater than 35, good */
                                titleId = R.string.universal_activityData_good;
                                resId = R.drawable.ala_posture_b;
                            }
                        }

                    } else if (gender == 0) {
                        // For gender 0 the bands are 42 and 56 below age 30, then 40 and 50 from
                        // 30 on.
                        if (age < 30) { /* less than 30 */
                            if (value == 0) {
                                titleId = R.string.universal_popUpMessage_canNotGetInformation;

                            } else if (value < 42) {
                                /* less than 42, low */
                                titleId = R.string.universal_activityData_low;
                                resId = R.drawable.ala_posture_r;

                            } else if (value < 56) {
                                /* between 42-55, standard */
                                titleId = R.string.universal_activityData_Standard;
                                resId = R.drawable.ala_posture_g;

                            } else {
                                /* 56 and above, good */
                                titleId = R.string.universal_activityData_good;
                                resId = R.drawable.ala_posture_b;
                            }

                        } else { /* 30 and above */
                            if (value == 0) {
                                titleId = R.string.universal_popUpMessage_canNotGetInformation;

                            } else if (value < 40) {
                                /* less than 40, low */
                                titleId = R.string.universal_activityData_low;
                                resId = R.drawable.ala_posture_r;

                            } else if (value < 50) {
                                /* between 40-49, Standard */
                                titleId = R.string.universal_activityData_Standard;
                                resId = R.drawable.ala_posture_g;

                            } else {
                                /* 50 and above, good */
                                titleId = R.string.universal_activityData_good;
                                resId = R.drawable.ala_posture_b;
                            }
                        }
                    }

                    break;

                case 5: /* Visceral fat, no rating shown */
                    // Whether value is 0 or not, titleId stays canNotGetInformation in this case
                    // and the next two, so these labels always end up hidden. convert passes 0 for
                    // them anyway.
                    if (value == 0) {
                        titleId = R.string.universal_popUpMessage_canNotGetInformation;
                    }

                    break;

                case 6: /* Bone mass, no rating shown */
                    if (value == 0) {
                        titleId = R.string.universal_popUpMessage_canNotGetInformation;
                    }

                    break;

                case 7: /* Basis metabolic rate, no rating shown */
                    if (value == 0) {
                        titleId = R.string.universal_popUpMessage_canNotGetInformation;
                    }

                    break;
            }

            // Hidden labels use INVISIBLE rather than GONE, so they keep their space and the row
            // layout does not shift. Text and background are set only when a rating exists.
            if (titleId == R.string.universal_popUpMessage_canNotGetInformation) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setText(titleId);
                textView.setBackgroundResource(resId);
                textView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Layout inflated for each row; convert looks up its bodyfat_* views by id, so every id
         * used below must exist in it.
         */
        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_detail_fitchart;
        }

        /**
         * Fills the row from item in a fixed order: numeric cells, then rating labels, then the
         * body figure and its texts, then the date. The whole body sits in one try block. An
         * exception, such as a null item reaching a getter, stops binding at that point and is
         * only logged, and views set earlier keep their new values.
         */
        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, BodyFatData item) {

            try {
                double massweight = 0;
                double heightSquared = 0;
                String formattedWeight = String.format("%.1f", getWeight(item));
                if (formattedWeight == "") {
                    return;
                }

                // Fetched before any value is shown, because both branches of the figure step
                // below set its mask.
                MaskableFrameLayout layout = baseViewHolder.getView(R.id.bodyfat_mask);
                layout.setFitsSystemWindows(true);

                // BMI is kilograms over metres squared: 70 kg and 175 cm give 70 / 3.0625 = 22.86.
                // With height 0 the divisor is 0 and massIndex becomes infinite or NaN. The height
                // checks before showing and rating the BMI keep that value out of the row.
                massweight = getWeight(item);
                // height is in cm, so this is the squared height in m
                heightSquared = getHeight(item) * getHeight(item) / 10000.0;
                double massIndex = massweight / heightSquared;

                // common data to all
                // weight
                if ((int) getWeight(item) == 0) {
                    // A weight whose integer part is 0 shows the same "- -" placeholder as every
                    // missing value. setValues does not normalize weight, so a weight of 0.5 also
                    // lands here.
                    baseViewHolder.setText(R.id.bodyfat_value_L1, "- -");
                } else {
                    if (getUnitSystem(item) == 0) {
                        // String.format without a locale uses the device's decimal separator. 70
                        // shows as 70.0 followed by the kilogram abbreviation.
                        baseViewHolder.setText(R.id.bodyfat_value_L1, String.format("%.1f", getWeight(item)) + " " + getContext().getString(R.string.universal_unit_abridgeKg));
                    } else {
                        // Any nonzero unitSystem converts kilograms to pounds for this text only;
                        // every calculation below still uses the stored kilograms.
                        baseViewHolder.setText(R.id.bodyfat_value_L1, String.format("%.1f", UnitConverter.lbFromKg(getWeight(item))) + " " + getContext().getString(R.string.universal_unit_abridgeLb));
                    }

                }

                // Fat percentage
                if ((int) getFatPercent(item) == 0) {
                    baseViewHolder.setText(R.id.bodyfat_value_L2, "- -");
                } else {
                    // Percent cells round to one decimal and append a percent sign, so 18.26 shows
                    // as 18.3%.
                    baseViewHolder.setText(R.id.bodyfat_value_L2, String.format("%.1f", getFatPercent(item)) + "%");
                }

                // Muscle percentage
                if ((int) getMusclePercent(item) == 0) {
                    baseViewHolder.setText(R.id.bodyfat_value_L3, "- -");
                } else {
                    baseViewHolder.setText(R.id.bodyfat_value_L3, String.format("%.1f", getMusclePercent(item)) + "%");
                }
                // BMI
                if ((int) getHeight(item) == 0) {
                    // Tests the height rather than the BMI, because a height below 1 is what would
                    // make massIndex unusable or far too large.
                    baseViewHolder.setText(R.id.bodyfat_value_L4, "- -");
                } else {
                    // Shown from the untruncated massIndex, while the rating receives only its
                    // integer part: 22.86 displays as 22.9 but is rated as 22.
                    baseViewHolder.setText(R.id.bodyfat_value_L4, String.format("%.1f", massIndex));
                }

                // Visceral fat
                if ((int) getVisceralFat(item) == 0) {
                    baseViewHolder.setText(R.id.bodyfat_value_R1, "- -");
                } else {
                    baseViewHolder.setText(R.id.bodyfat_value_R1, String.format("%.1f",
                            getVisceralFat(item)) + "%");
                }
                // Water percentage
                if ((int) getWaterPercent(item) == 0) {
                    baseViewHolder.setText(R.id.bodyfat_value_R2, "- -");
                } else {
                    baseViewHolder.setText(R.id.bodyfat_value_R2, String.format("%.1f",
                            getWaterPercent(item)) + "%");
                }
                // Bone mass
                if ((int) getBoneMass(item) == 0) {
                    baseViewHolder.setText(R.id.bodyfat_value_R3, "- -");
                } else {
                    baseViewHolder.setText(R.id.bodyfat_value_R3, String.format("%.1f",
                            getBoneMass(item)) + "%");
                }
                // Basal metabolic rate
                if ((int) getBasalMetabolicRate(item) == 0) {
                    baseViewHolder.setText(R.id.bodyfat_value_R4, "- -");
                } else {
                    // Rounded to a whole number with no unit, so 1523.6 shows as 1524. The rating
                    // calls that follow pass truncated ints, and 0 for visceral fat, bone mass and
                    // metabolic rate.
                    baseViewHolder.setText(R.id.bodyfat_value_R4,
                            String.format("%.0f", getBasalMetabolicRate(item)));
                }
                // Values assessment
                // BMI weight status
                setAssessment(getGender(item), getAge(item), (int) getHeight(item) == 0 ? 0 : (int) massIndex, 1,
                        baseViewHolder.getView(R.id.bodyfat_value_L4_assess));
                // Fat percentage
                setAssessment(getGender(item), getAge(item), (int) getFatPercent(item), 2,
                        baseViewHolder.getView(R.id.bodyfat_value_L2_assess));
                // Water percentage
                setAssessment(getGender(item), getAge(item), (int) getWaterPercent(item), 3,
                        baseViewHolder.getView(R.id.bodyfat_value_R2_assess));
                // Muscle percentage
                setAssessment(getGender(item), getAge(item), (int) getMusclePercent(item), 4,
                        baseViewHolder.getView(R.id.bodyfat_value_L3_assess));
                // Visceral fat
                setAssessment(getGender(item), getAge(item), 0, 5,
                        baseViewHolder.getView(R.id.bodyfat_value_R1_assess));
                // Bone mass
                setAssessment(getGender(item), getAge(item), 0, 6,
                        baseViewHolder.getView(R.id.bodyfat_value_R3_assess));
                // Basis metabolic rate
                setAssessment(getGender(item), getAge(item), 0, 7,
                        baseViewHolder.getView(R.id.bodyfat_value_R4_assess));

                // Both tests compare exactly with 0. For fat this agrees with the (int) checks
                // above because setValues already turned fat below 1 into 0. Weight is not
                // normalized, so a weight of 0.5 passes here. Without fat or weight, the figure
                // falls back to the normal-posture mask and its three texts show placeholders.
                if (getFatPercent(item) == 0 || getWeight(item) == 0) {
                    layout.setMask(R.drawable.svg_icon_p3_023_5_normal_posture);

                    baseViewHolder.setText(R.id.bodyfat_chart_text1, "- -");
                    baseViewHolder.setTextColor(R.id.bodyfat_chart_text1,
                            Color.parseColor("#F2191919"));

                    baseViewHolder.setText(R.id.bodyfat_chart_text2, "- -");

                    baseViewHolder.setText(R.id.bodyfat_chart_text3, "- -");

                } else {
                    // composition chart
                    ((BodyColorView) baseViewHolder.getView(R.id.bodyfat_chart))
                            .setPercents(
                                    Float.parseFloat(String.format(Locale.US, "%.1f",
                                            getFatPercent(item))),
                                    Float.parseFloat(String.format(Locale.US, "%.1f",
                                            getMusclePercent(item))));

                    // Just above, the chart percentages are formatted with Locale.US before
                    // Float.parseFloat, because parseFloat only accepts a dot as the decimal
                    // separator. This also rounds them to one decimal, so 20.04 becomes 20.0.
                    // textIndex keeps this default only when classifyZone returns a value outside
                    // 0 to 8.
                    int textIndex = R.string.universal_group_physicalFitness;
                    // Next, classifyZone gets a fat-free mass index: the lean share (100 minus fat
                    // percent) of the weight over height in metres squared, truncated. For 70 kg,
                    // 20 percent fat and 175 cm, that is 56 / 3.0625 = 18.28, passed as 18 along
                    // with fat 20.
                    int fitIcon;
                    // classified by fat-free mass index and fat percent
                    int myfitType = HealthFormulas.classifyZone(getGender(item),
                        (int) ((100 - getFatPercent(item)) * 0.01 * getWeight(item) /
                            (getHeight(item) / 100 * (getHeight(item) / 100))),
                        (int) getFatPercent(item));
                    // Each result from 0 to 8 sets both the caption and the mask. Any other result
                    // calls no setMask, so the layout keeps the mask it already had.
                    switch (myfitType) {
                        case 0:
                            textIndex = R.string.universal_activityData_tooThin;
                            fitIcon = R.drawable.svg_icon_p3_019_1_too_thin;
                            layout.setMask(fitIcon);
                            break;
                        case 1:
                            textIndex = R.string.universal_activityData_recessiveObesity;
                            fitIcon = R.drawable.svg_icon_p3_021_3_recessive_obesity;
                            layout.setMask(fitIcon);
                            break;
                        case 2:
                            textIndex = R.string.universal_activityData_lackOfTraining;
                            fitIcon = R.drawable.svg_icon_p3_020_2_lack_of_training;
                            layout.setMask(fitIcon);
                            break;
                        case 3:
                            textIndex = R.string.universal_activityData_bodybuilding;
                            fitIcon = R.drawable.svg_icon_p3_025_7_bodybuilding;
                            layout.setMask(fitIcon);
                            break;
                        case 4:
                            textIndex = R.string.universal_activityData_fatBody;
                            fitIcon = R.drawable.svg_icon_p3_027_9_fat_body;
                            layout.setMask(fitIcon);
                            break;
                        case 5:
                            textIndex = R.string.universal_activityData_athletic;
                            fitIcon = R.drawable.svg_icon_p3_024_6_generally_fat;
                            layout.setMask(fitIcon);
                            break;
                        case 6:
                            textIndex = R.string.universal_activityData_generallyThin;
                            fitIcon = R.drawable.svg_icon_p3_022_4_generally_thin;
                            layout.setMask(fitIcon);
                            break;
                        case 7:
                            textIndex = R.string.universal_activityData_generallyFat;
                            fitIcon = R.drawable.svg_icon_p3_024_6_generally_fat;
                            layout.setMask(fitIcon);
                            break;
                        case 8:
                            textIndex = R.string.universal_activityData_normalPosture;
                            fitIcon = R.drawable.svg_icon_p3_023_5_normal_posture;
                            layout.setMask(fitIcon);
                            break;
                    }
                    // Caption chosen by the switch, or the physicalFitness default when no case
                    // matched.
                    baseViewHolder.setText(R.id.bodyfat_chart_text1, textIndex);

                    // Fat mass is weight times the fat fraction: 70 kg at 20 percent gives 14.0.
                    // It uses the stored kilograms, and unitSystem is not applied to this figure
                    // or the next.
                    double mass = getWeight(item) * getFatPercent(item) / 100;
                    String sss = String.format("%.1f", mass);
                    baseViewHolder.setText(R.id.bodyfat_chart_text2, sss);

                    // Muscle mass is computed the same way: 70 kg at 45 percent gives 31.5. A
                    // muscle percent of 0 shows 0.0 here rather than a placeholder.
                    mass = getWeight(item)
                            * getMusclePercent(item) / 100;
                    sss = String.format("%.1f", mass);
                    baseViewHolder.setText(R.id.bodyfat_chart_text3, sss);
                }

                // Set after the if so the date line is filled in both branches. As the last step,
                // it stays unset when anything earlier throws.
                baseViewHolder.setText(R.id.bodyfat_value_Bottom, getContext().getString(R.string.universal_activityData_recentMeasurementDate) + " "
                        + getMeasureDate(item));

            } catch (Exception e) {
                // Logs only the exception message; the row keeps whatever was bound before the
                // failure.
                Logger.warn("ItemLifeTrackBody convert: " + e.getMessage());
            }
        }
    }

    /**
     * The static getters read the public fields directly. A null item throws NullPointerException,
     * which convert's catch turns into a log line.
     */
    public static double getWeight(BodyFatData i) {
        return i.weight;
    }

    public static double getHeight(BodyFatData i) {
        return i.height;
    }

    public static double getFatPercent(BodyFatData i) {
        return i.fatPercent;
    }

    public static double getMusclePercent(BodyFatData i) {
        return i.musclePercent;
    }

    public static double getVisceralFat(BodyFatData i) {
        return i.visceralFat;
    }

    public static double getBasalMetabolicRate(BodyFatData i) {
        return i.basalMetabolicRate;
    }

    public static double getWaterPercent(BodyFatData i) {
        return i.waterPercent;
    }

    public static double getBoneMass(BodyFatData i) {
        return i.boneMass;
    }

    public static int getGender(BodyFatData i) {
        return i.gender;
    }

    public static int getAge(BodyFatData i) {
        return i.age;
    }

    /**
     * unitSystem is only ever compared with 0 in convert, so every nonzero value behaves the same.
     */
    public static int getUnitSystem(BodyFatData i) {return i.unitSystem; }

    public static String getMeasureDate(BodyFatData i) {return i.measureDate; }
}
