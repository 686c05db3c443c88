/*
 * Binds one recorded activity file to a list row showing its name, start time, calories, duration,
 * average heart rate and a background image. The item carries the file and a user profile. Its
 * nested binder reads the file's FileInfo and ActivityInfoLayer, formats the values, and picks an
 * image URL either from the photo link or by a per-type random draw. It then lays a mask image
 * over the row and, after a full bind, sets the item's bound flag through setBound.
 */
package app.ui.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pack.ala.ala_connect.R;
import app.config.ServerUrls;
import app.util.ImageLoaderUtils;
import app.util.TimeFormat;
import org.jetbrains.annotations.NotNull;

public class ActivityInfoItem extends ListItem {


    /**
     * Everything the binder shows comes from this file. While it is null, convert leaves the row's
     * views as they were and does not set bound.
     */
    public AlaFile alaFile;
    public UserProfile userProfile;

    /**
     * Set to true by convert once a non-null file has been written into the row.
     */
    public boolean bound = false;

    public static class ActivityInfoBinder extends AlaItemBinder<ActivityInfoItem> {

        private String getMaskUrl() {
            return "http://app.vendor.example/RD_FW/FITNESS/configure/photo/exercise/mask_dark.png";
        }

        /**
         * Parses a timestamp with milliseconds and a zone offset. It prints only HH:mm:ss when
         * that moment falls on today's local day, for example 14:05:09, and otherwise prints
         * yyyy/MM/dd HH:mm:ss. Any exception, including a null or unparsable input, returns the
         * input unchanged.
         */
        private String formatStartTime(String utcTime) {
            String startTime = utcTime;

            try {

                SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());


                Date date = timeSdf.parse(startTime);

                // show only Time HH:mm:ss if same day, or show  yyyy/MM/dd HH:mm:ss
                SimpleDateFormat ymdSdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

                SimpleDateFormat yearMonthDaySdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String startDay = yearMonthDaySdf.format(date);
                // Both days are rendered with the same pattern in the default time zone, so equal
                // strings mean the same calendar day.
                String today = yearMonthDaySdf.format(Calendar.getInstance().getTime());

                SimpleDateFormat outFormat = ymdSdf;

                if (startDay.equals(today)) {
                    outFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                }
                startTime = outFormat.format(date);


            } catch (Exception e) {
                startTime = utcTime;
            }
            return startTime;
        }

        /**
         * Ball activities choose their image by subType, so each subType maps to one fixed ball_
         * file. An empty but non-null subType is used as is and yields ball_.jpg.
         */
        private String buildBallImageUrl(String subType, String photo) {
            String url = "";
            // A photo link containing "http" is used as the image.
            if (!TextUtils.isEmpty(photo) && photo.contains("http")) {
                url = photo;
            } else {

                // get random imgNum
                String imgNum = subType;
                // A missing subType is null, and a random pick from 0 to 6 is used instead.
                if (imgNum == null) {
                    int num = (int) (Math.random() * 7);
                    imgNum = num + "";
                }

                url = ServerUrls.webBaseUrl + "app/public_html/img/ball_" + imgNum + ".jpg";
            }
            return url;
        }

        /**
         * For types 1 to 7, picks a random index below that type's image count. Type 2, for
         * example, has 6 images, so num lies in 0 to 5 and the URL ends in cycle_0.jpg through
         * cycle_5.jpg. The draw is made on every call, so a rebind can show a different picture.
         */
        private String buildActivityImageUrl(String activityType, String photo) {
            String type = "";
            int imgCount = 0;

            String url = "";
            if (!TextUtils.isEmpty(photo) && photo.contains("http")) {
                url = photo;
            } else {

                switch (activityType) {

                    case "1":
                        type = "run_";
                        imgCount = 5;
                        break;

                    case "2":
                        type = "cycle_";
                        imgCount = 6;
                        break;
                    case "3":
                        type = "weightTraining_";
                        imgCount = 3;
                        break;
                    case "4":
                        type = "swin_";
                        imgCount = 3;
                        break;
                    case "5":
                        type = "aerobic_";

                        imgCount = 5;
                        break;

                    case "6":
                        type = "rowing_";
                        imgCount = 4;
                        break;

                    case "7":
                        type = "ball_";
                        imgCount = 7;
                        break;
                }


                // unknown type has no default image
                if (imgCount == 0) {
                    return "";
                }

                int num = (int) (Math.random() * imgCount);
                url = ServerUrls.webBaseUrl + "app/public_html/img/" + type + num + ".jpg";
            }
            return url;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, ActivityInfoItem item) {
            if (getAlaFile(item) != null) {
                FileInfo fileInfo = getAlaFile(item).getFileInfo();
                ActivityInfoLayer activityInfoLayer = getAlaFile(item).getActivityInfoLayer();

                helper.setText(R.id.tv_name, fileInfo.getDispName());

                helper.setText(R.id.tv_date, formatStartTime(activityInfoLayer.getStartTime()));

                helper.setText(R.id.tv_title_1, R.string.universal_activityData_totalCalorie);
                // The cast truncates, so 245.9 calories shows as 245.
                helper.setText(R.id.tv_value_1, new StringBuilder("").append((int) activityInfoLayer.getCalories()).toString());


                helper.setText(R.id.tv_title_2, R.string.universal_activityData_totalTime);
                helper.setText(R.id.tv_value_2, TimeFormat.formatDuration(activityInfoLayer.getTotalSecond()));

                helper.setText(R.id.tv_title_3, R.string.universal_activityData_limit_avgHr);
                helper.setText(R.id.tv_value_3, new StringBuilder("").append(activityInfoLayer.getAvgHr()).toString());


                ImageView imgAvatar = helper.getView(R.id.img_avatar);
                // The avatar is hidden on every bind of this row.
                imgAvatar.setVisibility(View.GONE);

                ImageView imgBg = helper.getView(R.id.img_exercise);
                // Type 7 is resolved here first and then replaced by the subType-based ball image
                // just below.
                String imageUrl = buildActivityImageUrl(activityInfoLayer.getType(), fileInfo.getPhoto());
                if (activityInfoLayer.getType().equals("7")) {
                    imageUrl = buildBallImageUrl(activityInfoLayer.getSubType(), fileInfo.getPhoto());
                }
                // An empty URL clears the image, so a recycled row does not keep another
                // activity's picture.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoaderUtils.loadImage(helper.itemView.getContext(), imgBg, imageUrl, true);
                } else {
                    imgBg.setImageDrawable(null);
                }


                ImageView imgMask = helper.getView(R.id.img_mask);

                // The mask is loaded over every filled row with the loader's last flag false,
                // whereas the background load passes true.
                ImageLoaderUtils.loadImage(helper.itemView.getContext(), imgMask, getMaskUrl(), false);

                setBound(item, true);


            }


        }

        @Override
        public int getLayoutId() {
            return R.layout.item_activity_info;
        }
    }

    /**
     * Static accessor used by the binder. It reads the field directly, with no null check on item.
     */
    public static AlaFile getAlaFile(ActivityInfoItem item) {
        return item.alaFile;
    }

    public void setAlaFile(AlaFile alaFile) {
        this.alaFile = alaFile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setBound(ActivityInfoItem item, boolean bound) {
        item.bound = bound;
        return bound;
    }


}
