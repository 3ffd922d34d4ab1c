/*
 * Collects free-text feedback, checks that it is non-empty and has no emoji, shows a loading
 * indicator and sends a SubmitAppFeedbackRequest through the presenter. The presenter reports back
 * through onSubmitResult or onError, and each of these first dismisses the loading indicator.
 * Error code "0" shows a success dialog, and dismissing that dialog finishes the activity; any
 * other code goes to ErrorHandler.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.FeedbackLayoutBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.SubmitAppFeedbackRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.SubmitAppFeedbackResult;
import braneto.com.sighome.sigapartment.api.SubmitAppFeedbackCallback;
import braneto.com.sighome.sigapartment.presenter.impl.SubmitFeedbackPresenter;
import braneto.com.sighome.sigapartment.util.MoneyUtil;
import braneto.com.sighome.sigapartment.callback.SubmitFeedbackView;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

public class FeedBackActivity extends BaseActivity implements SubmitFeedbackView {
    private FeedbackLayoutBinding binding;
    /**
     * Created in onCreate with this activity as its view, so its replies arrive through
     * onSubmitResult and onError.
     */
    private SubmitAppFeedbackCallback feedbackPresenter;
    private CommonDialog successDialog;
    /**
     * Holds the text captured at the moment of the submit tap, used only for the validation
     * checks.
     */
    private String feedbackContent;

    /**
     * 提交成功的弹出框
     */
    private void showSuccessDialog() {
        // Built once. The positive button listener does nothing itself; any dismissal of the
        // dialog fires the listener set below, which finishes the activity.
        if (successDialog == null) {
            successDialog = new CommonDialog(this).builder().setMessage(getString(R.string.str_custom_success))
                    .setPositiveButton(getString(R.string.str_config), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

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
    public void onSubmitResult(SubmitAppFeedbackResult result) {
        dismissLoading();
        // Only "0" counts as success. Any other code goes to ErrorHandler with the server message,
        // or with the generic error text when that message is null. getErrcode must be non-null,
        // since equals is called on it.
        if (!result.getErrcode().equals("0")) {
            ErrorHandler.handleError(result.getErrcode(),
                    result.getErrmsg() != null ? result.getErrmsg() : getString(R.string.str_normal_error), true, this);
        } else {
            showSuccessDialog();
        }
    }

    @Override
    public void onError(String errorMsg) {
        dismissLoading();
        // A null or empty message is replaced with the generic error text, so the toast always has
        // content.
        showToast(!TextUtils.isEmpty(errorMsg) ? errorMsg : getString(R.string.str_normal_error));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(getString(R.string.str_bad_news));
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        feedbackPresenter = new SubmitFeedbackPresenter(this);
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackContent = binding.feedbackEdit.getText().toString();
                // The checks run in order, empty first and then emoji; the first failure shows a
                // toast and stops before any request is made.
                if (TextUtils.isEmpty(feedbackContent)) {
                    showToast(getString(R.string.str_input_bad_news_hint));
                    return;
                }
                if (MoneyUtil.containsEmoji(feedbackContent)) {
                    showToast(getString(R.string.str_no_emoji_badnews));
                    return;
                }
                // Shown before sending; both presenter callbacks dismiss it.
                showLoading("", true);
                SubmitAppFeedbackRequest request = new SubmitAppFeedbackRequest();
                request.setContent(binding.feedbackEdit.getText().toString());
                feedbackPresenter.send(request);
            }
        });
    }
}
