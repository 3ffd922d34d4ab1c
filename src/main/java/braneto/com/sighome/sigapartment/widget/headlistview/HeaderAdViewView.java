/*
 * Shows the server's banner pictures as the pages of a 180 dp ViewPager, each loaded from its hdpi
 * URL with a cross-fade through ImageManager. The adapter builds each page on demand and removes
 * it when the pager drops it. The pager is moved to startPosition before it is returned, and it
 * has no timed rotation.
 */
package braneto.com.sighome.sigapartment.widget.headlistview;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.List;

import braneto.com.sighome.sigapartment.http.model.entity.result.QueryBannerDetailResult;
import braneto.com.sighome.sigapartment.widget.headlistview.manager.ImageManager;

/**
 * The banner from the server's pictures, opened at the given picture.
 */
public class HeaderAdViewView extends HeaderViewInterface<List<QueryBannerDetailResult.BannersBean.PicsBean>> {

    /**
     * Index of the page shown first when the pager is built.
     */
    private final int startPosition;

    public HeaderAdViewView(Activity activity, int startPosition) {
        super(activity);
        this.startPosition = startPosition;
    }

    @Override
    protected View createView(final List<QueryBannerDetailResult.BannersBean.PicsBean> pics) {
        ViewPager pager = new ViewPager(activity);
        pager.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (180 * activity.getResources().getDisplayMetrics().density)));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                QueryBannerDetailResult.BannersBean.PicsBean pic = pics.get(position);
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // true asks ImageManager for the cross-fade once the picture arrives.
                ImageManager.getInstance().loadUrlImage(pic.getHdpiPicUrl(), image, true);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter, because the pager has no pages to move to before an adapter is
        // set.
        pager.setCurrentItem(startPosition);
        return pager;
    }
}
