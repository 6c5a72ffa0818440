/*
 * Drives the real activities under Robolectric and Compose test rules, with MainScreenTest using
 * the main screen as a person would against StandInServer. Each step returns before the IO work it
 * starts has finished, so every check polls with waitUntil and idles the main looper wherever a
 * posted event must reach a toast. StartApp reuses these helpers as a scripted driver that prints
 * the screen, and the last two classes check the web page and ProfileResponse's decoding.
 */
package com.zenralio.skinstealer

import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.children
import com.zenralio.skinstealer.retrofit.sessionserver.response.ProfileResponse
import com.zenralio.skinstealer.ui.activity.MainActivity
import com.zenralio.skinstealer.ui.activity.WebActivity
import kotlinx.coroutines.job
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import viewmodel.MainViewModel.Companion.SCALE
import java.io.File

/**
 * These are the expected ARGB colours at the middle of the preview's head for the bundled skin and
 * the Ruby and Jade skins. The hex literals are too large for Int, and toInt wraps them into it.
 */
const val PLAYER = 0xFFFFC800.toInt()
const val RUBY = 0xFFDC1428.toInt()
const val JADE = 0xFF14A03C.toInt()

/** MainActivity against the stand-in server, as the user works it. */
@RunWith(RobolectricTestRunner::class)
open class MainScreenTest {
    // Order 0 makes the server rule the outer one, so it starts and sets the API properties before
    // the activity rule launches MainActivity.
    @get:Rule(order = 0)
    val server = StandInServer()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    val viewModel get() = rule.activity.viewModel

    /** The colour at the middle of the preview's head. */
    fun previewColor() = viewModel.preview.value?.getPixel(8 * SCALE, 4 * SCALE)

    fun steal(name: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(name)
        rule.onNodeWithText("Steal").performClick()
    }

    fun save(result: Int = PackageManager.PERMISSION_GRANTED) {
        rule.onNodeWithText("Save").performClick()
        // Robolectric shows no permission dialog, so the test answers the last recorded request by
        // calling onRequestPermissionsResult directly with the given result.
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(MainActivity.PERMISSION_REQUEST_CODE, request.requestCode)
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    private fun waitForToast(text: String) = rule.waitUntil(10_000) {
        // Idling the main looper on each poll lets posted events run and show their toast before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowToast.getTextOfLatestToast() == text
    }

    @Test
    fun startShowsPreviewOfBundledSkin() {
        rule.waitUntil(10_000) { previewColor() == PLAYER }
        // Column 0 of row 0 lies left of the head and above the right arm, so nothing is drawn
        // there and it stays transparent.
        assertEquals(0, viewModel.preview.value!!.getPixel(0, 0)) // beside the head
        rule.onNodeWithContentDescription("Preview").assertIsDisplayed()
        assertTrue(rule.activity.bannerAd!!.isShown)
    }

    @Test
    fun stealByNameShowsThatSkinAndTheAd() {
        // The current ad is kept so the test can check that the activity holds a different one
        // after the steal.
        val ad = rule.activity.interstitialAd
        steal("Ruby")
        rule.waitUntil(10_000) { previewColor() == RUBY }
        assertNotNull(ShadowDialog.getLatestDialog())
        assertNotSame(ad, rule.activity.interstitialAd)
    }

    @Test
    fun unknownOrEmptyNameGivesMessageAndKeepsSkin() {
        rule.waitUntil(10_000) { previewColor() == PLAYER }
        steal("Nobody")
        waitForToast("Player Nobody not found")
        steal("")
        waitForToast("Type a player's name")
        assertEquals(PLAYER, previewColor())
    }

    @Test
    fun topSkinsListMostStolenFirstAndTapSteals() {
        steal("Jade")
        rule.waitUntil(10_000) { previewColor() == JADE }
        steal("Nobody")
        waitForToast("Player Nobody not found")
        steal("Ruby")
        rule.waitUntil(10_000) { previewColor() == RUBY }
        steal("Ruby")
        // Jade counts once, Nobody is reported as not found and is not counted, and Ruby counts
        // twice, so the list is Ruby, then Jade.
        rule.waitUntil(10_000) { viewModel.topSkins.value == listOf("Ruby", "Jade") }
        rule.onAllNodesWithTag("top")[0].assertTextEquals("Ruby")
        rule.onAllNodesWithTag("top")[1].assertTextEquals("Jade").performClick()
        rule.waitUntil(10_000) { previewColor() == JADE }
    }

    @Test
    fun refusedTokenGivesMessage() {
        rule.waitUntil(10_000) { viewModel.token != null }
        // The server never issued this token, so it refuses the next maker API call.
        viewModel.token = "unknown"
        steal("Ruby")
        waitForToast("The server refused the request")
    }

    private val file get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "player.png")

    @Test
    fun saveWritesCurrentSkinAsPng() {
        save(PackageManager.PERMISSION_DENIED)
        assertFalse(file.exists())
        save()
        assertTrue(file.inputStream().use(BitmapFactory::decodeStream).sameAs(viewModel.skinBitmap.value))
        waitForToast("Skin saved to $file")
    }

    @Test
    fun saveThatFailsGivesMessage() {
        // A directory at the file's path makes opening it for writing fail.
        file.mkdirs()
        save()
        waitForToast("Could not save the skin: $file (Is a directory)")
    }
}

/**
 * Starts the app and uses it as a person would, a step for each item of -Dsteps: a name to steal (nothing
 * for an empty field), "save", or "top:NAME" to tap a listed name. Prints what the screen shows after each.
 */
class StartApp : MainScreenTest() {
    @Test
    fun start() {
        // Without -Dsteps the split still gives one empty step, which steals an empty name.
        for (step in listOf("start") + System.getProperty("steps", "").split(",")) {
            ShadowToast.reset()
            when {
                step == "start" -> {}
                step == "save" -> save()
                step.startsWith("top:") -> rule.onNode(hasTestTag("top") and hasText(step.substring(4))).performClick()
                else -> steal(step)
            }
            // This waits until no coroutine launched in the view model's scope is still running.
            rule.waitUntil(10_000) { viewModel.scope.coroutineContext.job.children.none { it.isActive } }
            shadowOf(Looper.getMainLooper()).idle()
            val toast = ShadowToast.getTextOfLatestToast()
            println("'$step': toast '$toast', preview #%08X, top ${viewModel.topSkins.value}".format(previewColor()))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<WebActivity>()

    /**
     * Searches the view tree depth-first and returns the first WebView it finds.
     */
    private fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)

    @Test
    fun showsMakersPageWithJavaScript() {
        val webView = find(rule.activity.window.decorView)!!
        assertTrue(webView.isShown)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals("https://maker.example/skinstealer?hidenav=true", shadowOf(webView).lastLoadedUrl)
    }
}

@RunWith(RobolectricTestRunner::class)
class ProfileResponseTest {
    @Test
    fun valueIsNullWithoutValueAndSkinIsNullWithoutSkin() {
        val property = ProfileResponse.PropertyResponse()
        assertNull(property.value)
        // The encoded JSON holds only a CAPE texture, so the decoded textures have a cape but no
        // skin.
        property.encodedValue = Base64.encodeToString("""{"textures":{"CAPE":{"url":"cape"}}}""".toByteArray(), Base64.DEFAULT)
        assertNull(property.value.textures.skin)
        assertEquals("cape", property.value.textures.cape.url)
    }
}
