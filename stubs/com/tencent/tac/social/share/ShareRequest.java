// Stand-in for the Tencent TAC social SDK: what is shared (one attachment or several files).
package com.tencent.tac.social.share;

import java.util.Collections;
import java.util.List;

public class ShareRequest {

    private final List<? extends Attachment> mAttachments;
    private final ObjectMetadata mMetadata;

    public ShareRequest(Attachment attachment) {
        mAttachments = Collections.singletonList(attachment);
        mMetadata = attachment.metadata;
    }

    public ShareRequest(List<FileObject> files, ObjectMetadata metadata) {
        mAttachments = files;
        mMetadata = metadata;
    }

    public List<? extends Attachment> getAttachments() {
        return mAttachments;
    }

    public ObjectMetadata getMetadata() {
        return mMetadata;
    }
}
