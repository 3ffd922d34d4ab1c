/*
 * Shows a list of drawable resource ids as the pages of a 180 dp ViewPager, each page loaded
 * through ImageManager, and steps to the next page on a timer. createView records the page count,
 * builds the pager and starts rotation. From then on the handler moves one page and reposts itself
 * every ROTATE_DELAY ms. startADRotate and stopADRotate both clear pending messages first, so at
 * most one tick stays queued.
 */
package braneto.com.sighome.sigapartment.widget.headlistview;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.List;

import braneto.com.sighome.sigapartment.widget.headlistview.manager.ImageManager;

/**
 * The banner from the app's own pictures, turning to the next one every few seconds while
 * rotation runs.
 */
public class HeaderAdViewDefault extends HeaderViewInterface<List<Integer>> {

    /**
     * Milliseconds between page turns.
     */
    private static final long ROTATE_DELAY = 4000;

    private ViewPager pager;
    private int count;

    private final Handler rotateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // With zero or one page there is nothing to rotate, so the message chain stops here
            // until startADRotate is called again.
            if (pager != null && count > 1) {
                // Wraps to the first page after the last: with 3 pages, item 2 goes to (2 + 1) % 3
                // = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
                sendEmptyMessageDelayed(0, ROTATE_DELAY);
            }
        }
    };

    public HeaderAdViewDefault(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(final List<Integer> images) {
        count = images.size();
        pager = new ViewPager(activity);
        pager.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (180 * activity.getResources().getDisplayMetrics().density)));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageManager.getInstance().loadResImage(images.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startADRotate();
        return pager;
    }

    public void startADRotate() {
        // Clears a pending tick so that a repeated start does not run two chains side by side.
        rotateHandler.removeMessages(0);
        rotateHandler.sendEmptyMessageDelayed(0, ROTATE_DELAY);
    }

    public void stopADRotate() {
        rotateHandler.removeMessages(0);
    }
}
