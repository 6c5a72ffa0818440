/*
 * Gson model for the name and id returned by the username lookup; a field stays null when the JSON
 * omits its key.
 */
package com.zenralio.skinstealer.retrofit.minecraft.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class UsernameUuidResponse {
    @SerializedName("name")
    private String name;
    /**
     * The JSON key id is stored as uuid and returned unchanged.
     */
    @SerializedName("id")
    private String uuid;

    public final String getName() {
        return this.name;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
