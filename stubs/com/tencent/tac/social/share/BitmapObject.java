// Stand-in for the Tencent TAC social SDK: a shared bitmap.
package com.tencent.tac.social.share;

import android.graphics.Bitmap;

public class BitmapObject extends Attachment {

    private final Bitmap mBitmap;

    public BitmapObject(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
