/*
 * Shows a web page in a Cordova activity, using the SystemWebView from this activity's own layout
 * instead of a view Cordova makes itself. The URL arrives in the starting intent. onCreate wraps
 * that view in a SystemWebViewEngine, and makeWebViewEngine returns it to the Cordova base when
 * loadUrl first sets up the web view. A chrome client on the same view drives the progress bar and
 * copies page titles into the toolbar.
 */
package com.fensaza.park.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.common.library.widget.CustomToolbar;
import com.fensaza.park.R;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.apache.cordova.CordovaWebView;

public class H5Activity extends CordovaActivity {

    private CustomToolbar toolbar;

    private ProgressBar progressBar;

    private SystemWebView webView;

    private SystemWebViewEngine bridge;

    private String loadUrl;

    /**
     * Stores the URL under the same extra key that onCreate reads; a null or empty URL opens the
     * screen without loading anything.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("extra_load_url", url);
        context.startActivity(intent);
    }

    @Override
    protected CordovaWebView makeWebView() {
        return super.makeWebView();
    }

    @Override
    protected CordovaWebViewEngine makeWebViewEngine() {
        // Returns the engine built in onCreate; the field is null before that assignment.
        return bridge;
    }

    @Override
    protected void createViews() {
        // Apply the configured background color to the web view
        if (preferences.contains("BackgroundColor"))
        {
            try {
                // getInteger throws NumberFormatException when the stored preference does not
                // parse; the view then keeps its default background.
                int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
                appView.getView().setBackgroundColor(backgroundColor);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Gives the web view focus even in touch mode, so the page receives key input at once.
        appView.getView().requestFocusFromTouch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);

        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.system_web_view);
        progressBar = findViewById(R.id.processBar);

        loadUrl = getIntent().getStringExtra("extra_load_url");
        // The engine must exist before loadUrl below, because makeWebViewEngine() hands this field back.
        bridge = new SystemWebViewEngine(webView, preferences);

        webView.setWebChromeClient(new SystemWebChromeClient(bridge) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Visibility is read once, before this call changes it, so the hide test below
                // sees the earlier state. For example, 40 while hidden shows the bar, and a later
                // 100 sees VISIBLE and hides it; a page that reports 100 first, while the bar is
                // hidden, never shows it.
                int currentVisibility = progressBar.getVisibility();
                if (newProgress < 100 && currentVisibility != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
                if (newProgress >= 100 && currentVisibility == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Every title the page reports replaces the toolbar title.
                toolbar.setTitle(title);
            }
        });
        if (!TextUtils.isEmpty(loadUrl)) {
            loadUrl(loadUrl);
        }
    }
}
