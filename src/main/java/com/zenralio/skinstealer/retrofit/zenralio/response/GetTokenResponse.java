/*
 * Token reply model: status inherited from BaseResponse plus the api_access_token string, the same
 * key that ApiAccessTokenRequest bodies send; it is null if the reply omits it.
 */
package com.zenralio.skinstealer.retrofit.zenralio.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class GetTokenResponse extends BaseResponse {
    @SerializedName("api_access_token")
    private String apiAccessToken;

    public final String getApiAccessToken() {
        return this.apiAccessToken;
    }

    public final void setApiAccessToken(String apiAccessToken) {
        this.apiAccessToken = apiAccessToken;
    }
}
