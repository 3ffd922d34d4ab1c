/*
 * Adds a show/hide button after WholeEditText's clear button and switches the input type between a
 * hidden and a visible password.
 */
package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A password line: hidden by default, with a button that shows or hides it.
 */
public class PassEditText extends WholeEditText {

    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    private final TextView toggle;

    public PassEditText(Context context) {
        this(context, null);
    }

    public PassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggle = addButton("显示");
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any input type other than the visible one counts as hidden, so the first click
                // from the starting state shows the text.
                setShown(editText.getInputType() != SHOWN);
            }
        });
        setShown(false);
    }

    private void setShown(boolean shown) {
        editText.setInputType(shown ? SHOWN : HIDDEN);
        // Keeps the cursor at the end after the input type changes. The label then names the next
        // action.
        editText.setSelection(editText.getText().length());
        toggle.setText(shown ? "隐藏" : "显示");
    }
}
