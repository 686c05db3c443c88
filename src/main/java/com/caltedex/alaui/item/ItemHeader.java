/*
 * Header row with a title and up to four icon slots. Each slot holds an int value and a hit flag.
 * convert hides a slot whose value is 0 and otherwise shows it, colored with either the hit color
 * or the normal text color. The Binder registers the four slot views as child-click targets, and
 * onChildClick turns a tap into a slot number from 1 to 4 passed to the item's IcListener.
 */
package com.caltedex.alaui.item;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pack.ala.ala_connect.R;
import app.ui.item.ListItem;

import androidx.annotation.NonNull;

public class ItemHeader extends ListItem {

    private String title;
    /**
     * A value of 0 hides the slot. Any other value goes to the holder's int setText overload,
     * which in this adapter library treats it as a string resource id.
     */
    private int ic1Value = 0;
    private int ic2Value = 0;
    private int ic3Value = 0;
    private int ic4Value = 0;
    /**
     * Chooses the slot's text color. Only the two-argument setters change it, so the one-argument
     * setters keep the last hit state.
     */
    private boolean ic1Hit = false;
    private boolean ic2Hit = false;
    private boolean ic3Hit = false;
    private boolean ic4Hit = false;
    private IcListener icListener;

    public ItemHeader(String title) {
        this.title = title;
    }

    public void setIc1Value(int value){
        this.ic1Value = value;
    }

    public void setIc1Value(int value,boolean isHit){
        this.ic1Value = value;
        this.ic1Hit = isHit;
    }
    public void setListener(IcListener listener){
        this.icListener = listener;
    }
    public void setTitle(String title){ this.title = title;}
    public void setIc2Value(int value){
        this.ic2Value = value;
    }
    public void setIc2Value(int value,boolean isHit){
        this.ic2Value = value;
        this.ic2Hit = isHit;
    }
    public void setIc3Value(int value){
        this.ic3Value = value;
    }
    public void setIc3Value(int value,boolean isHit){
        this.ic3Value = value;
        this.ic3Hit = isHit;
    }
    public void setIc4Value(int value){
        this.ic4Value = value;
    }
    public void setIc4Value(int value,boolean isHit){
        this.ic4Value = value;
        this.ic4Hit = isHit;
    }

    /**
     * Sets only slot 1; the other slots stay 0, and so hidden, until their setters are called.
     */
    public ItemHeader(String title, int ic1Value, IcListener listener) {
        this.title = title;
        this.ic1Value = ic1Value;
        this.icListener = listener;
    }

    /**
     * Receives the tapped slot as 1 to 4, matching ic_1 to ic_4.
     */
    public interface IcListener {
        void onClickIc(int icIndex);
    }

    public static class Binder extends QuickItemBinder<ItemHeader> {

        /**
         * Registering these ids is what makes taps on the four slot views reach onChildClick.
         */
        public Binder() {
            addChildClickViewIds(R.id.ic_1, R.id.ic_2, R.id.ic_3, R.id.ic_4);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_header;
        }

        @Override
        public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, ItemHeader data, int position) {
            super.onClick(holder, view, data, position);

        }

        @Override
        public void onChildClick(@NonNull BaseViewHolder holder, @NonNull View view, ItemHeader data, int position) {

            int index = 0;
            int id = view.getId();
            IcListener listener = data.icListener;
            // With no listener, taps are ignored. An id outside the four slots also returns
            // without a callback, so index 0 is never passed on.
            if (listener == null) return;
            if (id == R.id.ic_1) {
                index = 1;
            } else if (id == R.id.ic_2) {
                index = 2;
            } else if (id == R.id.ic_3) {
                index = 3;
            } else if (id == R.id.ic_4) {
                index = 4;
            } else {
                return;
            }
            listener.onClickIc(index);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, ItemHeader data) {

            // The title is always written, as an empty string when null or empty, so a recycled
            // view never keeps the previous item's title.
            if(TextUtils.isEmpty(data.title)){
                holder.setText(R.id.tv_title, "");
            }else{

                holder.setText(R.id.tv_title, data.title);

            }
            if (data.ic1Value != 0) {
                holder.setText(R.id.ic_1, data.ic1Value);
                holder.setVisible(R.id.ic_1, true);
                // Context.getColor needs API 23, so on older versions the text color is left as it
                // was, whatever the hit flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(data.ic1Hit){
                        holder.setTextColor(R.id.ic_1, getContext().getColor(R.color.ala_icon_hit));
                    }else{
                        holder.setTextColor(R.id.ic_1, getContext().getColor(R.color.ala_text_content));
                    }

                }
            } else {
                // A hidden slot gets no text or color update.
                holder.setVisible(R.id.ic_1, false);
            }

            // Slots 2 to 4 repeat slot 1's logic with their own value and hit fields.
            if (data.ic2Value != 0) {
                holder.setText(R.id.ic_2, data.ic2Value);
                holder.setVisible(R.id.ic_2, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(data.ic2Hit){
                        holder.setTextColor(R.id.ic_2, getContext().getColor(R.color.ala_icon_hit));
                    }else{
                        holder.setTextColor(R.id.ic_2, getContext().getColor(R.color.ala_text_content));
                    }

                }
            } else {
                holder.setVisible(R.id.ic_2, false);
            }

            if (data.ic3Value != 0) {
                holder.setText(R.id.ic_3, data.ic3Value);
                holder.setVisible(R.id.ic_3, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(data.ic3Hit){
                        holder.setTextColor(R.id.ic_3, getContext().getColor(R.color.ala_icon_hit));
                    }else{
                        holder.setTextColor(R.id.ic_3, getContext().getColor(R.color.ala_text_content));
                    }

                }
            } else {
                holder.setVisible(R.id.ic_3, false);
            }
            if (data.ic4Value != 0) {
                holder.setText(R.id.ic_4, data.ic4Value);
                holder.setVisible(R.id.ic_4, true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(data.ic4Hit){
                        holder.setTextColor(R.id.ic_4, getContext().getColor(R.color.ala_icon_hit));
                    }else{
                        holder.setTextColor(R.id.ic_4, getContext().getColor(R.color.ala_text_content));
                    }

                }
            } else {
                holder.setVisible(R.id.ic_4, false);
            }
        }
    }
}
