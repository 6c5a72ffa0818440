/*
 * Body for the skin update call: the inherited api_access_token plus a username and an integer
 * under the key status, all sent in one JSON object.
 */
package com.zenralio.skinstealer.retrofit.zenralio.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class UpdateSkinRequest extends ApiAccessTokenRequest {
    /**
     * An Integer rather than an int, so an unset status is left out of the JSON.
     */
    @SerializedName("status")
    private Integer statusOfUsername;
    @SerializedName("username")
    private String username;

    public final Integer getStatusOfUsername() {
        return this.statusOfUsername;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setStatusOfUsername(Integer statusOfUsername) {
        this.statusOfUsername = statusOfUsername;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
