/*
 * Holds one activity file and its author's profile as a list row, and binds them into a row
 * showing the author, start time, calories, duration, average heart rate, an avatar, an exercise
 * photo and a mask overlay. The binder reads the item only through the static accessors at the end
 * of the class. The item's bound flag and the row view's tag together let convert skip a second
 * fill of the same item in the same view. Both are set only as the last steps of convert, so a
 * fill that stops partway is tried again on the next bind.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.text.TextUtils;
import android.widget.ImageView;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import app.config.ServerUrls;
import app.log.Logger;
import app.text.AppUtils;
import app.util.ImageLoaderUtils;
import app.util.TimeFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityItem extends ListItem {

    public AlaFile file;
    /**
     * Once true, convert returns early while the row's view still shows this item, so later changes
     * to file or profile are not drawn for this item.
     */
    public boolean bound = false;
    public UserProfile userProfile;


    public void setFile(AlaFile file) {
        this.file = file;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }


    public static class ActivityBinder extends AlaItemBinder<ActivityItem> {

        private String getMaskUrl() {
            return "http://app.vendor.example/RD_FW/FITNESS/configure/photo/exercise/mask_dark.png";
        }

        /**
         * Reformats a timestamp with milliseconds and a zone offset into year/month/day and time
         * of day in the default locale. If parsing fails for any reason, the input string is
         * returned as it is, so an odd value still shows instead of a blank.
         */
        private String formatDate(String input) {
            String output = input;
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault()).parse(input);
                output = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(date);
            } catch (Exception e) {
            }
            return output;
        }

        /**
         * A non-empty url containing "http" is returned unchanged. Otherwise a ball image address
         * is built on the web base url from rand. With rand null, rand is set from a random whole
         * number from 0 to 6, since Math.random() * 7 truncated to int stays in that range.
         */
        private String getPhotoUrl(String rand, String url) {
            if (!TextUtils.isEmpty(url) && url.contains("http")) {
                return url;
            }
            if (rand == null) {
                rand = AppUtils.appendIntAndString(new StringBuilder(), (int)(Math.random() * 7), "");
            }
            return AppUtils.appendTwoStrings(
                    new StringBuilder().append(ServerUrls.webBaseUrl)
                            .append("app/public_html/img/ball_"), rand, ".jpg");
        }

        /**
         * As in getPhotoUrl, a non-empty url containing "http" wins. Otherwise type picks a file
         * prefix and an image count, and a random index from 0 to count minus 1 is added. For
         * example, type "2" gives a cycle_ image with an index from 0 to 5. A type outside "1" to
         * "7" leaves max at 0 and yields an empty string, which convert treats as no image.
         */
        private String getExercisePhotoUrl(String type, String url) {
            if (!TextUtils.isEmpty(url) && url.contains("http")) {
                return url;
            }
            String key = "";
            int max = 0;
            switch (type) {
                case "1":
                    max = 5;
                    key = "run_";
                    break;
                case "2":
                    max = 6;
                    key = "cycle_";
                    break;
                case "3":
                    max = 3;
                    key = "weightTraining_";
                    break;
                case "4":
                    max = 3;
                    key = "swin_";
                    break;
                case "5":
                    max = 5;
                    key = "aerobic_";
                    break;
                case "6":
                    max = 4;
                    key = "rowing_";
                    break;
                case "7":
                    max = 7;
                    key = "ball_";
                    break;
            }
            if (max == 0) {
                return "";
            }

            return AppUtils.appendIntAndString(
                    new StringBuilder().append(ServerUrls.webBaseUrl)
                            .append("app/public_html/img/").append(key), (int) (Math.random() * max), ".jpg");
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_activity_info;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, ActivityItem data) {

            // Skips rows with no file or rows already filled once in this same view.
            if (getFile(data) == null || (isBound(data) && helper.itemView.getTag() == data)) {
                return;
            }

            FileInfo fileInfo = getFile(data).getFileInfo();
            ActivityInfoLayer infoLayer = getFile(data).getActivityInfoLayer();

            helper.setText(R.id.tv_name, fileInfo.getAuthorName());
            helper.setText(R.id.tv_date, formatDate(infoLayer.getStartTime()));

            helper.setText(R.id.tv_title_1, R.string.universal_activityData_totalCalorie);
            helper.setText(R.id.tv_value_1, AppUtils.newBuilderWith("").append((int) infoLayer.getCalories()).toString());

            helper.setText(R.id.tv_title_2, R.string.universal_activityData_totalTime);
            helper.setText(R.id.tv_value_2, TimeFormat.formatDuration(infoLayer.getTotalSecond()));

            helper.setText(R.id.tv_title_3, R.string.universal_activityData_limit_avgHr);
            helper.setText(R.id.tv_value_3, AppUtils.newBuilderWith("").append(infoLayer.getAvgHr()).toString());


            ImageView imgAvatar = helper.getView(R.id.img_avatar);
            ImageLoaderUtils.loadImage(helper.itemView.getContext(), imgAvatar, getUserProfile(data).getAvatarUrl(), true);

            ImageView imgExercise = helper.getView(R.id.img_exercise);
            String url = getExercisePhotoUrl(infoLayer.getType(), fileInfo.getPhoto());
            // Type "7" replaces the type-based pick with a ball image chosen by sub type. A
            // missing sub type stays null, so getPhotoUrl picks a random ball image.
            if ((infoLayer.getType()).equals("7")) {
                url = getPhotoUrl(infoLayer.getSubType(), fileInfo.getPhoto());
            }
            Logger.warn("exercise url = " + url);

            // Clearing the drawable when no address is found keeps a reused view from showing the
            // previous row's picture.
            if (!TextUtils.isEmpty(url)) {
                ImageLoaderUtils.loadImage(helper.itemView.getContext(), imgExercise, url, true);
            } else {
                imgExercise.setImageDrawable(null);
            }

            ImageView imgMask = helper.getView(R.id.img_mask);
            ImageLoaderUtils.loadImage(helper.itemView.getContext(), imgMask, getMaskUrl(), false);

            // Tagging the view and marking the item bound come last, so the early return above
            // only fires after every field has been set.
            helper.itemView.setTag(data);
            setBound(data, true);
        }
    }

    /**
     * Static accessors the binder uses to read and write the item's public fields.
     */
    public static AlaFile getFile(ActivityItem item) {
        return item.file;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setBound(ActivityItem item, boolean bound) {
        return item.bound = bound;
    }

    public static boolean isBound(ActivityItem item) {
        return item.bound;
    }

    public static UserProfile getUserProfile(ActivityItem item) {
        return item.userProfile;
    }
}
