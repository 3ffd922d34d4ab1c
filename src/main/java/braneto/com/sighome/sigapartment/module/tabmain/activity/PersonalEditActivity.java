/*
 * Edits the user's display name and portrait and offers logoff and logout. A portrait change is a
 * chain: a tap on the head row checks the camera permission (code 222), opens a one-photo picker
 * (code 100), and hands the file to the system crop screen (code 101). compressAndUpload then
 * shrinks the crop to Base64 and sends it through the upload presenter; onPortraitUploaded fetches
 * it back, and onPortrait shows and stores it. A name change passes from the dialog through
 * submitUsername to onUsernameSaved, with newName carrying the text between them. Logoff and
 * logout both end in clearSession and finish.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractProfileBinding;
import braneto.com.sighome.sigapartment.callback.PersonalInfoView;
import braneto.com.sighome.sigapartment.callback.PortraitListener;
import braneto.com.sighome.sigapartment.callback.PortraitView;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.ChangePortraitRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetPortraitRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.SetUsernameRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetPortraitResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.ValidePassResult;
import braneto.com.sighome.sigapartment.module.tabmain.home.HomeFragment;
import braneto.com.sighome.sigapartment.photopicker.utils.PhotoPickerIntent;
import braneto.com.sighome.sigapartment.api.AccountSettingsCallback;
import braneto.com.sighome.sigapartment.api.ChangePortraitCallback;
import braneto.com.sighome.sigapartment.api.GetPortraitCallback;
import braneto.com.sighome.sigapartment.presenter.impl.PortraitPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.UploadPortraitPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.UserAccountPresenter;
import braneto.com.sighome.sigapartment.util.BitmapUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.util.PermissionHelper;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighome.sigapartment.widget.HudManager;

public class PersonalEditActivity extends BaseActivity implements View.OnClickListener,
        PersonalInfoView,
        PortraitView,
        PortraitListener {
    private AbstractProfileBinding binding;
    /**
     * Portrait on screen; onCreate fills it from BaseApplication's head bitmap, and each
     * onPortrait replaces it with the fetched copy.
     */
    private Bitmap portrait;
    /**
     * Text from the name dialog, kept from submitUsername until onUsernameSaved, which shows and
     * stores it only when errcode is "0".
     */
    private String newName = "";
    private AccountSettingsCallback usernamePresenter;
    private CommonDialog nameDialog;

    private ChangePortraitCallback portraitPresenter;
    private GetPortraitCallback portraitLoader;
    private ChangePortraitRequest changePortraitRequest;
    private GetPortraitRequest getPortraitRequest;
    private CommonDialog logoffDialog;
    private CommonDialog logoutDialog;
    /**
     * Written by startCrop only on models whose Build.MODEL contains "MI", and read on the same
     * models when result 101 arrives.
     */
    private Uri cropOutputUri;

    /**
     * Despite their names, ratioWidth and ratioHeight are target sizes in pixels: each scale
     * factor is target over current size, so a 160 by 160 bitmap asked for 80 by 80 gets factors
     * 0.5 and 0.5. The filter flag smooths the scaled pixels.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double ratioWidth,
                                     double ratioHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) ratioWidth / width), ((float) ratioHeight
                / height));
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
                true);
        return newBM;
    }

    /**
     * Used when the crop screen was asked for return-data, so the cropped bitmap comes back inline
     * under the "data" extra; with no extras nothing is uploaded.
     */
    private void handleCropResult(Intent intent) {

        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            Bitmap bitmap = bundle.getParcelable("data");
            compressAndUpload(bitmap);
        }

    }

    /**
     * Brings the Base64 text near 64K characters, then uploads it. Any exception, including a null
     * bitmap, is printed, a generic error is shown and nothing is uploaded.
     */
    private void compressAndUpload(Bitmap bitmap) {
        try {
            String result = BitmapUtils.bitmapToBase64(bitmap);
            // Integer division runs before widening, so the fraction is dropped: 70,000 characters
            // give 68, while 65,535 give 63 and skip shrinking.
            double pixSize = result.length() / 1024;

            if (pixSize > 64) {   // 设置压缩后的图片不能超过 64K
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // Dividing each side by the square root of ratio divides the pixel count by ratio.
                // For example, pixSize 256 gives ratio 4, so 160 by 160 becomes 80 by 80, a
                // quarter of the pixels. Only one pass is made, and the new text is not measured
                // again.
                double ratio = pixSize / 64;
                bitmap = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(ratio), bitmap.getHeight() / Math.sqrt(ratio));
                result = BitmapUtils.bitmapToBase64(bitmap);
            }
            // After a shrink, bitmap points at the scaled copy, so that copy is what gets
            // recycled; the upload already holds the text.
            uploadPortrait(result);
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            onRequestError(getResources().getString(R.string.str_normal_error));
        }
    }

    /**
     * Asks the system crop screen for a square crop of uri, pixel by pixel in size, answered under
     * request code 101. Models whose Build.MODEL contains "MI" get the result written as JPEG to
     * small.jpg on external storage; all others get the bitmap back inline.
     */
    private void startCrop(Uri uri, int pixel) {

        Intent intent = new Intent("com.android.camera.action.CROP"); // 打开系统自带的裁剪图片的intent
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", pixel);
        intent.putExtra("outputY", pixel);
        // onActivityResult repeats this exact test to decide where to read the crop, so both must
        // change together.
        if (Build.MODEL.contains("MI")) {
            cropOutputUri = Uri.parse("file:///" + android.os.Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } else {
            intent.putExtra("return-data", true);
        }


        // From API 24 the picked file arrives as a FileProvider content Uri, which the crop app
        // can only open with this read grant.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // start the activity - we handle returning in onActivityResult
        startActivityForResult(intent, 101);

    }

    /**
     * The dialog is built once and reused, so name sets the title only on the first call; each
     * call refills the field with the current username before showing. Empty text, and names
     * failing MoneyUtil.isValidName, show an error and reopen the dialog; a valid name is
     * submitted and the dialog closed.
     */
    private void showNameDialog(final String name) {
        if (nameDialog == null) {

            nameDialog = new CommonDialog(this).builder();
            nameDialog.setTitle(name);
            nameDialog.setPositiveButton(getString(R.string.str_change), new View.OnClickListener() {
                public void onClick(View v) {
                    //输出修改后的名称
                    newName = nameDialog.getEditText();
                    if (TextUtils.isEmpty(newName)) {
                        onRequestError(getResources().getString(R.string.str_modify_username_hint));
                        nameDialog.show();
                    } else if (MoneyUtil.isValidName(newName)) {
                        submitUsername();
                        nameDialog.dismiss();
                    } else {
                        onRequestError(getResources().getString(R.string.str_name_length));
                        nameDialog.show();
                    }
                }
            }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nameDialog.dismiss();
                }
            });
        }
        nameDialog.setEditText(binding.tvUsername.getText().toString());
        nameDialog.show();
    }

    /**
     * Opens the picker for a single photo, with the camera option and no GIFs; the choice returns
     * under request code 100. Any exception is only printed.
     */
    private void openPhotoPicker() {
        try {
            PhotoPickerIntent intent = new PhotoPickerIntent(PersonalEditActivity.this);
            intent.setMaxCount(1);
            intent.setShowCamera(true);
            intent.setShowGif(false);
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by logoff and logout. Keys are set to "" rather than removed, so readers must treat
     * "" as no value. needRefresh makes HomeFragment reload.
     */
    private void clearSession() {
        HomeFragment.needRefresh = true;
        BaseApplication.deviceMap.clear();
        BaseApplication.getInstance().getStorage().putString("userPwd", "");
        BaseApplication.getInstance().getStorage().putString("originPass", "");
        BaseApplication.getInstance().getStorage().putString("apart_id", "");
        BaseApplication.getInstance().setSessionId("");
        BaseApplication.getInstance().setUserId("");
        BaseApplication.getInstance().setApartId("");
        BaseApplication.getInstance().setSessionId("");
    }

    /**
     * Sends newName through the username presenter; the reply lands in onUsernameSaved.
     */
    private void submitUsername() {
        SetUsernameRequest usernameRequest = new SetUsernameRequest(newName);
        usernamePresenter.send(usernameRequest);
    }

    /**
     * The raw Base64 and icon id are saved in BaseApplication even when decoding fails; only the
     * image view falls back to bg_mine when the bitmap is null.
     */
    @Override
    public void onPortrait(GetPortraitResult result) {
        String base64 = result.getIcon();
        portrait = BitmapUtils.base64ToBitmap(base64);
        BaseApplication.getInstance().setHeadPhoto(base64,result.getIconid());
        if(portrait != null) {
            binding.imgHead.setImageBitmap(portrait);
        } else {
            binding.imgHead.setImageResource(R.mipmap.bg_mine);
        }

    }

    /**
     * Any errcode other than "0" goes to ErrorHandler with the server message, or the generic
     * error if that message is null, and the name on screen is left unchanged.
     */
    @Override
    public void onUsernameSaved(SimpleResult result) {
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getResources().getString(R.string.str_normal_error), true, this);
            return;
        }
        binding.tvUsername.setText(newName);
        BaseApplication.getInstance().getStorage().putString("userName", newName);
    }

    @Override
    public void onPasswordValidated(ValidePassResult result) {
    }

    /**
     * The request is kept in a field and sent through the upload presenter; success comes back in
     * onPortraitUploaded.
     */
    public void uploadPortrait(String base64) {
        changePortraitRequest = new ChangePortraitRequest(base64);
        portraitPresenter.send(changePortraitRequest);
    }

    /**
     * Also used for local messages from compressAndUpload and the name dialog, not only for server
     * errors.
     */
    @Override
    public void onRequestError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void onLoadStarted(String msg) {

    }

    /**
     * Shows the success HUD, then reloads the portrait so the screen and BaseApplication hold the
     * fetched copy rather than the local crop.
     */
    @Override
    public void onPortraitUploaded(String msg) {
        HudManager.getInstance().showSuccess(this, msg);
        fetchPortrait();
    }

    @Override
    public void onError(String result) {
        showToast(result);
    }

    public void fetchPortrait() {
        getPortraitRequest = new GetPortraitRequest();
        portraitLoader.send(getPortraitRequest);
    }

    /**
     * Built once and reused. Confirming first copies the saved phoneNum into
     * BaseApplication.defaultText, the only step logout lacks, then clears the session and
     * finishes.
     */
    public void showLogoffDialog() {
        if (logoffDialog == null) {

            logoffDialog = new CommonDialog(this).builder()
                    .setMessage(getResources().getString(R.string.str_if_logoff))
                    .setNegativeButton(getResources().getString(R.string.str_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logoffDialog.dismiss();
                                }
                            }).setPositiveButton(getResources().getString(R.string.str_ensure),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logoffDialog.dismiss();
                                    BaseApplication.defaultText = BaseApplication.getInstance().getStorage().getString("phoneNum", "");
                                    clearSession();
                                    finish();
                                }
                            });
        }
        logoffDialog.show();
    }

    public void showLogoutDialog() {
        if (logoutDialog == null) {

            logoutDialog = new CommonDialog(this).builder ()
                    .setMessage (getResources().getString(R.string.str_if_longout))
                    .setNegativeButton(getResources().getString(R.string.str_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logoutDialog.dismiss();
                                }
                            }).setPositiveButton (getResources ().getString(R.string.str_ensure),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    logoutDialog.dismiss();
                                    clearSession();
                                    finish();
                                }
                            });
        }
        logoutDialog.show();
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker or crop, ends here with nothing
     * changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100:
                if (data != null) {
                    // The picker was limited to one photo, so only the first path is used; a file
                    // that no longer exists is ignored.
                    ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    File file = new File(paths.get(0));
                    if (file.exists()) {
                        Uri uri = null;
                        // Below API 24 a plain file Uri is handed out; from 24 on the file goes
                        // through the app's FileProvider authority instead. The crop is asked for
                        // 160 by 160 pixels.
                        if (android.os.Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(getApplicationContext(), "braneto.com.sighome.sigapartment.fileprovider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        startCrop(uri, 160);
                    }
                }
                break;
            case 101: {
                // The crop was written to cropOutputUri on these models. If it cannot be opened,
                // the error is only printed and nothing is uploaded; the stream is closed in
                // finally either way.
                if (Build.MODEL.contains("MI")) {
                    InputStream in = null;
                    try {
                        in = getContentResolver().openInputStream(cropOutputUri);
                        compressAndUpload(BitmapFactory.decodeStream(in));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Other models returned the crop inline in the result Intent.
                    if (data != null) {
                        handleCropResult(data);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }

    }

    /**
     * On API 23 and up without camera permission, the head row requests it under code 222, and the
     * picker opens from onRequestPermissionsResult instead.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_headimage:
                if (Build.VERSION.SDK_INT >= 23 &&
                        ContextCompat.checkSelfPermission(PersonalEditActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = {Manifest.permission.CAMERA};
                    ActivityCompat.requestPermissions(PersonalEditActivity.this, permissions, 222);
                } else {
                    openPhotoPicker();
                }
                break;
            case R.id.layout_name:
                showNameDialog(getString(R.string.str_in_username));
                break;
            case R.id.layout_info:
                intent = new Intent();
                intent.setClass(PersonalEditActivity.this, InfoRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_logoff:
                showLogoffDialog();
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * The username comes from stored "userName". portrait is null on a new instance, so the head
     * image falls back to BaseApplication's bitmap and, if that is also null, keeps the layout's
     * default. The three presenters are given this activity, which implements their callback
     * interfaces.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_edit);
        binding.toolbarLayout.toolbar.setTitle("");
        binding.toolbarLayout.title.setText(getString(R.string.str_edit_personal));
        setSupportActionBar(binding.toolbarLayout.toolbar);
        StatusBarHelper.apply(PersonalEditActivity.this);
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvUsername.setText(BaseApplication.getInstance().getStorage().getString("userName", ""));
        if (portrait == null) {
            portrait = BaseApplication.getInstance().getHeadBitmap();

            if (portrait != null) {
                binding.imgHead.setImageBitmap(portrait);
            }
        } else {
            binding.imgHead.setImageBitmap(portrait);
        }

        binding.layoutHeadimage.setOnClickListener(this);
        binding.layoutName.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
        binding.layoutInfo.setOnClickListener(this);
        binding.layoutLogoff.setOnClickListener(this);
        usernamePresenter = new UserAccountPresenter(this);
        portraitPresenter = new UploadPortraitPresenter(this);
        portraitLoader = new PortraitPresenter(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        usernamePresenter.execute();
        usernamePresenter = null;
    }

    /**
     * Only code 222 is handled. The first denied permission shows PermissionHelper's dialog and
     * stops the loop; if all were granted, the picker opens. Empty arrays, as from an interrupted
     * request, do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 222) {
            if (permissions != null && permissions.length > 0) {
                if (grantResults != null && grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            PermissionHelper.showPermissionDialog(permissions[i], PersonalEditActivity.this);
                            return;
                        }
                    }
                    openPhotoPicker();
                }
            }
        }
    }
}
