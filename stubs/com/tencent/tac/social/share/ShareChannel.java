// Stand-in for the Tencent TAC social SDK: share channels. No WeChat/QQ/Weibo SDK is here, so the
// only channel is "others" (99): the system share sheet (ACTION_SEND) with the text, URL or file.
package com.tencent.tac.social.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.UUID;

public class ShareChannel {

    public static final int OTHERS = 99;

    private static final ShareChannel[] CHANNELS = {new ShareChannel(OTHERS)};

    private final int mId;

    private ShareChannel(int id) {
        mId = id;
    }

    public static ShareChannel[] getAll() {
        return CHANNELS.clone();
    }

    public static ShareChannel forId(int id) {
        for (ShareChannel channel : CHANNELS) {
            if (channel.mId == id) {
                return channel;
            }
        }
        return null;
    }

    public int getId() {
        return mId;
    }

    public boolean isSupported(Activity activity, ShareRequest request) {
        return request.getAttachments().size() == 1
                && !(request.getAttachments().get(0) instanceof MiniProgramObject)
                && !(request.getAttachments().get(0) instanceof BitmapObject);
    }

    public String share(Activity activity, ShareRequest request) {
        Attachment attachment = request.getAttachments().get(0);
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (attachment instanceof PlainTextObject) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, ((PlainTextObject) attachment).getText());
        } else if (attachment instanceof UrlObject) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, ((UrlObject) attachment).getUrl());
        } else if (attachment instanceof FileObject) {
            String type = attachment.metadata.getContentType();
            intent.setType(type != null ? type : "*/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(((FileObject) attachment).getFilePath())));
        }
        activity.startActivity(Intent.createChooser(intent, null));
        return UUID.randomUUID().toString();
    }
}
