/*
 * Shows the page from the "url" extra in a web view and reports the opening to the server as an ad
 * click. The report uses position "0" when the "fromMain" extra is true and "1" otherwise, and
 * adds the stored phone number when one is saved. Back steps through page history before closing.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.api.AdClickRequester;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.FaqLayoutBinding;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpClickAdRequest;

public class WebviewActivity extends BaseActivity {

    private FaqLayoutBinding binding;
    private String url;

    /**
     * Settings are applied before loadUrl so the first page already uses them. Wide viewport with
     * overview mode fits the page to the screen width, and JavaScript and DOM storage are turned
     * on for scripted pages.
     */
    private void initWebView() {
        binding.faqWebView.setWebChromeClient(new WebChromeClient());
        WebSettings mWebSettings = binding.faqWebView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setSupportMultipleWindows(false);
        binding.faqWebView.requestFocusFromTouch();
        binding.faqWebView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(" ");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebviewActivity.this.finish();
            }
        });
        // url must be read before initWebView, which loads it; the same value is sent in the click
        // report.
        url = getIntent().getStringExtra("url");
        initWebView();

        boolean fromMain = getIntent().getBooleanExtra("fromMain", false);

        // The click report is built after the page starts loading. The phone field is set only
        // when storage holds a non-empty "phoneNum".
        UpClickAdRequest requester = new UpClickAdRequest();
        requester.setPosition(fromMain ? "0" : "1");
        requester.setUrl(url);
        String phone = BaseApplication.getInstance().getStorage().getString("phoneNum", "");
        if (!TextUtils.isEmpty(phone)) {
            requester.setPhone(phone);
        }
        AdClickRequester request = new AdClickRequester();
        request.clickAd(requester);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //实现网页回退
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the page history first and leaves through finish only when there is
            // none.
            if (binding.faqWebView != null && binding.faqWebView.canGoBack()) {
                binding.faqWebView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onStart and onStop only call through to BaseActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
