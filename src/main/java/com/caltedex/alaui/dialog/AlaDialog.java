/*
 * Builds a dialog whose body is a list of item models. Chained add calls append title, message,
 * button, text-field, switch, spinner and picker items, and a multi-type RecyclerView adapter
 * binds each one to its own row layout in a two-column grid. The recycler is set up in onCreate,
 * which runs when the dialog is first shown. The add methods never notify the adapter, so the
 * first bind renders whatever was added before show, and later additions need a notification
 * through getAdapter. User actions flow back through the listeners stored on each item, and button
 * callbacks receive the dialog itself.
 */
package com.caltedex.alaui.dialog;

import pack.ala.ala_connect.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused"})
public class AlaDialog extends Dialog {

    // View-type ids returned by each item's getItemType. The adapter registers layouts for
    // TYPE_TITLE, TYPE_MESSAGE, TYPE_EDIT_TEXT, TYPE_BUTTON, TYPE_SWITCH, TYPE_SPINNER,
    // TYPE_NUMBER_PICKER and TYPE_TIME_PICKER, and convert binds that same set.
    public static final int         TYPE_TITLE			= 1;
    public static final int         TYPE_MESSAGE		= 2;
    public static final int         TYPE_EDIT_TEXT		= 3;
    public static final int         TYPE_BUTTON			= 4;
    public static final int         TYPE_SWITCH			= 8;
    public static final int         TYPE_SPINNER	    = 9;
    public static final int         TYPE_EXTRA_10		= 10;
    public static final int         TYPE_EXTRA_11		= 11;
    public static final int         TYPE_EXTRA_12		= 12;
    public static final int         TYPE_NUMBER_PICKER	= 13;
    public static final int         TYPE_TIME_PICKER	= 14;

    // Button looks, matched in convert to a background drawable and a text color. A value outside
    // these four matches no case, so nothing is set on that button.
    public static final int         BUTTON_STYLE_MAIN		= 100;
    public static final int         BUTTON_STYLE_SECOND		= 101;
    public static final int         BUTTON_STYLE_WARN		= 102;
    public static final int         BUTTON_STYLE_ITEM		= 103;

    // Used to inflate the content view and to build the grid layout manager.
    public Context					context;
    // Row models in display order. The constructor hands this same list object to the adapter, and
    // the span lookup reads rows back by position through the adapter's data.
    public List<BaseItem>          items;
    public RecyclerView            recyclerView;

    public AlaDialogAdapter		adapter;

    public AlaDialog(@NonNull Context context) {
        super(context, R.style.dialog_transparent);

        this.context = context;
        items = new ArrayList<>();
        // The adapter is created before any view exists, so add calls made before show fill the
        // list it was given; the views themselves are only built in onCreate.
        adapter = new AlaDialogAdapter(this, items);
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        // Two columns, so the span sizes 1 and 2 from the adapter's lookup mean half width and
        // full width.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    // Exposes the adapter, for example to announce items added after the list has been bound.
    public AlaDialogAdapter getAdapter() {
        return adapter;
    }

    // Adds a full-width button (span 2); style is expected to be one of the BUTTON_STYLE
    // constants.
    public AlaDialog addButton(int style, String text, DialogClickListener clickListener) {
        items.add(new ItemButton(style, false, text, clickListener));
        return this;
    }

    // Message row drawn in the default ala_text_content color.
    public AlaDialog addText(String text) {
        items.add(new BaseItem(text));
        return this;
    }

    // color is a color resource id, not a packed color value, because convert resolves it with
    // ContextCompat.getColor.
    public AlaDialog addText(String text, int color) {
        items.add(new BaseItem(text, color));
        return this;
    }

    // limitLength becomes an InputFilter.LengthFilter, and inputType is applied as given, so it
    // takes InputType flags.
    public AlaDialog addEditText(String text, int limitLength, int inputType, TextChangeListener changeListener) {
        items.add(new EditTextItem(text, limitLength, inputType, changeListener));
        return this;
    }

    // Numeric field that also accepts a decimal point.
    public AlaDialog addEditText(String text, int limitLength, TextChangeListener changeListener) {
        items.add(new EditTextItem(text, limitLength, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, changeListener));
        return this;
    }

    // Plain text field capped at 20 characters.
    public AlaDialog addEditText(String text, TextChangeListener changeListener) {
        items.add(new EditTextItem(text, 20, InputType.TYPE_CLASS_TEXT, changeListener));
        return this;
    }

    // Only the title and the listener are bound; the picker's range and value come from its
    // layout.
    public AlaDialog addNumberPicker(String text, NumberPicker.OnValueChangeListener numberListener) {
        items.add(new NumberPickerItem(text, numberListener));
        return this;
    }

    // As with the number picker, only the title and the time-change listener are bound.
    public AlaDialog addTimePicker(String text, TimePicker.OnTimeChangedListener timeListener) {
        items.add(new TimePickerItem(text, timeListener));
        return this;
    }

    // Same as the numeric addEditText but without the decimal flag, so it takes whole numbers
    // only.
    public AlaDialog addEditText2(String text, int limitLength, TextChangeListener changeListener) {
        items.add(new EditTextItem(text, limitLength, InputType.TYPE_CLASS_NUMBER, changeListener));
        return this;
    }

    // on is the switch's starting state; convert writes later toggles back into the item.
    public AlaDialog addSwitch(String text, boolean on, SwitchButton.OnCheckedChangeListener listener) {
        items.add(new SwitchItem(text, on, listener));
        return this;
    }

    // selection is the index into data that is selected when the row is bound.
    public AlaDialog addSpinner(String text, String[] data, int selection, AdapterView.OnItemSelectedListener listener) {
        items.add(new SpinnerItem(text, data, selection, listener));
        return this;
    }

    // Adds a half-width button (span 1). Two such calls in a row put both buttons on one grid
    // line; a lone one is followed by an empty column when the next item spans both.
    public AlaDialog addTextButton(int style, String text, DialogClickListener clickListener) {
        items.add(new ItemButton(style, true, text, clickListener));
        return this;
    }

    public AlaDialog addTitle(String text) {
        items.add(new TitleItem(text));
        return this;
    }

    // Returns the list itself, so changes made through it skip adapter notification just like the
    // add methods.
    public List<BaseItem> getItems() {
        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        @SuppressLint("InflateParams")
        View view = View.inflate(context, R.layout.dialog_ala, null);
        setContentView(view);
        initRecyclerView(view);
    }

    @Override
    public void show() {
        super.show();
    }

    // Title row, bound to tv_title in dialog_item_title.
    public static class TitleItem extends BaseItem {

        public TitleItem(String text) {
            super(text);
        }

        @Override
        public int getItemType() {
            return TYPE_TITLE;
        }
    }

    public static class ItemButton extends BaseItem {

        /**
         * One of the BUTTON_STYLE constants; it picks the background and text color in convert.
         */
        public int style;
        /**
         * True only for items made by addTextButton; read by the adapter's span lookup.
         */
        public boolean halfWidth;
        /**
         * May be null; the click handler checks for null before calling.
         */
        public DialogClickListener clickCallback;

        public ItemButton(int style, boolean halfWidth, String text, DialogClickListener callback) {
            super(text);
            this.style = style;
            this.halfWidth = halfWidth;
            this.clickCallback = callback;
        }

        public DialogClickListener getClickCallback() {
            return clickCallback;
        }

        @Override
        public int getItemType() {
            return TYPE_BUTTON;
        }
    }

    public static class EditTextItem extends BaseItem {

        /**
         * Character cap, applied through an InputFilter.LengthFilter when the row is bound.
         */
        public int maxLength;
        /**
         * InputType flags set on the EditText at bind time.
         */
        public int inputType;
        public TextChangeListener textChangeListener;

        public EditTextItem(String text, int length, int inputType, TextChangeListener textChangeListener) {
            super(text);
            this.maxLength = length;
            this.inputType = inputType;
            this.textChangeListener = textChangeListener;
        }

        @Override
        public int getItemType() {
            return TYPE_EDIT_TEXT;
        }
    }

    public static class SpinnerItem extends BaseItem {

        /**
         * Entries for the spinner; selection indexes into this array.
         */
        public String[] items;
        public int selection;
        public AdapterView.OnItemSelectedListener listener;

        public SpinnerItem(String text, String[] items, int selection, AdapterView.OnItemSelectedListener listener) {
            super(text);

            this.items = items;
            this.selection = selection;
            this.listener = listener;
        }

        @Override
        public int getItemType() {
            return TYPE_SPINNER;
        }
    }

    public static class SwitchItem extends BaseItem {

        /**
         * Starting state, which the switch listener in convert then updates, so a rebind restores
         * the last toggle.
         */
        public boolean checked;
        public SwitchButton.OnCheckedChangeListener listener;

        public SwitchItem(String text, boolean checked, SwitchButton.OnCheckedChangeListener listener) {
            super(text);

            this.checked = checked;
            this.listener = listener;
        }

        @Override
        public int getItemType() {
            return TYPE_SWITCH;
        }
    }

    public static class TimePickerItem extends BaseItem {

        public TimePicker.OnTimeChangedListener timeListener;

        public TimePickerItem(String text, TimePicker.OnTimeChangedListener timeListener) {
            super(text);

            this.timeListener = timeListener;
        }

        @Override
        public int getItemType() {
            return TYPE_TIME_PICKER;
        }
    }

    public static class NumberPickerItem extends BaseItem {

        public NumberPicker.OnValueChangeListener numberListener;

        public NumberPickerItem(String text, NumberPicker.OnValueChangeListener numberListener) {
            super(text);

            this.numberListener = numberListener;
        }

        @Override
        public int getItemType() {
            return TYPE_NUMBER_PICKER;
        }
    }

    public static class BaseItem implements MultiItemEntity {

        /**
         * A color resource id resolved at bind time. Subclasses inherit it, but only message rows
         * apply it.
         */
        public int textColor = R.color.ala_text_content;
        public String text;

        public BaseItem(String text) {
            this.text = text;
        }

        public BaseItem(String text, int color) {
            this.text = text;
            this.textColor = color;
        }

        public int getTextColor() {
            return textColor;
        }

        public String getText() {
            return text;
        }

        /**
         * Plain BaseItem instances are message rows; every subclass shown here overrides this
         * method.
         */
        @Override
        public int getItemType() {
            return TYPE_MESSAGE;
        }
    }

    // Binds each item to the layout registered for its type, and holds the dialog so button
    // callbacks can be handed it.
    public static class AlaDialogAdapter extends BaseMultiItemQuickAdapter<BaseItem, BaseViewHolder> {

        public AlaDialog dialog;

        public AlaDialogAdapter(AlaDialog dialog, List<BaseItem> items) {
            super(items);

            this.dialog = dialog;
            // The eight types registered here are exactly the ones convert binds.
            addItemType(TYPE_TITLE, R.layout.dialog_item_title);
            addItemType(TYPE_MESSAGE, R.layout.dialog_item_message);
            addItemType(TYPE_EDIT_TEXT, R.layout.dialog_item_edit_text);
            addItemType(TYPE_BUTTON, R.layout.dialog_item_button);
            addItemType(TYPE_SWITCH, R.layout.dialog_item_switch);
            addItemType(TYPE_SPINNER, R.layout.dialog_item_spinner);
            addItemType(TYPE_NUMBER_PICKER, R.layout.dialog_item_number_picker);
            addItemType(TYPE_TIME_PICKER, R.layout.dialog_item_timer_picker);

            // half-width buttons share a row, everything else spans both columns
            setGridSpanSizeLookup(new GridSpanSizeLookup() {
                @Override
                public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                    // Reads the row's model by adapter position. For example, rows of title, text
                    // button, text button, button give spans 2, 1, 1, 2, so the two text buttons
                    // share a line.
                    MultiItemEntity item = getData().get(position);

                    if (item instanceof ItemButton && ((ItemButton) item).halfWidth) {
                        return 1;
                    }

                    return 2;
                }
            });
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, BaseItem item) {
            // Any exception during binding is caught and its message logged, which leaves that row
            // as far as binding got instead of failing the whole list.
            try {
                Context context = baseViewHolder.itemView.getContext();

                switch (item.getItemType()) {
                    case TYPE_MESSAGE: {
                        baseViewHolder.setText(R.id.tv_message, item.getText());
                        // getTextColor holds a resource id, so it is resolved here against the
                        // row's context.
                        baseViewHolder.setTextColor(R.id.tv_message, ContextCompat.getColor(context, item.getTextColor()));
                    }
                    break;

                    case TYPE_TITLE: {
                        baseViewHolder.setText(R.id.tv_title, item.getText());
                    }
                    break;

                    case TYPE_BUTTON: {
                        // All four style branches wire the same click behaviour and differ only in
                        // background drawable and text color.
                        final ItemButton itemButton = ((ItemButton) item);
                        Button button = baseViewHolder.getView(R.id.button);

                        switch (itemButton.style) {
                            case BUTTON_STYLE_MAIN:
                                button.setBackgroundResource(R.drawable.ala_btn_main);
                                button.setTextColor(ContextCompat.getColor(context, R.color.ala_btn_main_text));
                                button.setText(itemButton.getText());
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // With a null callback, pressing the button does nothing.
                                        if (itemButton.getClickCallback() != null) {
                                            itemButton.getClickCallback().onDialogClick(dialog);
                                        }
                                    }
                                });
                                break;

                            case BUTTON_STYLE_SECOND:
                                button.setBackgroundResource(R.drawable.ala_btn_second);
                                button.setTextColor(ContextCompat.getColor(context, R.color.ala_btn_second_text));
                                button.setText(itemButton.getText());
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (itemButton.getClickCallback() != null) {
                                            itemButton.getClickCallback().onDialogClick(dialog);
                                        }
                                    }
                                });
                                break;

                            case BUTTON_STYLE_WARN:
                                button.setBackgroundResource(R.drawable.ala_btn_warn);
                                button.setTextColor(ContextCompat.getColor(context, R.color.ala_btn_warn_text));
                                button.setText(itemButton.getText());
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (itemButton.getClickCallback() != null) {
                                            itemButton.getClickCallback().onDialogClick(dialog);
                                        }
                                    }
                                });
                                break;

                            case BUTTON_STYLE_ITEM:
                                button.setBackgroundResource(R.drawable.ala_item_bg);
                                button.setTextColor(ContextCompat.getColor(context, R.color.ala_btn_main_text));
                                button.setText(itemButton.getText());
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (itemButton.getClickCallback() != null) {
                                            itemButton.getClickCallback().onDialogClick(dialog);
                                        }
                                    }
                                });
                                break;
                        }
                    }
                    break;

                    case TYPE_EDIT_TEXT: {
                        final EditTextItem editItem = ((EditTextItem) item);
                        EditText editText = baseViewHolder.getView(R.id.edit_text);

                        // A recycled row may still carry the watcher of the item it showed before.
                        // That watcher is kept as a view tag under the edit_text id and removed
                        // first; otherwise setText below would report this item's text to the
                        // previous item's listener, and watchers would pile up on the view.
                        Object oldWatcher = editText.getTag(R.id.edit_text);
                        if (oldWatcher instanceof TextWatcher) {
                            editText.removeTextChangedListener((TextWatcher) oldWatcher);
                        }
                        // The text is set while no watcher is attached, so the initial value is
                        // not reported to the listener.
                        editText.setText(editItem.text);
                        editText.setInputType(editItem.inputType);
                        editText.setSelection(editText.getText().length());
                        // Replaces any filters already on the view with this item's length cap.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editItem.maxLength)});
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                if (editItem.textChangeListener != null) {
                                    // onTextChanged receives the whole current text, so on every
                                    // edit the listener gets the full field content, not just the
                                    // change.
                                    editItem.textChangeListener.onTextChanger(charSequence.toString());
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        };
                        editText.addTextChangedListener(watcher);
                        // Stored so the next bind of this view can detach it.
                        editText.setTag(R.id.edit_text, watcher);
                    }
                    break;

                    case TYPE_SWITCH: {
                        final SwitchItem switchItem = ((SwitchItem) item);
                        SwitchButton sb = baseViewHolder.getView(R.id.sb);

                        baseViewHolder.setText(R.id.tv_title, switchItem.getText());
                        // checked is the initial state and is kept in step with later toggles,
                        // which also reach the given listener.
                        sb.setOnCheckedChangeListener(null);
                        // The old listener was cleared just before, so this setChecked cannot fire
                        // a recycled row's listener with this item's state.
                        sb.setChecked(switchItem.checked);
                        sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                                switchItem.checked = isChecked;
                                if (switchItem.listener != null) {
                                    switchItem.listener.onCheckedChanged(view, isChecked);
                                }
                            }
                        });
                    }
                    break;

                    case TYPE_SPINNER: {
                        final SpinnerItem spinnerItem = ((SpinnerItem) item);
                        Spinner spinner = baseViewHolder.getView(R.id.spinner);

                        baseViewHolder.setText(R.id.tv_title, spinnerItem.getText());
                        // A new ArrayAdapter is built on every bind from the item's entries.
                        spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item,
                                spinnerItem.items));
                        spinner.setSelection(spinnerItem.selection);
                        // Unlike the switch row, selection changes only reach the listener;
                        // spinnerItem.selection keeps the value it was bound with.
                        spinner.setOnItemSelectedListener(spinnerItem.listener);
                    }

                    break;

                    case TYPE_NUMBER_PICKER:
                        baseViewHolder.setText(R.id.tv_title, item.getText());
                        ((NumberPicker) baseViewHolder.getView(R.id.number_picker)).setOnValueChangedListener(((NumberPickerItem) item).numberListener);
                        break;

                    case TYPE_TIME_PICKER:
                        baseViewHolder.setText(R.id.tv_title, item.getText());
                        ((TimePicker) baseViewHolder.getView(R.id.time_picker)).setOnTimeChangedListener(((TimePickerItem) item).timeListener);
                        break;
                }

            } catch (Exception e) {
                Logger.info("AlaDialog error: " + e.getMessage());
            }
        }
    }

    // Called when the button is clicked, with the owning dialog, which the callback can use for
    // example to dismiss it or read its items.
    public interface DialogClickListener {
        void onDialogClick(AlaDialog dialog);
    }

    // Receives the field's full text after each change.
    public interface TextChangeListener {
        void onTextChanger(String s);
    }
}
