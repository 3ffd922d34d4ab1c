/*
 * Builds a privacy consent dialog whose message text turns two phrases, looked up in string
 * resources, into blue, 13dp, non-underlined links. Each link opens PrivacyPolicyActivity with a
 * different url extra. build() must run before the button setters or show(), since the views and
 * the Dialog are created only there. Both buttons close the dialog before running their optional
 * listener, and touches outside the dialog do not close it.
 */
package braneto.com.sighome.sigapartment.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.module.tabmain.activity.PrivacyPolicyActivity;

public class PrivacyDialog {

    private Dialog dialog;
    private TextView titleView;
    private TextView contentView;
    private TextView positiveButton,negativeButton;
    private Context context;
    private RelativeLayout rootLayout;
    private DisplayMetrics displayMetrics;

    /**
     * Display metrics are read once here, and build uses the width to size the dialog.
     */
    public PrivacyDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

    public PrivacyDialog build(){
        View view = LayoutInflater.from(context).inflate(R.layout.view_privacy_alertdialog, null);
        rootLayout = (RelativeLayout) view.findViewById(R.id.view_dialog);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        contentView = (TextView) view.findViewById(R.id.txt_msg);
        negativeButton = (TextView) view.findViewById(R.id.btn_neg);
        positiveButton = (TextView) view.findViewById(R.id.btn_pos);

        String content = context.getResources().getString(R.string.privacy_tips);
        String userPrivacy = context.getResources().getString(R.string.str_service_agreement);
        String privacyPolicy = context.getResources().getString(R.string.str_privacy_policy);
        // The agreement phrase is searched from the start and the policy phrase from the end, so a
        // repeated phrase gets spans on different occurrences. If a phrase is missing from the
        // tips text, the index is -1 and setSpan throws IndexOutOfBoundsException.
        int userPrivacyStart = content.indexOf(userPrivacy);
        int privacyPolicyStart = content.lastIndexOf(privacyPolicy);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources()
                .getColor(R.color.color_privacy_blue)), userPrivacyStart, userPrivacyStart + userPrivacy.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources()
                        .getColor(R.color.color_privacy_blue)), privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // true makes 13 a dip size, so the link text scales with screen density instead of being
        // 13 raw pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), userPrivacyStart,
                userPrivacyStart + userPrivacy.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(13, true), privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the agreement phrase opens the policy screen with the agreement url under the
        // key "url".
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                intent.putExtra("url", context.getResources().getString(R.string.str_url_agreement));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super skips the default link colour and underline.
                // The ForegroundColorSpan blue then shows with no underline.
                ds.setUnderlineText(false);
            }
        }, userPrivacyStart,
                userPrivacyStart + userPrivacy.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                // Works like the agreement link but passes the policy url.
                intent.putExtra("url", context.getResources().getString(R.string.str_url_provicy));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, privacyPolicyStart,
                privacyPolicyStart + privacyPolicy.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentView.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableString);

        dialog = new Dialog(context, R.style.StyleAlertDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Set after setContentView, once the view is inside the dialog's content FrameLayout.
        // Three quarters of a 1080-pixel screen width gives 810 pixels.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels*0.75), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public PrivacyDialog setPositiveButton(String label, final View.OnClickListener listener){
        positiveButton.setText(label);
        positiveButton.setOnClickListener(v -> {
            // The dialog closes before the listener runs. A null listener only closes the dialog.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public PrivacyDialog setNegativeButton(String label, final View.OnClickListener listener){
        negativeButton.setText(label);
        negativeButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show(){
        // build() must have run, since the window comes from the dialog it creates.
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // With centre gravity, y is an offset from the centre, so -100 lifts the window 100
        // pixels.
        params.y = -100;
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dismiss();
        if(dialog!=null)
            dialog.show();
    }

    public void dismiss(){
        if(dialog!=null)
            dialog.dismiss();
    }
}
