package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "get verification code" button: disabled while a code is on its way and counting down.
 */
public class VerifyButton extends TextView {

    private static final String LABEL = "获取验证码";

    public VerifyButton(Context context) {
        this(context, null);
    }

    public VerifyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText(LABEL);
        }
    }

    public void reset() {
        updateText(LABEL, true);
    }

    public void disable() {
        setEnabled(false);
    }

    public void updateText(String text, boolean enabled) {
        setText(text);
        setEnabled(enabled);
    }
}
