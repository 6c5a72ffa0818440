/*
 * Gson model of the top-skins reply: the skins JSON array fills a list of names beside what
 * BaseResponse carries, and it stays null when the key is absent.
 */
package com.zenralio.skinstealer.retrofit.zenralio.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class TopSkinsResponse extends BaseResponse {
    /**
     * The names of the top skins, most reported first.
     */
    @SerializedName("skins")
    private List<String> skins;

    public final List<String> getSkins() {
        return this.skins;
    }

    public final void setSkins(List<String> skins) {
        this.skins = skins;
    }
}
