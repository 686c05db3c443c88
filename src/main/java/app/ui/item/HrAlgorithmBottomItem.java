/*
 * Shows which heart-rate zone method a user profile uses and draws the zone bounds that method
 * gives in a heart-rate view. The item only holds the profile given to setProfile. On each bind
 * the binder checks isHrMHR: when true it labels the row as maximal heart rate and computes zones
 * from body age, otherwise it labels it as heart-rate reserve and uses maximum and resting heart
 * rate. Nothing is written while the profile is null, and any exception while binding is logged,
 * not thrown.
 */
package app.ui.item;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.HrAlgorithmView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;
import app.calc.HealthFormulas;
import app.text.AppUtils;
import pack.ala.ala_connect.R;

public class HrAlgorithmBottomItem extends ListItem {
    /**
     * Stays null until setProfile is called, and the binder then leaves the label and view as
     * inflated.
     */
    private UserProfile profile;

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public static class HrAlgorithmBottomBinder extends AlaItemBinder<HrAlgorithmBottomItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_hr_algorithm_bottom;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, HrAlgorithmBottomItem item) {
            try {
                if (item.profile != null) {
                    int[] hrZone;
                    if (item.profile.isHrMHR()) {
                        holder.setText(R.id.tv_algorithm, R.string.universal_userProfile_maximalHeartRate);
                        hrZone = HealthFormulas.heartRateZonesFromAge(item.profile.getBodyAge());
                    } else {
                        holder.setText(R.id.tv_algorithm, R.string.universal_userProfile_heartRateReserve);
                        hrZone = HealthFormulas.heartRateZonesFromReserve(item.profile.getHeartRateMax(), item.profile.getHeartRateResting());
                    }
                    HrAlgorithmView hrAlgorithmView = holder.getView(R.id.hr_view);
                    hrAlgorithmView.setHrZone(hrZone);
                    // The view is refreshed after the new zone array is set, so the redraw uses
                    // the current bounds.
                    hrAlgorithmView.refresh();
                }
            } catch (Exception e) {
                AppUtils.logException(e, AppUtils.newBuilderWith("ItemHrAlgorithm error: "));
            }
        }
    }
}
