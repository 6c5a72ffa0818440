/*
 * Token request body with one string under the key from; by default Gson drops the key when the
 * value is null.
 */
package com.zenralio.skinstealer.retrofit.zenralio.request;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class GetTokenRequest {
    @SerializedName("from")
    private String from;

    public final String getFrom() {
        return this.from;
    }

    public final void setFrom(String from) {
        this.from = from;
    }
}
