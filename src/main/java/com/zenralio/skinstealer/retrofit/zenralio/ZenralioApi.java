/*
 * Declares three Retrofit POST calls with JSON bodies. getToken returns an access token, and
 * updateSkin and getTopSkins both send a token in their bodies through ApiAccessTokenRequest. A
 * token from GetTokenResponse is therefore needed before the other two calls can carry one.
 */
package com.zenralio.skinstealer.retrofit.zenralio;

import androidx.annotation.Keep;

import com.zenralio.skinstealer.retrofit.zenralio.request.ApiAccessTokenRequest;
import com.zenralio.skinstealer.retrofit.zenralio.request.GetTokenRequest;
import com.zenralio.skinstealer.retrofit.zenralio.request.UpdateSkinRequest;
import com.zenralio.skinstealer.retrofit.zenralio.response.BaseResponse;
import com.zenralio.skinstealer.retrofit.zenralio.response.GetTokenResponse;
import com.zenralio.skinstealer.retrofit.zenralio.response.TopSkinsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

@Keep
public interface ZenralioApi {
    @POST("token/get")
    Call<GetTokenResponse> getToken(@Body GetTokenRequest getTokenRequest);

    @POST("skin/update")
    Call<BaseResponse> updateSkin(@Body UpdateSkinRequest updateSkinRequest);

    @POST("skins/top")
    Call<TopSkinsResponse> getTopSkins(@Body ApiAccessTokenRequest apiAccessTokenRequest);
}
