package com.tencent.tac.storage;

import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/**
 * Points at an object path inside the service's bucket. Navigation methods never change this
 * object; they return new references.
 */
public class TACStorageReference {

    private final TACStorageService service;
    private final Uri uri;

    TACStorageReference(Uri uri, TACStorageService service){
        this.service = service;
        this.uri = uri;
    }

    /**
     * 获取某一个文件目录对象
     * @param path 路径信息
     * @return {@link TACStorageReference} 实例
     */
    public TACStorageReference child(String path) {
        // appendEncodedPath treats path as already encoded, so "%" sequences are not escaped
        // again, and "a/b" adds two segments.
        Uri uri = this.uri.buildUpon().appendEncodedPath(path).build();
        return new TACStorageReference(uri, service);
    }

    /**
     * 获取父级的 TACStorageReference
     * @return 父级的 TACStorageReference，如果当前已经是顶级（即null目录）的父级节点，返回 null
     */
    public TACStorageReference parent(){
        String path = this.uri.getPath();
        // The root "/", an empty path and a null path have no parent.
        if (path != null && !path.isEmpty() && !path.equals("/")) {
            String parent;
            int pos = path.lastIndexOf('/');

            // A relative path without any slash, such as "file", or a top-level path such as
            // "/folder" gets here; its parent becomes "/".
            if (pos <= 0) {
                parent = "/";
            } else {
                // For "/folder/file" this gives "/folder".
                parent = path.substring(0, pos);
            }

            Uri uri = this.uri.buildUpon().path(parent).build();
            return new TACStorageReference(uri, service);
        } else {
            return null;
        }
    }

    /**
     * 获取当前目录的根级 TACStorageReference 对象
     * @return 根级 TACStorageReference
     */
    public TACStorageReference root(){
        // Scheme and authority of the current Uri are kept, and only the path is cleared.
        Uri uri = this.uri.buildUpon().path("").build();
        return new TACStorageReference(uri, service);
    }

    /**
     * get full path of the corresponding object in the cloud storage bucket
     * @return full path
     */
    public String getPath(){
        return uri.getPath();
    }

    /**
     * get bucket name with complete bucket name
     * @return bucket name
     */
    public String getBucket(){
        return service.getBucket();
    }

    /**
     * get region name
     * @return region name
     */
    public String getRegion(){
        return service.getRegion();
    }

    /**
     * 获取文件名字
     * @return 文件名字
     */
    public String getName(){
        String path = uri.getPath();

        int pos = path.lastIndexOf('/');
        // This is the text after the last slash, so "/folder/file" gives "file".
        return pos == -1 ? path : path.substring(pos + 1);
    }

    /**
     * 上传字节内容
     * @param bytes 要存储到云上的内容
     * @param metadata 元数据信息
     * @return 一个 TACStorageUploadTask 对象
     */
    public TACStorageUploadTask putData(byte[] bytes, TACStorageMetadata metadata){
        TACStorageUploadTask task = new TACStorageUploadTask(service, this, metadata, bytes);
        // The task starts at once. Listeners are attached to the returned task afterwards.
        task.execute();
        return task;
    }

    /**
     * 上传文件内容，超过 2MB 的文件使用分片上传
     * @param fileUri       本地文件的 Uri, 如：filesDir/filename，"filesDir/"可以通过 getFilesDir()获取
     * @param metadata     存入的元数据
     * @param useExisting  分片上传时传入的参数
     * @return 一个 TACStorageUploadTask 对象
     */
    public TACStorageUploadTask putFile(Uri fileUri, TACStorageMetadata metadata, String useExisting){
        // Only the Uri path is used. A missing file throws before any request is made.
        File file = new File(fileUri.getPath());
        if (!file.exists()) {
            throw new IllegalArgumentException("file not exists : " + fileUri);
        }

        TACStorageUploadTask task;
        // 2097152 bytes is 2 MB (2 * 1024 * 1024). A file of exactly that size still goes as a
        // single PUT.
        if (file.length() <= 2097152L) {
            task = new TACStorageUploadTask(service, this, metadata, file);
        } else {
            // useExisting reaches only the multipart task, and single-PUT uploads ignore it.
            task = new TACStorageMultipartUploadTask(service, this, metadata, file, useExisting);
        }

        task.execute();
        return task;
    }

    /**
     * 上传文件内容
     * @param fileUri  本地文件的 Uri, 如：filesDir/filename，"filesDir/"可以通过 getFilesDir()获取
     * @param metadata 存入的元数据
     * @return 一个 TACStorageUploadTask 对象
     */
    public TACStorageUploadTask putFile(Uri fileUri, TACStorageMetadata metadata){
        return putFile(fileUri, metadata, null);
    }

    /**
     * 上传直接字节流
     * @param stream 读取字节的输入流(如:new ByteArrayInputStream )
     * @param metadata   存入的元数据
     * @return 一个 TACStorageUploadTask 对象
     */
    public TACStorageUploadTask putStream(InputStream stream, TACStorageMetadata metadata){
        // The stream is read through the application context that the service returns.
        TACStorageUploadTask task = new TACStorageUploadTask(service, this, metadata, service.getContext(), stream);
        task.execute();
        return task;
    }

    /**
     * 下载文件信息
     * @param fileUri 本地存储地 URI
     * @return 一个 TACStorageDownloadTask 对象
     */
    public TACStorageDownloadTask downloadToFile(Uri fileUri){
        TACStorageDownloadTask task = new TACStorageDownloadTask(service, this, fileUri);
        task.execute();
        return task;
    }

    /**
     * 删除云端的 object 对象，注意删除的是路径当前指定的云端 object 对象。
     * 例如当前的 TACStorageReference 指向 "/folder/file"，那么删除的是 "/folder/file"
     * @return 一个 TACStorageDeleteTask 对象
     */
    public TACStorageDeleteTask delete(){
        // Only the object at this exact path is deleted.
        TACStorageDeleteTask task = new TACStorageDeleteTask(service, this);
        task.execute();
        return task;
    }

}
