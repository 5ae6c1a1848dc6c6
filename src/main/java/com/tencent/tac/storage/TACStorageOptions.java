package com.tencent.tac.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.SessionCredentialProvider;
import com.tencent.qcloud.core.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 存储服务配置
 */
public class TACStorageOptions {

    private List<Pair<String, String>> bucketRegions;
    private QCloudCredentialProvider credentialProvider;

    /**
     * Only one bucket/region pair is taken from the storage configuration. It becomes the default
     * bucket returned by getDefaultBucket.
     */
    TACStorageOptions(Context context, JSONObject data){
        String defaultBucket = data.optString("bucket");
        bucketRegions = new ArrayList<Pair<String, String>>(1);
        if (!TextUtils.isEmpty(defaultBucket)) {
            bucketRegions.add(new Pair<String, String>(defaultBucket, data.optString("region")));
        }
    }

    /**
     * 分割 bucket 的名字和 AppId
     * 如: examplebucket-1250000000 这个 bucket 会被分割为"examplebucket" 和 "1250000000" 两个字符串
     * @param bucket 完整的 bucket 名称
     * @return String[0] 是 bucket ， String[1] 是 appId
     */
    String[] splitBucketAndAppId(String bucket){
        if (!TextUtils.isEmpty(bucket)) {
            // The split is at the last hyphen, so "my-bucket-1250000000" gives "my-bucket" and
            // "1250000000".
            int index = bucket.lastIndexOf('-');
            // index > 0 rejects a name whose only hyphen is the first character, because that
            // would leave no bucket part.
            if (index > 0) {
                String appId = bucket.substring(index + 1);
                // A suffix with any non-digit character makes the whole name invalid, and the
                // caller gets null.
                if (TextUtils.isDigitsOnly(appId)) {
                    return new String[]{bucket.substring(0, index), appId};
                }
            }
        }

        return null;
    }

    /**
     * 获取默认的 bucket 名称
     * 即配置中的第一个 bucket 名称
     * @return 配置中的 bucket
     */
    public String getDefaultBucket(){
        // The first configured pair is the default. The result is null when no pair was read.
        return bucketRegions != null && bucketRegions.size() > 0 ? bucketRegions.get(0).first : null;
    }

    /**
     * 设置一个 http 请求提供凭证信息.
     * @param provider 提供sts认证凭证信息的http请求
     */
    public void setCredentialProvider(HttpRequest<String> provider){
        // The HTTP request is wrapped in a session provider that is expected to supply temporary
        // credentials.
        credentialProvider = new SessionCredentialProvider(provider);
    }

    /**
     * 设置凭证信息生成器.
     * @param provider 提供认证凭证信息的接口类
     */
    public void setCredentialProvider(QCloudCredentialProvider provider){
        // This replaces any provider set earlier, so the last call wins.
        credentialProvider = provider;
    }

    /**
     * It is read once, when a service instance is created, so a provider set later does not reach
     * existing instances.
     */
    QCloudCredentialProvider getCredentialProvider(){
        return credentialProvider;
    }

    /**
     * 根据 bucket 名字查找 region
     * @param bucket bucket 名称
     * @return bucket 对应的 region
     */
    String getBucketRegion(String bucket){
        // Bucket names must match exactly. The result is null when no configured pair has this
        // name.
        for (Pair<String, String> pair: bucketRegions) {
            if (pair.first.equals(bucket)) {
                return pair.second;
            }
        }

        return null;
    }
}
