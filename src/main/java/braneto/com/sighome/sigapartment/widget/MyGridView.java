/*
 * A GridView that ignores drag moves, so it never scrolls itself, and measures at full content
 * height so that all rows show inside a scrolling parent.
 */
package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import braneto.com.sighome.sigapartment.util.log.EventLogger;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super consumes move events, while down and up events
        // still reach the grid so item taps work.
        if (ev.getAction()==MotionEvent.ACTION_MOVE){
            return true;    //禁止GridView的滑动事件
        }
        return super.dispatchTouchEvent(ev);    //否则，其他事件进行正常处理。
    }
    //需要重写该方法，使得GridView能完全显示，能置于ScrollView之中
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度为右移两位
        int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        EventLogger.log("height"," expandSpec = "+expandSpec);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
