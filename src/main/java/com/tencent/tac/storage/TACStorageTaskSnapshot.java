/*
 * Describes a task at one moment: bytes transferred and the total for progress, or an error, plus
 * an optional upload id. The getters for reference and metadata read through the task. When no
 * error was stored, getError derives an exception from the task's HTTP result and fills it from an
 * XML error body.
 */
package com.tencent.tac.storage;

import android.util.Xml;

import com.tencent.qcloud.core.common.QCloudServiceException;
import com.tencent.qcloud.core.http.HttpTask;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 代表存储中的一个任务，以及任务的最终状态
 */
public class TACStorageTaskSnapshot{

    private final long bytesTransferred;
    private final long totalBytes;

    private final Exception error;

    /**
     * Read on each getter call, so storage, metadata and error follow the task's current state
     * rather than the moment of creation.
     */
    private final TACStorageTask task;

    /**
     * Not final and unset by the constructors; only set afterwards through setUploadId within the
     * package.
     */
    private String uploadId;

    TACStorageTaskSnapshot(TACStorageTask task, long transferred  , long total){
        this.bytesTransferred = transferred;
        this.totalBytes = total;
        this.task = task;
        this.error = null;
    }

    TACStorageTaskSnapshot(TACStorageTask task, Exception e){
        this.task = task;
        this.error = e;
        // -1 marks both counts as unknown in the error and plain snapshots.
        this.bytesTransferred = -1;
        this.totalBytes = -1;
    }

    TACStorageTaskSnapshot(TACStorageTask task) {
        this.task = task;
        this.bytesTransferred = -1;
        this.totalBytes = -1;
        this.error = null;
    }

    public String getUploadId(){
        return this.uploadId;
    }

    void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * 获取任务
     * @return 一个 {@link TACStorageTask} 对象
     */
    public TACStorageTask getTask(){
        return task;
    }

    /**
     * 获取任务的存储实例
     * @return 一个 {@link TACStorageReference} 对象
     */
    public TACStorageReference getStorage(){
        return task.getReference();
    }

    /**
     * 获取任务的元数据
     * @return 一个 {@link TACStorageMetadata} 对象
     */
    public TACStorageMetadata getMetadata(){
        return task.getMetadata();
    }

    /**
     * 获取字节传输数量
     * @return 已经传输的字节数量
     */
    public long getBytesTransferred(){
        return bytesTransferred;
    }

    /**
     * 获取一共要传输的字节数量
     * @return 一共要传输的字节数量
     */
    public long getTotalByteCount(){
        return totalBytes;
    }

    /**
     * 获取任务过程中的异常信息
     * @return 任务过程中的异常信息
     */
    public Exception getError(){
        // Checks in order: the stored error, then the HTTP task's exception, then an unsuccessful
        // result with a body; a successful task, or one with no HTTP task yet, gives null.
        if (error != null) {
            return error;
        }

        HttpTask httpTask = task.getHttpTask();
        if (httpTask != null && httpTask.getException() != null) {
            return httpTask.getException();
        } else if (httpTask != null && !httpTask.isSuccessful() && httpTask.getResult() != null) {
            // A response body that is a String is parsed as XML. Its Code, Message and
            // RequestId fill in the exception.
            QCloudServiceException serviceException = httpTask.getResult().asException();
            Object content = httpTask.getResult().content();
            if (content instanceof String) {
                parseErrorXml((String) content, serviceException);
            }
            // The exception is returned even when parsing fails, keeping whatever fields were set
            // before the failure.
            return serviceException;
        }

        return null;
    }

    private void parseErrorXml(String errorXml, QCloudServiceException serviceException) {
        StringReader reader = new StringReader(errorXml);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);

            int evtType = parser.getEventType();
            // Walks every event and reads text from the event right after a matching start tag, so
            // <Code>X</Code> sets the error code to X, while an empty <Code/> yields the end tag's
            // null text.
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        // Tag names match case-insensitively, and a tag that occurs twice
                        // overwrites the earlier value.
                        if (tag.equalsIgnoreCase("Code")) {
                            parser.next();
                            serviceException.setErrorCode(parser.getText());
                        } else if (tag.equalsIgnoreCase("Message")) {
                            parser.next();
                            serviceException.setErrorMessage(parser.getText());
                        } else if (tag.equalsIgnoreCase("RequestId")){
                            parser.next();
                            serviceException.setRequestId(parser.getText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }

                evtType = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Malformed XML or read errors stop parsing and are only printed, not thrown.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            reader.close();
        }
    }
}
