// Stand-in for the Google Mobile Ads SDK: only the members that MainActivity calls. It serves no
// real ad and goes to no network; the banner is a plain grey box of the banner's size.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.View

object MobileAds {
    fun initialize(context: Context) {}
}

enum class AdSize(val width: Int, val height: Int) { BANNER(320, 50) }

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError

class AdView(context: Context) : View(context) {
    var adUnitId: String? = null
    private var size = AdSize.BANNER

    fun setAdSize(size: AdSize) {
        this.size = size
    }

    /**
     * This only paints the view grey, where the real AdView requests an ad over the network and
     * shows it.
     */
    fun loadAd(request: AdRequest) = setBackgroundColor(Color.LTGRAY)

    fun pause() {}

    fun resume() {}

    fun destroy() {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension((size.width * density).toInt(), (size.height * density).toInt())
    }
}
