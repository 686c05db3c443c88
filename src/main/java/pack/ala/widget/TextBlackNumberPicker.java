/*
 * Turns a NumberPicker's value text black by catching each child as it is added to the picker.
 */
package pack.ala.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * NumberPicker whose value text is black, for the light picker panels of the settings screens.
 */
public class TextBlackNumberPicker extends NumberPicker {

    public TextBlackNumberPicker(Context context) {
        super(context);
    }

    public TextBlackNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The child is attached first; only an EditText, such as the picker's input field, is
        // recoloured, and other children keep their look.
        super.addView(child, index, params);
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(Color.BLACK);
        }
    }
}
