/*
 * Holds optional HTTP header values and custom header lists for an upload, set through a fluent
 * Builder and read back by getters. Each Builder setter stores its value and returns the same
 * builder. build copies the standard fields into final fields of a new instance but passes along
 * the builder's own custom map. Unset fields stay null, which the upload task treats as sending no
 * header.
 */
package com.tencent.tac.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TACStorageMetadata {
    private final String cacheControl;
    private final String contentDisposition;
    private final String contentEncoding;
    private final String contentLanguage;
    private final String contentMD5;
    private final String expect;
    private final String expires;
    /**
     * Maps a header name to every value added under it, in insertion order; never null when built
     * through the Builder.
     */
    private final Map<String, List<String>> customMetadata;

    private TACStorageMetadata(Builder builder){
        this.cacheControl = builder.cacheControl;
        this.contentDisposition = builder.contentDisposition;
        this.contentEncoding = builder.contentEncoding;
        this.contentLanguage = builder.contentLanguage;
        this.expect = builder.expect;
        this.expires = builder.expires;
        this.contentMD5 = builder.contentMD5;
        // The map is the builder's own object, not a copy, so values added to the builder after
        // build also appear here.
        this.customMetadata = builder.customMetadata;

    }

    public String getCacheControl(){
        return cacheControl;
    }

    public String getContentDisposition(){
        return contentDisposition;
    }

    public String getContentLanguage(){
        return contentLanguage;
    }

    public String getContentEncoding(){
        return contentEncoding;
    }

    public String getContentMD5(){
        return contentMD5;
    }

    public String getExpect(){
        return expect;
    }

    public String getExpires(){
        return expires;
    }

    public Map<String, List<String>> getCustomMetadata() {
        return customMetadata;
    }

    public static final class Builder {
        private String cacheControl;
        private String contentDisposition;
        private String contentEncoding;
        private String contentLanguage;
        private String contentMD5;
        private String expect;
        private String expires;
        private Map<String, List<String>> customMetadata = new HashMap<String, List<String>>(5);

        public Builder cacheControl(String cacheControl){
            this.cacheControl = cacheControl;
            return this;
        }

        public Builder contentDisposition(String contentDisposition){
            this.contentDisposition = contentDisposition;
            return this;
        }

        public Builder contentEncoding(String contentEncoding){
            this.contentEncoding = contentEncoding;
            return this;
        }

        public Builder contentLanguage(String contentLanguage){
            this.contentLanguage = contentLanguage;
            return this;
        }

        public Builder Expect(String expect){
            this.expect = expect;
            return this;
        }

        public Builder Expires(String expires){
            this.expires = expires;
            return this;
        }

        public Builder ContentMD5(String contentMD5){
            this.contentMD5 = contentMD5;
            return this;
        }

        /**
         * Creates the value list on first use of a key, so adding ("k","a") then ("k","b") yields
         * k -> [a, b]; duplicate values are kept as separate entries.
         */
        public Builder addCustomMetadata(String key, String value){
            List<String> values = customMetadata.get(key);
            if (values == null) {
                values = new ArrayList<String>(2);
                customMetadata.put(key, values);
            }
            // Leading and trailing whitespace is dropped, so " v " is stored as "v"; a null value
            // throws NullPointerException here, after the key's list has already been created.
            value = value.trim();
            values.add(value);
            return this;
        }

        public TACStorageMetadata build() {
            return new TACStorageMetadata(this);
        }
    }


}
