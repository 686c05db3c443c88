/*
 * Receives a tap on a list row, with its view, item and position.
 */
package app.ui.layout;

import android.view.View;

import app.ui.item.ListItem;

public interface ItemClickListener {
    void onItemClick(View view, ListItem data, int position);
}
