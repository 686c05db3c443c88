/*
 * Models a list row that shows a round avatar image with an optional caption, and binds it into
 * the profile photo layout. On each bind the binder first stores the bound image view back into
 * the item, then passes the item's URL to the image loader for that view. It overwrites the
 * changeAvatar text only when the label is non-empty. The static setter and getters are the paths
 * the binder uses to reach the item's fields.
 */
package app.ui.item;


import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleImageView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import app.ui.layout.ItemClickListener;
import app.util.ImageLoaderUtils;

public class AvatarItem2 extends ListItem {
    public CircleImageView avatarView;
    /**
     * Starts empty, so a row built without setUrlAndLabel keeps the caption text that the layout
     * already shows.
     */
    public String label = "";
    
    public String url;
    
    public AvatarItem2(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public void setUrlAndLabel(String url, String label) {
        this.url = url;
        this.label = label;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public CircleImageView getAvatarView() {
        return this.avatarView;
    }
    
    public static class AvatarBinder extends AlaItemBinder<AvatarItem2> {
        @Override
        public int getLayoutId() {
            return R.layout.item_profile_photo;
        }
        
        @Override
        public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, AvatarItem2 avatarItem2) {
            // Kept on the item so getAvatarView can return the bound view; it stays null until the
            // first bind.
            AvatarItem2.setAvatarView(avatarItem2,
                    baseViewHolder.getView(R.id.img_avatar));
            ImageLoaderUtils.loadImageOriginalSize(baseViewHolder.itemView.getContext(),
                    baseViewHolder.getView(R.id.img_avatar), AvatarItem2.getUrl(avatarItem2), false);
            if (!AvatarItem2.getLabel(avatarItem2).equals("")) {
                baseViewHolder.setText(R.id.changeAvatar, AvatarItem2.getLabel(avatarItem2));
            }
        }
    }
    
    public static CircleImageView setAvatarView(AvatarItem2 avatarItem2, CircleImageView circleImageView) {
        avatarItem2.avatarView = circleImageView;
        return circleImageView;
    }
    
    public static String getUrl(AvatarItem2 avatarItem2) {
        return avatarItem2.url;
    }
    
    public static String getLabel(AvatarItem2 avatarItem2) {
        return avatarItem2.label;
    }
}
