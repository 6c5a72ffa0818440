/*
 * Builds the main screen of the skin app and ties its ads, haptics and toasts to events from
 * MainViewModel. onCreate starts the ads SDK, a banner and an interstitial, attaches the component
 * to the view model and sets the Compose UI. It then seeds the view model with the bundled player
 * skin and builds a preview off the main thread if none exists yet. The observed message, vibrate
 * and ad events each turn into a toast, a tick vibration or an interstitial. Permission results
 * and lifecycle callbacks are passed on to the view model and the banner.
 */
package com.zenralio.skinstealer.ui.activity

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zenralio.skinstealer.R
import component.ActivityComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.MainViewModel

class MainActivity : ComponentActivity() {
    val viewModel: MainViewModel by viewModels()
    var bannerAd: AdView? = null
    /**
     * Holds at most one ready interstitial; it is null while loading, after a failed load, and
     * right after one is shown.
     */
    var interstitialAd: InterstitialAd? = null
    val component = ActivityComponent()
    var vibrator: Vibrator? = null

    /**
     * The load callback either stores the ad or clears the field, and any exception thrown while
     * starting the load is swallowed, leaving the field unchanged.
     */
    fun loadInterstitialAd() {
        try {
            val adUnitId = getString(R.string.interstitial_ad_unit_id)
            InterstitialAd.load(
                this,
                adUnitId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        interstitialAd = null
                    }
                },
            )
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializes the ads SDK before the banner and interstitial requests below are made.
        MobileAds.initialize(this)
        bannerAd =
            AdView(this).apply {
                setAdSize(AdSize.BANNER)
                adUnitId = getString(R.string.banner_ad_unit_id)
                loadAd(
                    AdRequest
                        .Builder()
                        .build(),
                )
            }
        // Preloads an interstitial so one may already be ready when the first showAdEvent arrives.
        loadInterstitialAd()
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        viewModel.attach(component)
        setContent {
            AppTheme(darkTheme = true) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    SkinStealerApp(viewModel)
                }
            }
        }

        val player = BitmapFactory.decodeResource(resources, R.drawable.player)
        viewModel.skinBitmap.value = player

        // Build the preview from the bundled player skin in the background when none exists yet
        if (viewModel.preview.value == null) {
            viewModel.scope.launch(Dispatchers.IO) {
                viewModel.loadPreview(player)
            }
        }

        // A toast appears only when getContentIfNotHandled returns text rather than null.
        viewModel.message.observe(this) { event ->
            event.getContentIfNotHandled()?.let { text ->
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.vibrateEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
            }
        }

        // Clearing the field after show means a spent ad is never shown twice, and a new load
        // starts right away; if nothing was loaded, show is skipped but a load is still requested.
        viewModel.showAdEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                interstitialAd?.show(this)
                interstitialAd = null
                loadInterstitialAd()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled, and it counts as granted only when the first result is
        // PERMISSION_GRANTED; a denial is ignored.
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel.onPermissionGranted(this)
                }
                return
            }
        }
    }

    /**
     * Pauses the banner before the activity pauses and resumes it after super.onResume, so the
     * banner runs only while the activity is in the foreground.
     */
    public override fun onPause() {
        bannerAd?.pause()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        bannerAd?.resume()
    }

    /**
     * Frees the banner's resources before the activity is destroyed.
     */
    public override fun onDestroy() {
        bannerAd?.destroy()
        super.onDestroy()
    }

    companion object {
        const val PERMISSION_REQUEST_CODE = 0
    }
}
