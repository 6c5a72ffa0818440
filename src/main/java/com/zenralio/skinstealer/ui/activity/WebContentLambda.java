/*
 * Plays the part of WebActivity's composable content. Compose calls invoke with its Composer and
 * change flags, and invoke places the given WebView full-screen through AndroidView.
 */
package com.zenralio.skinstealer.ui.activity;

import android.webkit.WebView;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The Compose content of WebActivity: its WebView, through AndroidView. */
public final class WebContentLambda implements Function2<Composer, Integer, Unit> {
    private final WebView webView;

    public WebContentLambda(WebActivity activity, WebView webView, int variant) {
        this.webView = webView;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // When the low two flag bits are 2 and the composer is skipping, the whole group is
        // skipped and the WebView is left as it is.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The page fills the screen; update is left to its default (mask 4).
            Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1f);
            // The factory ignores the context and hands back the same WebView each time.
            AndroidView_androidKt.AndroidView(context -> webView, fill, null, composer, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
