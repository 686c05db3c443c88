/*
 * Tracks a progress value for a loading-bar row; the Binder hides the bar while the value is
 * negative and otherwise shows it at that value.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.view.View;
import android.widget.ProgressBar;

import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.annotation.NonNull;

public class LoadingBarItem extends ListItem {
    public ProgressBar progressBar;
    /**
     * Set to -1 by default, so a new item binds with its bar invisible until a value of 0 or more
     * is set.
     */
    public int progress = -1;


    public static ProgressBar getProgressBar(LoadingBarItem bean) {
        return bean.progressBar;
    }

    public static ProgressBar setProgressBar(LoadingBarItem bean, ProgressBar progressBar) {
        bean.progressBar = progressBar;
        return progressBar;
    }

    public static int getProgress(LoadingBarItem bean) {
        return bean.progress;
    }

    public void setProgress2(int progress) {
        this.progress = progress;
    }


    public static class Binder extends AlaItemBinder<LoadingBarItem> {
        @Override
        public void convert(@NonNull BaseViewHolder helper, LoadingBarItem dataBean) {
            // The bound view is stored on the item, so the item keeps a reference to whichever bar
            // it was bound to last.
            LoadingBarItem.setProgressBar(dataBean, helper.getView(R.id.progress));
            if (LoadingBarItem.getProgress(dataBean) < 0) {
                // INVISIBLE rather than GONE keeps the bar's space in the layout.
                LoadingBarItem.getProgressBar(dataBean).setVisibility(View.INVISIBLE);
                return;
            }
            LoadingBarItem.getProgressBar(dataBean).setVisibility(View.VISIBLE);
            LoadingBarItem.getProgressBar(dataBean).setProgress(LoadingBarItem.getProgress(dataBean));
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_loading_bar;
        }
    }
}
