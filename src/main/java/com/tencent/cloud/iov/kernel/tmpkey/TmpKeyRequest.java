package com.tencent.cloud.iov.kernel.tmpkey;

/**
 * Asks for a temporary storage key to upload the file name for targetUid.
 */
public class TmpKeyRequest {

    private int targetUid;
    private String name;

    public TmpKeyRequest(int targetUid, String name) {
        this.targetUid = targetUid;
        this.name = name;
    }
}
