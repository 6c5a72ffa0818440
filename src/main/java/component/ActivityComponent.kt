package component

import com.zenralio.skinstealer.retrofit.minecraft.MinecraftApi
import com.zenralio.skinstealer.retrofit.sessionserver.SessionServerApi
import com.zenralio.skinstealer.retrofit.zenralio.ZenralioApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The three APIs, built once; each base URL is a system property that defaults to the real address. */
class ActivityComponent {
    val minecraftApi: MinecraftApi = api("api.minecraft", "https://api.mojang.com/users/profiles/minecraft/")
    val sessionServerApi: SessionServerApi =
        api("api.sessionserver", "https://sessionserver.mojang.com/session/minecraft/profile/")
    val zenralioApi: ZenralioApi = api("api.zenralio", "https://maker.example/api/")

    /**
     * Retrofit rejects a base URL that does not end in a slash, so every property value must keep
     * one.
     */
    private inline fun <reified T> api(property: String, default: String): T =
        Retrofit.Builder()
            .baseUrl(System.getProperty(property, default))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(T::class.java)
}
