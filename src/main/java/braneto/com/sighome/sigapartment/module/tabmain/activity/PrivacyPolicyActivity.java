/*
 * Shows either the service agreement or the privacy policy in a WebView, chosen by the "url"
 * extra. Only a value equal to the str_url_agreement string loads that address, under the
 * agreement title. Anything else, including no extra, loads the bundled privacy.html under the
 * privacy title. Links open inside the same WebView, and Back walks its history before closing.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.WebPolicyBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;

public class PrivacyPolicyActivity extends BaseActivity {
    private WebPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy);
        binding.toolbar.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(PrivacyPolicyActivity.this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initWebView();
    }

    /**
     * Wide viewport with overview mode fits the page to the screen width; JavaScript and built-in
     * zoom are turned on before any page loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
    binding.webView.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 跳转的页面仍在当前webView中加载
            view.loadUrl(url);
            // Returning true marks the navigation as handled, since loadUrl above has already
            // started it in this view.
            return true;
        }
    });
    WebSettings webSettings = binding.webView.getSettings();
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setSupportZoom(true);
    binding.webView.requestFocusFromTouch();
    Intent intent = getIntent();
    String url = intent.getStringExtra("url");
    // equals is called on the resource string, so a missing extra compares false and selects the
    // privacy page.
    if (getResources().getString(R.string.str_url_agreement).equals(url)) {
        binding.toolbar.title.setText(getResources().getString(R.string.str_service_agreement));
        binding.webView.loadUrl(url);
    } else {
        binding.toolbar.title.setText(getResources().getString(R.string.str_privacy_policy));
        binding.webView.loadUrl("file:///android_asset/privacy.html");
    }

}

/**
 * Back first steps through the WebView's history. Only at the first page does it call finish and
 * then fall through to the default handling.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Keys other than Back go straight to the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        } else {
            finish();
        }
    }
    return super.onKeyDown(keyCode, event);
}


}
