/*
 * Collects a text comment, three star ratings and optional photos for a repair, and posts them
 * together as one multipart request. onCreate builds the layout and calls initViews. initViews
 * puts one empty placeholder into the photo list, wires the photo grid and the submit button, and
 * seeds the rating values. The ratings, and later the text, the ids and the picked files, all
 * collect in the shared params map. The submit button runs checkContent and then submit, which
 * hands the map to FileUploadPresenter with this activity as its SubmitResultCallback; a success
 * shows a dialog whose dismissal closes the screen.
 */
package braneto.com.sighome.sigapartment.module.repairs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.CommentBaseBinding;
import braneto.com.sighome.sigapartment.api.UploadFilesCallback;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.MultipartParams;
import braneto.com.sighome.sigapartment.http.model.entity.result.SimpleResult;
import braneto.com.sighome.sigapartment.presenter.impl.FileUploadPresenter;
import braneto.com.sighome.sigapartment.callback.SubmitResultCallback;
import braneto.com.sighome.sigapartment.photopicker.utils.PhotoPickerIntent;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

public class CommentActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener, SubmitResultCallback {
    private CommentBaseBinding commentBaseBinding;

    // 图片数据
    private ImageGridAdapter photoAdapter;
    // 选择的图片列表
    private List<RepairCommentInfo> photos = new ArrayList<>();

    /**
     * Set by checkContent from the text box and read by submit, so submit must only run after
     * checkContent has returned true.
     */
    private String comment;

    // 提交参数
    private Map<String, Object> params = new HashMap<>();

    /**
     * Built on the first success and then reused; dismissing it in any way finishes the activity.
     */
    private CommonDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_comment);

        // The title text goes into the custom tvTitle view, so the toolbar's own title is cleared
        // and only tvTitle shows text.
        commentBaseBinding.titleBar.toolbar.setTitle("");
        commentBaseBinding.titleBar.tvTitle.setText("评价");
        setSupportActionBar(commentBaseBinding.titleBar.toolbar);
        StatusBarHelper.apply(this);

        commentBaseBinding.titleBar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Keeps the keyboard hidden when the screen opens, even though etComment is editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initViews();
    }

    private void initViews() {
        // Placeholder entry with an empty value, which the grid click treats as the add-photo
        // cell. It is added before refreshPhotos creates the adapter, so it stays at index 0.
        photos.add(new RepairCommentInfo());
        refreshPhotos();
        commentBaseBinding.gridPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions count from the end of photos. With [placeholder, a, b], position
                // 0 is b and position 2 is the placeholder. An empty value opens the picker; any
                // other entry is removed at once, with no confirmation.
                if (TextUtils.isEmpty(photos.get(photos.size() - 1 - position).value)) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(CommentActivity.this);
                    // The limit counts the placeholder: with one picked photo the list size is 2,
                    // so the picker is asked for at most 2 more.
                    intent.setMaxCount(4 - photos.size());
                    intent.setShowCamera(true);
                    intent.setShowGif(false);
                    // Request code 100 is the one onActivityResult checks for.
                    startActivityForResult(intent, 100);
                } else {
                    photos.remove(photos.size() - 1 - position);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });

        commentBaseBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkContent()) {
                    submit();
                }
            }
        });

        initRatings();
    }

    private void initRatings() {
        // Each rating starts at the bar's star count, so an untouched five-star bar is sent as "5"
        // until the user moves it.
        params.put("repairSpeed", String.valueOf(commentBaseBinding.ratingSpeed.getNumStars()));
        params.put("repairAtti", String.valueOf(commentBaseBinding.ratingAttitude.getNumStars()));
        params.put("repairQua", String.valueOf(commentBaseBinding.ratingQuality.getNumStars()));

        commentBaseBinding.ratingSpeed.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The int cast drops any half star, so 3.5 is sent as "3".
                params.put("repairSpeed", String.valueOf((int) rating));
            }
        });
        commentBaseBinding.ratingAttitude.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                params.put("repairAtti", String.valueOf((int) rating));
            }
        });
        commentBaseBinding.ratingQuality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                params.put("repairQua", String.valueOf((int) rating));
            }
        });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        params.put("repairSpeed", commentBaseBinding.ratingSpeed.getNumStars());
        params.put("repairAtti", commentBaseBinding.ratingAttitude.getNumStars());
        params.put("repairQua", commentBaseBinding.ratingQuality.getNumStars());
    }

    private boolean checkContent() {
        comment = commentBaseBinding.etComment.getText().toString();

        // Only an empty comment is rejected; TextUtils.isEmpty checks length only, so text made of
        // spaces passes.
        if (TextUtils.isEmpty(comment)) {
            showToast(getString(R.string.str_no_custom_comment));
            return false;
        }

        return true;
    }

    private void submit() {
        showLoading("", true);

        // A new presenter is made for each submission, with this activity passed as its
        // SubmitResultCallback.
        UploadFilesCallback presenter = new FileUploadPresenter(this);

        // The rating values that initRatings and the bar listeners put in params are kept; these
        // puts add or overwrite the remaining text fields.
        params.put("sessionid", BaseApplication.getInstance().getSessionId());
        params.put("source", "app");
        params.put("content", comment);
        params.put("repairId", getIntent().getStringExtra("repairId"));
        params.put("renterId", getIntent().getStringExtra("renterId"));

        // Drops File values left in params by an earlier attempt, so a photo deleted since then is
        // not sent again. Removing through the values iterator removes the whole map entry.
        for (Iterator<Object> it = params.values().iterator(); it.hasNext(); ) {
            if (it.next() instanceof File) {
                it.remove();
            }
        }

        if (photos != null && photos.size() > 0) {
            for (RepairCommentInfo info : photos) {
                // Each file part is keyed by the entry's value. Two photos with the same value
                // fall into one map entry, and the later one wins.
                if (!TextUtils.isEmpty(info.key)) {
                    File file = new File(info.key);
                    params.put(info.value, file);
                }
            }
        }

        presenter.send(MultipartParams.toRequestBodyMap(params));
    }

    private void refreshPhotos() {
        // The adapter is created once over the same photos list, so later changes only need a
        // notify.
        if (photoAdapter == null) {
            photoAdapter = new ImageGridAdapter(this, photos);
            commentBaseBinding.gridPhotos.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }

    private void showSuccessDialog() {
        if (dialog == null) {
            dialog = new CommonDialog(CommentActivity.this).builder().
                    setMessage(CommentActivity.this.getString(R.string.str_comment_success))
                    .setPositiveButton(CommentActivity.this.getString(R.string.str_config),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    CommentActivity.this.finish();
                }
            });
        }

        dialog.show();
    }

    @Override
    public void onSubmitResult(SimpleResult result) {
        dismissLoading();

        // Any errcode other than "0" goes to ErrorHandler with the server message, or a generic
        // string when that message is null. The success dialog appears only for "0".
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error),
                    true, this);

            return;
        }

        showSuccessDialog();
    }

    @Override
    public void onSubmitError(String errorMsg) {
        dismissLoading();
        // Clears the loading indicator and shows the message. params and photos are kept, so
        // another submit sends them again.
        showToast(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker with RESULT_OK are handled; a cancelled picker leaves
        // photos untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    List<String> result = data
                            .getStringArrayListExtra("SELECTED_PHOTOS");
                    for (String path : result) {
                        // Picked paths are added after the existing entries, so the placeholder
                        // stays first. Each path is paired with MoneyUtil.getFileName of that
                        // path.
                        photos.add(new RepairCommentInfo(path, MoneyUtil.getFileName(path)));
                    }

                    refreshPhotos();
                }
            }
        }
    }
}
