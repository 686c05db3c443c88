/*
 * Models an OTA screen row showing a looping Lottie animation with up to two icon overlays.
 * Binding loads the animation from the pair_and_ota asset and starts it looping. It sets the main
 * and sub icons only when their resource ids are non-zero, and stores each bound view on the item
 * so it can be reached after binding.
 */
package app.ui.item;

import com.airbnb.lottie.LottieAnimationView;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.ToggleView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import pack.ala.ala_connect.R;

public class OtaIconItem extends ListItem {
    public LottieAnimationView animationView;
    /**
     * A value of 0 means no icon: the binder then neither sets the icon nor stores the view, so
     * iconView stays null.
     */
    public int iconRes = 0;
    public ToggleView iconView;
    /**
     * Follows the same zero rule as iconRes, applied to the sub icon view.
     */
    public int subIconRes = 0;
    public ToggleView subIconView;
    
    public OtaIconItem(int otaDrawableResId) {
        this.iconRes = otaDrawableResId;
    }
    
    public OtaIconItem(int otaDrawableResId, int otaSubDrawableResId) {
        this.iconRes = otaDrawableResId;
        this.subIconRes = otaSubDrawableResId;
    }
    
    public static class OtaIconBinder extends AlaItemBinder<OtaIconItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_ota_icon;
        }
        
        @Override
        public void convert(@NotNull BaseViewHolder holder, OtaIconItem otaIconItem) {
            otaIconItem.animationView = holder.getView(R.id.ota_Animation);
            otaIconItem.animationView.setAnimation("lottiefiles/pair_and_ota.json");
            otaIconItem.animationView.loop(true);
            otaIconItem.animationView.playAnimation();
            if (otaIconItem.iconRes != 0) {
                otaIconItem.iconView = holder.getView(R.id.ota_Icon);
                otaIconItem.iconView.setIcon(otaIconItem.iconRes);
            }
            
            if (otaIconItem.subIconRes != 0) {
                otaIconItem.subIconView = holder.getView(R.id.ota_Icon_sub);
                otaIconItem.subIconView.setIcon(otaIconItem.subIconRes);
            }
        }
    }
}
