/*
 * Uploads bytes or a local file to cloud storage using temporary credentials fetched per upload.
 * Both public upload methods first request a temporary key from TmpKeyRepository on an IO thread.
 * The result arrives on the main thread and goes to upload. upload stores the key in the shared
 * credential provider, opens a storage reference at the bucket, region and path named by the key,
 * and starts the transfer. The caller's listener gets the outcome; its snapshot is null when the
 * key could not be obtained.
 */
package com.tencent.cloud.iov.kernel.service;

import android.net.Uri;

import com.tencent.cloud.iov.kernel.constant.StatusCode;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.tmpkey.TmpKeyInfo;
import com.tencent.cloud.iov.kernel.tmpkey.TmpKeyRepository;
import com.tencent.cloud.iov.kernel.tmpkey.TmpKeyRequest;
import com.tencent.cloud.iov.util.rx.SimpleObserver;
import com.tencent.mars.xlog.Log;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.tac.TACApplication;
import com.tencent.tac.storage.StorageResultListener;
import com.tencent.tac.storage.TACStorageOptions;
import com.tencent.tac.storage.TACStorageReference;
import com.tencent.tac.storage.TACStorageService;
import com.tencent.tac.storage.TACStorageTaskSnapshot;
import com.tencent.tac.storage.TACStorageUploadTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 存储服务
 */
public class TXStorageService {
    private static final String TAG = "TXStorageService";

    private static final String SERVICE_NAME = "storage";

    private TACStorageOptions mTACStorageOptions;
    /**
     * A single provider is shared by every upload, and each upload overwrites its key, so it
     * always hands out the most recently fetched key.
     */
    private MyCredentialProvider mMyCredentialProvider = new MyCredentialProvider();
    /**
     * Created eagerly when the class loads, so TACApplication.options() must already yield the
     * storage sub-options by the time this class is first used.
     */
    private static TXStorageService sInstance = new TXStorageService();

    private TXStorageService() {
        // Storage requests made with these options get their credentials through
        // mMyCredentialProvider.
        mTACStorageOptions = (TACStorageOptions) TACApplication.options().sub(SERVICE_NAME);
        mTACStorageOptions.setCredentialProvider(mMyCredentialProvider);
    }

    public static TXStorageService getInstance() {
        return sInstance;
    }

    public void uploadData(final int targetUid, final String name, final byte[] data,
                           final StorageResultListener<TACStorageTaskSnapshot> listener) {
        // Passes null as the file path; upload uses the byte array because data is non-null.
        getStorageInitInfo(targetUid, name, data, null, listener);
    }

    public void uploadFile(final int targetUid, final String name, final String filePath,
                           final StorageResultListener<TACStorageTaskSnapshot> listener) {
        // Passes null data, which makes upload choose putFile with this path.
        getStorageInitInfo(targetUid, name, null, filePath, listener);
    }

    private void getStorageInitInfo(final int targetUid, final String name, final byte[] data, final String filePath,
                                    final StorageResultListener<TACStorageTaskSnapshot> listener) {
        TmpKeyRequest tmpKeyRequest = new TmpKeyRequest(targetUid, name);
        TmpKeyRepository.getInstance().getProfileTmpKey(tmpKeyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseResponse<TmpKeyInfo>>() {
                    @Override
                    public void onNext(BaseResponse<TmpKeyInfo> response) {
                        super.onNext(response);

                        TmpKeyInfo tmpKeyInfo = response.getData();
                        // A response needs both a zero code and a present payload. A success code
                        // with no data still reports onFailure(null).
                        if (response.getCode() == StatusCode.SUCCESS && tmpKeyInfo != null) {
                            sInstance.upload(tmpKeyInfo, data, filePath, listener);
                        } else {
                            Log.e(TAG, "get tmp key failed, code[%d], message[%s]", response.getCode(), response.getMsg());
                            // 临时密钥获取失败
                            listener.onFailure(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network and parsing errors end up here and are reported the same way as
                        // a refused key, with a null snapshot.
                        Log.e(TAG, "get tmp key error[%s]", String.valueOf(e));
                        // 临时密钥获取失败
                        listener.onFailure(null);
                    }
                });
    }

    private void upload(TmpKeyInfo tmpKeyInfo, final byte[] data, final String filePath,
                        final StorageResultListener<TACStorageTaskSnapshot> listener) {
        // The destination comes entirely from the key response. The caller's name is only sent in
        // the key request and does not choose the path here.
        final String bucketName = tmpKeyInfo.getBucketName();
        final String region = tmpKeyInfo.getRegion();
        final String path = tmpKeyInfo.getPath();
        // Set before the task is created, so getCredentials returns this key's session credentials
        // when the upload asks for them.
        mMyCredentialProvider.setTmpKeyInfo(tmpKeyInfo);
        // 上传文件
        TACStorageService tacStorageService = TACStorageService.getInstance(bucketName, region);
        // Non-null data selects putData; otherwise the file at filePath is uploaded through a file
        // Uri.
        TACStorageReference reference = tacStorageService.referenceWithPath(path);

        // 执行传输文件
        final TACStorageUploadTask uploadTask = data != null ?
                reference.putData(data, null)
                : reference.putFile(Uri.fromFile(new File(filePath)), null);

        //监听结果
        uploadTask.addResultListener(new StorageResultListener<TACStorageTaskSnapshot>() {
            @Override
            public void onSuccess(TACStorageTaskSnapshot tacStorageTaskSnapshot) {
                // Each wrapper removes itself after forwarding its first result, so it passes at
                // most one callback to the caller's listener.
                listener.onSuccess(tacStorageTaskSnapshot);
                //要移除监听器
                uploadTask.removeResultListener(this);
            }

            @Override
            public void onFailure(TACStorageTaskSnapshot tacStorageTaskSnapshot) {
                listener.onFailure(tacStorageTaskSnapshot);
                //要移除监听器
                uploadTask.removeResultListener(this);
            }
        });
    }

    /**
     * 自定义凭证提供者
     */
    private static class MyCredentialProvider implements QCloudCredentialProvider {
        /**
         * Null until the first successful key fetch; getCredentials returns null in that state.
         */
        private TmpKeyInfo mTmpKeyInfo;

        public MyCredentialProvider() {
        }

        public MyCredentialProvider(TmpKeyInfo tmpKeyInfo) {
            this.mTmpKeyInfo = tmpKeyInfo;
        }

        public TmpKeyInfo getTmpKeyInfo() {
            return mTmpKeyInfo;
        }

        public void setTmpKeyInfo(TmpKeyInfo tmpKeyInfo) {
            this.mTmpKeyInfo = tmpKeyInfo;
        }

        @Override
        public QCloudCredentials getCredentials() throws QCloudClientException {
            if (mTmpKeyInfo == null) {
                return null;
            }
            String secretId = mTmpKeyInfo.getSecretId();
            String secretKey = mTmpKeyInfo.getSecretKey();
            String token = mTmpKeyInfo.getSessionToken();
            // The key's valid time becomes the credentials' expiry. refresh has an empty body, so
            // new credentials only arrive through setTmpKeyInfo on the next upload.
            long expiredTime = mTmpKeyInfo.getValidTime();
            return new SessionQCloudCredentials(secretId, secretKey, token, expiredTime);
        }

        @Override
        public void refresh() throws QCloudClientException {
        }
    }

}
