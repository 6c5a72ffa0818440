/*
 * Declares one Retrofit GET call that fetches a profile by identifier, with the identifier forming
 * the whole relative path.
 */
package com.zenralio.skinstealer.retrofit.sessionserver;

import androidx.annotation.Keep;

import com.zenralio.skinstealer.retrofit.sessionserver.response.ProfileResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

@Keep
public interface SessionServerApi {
    @GET("{uuid}")
    Call<ProfileResponse> getProfile(@Path("uuid") String uuid);
}
