/*
 * Models a body-measurement row (sex, age, height, weight) and binds it as three figures plus a
 * BMI badge. The binder computes BMI from weight and a centimetre height and prints all three to
 * one decimal in the device's default locale. It hands the truncated BMI to bindAssessment, which
 * picks the badge text and background or hides the badge. Any exception while binding is logged,
 * and later views keep their earlier content.
 */
package app.ui.item;

import android.view.View;
import android.widget.TextView;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import app.text.AppUtils;
import app.log.Logger;

public class FitBodyItem extends ListItem {
    public int age;
    public double height;
    public int sex;
    public double weight;
    
    /**
     * Arguments arrive as sex, age, height, weight, which is not the order the fields are declared
     * in.
     */
    public void setBodyData(int sex, int age, double height, double weight) {
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
    }
    
    public static class FitBodyBinder extends AlaItemBinder<FitBodyItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_detail_fitbody;
        }
        
        @Override
        public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, FitBodyItem fitBodyItem) {
            try {
                if (String.format("%.1f", Double.valueOf(fitBodyItem.weight)).equals("")) {
                    return;
                }
                // BMI with the height given in centimetres
                double bodyBMI = fitBodyItem.weight / ((fitBodyItem.height * fitBodyItem.height) / 10000);
                // The int casts make any value under 1, not only exactly 0, show as dashes.
                holder.setText(R.id.fitBody_Text_1, ((int) fitBodyItem.weight) == 0 ? "- -" : String.format("%.1f", Double.valueOf(fitBodyItem.weight)));
                holder.setText(R.id.fitBody_Text_2, ((int) fitBodyItem.height) == 0 ? "- -" : String.format("%.1f", Double.valueOf(fitBodyItem.height)));
                // With weight 70 and height 175, BMI is 70 / (30625 / 10000) = 22.857…, shown as
                // 22.9. A height of 0 gives an infinite BMI without throwing because this is
                // double division, so the height checks fall back to dashes here and to 0 below.
                holder.setText(R.id.fitBody_Text_3, ((int) fitBodyItem.height) == 0 ? "- -" : String.format("%.1f", Double.valueOf(bodyBMI)));
                // The BMI is truncated before banding, so 23.9 counts as 23 and lands in the
                // normal band; kind 1 selects the BMI scale.
                bindAssessment(fitBodyItem.sex, fitBodyItem.age, ((int) fitBodyItem.height) == 0 ? 0 : (int) bodyBMI, 1, holder.getView(R.id.fitBody_Assess_3));
            } catch (Exception e) {
                Logger.warn(AppUtils.newBuilderWith("ItemLifeTrackBody convert: ").append(e.getMessage()).toString());
            }
        }
        
        /**
         * For kind 1 the bands are: below 18 is too light on the b background; 18 to 23 is normal
         * on g; 24 to 26 favor, 27 to 29 too heavy, 30 to 34 moderate and 35 up severe, all on r.
         * A value of 0, or any other kind, keeps the cannot-get-information string and so hides
         * the badge.
         */
        private void bindAssessment(int sex, int age, int value, int eKind, TextView textView) {
            int resId = R.string.universal_popUpMessage_canNotGetInformation;
            int drawId = R.drawable.ala_posture_b;
            if (eKind == 1) {
                if (value == 0) {
                    resId = R.string.universal_popUpMessage_canNotGetInformation;
                } else if (value < 18) {
                    resId = R.string.universal_activityData_tooLight;
                    drawId = R.drawable.ala_posture_b;
                } else if (value < 24) {
                    resId = R.string.universal_activityData_normal;
                    drawId = R.drawable.ala_posture_g;
                } else {
                    drawId = R.drawable.ala_posture_r;
                    if (value < 27) {
                        resId = R.string.universal_activityData_favor;
                    } else if (value < 30) {
                        resId = R.string.universal_activityData_tooHeavy;
                    } else if (value < 35) {
                        resId = R.string.universal_activityData_moderateObesity;
                    } else {
                        resId = R.string.universal_activityData_severeObesity;
                    }
                }
            }
            if (resId == R.string.universal_popUpMessage_canNotGetInformation) {
                // INVISIBLE, so the label keeps its space and the row does not shift.
                textView.setVisibility(View.INVISIBLE);
                return;
            }
            textView.setText(resId);
            textView.setBackgroundResource(drawId);
            // This is needed because a recycled view may have been hidden by an
            // earlier bind.
            textView.setVisibility(View.VISIBLE);
        }
    }
    
    public static double getWeight(FitBodyItem item) {
        return item.weight;
    }
    
    public static double getHeight(FitBodyItem item) {
        return item.height;
    }
    
    public static int getSex(FitBodyItem item) {
        return item.sex;
    }
    
    public static int getAge(FitBodyItem item) {
        return item.age;
    }
}
