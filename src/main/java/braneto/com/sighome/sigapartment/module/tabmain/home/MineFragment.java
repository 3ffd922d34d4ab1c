/*
 * Shows the "mine" tab: a profile header with the avatar and user name, a settings menu item, and
 * five tappable rows bound through data binding. onCreate creates the portrait presenter,
 * onCreateView builds and caches the view, and onResume fills the header from the session state.
 * The avatar comes from the field cache, then the application's stored head bitmap, and then a
 * server request. The request arrives back through onPortrait or onError. Rows that lead to login
 * or to profile editing set needPortraitRefresh, so the next onResume with a session fetches the
 * portrait again.
 */
package braneto.com.sighome.sigapartment.module.tabmain.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BaseFragment;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.GetPortraitCallback;
import braneto.com.sighome.sigapartment.binding.AbstractProfileHeaderBinding;
import braneto.com.sighome.sigapartment.callback.PortraitListener;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetPortraitRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetPortraitResult;
import braneto.com.sighome.sigapartment.presenter.impl.PortraitPresenter;
import braneto.com.sighome.sigapartment.module.contract.MyContractActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.DiscountActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.FaqActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.PersonalEditActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.PrivacyPolicyActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.SettingActivity;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.util.BitmapUtils;
import braneto.com.sighome.sigapartment.util.StatusBarUtil;
import braneto.com.sighome.sigapartment.util.ToastUtil;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements View.OnClickListener,PortraitListener {

    /**
     * In-memory avatar. When set, onResume shows it without asking the application or the server.
     */
    private Bitmap avatar;

    // 是否需要刷新
    private boolean needPortraitRefresh = true;
    private View rootView;
    private AbstractProfileHeaderBinding abstractProfileHeaderBinding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so requestPortrait works from the first
        // onResume on.
        presenter = new PortraitPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips rebinding, so the menu and click listeners are attached
        // only once.
        if (rootView!=null){
            return rootView;
        }
        rootView=inflater.inflate(R.layout.fragment_mine, null);
        // The binding gives typed access to the toolbar, the text views, the images and the row
        // layouts of fragment_mine.
        abstractProfileHeaderBinding= android.databinding.DataBindingUtil.bind(rootView);
        abstractProfileHeaderBinding.toolbar.setTitle("");
        abstractProfileHeaderBinding.tvSixth.setText(getResources().getString(R.string.str_mine_tab));
        abstractProfileHeaderBinding.toolbar.inflateMenu(R.menu.menu_setting);
        abstractProfileHeaderBinding.toolbar.getMenu().findItem(R.id.action_setting)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        Intent intent = new Intent(getActivity(), SettingActivity.class);
                        MineFragment.this.startActivity(intent);
                        // Returns false after starting SettingActivity.
                        return false;
                    }
                });
        bindClicks();
        this.setHasOptionsMenu(true);
        StatusBarUtil.setTranslucent(getActivity());
        StatusBarUtil.setToolbarPadding(getActivity(), abstractProfileHeaderBinding.toolbar);
        return  rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no session id, the header shows the placeholder image on both image views and the
        // login or register label.
        if (TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())) {
            abstractProfileHeaderBinding.civAvatar.setImageResource(R.mipmap.bg_mine);
            abstractProfileHeaderBinding.ivArrow.setImageResource(R.mipmap.bg_mine);
            abstractProfileHeaderBinding.tvFourth.setText(getResources().getString(R.string.str_login_register));
        } else {
            // The stored user name is shown. If none is stored, the login or register label
            // appears instead.
            abstractProfileHeaderBinding.tvFourth.setText(BaseApplication.getInstance().getStorage().getString("userName", getResources()
                    .getString(R.string.str_login_register)));
            // Example: on the first resume after login, avatar is null and the application has no
            // head bitmap, so a portrait request is sent here.
            if (avatar == null) {
                avatar = BaseApplication.getInstance().getHeadBitmap();
                if (avatar == null) {
                    if (!TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())) {
                        requestPortrait();
                    }
                } else {
                    updatePortraitViews();
                }
            } else {
                updatePortraitViews();
            }
        }
        // needPortraitRefresh starts true. On the first resume with a session, this block requests
        // the portrait as well, even when the block above already sent one.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())) {
            // 某些状态还是需要刷新
            if (needPortraitRefresh) {
                requestPortrait();
                needPortraitRefresh = false;
            }
        }
    }


    /**
     * Assigned in onCreate. Results come back through this fragment's PortraitListener methods.
     */
    private GetPortraitCallback presenter;
    private GetPortraitRequest portraitRequest;

    private void updatePortraitViews() {
        abstractProfileHeaderBinding.civAvatar.setImageBitmap(avatar);
        abstractProfileHeaderBinding.ivArrow.setImageBitmap(avatar);
    }

    private void bindClicks() {
        abstractProfileHeaderBinding.layoutThird.setOnClickListener(this);
        abstractProfileHeaderBinding.layoutFirst.setOnClickListener(this);
        abstractProfileHeaderBinding.layoutFourth.setOnClickListener(this);
        abstractProfileHeaderBinding.layoutSecond.setOnClickListener(this);
        abstractProfileHeaderBinding.layoutFifth.setOnClickListener(this);
    }

    /**
     * A new request object is built on every call, with no fields set here.
     */
    public void requestPortrait() {
        portraitRequest = new GetPortraitRequest();
        presenter.send(portraitRequest);
    }

    @Override
    public void onPortrait(GetPortraitResult portrait) {
        String headIcon = portrait.getIcon();
        // The icon is a base64 string decoded into a bitmap, which can be null.
        avatar = BitmapUtils.base64ToBitmap(headIcon);
        // The raw string and icon id are passed to the application whether or not decoding
        // produced a bitmap.
        BaseApplication.getInstance().setHeadPhoto(headIcon, portrait.getIconid());
        if (avatar != null) {
            abstractProfileHeaderBinding.civAvatar.setImageBitmap(avatar);
            updatePortraitViews();
        } else {
            abstractProfileHeaderBinding.civAvatar.setImageResource(R.mipmap.bg_mine);
            abstractProfileHeaderBinding.ivArrow.setImageResource(R.mipmap.bg_mine);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // The toast is shown only while the fragment is attached to a BaseActivity.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showToast(errorMessage);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each case sets intent, which is started at the end. The contract case with no end time
        // and the default case return without starting anything.
        switch (view.getId()) {
            case R.id.lay_person:
                // Set before the screen is opened, so returning from either login or profile
                // editing fetches the portrait again.
                needPortraitRefresh = true;
                if (TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())) {
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), PersonalEditActivity.class);
                }
                break;
            case R.id.layout_contract:
                // Login for contracts is judged by a stored password, not by the session id used
                // elsewhere in this class.
                String userPwd = BaseApplication.getInstance().getStorage().getString("userPwd", "");
                if (TextUtils.isEmpty(userPwd)) {
                    intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    needPortraitRefresh = true;
                } else {
                    // With no contract end time the contract screen is not opened; a toast is shown and
                    // nothing is started.
                    if (TextUtils.isEmpty(BaseApplication.getInstance().getContractEndTime())) {
                        ToastUtil.showLoading(getActivity(), "暂无合同信息");
                        return;
                    }
                    intent = new Intent(getActivity(), MyContractActivity.class);
                }
                break;
            case R.id.layout_discount:
                intent = new Intent(getActivity(), DiscountActivity.class);
                break;
            case R.id.layout_help:
                intent = new Intent(getActivity(), FaqActivity.class);
                break;
            case R.id.layout_service:
                intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
                break;
            // Any other clicked view does nothing.
            default:
                return;
        }
        startActivity(intent);
    }
}
