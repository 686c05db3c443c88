/*
 * Builds the daily life-tracking card: a greeting message with tips, and a four-segment progress
 * ring for sleep, steps, calories and fit time. Callers fill reportDays, target and syncTime
 * through the setters, then call updateMessage, which picks a greeting and tips by the current
 * hour and stores the result in message. The tip helpers read reportDays and target plus the
 * Context saved by updateMessage. LifeTrackTodayBinder later reads these fields through the static
 * getters and renders the day at dayIndex, which setReportDays resets to 0 and advanceDayIndex
 * moves.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import app.ui.widget.ring.RingSegment;

import com.caltedex.alalib.bean.report.ReportLifeTrackingDay;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.TargetV2;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.ring_progress.RingProgress;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import androidx.annotation.NonNull;

import static app.text.AppUtils.newBuilderTwoStrings;
import static app.text.AppUtils.newBuilderWith;

public class LifeTrackTips extends ListItem {
    /**
     * Final text for tv_message; when null or empty the binder leaves the view's previous text in
     * place.
     */
    public String message;

    public static String getMessage(LifeTrackTips item) {
        return item.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static String getSyncTime(LifeTrackTips item) {
        return item.syncTime;
    }

    /**
     * Saved by updateMessage so that the tip helpers it calls can load their strings.
     */
    public Context context;
    /**
     * Expected to hold a space followed by a time part; the binder shows only the text after the
     * first space.
     */
    public String syncTime;
    public List<ReportLifeTrackingDay> reportDays;
    public TargetV2 target;
    /**
     * Index into reportDays of the day the ring shows; the tip helpers use entries 0 and 1 instead
     * of this index.
     */
    public int dayIndex;

    public static List getReportDays(LifeTrackTips item) {
        return item.reportDays;
    }

    public static TargetV2 getTarget(LifeTrackTips item) {
        return item.target;
    }

    public static int getDayIndexOf(LifeTrackTips item) {
        return item.dayIndex;
    }

    /**
     * The sync hour is parsed from currentTime, taking the text after the first space up to the
     * first colon; a value without a space throws ArrayIndexOutOfBoundsException, and a
     * non-numeric hour throws NumberFormatException. An empty lastSyncTime builds a greeting plus
     * data tips, while a non-empty one builds a greeting plus the last sync time. In each greeting
     * the [**nickName**] token is replaced by nickName followed by two spaces.
     */
    public void updateMessage(Context context, String nickName, int exerciseTimeSeconds, String lastSyncTime, String currentTime) {
        this.context = context;
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        String message;

        // More than three hours behind the current hour: only the "no sync" hint is shown
        int syncHour = Integer.valueOf(currentTime.split(" ")[1].split(":")[0]);
        // Only hours of the day are compared: now 9 with sync hour 5 gives 4 and the no-sync text,
        // while sync hour 23 with now 1 gives -22 and falls through.
        if (hour - syncHour > 3)
            message = context.getString(R.string.universal_naturalLanguageLife_noSync);
        else {
            // The hour bands used here and in the helpers are before 4, 4 to 9, 10 to 13, 14 to
            // 17, and 18 onward; each band picks its own greeting and tip order.
            if (lastSyncTime.equals("")) {
                // Before 4 only the greeting and a go-to-bed-early line are produced, without
                // reading reportDays or target.
                if (hour < 4)
                    message = newBuilderTwoStrings(newBuilderWith("")
                            .append(context.getString(R.string.universal_naturalLanguageLife_goodDeepNight)
                                    .replace("[**nickName**]", "" + nickName + "  ")).toString(), "\n").append(context.getString(R.string.universal_naturalLanguageLife_yesterdayGoToBedEarly)).toString();
                else if (hour < 10) {
                    message = newBuilderWith("")
                            .append(context.getString(R.string.universal_naturalLanguageLife_goodMorning)
                                    .replace("[**nickName**]", "" + nickName + "  ")).toString();
                    message = newBuilderWith(message).append(getSleepTip(hour)).toString();
                    // Both tips read entry 1 of reportDays, so they are added only when at least
                    // two days are present; with one day the morning message holds just the
                    // greeting and the sleep tip.
                    if (reportDays.size() > 1) {
                        message = newBuilderTwoStrings(message, "\n").append(getRestHeartTip()).toString();
                    }
                    if (reportDays.size() > 1) {
                        message = newBuilderWith(message).append(getYesterdayGoalTip()).toString();
                    }
                } else if (hour < 14) {
                    message = newBuilderWith("").append(context.getString(R.string.universal_naturalLanguageLife_goodNoon)
                            .replace("[**nickName**]", "" + nickName + "  ")).toString();
                    // Noon and afternoon share the order steps, sleep, exercise, calories, fit
                    // time; each helper chooses its text by the same hour.
                    message = newBuilderWith(message).append(getStepTip(hour)).toString();
                    message = newBuilderTwoStrings(newBuilderWith(message).append(getSleepTip(hour)).toString(), "\n").append(getExerciseTip(hour, exerciseTimeSeconds)).toString();
                    message = newBuilderTwoStrings(message, "\n").append(getCaloriesTip(hour)).toString();
                    // Appended with no separator, unlike the newline placed before the exercise
                    // and calorie tips.
                    message += getFitTimeTip(hour);
                } else if (hour < 18) {
                    message = newBuilderWith("").append(context.getString(R.string.universal_naturalLanguageLife_goodAfternoon)
                            .replace("[**nickName**]", "" + nickName + "  ")).toString();
                    message = newBuilderWith(message).append(getStepTip(hour)).toString();
                    message = newBuilderTwoStrings(newBuilderWith(message).append(getSleepTip(hour)).toString(), "\n").append(getExerciseTip(hour, exerciseTimeSeconds)).toString();
                    message = newBuilderTwoStrings(message, "\n").append(getCaloriesTip(hour)).toString();
                    message += getFitTimeTip(hour);
                } else {
                    message = newBuilderWith("").append(context.getString(R.string.universal_naturalLanguageLife_goodEvening)
                            .replace("[**nickName**]", "" + nickName + "  ")).toString();
                    // Evening reorders the tips as steps, exercise, calories and fit time, with
                    // sleep moved to a final line.
                    message = newBuilderTwoStrings(newBuilderTwoStrings(newBuilderWith(message).append(getStepTip(hour)).toString(), "\n")
                            .append(getExerciseTip(hour, exerciseTimeSeconds)).toString(), "\n")
                            .append(getCaloriesTip(hour)).toString();
                    message = newBuilderWith(message)
                            .append(getFitTimeTip(hour)).toString();
                    message = newBuilderTwoStrings(message, "\n").append(getSleepTip(hour)).toString();
                }
            } else {
                if (hour < 4)
                    message = newBuilderWith("").append(context.getString(R.string.universal_naturalLanguageLife_goodDeepNight)
                            .replace("[**nickName**]", "" + nickName + "  ")).toString();
                else if (hour < 10)
                    message = newBuilderWith("").append(context.getString(R.string.universal_naturalLanguageLife_goodMorning)
                            .replace("[**nickName**]", "" + nickName + "  ")).toString();
                else if (hour < 14)
                    message = newBuilderWith("").append(context.getString(R.string.universal_naturalLanguageLife_goodNoon)
                            .replace("[**nickName**]", "" + nickName + "  ")).toString();
                else if (hour < 18)
                    message = newBuilderWith("").append(context.getString(R.string.universal_naturalLanguageLife_goodAfternoon)
                            .replace("[**nickName**]", "" + nickName + "  ")).toString();
                else
                    message = newBuilderWith("").append(context.getString(R.string.universal_naturalLanguageLife_goodEvening)
                            .replace("[**nickName**]", "" + nickName + "  ")).toString();
                // With a known last sync no data tips are added; the message ends with the sync
                // label, two spaces and lastSyncTime.
                message = newBuilderTwoStrings(message, "\n").append(context.getString(R.string.universal_btDevice_lastSyncTime)).toString();
                message = newBuilderWith(message).append("  ").toString();
                message = newBuilderWith(message).append(lastSyncTime).toString();
            }
        }
        this.message = message;
    }

    /**
     * Gives today's fit seconds as a percent of the target, rounded by %.0f; e.g. 900 of 1200
     * seconds gives "75". The hour argument is not read.
     */
    public String getFitTimeTip(int hour) {
        return this.context.getString(R.string.universal_naturalLanguageLife_fitTimeProgress)
                .replace("[**number**]", String.format("%.0f", reportDays.get(0).getTotalFitSecond() * 100.0 / target.getFitTime()));
    }

    public String getExerciseTip(int hour, int exerciseTimeSeconds) {

        // Before 14 any exercise gives a positive note; from 14 to 17 it shows nothing when the
        // user has exercised and a suggestion otherwise; from 18 it reports the hours exercised,
        // or that nothing was logged.
        if (hour < 14) {
            if (exerciseTimeSeconds > 0) {
                return this.context.getString(R.string.universal_naturalLanguageLife_haveSports);
            } else {
                return this.context.getString(R.string.universal_naturalLanguageLife_noSports);
            }
        } else if (hour < 18) {
            if (exerciseTimeSeconds > 0)
                return "";
            else
                return this.context.getString(R.string.universal_naturalLanguageLife_dogaExercise);
        } else {
            if (exerciseTimeSeconds > 0) {
                // exerciseTimeSeconds / 3600 is integer division done before the float cast, so
                // 5400 seconds is truncated to 1 and shown as "1".
                return this.context.getString(R.string.universal_naturalLanguageLife_browseYourExerciseStatus)
                        .replace("[**number**]", String.format("%.0f", (float) (exerciseTimeSeconds / 3600)));
            } else
                return this.context.getString(R.string.universal_naturalLanguageLife_noEventsToday);
        }
    }

    /**
     * Before 10 it rates the last sleep against the target in three tiers; later bands add a tip
     * only when sleep was under 80% of the target and otherwise return "".
     */
    public String getSleepTip(int hour) {
        String tip = "";
        if (hour < 10) {
            // Both sides are multiplied instead of dividing: with an 8-hour target of 28800 s,
            // more than 27648 s (96%) counts as plenty, more than 20160 s (70%) as possibly short,
            // and anything less as quite short.
            if (target.getSleep() * 96 < reportDays.get(0).getTotalSleepSecond() * 100) {
                tip = newBuilderWith(tip).append(context.getString(R.string.universal_naturalLanguageLife_getPlentyOfSleep)).toString();
            } else if (target.getSleep() * 70 < reportDays.get(0).getTotalSleepSecond() * 100) {
                tip = newBuilderWith(tip).append(context.getString(R.string.universal_naturalLanguageLife_mayNotHaveEnoughSleep)).toString();
            } else {
                tip = newBuilderWith(tip).append(context.getString(R.string.universal_naturalLanguageLife_quiteLackOfSleep)).toString();
            }
        } else if (hour < 14) {
            // With a 28800 s target, less than 23040 s (80%) of sleep adds the tip.
            if (target.getSleep() * 80 > reportDays.get(0).getTotalSleepSecond() * 100) {
                tip = newBuilderWith(tip).append(context.getString(R.string.universal_naturalLanguageLife_takeBreak)).toString();
            }
        } else if (hour < 18) {
            if (target.getSleep() * 80 > reportDays.get(0).getTotalSleepSecond() * 100) {
                tip = newBuilderWith(tip).append(context.getString(R.string.universal_naturalLanguageLife_haveBreak)).toString();
            }
        } else {
            if (target.getSleep() * 80 > reportDays.get(0).getTotalSleepSecond() * 100) {
                tip = newBuilderWith(tip).append(context.getString(R.string.universal_naturalLanguageLife_goToBedEarly)).toString();
            }
        }
        if(tip.equals("")){
            return "";
        }
        return tip;
    }

    /**
     * Uses the same rounding as the fit-time tip: 1800 of 2500 calories gives "72".
     */
    public String getCaloriesTip(int hour) {
        return this.context.getString(R.string.universal_naturalLanguageLife_caloriesProgress).replace("[**number**]", String.format("%.0f", reportDays.get(0).getTotalCalories() * 100.0 / target.getCalorie()));
    }


    public String getYesterdayGoalTip() {

        // The comparison is strictly greater, so reaching exactly the target step count in entry 1
        // yields no text.
        if (reportDays.get(1).getTotalStep() > reportDays.get(1).getTargetStep())
            return this.context.getString(R.string.universal_naturalLanguageLife_yesterdayGoalReached);
        else
            return "";
    }

    /**
     * Each band congratulates when total steps exceed the target; otherwise it fills [**number**]
     * with the remaining steps. For example, a target of 8000 with 6500 walked gives "1500".
     */
    public String getStepTip(int hour) {
        if (hour < 14) {
            if (reportDays.get(0).getTotalStep() > reportDays.get(0).getTargetStep())
                return this.context.getString(R.string.universal_naturalLanguageLife_noonCompletesStepsGoal);
            else
                return this.context.getString(R.string.universal_naturalLanguageLife_noonDistanceStepsGoal)
                        .replace("[**number**]", String.format("%.0f", reportDays.get(0).getTargetStep() - reportDays.get(0).getTotalStep()));
        } else if (hour < 18) {
            if (reportDays.get(0).getTotalStep() > reportDays.get(0).getTargetStep())
                return this.context.getString(R.string.universal_naturalLanguageLife_afternoonStepsGoal);
            else
                return this.context.getString(R.string.universal_naturalLanguageLife_afternoonDistanceStepsGoal)
                        .replace("[**number**]", String.format("%.0f", reportDays.get(0).getTargetStep() - reportDays.get(0).getTotalStep()));
        } else {
            if (reportDays.get(0).getTotalStep() > reportDays.get(0).getTargetStep())
                return this.context.getString(R.string.universal_naturalLanguageLife_completeStepGoal);
            else
                return this.context.getString(R.string.universal_naturalLanguageLife_numberOfDistanceSteps)
                        .replace("[**number**]", String.format("%.0f", reportDays.get(0).getTargetStep() - reportDays.get(0).getTotalStep()));
        }
    }

    public String getRestHeartTip() {
        // Compares entry 1 with entry 0: a lower rate in entry 0 picks the low-rest text, a higher
        // one picks the high-rest text, and equal rates give "".
        if (reportDays.get(1).getRestHeartRate() > reportDays.get(0).getRestHeartRate())
            return this.context.getString(R.string.universal_naturalLanguageLife_lowRestHr);
        else if (reportDays.get(1).getRestHeartRate() < reportDays.get(0).getRestHeartRate())
            return this.context.getString(R.string.universal_naturalLanguageLife_highRestHr);
        else
            return "";
    }

    public static class LifeTrackTodayBinder extends AlaItemBinder<LifeTrackTips> {

        @Override
        public int getLayoutId() {
            return R.layout.item_life_track_today;
        }

        /**
         * Truncates toward zero and can exceed 100; e.g. 6000 of 8000 gives 75.
         */
        private int toPercent(float value, float target) {
            return (int) (value * 100 / target);
        }

        /**
         * Hours are taken modulo one day, so 27000 s gives "7:30" and 90000 s gives "1:00";
         * minutes always show two digits.
         */
        private String formatDuration(int durationInSeconds) {
            long hour = (durationInSeconds % (24 * 60 * 60)) / 3600;
            long min = (durationInSeconds % 3600) / 60;
            return String.format(Locale.ENGLISH, "%d:%02d", hour, min);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, LifeTrackTips item) {
            if (!TextUtils.isEmpty(LifeTrackTips.getMessage(item)))
                holder.setText(R.id.tv_message, LifeTrackTips.getMessage(item));
            // Shows the sync label and only the part of syncTime after the first space.
            if (!TextUtils.isEmpty(LifeTrackTips.getSyncTime(item)))
                holder.setText(R.id.tv_lastTime, getContext().getString(R.string.universal_btDevice_lastSyncTime)+" "+LifeTrackTips.getSyncTime(item).split(" ")[1]);
            RingProgress progress = holder.getView(R.id.ring_progress);
            progress.setSweepAngle(360);
            progress.setCorner(true);
            List<RingSegment> segmentList = new ArrayList<>();
            RingSegment ringSegmentSleep;
            RingSegment ringSegmentStep;
            RingSegment ringSegmentCalorie;
            RingSegment ringSegmentFit;
            // Context.getColor needs API 23; older devices use fixed hex colors, with the same
            // color at both ends of each segment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                progress.setTargetRing(true, getContext().getColor(R.color.ala_target_color));
                ringSegmentSleep = new RingSegment(0, "", "", getContext().getColor(R.color.ala_lifetracking_sleep_c1), getContext().getColor(R.color.ala_lifetracking_sleep_c2));
                ringSegmentStep = new RingSegment(0, "", "", getContext().getColor(R.color.ala_lifetracking_step_c1), getContext().getColor(R.color.ala_lifetracking_step_c2));
                ringSegmentCalorie = new RingSegment(0, "", "", getContext().getColor(R.color.ala_lifetracking_calorie_c1), getContext().getColor(R.color.ala_lifetracking_calorie_c2));
                ringSegmentFit = new RingSegment(0, "", "", getContext().getColor(R.color.ala_lifetracking_fittime_c1), getContext().getColor(R.color.ala_lifetracking_fittime_c2));
            } else {
                progress.setTargetRing(true, Color.parseColor("#7f000000"));
                ringSegmentSleep = new RingSegment(0, "", "", Color.parseColor("#6e9bff"), Color.parseColor("#6e9bff"));
                ringSegmentStep = new RingSegment(0, "", "", Color.parseColor("#75f25f"), Color.parseColor("#75f25f"));
                ringSegmentCalorie = new RingSegment(0, "", "", Color.parseColor("#f9cc3d"), Color.parseColor("#f9cc3d"));
                ringSegmentFit = new RingSegment(0, "", "", Color.parseColor("#ea5757"), Color.parseColor("#ea5757"));
            }
            int percent;
            int stepPercent;
            List<ReportLifeTrackingDay> reportDays = LifeTrackTips.getReportDays(item);
            TargetV2 target = LifeTrackTips.getTarget(item);
            // dayIndex has to lie within reportDays, and target is read unchecked inside this
            // block, so it has to be set whenever reportDays is.
            if (reportDays != null && reportDays.get(LifeTrackTips.getDayIndexOf(item)) != null) {
                int sleepTotalDuration = reportDays.get(LifeTrackTips.getDayIndexOf(item)).getTotalSleepSecond();
                int sleepTargetDuration = target.getSleep();
                // A target of zero or less falls back to a default for the percent only: 8 hours
                // of sleep, 5000 steps, 2500 calories, 1200 seconds of fit time. The "/target"
                // labels still show the stored target.
                if (sleepTargetDuration > 0) {
                    percent = toPercent(sleepTotalDuration, sleepTargetDuration);
                } else {
                    percent = toPercent(sleepTotalDuration, 8 * 60 * 60);
                }
                ringSegmentSleep.setProgress(percent);
                holder.setText(R.id.tv_sleep, formatDuration(sleepTotalDuration));
                holder.setText(R.id.tv_sleep_target, newBuilderWith("/").append(formatDuration(sleepTargetDuration)).toString());

                int stepTotal = (int) reportDays.get(LifeTrackTips.getDayIndexOf(item)).getTotalStep();
                int stepTarget = (int) reportDays.get(LifeTrackTips.getDayIndexOf(item)).getTargetStep();
                // The step target comes from the report day itself, while the other three targets
                // come from TargetV2.
                if (reportDays.get(LifeTrackTips.getDayIndexOf(item)).getTargetStep() > 0.0) {
                    stepPercent = toPercent(stepTotal, stepTarget);
                } else {
                    stepPercent = toPercent(stepTotal, 5000);
                }
                ringSegmentStep.setProgress(stepPercent);
                holder.setText(R.id.tv_step, newBuilderWith("").append(stepTotal).toString());
                holder.setText(R.id.tv_step_target, newBuilderWith("/").append(stepTarget).toString());

                int calorieTotal = (int) reportDays.get(LifeTrackTips.getDayIndexOf(item)).getTotalCalories();
                int calorieTarget = (int) target.getCalorie();
                if (calorieTarget > 0) {
                    percent = toPercent(calorieTotal, calorieTarget);
                } else {
                    percent = toPercent(calorieTotal, 2500);
                }
                ringSegmentCalorie.setProgress(percent);
                holder.setText(R.id.tv_calorie, newBuilderWith("").append(calorieTotal).toString());
                holder.setText(R.id.tv_calorie_target, newBuilderWith("/").append(calorieTarget).toString());

                int fittimeTotal = (int) reportDays.get(LifeTrackTips.getDayIndexOf(item)).getTotalFitSecond();
                int fittimeTarget = target.getFitTime();
                if (fittimeTarget > 0) {
                    percent = toPercent(fittimeTotal, fittimeTarget);
                } else {
                    percent = toPercent(fittimeTotal, 1200);
                }
                ringSegmentFit.setProgress(percent);
                // Fit time is shown in whole minutes; 1500 s shows "25".
                holder.setText(R.id.tv_fit, newBuilderWith("").append(fittimeTotal / 60).toString());
                holder.setText(R.id.tv_fit_target, newBuilderWith("/").append(fittimeTarget / 60).toString());
            }
            // All four segments are added in this order even without data, with progress left at
            // 0, so the ring always has four parts.
            segmentList.add(ringSegmentSleep);
            segmentList.add(ringSegmentStep);
            segmentList.add(ringSegmentCalorie);
            segmentList.add(ringSegmentFit);
            progress.setRingData(segmentList, 1000);
        }

    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public void setTarget(TargetV2 target) {
        this.target = target;
    }

    /**
     * Replacing the list resets the shown day to the first entry.
     */
    public void setReportDays(List<ReportLifeTrackingDay> reportDays) {
        this.reportDays = reportDays;
        this.dayIndex = 0;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    // Moves the shown day; clamped at 0 and at the last day when stepping onto the list size
    public void advanceDayIndex(int i) {
        dayIndex = dayIndex + i;
        // Example: with three days at index 2, advancing by 1 gives 3, which equals the size and
        // is set back to 2.
        if (dayIndex < 0)
            dayIndex = 0;
        else if (dayIndex == reportDays.size())
            dayIndex = reportDays.size() - 1;
    }
}
