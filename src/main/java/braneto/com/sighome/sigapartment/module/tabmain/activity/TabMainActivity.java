/*
 * Main screen that holds three fragments in one container and switches between them from a bottom
 * navigation bar. onTabSelected hides the two other fragments and shows or adds the chosen one. It
 * looks fragments up by tag, so ones restored after recreation are reused, and tabs 1 and 2 also
 * switch the status bar to transparent light mode. onResume asks for location services when they
 * are off. Otherwise it shows one-time dialogs driven by the public static needShowPopup and
 * abnormalInfo fields, each cleared once handled. Back sends the user to the home screen rather
 * than closing this activity.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.MainBindingBase;
import braneto.com.sighome.sigapartment.listener.VersionCheckCallback;
import braneto.com.sighome.sigapartment.update.AppUpdater;
import braneto.com.sighome.sigapartment.http.model.entity.result.AppVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.util.PermissionHelper;
import braneto.com.sighome.sigapartment.util.log.EventLogger;
import braneto.com.sighome.sigapartment.module.tabmain.home.FindFragment;
import braneto.com.sighome.sigapartment.module.tabmain.home.HomeFragment;
import braneto.com.sighome.sigapartment.module.tabmain.home.MineFragment;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

public class TabMainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, VersionCheckCallback {
    private MainBindingBase binding;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private FindFragment findFragment;
    private FragmentManager fragmentManager;
    private CommonDialog noContractDialog;
    /**
     * Created on first use in initBluetooth and kept, so repeated calls reuse one AppUpdater.
     */
    private AppUpdater bluetoothHelper;
    /**
     * Stops onResume from stacking the location dialog again on each resume; only that dialog's
     * confirm button resets it.
     */
    private boolean locationDialogShown;
    //为true时在onResume中弹出无合同提示
    public static boolean needShowPopup = false;
    /**
     * Static so it can be filled before this activity resumes. showLoginExceptionDialog clears it,
     * so each value is shown once.
     */
    public static LoginResult.AbnormalBean abnormalInfo ;


    /**
     * Passes this activity for both arguments; it implements VersionCheckCallback, whose two
     * methods here have empty bodies.
     */
    private void initBluetooth() {
        if (bluetoothHelper == null) {
            bluetoothHelper = new AppUpdater();
        }
        bluetoothHelper.checkUpdate(this, this);
    }

    private void initHomeFragment() {
        // Every transaction in onTabSelected begins on this field, so it has to be assigned before
        // the first tab change.
        fragmentManager = this.getFragmentManager();
        // After recreation the manager may already hold the home fragment under this tag, so it is
        // looked up before a new one is made.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("tag_mian");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            // This tag must stay identical to the "tag_mian" string onTabSelected(int) looks up. Otherwise a
            // recreated activity cannot find the existing home fragment.
            fragmentManager.beginTransaction().add(R.id.content, homeFragment, "tag_mian").commit();
        } else {
            // The bar starts on the home tab, so a restored home fragment is shown and the others hidden.
            onTabSelected(0);
        }
    }

    /**
     * The version-check callbacks do nothing on this screen.
     */
    @Override
    public void onVersionChecked(boolean remind, AppVersionResult result) {

    }

    @Override
    public void onVersionError() {

    }

    /**
     * Unselect and reselect need no work, because onTabSelected hides every other fragment itself.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Built once and kept in the field, so the same instance is shown again whenever needShowPopup
     * is set later.
     */
    private void showNoContractDialog() {
        if (noContractDialog == null) {
            noContractDialog = new CommonDialog(this).builder()
                    .setMessage(getResources().getString(R.string.str_no_contract))
                    .setPositiveButton(getResources().getString(R.string.str_know), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            noContractDialog.dismiss();
                        }
                    });
        }
        noContractDialog.show();
    }

    /**
     * Builds a fresh dialog each time from abnormalInfo's text, then clears the static field so
     * the next onResume does not show it again.
     */
    private void showLoginExceptionDialog() {
        new CommonDialog(this).builder()
                .setTitle(getString(R.string.str_login_exception_title))
                .setMessage(abnormalInfo.toString())
                .setPositiveButton(getString(R.string.str_knowned),null)
                .show();
        abnormalInfo = null;
    }

    /**
     * Items are added in the order main, find, mine, matching positions 0, 1 and 2 handled in
     * onTabSelected(int).
     */
    private void initBottomNavigation() {
        // Clearing first empties any earlier items, so calling this again does not duplicate tabs.
        binding.bottomNavigationBar.clearAll();
        binding.bottomNavigationBar.setMode(1);
        binding.bottomNavigationBar.setBackgroundStyle(1);
        // Items and colors must be added before initialise, which builds the bar with the home tab
        // selected.
        binding.bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.bg_main, getResources().getString(R.string.str_main_tab)).setActiveColorResource(R.color.text_normal)
                .setInActiveColorResource(R.color.color_hint))
                .addItem(new BottomNavigationItem(R.drawable.bg_found, getResources().getString(R.string.str_find_tab)).setActiveColorResource(R.color.text_normal).setInActiveColorResource(R.color.color_hint))
                .addItem(new BottomNavigationItem(R.drawable.bg_mine, getResources().getString(R.string.str_mine_tab)).setActiveColorResource(R.color.text_normal).setInActiveColorResource(R.color.color_hint))
                .setFirstSelectedPosition(0).initialise();
    }

    /**
     * position is 0 for home, 1 for find and 2 for mine; any other value commits an empty
     * transaction. Each field acts as a cache: a null field is filled from the manager by tag, and
     * a fragment that is still null is hidden only if it exists. The chosen fragment is added
     * under its tag the first time and shown after that. Example: from home, tapping mine adds a
     * new MineFragment under "tag_mine" and hides home. Tapping home then hides mine and shows the
     * existing home.
     */
    @Override
    public void onTabSelected(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                if (findFragment == null) {
                    findFragment = (FindFragment) fragmentManager.findFragmentByTag("tag_find");
                }
                if (findFragment != null) {
                    transaction.hide(findFragment);
                }
                if (mineFragment == null) {
                    mineFragment = (MineFragment) fragmentManager.findFragmentByTag("tag_mine");
                }
                if (mineFragment != null) {
                    transaction.hide(mineFragment);
                }
                if (homeFragment == null) {
                    homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("tag_mian");
                }
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.content, homeFragment, "tag_mian");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (homeFragment == null) {
                    homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("tag_mian");
                }
                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (mineFragment == null) {
                    mineFragment = (MineFragment) fragmentManager.findFragmentByTag("tag_mine");
                }
                if (mineFragment != null) {
                    transaction.hide(mineFragment);
                }
                if (findFragment == null) {
                    findFragment = (FindFragment) fragmentManager.findFragmentByTag("tag_find");
                }
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    transaction.add(R.id.content, findFragment, "tag_find");
                } else {
                    transaction.show(findFragment);
                }
                // Find and mine draw under a transparent status bar with dark icons. API 23 and
                // later set this through window flags, and older versions through BaseActivity
                // helpers. Home leaves the status bar as the last tab set it.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                } else {
                    BaseActivity.setTransparentStatusBar(getWindow(), true);
                    BaseActivity.setStatusBarLightMode(getWindow(), true);
                }
                break;
            case 2:
                if (homeFragment == null) {
                    homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("tag_mian");
                }
                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (findFragment == null) {
                    findFragment = (FindFragment) fragmentManager.findFragmentByTag("tag_find");
                }
                if (findFragment != null) {
                    transaction.hide(findFragment);
                }
                if (mineFragment == null) {
                    mineFragment = (MineFragment) fragmentManager.findFragmentByTag("tag_mine");
                }
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment, "tag_mine");
                } else {
                    transaction.show(mineFragment);
                }
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                } else {
                    BaseActivity.setTransparentStatusBar(getWindow(), true);
                    BaseActivity.setStatusBarLightMode(getWindow(), true);
                }
                break;
        }
        // All hide, show and add calls take effect together in this one commit.
        transaction.commit();
    }

    /**
     * Does not call super, so back never finishes this activity; the home-screen intent moves the
     * user out while the activity stays in its task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * The listener is attached before initBottomNavigation, and initHomeFragment runs next, so
     * fragmentManager is set before taps reach onTabSelected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tabmain);
        binding.bottomNavigationBar.setTabSelectedListener(this);
        initBottomNavigation();
        initHomeFragment();
        initBluetooth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While location is off, the dialog shows once. setCancelable(false) leaves confirm as the
        // only way out, and confirm resets the guard so the next resume checks again.
        if (!PermissionHelper.isLocationEnabled(this) && !locationDialogShown) {    // 判断位置服务是否开启
            locationDialogShown = true;
            CommonDialog dialog = new CommonDialog(this).builder();
            dialog.setTitle("提示");
            dialog.setMessage("因手机蓝牙操作需要，请开启位置服务！");
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionHelper.openLocationSettings(TabMainActivity.this);
                    locationDialogShown = false;
                }
            }).setCancelable(false);
            dialog.show();
        }else {
            // This branch also runs while the location dialog is already up, since the guard then
            // makes the first test false.
            if (needShowPopup) {
                showNoContractDialog();
                EventLogger.debug(this,"弹出框"+0);
            }
            // Reset on every pass through this branch, so one request for the no-contract dialog
            // yields at most one dialog.
            needShowPopup = false;
            EventLogger.debug(this,"弹出框"+needShowPopup);
            // The text check keeps an empty message from opening a blank dialog.
            if (abnormalInfo != null && !TextUtils.isEmpty(abnormalInfo.toString()))
                showLoginExceptionDialog();
        }
    }
}
