/*
 * Holds a user profile and a list of weight-training records for one list row, and MuscleBinder
 * passes both to the MuscleView in item_muscle_view. The view is updated only once both setters
 * have supplied non-null values.
 */
package app.ui.item;

import com.caltedex.alalib.bean.file.WeightTrainingInfo;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.MuscleView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import pack.ala.ala_connect.R;

public class MuscleItem extends ListItem {

    public UserProfile profile;
    public List<WeightTrainingInfo> weightTrainingInfos;

    public MuscleItem() {
    }


    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setWeightTrainingInfos(List<WeightTrainingInfo> weightTrainingInfos) {
        this.weightTrainingInfos = weightTrainingInfos;
    }

    public static class MuscleBinder
            extends AlaItemBinder<MuscleItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_muscle_view;
        }

        @Override
        public void convert(BaseViewHolder helper, MuscleItem data) {
            MuscleView view = helper.getView(R.id.muscle_view);
            UserProfile profile = data.profile;
            // If either value is null, the MuscleView is not touched at all, so a recycled row
            // keeps whatever an earlier item set on it.
            if (profile == null || data.weightTrainingInfos == null) {
                // do nothing
            } else {
                // Body weight and training level are read from the profile on each bind, so
                // profile changes appear at the next bind.
                view.setWeightTrainingInfoList(data.weightTrainingInfos, profile.getBodyWeight(), profile.getWeightTrainingLevel());
            }
        }
    }
}
