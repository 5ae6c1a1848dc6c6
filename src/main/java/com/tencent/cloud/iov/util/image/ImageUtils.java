/*
 * Wraps Glide image loading in static helpers that all load through the application context stored
 * by init, so init must run before any other call. Each helper builds a request with an optional
 * placeholder or size and delivers the result to an ImageView, a file-handling view target, or a
 * LinearLayout background.
 */
package com.tencent.cloud.iov.util.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageUtils {


    /**
     * Holds the application context, so it never keeps an Activity alive, and requests follow the
     * application lifecycle rather than an Activity's.
     */
    private static  Context sContext;

    private ImageUtils() {
    }

    public static void init(@NonNull Context context) {
        sContext = context.getApplicationContext();
    }

    public static void bindImageView(ImageView imageView, String url) {
        bindImageView(imageView, url, null);
    }

    public static void bindImageView(ImageView imageView, String url, Drawable placeHolder) {
        GlideApp.with(sContext).load(url).placeholder(placeHolder).into(imageView);
    }

    public static void downloadAndBindImage(ImageView imageView, String url, Drawable placeHolder, ImageListener listener) {
        // asFile makes Glide hand back the downloaded file instead of a decoded image, so this
        // target decodes the bitmap itself.
        GlideApp.with(sContext).asFile().load(url).placeholder(placeHolder).into(new ImageViewTarget<File> (imageView) {

            @Override
            protected void setResource(@Nullable File resource) {
                if (resource != null) {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(resource.getAbsolutePath()));
                    // The listener is only called when a file arrived and must not be null.
                    listener.onResourceReady(resource);
                }
            }
        });
    }

    public static void bindImageView(ImageView imageView, String url, Drawable placeHolder, int width, int height) {
        GlideApp.with(sContext).load(url).placeholder(placeHolder).override(width, height).into(imageView);
    }

    public static void bindImageViewUseCacheFile(ImageView imageView, String cacheFileName, Drawable placeHolder) {
        // The file is resolved against the app's external cache directory, so only a bare name or
        // relative path should be passed.
        GlideApp.with(sContext).load(new File(sContext.getExternalCacheDir(), cacheFileName)).placeholder(placeHolder).into(imageView);
    }

    public static void bindImageViewUseCacheFile(ImageView imageView, File cacheFile, Drawable placeHolder) {
        GlideApp.with(sContext).load(cacheFile).placeholder(placeHolder).into(imageView);
    }

    public static void bindLinearLayoutBg(final LinearLayout linearLayout, String url) {
        // This target is not tied to a view, so clear(view) cannot cancel it and the background is
        // set whenever loading finishes.
        GlideApp.with(sContext).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                linearLayout.setBackground(resource);
            }
        });
    }

    public static void clear(View view) {
        // Cancels any pending load for the view and releases the resources Glide gave it.
        GlideApp.with(sContext).clear(view);
    }

    public interface ImageListener {
        void onResourceReady(File resource);
    }
}
