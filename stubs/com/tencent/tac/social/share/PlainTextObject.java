// Stand-in for the Tencent TAC social SDK: shared plain text.
package com.tencent.tac.social.share;

public class PlainTextObject extends Attachment {

    private final String mText;

    public PlainTextObject(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
