/*
 * Shows a titled web page: the title extra fills the bar and the link extra, passed through
 * ApiService.url, is loaded into the WebView.
 */
package are.goodthey.flashafraid.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.common.ApiService;

/**
 * Web page with a title bar: extras "title" and "link".
 */
public class HtmlActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_html;
    }

    @Override
    protected void onUIReady() {
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.mTitle)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.mWebView);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ApiService.url(getIntent().getStringExtra("link")));
    }

    @Override
    public void setListener() {
        // Back only finishes the activity; it does not step back through the page history.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
