/*
 * Runs the customer-service screen: it loads village phone numbers, lets the user call one, and
 * sends a feedback form with a subject, text and photos. onCreate picks the per-village query when
 * a session id exists and the all-villages query otherwise. The presenters report back through the
 * result, onServicePhone and onFailure callbacks, which switch which layouts are visible and fill
 * the phone list. Every call first passes a confirm dialog and, on Android M and later, a
 * permission check. Photos live in a list that starts with one empty placeholder, and submit packs
 * the form fields and photo files into one multipart request.
 */
package braneto.com.sighome.sigapartment.module.customer;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.PhoneFormBaseBinding;
import braneto.com.sighome.sigapartment.callback.FileUploadView;
import braneto.com.sighome.sigapartment.callback.QueryAllVillagePhoneView;
import braneto.com.sighome.sigapartment.callback.VillagePhoneView;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.MultipartParams;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryAllVillagePhoneRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryVillagePhoneRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryAllVillagePhoneResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryVillagePhoneResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.module.repairs.ImageGridAdapter;
import braneto.com.sighome.sigapartment.module.repairs.RepairCommentInfo;
import braneto.com.sighome.sigapartment.photopicker.utils.PhotoPickerIntent;
import braneto.com.sighome.sigapartment.api.UploadImagesCallback;
import braneto.com.sighome.sigapartment.api.QueryAllVillagePhoneCallback;
import braneto.com.sighome.sigapartment.api.QueryVillagePhoneCallback;
import braneto.com.sighome.sigapartment.presenter.impl.FileUploadPresenterImpl;
import braneto.com.sighome.sigapartment.presenter.impl.QueryAllVillagePhonePresenter;
import braneto.com.sighome.sigapartment.presenter.impl.VillagePhonePresenterImpl;
import braneto.com.sighome.sigapartment.util.ActivityUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

public class CustomerActivity extends BaseActivity implements View.OnClickListener,
        FileUploadView, QueryAllVillagePhoneView, VillagePhoneView, AllVillageAdapter.AllVillageCallListener,
        VillageAdapter.VillageCallListener {
    private PhoneFormBaseBinding binding;
    /**
     * Backs the photo grid. The entry added in initPhotoGrid carries no value and acts as the
     * placeholder that opens the picker; picked photos are appended after it.
     */
    private List<RepairCommentInfo> photos = new ArrayList<>();
    private List<QueryVillagePhoneResult.VillagesBean> villages;
    /**
     * Kept as a field so onVillagesResult can read the contract id of the request that produced
     * the result.
     */
    private QueryVillagePhoneRequest villagePhoneRequest;
    private List<QueryAllVillagePhoneResult.VillagesBean> allVillages;
    private QueryAllVillagePhoneCallback allVillagePhonePresenter;
    private QueryVillagePhoneCallback villagePhonePresenter;
    /**
     * This map is a field and is cleared at the start of each submit.
     */
    private Map<String, Object> params = new HashMap<>();
    private ImageGridAdapter photoAdapter;
    private CommonDialog deleteDialog;
    private CommonDialog successDialog;
    private CommonDialog callDialog;
    private AllVillageAdapter allVillageAdapter;
    private VillageAdapter villageAdapter;
    /**
     * subject and content are filled by checkForm and read by submitRepair, so checkForm has to
     * run before each submit.
     */
    private String subject;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.titleText.setText(R.string.str_service);
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both presenters take this activity as their view, so their answers come back through the
        // callback methods below.
        villagePhonePresenter = new VillagePhonePresenterImpl(this);
        allVillagePhonePresenter = new QueryAllVillagePhonePresenter(this);
        showLoading("", true);
        // Without stored login data the phone area is shown and touches on it are swallowed
        if (TextUtils.isEmpty(BaseApplication.getInstance().getStorage().getString("userPwd", "")) || TextUtils.isEmpty(BaseApplication.getInstance().getUserName())) {
            dismissLoading();
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.layoutCustomer.setVisibility(View.GONE);
            binding.frameLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // A stored session id selects the per-village query; without one, the screen asks for the
        // phone list of all villages. This runs even after the login branch above, so the result
        // callbacks can set the layouts again.
        if (TextUtils.isEmpty(BaseApplication.getInstance().getSessionId())) {
            requestAllVillages();
        } else {
            requestVillages();
        }

        // Adds the placeholder entry before the grid's first adapter is built.
        initPhotoGrid();

        binding.phoneText.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
    }


    /**
     * Builds a new dialog on each call and reassigns the field, so the button listeners dismiss
     * the dialog that is showing. Confirming dismisses it first and then dials the number.
     */
    private void showCallConfirm(String phone) {
        callDialog = new CommonDialog(this).builder()
                .setMessage(getResources().getString(R.string.str_sure_call) + phone)
                .setCancelable(true)
                .setNegativeButton(getResources().getString(R.string.str_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.str_sure_no_space), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callDialog.dismiss();
                        callPhone(phone);
                    }
                });
        callDialog.show();
    }

    /**
     * On M and later, the call goes out only when all three permissions are already granted.
     * Otherwise they are requested with request code 0 and this tap places no call, so the user
     * taps again after granting. Earlier versions dial at once, since permissions there are
     * granted at install time.
     */
    private void callPhone(String phone) {
        Intent intent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.PROCESS_OUTGOING_CALLS},
                        0);
            } else {
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                ActivityUtils.startActivityWithTransition(this, intent);
            }
        } else {
            intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            ActivityUtils.startActivityWithTransition(this, intent);
        }
    }

    /**
     * Reads both fields into subject and content for submitRepair, but only the subject is
     * required, so an empty content still passes. An empty subject shows a toast and returns
     * false, and nothing is sent.
     */
    private boolean checkForm() {
        subject = binding.themeEdit.getText().toString();

        content = binding.repairTextEdit.getText().toString();
        if (TextUtils.isEmpty(subject)) {
            showToast(getString(R.string.str_no_custom_theme));
            return false;
        }
        return true;
    }

    /**
     * The request carries no fields; the answer arrives in onAllVillagesResult or onFailure.
     */
    private void requestAllVillages() {
        showLoading("", true);
        QueryAllVillagePhoneRequest request = new QueryAllVillagePhoneRequest();
        allVillagePhonePresenter.send(request);
    }

    private void requestVillages() {
        showLoading("", true);
        // Stored in the field rather than a local because onVillagesResult reads its contract id.
        villagePhoneRequest = new QueryVillagePhoneRequest();
        villagePhonePresenter.send(villagePhoneRequest);
    }


    private void initPhotoGrid() {
        photos.add(new RepairCommentInfo());
        refreshPhotoAdapter();
        binding.customerPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Grid positions map into the list from its end. With three entries, position 0 reads
            // index 2 and position 2 reads index 0.
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The empty placeholder item opens the picker, a photo item asks for deletion
                if (TextUtils.isEmpty(photos.get(photos.size() - 1 - position).value)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(CustomerActivity.this);
                    // The picker limit counts the placeholder too. With only the placeholder the
                    // size is 1 and up to 3 photos may be picked; with one photo added the size is
                    // 2 and the limit is 2.
                    intent.setMaxCount(4 - photos.size());
                    intent.setShowCamera(true);
                    intent.setShowGif(false);
                    // Request code 100 is matched in onActivityResult, which adds the chosen
                    // paths.
                    startActivityForResult(intent, 100);
                } else {
                    deleteDialog = new CommonDialog(CustomerActivity.this).builder()
                            .setMessage("确定要删除这张照片？")
                            .setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteDialog.dismiss();
                                }
                            })
                            .setPositiveButton(getString(R.string.str_sure_no_space), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // position is final and captured when the dialog is built, so
                                    // the entry removed is the one tapped, reached through the
                                    // same end-based index.
                                    photos.remove(photos.size() - 1 - position);
                                    photoAdapter.notifyDataSetChanged();
                                }
                            });
                    deleteDialog.show();
                }
            }
        });
    }


    /**
     * Creates and attaches the adapter on first use and afterwards only notifies it, since the
     * adapter was given this same photos list.
     */
    private void refreshPhotoAdapter() {
        if (photoAdapter == null) {
            photoAdapter = new ImageGridAdapter(this, photos);
            binding.customerPhoto.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCallClick(View v, String phone) {
        showCallConfirm(phone);
    }

    /**
     * A new upload presenter is made for each submit; its answer returns through onSubmitResult or
     * onFailure.
     */
    private void submitRepair() {
        showLoading("", true);
        UploadImagesCallback presenter = new FileUploadPresenterImpl(this);
        // Clearing first keeps files from an earlier submit, including photos removed since then,
        // out of this request.
        params.clear();
        params.put("sessionid", BaseApplication.getInstance().getSessionId());
        params.put("renterId", BaseApplication.getInstance().getRenterId());
        params.put("source", "app");
        params.put("subject", subject);
        params.put("content", content);
        if (photos != null && photos.size() > 0) {
            for (RepairCommentInfo info : photos) {
                // Entries with an empty key add nothing. Every other entry is sent as a File built
                // from its key, under a part named by its value. Two entries with equal values
                // therefore keep only the later file.
                if (!TextUtils.isEmpty(info.key)) {
                    File file = new File(info.key);
                    params.put(info.value, file);
                }
            }
        }
        // The whole map, text fields and files together, goes to the upload presenter in one call.
        presenter.send(MultipartParams.toRequestBodyMap(params));
    }

    @Override
    public void onAllVillagesResult(QueryAllVillagePhoneResult result) {
        dismissLoading();
        // Errcodes "0" and "22" both count as success. Any other code only shows the server
        // message and leaves the layouts as they are.
        if (result.getErrcode().equals("0") || result.getErrcode().equals("22")) {
            allVillages = result.getVillages();
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.layoutCustomer.setVisibility(View.GONE);
            binding.layoutPhone.setVisibility(View.GONE);
            binding.telLayout.setVisibility(View.VISIBLE);
            // The adapter is created on the first successful result; later results only notify the
            // existing one.
            if (allVillageAdapter == null) {
                allVillageAdapter = new AllVillageAdapter(this, allVillages, this);
                binding.phoneList.setAdapter(allVillageAdapter);
            } else {
                allVillageAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(result.getErrmsg());
        }

    }

    @Override
    public void onVillagesResult(QueryVillagePhoneResult result) {
        dismissLoading();
        if (result != null) {
            villages = result.getVillages();
        }

        // A non-empty contract id on the request selects the single-village view, which shows only
        // the first village's name and phone. Otherwise the list layout is shown.
        if (!TextUtils.isEmpty(villagePhoneRequest.getContract_id())) {
            binding.frameLayout.setVisibility(View.GONE);
            binding.layoutCustomer.setVisibility(View.VISIBLE);
            binding.villageNameText.setText(result.getVillages().get(0).getVillage_name() + ":");

            binding.phoneText.setText(result.getVillages().get(0).getPhone());
        } else {
            binding.telLayout.setVisibility(View.VISIBLE);
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.layoutCustomer.setVisibility(View.GONE);
            // When villages are present, the list replaces the service-phone area; when there are
            // none, that area is shown instead.
            if (villages != null) {
                binding.layoutPhone.setVisibility(View.GONE);
                if (villageAdapter == null) {
                    villageAdapter = new VillageAdapter(this, villages, this);
                    binding.phoneList.setAdapter(villageAdapter);
                } else {
                    villageAdapter.notifyDataSetChanged();
                }
            } else {
                binding.layoutPhone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSubmitResult(SimpleResult result) {
        dismissLoading();
        if (result.getErrcode().equals("0")) {
            showSuccessDialog();
        } else {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        }
    }

    /**
     * The dialog is built once and reused. Its dismiss listener finishes the activity, so closing
     * it by the button or any other way leaves the screen.
     */
    private void showSuccessDialog() {
        if (successDialog == null) {
            successDialog = new CommonDialog(this).builder()
                    .setMessage(getString(R.string.str_custom_success))
                    .setPositiveButton(getString(R.string.str_config), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            successDialog.dismiss();
                        }
                    });
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
        successDialog.show();
    }

    @Override
    public void onServicePhone(String serverPhone) {
        dismissLoading();
        binding.layoutPhone.setVisibility(View.VISIBLE);
        binding.errNameText.setText("客服电话：");
        binding.customNumText.setText(serverPhone);
        binding.customNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallConfirm((String) binding.customNumText.getText());
            }
        });
    }

    @Override
    public void onFailure(String errorMsg) {
        dismissLoading();
        showToast(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 100 is handled; a cancelled pick leaves the
        // photo list unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                for (String path : paths) {
                    // Each chosen path is appended after the existing entries, with the file name
                    // taken from that path as its second value.
                    photos.add(new RepairCommentInfo(path, MoneyUtil.getFileName(path)));
                }
                refreshPhotoAdapter();
            }

        }
    }

    @Override
    public void onClick(View v) {
        String phone;

        // Only the submit button and the phone text are wired to this listener in onCreate; any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.btn_submit:
                if (checkForm()) {
                    submitRepair();
                }
                break;
            case R.id.tv_phone:
                phone = String.valueOf(binding.phoneText.getText());
                showCallConfirm(phone);
                break;
        }

    }
}
