// Stand-in for the Tencent Cloud qcloud-foundation library: what a request signer signs.
package com.tencent.qcloud.core.auth;

public interface QCloudSignSourceProvider {
}
