package pack.ala.ala_connect;

import android.view.View;

import java.util.ArrayList;

import pack.ala.widget.TextBlackNumberPicker;

/**
 * Base of the screens that edit values in inline picker panels (device settings, watch face,
 * profile): only one panel is open at a time, and a panel shows only the pickers set up for it.
 */
public abstract class NumberPickerActivity extends LibraryActivity {

    /**
     * Closes every panel in layoutIds except keepId, which is left as it is (0 closes them all).
     */
    public void resetInputLayout(int[] layoutIds, int keepId) {
        for (int id : layoutIds) {
            View layout = findViewById(id);
            if (layout != null && id != keepId) {
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides every picker of pickerIds inside parent, so only those set up next are shown.
     */
    public void resetNumberPicker(int[] pickerIds, View parent) {
        for (int id : pickerIds) {
            View picker = parent.findViewById(id);
            if (picker != null) {
                picker.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows picker with items as its values (value i is items.get(i)), selected chosen.
     */
    public TextBlackNumberPicker setNumberPicker(TextBlackNumberPicker picker, ArrayList<String> items, int selected, boolean wrap) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setValue(selected);
        picker.setWrapSelectorWheel(wrap);
        picker.setVisibility(View.VISIBLE);
        return picker;
    }
}
