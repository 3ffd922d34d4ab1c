/*
 * Wraps a Toast with a custom inflated view so a short message shows horizontally centred with a
 * 100-pixel vertical offset. setMessage can be called before or between show() calls and updates
 * the same text view the toast reuses.
 */
package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import braneto.com.sighome.sigapartment.R;

/**
 * 屏幕中间以Toast的形式显示Dialog
 */
public class CenterToast {

    private Context context;
    private Toast toast;
    private TextView messageView;

    public CenterToast(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.login_toast, null);
        this.messageView = (TextView) view.findViewById(R.id.tv_toast);

        this.toast = new Toast(context);
        this.toast.setDuration(Toast.LENGTH_SHORT);
        this.toast.setView(view);
    }

    public void show(){
        if(context!=null){
            // Gravity and margin are applied again on every show, so each display uses the same
            // position.
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 100);
            toast.setMargin(0,0);
            toast.show();
        }
    }

    public void setMessage(String message) {
        this.messageView.setText(message);
    }
}
