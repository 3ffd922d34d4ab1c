/*
 * Wraps an Android Dialog around the dialog_common layout and fills its parts through chained
 * setters. builder() inflates the layout and creates the Dialog, so it must come before every
 * other call; until then the view fields and the dialog are null. Each button wraps its listener
 * so that the dialog closes first. show() opens the soft keyboard with the dialog when the input
 * line is in use.
 */
package braneto.com.sighome.sigapartment.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

/**
 * The app's message dialog: a title, a message or an input line, and one or two buttons. A
 * button closes the dialog before its listener runs; a listener that wants the dialog to stay
 * shows it again. Built like PrivacyDialog: new CommonDialog(context).builder().set...().show().
 */
public class CommonDialog {

    private final Context context;
    /**
     * Created by builder(). Each call of builder() makes a fresh Dialog and fresh views, dropping
     * whatever was set up before.
     */
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private EditText inputView;
    private TextView negativeButton;
    private TextView positiveButton;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public CommonDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        inputView = (EditText) view.findViewById(R.id.edit_input);
        negativeButton = (TextView) view.findViewById(R.id.btn_neg);
        positiveButton = (TextView) view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.StyleAlertDialog);
        dialog.setContentView(view);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The dialog is three quarters of the screen's width, so a 1080px-wide screen gives 810px.
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels * 0.75),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        // Each setter also makes its part visible, so a part hidden in the layout shows once it is
        // set.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setEditHint(String hint) {
        inputView.setHint(hint);
        inputView.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonDialog setEditMaxLength(int length) {
        // Replaces every filter on the input line, so only this length limit applies.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return this;
    }

    public CommonDialog setEditText(String text) {
        inputView.setText(text);
        // Puts the cursor after the given text so that typing continues at its end.
        inputView.setSelection(inputView.getText().length());
        inputView.setVisibility(View.VISIBLE);
        return this;
    }

    public String getEditText() {
        // The text can still be read after a button has closed the dialog, so a positive listener
        // can fetch what was typed.
        return inputView.getText().toString();
    }

    public CommonDialog setPositiveButton(String label, final View.OnClickListener listener) {
        bind(positiveButton, label, listener);
        return this;
    }

    public CommonDialog setNegativeButton(String label, final View.OnClickListener listener) {
        bind(negativeButton, label, listener);
        return this;
    }

    /**
     * Both buttons go through here. A null listener gives a button that only closes the dialog.
     */
    private void bind(TextView button, String label, final View.OnClickListener listener) {
        button.setText(label);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public CommonDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CommonDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        // The keyboard mode has to be set before the window shows. It is set only when a setter
        // has made the input line visible.
        if (inputView.getVisibility() == View.VISIBLE) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
