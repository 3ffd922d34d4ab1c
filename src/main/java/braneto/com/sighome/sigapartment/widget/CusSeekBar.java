/*
 * A SeekBar that shows the current progress number in a popup bubble and moves the bubble above
 * the thumb each time the bar is drawn. initPopup inflates the bubble layout, wraps it in a
 * PopupWindow and caches screen size and bar size values. onDraw works out the thumb's x position
 * from progress and padding. It then either moves the bubble to that point or, on the first draw,
 * shows it. The bubble stays up until dismissPopup is called.
 */
package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class CusSeekBar extends SeekBar {

    private PopupWindow popup;

    private LayoutInflater inflater;

    private View popupView;

    private TextView popupText;

    private Context context;

    private int screenWidth;

    private int locationY;

    int stepWidth;

    int widthDiff;

    private int[] location;

    int barHeight;

    int barWidth;

    int centerX;

    private final int defaultOffset = 25;

    int progressOffset;

    public CusSeekBar(Context context){
        super(context);
        initPopup(context);
    }

    public CusSeekBar(Context context,AttributeSet attrs){
        super(context,attrs);
        initPopup(context);
    }

    public CusSeekBar(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        initPopup(context);
    }

    private void initPopup(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        popupView = inflater.inflate(R.layout.popwindow_layout,null);

        popupText = (TextView) popupView.findViewById(R.id.tvPop);

        popup = new PopupWindow(popupView,popupView.getWidth(),popupView.getHeight(),true);
        // Not focusable, so the bubble does not take focus or key input from the window that holds
        // the seek bar.
        popup.setFocusable(false);
        popup.setBackgroundDrawable(new BitmapDrawable());

        location = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        WindowManager windowMananger = wm;
        screenWidth = windowMananger.getDefaultDisplay().getWidth();
        locationY = windowMananger.getDefaultDisplay().getHeight();
        barHeight = this.getHeight();
        barWidth = this.getWidth();
        widthDiff = screenWidth - barWidth;

        stepWidth = barWidth / this.getMax();
        centerX = screenWidth - widthDiff / 2;

    }

    /**
     * Measuring with UNSPECIFIED specs gives the view's natural content size, which is used both
     * to size the popup and to centre it over the thumb.
     */
    private int getViewWidth(View v) {

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        return (v.getMeasuredWidth());
    }

    private int getViewHeight(View v) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        return (v.getMeasuredHeight());
    }

    public void dismissPopup(){
        popup.dismiss();
    }

    public void setSeekBarText(final String text){
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int progress = this.getProgress();
        int width = this.getWidth();
        int paddingRight = this.getPaddingRight();
        int paddingLeft = this.getPaddingLeft();
        int max = this.getMax();
        // Gives the thumb offset inside the padded track, multiplying before dividing to keep
        // integer precision; e.g. width 500, padding 25 each side, progress 30, max 100 gives
        // 450*30/100 = 135.
        int index = (width - paddingRight - paddingLeft) * progress / max;
        // Screen coordinates are needed because the popup is placed in window coordinates, not in
        // the bar's own coordinates.
        getLocationOnScreen(location);
        locationY = location[1];

        super.onDraw(canvas);
        if(popup != null){
            try {
                popupText.setText("" + this.getProgress());

                if(popup.isShowing()){
                    // x is centred on the thumb: with location[0] 0, paddingLeft 25, index 135 and
                    // a 60 px bubble, x = 135+25-30 = 130; y puts the bubble one bar height above
                    // the bar's top.
                    popup.update(index + paddingLeft + location[0] - getViewWidth(popupView) / 2, locationY - getHeight(), getViewWidth(popupView), getViewHeight(popupView));
                }else{
                    // The first show uses a fixed x of stepWidth * progressOffset and y 0, and the
                    // next draw's update moves the bubble over the thumb.
                    popup.showAtLocation(this, Gravity.LEFT|Gravity.TOP, stepWidth * progressOffset, 0);
                }

            } catch (Exception e) {
            }
        }

    }

}
