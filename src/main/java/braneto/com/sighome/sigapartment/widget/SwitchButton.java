/*
 * Wraps SwitchCompat's own change listener so that changes made through setIsOPen are not passed
 * on to the registered OnCheckChangedListener.
 */
package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch that reports only the user's changes; setIsOPen sets it without a report.
 */
public class SwitchButton extends SwitchCompat {

    public interface OnCheckChangedListener {
        void onCheckChanged(android.view.View view, boolean open);
    }

    private OnCheckChangedListener listener;
    private boolean silent;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This listener takes the single checked-change slot. A later call to
        // setOnCheckedChangeListener would replace it and stop all reports.
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!silent && listener != null) {
                    listener.onCheckChanged(SwitchButton.this, isChecked);
                }
            }
        });
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public void setIsOPen(boolean open) {
        // setChecked calls the change listener before it returns, so the flag needs to be up only
        // during that call. Setting the value the switch already has reports nothing in any case.
        silent = true;
        setChecked(open);
        silent = false;
    }
}
