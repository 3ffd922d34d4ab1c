/*
 * Shows the home tab: a collapsing app bar with a rotating ad header, a child services fragment,
 * and a banner preview filled from the server. onCreateView builds the views once and caches them.
 * It then registers a scroll listener that switches the title colour, the ad rotation and the
 * status bar style, and adds HomeServicesFragment. Banner requests start in three places: at once
 * when no phone number or password is stored, when the child fragment reports done, and on resume
 * when the static needRefresh flag is set. onBannerLoaded keeps the pictures of banner id 1 that
 * have an hdpi URL and rebuilds previewLayout from them.
 */
package braneto.com.sighome.sigapartment.module.tabmain.home;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseFragment;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.QueryBannerDetailCallback;
import braneto.com.sighome.sigapartment.callback.BannerView;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryBannerDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryBannerDetailResult;
import braneto.com.sighome.sigapartment.module.message.MessageTypeActivity;
import braneto.com.sighome.sigapartment.module.tabmain.AppBarStateListener;
import braneto.com.sighome.sigapartment.presenter.impl.QueryBannerDetailPresenter;
import braneto.com.sighome.sigapartment.util.StatusBarUtil;
import braneto.com.sighome.sigapartment.util.ToastUtil;
import braneto.com.sighome.sigapartment.widget.headlistview.HeaderAdViewDefault;
import braneto.com.sighome.sigapartment.widget.headlistview.HeaderAdViewView;

public class HomeFragment extends BaseFragment implements BannerView {

    /**
     * Child fragment added in onCreateView. Its notLoggedIn flag decides what the message icon
     * does, and its onDone callback triggers requestBanners.
     */
    HomeServicesFragment pagerFragment;

    ImageView messageIcon;

    Toolbar toolbar;
    CollapsingToolbarLayout collapsingLayout;
    AppBarLayout appBarLayout;
    TextView titleView;
    /**
     * Assigned in onCreateView after the scroll listener is registered. The listener reads it only
     * when an offset change arrives.
     */
    HeaderAdViewDefault adView;

    //加载preview底图
    private LinearLayout previewLayout;
    /**
     * Static, so any code can set it to ask for one banner reload on the next onResume. onResume
     * clears it after sending the request.
     */
    public static boolean needRefresh = false;

    /**
     * Cached so repeated onCreateView calls return the same tree without adding listeners or the
     * child fragment again.
     */
    private View rootView;

    private List<String> imageUrls = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Created in onCreateView. requestBanners must not run before that, or this is still null.
     */
    private QueryBannerDetailCallback bannerPresenter;
    private QueryBannerDetailResult bannerResult;
    /**
     * Raw display size in pixels, taken in onCreateView and sent as strings with each banner
     * request. Both stay 0 until onCreateView runs.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Set by the scroll listener. onHiddenChanged uses it to pick the status bar style when the
     * tab is shown again.
     */
    private boolean isExpanded = true;
    /**
     * Index, inside the matching banner's own picture list, of the last picture with a non-empty
     * hdpi URL. It is not an index into pics.
     */
    private int lastPicIndex;
    /**
     * Pictures collected for the preview. onBannerLoaded replaces the list on every successful
     * load, so entries do not carry over between loads.
     */
    private  List<QueryBannerDetailResult.BannersBean.PicsBean> pics= new ArrayList<>();

    public HomeFragment() {
    }

    /**
     * Always asks for banner "1", the same id that onBannerLoaded filters on, and passes the
     * screen size so the server can pick image sizes.
     */
    public void requestBanners() {
        QueryBannerDetailRequest request = new QueryBannerDetailRequest();
        request.setBannerId("1");
        request.setScreenWidth(String.valueOf(screenWidth));
        request.setScreenHeight(String.valueOf(screenHeight));
        bannerPresenter.send(request);
    }

    public void showToast(String message) {
        ToastUtil.showLoading(getActivity(), message);
    }

    @Override
    public void onBannerLoaded(QueryBannerDetailResult result) {
        // Stored before the error check, so a failed response still replaces the previous result.
        bannerResult = result;
        // Any errcode other than "0" shows errmsg as a toast and leaves the preview and pics
        // untouched.
        if (!result.getErrcode().equals("0")) {
            showToast(result.getErrmsg());
            return;
        }

        // Reset only on success, so earlier pictures are dropped before collecting.
        pics = new ArrayList<>();
        SharedPreferences.Editor edit = getActivity().getSharedPreferences("pic", Activity.MODE_PRIVATE).edit();



        if (bannerResult != null && bannerResult.getBanners().size() > 0) {
            int currentPic = 0;
            //循环采集homa页的bannerid == 1 的图片并显示在preview上
            for (int banner = 0; banner < bannerResult.getBanners().size(); banner++) {

                /* 先找到首页bannerid == 1 的图 抽取其中的图片信息*/

                if (bannerResult.getBanners().get(banner).getBannereId() == 1) {

                    //大小判断，没数据就return
                    if(bannerResult.getBanners().get(banner).getPics().size() == 0){
                        // Leaves the whole method, not only this banner, so banners after an empty
                        // id-1 banner are never examined.
                        return;
                    }

                    for (int pic = 0; pic < bannerResult.getBanners().get(banner).getPics().size(); pic++) {

                        // Example: URLs ["a", "", "b"] add entries 0 and 2 to pics, leaving
                        // currentPic 2 and lastPicIndex 2.
                        if ((!TextUtils.isEmpty(bannerResult.getBanners().get(banner).getPics().get(pic).getHdpiPicUrl()))) {
                            lastPicIndex = pic;
                            currentPic++;
                            //功能介绍存入preview中
                            pics.add(bannerResult.getBanners().get(banner).getPics().get(pic));
                        }
                    }
                }

                // currentPic carries across banners. A banner other than id 1, or any banner while it
                // is still zero, skips the preview rebuild.
                if (currentPic == 0 || bannerResult.getBanners().get(banner).getBannereId() != 1) {
                    //功能介绍没放图片则跳过
                    continue;
                }

                //显示banner
                previewLayout.removeAllViews();
                // Runs once per id-1 banner that yields pictures. Each run clears previewLayout
                // first, so only the last build stays, and it uses the accumulated pics list.
                HeaderAdViewView preview_view = new HeaderAdViewView(getActivity(), lastPicIndex);
                preview_view.initView(pics, previewLayout);
            }
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is returned as is; none of the setup below runs again.
        if (rootView != null) {
            return rootView;
        }

        //获取屏幕宽高
        WindowManager wm = this.getActivity().getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        screenHeight = height;
        screenWidth = width;


        rootView = inflater.inflate(R.layout.activity_video_details, null);
        messageIcon = (ImageView) rootView.findViewById(R.id.iv_message);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        collapsingLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_layout);
        previewLayout = (LinearLayout) rootView.findViewById(R.id.lay_preview);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
        titleView = (TextView) rootView.findViewById(R.id.tv_av);
        // The presenter reports back through this fragment's BannerView methods, such as
        // onBannerLoaded.
        bannerPresenter = new QueryBannerDetailPresenter(this);

        // Three bands: offset 0 is expanded; an absolute offset of at least half the scroll range,
        // using integer division, counts as collapsed; anything in between gets the same styling
        // as collapsed. Example: with a range of 401 the threshold is 200, so offset -150 lands in
        // the middle band and -250 in the collapsed band.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, ScrollState state, int verticalOffset) {
                Log.e("TEST", "Math.abs(verticalOffset)====" + Math.abs(verticalOffset) + "appBarLayout.getTotalScrollRange() - DisplayUtil.dp2px(getActivity(),100f)===" + appBarLayout.getTotalScrollRange());

                // Expanded only: white title, ad rotation running, and on API 23+ a layout without
                // the light status bar flag.
                if (verticalOffset == 0) {
                    if (state != ScrollState.EXPANDED) {
                        ScrollState newState = ScrollState.EXPANDED;
                    }
                    isExpanded = true;
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.white));
                    adView.startADRotate();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        BaseActivity.setStatusBarLightMode(getActivity().getWindow(), false);
                        BaseActivity.setStatusBarTextDark(getActivity().getWindow(), false);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2) {

                    if (state != ScrollState.COLLAPSED) {
                        ScrollState newState = ScrollState.COLLAPSED;
                    }
                    isExpanded = false;
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.text_normal));
                    adView.stopADRotate();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getActivity().getWindow().setStatusBarColor(0);
                    } else {
                        BaseActivity.setStatusBarLightMode(getActivity().getWindow(), true);
                        BaseActivity.setStatusBarTextDark(getActivity().getWindow(), true);
                    }
                } else {
                    // Between fully expanded and half collapsed: styled like collapsed, with
                    // rotation stopped and a dark-text status bar.
                    isExpanded = false;
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getResources().getColor(R.color.text_normal));
                    adView.stopADRotate();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getActivity().getWindow().setStatusBarColor(0);
                    } else {
                        BaseActivity.setStatusBarLightMode(getActivity().getWindow(), true);
                        BaseActivity.setStatusBarTextDark(getActivity().getWindow(), true);
                    }
                }
            }
        });

        // The title is left empty so only titleView shows text; the expanded title colour below is
        // set to 0 as well.
        toolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        collapsingLayout.setExpandedTitleColor(0);
        collapsingLayout.setCollapsedTitleTextColor(0xFFFFFFFF);
        StatusBarUtil.setTranslucent(getActivity());
        // Below API 23 the toolbar gets padding for the translucent status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setToolbarPadding(getActivity(), toolbar);
        }
        titleView.setText("管家360");

        final List<Integer> imgs = new ArrayList<>();
        imgs.add(R.mipmap.banner01);
        imgs.add(R.mipmap.banner02);
        imgs.add(R.mipmap.banner03);


        // Shows the three bundled images in previewLayout until a banner response rebuilds it.
        adView = new HeaderAdViewDefault(getActivity());
        adView.initView(imgs,previewLayout);

        // Both values are read from the activity's storage. If either is empty, banners are
        // requested at once; otherwise the request waits for the child fragment's onDone.
        String userName = ((BaseActivity) getActivity()).getStorage().getString("phoneNum", "");
        String userpwd = ((BaseActivity) getActivity()).getStorage().getString("userPwd", "");
        if (userName.equals("") || userpwd.equals("")) {
            requestBanners();
        }


        // The transaction is committed before the callback is set, but the fragment instance
        // already exists, so the callback is in place when it reports done.
        FragmentTransaction tran = this.getChildFragmentManager().beginTransaction();
        pagerFragment = new HomeServicesFragment();
        tran.add(R.id.view_pager, pagerFragment);
        tran.commit();
        pagerFragment.setCallback(new HomeServicesFragment.Callback() {
            @Override
            public void onDone() {
                HomeFragment.this.requestBanners();
            }
        });

        messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login the icon opens the child fragment's login screen instead of the
                // message list.
                if (pagerFragment.notLoggedIn) {
                    pagerFragment.openLoginActivity();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MessageTypeActivity.class);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, this reapplies the status bar style the scroll listener
        // last chose.
        if (!hidden) {
            if (isExpanded) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    BaseActivity.setStatusBarLightMode(getActivity().getWindow(), false);
                    BaseActivity.setStatusBarTextDark(getActivity().getWindow(), false);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getActivity().getWindow().setStatusBarColor(0);
                } else {
                    BaseActivity.setStatusBarLightMode(getActivity().getWindow(), true);
                    BaseActivity.setStatusBarTextDark(getActivity().getWindow(), true);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so a pending refresh is served even before a
        // login completes.
        if (needRefresh) {
            requestBanners();
            needRefresh = false;
        }
    }
}
