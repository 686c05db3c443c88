/*
 * Holds the state of one scan row (a title, two on/off flags, four string resource ids and a
 * detail text) and binds it to the item_scan_wt layout through a QuickItemBinder. The owner fills
 * the item through the setters, and the binder's convert then paints both icon texts and colours
 * from the flags. A later partial refresh with payload 1 rewrites just the detail line. Taps on
 * the two icons go back to the owner through IcListener as 1 or 2.
 */
package com.caltedex.alaui.item;

import pack.ala.ala_connect.R;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.item.ListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ItemScanWT extends ListItem {
    public String title;
    /**
     * firstFlag drives ic_1 and also decides whether ic_2 is shown at all, while secondFlag only
     * picks the text and colour of ic_2.
     */
    public boolean firstFlag = false;
    public boolean secondFlag = false;
    /**
     * String resource ids. A value of 0 means convert keeps whatever text ic_1 or ic_2 already
     * shows, whether from the layout or from an earlier bind of a recycled view.
     */
    public int offText1 = 0;
    public int onText1 = 0;
    public int onText2 = 0;
    public int offText2 = 0;
    public String detailText = "";
    public IcListener listener;
    public ItemScanWT(String title) {
        this.title = title;
    }

    /**
     * Mind the argument order: off then on for ic_1, but on then off for ic_2, so swapping them
     * swaps which label shows for a flag.
     */
    public void setTextIds(int off1, int on1, int on2, int off2) {
        offText1 = off1;
        onText1 = on1;
        onText2 = on2;
        offText2 = off2;
    }

    public void setListener(IcListener lr) {
        listener = lr;
    }

    public void setDetailText(String str) {
        detailText = str;
    }

    public void setFlags(boolean flag1, boolean flag2) {
        firstFlag = flag1;
        secondFlag = flag2;
    }

    public void setTitle(String str) {
        title = str;
    }


    public static class Binder extends QuickItemBinder<ItemScanWT> {

        public Binder() {
            // Registers the child views whose taps reach onChildClick. Only ic_1 and ic_2 lead to
            // a listener call, as 1 and 2, and nothing happens when no listener is set.
            addChildClickViewIds(R.id.ic_1, R.id.ic_2, R.id.textView_b);
        }

        @Override
        public void onChildClick(@NotNull BaseViewHolder holder, @NotNull View view, ItemScanWT data, int position) {
            int viewID = view.getId();
            IcListener listener = data.listener;
            if (listener != null) {
                if (viewID == R.id.ic_1) {
                    listener.onClickIc(1);
                } else if (viewID == R.id.ic_2) {
                    listener.onClickIc(2);
                }
            }
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, ItemScanWT data) {
            holder.setText(R.id.tv_title, TextUtils.isEmpty(data.title) ? "" : data.title);
            if (data.secondFlag) {
                if (data.onText2 != 0) {
                    holder.setText(R.id.ic_2, data.onText2);
                }
                // Context.getColor exists from API 23 (M) on, so on older devices the colour from
                // the layout stays.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    holder.setTextColor(R.id.ic_2, getContext().getColor(R.color.green_yellow));
                }

            } else {
                if (data.offText2 != 0) {
                    holder.setText(R.id.ic_2, data.offText2);
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    holder.setTextColor(R.id.ic_2, getContext().getColor(R.color.mediumslateblue));
                }
            }
            if (data.firstFlag) {
                if (data.onText1 != 0) {
                    holder.setText(R.id.ic_1, data.onText1);
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.setTextColor(R.id.ic_1, getContext().getColor(R.color.springgreen));
                }
                // ic_2 is shown only when firstFlag is true, whatever secondFlag says: with
                // firstFlag false and secondFlag true, ic_2 gets onText2 but stays hidden.
                holder.setVisible(R.id.ic_2, true);
            } else {
                if (data.offText1 != 0) {
                    holder.setText(R.id.ic_1, data.offText1);
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.setTextColor(R.id.ic_1, getContext().getColor(R.color.red_dark));
                }
                holder.setVisible(R.id.ic_2, false);
            }
            holder.setText(R.id.textView_b, data.detailText);
        }

        @Override
        public void convert(@NotNull BaseViewHolder holder, ItemScanWT data, @NotNull List<?> payloads) {
            // payload 1 refreshes only the detail text
            for (Object payload : payloads) {
                // Values other than 1 do nothing. This overload stands in for the full convert on
                // that refresh, so the title, icons and colours keep their previous look.
                switch ((int)payload) {
                    case 1:
                        holder.setText(R.id.textView_b, data.detailText);
                        break;
                }
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_scan_wt;
        }

        @Override
        public void onClick(@NotNull BaseViewHolder holder, @NotNull View view, ItemScanWT data, int position) {
            super.onClick(holder, view, data, position);
        }
    }

    public interface IcListener {
        void onClickIc(int id);
    }

}
