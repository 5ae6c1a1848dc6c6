package com.ar.melvono.alfaromeo.binding.uitl.photo;

import android.net.Uri;

import java.io.File;

//拍照或相册选择完成回调，uri 为 file:// 形式
public interface PhotoListener {

    void complete(Uri uri, File file);
}
