// Stand-in for the Tencent TAC social SDK: base of the shareable objects.
package com.tencent.tac.social.share;

public abstract class Attachment {

    ObjectMetadata metadata = new ObjectMetadata();

    public ObjectMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(ObjectMetadata metadata) {
        this.metadata = metadata;
    }
}
