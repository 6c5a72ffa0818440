/*
 * Gson model for a profile reply: a list of named properties whose values are Base64 text.
 * getValue on a property decodes that text as UTF-8 and parses it into a Profile, so texture data
 * is reached by finding the right property and calling getValue on it.
 */
package com.zenralio.skinstealer.retrofit.sessionserver.response;

import android.util.Base64;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.util.List;

@Keep
public final class ProfileResponse {
    /**
     * Null when the reply has no properties key, so callers must check it before iterating.
     */
    @SerializedName("properties")
    private List<PropertyResponse> properties;

    @Keep
    public static final class PropertyResponse {
        @SerializedName("value")
        private String encodedValue;
        @SerializedName("name")
        private String name;

        public final String getEncodedValue() {
            return this.encodedValue;
        }

        public final String getName() {
            return this.name;
        }

        // The value is Base64-encoded JSON describing the profile's textures.
        public final Profile getValue() {
            // A property with no value yields null, and no decoding is attempted.
            if (this.encodedValue != null) {
                // Malformed input throws IllegalArgumentException rather than returning null.
                byte[] bytes = Base64.decode(this.encodedValue, Base64.DEFAULT);
                // A new Gson instance is made on each call; malformed JSON makes fromJson throw
                // JsonSyntaxException.
                return new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), Profile.class);
            }
            return null;
        }

        public final void setEncodedValue(String encodedValue) {
            this.encodedValue = encodedValue;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    public final List<PropertyResponse> getProperties() {
        return this.properties;
    }

    public final void setProperties(List<PropertyResponse> properties) {
        this.properties = properties;
    }
}
