/*
 * Shows one community event as HTML in a WebView and reports it as read. The event arrives as a
 * Serializable extra. Its title and update time are HTML-escaped into a centred header, and its
 * detail markup is appended unchanged before loading. Links tapped inside the page open in the
 * same WebView.
 */
package braneto.com.sighome.sigapartment.module.community;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.binding.WebBindingBase;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpdateCommutityIsReadStatusResuest;
import braneto.com.sighome.sigapartment.http.model.entity.result.QueryCommunityResult;
import braneto.com.sighome.sigapartment.api.UpdateCommunityReadCallback;
import braneto.com.sighome.sigapartment.presenter.impl.UpdateCommunityReadStatusPresenter;

public class ShowHtmlActivity extends BaseActivity {
    private WebBindingBase binding;
    private String htmlContent;
    private QueryCommunityResult.DataBean event;
    private UpdateCommunityReadCallback readStatusPresenter;
    private String communityDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_showhtml);
        // The extra must be present, because the following lines dereference event without a null
        // check.
        event = (QueryCommunityResult.DataBean) getIntent().getSerializableExtra("event");

        communityDetail = event.getCommunityDetail();
        // String.valueOf turns a null title or time into the text "null" rather than failing.
        // htmlEncode escapes characters such as < and & so they appear as text inside the header.
        htmlContent = "<h1 style=\"font-size: 32px; font-weight: bold; padding: 0px 0px 0px 0px; text-align: center; margin: 0px 0px 0px;\">"
                + "<span style=\"font-size: 24px; font-family: 宋体, SimSun;\"><strong><span"
                + " style=\"font-family: 宋体, SimSun; margin-right: 0px;\">" + TextUtils.htmlEncode(String.valueOf(event
                .getCommunityTitle())) + "</span></strong></span></h1>"
                + " <div style=\"text-align: center;\"><span style=\"color: rgb(153, 153, 153);\">" + TextUtils.htmlEncode(String.valueOf(event.getUpdateTime())) + "</span></div>";

        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.titleText.setText(R.string.str_community);
        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The escaped header and the raw detail are joined into a single document, declared as
        // UTF-8 HTML in the MIME type.
        binding.webView.loadData(htmlContent + communityDetail, "text/html; charset=UTF-8",null);

        // loadData returns before the page has loaded, so this client is in place for links the
        // user taps.
        binding.webView.setWebViewClient(new HtmlWebViewClient());
        binding.webView.setLongClickable(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        // The override only defers to the default, so JavaScript alerts behave as if no custom
        // handler were set.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        // Marks the event as read; no view is attached to receive the result
        readStatusPresenter = new UpdateCommunityReadStatusPresenter(null);
        UpdateCommutityIsReadStatusResuest request = new UpdateCommutityIsReadStatusResuest();
        // The id comes from the same event shown above, so the read mark applies to the page being
        // viewed.
        request.setCommunityId(event.getCommunityId());
        readStatusPresenter.send(request);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning true after loadUrl keeps each navigation inside this WebView instead of passing it
     * to another app.
     */
    private class HtmlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
