/*
 * Shows the page for the URL passed in the "url" extra, in a WebView created in code with
 * JavaScript on and added to a container layout. The URL goes through AppClient.onHost before
 * loading, and the title bar shows each page title the WebView reports. Back walks the WebView's
 * history before leaving, and onDestroy detaches and destroys the WebView.
 */
package com.bravonor.zhizunkabao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.AppClient;
import com.bravonor.zhizunkabao.base.BaseActivity;

/**
 * 网页，显示传入的 url
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.lLayout_containerWebView)
    LinearLayout lLayoutContainer;

    private WebView mWebView;
    private String mUrl;

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or key gives an empty string, never null.
        mUrl = bundle == null ? "" : bundle.getString("url", "");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Built on the application context and added by hand rather than inflated, so onDestroy
        // must remove and destroy it itself.
        mWebView = new WebView(getApplicationContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleBar != null) {
                    titleBar.setTitleMainText(title);
                }
            }
        });
        lLayoutContainer.addView(mWebView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.loadUrl(AppClient.onHost(mUrl));
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Detached from its parent before destroy, then nulled so onBackPressed skips it.
            lLayoutContainer.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
