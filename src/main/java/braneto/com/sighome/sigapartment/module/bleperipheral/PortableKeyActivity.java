/*
 * Shows the details screen of one portable key: onCreate reads the key bean from the launching
 * intent into a static field, shows its MAC and name, and wires buttons to other screens or to
 * dialogs. Each onResume reloads the child key list through a presenter, and results come back
 * through the view callbacks. Those callbacks dismiss the loading indicator, send a nonzero
 * errcode to ErrorHandler, and otherwise update the icon, the status text and the list. The
 * options menu starts a version check whose result may open an update dialog leading to
 * KeySetActivity. Dialogs are built once, on first use, and then reused.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.ActivityPortableKeyDetailsBinding;
import braneto.com.sighome.sigapartment.presenter.impl.PortkeyChildkeyListPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.PortableKeySetNamePresenter;
import braneto.com.sighome.sigapartment.presenter.impl.CheckPortkeyVersionPresenter;
import braneto.com.sighome.sigapartment.api.PortkeyChildkeyListCallback;
import braneto.com.sighome.sigapartment.api.PortableKeySetNameCallback;
import braneto.com.sighome.sigapartment.api.CheckPortkeyVersionCallback;
import braneto.com.sighome.sigapartment.http.model.entity.request.CheckPortkeyVersionRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortableKeySetNameRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.PortkeyChildkeyListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.CheckPortkeyVersionResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyChildkeyListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.callback.PortkeyChildkeyListView;
import braneto.com.sighome.sigapartment.callback.PortableKeySetNameView;
import braneto.com.sighome.sigapartment.callback.PortkeyVersionView;
import braneto.com.sighome.sigapartment.module.bleperipheral.adapter.ChildKeyListAdapter;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighome.sigapartment.widget.HudManager;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.service.handler.PortkeyWriter;

public class PortableKeyActivity extends BaseActivity implements View.OnClickListener,
        PortkeyChildkeyListView,
        PortableKeySetNameView, PortkeyVersionView {
    private ActivityPortableKeyDetailsBinding binding;
    private String statusText;
    private ChildKeyListAdapter deviceAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled in
     * place, never reassigned; otherwise notifyDataSetChanged would refresh a list the adapter no
     * longer holds.
     */
    private List<PortkeyChildkeyListResult.DeviceListBean> deviceList = new ArrayList<>();
    /**
     * Static and shared across the class: onCreate overwrites it from the "key" extra, and the
     * result callbacks change it in place through setStatus and setName.
     */
    public static PortkeyListResult.PortableKeyListBean portableKey;
    private PortkeyChildkeyListCallback childKeyPresenter;
    private PortableKeySetNameCallback renamePresenter;
    private CommonDialog helpDialog;
    private CommonDialog renameDialog;
    /**
     * Set by the rename dialog before submitName runs; onSetNameResult copies it into portableKey
     * only after the server reports success.
     */
    private String newName;
    private CheckPortkeyVersionCallback versionPresenter;
    /**
     * Kept so the update dialog's button can read the URL and version when clicked; the dialog's
     * message text is set only when the dialog is first built.
     */
    private CheckPortkeyVersionResult versionResult;
    private CommonDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_portable_key_details);
        // Precondition: the launching intent must carry a PortableKeyListBean under "key", because
        // the next lines dereference it at once.
        portableKey = (PortkeyListResult.PortableKeyListBean) getIntent().getSerializableExtra("key");
        // The toolbar's own title is emptied so only the custom tvTitle view shows the key name
        // once the toolbar becomes the action bar.
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.tvTitle.setText(portableKey.getName());
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvMac.setText(portableKey.getKey_mac());
        binding.tvAddNew.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        binding.tvLost.setOnClickListener(this);
        binding.ivModify.setOnClickListener(this);
        binding.ivHelp.setOnClickListener(this);
        // Each presenter takes this activity as its view, so replies arrive in
        // onChildKeyListResult, onSetNameResult, onCheckVersionResult or onRequestError.
        childKeyPresenter = new PortkeyChildkeyListPresenter(this);
        renamePresenter = new PortableKeySetNamePresenter(this);
        versionPresenter = new CheckPortkeyVersionPresenter(this);
    }

    private void loadChildKeys() {
        // only show the loading indicator when nothing is displayed yet
        if (deviceList.size() == 0)
            showLoading("", true);
        // The request is keyed by the key's MAC; both the success and the error path dismiss the
        // loading indicator.
        PortkeyChildkeyListRequest request = new PortkeyChildkeyListRequest();
        request.setKey_mac(portableKey.getKey_mac());
        childKeyPresenter.send(request);
    }

    private void checkVersion() {
        showLoading(getString(R.string.str_check_version_ing), true);
        CheckPortkeyVersionRequest request = new CheckPortkeyVersionRequest();
        request.setKey_mac(portableKey.getKey_mac());
        versionPresenter.send(request);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Each of the three navigation buttons forwards the same bean under the same "key"
            // extra that onCreate reads.
            case R.id.tv_add_new: {
                Intent intent = new Intent();
                intent.putExtra("key", portableKey);
                intent.setClass(this, ChooseGatelockActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_delete: {
                Intent intent = new Intent();
                intent.putExtra("key", portableKey);
                intent.setClass(this, ClearModeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_lost: {
                Intent intent = new Intent();
                intent.putExtra("key", portableKey);
                intent.setClass(this, LostModeActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.iv_modify:
                showRenameDialog();
                break;
            case R.id.iv_help:
                showHelpDialog();
                break;
        }
    }

    private void showHelpDialog() {
        // Built on the first tap and kept, so later taps only show it again.
        if (helpDialog == null) {
            helpDialog = new CommonDialog(this).builder();
            helpDialog.setTitle(getString(R.string.str_kindly_reminder)).setMessage(getString(R.string.str_help_info));
            helpDialog.setPositiveButton(getString(R.string.str_knowned), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        helpDialog.show();
    }

    private void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new CommonDialog(this).builder();
            renameDialog.setTitle(getString(R.string.str_change_name)).setEditHint(getString(R.string.str_in_username));
            // The input is capped at 16 characters before it reaches the validation in the
            // positive button.
            renameDialog.setEditMaxLength(16);
            renameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input shows a hint toast and reopens the dialog; a name accepted by
                    // MoneyUtil.isValidName is submitted and the dialog closed; any other name
                    // shows the length message and reopens the dialog.
                    newName = renameDialog.getEditText();
                    if (TextUtils.isEmpty(newName)){
                        onRequestError(getResources().getString(R.string.str_modify_username_hint));
                        renameDialog.show();
                    } else if(MoneyUtil.isValidName(newName)){
                        submitName();
                        renameDialog.dismiss();
                    }else{
                        onRequestError(getResources().getString(R.string.str_name_length));
                        renameDialog.show();
                    }
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    renameDialog.dismiss();
                }
            });
        }
        // Because the dialog is reused, its text is reset to the current name on every opening,
        // discarding any earlier unsaved edit.
        renameDialog.setEditText(portableKey.getName());
        renameDialog.show();
    }

    private void submitName() {
        showLoading("", true);
        PortableKeySetNameRequest request = new PortableKeySetNameRequest();
        request.setKey_mac(portableKey.getKey_mac());
        // The bean keeps its old name until onSetNameResult confirms the change.
        request.setName(newName);
        renamePresenter.send(request);
    }

    @Override
    public void onChildKeyListResult(PortkeyChildkeyListResult result) {
        dismissLoading();
        // An errcode of "0" means success; any other value goes to ErrorHandler with the server
        // message, or with the generic error text when errmsg is null.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // Cleared and refilled in place so the adapter, which holds this list, sees the new rows.
        deviceList.clear();
        deviceList.addAll(result.getDevice_list());
        boolean chidKeyLost = false;
        // A single invalid child is enough: with three children where only the second is invalid,
        // the loop stops at the second, and the lost icon plus the "some invalided" text win over
        // the key's own lost flag.
        for (PortkeyChildkeyListResult.DeviceListBean device:deviceList){
            if (device.isInvalid()){
                chidKeyLost = true;
                break;
            }
        }
        if (chidKeyLost){
            binding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
            statusText = portableKey.getName() + getString(R.string.str_some_invalided);
        } else {
            if (portableKey.isLost()) {
                binding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
                statusText = portableKey.getName() + getString(R.string.str_status_losted);
            } else {
                // When no child is invalid and the key is not lost, the shared bean's status is
                // reset to "0" before the normal icon is shown.
                portableKey.setStatus("0");
                binding.ivKeyIcon.setImageResource(R.mipmap.icon_portable_key);
                statusText = portableKey.getName();
            }
        }
        // The status string is parsed as HTML, so markup in the string resources is rendered
        // rather than shown literally.
        binding.tvName.setText(Html.fromHtml(statusText));
        refreshDeviceList();
    }

    @Override
    public void onSetNameResult(SimpleResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        portableKey.setName(newName);
        // Unlike onChildKeyListResult, this decides only from the bean's own lost and invalid
        // flags and does not consult the child list.
        if (portableKey.isLost()) {
            binding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
            statusText = portableKey.getName() + getString(R.string.str_status_losted);
        } else if (!portableKey.isInvalid()) {
            binding.ivKeyIcon.setImageResource(R.mipmap.icon_portable_key);
            statusText = portableKey.getName();
        } else {
            binding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
            statusText = portableKey.getName() + getString(R.string.str_some_invalided);
        }
        binding.tvName.setText(Html.fromHtml(statusText));
        // The toolbar title shows the name too, so it is refreshed along with the status line.
        binding.toolbar.tvTitle.setText(portableKey.getName());
    }

    private void refreshDeviceList() {
        // The adapter is created on the first list result and bound to deviceList; later results
        // only notify it.
        if (deviceAdapter == null) {
            deviceAdapter = new ChildKeyListAdapter(this, deviceList);
            binding.deviceList.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestError(String errorMessage) {
        // Also used by the rename dialog for its validation messages, where dismissing a loading
        // indicator that is not showing has no visible effect.
        dismissLoading();
        showToast(errorMessage);
    }

    public void openKeySetActivity(String name) {
        // The static PortkeyWriter.mode is set to 4 before KeySetActivity starts, and the name
        // argument travels as the "extra_lock_mac" extra.
        PortkeyWriter.mode = 4;
        Intent intent = new Intent();
        intent.putExtra("key", portableKey);
        intent.putExtra("extra_lock_mac", name);
        intent.setClass(this, KeySetActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item starts the version check, because the item id is not examined.
        checkVersion();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckVersionResult(CheckPortkeyVersionResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
            return;
        }
        // Only a reply with a newer version is stored and offered for update; otherwise a success
        // hud shows that the key is already current.
        if (result.hasNewVer()) {
            versionResult = result;
            showUpdateDialog();
        } else {
            HudManager.getInstance().showSuccess(this, getString(R.string.str_already_newest));
        }
    }

    private void showUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new CommonDialog(this).builder();
            updateDialog.setTitle(getString(R.string.str_find_new_version)).setMessage(versionResult.getVersion());
            updateDialog.setPositiveButton(getString(R.string.str_update), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("key", portableKey);
                    // The "isupdate" flag with the new URL and version separates this launch of
                    // KeySetActivity from the one in openKeySetActivity.
                    intent.putExtra("isupdate", true);
                    intent.putExtra("newVerUrl", versionResult.getUrl());
                    intent.putExtra("version", versionResult.getVersion());
                    intent.setClass(PortableKeyActivity.this, KeySetActivity.class);
                    startActivity(intent);
                    updateDialog.dismiss();
                }
            }).setNegativeButton(getString(R.string.str_donot_update), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                }
            });
        }
        updateDialog.show();
    }


    // the menu with button 'update'
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_update, menu);
        // Returning true makes the inflated menu appear; choosing its item runs
        // onOptionsItemSelected and the version check.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after the clear or lost mode screens,
        // so the child list is fetched again.
        loadChildKeys();
        // The status is first drawn from the bean's own flags; onChildKeyListResult may replace it
        // when the child list arrives, and an invalid child then overrides the key's lost state.
        if (portableKey.isLost()) {
            binding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
            statusText = portableKey.getName() + getString(R.string.str_status_losted);
        } else if (!portableKey.isInvalid()) {
            binding.ivKeyIcon.setImageResource(R.mipmap.icon_portable_key);
            statusText = portableKey.getName();
        } else {
            binding.ivKeyIcon.setImageResource(R.mipmap.icon_portkey_lost);
            statusText = portableKey.getName() + getString(R.string.str_some_invalided);
        }
        binding.tvName.setText(Html.fromHtml(statusText));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        childKeyPresenter.execute();
    }
}
