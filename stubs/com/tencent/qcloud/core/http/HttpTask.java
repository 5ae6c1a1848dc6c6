// Stand-in for the Tencent Cloud qcloud-foundation library: runs one request on a worker thread. The
// object storage host "<bucket>.cos.<region>.myqcloud.com" is never contacted: the request goes to
// <carcloud.url>/cos/<bucket><path> (system property carcloud.url), where the car-cloud stand-in keeps the bytes.
package com.tencent.qcloud.core.http;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudProgressListener;
import com.tencent.qcloud.core.common.QCloudResultListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class HttpTask<T> {

    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private final QCloudHttpRequest<T> mRequest;
    private final QCloudCredentialProvider mCredentialProvider;
    private final List<QCloudResultListener<HttpResult<T>>> mResultListeners = new CopyOnWriteArrayList<>();
    private final List<QCloudProgressListener> mProgressListeners = new CopyOnWriteArrayList<>();
    private volatile Executor mObserveExecutor = DIRECT;
    private volatile boolean mDone;
    private volatile boolean mCancelled;
    private volatile HttpResult<T> mResult;
    private volatile QCloudClientException mException;

    HttpTask(QCloudHttpRequest<T> request, QCloudCredentialProvider credentialProvider) {
        mRequest = request;
        mCredentialProvider = credentialProvider;
    }

    public HttpTask<T> schedule() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResult<T> result = null;
                QCloudClientException exception = null;
                try {
                    result = execute();
                } catch (QCloudClientException e) {
                    exception = e;
                }
                synchronized (HttpTask.this) {
                    mResult = result;
                    mException = exception;
                    mDone = true;
                }
                for (QCloudResultListener<HttpResult<T>> listener : mResultListeners) {
                    deliver(listener);
                }
            }
        }, "qcloud-http");
        worker.setDaemon(true);
        worker.start();
        return this;
    }

    /**
     * Cancelling only stops listeners from being called and the request already sent keeps
     * running, while the real library aborts the call in flight.
     */
    public void cancel() {
        mCancelled = true;
    }

    public HttpTask<T> observeOn(Executor executor) {
        mObserveExecutor = executor;
        return this;
    }

    public synchronized void addResultListener(QCloudResultListener<HttpResult<T>> listener) {
        mResultListeners.add(listener);
        if (mDone) {
            deliver(listener);
        }
    }

    public void removeResultListener(QCloudResultListener<HttpResult<T>> listener) {
        mResultListeners.remove(listener);
    }

    public List<QCloudResultListener<HttpResult<T>>> getAllResultListeners() {
        return new ArrayList<>(mResultListeners);
    }

    public void addProgressListener(QCloudProgressListener listener) {
        mProgressListeners.add(listener);
    }

    public void removeProgressListener(QCloudProgressListener listener) {
        mProgressListeners.remove(listener);
    }

    public List<QCloudProgressListener> getAllProgressListeners() {
        return new ArrayList<>(mProgressListeners);
    }

    public void removeAllListeners() {
        mResultListeners.clear();
        mProgressListeners.clear();
    }

    public QCloudClientException getException() {
        return mException;
    }

    public boolean isSuccessful() {
        return mException == null && mResult != null && mResult.isSuccessful();
    }

    public HttpResult<T> getResult() {
        return mResult;
    }

    private void deliver(final QCloudResultListener<HttpResult<T>> listener) {
        mObserveExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mCancelled || !mResultListeners.contains(listener)) {
                    return;
                }
                if (mException != null) {
                    listener.onFailure(mException, null);
                } else if (mResult.isSuccessful()) {
                    listener.onSuccess(mResult);
                } else {
                    listener.onFailure(null, mResult.asException());
                }
            }
        });
    }

    private HttpResult<T> execute() throws QCloudClientException {
        String baseUrl = System.getProperty("carcloud.url");
        if (baseUrl == null || baseUrl.length() == 0) {
            throw new QCloudClientException("carcloud.url is not set");
        }
        String host = mRequest.mHost;
        int cos = host.indexOf(".cos.");
        String bucket = cos > 0 ? host.substring(0, cos) : host;
        String path = mRequest.mPath.startsWith("/") ? mRequest.mPath : "/" + mRequest.mPath;
        String objectUrl = baseUrl + "/cos/" + bucket + path;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(objectUrl).openConnection();
            conn.setRequestMethod(mRequest.mMethod);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            for (Map.Entry<String, List<String>> header : mRequest.mHeaders.entrySet()) {
                if ("Host".equalsIgnoreCase(header.getKey())) {
                    continue;
                }
                for (String value : header.getValue()) {
                    conn.addRequestProperty(header.getKey(), value);
                }
            }
            // No Authorization signature is built from the credentials, only the session token
            // header is set; the real library signs each request with the secret key.
            if (mCredentialProvider != null) {
                QCloudCredentials credentials = mCredentialProvider.getCredentials();
                if (credentials instanceof SessionQCloudCredentials) {
                    conn.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
                }
            }
            if (mRequest.mBody != null) {
                byte[] data = mRequest.mBody.read();
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.close();
                // Progress is reported once, as complete, after the whole body is written, while
                // the real library reports it as the bytes stream out.
                for (QCloudProgressListener listener : mProgressListeners) {
                    listener.onProgress(data.length, data.length);
                }
            }
            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();
            boolean ok = code >= 200 && code < 300;
            InputStream in = ok ? conn.getInputStream() : conn.getErrorStream();
            Object content;
            try {
                if (!ok) {
                    content = in != null ? ResponseBodyConverter.<String>string().convert(in) : "";
                } else if (mRequest.mConverter != null) {
                    content = mRequest.mConverter.convert(in);
                } else {
                    // an upload or delete answers with the object's URL
                    content = objectUrl;
                }
            } finally {
                if (in != null) {
                    in.close();
                }
                conn.disconnect();
            }
            return new HttpResult<>(code, message, content);
        } catch (IOException e) {
            throw new QCloudClientException(e);
        }
    }
}
