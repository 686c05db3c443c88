/*
 * Binder base for list rows: after the adapter library's default click handling, each row click is
 * also passed to the item's own listener, if the item has one.
 */
package com.caltedex.alaui.item;

import android.view.View;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.item.ListItem;

import androidx.annotation.NonNull;

public abstract class AlaItemBinder <T extends ListItem> extends QuickItemBinder<T> {

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, T data, int position) {
        super.onClick(holder, view, data, position);
        if(data.getListener()!=null) {
            data.getListener().onItemClick(view, data, position);
        }
    }
}
