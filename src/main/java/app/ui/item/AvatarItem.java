/*
 * Represents one avatar tile in a list and binds it to the account item layout. Callers fill the
 * source and label through the setters. AvatarBinder.convert stores the bound image view on the
 * item, then shows a bundled drawable for three reserved source keywords or otherwise loads the
 * source through ImageLoaderUtils, and writes the label text. The item reports type 1, so it takes
 * a half-width slot in the grid.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.view.View;

import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleImageView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import app.ui.layout.ItemClickListener;
import app.util.ImageLoaderUtils;

/**
 * user avatar item for list
 *
 */
public class AvatarItem extends ListItem {

    /**
     * Either one of the keywords ic_no_user, ic_add_user or ic_cloud_run, or any other string
     * passed to the image loader.
     */
    public String avatarSource;
    /**
     * Reassigned on every bind to the view now showing this item, so getAvatarView returns the
     * most recently bound view.
     */
    public CircleImageView avatarView;
    public String label;

    public AvatarItem(ItemClickListener listener) {
        this.setListener(listener);
    }

    public static class AvatarBinder extends AlaItemBinder<AvatarItem> {

        @Override
        public void convert(@NotNull BaseViewHolder helper, AvatarItem item) {

            item.writeAvatarView(helper.getView(R.id.img_avatar));
            // avatarSource must be non-null here, because equals is called on it; note that
            // ic_add_user shows the btn_add drawable rather than one of the same name.
            if (readAvatarSource(item).equals("ic_no_user"))
                item.readAvatarView().setImageResource(R.drawable.ic_no_user);
            else if (readAvatarSource(item).equals("ic_add_user"))
                item.readAvatarView().setImageResource(R.drawable.btn_add);
            else if (readAvatarSource(item).equals("ic_cloud_run"))
                item.readAvatarView().setImageResource(R.drawable.ic_cloud_run);
            else {
                // Any other source string is loaded at its original size into the same avatar
                // view.
                ImageLoaderUtils.loadImageOriginalSize(helper.itemView.getContext(),
                        helper.getView(R.id.img_avatar), readAvatarSource(item), false);
            }

            helper.setText(R.id.changeAvatar, readLabel(item));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_account;
        }
    }

    private CircleImageView readAvatarView() {
        return avatarView;
    }

    public CircleImageView getAvatarView() {return avatarView;};

    public interface AvatarClickListener {
        void onItemClick(View view, ListItem data, int position);
    }

    /**
     * Type 1 means half a row in the grid span lookup, so two avatars sit side by side.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    private CircleImageView writeAvatarView(CircleImageView avatarView) {
        this.avatarView = avatarView;
        return avatarView;
    }

    public void setAvatarSource(String avatarSource) {
        this.avatarSource = avatarSource;
    }

    public void setLabel(String label) { this.label = label; }

    private static String readLabel(AvatarItem item) { return item.label; }

    private static String readAvatarSource(AvatarItem item) { return item.avatarSource; }

    public String getAvatarSource() {return avatarSource; };
}
