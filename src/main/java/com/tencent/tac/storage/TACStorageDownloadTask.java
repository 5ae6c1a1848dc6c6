/*
 * Downloads one stored object to a local file. The constructor builds a GET request for the
 * reference's path and writes the response body to the path of the given Uri. execute hands that
 * request to the base class to schedule it. The listener overrides only narrow the return type, so
 * calls chain on the download type.
 */
package com.tencent.tac.storage;

import android.net.Uri;

import com.tencent.qcloud.core.http.QCloudHttpRequest;
import com.tencent.qcloud.core.http.ResponseBodyConverter;

public final class TACStorageDownloadTask extends TACStorageTask<Void> {

    private final QCloudHttpRequest<Void> request;

    TACStorageDownloadTask(TACStorageService service, TACStorageReference reference,Uri filePath){
        super(service, reference);
        request = newRequestBuilder()
                .method("GET")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .path(reference.getPath())
                .converter(ResponseBodyConverter.file(filePath.getPath()))
                .build();
    }

    @Override
    void execute(){
        // The base task creates its HTTP task here, so listeners can only be attached after this
        // runs.
        super.startRequest(request);
    }

    @Override
    public TACStorageDownloadTask addProgressListener(StorageProgressListener<TACStorageTaskSnapshot> progressListener){
        return (TACStorageDownloadTask) super.addProgressListener(progressListener);
    }

    @Override
    public TACStorageDownloadTask addResultListener(StorageResultListener<TACStorageTaskSnapshot> resultListener){
        return (TACStorageDownloadTask) super.addResultListener(resultListener);
    }

    @Override
    public TACStorageDownloadTask removeProgressListener(StorageProgressListener<TACStorageTaskSnapshot> progressListener){
        return (TACStorageDownloadTask) super.removeProgressListener(progressListener);
    }

    @Override
    public TACStorageDownloadTask removeResultListener(StorageResultListener<TACStorageTaskSnapshot> resultListener){
        return (TACStorageDownloadTask) super.removeResultListener(resultListener);
    }
}
