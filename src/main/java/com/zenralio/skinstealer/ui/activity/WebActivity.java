/*
 * Activity that shows a fixed web page in a WebView placed inside Compose content.
 */
package com.zenralio.skinstealer.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class WebActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The WebView is created and starts loading before setContent, and this same instance is
        // passed into the composable lambda, so the page load has already begun when the content
        // is set.
        final WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://maker.example/skinstealer?hidenav=true");

        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1832010397, true, new WebContentLambda(this, webView, 1)));
    }
}
