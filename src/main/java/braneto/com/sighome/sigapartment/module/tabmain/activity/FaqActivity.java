/*
 * Loads the FAQ page named by a string resource into a WebView. Links open inside the same
 * WebView, downloads are handed to another app through an ACTION_VIEW intent, and the back key
 * walks back through the WebView's history before it closes the screen. onCreate sets up the
 * toolbar and then calls initWebView.
 */
package braneto.com.sighome.sigapartment.module.tabmain.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.FaqLayoutBinding;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;

public class FaqActivity extends BaseActivity {
    private FaqLayoutBinding binding;

    private void initWebView() {
        // Loading the URL here and returning true keeps every link click inside this WebView
        // instead of handing it to a browser.
        binding.faqWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = binding.faqWebView.getSettings();
        //设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);//网页支持javascript
        //缩放比例
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Gives the WebView focus so fields in the page can take keyboard input.
        binding.faqWebView.requestFocusFromTouch();
        String url = getResources().getString(R.string.str_url_faq);
        binding.faqWebView.loadUrl(url);
        // The WebView does not download files itself; the download URL is passed to whichever app
        // handles ACTION_VIEW for it.
        binding.faqWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faq);
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText("帮助信息");
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.faqWebView != null && binding.faqWebView.canGoBack()) {
                binding.faqWebView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
