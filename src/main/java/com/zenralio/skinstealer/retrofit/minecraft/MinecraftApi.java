/*
 * Declares one Retrofit GET call that resolves a username to a name and id pair, parsed into
 * UsernameUuidResponse.
 */
package com.zenralio.skinstealer.retrofit.minecraft;

import androidx.annotation.Keep;

import com.zenralio.skinstealer.retrofit.minecraft.response.UsernameUuidResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

@Keep
public interface MinecraftApi {
    @GET("{username}")
    Call<UsernameUuidResponse> getUsernameUuid(@Path("username") String username);
}
