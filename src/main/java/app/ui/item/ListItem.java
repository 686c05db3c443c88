package app.ui.item;

import app.ui.layout.ItemClickListener;

public abstract class ListItem {

    public ItemClickListener listener;

    public ItemClickListener getListener() {
        return listener;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The row's width in grid spans (AlaAdapter's span lookup): 2 fills the row, and AvatarItem
     * and BarDataItem return 1 to sit two to a row.
     */
    public int getItemType() {
        return 2;
    }
}
