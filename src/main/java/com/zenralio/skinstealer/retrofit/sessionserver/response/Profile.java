/*
 * Gson model for the texture JSON that ProfileResponse.PropertyResponse.getValue decodes. A
 * Profile holds Textures, whose SKIN and CAPE entries are each a Url carrying an image address and
 * an optional Metadata with a model string. Any level can be null when the JSON lacks that key, so
 * callers must check each step of the chain.
 */
package com.zenralio.skinstealer.retrofit.sessionserver.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Profile {

    @Keep
    public static final class Metadata {
        @SerializedName("model")
        private String model;

        public final String getModel() {
            return this.model;
        }

        public final void setModel(String model) {
            this.model = model;
        }
    }

    @Keep
    public static final class Textures {
        @SerializedName("CAPE")
        private Url cape;
        @SerializedName("SKIN")
        private Url skin;

        public final Url getCape() {
            return this.cape;
        }

        public final Url getSkin() {
            return this.skin;
        }

        public final void setCape(Url cape) {
            this.cape = cape;
        }

        public final void setSkin(Url skin) {
            this.skin = skin;
        }

        public String toString() {
            return "Textures(skin=" + this.skin + ", cape=" + this.cape + ")";
        }
    }

    @Keep
    public static final class Url {
        @SerializedName("metadata")
        private Metadata metadata;
        @SerializedName("url")
        private String url;

        public final Metadata getMetadata() {
            return this.metadata;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        /**
         * Prints only the url and leaves metadata out.
         */
        public String toString() {
            return "Url(url=" + this.url + ")";
        }
    }

    @SerializedName("textures")
    private Textures textures;

    public final Textures getTextures() {
        return this.textures;
    }

    public final void setTextures(Textures textures) {
        this.textures = textures;
    }

    public String toString() {
        return "Profile(textures=" + this.textures + ")";
    }
}
