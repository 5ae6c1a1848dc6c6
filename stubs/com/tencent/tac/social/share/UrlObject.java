// Stand-in for the Tencent TAC social SDK: a shared web page URL.
package com.tencent.tac.social.share;

public class UrlObject extends Attachment {

    private final String mUrl;

    public UrlObject(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
