/*
 * Binds the third-party rows from parallel static lists in ThirdPartySettingActivity, all read at
 * the row's position. getCount uses List_Name, so List_Image and List_Setting need at least as
 * many entries. Each bound switch is recorded in ThirdPartyToggle at its position, which lets
 * updateToggle redraw a single switch after List_Setting changes without rebinding the list.
 */
package widget.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pack.ala.ala_connect.R;
import pack.ala.ala_connect.ThirdPartySettingActivity;
import pack.ala.togglebutton.ToggleButton;

/**
 * Rows of the third-party screen: icon, name and on/off switch, read from the static lists of
 * ThirdPartySettingActivity (List_Image, List_Name, List_Setting). Each row's switch is kept in
 * ThirdPartyToggle at the row's index, so updateToggle can redraw it after a switch request.
 */
public class ThirdPartyAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    public ThirdPartyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A List_Setting value of 1 means on and any other value off. Nothing happens when no switch
     * is recorded at position; ThirdPartyToggle must already hold at least position + 1 entries.
     */
    public static void updateToggle(int position) {
        ToggleButton toggle = ThirdPartySettingActivity.ThirdPartyToggle.get(position);
        if (toggle != null) {
            toggle.setToggleStatus(ThirdPartySettingActivity.List_Setting.get(position) == 1);
        }
    }

    @Override
    public int getCount() {
        return ThirdPartySettingActivity.List_Name.size();
    }

    @Override
    public Object getItem(int position) {
        return ThirdPartySettingActivity.List_Name.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so one ToggleButton can move from one position to another.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.list_third_party, parent, false);
        ((ImageView) row.findViewById(R.id.ThirdParty_Image)).setImageResource(ThirdPartySettingActivity.List_Image.get(position));
        ((TextView) row.findViewById(R.id.ThirdParty_Name)).setText(ThirdPartySettingActivity.List_Name.get(position));
        ToggleButton toggle = row.findViewById(R.id.ThirdParty_Toggle);
        toggle.setToggleStatus(ThirdPartySettingActivity.List_Setting.get(position) == 1);
        // A recycled switch is still recorded at its old position; clearing that slot stops
        // updateToggle for the old row from redrawing a switch that now shows another row. A
        // switch first bound at 0 and reused for 7 leaves slot 0 null and sits in slot 7.
        int stale = ThirdPartySettingActivity.ThirdPartyToggle.indexOf(toggle);
        if (stale >= 0) {
            ThirdPartySettingActivity.ThirdPartyToggle.set(stale, null);
        }
        // Pads with nulls so set(position) is in range: binding position 5 first into an empty
        // list adds six nulls, for indexes 0 to 5, and then fills index 5.
        while (ThirdPartySettingActivity.ThirdPartyToggle.size() <= position) {
            ThirdPartySettingActivity.ThirdPartyToggle.add(null);
        }
        ThirdPartySettingActivity.ThirdPartyToggle.set(position, toggle);
        return row;
    }
}
