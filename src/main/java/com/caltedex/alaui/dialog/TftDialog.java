/*
 * Builds a dialog whose body is a two-column RecyclerView grid of mixed rows: titles, messages,
 * text fields, switches, buttons, spinners and pickers. The chained add methods append item
 * objects to the shared items list, which the adapter was given in the constructor, so each row's
 * order in the list is its order on screen. The content view and RecyclerView exist only after
 * onCreate runs on the first show, and only then is the adapter attached. The adapter chooses a
 * layout for each item from its getItemType value and wires each row's widgets to the callbacks
 * stored on that item. Half-width buttons take one of the two grid spans, and every other row
 * takes both.
 */
package com.caltedex.alaui.dialog;

import pack.ala.ala_connect.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;
import app.text.AppUtils;

/**
 * Ala listDialog
 */

public class TftDialog extends Dialog {

    /**
     * Called with the owning dialog when a button row or the underlined text of a button-title row
     * is tapped; the adapter checks for null first, so items may carry no callback.
     */
    public interface ClickCallback {
        void onClick2(TftDialog dialog);
    }

    /**
     * Receives the whole current text after each change in an edit row; edit-title rows also send
     * the literal string "DONE" when the keyboard's done action fires.
     */
    public interface TextChangeListener {
        void onTextChanger(String text);
    }

    /**
     * Null until onCreate has inflated the layout, so it cannot be used before the dialog is first
     * shown.
     */
    public RecyclerView recyclerView;
    /**
     * Created in the constructor over items, so rows added before show are bound when the view is
     * built; none of the add methods notify it of changes.
     */
    public AlaDialogAdapter adapter;
    /**
     * Display order of the rows; the add methods append to it and replaceWithButtonTitle
     * overwrites one entry in place.
     */
    public List<DialogItem> items;
    /**
     * The context passed to the constructor, used to build the grid layout manager and to inflate
     * the dialog layout.
     */
    public Context context;


    /**
     * Button styles read by the adapter for TYPE_BUTTON rows; each one picks a background drawable
     * and a text color, and only these four values get a click listener attached.
     */
    public static final int STYLE_MAIN = 100;
    public static final int STYLE_SECOND = 101;
    public static final int STYLE_WARN = 102;
    public static final int STYLE_ITEM_BG = 103;

    /**
     * Applies the transparent dialog theme; no views are created here, which lets rows be added
     * before show without touching the UI.
     */
    public TftDialog(@NonNull Context context) {
        super(context, R.style.dialog_transparent);

        this.context = context;
        items = new ArrayList<>();
        adapter = new AlaDialogAdapter(this, items);
    }

    /**
     * Two spans per row; the adapter's span lookup gives each row one or both spans, so grid and
     * lookup must agree on the count of 2.
     */
    private void setupRecycler(View v) {
        recyclerView = v.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    public AlaDialogAdapter getAdapter() {
        return adapter;
    }


    /**
     * Plain message row and base of every row type; textColor must be a color resource id because
     * it is resolved with ContextCompat.getColor when bound, and gravity is applied only to
     * message rows.
     */
    public static class DialogItem implements MultiItemEntity {
        public String text;
        public int textColor = R.color.ala_text_content;
        public int gravity = Gravity.CENTER;

        public DialogItem(String text) {
            this.text = text;
        }

        public DialogItem(String text, int viewColor) {
            this.text = text;
            this.textColor = viewColor;
        }

        public DialogItem(String text, int viewColor, int gravity) {
            this.text = text;
            this.textColor = viewColor;
            this.gravity = gravity;
        }

        public int getTextColor() {
            return textColor;
        }

        public String getText() {
            return text;
        }

        public int getGravity() {
            return gravity;
        }

        /**
         * Each subclass overrides this to choose its layout; a plain DialogItem binds as a message
         * row.
         */
        @Override
        public int getItemType() {
            return TYPE_MESSAGE;
        }
    }

    /**
     * Full-width heading row, drawn at 24sp with the layout's own color rather than textColor.
     */
    public static class TitleItem extends DialogItem {

        public TitleItem(String text) {
            super(text);
        }

        @Override
        public int getItemType() {
            return TYPE_TITLE;
        }
    }

    /**
     * Single-line input row; text is the field's starting content (put in with setText, not as a
     * hint), maxLength becomes a LengthFilter and inputType is passed to setInputType.
     */
    public static class EditTextItem extends DialogItem {
        public int maxLength;
        public int inputType;
        public TextChangeListener listener;

        public EditTextItem(String text, int maxLength, int inputType, TextChangeListener listener) {
            super(text);
            this.maxLength = maxLength;
            this.inputType = inputType;
            this.listener = listener;
        }

        /**
         * The static accessors take the item as an argument and only return its fields; the
         * adapter reads the item through them when binding.
         */
        public static int getInputType(EditTextItem editItem) {
            return editItem.inputType;
        }

        public static int getMaxLength(EditTextItem editItem) {
            return editItem.maxLength;
        }

        public static TextChangeListener getListener(EditTextItem editItem) {
            return editItem.listener;
        }

        @Override
        public int getItemType() {
            return TYPE_EDIT_TEXT;
        }
    }

    /**
     * Input row with a label above the field; title fills the label and text is the starting
     * content of the field.
     */
    public static class EditTitleItem extends DialogItem {
        public int maxLength;
        public int inputType;
        public String title;
        public TextChangeListener listener;

        public EditTitleItem(String title, String text, int maxLength, int inputType, TextChangeListener listener) {
            super(text);
            this.title = title;
            this.maxLength = maxLength;
            this.inputType = inputType;
            this.listener = listener;
        }

        public static String getTitle(EditTitleItem editTitleItem) {
            return editTitleItem.title;
        }

        public static int getInputType(EditTitleItem editTitleItem) {
            return editTitleItem.inputType;
        }

        public static int getMaxLength(EditTitleItem editTitleItem) {
            return editTitleItem.maxLength;
        }

        public static TextChangeListener getListener(EditTitleItem editTitleItem) {
            return editTitleItem.listener;
        }

        @Override
        public int getItemType() {
            return TYPE_EDIT_TITLE;
        }
    }

    /**
     * Labelled switch row; checked is both the starting state and, through the adapter's listener,
     * the last state the user chose, so a recycled row is rebound to the right position.
     */
    public static class SwitchItem extends DialogItem {

        public SwitchButton.OnCheckedChangeListener listener;
        public boolean checked;

        public SwitchItem(String text, boolean checked, SwitchButton.OnCheckedChangeListener listener) {
            super(text);
            this.checked = checked;
            this.listener = listener;
        }

        public static boolean isChecked(SwitchItem switchItem) {
            return switchItem.checked;
        }

        @Override
        public int getItemType() {
            return TYPE_SWITCH;
        }

    }

    /**
     * Plain button; halfWidth makes the span lookup give it one grid column, so two half buttons
     * in a row share a line.
     */
    public static class ItemButton extends DialogItem {

        public boolean halfWidth;
        public int style;
        public ClickCallback clickCallback;

        public ItemButton(int style, boolean halfWidth, String text, ClickCallback clickCallback) {
            super(text);
            this.style = style;
            this.halfWidth = halfWidth;
            this.clickCallback = clickCallback;
        }

        public static boolean isHalfWidth(ItemButton button) {
            return button.halfWidth;
        }

        public static int getStyle(ItemButton button) {
            return button.style;
        }

        public ClickCallback getClickCallback() {
            return clickCallback;
        }

        @Override
        public int getItemType() {
            return TYPE_BUTTON;
        }

    }

    /**
     * A title label beside underlined clickable text; only the underlined text view gets the click
     * listener, and buttonType is only stored.
     */
    public static class ItemButtonTitle extends DialogItem {

        public int buttonType;
        public String title;
        public ClickCallback clickCallback;

        public ItemButtonTitle(int buttonType, String title, String text, ClickCallback clickCallback) {
            super(text);
            this.buttonType = buttonType;
            this.title = title;
            this.clickCallback = clickCallback;
        }


        public static String getTitle(ItemButtonTitle buttonTitle) {
            return buttonTitle.title;
        }

        public ClickCallback getClickCallback() {
            return clickCallback;
        }

        @Override
        public int getItemType() {
            return TYPE_BUTTON_TITLE;
        }

    }

    /**
     * Labelled drop-down; selection is an index into items and is applied after the spinner's
     * adapter is set.
     */
    public static class SpinnerItem extends DialogItem {

        public String[] items;
        public int selection;
        public AdapterView.OnItemSelectedListener listener;

        public SpinnerItem(String text, String[] items, int selection, AdapterView.OnItemSelectedListener listener) {
            super(text);
            this.items = items;
            this.selection = selection;
            this.listener = listener;
        }

        public static String[] getItems(SpinnerItem spinnerItem) {
            return spinnerItem.items;
        }

        public static int getSelection(SpinnerItem spinnerItem) {
            return spinnerItem.selection;
        }

        public static AdapterView.OnItemSelectedListener getListener(SpinnerItem spinnerItem) {
            return spinnerItem.listener;
        }

        @Override
        public int getItemType() {
            return TYPE_SPINNER;
        }
    }

    /**
     * Labelled number picker; only the listener is set at bind time, so the picker's range and
     * value come from its layout.
     */
    public static class NumberPickerItem extends DialogItem{

        public NumberPicker.OnValueChangeListener listener;

        public NumberPickerItem(String text, NumberPicker.OnValueChangeListener listener) {
            super(text);
            this.listener = listener;
        }

        @Override
        public int getItemType() {
            return TYPE_NUMBER_PICKER;
        }
    }

    /**
     * Labelled time picker; only the change listener is attached, so the initial time comes from
     * the widget's defaults.
     */
    public static class TimePickerItem extends DialogItem{

        public TimePicker.OnTimeChangedListener listener;

        public TimePickerItem(String text, TimePicker.OnTimeChangedListener listener) {
            super(text);
            this.listener = listener;
        }

        @Override
        public int getItemType() {
            return TYPE_TIME_PICKER;
        }
    }

    /**
     * Multi-type adapter that registers one layout per TYPE_ constant and keeps the dialog so
     * click callbacks can be handed the owning TftDialog.
     */
    public static class AlaDialogAdapter extends BaseMultiItemQuickAdapter<DialogItem, BaseViewHolder> {

        public TftDialog dialog;

        public AlaDialogAdapter(TftDialog dialog, List<DialogItem> data) {
            super(data);
            this.dialog = dialog;
            addItemType(TYPE_TITLE, R.layout.dialog_item_title);
            addItemType(TYPE_MESSAGE, R.layout.dialog_item_message);
            addItemType(TYPE_EDIT_TEXT, R.layout.dialog_item_edit_text);
            addItemType(TYPE_EDIT_TITLE, R.layout.dialog_item_edit_title);
            addItemType(TYPE_BUTTON_TITLE, R.layout.dialog_item_button_title);
            addItemType(TYPE_BUTTON, R.layout.dialog_item_button);
            addItemType(TYPE_SWITCH, R.layout.dialog_item_switch);
            addItemType(TYPE_SPINNER, R.layout.dialog_item_spinner);
            addItemType(TYPE_NUMBER_PICKER, R.layout.dialog_item_number_picker);
            addItemType(TYPE_TIME_PICKER, R.layout.dialog_item_timer_picker);
            // Example: two half buttons in a row take 1 + 1 spans and share a line; a half button
            // followed by a message leaves the message needing 2 spans, so the grid wraps it to
            // the next line and the button stays alone on its own.
            setGridSpanSizeLookup(new GridSpanSizeLookup() {
                @Override
                public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                    if (getData().get(position) instanceof ItemButton) {
                        if (ItemButton.isHalfWidth((ItemButton) getData().get(position))) {
                            return 1;
                        }
                    }
                    return 2;
                }
            });
        }

        /**
         * Binds one row by its item type; a recycled holder may still carry listeners from a
         * different item, which is why the edit rows remove their old watcher and the switch
         * clears its listener first. Any exception is caught and only its message logged, so a
         * failing row is left partly bound instead of ending the dialog.
         */
        @Override
        public void convert(BaseViewHolder holder, DialogItem item) {
            try {
                Context context = holder.itemView.getContext();
                switch (item.getItemType()) {
                    case TYPE_TITLE:
                        TextView tvTitle = holder.getView(R.id.tv_title);
                        tvTitle.setText(item.getText());
                        tvTitle.setTextSize(24);
                        break;
                    case TYPE_MESSAGE:
                        TextView tvMessage = holder.getView(R.id.tv_message);

                        tvMessage.setText(item.getText());
                        tvMessage.setTextColor(ContextCompat.getColor(context, item.getTextColor()));
                        tvMessage.setGravity(item.getGravity());
                        tvMessage.setTextSize(16);
                        break;
                    case TYPE_BUTTON_TITLE:
                        ItemButtonTitle buttonTitle = (ItemButtonTitle) item;
                        TextView clickTitle = holder.getView(R.id.click_title);
                        clickTitle.setTextSize(20);
                        clickTitle.setText(ItemButtonTitle.getTitle(buttonTitle));
                        TextView clickText = holder.getView(R.id.click_text);
                        // The underline covers the whole text, from 0 to its length, with no span
                        // flags.
                        SpannableString content = new SpannableString(buttonTitle.text);
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        clickText.setText(content);
                        clickText.setTextSize(20);
                        clickText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (buttonTitle.getClickCallback() != null) {
                                    buttonTitle.getClickCallback().onClick2(dialog);
                                }
                            }
                        });
                        break;
                    case TYPE_EDIT_TITLE:
                        EditTitleItem editTitle = (EditTitleItem) item;

                        TextView title = holder.getView(R.id.edit_title);
                        title.setTextSize(20);
                        title.setText(EditTitleItem.getTitle(editTitle));

                        EditText editTitleText = holder.getView(R.id.edit_text);
                        editTitleText.setTextSize(20);
                        // The previous watcher is kept as a tag on the view; removing it before
                        // setText keeps the programmatic setText from firing an earlier item's
                        // listener, and a recycled field would otherwise pile up watchers for old
                        // items.
                        Object oldTitleWatcher = editTitleText.getTag(R.id.edit_text);
                        if (oldTitleWatcher instanceof TextWatcher)
                            editTitleText.removeTextChangedListener((TextWatcher) oldTitleWatcher);
                        editTitleText.setText(editTitle.text);

                        editTitleText.setInputType(EditTitleItem.getInputType(editTitle));
                        // Puts the cursor after the existing text; the length filter is set after
                        // setText, so it limits later edits rather than cutting the starting text.
                        editTitleText.setSelection(editTitleText.getText().length());
                        editTitleText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EditTitleItem.getMaxLength(editTitle))});
                        TextWatcher titleWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                if (EditTitleItem.getListener(editTitle) != null)
                                    EditTitleItem.getListener(editTitle).onTextChanger(charSequence.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        };
                        // Added only after setText so the new item's listener hears user edits,
                        // not the initial fill; the tag lets the next bind of this view remove it.
                        editTitleText.addTextChangedListener(titleWatcher);
                        editTitleText.setTag(R.id.edit_text, titleWatcher);
                        // Consumes only the done action and reports it as "DONE" through the same
                        // text listener; returning false for other actions leaves them to the
                        // default handling.
                        editTitleText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    if (EditTitleItem.getListener(editTitle) != null)
                                        EditTitleItem.getListener(editTitle).onTextChanger("DONE");

                                } else {
                                    return false;
                                }
                                return true;
                            }

                        });
                        break;
                    case TYPE_EDIT_TEXT:
                        EditTextItem editItem = (EditTextItem) item;
                        EditText editText = holder.getView(R.id.edit_text);
                        editText.setTextSize(20);
                        Object oldEditWatcher = editText.getTag(R.id.edit_text);
                        if (oldEditWatcher instanceof TextWatcher)
                            editText.removeTextChangedListener((TextWatcher) oldEditWatcher);
                        editText.setText(item.text);
                        editText.setInputType(EditTextItem.getInputType(editItem));
                        // Edit-text rows clear the IME options and add no editor-action handler,
                        // so only edit-title rows report a done action.
                        editText.setImeOptions(EditorInfo.IME_NULL);
                        editText.setSelection(editText.getText().length());
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EditTextItem.getMaxLength(editItem))});
                        TextWatcher editWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                if (EditTextItem.getListener(editItem) != null)
                                    EditTextItem.getListener(editItem).onTextChanger(charSequence.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        };
                        editText.addTextChangedListener(editWatcher);
                        editText.setTag(R.id.edit_text, editWatcher);
                        break;
                    case TYPE_SWITCH:
                        SwitchItem switchItem = (SwitchItem) item;
                        SwitchButton sb = holder.getView(R.id.sb);
                        holder.setText(R.id.tv_title, switchItem.getText());
                        // The stored state is applied before this item's listener is attached, so
                        // this item's listener is not called for the initial state. The item's
                        // checked field is kept in step with later toggles.
                        sb.setOnCheckedChangeListener(null);
                        sb.setChecked(SwitchItem.isChecked(switchItem));
                        // The new listener updates the item before calling the caller's listener,
                        // so the caller sees the item already holding the new state.
                        sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                                switchItem.checked = isChecked;
                                if (switchItem.listener != null)
                                    switchItem.listener.onCheckedChanged(view, isChecked);
                            }
                        });
                        break;
                    case TYPE_BUTTON:
                        ItemButton button = (ItemButton) item;
                        Button btnBg = holder.getView(R.id.button);
                        // The four styles differ only in background drawable and text color, and
                        // STYLE_ITEM_BG reuses the main button text color; any other style value
                        // skips the whole setup, text included.
                        switch (ItemButton.getStyle(button)) {
                            case STYLE_MAIN:
                                btnBg.setBackgroundResource( R.drawable.ala_btn_main);
                                btnBg.setTextColor(ContextCompat.getColor(context , R.color.ala_btn_main_text));
                                btnBg.setText(button.getText());
                                btnBg.setTextSize(16);
                                btnBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(button.getClickCallback() != null)
                                            button.getClickCallback().onClick2(dialog);
                                    }
                                });
                                break;
                            case STYLE_SECOND:
                                btnBg.setBackgroundResource( R.drawable.ala_btn_second);
                                btnBg.setTextColor(ContextCompat.getColor(context , R.color.ala_btn_second_text));
                                btnBg.setText(button.getText());
                                btnBg.setTextSize(16);
                                btnBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(button.getClickCallback() != null)
                                            button.getClickCallback().onClick2(dialog);
                                    }
                                });
                                break;
                            case STYLE_WARN:
                                btnBg.setBackgroundResource( R.drawable.ala_btn_warn);
                                btnBg.setTextColor(ContextCompat.getColor(context , R.color.ala_btn_warn_text));
                                btnBg.setText(button.getText());
                                btnBg.setTextSize(16);
                                btnBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(button.getClickCallback() != null)
                                            button.getClickCallback().onClick2(dialog);
                                    }
                                });
                                break;
                            case STYLE_ITEM_BG:
                                btnBg.setBackgroundResource( R.drawable.ala_item_bg);
                                btnBg.setTextColor(ContextCompat.getColor(context , R.color.ala_btn_main_text));
                                btnBg.setText(button.getText());
                                btnBg.setTextSize(16);
                                btnBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(button.getClickCallback() != null)
                                            button.getClickCallback().onClick2(dialog);
                                    }
                                });
                                break;

                        }
                        break;
                    case TYPE_SPINNER:
                        SpinnerItem spinnerItem = (SpinnerItem) item;
                        Spinner spinner = holder.getView(R.id.spinner);
                        holder.setText(R.id.tv_title, item.getText());
                        // A new ArrayAdapter is built on each bind from the item's array; the
                        // stored selection is applied before the caller's listener is attached.
                        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, SpinnerItem.getItems(spinnerItem)));
                        spinner.setSelection(SpinnerItem.getSelection(spinnerItem));
                        spinner.setOnItemSelectedListener(SpinnerItem.getListener(spinnerItem));
                        break;
                    case TYPE_NUMBER_PICKER:
                        holder.setText(R.id.tv_title, item.getText());
                        ((NumberPicker) holder.getView(R.id.number_picker)).setOnValueChangedListener(((NumberPickerItem) item).listener);
                        break;
                    case TYPE_TIME_PICKER:
                        holder.setText(R.id.tv_title, item.getText());
                        ((TimePicker) holder.getView(R.id.time_picker)).setOnTimeChangedListener(((TimePickerItem) item).listener);
                        break;
                }
            } catch (Exception e) {
                // Only the exception message is logged, so the stack trace is not kept.
                Logger.info(AppUtils.newBuilderWith("AlaDialog error: ").append(e.getMessage()).toString());
            }
        }

        /**
         * Static accessor for the dialog this adapter was built for.
         */
        public static TftDialog getDialog(AlaDialogAdapter adapter) {
            return adapter.dialog;
        }
    }


    /**
     * View-type keys passed to addItemType and returned by getItemType; each must be distinct,
     * because the adapter picks the layout by this value. The reserved values have no layout
     * registered.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_MESSAGE = 2;
    public static final int TYPE_SWITCH = 8;
    public static final int TYPE_EDIT_TEXT = 3;
    public static final int TYPE_SPINNER = 9;
    public static final int TYPE_EDIT_TITLE = -3;
    public static final int TYPE_RESERVED_10 = 10;
    public static final int TYPE_BUTTON = 4;
    public static final int TYPE_RESERVED_11 = 11;
    public static final int TYPE_RESERVED_12 = 12;
    public static final int TYPE_NUMBER_PICKER = 13;
    public static final int TYPE_TIME_PICKER = 14;


    public static final int TYPE_BUTTON_TITLE = -4;


    /**
     * Overwrites the row at index with a button-title row; index must lie in 0 to size minus 1 or
     * List.set throws, and the adapter is not notified.
     */
    public TftDialog replaceWithButtonTitle(int index, int buttonType, String title, String content, ClickCallback callback) {
        items.set(index, new ItemButtonTitle(buttonType, title, content, callback));
        return this;
    }

    /**
     * Full-width button: halfWidth is false, so the row takes both spans.
     */
    public TftDialog addButton(int style, String text, ClickCallback callback) {
        items.add(new ItemButton(style, false, text, callback));
        return this;
    }

    public TftDialog addButtonTitle(int buttonType, String title, String text, ClickCallback callback) {
        items.add(new ItemButtonTitle(buttonType, title, text, callback));
        return this;
    }

    public TftDialog addMessage(String text) {
        items.add(new DialogItem(text));
        return this;
    }

    public TftDialog addMessageWithColor(String text, int textColor) {
        items.add(new DialogItem(text, textColor));
        return this;
    }

    public TftDialog addMessageWithColorAndGravity(String text, int textColor, int gravity) {
        items.add(new DialogItem(text, textColor, gravity));
        return this;
    }

    /**
     * Adds an input row with the caller's length limit and input type; the hint argument becomes
     * the field's starting text.
     */
    public TftDialog addEditText(String hint, int maxLength, int inputType, TextChangeListener listener) {
        items.add(new EditTextItem(hint, maxLength, inputType, listener));
        return this;
    }

    /**
     * Numeric input that allows a decimal point, with the caller's length limit.
     */
    public TftDialog addEditTextWithLength(String hint, int maxLength, TextChangeListener listener) {
        items.add(new EditTextItem(hint, maxLength, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, listener));
        return this;
    }

    /**
     * Plain text input limited to 20 characters.
     */
    public TftDialog addEditTextWithListener(String hint, TextChangeListener listener) {
        items.add(new EditTextItem(hint, 20, InputType.TYPE_CLASS_TEXT, listener));
        return this;
    }

    /**
     * Labelled input with the caller's length limit and input type.
     */
    public TftDialog addEditTitle(String title, String hint, int maxLength, int inputType, TextChangeListener listener) {
        items.add(new EditTitleItem(title, hint, maxLength, inputType, listener));
        return this;
    }

    /**
     * Labelled decimal-number input with the caller's length limit.
     */
    public TftDialog addEditTitleWithLength(String title, String hint, int maxLength, TextChangeListener listener) {
        items.add(new EditTitleItem(title, hint, maxLength, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, listener));
        return this;
    }

    /**
     * Labelled plain text input limited to 20 characters.
     */
    public TftDialog addEditTitleWithListener(String title, String hint, TextChangeListener listener) {
        items.add(new EditTitleItem(title, hint, 20, InputType.TYPE_CLASS_TEXT, listener));
        return this;
    }

    /**
     * The checked value becomes the switch's starting state when the row is bound.
     */
    public TftDialog addSwitch(String text, boolean checked, SwitchButton.OnCheckedChangeListener listener) {
        items.add(new SwitchItem(text, checked, listener));
        return this;
    }

    /**
     * The items parameter hides the field, so this.items is needed to reach the dialog's row list.
     */
    public TftDialog addSpinner(String title, String[] items, int selection, AdapterView.OnItemSelectedListener listener) {
        this.items.add(new SpinnerItem(title, items, selection, listener));
        return this;
    }

    /**
     * Half-width button: halfWidth is true, so the span lookup gives it one of the two columns.
     */
    public TftDialog addHalfButton(int style, String text, ClickCallback callback) {
        items.add(new ItemButton(style, true, text, callback));
        return this;
    }

    public TftDialog addTitle(String title) {
        items.add(new TitleItem(title));
        return this;
    }

    /**
     * Whole-number input: TYPE_CLASS_NUMBER without the decimal flag, with the caller's length
     * limit.
     */
    public TftDialog addNumberEditText(String text, int maxLength, TextChangeListener listener) {
        items.add(new EditTextItem(text, maxLength, InputType.TYPE_CLASS_NUMBER, listener));
        return this;
    }

    /**
     * Returns the live list the adapter was built with, so changes made through it show up only
     * after the adapter is notified.
     */
    public List<DialogItem> getItems() {
        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = View.inflate(context, R.layout.dialog_ala, null);
        setContentView(v);
        setupRecycler(v);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The row shows the title text, and the listener is attached when the row is bound.
     */
    public TftDialog addNumberPicker(String title, NumberPicker.OnValueChangeListener listener){
        items.add(new NumberPickerItem(title, listener));
        return this;
    }

    /**
     * The row shows the title text, and the listener is attached to the time picker when the row
     * is bound.
     */
    public TftDialog addTimePicker(String title, TimePicker.OnTimeChangedListener listener){
        items.add(new TimePickerItem(title, listener));
        return this;
    }



}
