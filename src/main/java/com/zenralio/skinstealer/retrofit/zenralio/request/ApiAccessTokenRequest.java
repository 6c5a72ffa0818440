/*
 * JSON body holding the access token as api_access_token; it is left non-final so
 * UpdateSkinRequest inherits the field and Gson serializes it too.
 */
package com.zenralio.skinstealer.retrofit.zenralio.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ApiAccessTokenRequest {
    @SerializedName("api_access_token")
    private String apiAccessToken;

    public final String getApiAccessToken() {
        return this.apiAccessToken;
    }

    public final void setApiAccessToken(String apiAccessToken) {
        this.apiAccessToken = apiAccessToken;
    }
}
