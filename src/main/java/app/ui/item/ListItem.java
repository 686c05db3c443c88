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
     * This is the default view type. AvatarItem returns 1 so the two row kinds get separate
     * layouts.
     */
    public int getItemType() {
        return 2;
    }
}
