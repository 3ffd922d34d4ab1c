/*
 * Shows an app update prompt in a dialog whose content is sized to three quarters of the screen
 * width. bindViews() must run before any setter, because the button, image and text fields stay
 * null until it looks them up. Each setter returns the dialog, so calls can be chained. Both
 * buttons close the dialog after running any listener they were given. hideRemindOptions(true)
 * removes the remind-later option and blocks back-button cancel.
 */
package braneto.com.sighome.sigapartment.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

/**
 * app更新提示对话框
 */
public class AppUpdateDialog extends Dialog {

    private Button updateButton;
    private Button remindButton;
    private ImageView remindImage;
    private TextView messageText;
    private LinearLayout dialogLayout;
    private DisplayMetrics displayMetrics;

    public AppUpdateDialog(Context context) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_update_dialog, null);
        setContentView(view);
        WindowManager  wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        dialogLayout = (LinearLayout) view.findViewById(R.id.view_dialog);
        // FrameLayout params are used because the inflated view sits in the dialog's content
        // frame. On a 1080-pixel-wide screen this gives 810 pixels, and the int cast drops any
        // fraction.
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels*0.75), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public AppUpdateDialog bindViews(){
        setTitle(R.string.str_version_update);
        remindButton = (Button) findViewById(R.id.btn_remind_next_time);
        updateButton = (Button) findViewById(R.id.btn_update);
        messageText = (TextView) findViewById(R.id.txt_msg);
        remindImage = (ImageView) findViewById(R.id.iv_remind_next_time);
        // By default remind-later only closes the dialog. setOnRemindClick replaces this listener
        // with one that runs the caller's code first.
        remindButton.setOnClickListener(v -> {
            dismiss();
        });

        return this;
    }

    /**
     * 设置立即更新点击监听
     */
    public AppUpdateDialog setOnUpdateClick(final View.OnClickListener listener){
        updateButton.setOnClickListener(v -> {
            listener.onClick(v);
            // The dialog closes after the caller's listener, so the listener runs while the dialog
            // is still showing.
            this.dismiss();
        });
        return this;
    }

    /**
     * 设置消息内容
     */
    public AppUpdateDialog setMessage(String message){
        messageText.setText(message);
        return this;
    }

    /**
     * 为true时隐藏“以后提示”选项并禁止取消
     */
    public void hideRemindOptions(boolean hide){
        // Passing false does nothing, so it never brings back options hidden by an earlier true
        // call.
        if(hide){
            setCancelable(false);
            remindButton.setVisibility(View.GONE);
            remindImage.setVisibility(View.GONE);
        }
    }

    /**
     * 以后提示按钮监听
     */
    public AppUpdateDialog setOnRemindClick(final View.OnClickListener listener){
        remindButton.setOnClickListener(v -> {
            listener.onClick(v);
            AppUpdateDialog.this.dismiss();
        });
        return this;
    }
}
