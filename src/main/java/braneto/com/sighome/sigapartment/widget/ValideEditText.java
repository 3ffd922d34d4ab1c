/*
 * A WholeEditText limited to digits and to at most six characters.
 */
package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * The line for the 6-digit SMS verification code.
 */
public class ValideEditText extends WholeEditText {

    public ValideEditText(Context context) {
        this(context, null);
    }

    public ValideEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both settings replace any android:inputType or android:maxLength given in the layout.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
}
