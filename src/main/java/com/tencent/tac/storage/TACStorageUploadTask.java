/*
 * Uploads bytes, a file or a stream to the reference's path with a PUT request. Each body
 * constructor first runs the metadata constructor, then stores an unbuilt request builder with a
 * text/plain body. execute adds headers from the metadata, builds the request and schedules it
 * through the base class. Keeping the builder open until execute lets the metadata headers be
 * added last.
 */
package com.tencent.tac.storage;

import android.content.Context;

import com.tencent.qcloud.core.http.QCloudHttpRequest;
import com.tencent.qcloud.core.http.RequestBodySerializer;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class TACStorageUploadTask extends TACStorageTask<Void> {
    private final TACStorageMetadata uploadMetadata;
    /**
     * Stays unbuilt until execute; set by each body constructor, and null for an instance made
     * only with the metadata constructor.
     */
    private QCloudHttpRequest.Builder<Void> requestBuilder;

    TACStorageUploadTask(TACStorageService service, TACStorageReference reference, TACStorageMetadata metadata, byte[] data){
        this(service, reference, metadata);
        requestBuilder = newRequestBuilder()
                .method("PUT")
                .addHeader("Content-Type", "text/plain")
                .path(reference.getPath())
                .body(RequestBodySerializer.bytes("text/plain", data));
    }

    TACStorageUploadTask(TACStorageService service, TACStorageReference reference, TACStorageMetadata metadata, File file){
        this(service, reference, metadata);
        requestBuilder = newRequestBuilder()
                .method("PUT")
                .addHeader("Content-Type", "text/plain")
                .path(reference.getPath())
                .body(RequestBodySerializer.file("text/plain", file));
    }

    TACStorageUploadTask(TACStorageService service, TACStorageReference reference, TACStorageMetadata metadata, Context context, InputStream inputStream) {
        this(service, reference, metadata);
        requestBuilder = newRequestBuilder()
                .method("PUT")
                .addHeader("Content-Type", "text/plain")
                .path(reference.getPath())
                .body(RequestBodySerializer.stream("text/plain", context, inputStream));
    }

    /**
     * Shared by the body constructors; on its own it builds no request.
     */
    TACStorageUploadTask(TACStorageService service, TACStorageReference reference, TACStorageMetadata metadata){
        super(service, reference);
        // A null metadata becomes an empty one, so addMetadataHeaders never has to test
        // uploadMetadata for null.
        if (metadata == null) {
            uploadMetadata = new TACStorageMetadata.Builder().build();
        } else {
            uploadMetadata = metadata;
        }
    }

    /**
     * 获取任务的元数据
     * @return 一个 {@link TACStorageMetadata} 对象
     */
    @Override
    public TACStorageMetadata getMetadata(){
        return uploadMetadata;
    }

    /**
     * Adds a header only for each standard field that is set and skips null ones; an empty string
     * still produces a header.
     */
    void addMetadataHeaders(QCloudHttpRequest.Builder requestBuilder) {
        if (uploadMetadata.getCacheControl() != null) {
            requestBuilder.addHeader("Cache-Control", uploadMetadata.getCacheControl());
        }
        if (uploadMetadata.getContentDisposition() != null) {
            requestBuilder.addHeader("Content-Disposition", uploadMetadata.getContentDisposition());
        }
        if (uploadMetadata.getContentEncoding() != null) {
            requestBuilder.addHeader("Content-Encoding", uploadMetadata.getContentEncoding());
        }
        if (uploadMetadata.getContentLanguage() != null) {
            requestBuilder.addHeader("Content-Language", uploadMetadata.getContentLanguage());
        }
        if (uploadMetadata.getContentMD5() != null) {
            requestBuilder.addHeader("Content-MD5", uploadMetadata.getContentMD5());
        }
        if (uploadMetadata.getExpect() != null) {
            requestBuilder.addHeader("Expect", uploadMetadata.getExpect());
        }
        if (uploadMetadata.getExpires() != null) {
            requestBuilder.addHeader("Expires", uploadMetadata.getExpires());
        }
        // Each value of a custom key becomes its own header under that exact key, so k -> [a, b]
        // adds k: a and k: b; key order follows the HashMap and is not fixed.
        if (uploadMetadata.getCustomMetadata() != null) {
            for (String key: uploadMetadata.getCustomMetadata().keySet()) {
                for (String value: (List<String>) uploadMetadata.getCustomMetadata().get(key)) {
                    requestBuilder.addHeader(key, value);
                }
            }
        }
    }

    /**
     * 暂停一个正在进行的任务，当前没有任何操作
     */
    public void pause(){

    }

    /**
     * 恢复一个暂停的任务，当前没有任何操作
     */
    public void resume(){

    }

    /**
     * These overrides only narrow the return type to the upload task, so calls chain.
     */
    @Override
    public TACStorageUploadTask addProgressListener(StorageProgressListener<TACStorageTaskSnapshot> progressListener){
        return (TACStorageUploadTask) super.addProgressListener(progressListener);
    }

    @Override
    public TACStorageUploadTask addResultListener(StorageResultListener<TACStorageTaskSnapshot> resultListener){
        return (TACStorageUploadTask) super.addResultListener(resultListener);
    }

    @Override
    public TACStorageUploadTask removeProgressListener(StorageProgressListener<TACStorageTaskSnapshot> progressListener){
        return (TACStorageUploadTask) super.removeProgressListener(progressListener);
    }

    @Override
    public TACStorageUploadTask removeResultListener(StorageResultListener<TACStorageTaskSnapshot> resultListener){
        return (TACStorageUploadTask) super.removeResultListener(resultListener);
    }

    @Override
    void execute(){
        // Headers go on the builder, so they must be added before build for the request to carry
        // them.
        addMetadataHeaders(requestBuilder);
        // Scheduling happens here, so listeners can be attached only after this call.
        super.startRequest(requestBuilder.build());
    }
}
