/*
 * A compound view that shows a door or lock status icon with a text label, slides both left when
 * the icon is tapped, and slides them back when its handler gets message 1. Only the two-argument
 * constructor reads the compact attribute and builds the child views; the other two constructors
 * leave the layout empty. animateOpen and animateClose each replace the shared animatorSet, and a
 * close cancels the current set. While sliding, each frame changes the label's width by 18 px and
 * logs a running count. setLock stores the flag and requests a redraw, but the icon and label are
 * picked from that flag only in initViews.
 */
package braneto.com.sighome.sigapartment.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.util.log.EventLogger;

public class LayoutDoorAndLock extends LinearLayout {
    private TextView stateText;
    private ImageView stateImage;
    private RelativeLayout rootLayout;
    private Context context;
    /**
     * Chooses between the smaller text and "normal" icons (true) and the larger text and "big"
     * icons (false).
     */
    private boolean compact;
    private boolean lock=false;
    private String stateLabel;
    /**
     * Goes up by one on every open animation frame and down by one on every close frame that
     * shrinks the label, so it tracks how many 18 px steps the label has gained overall.
     */
    private int changeCount = 0;
    private boolean animating = false;
    /**
     * Holds the set that is running now; animateClose and the handler cancel it, so animateOpen
     * must have run once before a close, or the field is still null.
     */
    AnimatorSet animatorSet;
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the view; a message
     * with what 1 cancels the open animation and starts the close.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==1){
                animatorSet.cancel();
                animateClose();
            }
        }
    };
    public LayoutDoorAndLock(Context context) {
        super(context);
        this.context=context;
    }

    public LayoutDoorAndLock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.LayoutDoorAndLock);
        // Reads the first attribute of the styleable, defaulting to false when the attribute is
        // absent.
        compact=array.getBoolean(0,false);
        array.recycle();
        initViews();
    }

    public LayoutDoorAndLock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    private void initViews() {
        // Inflating with a null parent drops the root's XML layout params, so the params passed to
        // addView on the next line decide its size.
        rootLayout= (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_door_and_lock,null);
        addView(rootLayout,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        stateImage= (ImageView) rootLayout.findViewById(R.id.image_state);
        stateText= (TextView) rootLayout.findViewById(R.id.tv_state);
        stateText.setText(stateLabel);

        if (compact){
            stateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_middle6));

            if(!lock){
                stateImage.setImageResource(R.mipmap.icon_state_door_normal);
                // stateLabel keeps the door or lock string so the click handler can show it when
                // the icon slides open.
                stateLabel=getResources().getString(R.string.str_door_state);
            }else {
                stateImage.setImageResource(R.mipmap.icon_state_lock_normal);
                stateLabel=getResources().getString(R.string.str_lock_state);
            }
        }else {
            stateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.text_size_middle3));
            if(!lock){
                stateImage.setImageResource(R.mipmap.icon_state_door_big);
                stateLabel=getResources().getString(R.string.str_door_state);
            }else {
                stateImage.setImageResource(R.mipmap.icon_state_lock_big);
                stateLabel=getResources().getString(R.string.str_lock_state);
            }
        }
        stateImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animateOpen(stateLabel);
            }
        });

    }

    private void animateOpen(String string){
        animating = true;
        animatorSet = new AnimatorSet();
        // The icon moves a fixed 100 px left while the label moves left by the icon's current
        // width; both run together for 200 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(stateImage, "translationX",0,-100);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(stateText, "translationX",0,-stateImage.getWidth());
        animatorSet.setDuration(200);
        stateText.setText(string);
        animatorSet.playTogether(animator1, animator2);

        // Runs once per frame, so the total growth depends on the frame rate: about 12 frames at
        // 60 fps adds roughly 216 px. It also keeps the icon unclickable while the label grows.
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stateImage.setClickable(false);
                // The cast assumes the label's parent is a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)stateText.getLayoutParams();
                layoutParams.width = layoutParams.width + 18;

                EventLogger.log("增加次数", "" + changeCount++);
                stateText.setLayoutParams(layoutParams);
            }
        });

        animatorSet.start();
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Cancelling first stops the open set from still writing translationX while the reverse slide
     * runs.
     */
    private void animateClose(){
        animating = false;
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(stateImage, "translationX", -100, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(stateText, "translationX", -stateImage.getWidth(), 0);
        animatorSet.setDuration(200);
        animatorSet.playTogether(animator1, animator2);

        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                stateImage.setClickable(false);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)stateText.getLayoutParams();

                // The label only shrinks while its width is positive, so a width of 0 or a special
                // negative value such as WRAP_CONTENT is left alone.
                if (layoutParams.width > 0){
                    layoutParams.width = layoutParams.width - 18;
                    EventLogger.log("减少次数", "" + changeCount--);
                    stateText.setLayoutParams(layoutParams);
                }
            }
        });
        animatorSet.start();
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clicks come back only when the close slide finishes, so after an open the icon
                // stays unclickable until it has been closed.
                stateImage.setClickable(true);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setLock(boolean lock) {
        this.lock = lock;
        invalidate();
    }
}
