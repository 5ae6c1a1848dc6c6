/*
 * Gives one storage service per bucket, each holding its bucket, region, credential provider and
 * HTTP client. Callers get an instance either from the configured options or from an explicit
 * bucket and region. They then build references, whose tasks call back into scheduleRequest or
 * prepareRequest to resolve requests against the client with this service's credentials.
 */
package com.tencent.tac.storage;

import android.content.Context;
import android.net.Uri;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.http.HttpTask;
import com.tencent.qcloud.core.http.QCloudHttpClient;
import com.tencent.qcloud.core.http.QCloudHttpRequest;
import com.tencent.tac.TACApplication;
import com.tencent.tac.TACBaseService;
import com.tencent.tac.option.TACApplicationOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * storage服务提供对云对象存储资源进行操作的方法，service实例需要通过 {@link TACStorageService#getInstance()} 获取
 * service实例需要指定要操作的空间名与空间所在地域
 * 具体操作可通过 rootReference() 获取到的 {@link TACStorageReference} 实例进行，
 * 支持上传的数据内容字节数组，上传文件，下载文件
 */
public class TACStorageService extends TACBaseService{

    private String bucket;
    private String region;
    private QCloudHttpClient httpClient;
    private QCloudCredentialProvider credentialProvider;

    /**
     * Keyed by the full bucket name and guarded by synchronizing on the map itself.
     */
    private static final Map<String, TACStorageService> instances = new HashMap<String, TACStorageService>();

    /**
     * get instance from config file
     * @return 当前服务的 {@link TACStorageService} 实例
     */
    public static TACStorageService getInstance(){
        // Uses the first configured bucket and looks up its region; if no bucket is configured,
        // getOrCreateInstance rejects the null bucket.
        TACStorageOptions options = (TACStorageOptions) TACApplication.options().sub("storage");
        String bucket = options.getDefaultBucket();
        return getOrCreateInstance(bucket, options.getBucketRegion(bucket), options, TACApplication.options());
    }

    /**
     * 指定 Getting Instance
     * <p>
     * 如果要操作的 bucket不在配置文件中, 则需要手动指定操作的 bucket 和 region
     * </p>
     * @param bucket 完整的 bucket 名字
     * @param region bucket 所在的 region
     * @return {@link TACStorageService} 实例
     */
    public static TACStorageService getInstance(String bucket, String region) {
        TACStorageOptions options = (TACStorageOptions) TACApplication.options().sub("storage");
        return getOrCreateInstance(bucket, region, options, TACApplication.options());
    }


    /**
     * 操作根级目录
     * @return {@link TACStorageReference} 操作根级目录的实例
     */
    public TACStorageReference rootReference(){
        return new TACStorageReference(Uri.parse("/"), this);
    }

    /**
     * 任意路径操作
     * @param path 要操作的 object 路径，比如 /users，表示操作 bucket 下的"users"这个目录
     *             一般调用形式类似 instance.referenceWithPath("/users"); 或者 instance.rootReference().child("users");
     * @return {@link TACStorageReference} 操作指定目录的实例
     */
    public TACStorageReference referenceWithPath(String path){
        return new TACStorageReference(Uri.parse(path), this);
    }

    /**
     * Validates before locking: the bucket must be non-null and have a dash after its first
     * character followed only by digits, so "examplebucket-1250000000" passes and "examplebucket"
     * throws; the region must also be non-null.
     */
    static TACStorageService getOrCreateInstance(String bucket, String region, TACStorageOptions options, TACApplicationOptions appOptions){
        if (bucket == null) {
            throw new IllegalArgumentException("bucket is null");
        }
        if (options.splitBucketAndAppId(bucket) == null) {
            throw new IllegalArgumentException("bucket is not legal : " + bucket);
        }
        if (region == null) {
            throw new IllegalArgumentException("region is null");
        }

        synchronized (instances) {
            TACStorageService instance = instances.get(bucket);
            // An existing instance is returned as is, so a different region passed later for the
            // same bucket is ignored.
            if (instance == null) {
                instance = new TACStorageService(bucket, region, options, appOptions);
            }

            instances.put(bucket, instance);
            return instance;
        }
    }

    String getBucket(){
        return bucket;
    }

    String getRegion(){
        return region;
    }

    Context getContext(){
        return TACApplication.getAppContext();
    }

    <T> HttpTask<T> scheduleRequest(QCloudHttpRequest<T> data){
        // Resolves the request and schedules it at once, returning the running task.
        return httpClient.resolveRequest(data, credentialProvider).schedule();
    }

    <T> HttpTask<T> prepareRequest(QCloudHttpRequest<T> data){
        // Resolves only; the caller decides when to schedule the returned task.
        return httpClient.resolveRequest(data, credentialProvider);
    }
    private TACStorageService(String bucket, String region, TACStorageOptions storageOptions, TACApplicationOptions appOptions){
        this.bucket = bucket;
        this.region = region;
        // Read once at construction, so a provider set on the options afterwards does not reach an
        // instance that already exists.
        this.credentialProvider = storageOptions.getCredentialProvider();

        httpClient = QCloudHttpClient.getDefault();
        // Matches the host form built for each request, bucket.cos.region.myqcloud.com.
        httpClient.addVerifiedHost("*.myqcloud.com");
        httpClient.setDebuggable(appOptions.isEnableLogging());
    }



}
