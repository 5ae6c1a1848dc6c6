// Stand-in for the Tencent TAC social SDK: content type and format of a shared object.
package com.tencent.tac.social.share;

public class ObjectMetadata {

    private String mContentType;
    private int mFormat;

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public int getFormat() {
        return mFormat;
    }

    public void setFormat(int format) {
        mFormat = format;
    }

    public static class Builder {
        public ObjectMetadata build() {
            return new ObjectMetadata();
        }
    }
}
