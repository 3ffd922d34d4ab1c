/*
 * Shows a small centred dialog with an icon and an optional message, and spins the icon while it
 * is the loading image. Use create(), or call setContentView, before setIcon or setMessage, since
 * both look up views in the layout. The rotation animator starts when the icon is set and again on
 * each onStart, and is cancelled in onStop.
 */
package braneto.com.sighome.sigapartment.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class SimpleHud extends Dialog {

    private ObjectAnimator animator;


    public SimpleHud(Context context, int theme) {
        super(context, theme);
    }

    public static SimpleHud create(Context context){
        SimpleHud dialog = new SimpleHud(context,R.style.StyleSimpleHud);
        dialog.setContentView(R.layout.view_simplehud);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.gravity = Gravity.CENTER;
        return dialog;
    }

    public void setIcon(int imageId){
        ImageView imageView = (ImageView) findViewById(R.id.iv_simplehud_image);
        imageView.setImageResource(imageId);
        // Any previous spin is cancelled and the rotation reset to 0, so a non-loading icon is
        // drawn upright.
        if(animator!=null){
            animator.cancel();
            animator = null;
            imageView.setRotation(0f);
        }
        if(imageId==R.mipmap.icon_loading){
            // One full turn every 1500 ms with a linear interpolator, repeated without end, gives
            // a constant spin speed.
            animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).setDuration(1500);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
        }
    }

    @Override
    protected void onStart(){
        super.onStart();
        // isStarted keeps this from starting the animator a second time after setIcon has started
        // it. After onStop cancels it, the next show starts it again.
        if(animator!=null && !animator.isStarted()){
            animator.start();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        if(animator!=null){
            animator.cancel();
        }
    }

    public void setMessage(String message){
        TextView messageView = (TextView)findViewById(R.id.tv_simplehud_message);
        // A null or empty message hides the text view, leaving only the icon.
        if(TextUtils.isEmpty(message)){
            messageView.setVisibility(View.GONE);
        }else{
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

}
