/*
 * Runs the tenant registration form. On open it shows a loading indicator and asks the village
 * presenter for village info; a failure opens a retry dialog. The user types a name, phone
 * (prefilled from the application) and ID number and picks a room in a popup. On submit,
 * validateInput fills the three string fields that the click handler then copies into a
 * RenterInfoRegisterRequest, together with the selected room's id. A "0" result shows a success
 * HUD whose dismissal finishes the activity.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.RenterInfoLayoutBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.RenterInfoRegisterRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.VillageIdResult;
import braneto.com.sighome.sigapartment.module.tabmain.picker.RoomPickerPopup;
import braneto.com.sighome.sigapartment.api.RenterInfoRegisterCallback;
import braneto.com.sighome.sigapartment.api.VoidCallback;
import braneto.com.sighome.sigapartment.presenter.impl.RenterInfoPresenterImpl;
import braneto.com.sighome.sigapartment.presenter.impl.VillageIdPresenterImpl;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.callback.RenterInfoView;
import braneto.com.sighome.sigapartment.callback.VillageIdView;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighome.sigapartment.widget.HudManager;

/**
 * 信息登记界面
 */
public class InfoRegisterActivity extends BaseActivity implements VillageIdView, RenterInfoView {
    private RenterInfoLayoutBinding binding;
    /**
     * execute() with no arguments starts the village lookup; the answer comes back through
     * onVillageResult or onVillageError.
     */
    private VoidCallback villagePresenter;
    private RenterInfoRegisterCallback presenter;
    /**
     * These three fields are filled by validateInput and read right after it by the submit
     * handler, so they are stale until validation has run.
     */
    private String renterName;
    private String renterPhone;
    private String renterCard;
    private CommonDialog villageDialog;
    //当前选择的房间
    private RoomListResult.DataBean selectedRoom;
    /**
     * Created on the first room tap and reused, so it keeps its listener and any state between
     * openings.
     */
    private RoomPickerPopup roomPicker;

    /**
     * Called from onCreate and from the retry dialog; both village callbacks dismiss the loading
     * indicator it shows.
     */
    private void requestVillage() {
        showLoading("", true);
        villagePresenter.execute();
    }

    /**
     * Reads all three fields, then applies the checks in a fixed order, where only the first
     * failure is shown: empty name, empty phone, empty ID, no room, bad phone format, then ID
     * length. Empty checks come before format checks, so an empty phone reports the missing value
     * rather than a bad format.
     */
    private boolean validateInput() {
        renterName = binding.etName.getText().toString();
        renterPhone = binding.etPhone.getText().toString();
        renterCard = binding.etCard.getText().toString();
        String errMsg = null;
        if (TextUtils.isEmpty(renterName)) {
            errMsg = "请输入姓名";
        } else if (TextUtils.isEmpty(renterPhone)) {
            errMsg = "请输入手机号";
        } else if (TextUtils.isEmpty(renterCard)) {
            errMsg = "请输入身份证号";
        } else if (selectedRoom == null) {
            errMsg = "请选择房间号";
        } else if (!MoneyUtil.isPhoneNumber(renterPhone)) {
            errMsg = "请输入正确的手机号";
        } else if (renterCard.length() < 6 || renterCard.length() > 30) {
            errMsg = "请输入正确的身份证号";
        }
        if (errMsg != null) {
            showToast(errMsg);
            return false;
        }
        return true;
    }

    private void showRoomPicker() {
        if (roomPicker == null) {
            roomPicker = new RoomPickerPopup(this);
            roomPicker.setOnRoomSelectListener(new RoomPickerPopup.OnRoomSelectListener() {
                @Override
                public void onRoomSelected(RoomListResult.DataBean room) {
                    selectedRoom = room;
                    binding.tvRoom.setText(selectedRoom.getApartName());
                }
            });
        }
        roomPicker.showPopup(binding.roomAnchor);
    }

    private void showVillageError() {
        // Built once; its positive button reruns requestVillage, and a later failure shows the
        // same dialog again.
        if (villageDialog == null) {
            villageDialog = new CommonDialog(this).builder().setMessage(getString(R.string.str_no_village_info))
                    .setPositiveButton(getString(R.string.str_query_again), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestVillage();
                        }
                    });
        }
        villageDialog.show();
    }

    @Override
    public void onRegisterResult(SimpleResult result) {
        dismissLoading();
        // "0" is success; any other code goes to ErrorHandler with the server message, or with the
        // generic error text when that message is null.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getResources().getString(R.string.str_normal_error), true, this);
        } else {
            HudManager.getInstance().showSuccess(this, "信息登记成功");
            // The dismiss listener is set on the shared HudManager instance right after showing,
            // so closing the success HUD finishes this screen.
            HudManager.getInstance().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onVillageResult(VillageIdResult result) {
        dismissLoading();
        if (!result.getErrcode().equals("0")) {
            showVillageError();
        }
    }

    @Override
    public void onError(String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }

    @Override
    public void onVillageError(String errorMsg) {
        dismissLoading();
        showVillageError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info_register);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(getString(R.string.str_info_register));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选择房间点击
        binding.tvRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomPicker();
                // After the popup opens, the soft keyboard left up by the text fields is hidden.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });

        //填入手机号
        binding.etPhone.setText(BaseApplication.getInstance().getPhone());

        // Both presenters must exist before requestVillage below, because it calls
        // villagePresenter.execute().
        presenter = new RenterInfoPresenterImpl(this);
        villagePresenter = new VillageIdPresenterImpl(this);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    showLoading("", true);
                    RenterInfoRegisterRequest request = new RenterInfoRegisterRequest();
                    // validateInput has already rejected a null selectedRoom, so this dereference
                    // only runs with a room picked.
                    request.setApartId(selectedRoom.getApartID());
                    request.setRenterName(renterName);
                    request.setRenterCard(renterCard);
                    request.setRenterPhone(renterPhone);
                    presenter.send(request);
                }
            }
        });

        requestVillage();
        // The hint string resource holds HTML markup, which Html.fromHtml turns into styled text.
        binding.tvPointHint.setText(Html.fromHtml(getString(R.string.str_point_hint)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.execute();
    }
}
