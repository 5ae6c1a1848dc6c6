/*
 * Base for storage operations that each wrap one HTTP task from the service. A subclass builds a
 * request with newRequestBuilder, and its execute calls startRequest or prepareRequest to set
 * httpTask. cancel and every listener method act on that httpTask, so execute must have run first.
 * User listeners are wrapped in adapters that turn HTTP results and progress into snapshots of
 * this task.
 */
package com.tencent.tac.storage;

import com.tencent.qcloud.core.auth.COSXmlSignSourceProvider;
import com.tencent.qcloud.core.common.QCloudProgressListener;
import com.tencent.qcloud.core.common.QCloudResultListener;
import com.tencent.qcloud.core.http.HttpResult;
import com.tencent.qcloud.core.http.HttpTask;
import com.tencent.qcloud.core.http.QCloudHttpRequest;
import com.tencent.qcloud.core.task.TaskExecutors;

import java.util.List;

public abstract class TACStorageTask<T> {

    /**
     * Null until startRequest or prepareRequest assigns it.
     */
    private HttpTask<T> httpTask;
    private final TACStorageService service;
    private final TACStorageReference reference;
    private final TACStorageMetadata metadata;

    protected  TACStorageTask(TACStorageService service, TACStorageReference reference){
        this.reference = reference;
        this.service = service;
        // Empty metadata by default; subclasses that carry real metadata override getMetadata.
        this.metadata = new TACStorageMetadata.Builder().build();
    }

    abstract void execute();

    /**
     * 获取任务的存储实例
     * @return 一个 {@link TACStorageReference} 对象
     */
    public TACStorageReference getReference(){
        return reference;
    }

    /**
     * 获取任务的存储实例
     * @return 一个 {@link TACStorageService} 对象
     */
    public  TACStorageService getService(){
        return service;
    }

    /**
     * 获取存储任务的元数据信息
     * @return  一个 {@link TACStorageMetadata} 对象
     */
    public TACStorageMetadata getMetadata(){
        return metadata;
    }


    /**
     * 取消一个异步任务的执行
     */
    public void cancel(){
        httpTask.cancel();
    }


    /**
     * 添加任务结果的回调监听事件，需要实现 {@link StorageResultListener} 以处理回调结果
     * @param listener 任务结果回调监听
     * @return 一个 {@link TACStorageTask} 对象
     */
    public TACStorageTask<T> addResultListener(StorageResultListener<TACStorageTaskSnapshot> listener){
        httpTask.addResultListener(new TACStorageListenerAdapter<T>(this, listener));
        return this;
    }

    /**
     * 删除监听器
     * @param listener 要移除的任务结果回调监听
     * @return  一个 {@link TACStorageTask} 对象
     */
    public TACStorageTask<T> removeResultListener(StorageResultListener<TACStorageTaskSnapshot> listener){
        List<QCloudResultListener<HttpResult<T>>> list = httpTask.getAllResultListeners();
        for (QCloudResultListener<HttpResult<T>> helpedListener : list) {
            // Each registered listener is cast to the adapter type and its wrapped user listener
            // compared by identity; only the first match is removed, so a listener added twice
            // needs two calls.
            if (((TACStorageListenerAdapter)helpedListener).getListener() == listener) {
                httpTask.removeResultListener(helpedListener);
                return this;
            }
        }

        return this;
    }


    /**
     * remove all listeners
     */
    public void removeAllListeners(){
        httpTask.removeAllListeners();
    }


    /**
     * 添加任务过程的回调监听事件，需要实现 {@link StorageProgressListener} 以处理回调结果
     * @param listener 任务事件回调监听
     * @return 一个 {@link TACStorageTask} 对象
     */
    public TACStorageTask<T> addProgressListener(StorageProgressListener<TACStorageTaskSnapshot> listener){
        httpTask.addProgressListener(new TACStorageListenerAdapter<T>(this, listener));
        return this;
    }

    /**
     * 删除任务过程的回调监听
     * @param listener 任务事件回调监听
     * @return 一个 {@link TACStorageTask} 对象
     */
    public TACStorageTask<T> removeProgressListener(StorageProgressListener<TACStorageTaskSnapshot> listener){
        List<QCloudProgressListener> list = httpTask.getAllProgressListeners();
        for (QCloudProgressListener helpedListener: list) {
            // Same identity match as for result listeners, removing one matching adapter per call.
            if (((TACStorageListenerAdapter)helpedListener).getProgressListener() == listener) {
                httpTask.removeProgressListener(helpedListener);
                return this;
            }
        }
        return this;
    }


    void startRequest(QCloudHttpRequest<T> data){
        // The request is scheduled first, then callbacks are set to be observed on the UI thread
        // executor.
        httpTask = getService().scheduleRequest(data);
        httpTask.observeOn(TaskExecutors.UI_THREAD_EXECUTOR);
    }

    void prepareRequest(QCloudHttpRequest<T> data){
        // Resolves without scheduling and without setting an observer executor; the subclass must
        // schedule through getHttpTask.
        httpTask = getService().prepareRequest(data);
    }

    HttpTask<T> getHttpTask(){
        return httpTask;
    }

    QCloudHttpRequest.Builder<T> newRequestBuilder(){
        // Every request goes over https to the bucket host, carries the same tag, user agent and
        // Host header, and is signed using a source provider whose duration is 600.
        String host = getHost();
        return new QCloudHttpRequest.Builder<T>()
                .scheme("https")
                .host(host)
                .tag("tac-storage")
                .userAgent("tac-storage-1.1.2")
                .addHeader("Host", host)
                .signer("CosXmlSigner", new COSXmlSignSourceProvider().setDuration(600L));
    }

    <TType> QCloudHttpRequest.Builder<TType> newTypedRequestBuilder(Class<TType> tTypeClass){
        // Same settings as newRequestBuilder; the class argument only fixes the builder's result
        // type.
        String host = getHost();
        return new QCloudHttpRequest.Builder<TType>()
                .scheme("https")
                .host(host)
                .tag("tac-storage")
                .userAgent("tac-storage-1.1.2")
                .addHeader("Host", host)
                .signer("CosXmlSigner", new COSXmlSignSourceProvider().setDuration(600L));
    }



    private String getHost(){
        // Bucket b in region r gives b.cos.r.myqcloud.com.
        return service.getBucket() + ".cos." + service.getRegion() + ".myqcloud.com";
    }


}
