/*
 * Binds the web view screen's layout. bind looks up the web view under the given root and keeps
 * both in one holder whose fields are final, so a screen calls bind once after inflating, then
 * reads ixsafenWebView and getRoot directly.
 */
package com.ixsafen.android.sdk.capture.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import com.ixsafen.android.sdk.capture.R;

/**
 * View binding of layout ixsafen_fragment_web_view, written as the binding generator would.
 */
public final class IxsafenFragmentWebViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final WebView ixsafenWebView;

    private IxsafenFragmentWebViewBinding(@NonNull View rootView, @NonNull WebView ixsafenWebView) {
        this.rootView = rootView;
        this.ixsafenWebView = ixsafenWebView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IxsafenFragmentWebViewBinding bind(@NonNull View rootView) {
        WebView ixsafenWebView = rootView.findViewById(R.id.ixsafenWebView);
        // A layout without this id fails here, at bind time, and the message names the missing
        // resource, so the problem does not surface later on first use.
        if (ixsafenWebView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.ixsafenWebView));
        }
        return new IxsafenFragmentWebViewBinding(rootView, ixsafenWebView);
    }
}
