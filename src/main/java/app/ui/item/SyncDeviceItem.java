/*
 * Holds one device's display state and renders it into a device row through the nested binder. The
 * state is a context used to resolve colors, a name, a battery level, a sync progress, a
 * connection state and an otaState. setData fills everything, including the context, and must run
 * before the first bind, because every color is resolved through that stored context; setStatus
 * later updates only the four numbers. The binder's full convert redraws the name, product
 * picture, battery icon, sync status and ring, connection dot and otaState marker. The payload
 * convert redraws only the parts named by the integer payloads 1 to 4. Sentinel values such as -1,
 * -100 and -999 select special states, described at each branch.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleView;
import com.caltedex.alaui.widget.ToggleView;
import com.caltedex.alaui.widget.ring_progress.RingProgress;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import pack.ala.ala_connect.R;
import app.log.Logger;
import app.ui.widget.ring.RingSegment;
import app.util.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用戶端功能 - 同步裝置
 */

public class SyncDeviceItem extends ListItem {
    /**
     * Every ContextCompat.getColor call in the binder resolves its color through this context, so
     * it must be set before the row is bound.
     */
    public Context context;
    public String name;
    /**
     * Values 0 and up pick one of five battery icons. -1 makes the icon transparent, and values
     * below -1 matter only together with connectState -999.
     */
    public int battery;
    /**
     * 0 means waiting, 100 done and -100 not synced. -999 shows the name in the full bind, -1
     * leaves the sync views unchanged, and any other value is shown as a percentage.
     */
    public int syncProgress;
    /**
     * 0 and 1 pick the connection dot color. -999 hides the dot, and in the full bind it can also
     * hide the battery icon or switch the otaState marker.
     */
    public int connectState;
    public int otaState;

    /* - setter - */

    public void setData(Context mContext, String mName, int mBattery, int mSyncProgress, int mConnectState, int mOtaState) {
        this.context = mContext;
        this.name = mName;
        this.battery = mBattery;
        this.syncProgress = mSyncProgress;
        this.connectState = mConnectState;
        this.otaState = mOtaState;
    }

    /**
     * Keeps the name and context. The caller can then request a payload bind that redraws only the
     * changed parts.
     */
    public void setStatus(int mBattery, int mSyncProgress, int mConnectState, int mOtaState) {
        this.battery = mBattery;
        this.syncProgress = mSyncProgress;
        this.connectState = mConnectState;
        this.otaState = mOtaState;
    }

    /**
     * The same value, 2, for every instance.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /* - getter - */

    public static Context getContext2(SyncDeviceItem e){
        return e.context;
    }

    public static String getName(SyncDeviceItem e){
        return e.name;
    }

    public static int getBattery(SyncDeviceItem e){
        return e.battery;
    }

    public static int getSyncProgress(SyncDeviceItem e){
        return e.syncProgress;
    }

    public static int getConnectState(SyncDeviceItem e){
        return e.connectState;
    }

    public static int getOtaState(SyncDeviceItem e){
        return e.otaState;
    }

    /**
     * Provides the device row layout and two binds: a full redraw and a partial redraw driven by
     * payloads.
     */
    public static class SyncDeviceBinder extends AlaItemBinder<SyncDeviceItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_connect_sync_device_h;
        }

        //當lauout全部刷新
        @Override
        public void convert(@NotNull BaseViewHolder holder, SyncDeviceItem item) {
            // Any exception while binding, including from a context that was never set, is logged
            // and the rest of the row stays unbound.
            try {
                TextView syncUI_name = holder.getView(R.id.syncUI_name);
                syncUI_name.setText(getName(item));

                ImageView syncUI_pic = holder.getView(R.id.syncUI_pic);
                // Base for the product images.
                String url = "https://app.device-vendor.example/";
                // Tested as substrings of the name, and the first match wins. OP001 reuses the
                // ob001 image, and WP001 and the last check reuse wb001. With no match, the raw
                // name stays and the image view is cleared.
                if (getName(item).contains("WB002")) {
                    syncUI_name.setText("Star TWO");
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), syncUI_pic,  url + "app/public_html/products/img/wb002.png", true);
                } else if (getName(item).contains("OB001")) {
                    syncUI_name.setText("Obeat ONE");
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), syncUI_pic, url + "app/public_html/products/img/ob001.png", true);
                } else if (getName(item).contains("OB003")) {
                    syncUI_name.setText("Obeat 3 NFC");
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), syncUI_pic, url + "app/public_html/products/img/ob003.png", true);
                } else if (getName(item).contains("OP001")) {
                    syncUI_name.setText("Obeat ONE Plus");
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), syncUI_pic, url + "app/public_html/products/img/ob001.png", true);
                } else if (getName(item).contains("WB001")) {
                    syncUI_name.setText("Star ONE");
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), syncUI_pic, url + "app/public_html/products/img/wb001.png", true);
                } else if (getName(item).contains("WP001")) {
                    syncUI_name.setText("Star ONE Plus");
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), syncUI_pic, url + "app/public_html/products/img/wb001.png", true);
                } else if (getName(item).contains("Star ONE")) {
                    syncUI_name.setText("Star ONE");
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), syncUI_pic, url + "app/public_html/products/img/wb001.png", true);
                } else {
                    // Clearing the picture matters because row views are reused; otherwise a
                    // picture from an earlier bind would stay.
                    syncUI_pic.setImageDrawable(null);
                }

                ToggleView syncUI_battery = holder.getView(R.id.syncUI_battery);
                // Reset to visible because an earlier bind with connectState -999 may have hidden
                // the reused view.
                syncUI_battery.setVisibility(View.VISIBLE);
                // Thresholds are tested from the top down. Example: 65 fails the 80 test and
                // passes the 60 test, so it shows the three-bar icon in the content color. Levels
                // 20 to 39 and 0 to 19 use warning zone colors.
                if (getBattery(item) >= 80) {
                    syncUI_battery.setText(R.string.ic_p1_057_battery_full);
                    syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                } else if (getBattery(item) >= 60) {
                    syncUI_battery.setText(R.string.ic_p1_056_battery_3);
                    syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                } else if (getBattery(item) >= 40) {
                    syncUI_battery.setText(R.string.ic_p1_055_battery_2);
                    syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                } else if (getBattery(item) >= 20) {
                    syncUI_battery.setText(R.string.ic_p1_054_battery_1);
                    syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_hr_zone_4));
                } else if (getBattery(item) >= 0) {
                    syncUI_battery.setText(R.string.ic_p1_053_battery_0);
                    syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_hr_zone_5));
                } else if (getBattery(item) == -1) {
                    syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.transparent));
                } else if (getConnectState(item) == -999) {
                    syncUI_battery.setVisibility(View.GONE);
                }

                TextView syncText = holder.getView(R.id.syncUI_staticText);
                TextView syncUI_static = holder.getView(R.id.syncUI_static);
                ToggleView syncUI_action = holder.getView(R.id.syncUI_action);
                RingProgress syncUI_ring = holder.getView(R.id.syncUI_ring);
                // The ring is configured the same way on every bind.
                syncUI_ring.setRingWidthScale(0.95f);
                syncUI_ring.setSweepAngle(360);
                // Context.getColor(int) exists only from API 23, so older devices skip the target
                // ring.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                     syncUI_ring.setTargetRing(true, getContext().getColor(R.color.ala_target_color));
                }

                // A single ring segment, starting at progress 0 and using the title color for both
                // of its colors.
                RingSegment rs = new RingSegment(0,"","",ContextCompat.getColor(getContext2(item),R.color.ala_text_title),ContextCompat.getColor(getContext2(item),R.color.ala_text_title));
                ArrayList<RingSegment> rsList = new ArrayList<>();
                rsList.add(rs);

                // Waiting state: the percent text is made transparent and the ring is hidden
                // without setting segments.
                if(getSyncProgress(item) == 0) {
                    syncUI_static.setText(R.string.universal_status_waiting);
                    syncUI_static.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content_3));
                    syncText.setText("0%");
                    syncText.setTextColor(ContextCompat.getColor(getContext2(item),R.color.transparent));
                    syncUI_ring.setVisibility(View.INVISIBLE);
                }else if(getSyncProgress(item) == 100) {
                    syncUI_static.setText(R.string.universal_btDevice_syncCompleted);
                    syncUI_static.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                    syncText.setText("100%");
                    syncText.setTextColor(ContextCompat.getColor(getContext2(item),R.color.transparent));
                    rs.setProgress(100);
                    syncUI_ring.setSegments(rsList,100);
                    syncUI_ring.setVisibility(View.INVISIBLE);
                }else if(getSyncProgress(item) == -100) {
                            syncUI_static.setText(R.string.universal_btDevice_notSync);
                            syncUI_static.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                            syncText.setText("0%");
                            syncText.setTextColor(ContextCompat.getColor(getContext2(item),R.color.transparent));
                            syncUI_ring.setVisibility(View.INVISIBLE);

                }else if(getSyncProgress(item) == -999){
                    syncUI_static.setText(getName(item));
                }else if(getSyncProgress(item) != -1) {
                    syncUI_static.setText(R.string.universal_status_syncing);
                    syncUI_static.setTextColor(ContextCompat.getColor(getContext2(item),R.color.ala_icon_hit));
                    syncText.setText((getSyncProgress(item)* 100)/100 + "%");
                    syncText.setTextColor(ContextCompat.getColor(getContext2(item),R.color.colorAccent));
                    rs.setProgress((getSyncProgress(item)* 100)/100);
                    syncUI_ring.setSegments(rsList, 0);
                    syncUI_ring.setVisibility(View.VISIBLE);
                }

                // 0 and 1 pick the dot color and show it. -999 removes the dot until 0 or 1
                // brings it back.
                CircleView syncUI_connect = holder.getView(R.id.syncUI_connect);
                // Values other than 0, 1 and -999 leave the dot as the reused view already had it.
                if (getConnectState(item) == 0) {
                    syncUI_connect.setColorId(R.color.ala_text_content_3);
                    syncUI_connect.setVisibility(View.VISIBLE);
                } else if (getConnectState(item) == 1) {
                    syncUI_connect.setColorId(R.color.ala_quadrant_4);
                    syncUI_connect.setVisibility(View.VISIBLE);
                } else if (getConnectState(item) == -999) {
                    syncUI_connect.setVisibility(View.GONE);
                }

                ToggleView syncUI_ota = holder.getView(R.id.syncUI_ota);
                // Example: otaState 2 with connectState -999 fails the first two tests and shows
                // the delete icon text in the zone 5 color. With another connectState, the marker
                // is left unchanged.
                if (getOtaState(item) == 0) {
                    syncUI_ota.setTextColor(ContextCompat.getColor(getContext2(item), R.color.transparent));
                } else if (getOtaState(item) == 1) {
                    syncUI_ota.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_hr_zone_3));
                } else if (getConnectState(item) == -999) {
                    syncUI_ota.setText(this.getContext().getString(R.string.ic_p1_009_delete));
                    syncUI_ota.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_hr_zone_5));
                }
            }catch(Exception ex){
                // Logged as a warning; the row keeps whatever was set before the failure.
                Logger.warn("ItemConnectSyncDevice convert: " + ex.getMessage());
            }
        }

        //當前 Layout 僅某屬性刷新
        @Override
        public void convert(@NotNull BaseViewHolder holder, SyncDeviceItem item, @NotNull List<?> payloads) {
            // Every payload must be an Integer, or the loop throws ClassCastException. The values
            // are handled in list order: a repeated value redraws its part again, and values
            // outside 1 to 4 are ignored.
            for(int i:(List<Integer>)payloads){
                // Uses the same thresholds as the full bind, but it neither resets visibility nor
                // hides the icon for -999.
                if(i == 1){ //battery
                    ToggleView syncUI_battery = holder.getView(R.id.syncUI_battery);
                    if (getBattery(item) >= 80) {
                        syncUI_battery.setText(R.string.ic_p1_057_battery_full);
                        syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                    } else if (getBattery(item) >= 60) {
                        syncUI_battery.setText(R.string.ic_p1_056_battery_3);
                        syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                    } else if (getBattery(item) >= 40) {
                        syncUI_battery.setText(R.string.ic_p1_055_battery_2);
                        syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                    } else if (getBattery(item) >= 20) {
                        syncUI_battery.setText(R.string.ic_p1_054_battery_1);
                        syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_hr_zone_4));
                    } else if (getBattery(item) >= 0) {
                        syncUI_battery.setText(R.string.ic_p1_053_battery_0);
                        syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_hr_zone_5));
                    } else if (getBattery(item) == -1) {
                        syncUI_battery.setTextColor(ContextCompat.getColor(getContext2(item), R.color.transparent));
                    }
                }else if(i ==2) { //sync progress
                    TextView syncText = holder.getView(R.id.syncUI_staticText);
                    TextView syncUI_static = holder.getView(R.id.syncUI_static);
                    ToggleView syncUI_action = holder.getView(R.id.syncUI_action);
                    RingProgress syncUI_ring = holder.getView(R.id.syncUI_ring);
                    syncUI_ring.setRingWidthScale(0.95f);
                    syncUI_ring.setSweepAngle(360);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                       syncUI_ring.setTargetRing(true, getContext().getColor(R.color.ala_target_color));
                    }
                    RingSegment rs = new RingSegment(0, "", "", ContextCompat.getColor(getContext2(item), R.color.ala_text_title), ContextCompat.getColor(getContext2(item), R.color.ala_text_title));
                    ArrayList<RingSegment> rsList = new ArrayList<>();
                    rsList.add(rs);
                    // 0, 100 and -100 set their text and segment progress, then fall through to
                    // the common finish below the chain.
                    if (getSyncProgress(item) == 0) {
                        syncUI_static.setText(R.string.universal_status_waiting);
                        syncUI_static.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content_3));
                        syncText.setText("0%");
                        syncText.setTextColor(ContextCompat.getColor(getContext2(item),R.color.transparent));
                        rs.setProgress(0);
                    } else if (getSyncProgress(item) == 100) {
                        syncUI_static.setText(R.string.universal_btDevice_syncCompleted);
                        syncUI_static.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                        syncText.setText("100%");
                        syncText.setTextColor(ContextCompat.getColor(getContext2(item),R.color.transparent));
                        rs.setProgress(100);
                    } else if (getSyncProgress(item) == -100) {
                        syncUI_static.setText(R.string.universal_btDevice_notSync);
                        syncUI_static.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_text_content));
                        syncText.setText("0%");
                        syncText.setTextColor(ContextCompat.getColor(getContext2(item),R.color.transparent));
                        rs.setProgress(0);

                    } else if (getSyncProgress(item) != -1) {
                        syncUI_static.setText(R.string.universal_status_syncing);
                        syncUI_static.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_icon_hit));
                        syncText.setText((getSyncProgress(item) * 100) / 100 + "%");
                        syncText.setTextColor(ContextCompat.getColor(getContext2(item),R.color.colorAccent));
                        rs.setProgress((getSyncProgress(item) * 100) / 100);
                        syncUI_ring.setSegments(rsList, 0);
                        syncUI_ring.setVisibility(View.VISIBLE);
                        continue;
                    } else {
                        continue;
                    }
                    // Reached only for 0, 100 and -100. Unlike the full bind, the waiting and
                    // not-synced states also set segments here before the ring is hidden.
                    syncUI_ring.setSegments(rsList,100);
                    syncUI_ring.setVisibility(View.INVISIBLE);
                }else if(i ==3) { //connect state
                    CircleView syncUI_connect = holder.getView(R.id.syncUI_connect);
                    if (getConnectState(item) == 0) {
                        syncUI_connect.setColorId(R.color.ala_text_content_3);
                        syncUI_connect.setVisibility(View.VISIBLE);
                    } else if (getConnectState(item) == 1) {
                        syncUI_connect.setColorId(R.color.ala_quadrant_4);
                        syncUI_connect.setVisibility(View.VISIBLE);
                    }
                }else if(i ==4) { //ota state
                    ToggleView syncUI_ota = holder.getView(R.id.syncUI_ota);
                    if (getOtaState(item) == 0) {
                        syncUI_ota.setTextColor(ContextCompat.getColor(getContext2(item), R.color.transparent));
                    } else if (getOtaState(item) == 1) {
                        syncUI_ota.setTextColor(ContextCompat.getColor(getContext2(item), R.color.ala_hr_zone_3));
                    }
                }

            }
        }
    }



}
