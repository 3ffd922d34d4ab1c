/*
 * Keeps one shared manager that shows short success or failure HUDs built from SimpleHud and
 * closes them two seconds later through a Handler message. A new HUD is shown only when neither
 * tracked HUD is showing and the given context is not a finishing activity. dismissHud clears both
 * HUD references and the stored context, so the next show call starts fresh.
 */
package braneto.com.sighome.sigapartment.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import braneto.com.sighome.sigapartment.R;

public class HudManager {

    private Context context;
    private SimpleHud hud,activeHud;
    /**
     * Created on the first getInstance call and kept in the static field from then on.
     */
    private static HudManager instance;


    /**
     * Any message posted to this handler dismisses the HUD, whatever its what value. The
     * no-argument Handler binds to the looper of the thread that creates the manager.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissHud();
        }
    };

    public static HudManager getInstance() {
        if(instance==null){
            instance = new HudManager();
        }
        return instance;
    }

    private void showHud(Context context,String message, int imageId,boolean cancelable){
        // The context is stored first because canShow reads this field, not the parameter.
        this.context = context;
        if(canShow()){
            activeHud= SimpleHud.create(context);
            activeHud.setMessage(message);
            activeHud.setIcon(imageId);
            activeHud.setCanceledOnTouchOutside(false);
            activeHud.setCancelable(cancelable);
        }
    }

    private void scheduleDismiss(){
        // Removing pending message 0 restarts the 2000 ms countdown, so a HUD shown right after
        // another one still gets its full two seconds.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0,2000);
    }

    private boolean canShow(){
        if(context!=null) {
            // A finishing activity makes showing and dismissing skip; a non-activity context is
            // always allowed.
            if(context instanceof Activity){
                return !((Activity)context).isFinishing();
            }else{
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 显示失败提示框
     */
    public void showFailure(Context context,String message){
        // While any HUD is showing, the request is dropped, not queued.
        if((activeHud ==null || !activeHud.isShowing()) && (hud==null || !hud.isShowing())) {
            showHud(context,message, R.mipmap.icon_parameter_failed,true);
            // Covers the case where canShow failed and showHud created no new HUD.
            if (activeHud !=null && !activeHud.isShowing()) {
                activeHud.show();
                scheduleDismiss();
            }
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        // Applies only to the HUD currently held. A listener set before a show call is not carried
        // over to the HUD that call creates.
        if(activeHud !=null)
            activeHud.setOnDismissListener(listener);
    }

    /**
     * 关闭对话框
     */
    public void dismissHud(){
        if(canShow() && hud!=null && hud.isShowing()){
            hud.dismiss();
        }
        // References are cleared even when the dismiss call was skipped for a finishing activity.
        hud = null;
        if( canShow() && activeHud !=null && activeHud.isShowing()){
            activeHud.dismiss();
        }
        activeHud = null;
        context = null;
    }

    public void showSuccess(Context context,String message){
        if((activeHud ==null || !activeHud.isShowing()) && (hud==null || !hud.isShowing())) {
            showHud(context,message, R.mipmap.icon_parameter_success,true);
            if (activeHud !=null && !activeHud.isShowing()) {
                activeHud.show();
                scheduleDismiss();
            }
        }
    }
}
