/*
 * Loads the fragment's url argument into a WebView with JavaScript on, once the views are bound.
 * The progress bar shows from each page start until that page finishes. A download the page starts
 * becomes an ACTION_VIEW intent for the download address. The flag that drops later downloads is
 * kept in the saved state, so it also holds after the fragment is recreated.
 */
package com.renvirix.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renvirix.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

/**
 * Shows one web page; a download that the page starts is handed to the system once.
 */
@EFragment(R.layout.fragment_webbrowser)
public class WebViewFragment extends BaseFragment {

    public static final String TAG = "WebViewFragment";

    @FragmentArg
    String url;
    @ViewById(R.id.web_view)
    WebView webView;
    @ViewById(R.id.web_progress)
    ProgressBar progress;
    @InstanceState
    boolean downloadingStartTracked;

    public static WebViewFragment build(String url) {
        return WebViewFragment_.builder().url(url).build();
    }

    @AfterViews
    void init() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (downloadingStartTracked) return;
            // The flag is set before the start attempt, so a download that no app could open is
            // still not tried again.
            downloadingStartTracked = true;
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            } catch (ActivityNotFoundException e) {
                // No installed app handles this address.
            }
        });
        // Loading comes after the client and download listener are set, so the first page's start
        // and any download it triggers are already handled.
        webView.loadUrl(url);
    }
}
