/*
 * Base reply model with a nullable integer status; GetTokenResponse extends it, so Gson fills
 * status in that reply too.
 */
package com.zenralio.skinstealer.retrofit.zenralio.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaseResponse {
    @SerializedName("status")
    private Integer status;

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
