/*
 * Runs the home tab: a list whose header rows are a banner, a channel grid, a divider and a filter
 * row, plus a sticky copy of the filter that appears once the in-list filter row reaches the top.
 * Creation either logs in with stored credentials or asks for banners directly. A successful login
 * requests room info, which caches the contract id and requests contract details; the contract
 * reply copies contract data into BaseApplication, then requests banners and the unread count.
 * Each banner reply removes every header and rebuilds the headers and their listeners. onResume
 * and onHiddenChanged recompute the login flag and restart the chain when cached ids are missing.
 */
package braneto.com.sighome.sigapartment.module.tabmain.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BaseFragment;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.LoginCallback;
import braneto.com.sighome.sigapartment.api.QueryBannerDetailCallback;
import braneto.com.sighome.sigapartment.api.QueryContractDetailCallback;
import braneto.com.sighome.sigapartment.api.RoomInfoCallback;
import braneto.com.sighome.sigapartment.util.StatusBarUtil;
import braneto.com.sighome.sigapartment.binding.AbstractListPageBinding;
import braneto.com.sighome.sigapartment.callback.BannerView;
import braneto.com.sighome.sigapartment.callback.UnreadCountView;
import braneto.com.sighome.sigapartment.callback.LoginView;
import braneto.com.sighome.sigapartment.callback.ContractDetailView;
import braneto.com.sighome.sigapartment.callback.RoomInfoListener;
import braneto.com.sighome.sigapartment.presenter.impl.CommunityNotReadNumPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.LoginPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.QueryBannerDetailPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.QueryContractDetailPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.RoomInfoPresenter;
import braneto.com.sighome.sigapartment.http.model.entity.request.CommutityNotReadNumRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryBannerDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.CommutityNotReadNumResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryBannerDetailResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryContractDetailResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomInfoResult;
import braneto.com.sighome.sigapartment.util.ToastUtil;
import braneto.com.sighome.sigapartment.widget.CenterToast;
import braneto.com.sighome.sigapartment.module.community.CommunityEventsActivity;
import braneto.com.sighome.sigapartment.module.customer.CustomerActivity;
import braneto.com.sighome.sigapartment.module.devices.DeviesNewActivity;
import braneto.com.sighome.sigapartment.module.message.MessageTypeActivity;
import braneto.com.sighome.sigapartment.module.rentpay.activity.PayHouseActivity;
import braneto.com.sighome.sigapartment.module.repairs.RepairListActivity;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.module.waterpay.activity.WaterRechargeActivity;
import braneto.com.sighome.sigapartment.widget.headlistview.FilterView;
import braneto.com.sighome.sigapartment.widget.headlistview.HeaderAdViewDefault;
import braneto.com.sighome.sigapartment.widget.headlistview.HeaderAdViewView;
import braneto.com.sighome.sigapartment.widget.headlistview.HeaderChannelViewView;
import braneto.com.sighome.sigapartment.widget.headlistview.HeaderDividerViewView;
import braneto.com.sighome.sigapartment.widget.headlistview.HeaderFilterViewView;
import braneto.com.sighome.sigapartment.widget.headlistview.adapter.ChannelSelectedListener;
import braneto.com.sighome.sigapartment.widget.headlistview.adapter.TravelingAdapter;
import braneto.com.sighome.sigapartment.widget.headlistview.model.ChannelEntity;
import braneto.com.sighome.sigapartment.widget.headlistview.model.FilterData;
import braneto.com.sighome.sigapartment.widget.headlistview.model.FilterEntity;
import braneto.com.sighome.sigapartment.widget.headlistview.model.FilterTwoEntity;
import braneto.com.sighome.sigapartment.widget.headlistview.model.TravelingEntity;
import braneto.com.sighome.sigapartment.widget.headlistview.smoothlistview.SmoothListView;
import braneto.com.sighome.sigapartment.zxing.DensityUtils;
import braneto.com.sighome.sigapartment.widget.headlistview.util.ModelUtil;

public class MainFragment extends BaseFragment implements LoginView, BannerView, ContractDetailView, UnreadCountView, RoomInfoListener, SmoothListView.ISmoothListViewListener {

    /**
     * Once set, onCreateView returns this view and skips inflation, binding and presenter setup.
     */
    private View rootView;
    private AbstractListPageBinding binding;
    /**
     * Both this and context are assigned only in initData. Several calls cast context to
     * BaseActivity, so the host must be one.
     */
    private Activity activity;
    private Context context;
    /**
     * Created on the first login error and reused for later ones.
     */
    private CenterToast loadingDialog;

    // index of the last banner picture that has a URL
    private int bannerPosition;

    /**
     * Pixel sizes read on every onCreateView and sent as strings in each banner request.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Top of list position 1 in dp. While it is negative and scrolling is idle, onScroll returns
     * early.
     */
    private int firstItemTopDp;
    /**
     * Top of the in-list filter row in dp, compared with filterThresholdDp to switch the sticky
     * filter on and off.
     */
    private int tabTopDp;
    /**
     * True only when both the stored password and the session id are empty.
     */
    private boolean notLoggedIn;

    private int windowHeight;

    private List<String> travelingTitles;
    private TravelingAdapter travelingAdapter;

    /**
     * Header view count minus one, used as the list position of the filter row. For example, 5
     * reported headers give 4, and any firstVisibleItem above 4 means that row has scrolled off.
     */
    private int headerCount;
    private FilterData filterData;
    private List<ChannelEntity> channels;
    private List<QueryBannerDetailResult.BannersBean.PicsBean> bannerPics;
    private List<Integer> defaultBannerIds;
    private HeaderAdViewDefault defaultAdView;
    private HeaderAdViewView adView;
    private HeaderChannelViewView channelView;
    private HeaderDividerViewView dividerView;
    private HeaderFilterViewView filterHeaderView;

    /**
     * Found on the first scroll callback after a rebuild. onBannerLoaded resets both to null so
     * they are looked up again in the new headers.
     */
    private View firstItemView;
    private View tabView;

    private boolean scrollIdle;
    private boolean stickyVisible;
    /**
     * Set by a tap on the in-list filter and consumed in onScroll, which opens panel filterIndex
     * once the sticky bar is showing.
     */
    private boolean pendingFilterScroll;
    /**
     * Not assigned in this class, so it holds 0: the sticky bar shows once the filter row's top is
     * at or above the list top.
     */
    private int filterThresholdDp;
    private int filterIndex;
    private int itemHeightDp;

    //initial data;
    private void initData() {
        // Must run before anything that uses context or activity. onCreateView calls it before
        // initHeaderViews and before reading storage through context.
        context = getActivity();
        activity = getActivity();
        windowHeight = DensityUtils.screenHeightPx;

        // The filter choices come from ModelUtil's local data, not from a server reply.
        filterData = new FilterData();
        filterData.setCategory(ModelUtil.getCategoryData());
        filterData.setSorts(ModelUtil.getSortData());
        filterData.setFilters(ModelUtil.getFilterData());

        channels = ModelUtil.getChannelData();
        // This one-entry list is the data TravelingAdapter gets in initHeaderViews.
        travelingTitles = new ArrayList<>();
        travelingTitles.add("qwe");
    }

    /**
     * Shows a loading dialog on the host and sends the credentials. Either onLoginResult or
     * onLoginError dismisses the dialog.
     */
    private void login(String phone, String password) {
        ((BaseActivity) context).showLoading("", true);
        LoginRequest request = new LoginRequest(password, phone, true);
        loginPresenter.send(request, false);
    }

    /**
     * Load-more is enabled only for more than 10 entries: 11 enables it, while 10, empty or null
     * disable it.
     */
    private void updateLoadMoreState(List<TravelingEntity> list) {
        if (list == null || list.size() == 0) {
            binding.listView.setLoadMoreEnable(false);
            // the computed height is not used
            DensityUtils.dpToPx(context, 95);
        } else {
            boolean isLoad = list.size() > 10;
            binding.listView.setLoadMoreEnable(isLoad);
        }
    }

    /**
     * Collects the pictures with a non-empty hdpi URL from every banner whose id is 1. For
     * example, URLs at indices 0 and 2 of three pictures give two entries and bannerPosition 2. It
     * falls back to default images when there is no result or no banners, when an id-1 banner has
     * no pictures (even if earlier ones added some), or when no picture has a URL. The first call
     * from onCreateView runs before any reply, so it always shows the defaults.
     */
    private void initBanners() {

        bannerPics = new ArrayList<QueryBannerDetailResult.BannersBean.PicsBean>();
        SharedPreferences sp = context.getSharedPreferences("pic", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        if (bannerResult != null && bannerResult.getBanners().size() > 0) {

            int falg = 0;
            for (int i = 0; i < bannerResult.getBanners().size(); i++) {
                if (bannerResult.getBanners().get(i).getBannereId() == 1) {
                    if (bannerResult.getBanners().get(i).getPics().size() != 0) {
                        for (int j = 0; j < bannerResult.getBanners().get(i).getPics().size(); j++) {

                            if (!TextUtils.isEmpty(bannerResult.getBanners().get(i).getPics().get(j).getHdpiPicUrl())) {
                                bannerPosition = j;
                                falg = falg + 1;
                                bannerPics.add(bannerResult.getBanners().get(i).getPics().get(j));
                            }
                        }


                    } else {
                        showDefaultBanners();
                        return;
                    }
                }
            }
            // falg counts the kept pictures, so zero means no id-1 banner supplied a usable URL.
            if (falg == 0) {
                showDefaultBanners();
                return;
            }
        } else {
            showDefaultBanners();
            return;
        }

        // onBannerLoaded later removes this view with removeHeaderView before building a new one.
        adView = new HeaderAdViewView(getActivity(), bannerPosition);
        adView.fillView(bannerPics, binding.listView);
    }

    /**
     * Shows three bundled mipmap images. It clears bannerPics so partly collected pictures are
     * dropped, which requires initBanners to have created the list first.
     */
    private void showDefaultBanners() {
        SharedPreferences sp = context.getSharedPreferences("pic", Context.MODE_PRIVATE);
        defaultBannerIds = new ArrayList<Integer>();
        bannerPics.clear();
        defaultBannerIds.add(R.mipmap.banner01);
        defaultBannerIds.add(R.mipmap.banner02);
        defaultBannerIds.add(R.mipmap.banner03);
        defaultAdView = new HeaderAdViewDefault(getActivity());
        defaultAdView.fillView(defaultBannerIds, binding.listView);
    }

    /**
     * Builds the header rows in a fixed order: banner, channels, divider, filter. The filter row
     * must come last because headerCount is taken as the last header position. The sticky
     * fvTopFilter starts hidden until onScroll shows it.
     */
    private void initHeaderViews() {
        binding.fvTopFilter.setVisibility(View.GONE);
        binding.fvTopFilter.setFilterData(activity, filterData);

        initBanners();

        channelView = new HeaderChannelViewView(getActivity());
        channelView.fillView(channels, binding.listView);

        dividerView = new HeaderDividerViewView(getActivity());
        dividerView.fillView("", binding.listView);


        filterHeaderView = new HeaderFilterViewView(getActivity());
        filterHeaderView.fillView(new Object(), binding.listView);

        travelingAdapter = new TravelingAdapter(getActivity(), travelingTitles);
        binding.listView.setAdapter(travelingAdapter);
        // Read after setAdapter so every header added above is counted.
        headerCount = binding.listView.getHeaderViewsCount() - 1;
    }

    /**
     * Must follow initHeaderViews because it registers on the channelView and filterHeaderView
     * just created. onBannerLoaded calls both in that order after each rebuild.
     */
    private void bindListeners() {
        filterHeaderView.setOnFilterClickListener(new HeaderFilterViewView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int index) {
                filterIndex = index;
                pendingFilterScroll = true;
                // Scrolls the filter row to filterThresholdDp from the top. The panel itself opens
                // later, in onScroll, once the sticky bar is visible.
                binding.listView.smoothScrollToPositionFromTop(headerCount, DensityUtils.dpToPx(context, filterThresholdDp));
            }
        });
        //noinspection unchecked
        binding.fvTopFilter.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int index) {
            }
        });
        //noinspection unchecked
        binding.fvTopFilter.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(FilterTwoEntity entity) {
                // A category pick only recomputes the load-more state from ModelUtil's matching
                // entries.
                updateLoadMoreState(ModelUtil.getCategoryTravelingData(entity));
            }
        });
        //noinspection unchecked
        binding.fvTopFilter.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity entity) {
            }
        });
        //noinspection unchecked
        binding.fvTopFilter.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity entity) {
                updateLoadMoreState(ModelUtil.getFilterTravelingData(entity));
            }
        });
        // Both start off. Only updateLoadMoreState turns load-more back on.
        binding.listView.setRefreshEnable(false);
        binding.listView.setLoadMoreEnable(false);
        binding.listView.setSmoothListViewListener(this);

        binding.listView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once scrolling is idle and the first item has moved above the top, callbacks are
                // ignored until the scroll state changes again.
                if (scrollIdle && firstItemTopDp < 0) return;
                if (firstItemView == null)
                    firstItemView = binding.listView.getChildAt(1 - firstVisibleItem);
                if (firstItemView != null) {
                    // Converted to dp so it can be compared with filterThresholdDp, which is kept
                    // in dp.
                    firstItemTopDp = DensityUtils.convertPxToDp(context, firstItemView.getTop());
                    itemHeightDp = DensityUtils.convertPxToDp(context, firstItemView.getHeight());

                }
                if (tabView == null)
                    tabView = binding.listView.getChildAt(headerCount - firstVisibleItem);
                if (tabView != null)
                    tabTopDp = DensityUtils.convertPxToDp(context, tabView.getTop());
                // With the threshold at 0, a tab top of 12 dp hides the sticky bar and a top of -3
                // dp shows it.
                if (tabTopDp > filterThresholdDp) {
                    stickyVisible = false;
                    binding.fvTopFilter.setVisibility(View.GONE);
                } else {
                    stickyVisible = true;
                    binding.fvTopFilter.setVisibility(View.VISIBLE);
                }
                // Past the filter row's position, the sticky bar is forced visible whatever top
                // was measured for the cached tab view.
                if (firstVisibleItem > headerCount) {
                    stickyVisible = true;
                    binding.fvTopFilter.setVisibility(View.VISIBLE);
                }
                // Opens the panel chosen in the in-list filter only once the sticky bar is
                // showing, then clears the flag so it opens just once.
                if (pendingFilterScroll && stickyVisible) {
                    pendingFilterScroll = false;
                    binding.fvTopFilter.showFilterLayout(filterIndex);
                }
                binding.fvTopFilter.setStickyTop(stickyVisible);
                MainFragment.this.onScrollUpdate();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Drives the early return at the top of onScroll.
                scrollIdle = scrollState == SCROLL_STATE_IDLE;
            }

            @Override
            public void onSmoothScrolling(View view) {

            }
        });

        channelView.setChannelItemListener(new ChannelSelectedListener() {
            @Override
            public void selected(int position) {
                // Entries 0 to 3 need a login and a cached contract id from getContractId.
                // Without the id, the last server hint is repeated, or a generic toast is shown.
                // Entry 4 needs neither check. Entry 5 needs a village id instead.
                switch (position) {
                    case 0:
                        if (notLoggedIn) {
                            gotoLogin();
                        } else {

                            // The contract id is cached by onRoomInfo and cleared by error replies
                            // in onRoomInfo and onContractLoaded.
                            if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                                if (!TextUtils.isEmpty(contractHint)) {
                                    // onError also stores the message back into contractHint
                                    // before showing it.
                                    onError(contractHint);
                                } else {
                                    ToastUtil.showLoading(getActivity(), "暂无合同信息!");
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), PayHouseActivity.class);
                                startActivity(intent);
                            }

                        }
                        break;
                    case 1:
                        if (notLoggedIn) {
                            gotoLogin();
                        } else {
                            if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                                if (!TextUtils.isEmpty(contractHint)) {
                                    onError(contractHint);
                                } else {
                                    ToastUtil.showLoading(getActivity(), "暂无合同信息!");
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), WaterRechargeActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 2:
                        if (notLoggedIn) {
                            gotoLogin();
                        } else {
                            if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                                if (!TextUtils.isEmpty(contractHint)) {
                                    onError(contractHint);
                                } else {
                                    ToastUtil.showLoading(getActivity(), "暂无合同信息!");
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), RepairListActivity.class);
                                startActivity(intent);
                            }

                        }
                        break;
                    case 3:
                        if (notLoggedIn) {
                            gotoLogin();
                        } else {
                            if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                                if (!TextUtils.isEmpty(contractHint)) {
                                    onError(contractHint);
                                } else {
                                    ToastUtil.showLoading(getActivity(), "暂无合同信息!");
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), DeviesNewActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 4:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CustomerActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        if (notLoggedIn) {
                            gotoLogin();
                        } else {
                            // Checks the village id that onContractLoaded caches, but falls back
                            // to the same contract hint.
                            if (TextUtils.isEmpty(BaseApplication.getInstance().getVillageId())) {
                                if (!TextUtils.isEmpty(contractHint)) {
                                    onError(contractHint);
                                } else {
                                    ToastUtil.showLoading(getActivity(), getString(R.string.str_no_villageid));
                                }
                            } else {
                                Intent intent2 = new Intent();
                                intent2.setClass(getActivity(), CommunityEventsActivity.class);
                                startActivity(intent2);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void onScrollUpdate() {
    }

    /**
     * Bannerid "1" matches the id initBanners keeps. The reply goes to onBannerLoaded, which
     * rebuilds every header.
     */
    private void requestBanners() {
        QueryBannerDetailRequest request = new QueryBannerDetailRequest();
        request.setBannerId("1");
        request.setScreenWidth(String.valueOf(screenWidth));
        request.setScreenHeight(String.valueOf(screenHeight));
        bannerPresenter.send(request);
    }

    private void requestRoomInfo() {
        RoomInfoRequest request = new RoomInfoRequest();
        // The reply goes to onRoomInfo.
        roomInfoPresenter.send(request);
    }

    private void requestContract() {
        QueryContractDetailRequest request = new QueryContractDetailRequest();
        // Sends the cached contract id. The reply goes to onContractLoaded.
        request.setContractId(BaseApplication.getInstance().getContractId());
        contractPresenter.send(request);
    }


    private void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A stored password or a session id counts as logged in. Room info is fetched only when
        // the tab is shown, the user is logged in and no contract id is cached.
        notLoggedIn = TextUtils.isEmpty(BaseApplication.getInstance().getStorage().getString("userPwd", "")) && TextUtils.isEmpty(BaseApplication.getInstance().getSessionId());
        if (!hidden && !notLoggedIn) {
            if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                requestRoomInfo();
            }
        }
    }

    // When set, the next onResume reloads the banners.
    public static boolean needRefresh;

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }

    /**
     * The presenters are created in onCreateView, so their replies can arrive only after that.
     */
    private LoginCallback loginPresenter;
    private QueryBannerDetailCallback bannerPresenter;
    /**
     * Holds the latest banner reply for initBanners to read. It stays null until the first reply.
     */
    private QueryBannerDetailResult bannerResult;

    private QueryContractDetailCallback contractPresenter;
    private RoomInfoCallback roomInfoPresenter;

    private RoomInfoResult.DataBean roomInfo;

    /**
     * Created in onCreateView. onResume and onContractLoaded both request unread counts through
     * it.
     */
    public CommunityNotReadNumPresenter notReadPresenter;


    @Override
    public void showToast(String msg) {
        ToastUtil.showLoading(getActivity(), msg);
    }

    @Override
    public void onNotReadNumResult(CommutityNotReadNumResult result) {
        // Only a "0" errcode updates the channel badge; other replies leave it as it was.
        if (result.getErrcode().equals("0")) {
            channelView.updateNotReadNum(result.getData());
        }
    }

    @Override
    public void onLoginResult(LoginResult result) {
        ((BaseActivity) context).dismissLoading();
        // A failed login clears the exit flag and stops there. A success sets the flag and starts
        // the room info, contract and banner chain.
        if (!result.getErrcode().equals("0")) {
            BaseApplication.getInstance().setExitFlag(false);
        } else {
            BaseApplication.getInstance().setExitFlag(true);
            requestRoomInfo();
        }
    }

    public void showMessage(String msg) {
        ToastUtil.showLoading(context, msg);
    }

    @Override
    public void onError(String msg) {
        // Every message through this callback overwrites contractHint, so later channel taps
        // repeat the latest one.
        contractHint = msg;
        ToastUtil.showLoading(getActivity(), contractHint);
    }

    /**
     * Cleared by successful room info and contract replies. Set to the server message for error
     * codes 22, 50 and 55.
     */
    private String contractHint;

    @Override
    public void onBannerLoaded(QueryBannerDetailResult result) {
        // Stored before the rebuild because initBanners reads it. The headers are rebuilt even
        // when errcode is not "0".
        bannerResult = result;
        if (!result.getErrcode().equals("0")) {
            showMessage(result.getErrmsg());
        }
        // Each header is removed and its view reference nulled before initHeaderViews adds new
        // ones. Without this, old headers would stay in the list and headerCount would point at
        // the wrong row.
        if (channelView != null && channelView.getView() != null) {
            binding.listView.removeHeaderView(channelView.getView());
            channelView.setView(null);
        }
        if (dividerView != null && dividerView.getView() != null) {
            binding.listView.removeHeaderView(dividerView.getView());
            dividerView.setView(null);
        }
        if (filterHeaderView != null && filterHeaderView.getView() != null) {
            binding.listView.removeHeaderView(filterHeaderView.getView());
            filterHeaderView.setView(null);
        }
        if (adView != null && adView.getView() != null) {
            binding.listView.removeHeaderView(adView.getView());
            adView.setView(null);
        }
        if (defaultAdView != null && defaultAdView.getView() != null) {
            binding.listView.removeHeaderView(defaultAdView.getView());
            defaultAdView.setView(null);
        }
        // These cached children belong to the removed headers, so they are cleared to be found
        // again in onScroll.
        tabView = null;
        firstItemView = null;
        initHeaderViews();
        bindListeners();
    }

    @Override
    public void onContractLoaded(QueryContractDetailResult result) {

        if (!result.getErrcode().equals("0")) {
            // Any non-zero code clears the cached contract id. Only codes 22, 50 and 55 also keep
            // the server message as the hint.
            if (result.getErrcode().equals("22") || result.getErrcode().equals("50") || result.getErrcode().equals("55")) {
                BaseApplication.getInstance().setContractId("");
                contractHint = result.getErrmsg();

            } else {
                BaseApplication.getInstance().setContractId("");
            }
        } else {
            // A success clears the hint and copies the contract fields into BaseApplication,
            // including the village id that channel entry 5 checks.
            contractHint = "";
            BaseApplication.getInstance().setContractBeginTime(result.getData().getBeginTime());
            BaseApplication.getInstance().setContractEndTime(result.getData().getEndTime());
            BaseApplication.getInstance().setApartName(result.getData().getApartName());
            BaseApplication.getInstance().setContractSn(result.getData().getContractSn());
            BaseApplication.getInstance().setCwUnitPrice(result.getData().getCwUnitPirce());
            BaseApplication.getInstance().setEleUnitPrice(result.getData().getEleUnitPrice());
            BaseApplication.getInstance().setHwUnitPrice(result.getData().getHwUnitPrice());
            BaseApplication.getInstance().setFloorId(result.getData().getFloorId());
            BaseApplication.getInstance().setFloorName(result.getData().getFloorName());
            BaseApplication.getInstance().setGuaranteePay(result.getData().getGuaranteePay());

            BaseApplication.getInstance().setVillageId(result.getData().getVillageId());
            BaseApplication.getInstance().setVillageName(result.getData().getVillageName());
            BaseApplication.getInstance().setRental(result.getData().getRental());


        }

        // Banners and the unread count are requested after every contract reply, whether it
        // succeeded or failed.
        requestBanners();

        CommutityNotReadNumRequest request = new CommutityNotReadNumRequest();
        notReadPresenter.getNotReadNum(request);
    }

    @Override
    public void onRoomInfo(RoomInfoResult result) {
        if (!result.getErrcode().equals("0")) {
            // Codes 22, 50 and 55 keep the message but leave the cached contract id in place.
            // Other failures clear the contract id.
            if (result.getErrcode().equals("22") || result.getErrcode().equals("50") || result.getErrcode().equals("55")) {

                contractHint = result.getErrmsg();
            } else {
                BaseApplication.getInstance().setContractId("");
            }
        } else {
            // A success with no rooms returns without caching anything or requesting the contract.
            if (result.getData() == null || result.getData().size() == 0) {
                return;
            }
            // Only the first room in the reply is used.
            roomInfo = result.getData().get(0);
            BaseApplication.getInstance().setApartId(roomInfo.getApartId());
            BaseApplication.getInstance().setContractId(roomInfo.getContractId());
            BaseApplication.getInstance().setRenterId(roomInfo.getRenterId());
            BaseApplication.getInstance().setRenterName(roomInfo.getRenterName());
            BaseApplication.getInstance().setContractEndTime(roomInfo.getEndTime());

            requestContract();

            // Cleared after the contract request is sent. The contract reply may set the hint
            // again.
            contractHint = "";
        }


    }

    @Override
    public void onLoginError(String msg) {
        ((BaseActivity) context).dismissLoading();
        // A single CenterToast is reused for every login error.
        if (loadingDialog == null) {
            loadingDialog = new CenterToast(getActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        WindowManager wm = this.getActivity().getWindowManager();
        // Read before the cached-view check, so every onCreateView refreshes the sizes sent with
        // banner requests.
        screenHeight = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();

        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_main, null);
        binding = DataBindingUtil.bind(rootView);

        // init share menu
        binding.toolbar.setTitle("");
        // The share-key menu item opens the message type screen, or the login screen when
        // notLoggedIn is set. Returning false leaves the click unconsumed.
        binding.toolbar.inflateMenu(R.menu.menu_main);
        binding.toolbar.getMenu().findItem(R.id.action_share_key)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (notLoggedIn) {
                            gotoLogin();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), MessageTypeActivity.class);
                            startActivity(intent);
                        }
                        return false;
                    }
                });
        // set status bar
        StatusBarUtil.setTranslucent(getActivity());
        setHasOptionsMenu(true);

        // The presenters must exist before the login or banner requests below, and before any
        // lifecycle callback sends through them.
        roomInfoPresenter = new RoomInfoPresenter(this);
        contractPresenter = new QueryContractDetailPresenter(this);
        bannerPresenter = new QueryBannerDetailPresenter(this);
        loginPresenter = new LoginPresenter(this);
        notReadPresenter = new CommunityNotReadNumPresenter(this);

        notLoggedIn = TextUtils.isEmpty(BaseApplication.getInstance().getStorage().getString("userPwd", ""))
                && TextUtils.isEmpty(BaseApplication.getInstance().getSessionId());

        initData();
        initHeaderViews();
        bindListeners();

        // This reads storage through context, so initData must already have run. When both phone
        // and password are stored, it logs in and the login reply leads on to banners. Otherwise
        // it requests banners directly.
        String phone = ((BaseActivity) context).getStorage().getString("phoneNum", "");
        String password = ((BaseActivity) context).getStorage().getString("userPwd", "");
        if (!phone.equals("") && !password.equals("")) {
            // after login, refresh data;
            login(phone, password);
        } else {
            requestBanners();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same login test as in onCreateView and onHiddenChanged.
        notLoggedIn = TextUtils.isEmpty(BaseApplication.getInstance().getStorage().getString("userPwd", ""))
                && TextUtils.isEmpty(BaseApplication.getInstance().getSessionId());
        if (!notLoggedIn) {
            if (TextUtils.isEmpty(BaseApplication.getInstance().getContractId())) {
                requestRoomInfo();
            }
        }
        if (needRefresh) {
            requestBanners();
            needRefresh = false;
        }

        // Without a session id or a cached village id, the channel badge is set to "0" and no
        // request is sent.
        if (TextUtils.isEmpty(BaseApplication.getInstance().getSessionId()) || TextUtils.isEmpty(BaseApplication.getInstance().getVillageIdCache())) {
            channelView.updateNotReadNum("0");
        } else {
            CommutityNotReadNumRequest request = new CommutityNotReadNumRequest();
            notReadPresenter.getNotReadNum(request);
        }

        // A cached contract id with no cached village id triggers a fresh contract request to fill
        // in the contract and village data.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getContractId())
                && TextUtils.isEmpty(BaseApplication.getInstance().getVillageIdCache())) {
            requestContract();
        }

    }

}
