/*
 * Builds a horizontal row made of a borderless single-line EditText that takes the spare width,
 * followed by text buttons added with addButton. A TextWatcher calls refresh() after each edit.
 * The clear button therefore appears with the first character and hides once the text is empty,
 * including after its own click. Subclasses reach the inner field through editText and add their
 * own buttons after the clear button.
 */
package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input line with a button that clears it (shown while there is text). Takes android:hint,
 * android:maxLength and android:inputType from the layout; getText gives the text as a String.
 */
public class WholeEditText extends LinearLayout {

    /**
     * The indexes into the styled array below follow this order: 0 is hint, 1 is maxLength and 2
     * is inputType.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType};

    protected final EditText editText;
    private final TextView clearButton;

    public WholeEditText(Context context) {
        this(context, null);
    }

    public WholeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackgroundColor(Color.TRANSPARENT);
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        editText.setHint(array.getText(0));
        // The value is -1 when the layout gives no maxLength, and zero or less leaves the field
        // without a length filter.
        int maxLength = array.getInt(1, -1);
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Without android:inputType the field takes plain text.
        editText.setInputType(array.getInt(2, InputType.TYPE_CLASS_TEXT));
        // All the reads above must come before recycle, which hands the array back.
        array.recycle();
        // Width 0 with weight 1 gives the field all the width the buttons leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearButton = addButton("×");
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        // Sets the clear button's starting state, which is hidden when the field starts empty.
        refresh();
    }

    /**
     * A small text button at the end of the line.
     */
    protected TextView addButton(String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTextColor(Color.GRAY);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text.
        editText.setSelection(editText.getText().length());
    }

    public void setFilters(InputFilter[] filters) {
        // Replaces the maxLength filter taken from the layout, along with any other filter on the
        // field.
        editText.setFilters(filters);
    }

    /**
     * Shows the clear button only while there is text (after the text was set from outside, as
     * on returning to the screen).
     */
    public void refresh() {
        clearButton.setVisibility(editText.length() > 0 ? VISIBLE : GONE);
    }
}
