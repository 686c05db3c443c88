/*
 * Carries one activity's heart rates and durations, heart-rate zones derived from a user profile,
 * and a flag for showing or hiding a detail view. Its Binder scales each heart rate and duration
 * to a 0-100 score and sorts each pair into one of nine cells by those two scores. It then shows
 * each cell's share of the pairs as a bar and a one-decimal percentage. The binder keeps its
 * working lists as fields reused across bindings, so a full bind clears them before computing. A
 * second, payload-driven bind only updates the detail view's visibility from the flag.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.EffectivenessBar;
import com.caltedex.alaui.widget.EffectivenessStar;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.calc.HealthFormulas;
import app.log.Logger;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EffectivenessItem extends ListItem {
    /**
     * Null until applyProfile runs. The binder reads indexes 0 to 5 and uses zones[5] as the top
     * heart rate, so applyProfile must be called before binding.
     */
    public int[] zones;
    public List<Integer> durations = new ArrayList<>();
    public List<Integer> heartRates = new ArrayList<>();
    /**
     * Boxed flag that toggle flips and only the payload bind reads.
     */
    public Boolean visible = false;

    /**
     * Age-based zones are computed first and kept only when isHrMHR returns true; otherwise they
     * are replaced by zones built from getHeartRateMax and getHeartRateResting.
     */
    public void applyProfile(UserProfile profile) {
        this.zones = HealthFormulas.heartRateZonesFromAge(profile.getBodyAge());
        if (!profile.isHrMHR()) {
            this.zones = HealthFormulas.heartRateZonesFromReserve(profile.getHeartRateMax(), profile.getHeartRateResting());
        }
    }

    /**
     * Stores the caller's list itself; each entry is paired by index with a duration.
     */
    public void setHeartRates(List<Integer> heartRates) {
        this.heartRates = heartRates;
    }

    public void setDurations(List<Integer> durations) {
        this.durations = durations;
    }

    public void toggle() {
        this.visible = !this.visible;
    }

    public static class Binder extends AlaItemBinder<EffectivenessItem> {
        /**
         * points holds heart-rate scores, bands holds duration scores and counts holds the nine
         * cell tallies. All three live on the binder and are shared by every item it binds.
         */
        public List<Integer> points = new ArrayList<>();
        public List<Integer> bands = new ArrayList<>();
        public List<Integer> counts = new ArrayList<>(Collections.nCopies(9, 0));

        // Scales heart rates and durations to 0-100 and counts each pair into one of nine cells.
        private void computeEffectiveness(List<Integer> durations, List<Integer> heartRates, int[] zones) {
            Logger.warn("ItemActivityEffectiveness zone: " + zones[0] + "、" + zones[1] + "、" + zones[2] + "、" + zones[3] + "、" + zones[4] + "、" + zones[5]);
            Logger.warn("ItemActivityEffectiveness List: " + heartRates + " 、 " + durations);
            // Heart rates are measured above a floor of 60, so with zones[5] at 190 the range is
            // 130.
            int heartRateRange = zones[5] - 60;
            for (int hr : heartRates) {
                hr -= 60;
                if (hr > heartRateRange) hr = heartRateRange;
                // Rates less than 5 above the floor, including any below 60, are lifted to 10, so
                // the lowest score is 10*100/range, which is 7 when the range is 130. For example,
                // 125 becomes 65 and scores 50; 200 is clamped to 130 and scores 100.
                if (hr < 5) hr = 10;
                points.add( hr * 100 / heartRateRange );
            }

            for (int duration : durations) {
                if (duration > 3600) duration = 3600;
                // Durations, clamped to 3600, fall into three 1200-wide ranges of about 33 points
                // each, and the score runs downward so that shorter means higher. For example, 600
                // gives 100-16 = 84, 1800 gives 100-(33+16) = 51, 3600 gives 100-(66+33) = 1, and
                // 0 gives 100.
                if (duration < 1200) {
                    bands.add(100 - (duration / 36));
                } else if (duration < 2400) {
                    bands.add(100 - (33 + ((duration - 1200) / 36)));
                } else {
                    bands.add(100 - (66 + ((duration - 2400) / 36)));
                }
            }
            Logger.warn("ItemActivityEffectiveness Point: " + points + " 、 " + bands);

            // The cell index is 3 times the heart-rate row plus a duration column. Scores of 66
            // and up are row 2, 33 and up row 1, and lower scores row 0. The column is 2 for a
            // band above 67, 1 for a band above 34, and otherwise 0. For example, score 50 with
            // band 84 lands in cell 5. The loop reads bands at the same index, so heartRates must
            // not be longer than durations.
            int i;
            for (i = 0; i < points.size(); i++) {
                if (points.get(i) >= 66) {
                    if (bands.get(i) > 67) {
                        counts.set(8, counts.get(8) + 1);
                    } else if (bands.get(i) > 34) {
                        counts.set(7, counts.get(7) + 1);
                    } else {
                        counts.set(6, counts.get(6) + 1);
                    }
                } else if (points.get(i) >= 33) {
                    if (bands.get(i) > 67) {
                        counts.set(5, counts.get(5) + 1);
                    } else if (bands.get(i) > 34) {
                        counts.set(4, counts.get(4) + 1);
                    } else {
                        counts.set(3, counts.get(3) + 1);
                    }
                } else {
                    if (bands.get(i) > 67) {
                        counts.set(2, counts.get(2) + 1);
                    } else if (bands.get(i) > 34) {
                        counts.set(1, counts.get(1) + 1);
                    } else {
                        counts.set(0, counts.get(0) + 1);
                    }
                }
            }
            Logger.warn("ItemActivityEffectiveness Index: " + counts);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, EffectivenessItem item) {
            // The percentages divide by the number of durations, so an empty list returns before
            // any view is touched and leaves the row as it last was.
            int divisor = item.durations.size();
            if (divisor == 0) {
                return;
            }
            // computeEffectiveness appends to these binder fields, so they must be emptied first
            // or the previous item's scores and tallies would be added in.
            this.points.clear();
            this.bands.clear();
            for (int i = 0; i < this.counts.size(); i++) {
                this.counts.set(i, 0);
            }
            // Runs outside the try, so an exception here, such as from null zones, reaches the
            // caller instead of being logged.
            computeEffectiveness(item.durations, item.heartRates, item.zones);
            try {
                ((EffectivenessStar) helper.getView(R.id.effectiveness_Star)).setData(this.points, this.bands);
                EffectivenessBar bar1 = helper.getView(R.id.effectiveness_hardWorkButLowIntensity);
                EffectivenessBar bar2 = helper.getView(R.id.effectiveness_needToStrengthenTrainingIntensity);
                EffectivenessBar bar3 = helper.getView(R.id.effectiveness_insufficientAmountAndIntensity);
                EffectivenessBar bar4 = helper.getView(R.id.effectiveness_hardAndSureTraining);
                EffectivenessBar bar5 = helper.getView(R.id.effectiveness_goodAndStableTraining);
                EffectivenessBar bar6 = helper.getView(R.id.effectiveness_durationNeedsToBeStrengthened);
                EffectivenessBar bar7 = helper.getView(R.id.effectiveness_easyToCausePhysicalBurden);
                EffectivenessBar bar8 = helper.getView(R.id.effectiveness_moderateHighIntensityTraining);
                EffectivenessBar bar9 = helper.getView(R.id.effectiveness_shortBurstTraining);
                // Bars get an integer percent truncated by the division, while the texts show one
                // decimal. With 3 pairs in a cell out of 8, the bar gets 37 and the text shows
                // 37.5%.
                bar1.setPercent((this.counts.get(0) * 100) / divisor, R.color.effectiveness_hardWorkButLowIntensity);
                bar2.setPercent((this.counts.get(1) * 100) / divisor, R.color.effectiveness_needToStrengthenTrainingIntensity);
                bar3.setPercent((this.counts.get(2) * 100) / divisor, R.color.effectiveness_insufficientAmountAndIntensity);
                bar4.setPercent((this.counts.get(3) * 100) / divisor, R.color.effectiveness_hardAndSureTraining);
                bar5.setPercent((this.counts.get(4) * 100) / divisor, R.color.effectiveness_goodAndStableTraining);
                bar6.setPercent((this.counts.get(5) * 100) / divisor, R.color.effectiveness_durationNeedsToBeStrengthened);
                bar7.setPercent((this.counts.get(6) * 100) / divisor, R.color.effectiveness_easyToCausePhysicalBurden);
                bar8.setPercent((this.counts.get(7) * 100) / divisor, R.color.effectiveness_moderateHighIntensityTraining);
                bar9.setPercent((this.counts.get(8) * 100) / divisor, R.color.effectiveness_shortBurstTraining);
                helper.setText(R.id.effectiveness_hardWorkButLowIntensity_text, getContext().getString(R.string.universal_activityData_hardWorkButLowIntensity) + String.format("%.1f", 100.0f * this.counts.get(0) / divisor) + "%");
                helper.setText(R.id.effectiveness_needToStrengthenTrainingIntensity_text, getContext().getString(R.string.universal_activityData_needToStrengthenTrainingIntensity) + String.format("%.1f", 100.0f * this.counts.get(1) / divisor) + "%");
                helper.setText(R.id.effectiveness_insufficientAmountAndIntensity_text, getContext().getString(R.string.universal_activityData_insufficientAmountAndIntensity) + String.format("%.1f", 100.0f * this.counts.get(2) / divisor) + "%");
                helper.setText(R.id.effectiveness_hardAndSureTraining_text, getContext().getString(R.string.universal_activityData_hardAndSureTraining) + String.format("%.1f", 100.0f * this.counts.get(3) / divisor) + "%");
                helper.setText(R.id.effectiveness_goodAndStableTraining_text, getContext().getString(R.string.universal_activityData_goodAndStableTraining) + String.format("%.1f", 100.0f * this.counts.get(4) / divisor) + "%");
                helper.setText(R.id.effectiveness_durationNeedsToBeStrengthened_text, getContext().getString(R.string.universal_activityData_durationNeedsToBeStrengthened) + String.format("%.1f", 100.0f * this.counts.get(5) / divisor) + "%");
                helper.setText(R.id.effectiveness_easyToCausePhysicalBurden_text, getContext().getString(R.string.universal_activityData_easyToCausePhysicalBurden) + String.format("%.1f", 100.0f * this.counts.get(6) / divisor) + "%");
                helper.setText(R.id.effectiveness_moderateHighIntensityTraining_text, getContext().getString(R.string.universal_activityData_moderateHighIntensityTraining) + String.format("%.1f", 100.0f * this.counts.get(7) / divisor) + "%");
                helper.setText(R.id.effectiveness_shortBurstTraining_text, getContext().getString(R.string.universal_activityData_shortBurstTraining) + String.format("%.1f", 100.0f * this.counts.get(8) / divisor) + "%");
                helper.setText(R.id.effectiveness_Bottom, "> " + getContext().getString(R.string.universal_activityData_hrPercentage) + " >>");
                helper.setText(R.id.effectiveness_Left, "> " + getContext().getString(R.string.universal_deviceSetting_timer) + " >>");

            } catch (Exception e) {
                Logger.warn("ItemActivityEffectiveness convert: " + e.getMessage());
            }
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, EffectivenessItem item, @NonNull List<?> list) {
            // Payloads are read as Integers, and only the value 1 updates the detail view's
            // visibility; the full bind above never sets that view.
            Iterator<Integer> iterator = ((List) list).iterator();
            while (iterator.hasNext()) {
                if (iterator.next().intValue() == 1) {
                    baseViewHolder.setVisible(R.id.effectiveness_View, item.visible.booleanValue());
                }
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_effectiveness;
        }
    }
}
