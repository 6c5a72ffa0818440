// Stand-in for the Google Mobile Ads SDK's interstitial: load hands a stand-in ad over at once, and
// show opens a plain dialog with the word "Ad". Nothing goes to the network.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class InterstitialAd private constructor() {
    fun show(activity: Activity) {
        AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton("Close", null).show()
    }

    companion object {
        /**
         * Calls onAdLoaded at once on the caller's thread, where the real SDK loads over the
         * network and answers later.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            callback.onAdLoaded(InterstitialAd())
    }
}
