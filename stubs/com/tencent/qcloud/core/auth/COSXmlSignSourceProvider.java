// Stand-in for the Tencent Cloud qcloud-foundation library: COS XML signature source (the stand-in does not sign requests).
package com.tencent.qcloud.core.auth;

public class COSXmlSignSourceProvider implements QCloudSignSourceProvider {

    private long mDuration;

    public COSXmlSignSourceProvider setDuration(long duration) {
        mDuration = duration;
        return this;
    }
}
