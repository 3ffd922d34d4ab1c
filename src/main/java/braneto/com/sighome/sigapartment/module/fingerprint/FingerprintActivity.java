/*
 * Signs a user in by fingerprint, using the phone number and password kept in app storage.
 * onCreate starts a scan through FingerprintHelper with fingerprintCallback, and tapping the
 * fingerprint image starts it again. The callback's onCancelled builds a dialog whose five dots
 * are animated by animationHandler. onSucceeded closes that dialog and calls loginWithFingerprint.
 * A successful login leads to a room-info query; its first entry fills BaseApplication's
 * apartment, contract and renter fields, a contract-detail query follows, and the activity
 * finishes. A failed login, back, toolbar navigation and the other-login text each open
 * LoginActivity with "codelogin" set to true and finish.
 */
package braneto.com.sighome.sigapartment.module.fingerprint;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.PersonLoginLayoutBinding;
import braneto.com.sighome.sigapartment.api.LoginCallback;
import braneto.com.sighome.sigapartment.api.QueryContractDetailCallback;
import braneto.com.sighome.sigapartment.api.RoomInfoCallback;
import braneto.com.sighome.sigapartment.presenter.impl.LoginPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.QueryContractDetailPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.RoomInfoPresenter;
import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.RoomInfoRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.RoomInfoResult;
import braneto.com.sighome.sigapartment.util.log.EventLogger;
import braneto.com.sighome.sigapartment.util.FingerprintHelper;
import braneto.com.sighome.sigapartment.callback.LoginView;
import braneto.com.sighome.sigapartment.callback.RoomInfoListener;
import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;
import braneto.com.sighome.sigapartment.module.tabmain.home.HomeFragment;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;

/**
 * 指纹识别
 */

public class FingerprintActivity extends BaseActivity implements LoginView, RoomInfoListener {

    /**
     * Null until onCancelled inflates the dialog, which is why onFailed checks it before writing
     * the retry hint.
     */
    TextView tipText;
    private PersonLoginLayoutBinding binding;
    private LoginCallback loginApi;
    private RoomInfoCallback roomInfoApi;
    private QueryContractDetailCallback contractDetailApi;
    private Bitmap avatarBitmap;

    /**
     * Holds the first entry of the latest successful room-info result.
     */
    private RoomInfoResult.DataBean roomInfo;

    /**
     * The dialog field lives in the callback so that onError and onSucceeded can dismiss the one
     * onCancelled created; it stays null if onCancelled never ran.
     */
    private FingerprintHelper.FingerprintCallback fingerprintCallback = new FingerprintHelper.FingerprintCallback() {

        AlertDialog dialog;
        @Override
        public void onCancelled() {

            // Each onCancelled builds a new non-cancellable dialog and overwrites the dialog
            // field, so only the Cancel button can close it from the user's side.
            AlertDialog.Builder builder = new AlertDialog.Builder(FingerprintActivity.this);
            View view = LayoutInflater.from(FingerprintActivity.this)
                    .inflate(R.layout.layout_fingerprint, null);
            initDialogViews(view);
            builder.setView(view);
            builder.setCancelable(false);
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removing message 0 breaks the handler's self-reposting loop; without it the
                    // dots keep updating every 100 ms after the dialog closes.
                    animationHandler.removeMessages(0);
                    FingerprintHelper.cancelAuthentication();
                }
            });
            dialog = builder.create();
            dialog.show();
        }

        @Override
        public void onError(int errorCode, CharSequence errString) {

            // Dismisses and stops the animation only when a dialog is on screen; with no dialog,
            // an error does nothing here.
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
                animationHandler.removeMessages(0);
            }
        }

        @Override
        public void onSucceeded(FingerprintManagerCompat.AuthenticationResult result) {


            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
                animationHandler.removeMessages(0);
            }

            // Login runs on success whether or not a dialog was ever shown.
            loginWithFingerprint();
        }

        @Override
        public void onFailed() {

            // A failed match keeps the dialog open and only changes its hint; before the dialog
            // exists there is nowhere to show it.
            if (tipText != null)
                tipText.setText(R.string.str_try_again);
        }

        @Override
        public void onHelp(int helpCode, CharSequence helpString) {

        }
    };

    /**
     * Each message 0 lights dot dotIndex % 5, clears the dot before it, and reposts itself in 100
     * ms, so one lit dot sweeps along the row. Example: dotIndex 7 gives index 2, so tv_3 is
     * coloured and tv_2 cleared.
     */
    private Handler animationHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                int index = dotIndex % 5;
                // At index 0 the previous dot is the last one, dotViews[4], because index - 1
                // would be -1. Example: dotIndex 10 wraps back to tv_1.
                if (index == 0) {
                    dotViews[4].setBackground(null);
                    dotViews[index].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                } else {
                    dotViews[index].setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    dotViews[index - 1].setBackground(null);
                }
                dotIndex++;
                animationHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    /**
     * Filled by initDialogViews; the handler reads these slots, so it must not run before they are
     * set.
     */
    TextView[] dotViews = new TextView[5];
    private int dotIndex = 0;
    private void initDialogViews(View view) {

        // Resetting the counter makes every new dialog start its sweep from the first dot.
        dotIndex = 0;
        dotViews[0] = (TextView) view.findViewById(R.id.tv_1);
        dotViews[1] = (TextView) view.findViewById(R.id.tv_2);
        dotViews[2] = (TextView) view.findViewById(R.id.tv_3);
        dotViews[3] = (TextView) view.findViewById(R.id.tv_4);
        dotViews[4] = (TextView) view.findViewById(R.id.tv_5);
        tipText = (TextView) view.findViewById(R.id.tv);

        // Starts the animation loop, which animationHandler keeps going until message 0 is
        // removed.
        animationHandler.sendEmptyMessageDelayed(0, 100);
    }

    private void loginWithFingerprint(){

        // The fingerprint result itself is not sent; the login uses the values saved under
        // "phoneNum" and "originPass", and either falls back to "" if it is absent.
        String phone = BaseApplication.getInstance().getStorage().getString("phoneNum", "");
        String password = BaseApplication.getInstance().getStorage().getString("originPass", "");

        showLoading("", true);
        LoginRequest request = new LoginRequest(password, phone, false);
        // The reply arrives in onLoginResult through the LoginView interface this activity
        // implements.
        loginApi.send(request, true);
    }

    private void queryRoomInfo(){
        RoomInfoRequest request = new RoomInfoRequest();
        roomInfoApi.send(request);
    }

    private void queryContractDetail(){

        QueryContractDetailRequest request = new QueryContractDetailRequest();
        request.setContractId(BaseApplication.getInstance().getContractId());
        contractDetailApi.send(request);
    }

    @Override
    public void onLoginResult(LoginResult result) {

        dismissLoading();
        // Only errcode "0" continues to the room query; any other code shows the server message
        // and returns to LoginActivity in code-login mode.
        if (result.getErrcode().equals("0")) {

            queryRoomInfo();
        } else {

            onLoginError(result.getErrmsg());
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("codelogin",true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRoomInfo(RoomInfoResult result) {

        if (result.getErrcode().equals("0")) {

            // A null or empty room list skips storing and the contract query, but the method still
            // reaches finish below.
            if (result.getData() != null && result.getData().size() != 0){

                // Only the first room is used; its values become the app-wide apartment, contract
                // and renter state.
                roomInfo = result.getData().get(0);
                BaseApplication.getInstance().setApartId(roomInfo.getApartId());
                BaseApplication.getInstance().setContractId(roomInfo.getContractId());
                BaseApplication.getInstance().setRenterId(roomInfo.getRenterId());
                BaseApplication.getInstance().setRenterName(roomInfo.getRenterName());
                BaseApplication.getInstance().setContractEndTime(roomInfo.getEndTime());

                // The contract-detail presenter is built without a view, so its reply is not
                // handled in this activity.
                queryContractDetail();
            }
        }else{

            // Codes 22, 50 and 55 raise TabMainActivity's popup flag instead of showing a toast;
            // all other non-zero codes show the server message.
            if (result.getErrcode().equals("22")||result.getErrcode().equals("50")||result.getErrcode().equals("55")){

                TabMainActivity.needShowPopup=true;
                EventLogger.debug(this,"要弹出弹出框"+TabMainActivity.needShowPopup);
            }else{

                onLoginError(result.getErrmsg());
            }

            // Any non-zero room code clears the stored "apart_id".
            BaseApplication.getInstance().getStorage().putString("apart_id", "");
        }

        // Every room-info outcome ends here: the home tab is marked for refresh and this screen
        // closes.
        HomeFragment.needRefresh = true;
        finish();
    }

    @Override
    public void onLoginError(String error) {

        dismissLoading();
        showToast(error);
    }

    @Override
    public void onError(String error) {

        dismissLoading();
        showToast(error);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, LoginActivity is opened in code-login mode so the user
        // can still sign in another way.
        super.onBackPressed();

        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtra("codelogin",true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the dot loop and cancels the pending scan before the activity is torn down.
        animationHandler.removeMessages(0);
        FingerprintHelper.cancelAuthentication();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fingerprint);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.titleText.setText("指纹登录");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);

        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FingerprintActivity.this, LoginActivity.class);
                intent.putExtra("codelogin",true);
                startActivity(intent);
                finish();
            }
        });

        binding.fingerprintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FingerprintHelper.authenticate(fingerprintCallback);
            }
        });
        // Scanning starts as soon as the screen opens, before the presenters below are created.
        FingerprintHelper.authenticate(fingerprintCallback);

        loginApi = new LoginPresenter(this);
        roomInfoApi = new RoomInfoPresenter(this);
        contractDetailApi = new QueryContractDetailPresenter();

        binding.otherLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FingerprintActivity.this, LoginActivity.class);
                intent.putExtra("codelogin",true);
                startActivity(intent);
                finish();
            }
        });

        // Shows the stored "userName", or "" if none was saved.
        binding.nameText.setText(BaseApplication.getInstance().getStorage().getString("userName", ""));

        // The portrait keeps its layout default when BaseApplication has no head bitmap.
        if (avatarBitmap == null){

            avatarBitmap = BaseApplication.getInstance().getHeadBitmap();
            if (avatarBitmap != null){

                binding.portraitImage.setImageBitmap(avatarBitmap);
            }
        }
    }
}
