/*
 * Models a list row holding one image URL, bound into the photo layout. The binder stores the
 * bound image view on the item, then passes the URL to the image loader at original size unless
 * the URL is empty.
 */
package app.ui.item;

import android.widget.ImageView;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import app.util.ImageLoaderUtils;

public class PhotoItem extends ListItem {
    public ImageView imageView;
    public String url;
    
    public PhotoItem(String url) {
        this.url = url;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public ImageView getImageView() {
        return this.imageView;
    }
    
    public static class PhotoBinder extends AlaItemBinder<PhotoItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_photo;
        }
        
        @Override
        public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, PhotoItem photoItem) {
            PhotoItem.setImageView(photoItem, holder.getView(R.id.image));
            // An empty URL skips loading, which leaves the image view as the layout or an earlier
            // bind left it. A null URL throws a NullPointerException from this equals call, and
            // nothing here catches it.
            if (!PhotoItem.getUrl(photoItem).equals("")) {
                ImageLoaderUtils.loadImageOriginalSize(holder.itemView.getContext(), holder.getView(R.id.image), PhotoItem.getUrl(photoItem), false);
            }
        }
    }
    
    public static ImageView setImageView(PhotoItem item, ImageView iv) {
        item.imageView = iv;
        return iv;
    }
    
    public static String getUrl(PhotoItem ins) {
        return ins.url;
    }
}
