/*
 * Holds the main screen's state and runs its network work. attach must come first, because every
 * call goes through the lateinit component and any call before attach throws. Each job runs
 * through work on the IO dispatcher: calls block with execute, and any exception becomes a
 * message. Stealing turns a name into an id, the id into a skin URL, then downloads and previews
 * the skin, reports the name to the maker API and reloads the top list. These maker API calls
 * share one token, fetched once and then cached.
 */
package viewmodel

import android.app.Application
import android.content.Context
import android.graphics.*
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralio.skinstealer.retrofit.zenralio.request.*
import com.zenralio.skinstealer.retrofit.zenralio.response.BaseResponse
import component.ActivityComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import java.io.File
import java.net.URL

/** The current skin and its preview, stealing skins by name, saving them, and the top skins. */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    val skinBitmap = mutableStateOf<Bitmap?>(null)
    val preview = mutableStateOf<Bitmap?>(null)
    val topSkins = mutableStateOf(emptyList<String>())
    val scope = viewModelScope
    /**
     * Events are posted from the IO thread with postValue, so when several are posted before the
     * main thread runs, only the last one is delivered.
     */
    val message = MutableLiveData<Event<String>>()
    val vibrateEvent = MutableLiveData<Event<Unit>>()
    val showAdEvent = MutableLiveData<Event<Unit>>()
    /**
     * This names the saved file, so until a steal succeeds the file is player.png.
     */
    var skinName = "player"
    var token: String? = null
    lateinit var component: ActivityComponent

    fun attach(component: ActivityComponent) {
        this.component = component
        work { loadTopSkins() }
    }

    /** Draws the front of the 64x64 skin: head, body, arms and legs, scaled up. */
    fun loadPreview(skin: Bitmap) {
        val image = Bitmap.createBitmap(16 * SCALE, 32 * SCALE, Bitmap.Config.ARGB_8888)
        // Scaling the canvas makes FRONT's skin-pixel rectangles land 8 times larger: the head
        // fills 32..96 by 0..64 of the 128x256 image.
        val canvas = Canvas(image).apply { scale(SCALE.toFloat(), SCALE.toFloat()) }
        for (p in FRONT) {
            canvas.drawBitmap(skin, Rect(p[0], p[1], p[0] + p[2], p[1] + p[3]), Rect(p[4], p[5], p[4] + p[2], p[5] + p[3]), null)
        }
        preview.value = image
    }

    fun steal(name: String) = work {
        // A blank name returns before any request is made, so no report is sent for it.
        if (name.isBlank()) return@work say("Type a player's name")
        val uuid = component.minecraftApi.getUsernameUuid(name).execute().body()?.uuid
        val url = uuid?.let { component.sessionServerApi.getProfile(it).execute().body() }
            ?.properties?.find { it.name == "textures" }?.value?.textures?.skin?.url
        when {
            uuid == null -> say("Player $name not found")
            url == null -> say("$name has no skin")
            else -> {
                val skin = URL(url).openStream().use(BitmapFactory::decodeStream)
                skinBitmap.value = skin
                skinName = name
                loadPreview(skin)
                vibrateEvent.postValue(Event(Unit))
                showAdEvent.postValue(Event(Unit))
            }
        }
        // Every other name is reported, found or not, unless a call above threw. A found player
        // whose profile has no skin still counts as OK.
        val report = UpdateSkinRequest().apply {
            apiAccessToken = token()
            username = name
            statusOfUsername = if (uuid == null) NOT_FOUND else OK
        }
        component.zenralioApi.updateSkin(report).answer()
        // Reloading after the report lets the list include this steal.
        loadTopSkins()
    }

    fun onPermissionGranted(context: Context) {
        try {
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(pictures.apply { mkdirs() }, "$skinName.png")
            // PNG ignores the quality value. A missing skin, or a path that cannot be written such
            // as a directory of that name, ends in the catch with its message.
            file.outputStream().use { skinBitmap.value!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
            say("Skin saved to $file")
        } catch (e: Exception) {
            say("Could not save the skin: ${e.message}")
        }
    }

    private fun loadTopSkins() {
        val request = ApiAccessTokenRequest().apply { apiAccessToken = token() }
        // A missing or refused reply has no skins, so the elvis return keeps the old list.
        topSkins.value = component.zenralioApi.getTopSkins(request).answer()?.skins ?: return
    }

    /**
     * The also applies only to the fetched value, so a failed fetch stores null and the next call
     * asks again.
     */
    private fun token(): String? =
        token ?: component.zenralioApi.getToken(GetTokenRequest().apply { from = getApplication<Application>().packageName })
            .answer()?.apiAccessToken.also { token = it }

    /**
     * Retrofit gives no body for a reply outside 2xx, so this returns null without a message; only
     * a body with status 403 shows the refusal.
     */
    private fun <T : BaseResponse> Call<T>.answer(): T? =
        execute().body()?.also { if (it.status == REFUSED) say("The server refused the request") }

    private fun work(block: () -> Unit) = scope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            say("Network error: ${e.message}")
        }
    }

    private fun say(text: String) = message.postValue(Event(text))

    companion object {
        const val OK = 200
        const val NOT_FOUND = 404
        const val REFUSED = 403
        const val SCALE = 8

        /** x, y, width and height on the skin, then x and y on the 16x32 front view. */
        private val FRONT = arrayOf(
            intArrayOf(8, 8, 8, 8, 4, 0), // head
            intArrayOf(20, 20, 8, 12, 4, 8), // body
            intArrayOf(44, 20, 4, 12, 0, 8), // right arm
            intArrayOf(36, 52, 4, 12, 12, 8), // left arm
            intArrayOf(4, 20, 4, 12, 4, 20), // right leg
            intArrayOf(20, 52, 4, 12, 8, 20), // left leg
        )
    }
}
