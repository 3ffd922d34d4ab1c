/*
 * Lets a tenant file a repair request. The tenant picks a house item from a spinner filled by a
 * server request, describes the problem, chooses a time no earlier than the current minute and can
 * attach photos. onCreate sets up the photo grid, sends the HouseItemsPresenter request whose
 * result fills the spinner, and wires the time field and the submit button. Submit runs
 * validateForm and then compressAndSubmit. That compresses every picked photo with Luban and, only
 * once all have succeeded, puts them with the form fields into params and sends the multipart map
 * through RepairUploadPresenter. The listeners and the submit path share the spinner's
 * hasPlaceholder state, the photos list with its placeholder at index 0, and the timeValid flag.
 */
package braneto.com.sighome.sigapartment.module.repairs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.RepairBinding;
import braneto.com.sighome.sigapartment.api.UploadAttachmentsCallback;
import braneto.com.sighome.sigapartment.api.ListHouseItemsCallback;
import braneto.com.sighome.sigapartment.presenter.impl.RepairUploadPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.HouseItemsPresenter;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.MultipartParams;
import braneto.com.sighome.sigapartment.http.model.entity.request.ListHouseItemsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.ListHouseItemsResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.callback.HouseItemsCallback;
import braneto.com.sighome.sigapartment.callback.RepairUploadView;
import braneto.com.sighome.sigapartment.photopicker.utils.PhotoPickerIntent;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighome.sigapartment.widget.datetimepicker.TimePickerView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RepairActivity extends BaseActivity implements HouseItemsCallback, RepairUploadView {
    private RepairBinding repairBinding;
    /**
     * Labels now shown in the spinner. It starts as an empty array so the adapter has a list
     * before any items arrive. While hasPlaceholder is true it holds the "选择物品" prompt at index 0.
     */
    private String[] mItems = new String[0];
    private ArrayAdapter<String> mSpinnerAdapter;
    /**
     * Set together with selectedItem in the spinner listener. validateForm rejects the form while
     * selectedItem is empty, so no item can be submitted without its type.
     */
    private String itemsType;
    /**
     * Taken from tvRepairTime in validateForm and sent as orderTime, so it holds the text in the
     * sdf display format, not a timestamp.
     */
    private String repairTime;
    private String selectedItem;
    private ListHouseItemsCallback houseItemsCallback;

    // 图片
    private ImageGridAdapter photoAdapter;

    // 选择的图片列表
    private List<RepairCommentInfo> photos = new ArrayList<>();
    private List<RepairCommentInfo> photoBuffer = new ArrayList<>();

    private List<ListHouseItemsResult.DataBean> houseItems = new ArrayList<>();

    private Map<String, Object> params = new HashMap<>();

    /**
     * True until the user picks a real item. Then the spinner is rebuilt without the prompt entry
     * and stays that way.
     */
    private boolean hasPlaceholder = true;
    private boolean enabledFlag = true;

    private CommonDialog successDialog;
    private CommonDialog deleteDialog;

    private TimePickerView mTime;
    /**
     * Used both to display times and to compare them; formatting and then parsing with it drops
     * the seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    /**
     * Compressed outputs from the Luban callbacks. uploadCount counts both success and error
     * callbacks, so comparing the two shows whether every photo compressed.
     */
    private List<RepairCommentInfo> compressedPhotos = new ArrayList<>();
    private int uploadCount;

    /**
     * Created with this activity as its RepairUploadView and reused for every submission.
     */
    private UploadAttachmentsCallback presenter = new RepairUploadPresenter(this);

    /**
     * Returns child under the external cache directory, creating it if needed. Returns null when
     * there is no external cache or the path cannot be made a directory. mkdirs also returns false
     * when the directory already exists, hence the exists and isDirectory check.
     */
    private File createCacheDir(Context context, String child) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        } else {
            File f = new File(cacheDir, child);
            if (!f.mkdirs()) {
                if (!f.exists() || !f.isDirectory()) return null;
            }
            return f;
        }
    }

    /**
     * Starts true to match the default time of now that onCreate sets. Each choice in the picker
     * updates it, and validateForm refuses to submit while it is false.
     */
    private boolean timeValid = true;

    private void showDatePicker() {
        // Hides the keyboard first so it does not sit over the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        // The picker and its listener are built only once; later calls just reset the date and
        // show it.
        if (mTime == null) {
            mTime = new TimePickerView(this, TimePickerView.Type.ALL);

            //循环滚动
            mTime.setCyclic(false);
            mTime.setDate(new Date());
            //可按返回键取消
            mTime.setCancelable(true);
            //时间选择后回调
            mTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    try {
                        String now = sdf.format(new Date());
                        repairBinding.tvRepairTime.setText(now);

                        // Formatting and then parsing truncates both times to the minute (14:05:37
                        // becomes 14:05:00), so the current minute still counts as valid.
                        long selectedTime = sdf.parse(sdf.format(date.getTime())).getTime() / 1000;
                        long currentTime = sdf.parse(sdf.format(new Date())).getTime() / 1000;
                        String selectedTimeStr = sdf.format(new Date(selectedTime * 1000));
                        repairBinding.tvRepairTime.setText(selectedTimeStr);

                        // Example: at 14:05, choosing 14:05 keeps timeValid true and choosing
                        // 14:04 sets it false. Either way the field shows the chosen time.
                        if (selectedTime < currentTime) {
                            timeValid = false;
                        } else {
                            timeValid = true;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Each time the picker opens it starts at the current time, not at the last choice.
        mTime.setDate(new Date());

        mTime.show();
    }


    private void loadHouseItems() {
        if (houseItemsCallback == null) {
            houseItemsCallback = new HouseItemsPresenter(this);
        }

        houseItemsCallback.send(new ListHouseItemsRequest());
    }

    private void setupItemSpinner() {
        // With no items, mItems keeps its previous value, at first the empty array, so the spinner
        // offers nothing to choose.
        if (houseItems.size() > 0) {
            if (hasPlaceholder) {
                // Example: items A and B give [选择物品, A, B] while the prompt is there, and [A, B]
                // after it is gone.
                mItems = new String[houseItems.size() + 1];
                mItems[0] = "选择物品";
                for (int i = 0; i < houseItems.size(); ++i) {
                    mItems[i + 1] = houseItems.get(i).getItemsName();
                }
            } else {
                mItems = new String[houseItems.size()];
                for (int i = 0; i < houseItems.size(); ++i) {
                    mItems[i] = houseItems.get(i).getItemsName();
                }
            }
        }

        mSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mItems);
        // dropdown 的样式
        mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        repairBinding.spinnerItems.setAdapter(mSpinnerAdapter);
        repairBinding.spinnerItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // While the prompt is there, position 0 is ignored and a real choice at position p
                // maps to houseItems[p - 1]. The first real choice rebuilds the adapter without
                // the prompt and reselects the same item at p - 1. After that, positions match
                // houseItems directly in the else branch.
                if (hasPlaceholder) {
                    if (position != 0) {
                        hasPlaceholder = false;
                        // Read from mItems before setupItemSpinner replaces the array.
                        selectedItem = mItems[position];
                        itemsType = houseItems.get(position - 1).getItemsType();
                        setupItemSpinner();
                        repairBinding.spinnerItems.setSelection(position - 1);
                    }
                } else {
                    selectedItem = mItems[position];
                    itemsType = houseItems.get(position).getItemsType();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        repairBinding.spinnerItems.setVisibility(View.VISIBLE);
    }

    private void setupPhotoPicker() {
        // Placeholder entry at index 0 acts as the add-photo cell. Only entries with a non-empty
        // value can be deleted, so it stays first, and the compressAndSubmit loop starts at 1
        // because of that.
        photos.add(new RepairCommentInfo());
        refreshPhotoAdapter();
        repairBinding.gridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Positions count from the end of photos, as in the delete below: position 0 is
                // the last photo. The placeholder opens the picker, limited to 4 minus the list
                // size; any other cell asks for confirmation first.
                if (TextUtils.isEmpty(photos.get(photos.size() - 1 - position).value)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(RepairActivity.this);
                    intent.setMaxCount(4 - photos.size());
                    intent.setShowCamera(true);
                    intent.setShowGif(false);
                    startActivityForResult(intent, 100);
                } else {
                    // A new dialog is built for each click, and its confirm handler holds this
                    // click's position.
                    deleteDialog = new CommonDialog(RepairActivity.this).builder().setMessage("确定要删除这张照片？").
                            setNegativeButton(RepairActivity.this.getString(R.string.str_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    deleteDialog.dismiss();
                                }
                            }).setPositiveButton(RepairActivity.this.getString(R.string.str_sure_no_space), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The index is worked out when confirm is pressed, from the
                                    // list size at that moment.
                                    photos.remove(photos.size() - 1 - position);
                                    photoAdapter.notifyDataSetChanged();
                                }
                            });

                    deleteDialog.show();
                }
            }
        });
    }

    private void refreshPhotoAdapter() {
        // The adapter is created once over the same photos list, so later changes only need a
        // notify.
        if (photoAdapter == null) {
            photoAdapter = new ImageGridAdapter(this, photos);
            repairBinding.gridPhotos.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }

    private boolean validateForm() {
        // Checks run in this order and stop at the first failure, so only one toast shows: item,
        // content, empty time text, time earlier than now, then emoji in the content.
        String content = repairBinding.etContent.getText().toString();

        if (TextUtils.isEmpty(selectedItem)) {
            showToast(getString(R.string.str_no_repair_thing_hint));
            return false;
        } else if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.str_no_repair_content_hint));
            return false;
        } else {
            // repairTime is only set here, so compressAndSubmit depends on a successful
            // validateForm before it.
            repairTime = repairBinding.tvRepairTime.getText().toString();
            if (TextUtils.isEmpty(repairTime)) {
                showToast(getString(R.string.str_no_repair_time_hint));
                return false;
            } else if (!timeValid) {
                showToast("报修时间不能早于当前时间");
                return false;
            }
        }

        if (MoneyUtil.containsEmoji(content)) {
            showToast(getString(R.string.str_no_emoji));
            return false;
        }

        return true;
    }

    private void compressAndSubmit() {
        showLoading("", false);

        // Reset on every submission, so counts, outputs and params from a failed earlier attempt
        // do not carry into this one.
        compressedPhotos.clear();
        uploadCount = 0;
        params.clear();

        // 清除缓存
        try {
            // Empties the luban_disk_cache directory before compressing. Any exception, including
            // one from a null file list, is only logged, and submission goes on.
            File file = createCacheDir(this, "luban_disk_cache");
            if (file != null && file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if (files[i].exists()) {
                        files[i].delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A size of 1 means only the placeholder is there, so the form is sent at once with no
        // file parts.
        if (photos.size() == 1) {
            params.put("sessionid", BaseApplication.getInstance().getSessionId());
            params.put("source", "app");
            params.put("contractId", BaseApplication.getInstance().getContractId());
            params.put("renterId", BaseApplication.getInstance().getRenterId());
            params.put("itemsType", itemsType);
            params.put("content", repairBinding.etContent.getText().toString());
            params.put("orderTime", repairTime);
            params.put("villageId", BaseApplication.getInstance().getVillageId());
            params.put("comes", "1");
            presenter.send(MultipartParams.toRequestBodyMap(params));
            return;
        }

        // Starts at 1 to skip the placeholder. Each photo is compressed through its own Luban
        // call; photoNumber holds i for that callback's log lines.
        for (int i = 1; i < photos.size(); ++i) {
            final int photoNumber = i;
            File oldPhoto = new File(photos.get(i).key);

            Log.e("lubanLog", "old／" + "第" + i + "个图片的大小为：" + oldPhoto.length() / 1024 + "KB");
            Log.e("lubanLog", "old/" + "第" + i + "个图片的路径为：" + photos.get(i).key);

            Luban.with(this).load(oldPhoto).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // Counts this callback whether or not the other photos are done yet.
                    uploadCount++;
                    String path = file.getAbsolutePath();
                    Log.e("lubanLog", "new/" + "第" + photoNumber + "个图片的大小为：" + file.length() / 1024 + "KB");
                    Log.e("lubanLog", "new/" + "第" + photoNumber + "个图片的路径为：" + path);
                    compressedPhotos.add(new RepairCommentInfo(path, MoneyUtil.getFileName(path)));

                    // All photos compressed: photos.size() - 1 leaves out the placeholder. With
                    // three photos, the third success brings compressedPhotos to 3 and the request
                    // is sent.
                    if (photos.size() - 1 == compressedPhotos.size()) {
                        params.put("sessionid", BaseApplication.getInstance().getSessionId());
                        params.put("source", "app");
                        params.put("contractId", BaseApplication.getInstance().getContractId());
                        params.put("renterId", BaseApplication.getInstance().getRenterId());
                        params.put("itemsType", itemsType);
                        params.put("content", repairBinding.etContent.getText().toString());
                        params.put("orderTime", repairTime);
                        params.put("villageId", BaseApplication.getInstance().getVillageId());
                        params.put("comes", "1");

                        if (compressedPhotos != null && compressedPhotos.size() > 0) {
                            for (RepairCommentInfo info : compressedPhotos) {
                                // Part names come from each compressed file's name. Two files with
                                // the same name share one map key, and only the later one is sent.
                                if (!TextUtils.isEmpty(info.key)) {
                                    File f = new File(info.key);
                                    params.put(info.value, f);
                                }
                            }
                        }

                        presenter.send(MultipartParams.toRequestBodyMap(params));
                    } else if (uploadCount == photos.size() - 1) {
                        showToast("有图片压缩失败，请重新提交");
                        dismissLoading();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Shares its counter with onSuccess, so this message shows only when the last
                    // callback to arrive is an error.
                    uploadCount++;
                    if (uploadCount == photos.size() - 1) {
                        showToast("有图片压缩失败，请重新提交");
                        dismissLoading();
                    }
                }
            }).launch();
        }
    }

    private void showSuccessDialog() {
        // Built once and reused; any dismissal finishes the activity.
        if (successDialog == null) {
            successDialog = new CommonDialog(RepairActivity.this).builder().setMessage(getString(R.string.str_repair_success))
                    .setPositiveButton(getString(R.string.str_config), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
        }

        successDialog.show();
    }

    @Override
    public void onHouseItemsResult(ListHouseItemsResult result) {
        // On an error the spinner stays as it was. On success houseItems is replaced, not added
        // to, before the spinner is rebuilt.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),
                    true, this);

            return;
        }

        houseItems.clear();
        if (result.getData() != null) {
            houseItems.addAll(result.getData());
        }

        setupItemSpinner();
    }

    @Override
    public void onRepairError(String error) {
        // Clears loading and shows the message. Photos and form stay, and the next submit clears
        // params and compresses everything again.
        dismissLoading();
        showToast(error);
    }

    @Override
    public void onSubmitResult(SimpleResult result) {
        dismissLoading();

        // Any errcode other than "0" goes to ErrorHandler with the server message, or a generic
        // string when that message is null.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),
                    true, this);

            return;
        }

        showSuccessDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only picker results (request code 100 with RESULT_OK) are handled. New paths are
            // added after the existing photos, so the placeholder stays at index 0.
            if (requestCode == 100) {
                if (data != null) {
                    List<String> result = data
                            .getStringArrayListExtra("SELECTED_PHOTOS");
                    for (String path : result) {
                        photos.add(new RepairCommentInfo(path, MoneyUtil.getFileName(path)));
                    }

                    refreshPhotoAdapter();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repairBinding = DataBindingUtil.setContentView(this, R.layout.activity_repair);

        repairBinding.titleBar.toolbar.setTitle("");
        repairBinding.titleBar.tvTitle.setText(R.string.str_repair);
        setSupportActionBar(repairBinding.titleBar.toolbar);
        StatusBarHelper.apply(this);

        repairBinding.titleBar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The photo grid is ready before the item request goes out; the spinner is only filled and
        // made visible once onHouseItemsResult calls setupItemSpinner.
        setupPhotoPicker();
        loadHouseItems();

        // The default time is now, which passes both the empty check and timeValid in
        // validateForm. The field is not focusable, so it changes only through the picker opened
        // from layoutRepairTime.
        repairBinding.tvRepairTime.setText(sdf.format(new Date()));
        repairBinding.tvRepairTime.setFocusable(false);

        repairBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    compressAndSubmit();
                }
            }
        });

        repairBinding.layoutRepairTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });
    }
}
