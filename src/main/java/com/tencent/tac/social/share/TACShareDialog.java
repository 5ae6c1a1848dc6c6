/*
 * Entry point for sharing: it prepares an attachment's metadata, keeps only the channels that
 * support the request, and either shares directly, shows a chooser, or logs that nothing fits.
 * Choosing a channel records a tap, runs that channel's share and then tracks the result: some
 * channels count as successful at once, the others start a one-minute countdown. getQQShareResult
 * must be fed the activity result so a reported QQ or QZone outcome is tracked and its countdown
 * cancelled.
 */
package com.tencent.tac.social.share;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class TACShareDialog {
    private ShareUIRenderer uiRenderer;
    /**
     * Candidate channels in ShareChannel.getAll order, which is also the order the chooser shows
     * them in.
     */
    private ShareChannel[] channels;

    public TACShareDialog() {
        this(new DefaultUIRenderer());
    }

    public TACShareDialog(ShareUIRenderer renderer) {
        this.uiRenderer = renderer;
        this.channels = ShareChannel.getAll();
    }

    public void onPageView() {
        ShareEventTracker.trackPageView();
    }

    /**
     * Only the five listed attachment types are handled; any other type, or null, does nothing.
     */
    public void share(Activity activity, Attachment attachment) {
        if (attachment instanceof PlainTextObject) {
            PlainTextObject target = (PlainTextObject) attachment;
            target.metadata.setContentType("text/plain");
            showChannels(activity, new ShareRequest(target));
        } else if (attachment instanceof BitmapObject) {
            BitmapObject target = (BitmapObject) attachment;
            target.metadata.setFormat(4);
            showChannels(activity, new ShareRequest(target));
        } else if (attachment instanceof UrlObject) {
            showChannels(activity, new ShareRequest(attachment));
        } else if (attachment instanceof MiniProgramObject) {
            showChannels(activity, new ShareRequest(attachment));
        } else if (attachment instanceof FileObject) {
            FileObject target = (FileObject) attachment;
            // 检查 Content-Type 是否设置
            if (target.metadata.getContentType() == null) {
                // Guessed from the file extension; an unknown extension leaves the content type
                // null.
                target.metadata.setContentType(getMimeType(target.getFilePath()));
            }
            showChannels(activity, new ShareRequest(target));
        }
    }

    public void share(Activity activity, List<FileObject> attachments) {
        share(activity, attachments, new ObjectMetadata.Builder().build());
    }

    /**
     * A single file is routed through the single-attachment path with its metadata replaced by
     * extraData; any other count, including an empty list, builds one multi-file request.
     */
    public void share(Activity activity, List<FileObject> attachments, ObjectMetadata extraData) {
        if (attachments.size() == 1) {
            FileObject target = attachments.get(0);
            target.setMetadata(extraData);
            share(activity, target);
        } else {
            showChannels(activity, new ShareRequest(attachments, extraData));
        }
    }

    /**
     * Returns null for other request codes or when the listener holds no result. For code 10104
     * the QZone listener is used and channel 5 tracked; for 10103 the QQ listener and channel 4.
     */
    public ShareResult getQQShareResult(int requestCode, int resultCode, Intent data) {
        ShareResult result = null;
        if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QZoneShareListener.INSTANCE);

            result = QZoneShareListener.INSTANCE.getShareResult();
            if (result != null && result.getResult() == 1) {
                //event_share_success
                ShareEventTracker.trackShareSuccess(5);
            }
            // Always cancels the channel's countdown, so the timer cannot also report success
            // after a real result arrived.
            ShareEventTracker.removePendingWaitingMessage(5, null);
        } else if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQShareListener.INSTANCE);
            result = QQShareListener.INSTANCE.getShareResult();
            if (result != null && result.getResult() == 1) {
                //event_share_success
                ShareEventTracker.trackShareSuccess(4);
            }
            ShareEventTracker.removePendingWaitingMessage(4, null);
        }

        return result;
    }

    private String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = null;
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * Filters to supported channels; with several a chooser is shown, with exactly one it shares
     * immediately without any UI, and with none it only logs a warning.
     */
    private void showChannels(final Activity activity, final ShareRequest request) {
        //filter
        List<Integer> idResults = new ArrayList<>(channels.length);
        for (ShareChannel channel : channels) {
            if (channel != null && channel.isSupported(activity, request)) {
                idResults.add(channel.getId());
            }
        }

        if (idResults.size() > 1) {
            int[] ids = new int[idResults.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = idResults.get(i);
            }

            uiRenderer.showChooser(activity, ids, new Callback() {
                @Override
                public void onChannelSelected(Activity activity, int channelId) {
                    shareToChannel(activity, channelId, request);
                }
            });
        } else if (idResults.size() == 1) {
            shareToChannel(activity, idResults.get(0), request);
        } else {
            QCloudLogger.w("tacApp", "Doesn't support share this type : " + request);
        }
    }

    //region Ui Interface

    public interface Callback {

        /**
         * Called with the ID the user picked, which is one of the IDs passed to showChooser.
         */
        void onChannelSelected(Activity activity, int channelId);
    }

    //endregion

    //region Inner Implement

    private void shareToChannel(Activity activity, int channelId, ShareRequest request) {
        //event_share_button_push
        ShareEventTracker.trackButtonPush(channelId);

        // The returned transaction identifies the countdown so it can be removed later.
        ShareChannel channel = ShareChannel.forId(channelId);
        String tx = channel.share(activity, request);
        trackResult(channelId, tx);
    }

    private void trackResult(int channelId, String tx) {
        // Channels 6 and 99 are counted as successful as soon as sharing starts; all others wait
        // for a result or the one-minute countdown.
        if (channelId == 6 || channelId == 99) {
            //event_share_success
            ShareEventTracker.trackShareSuccess(channelId);
        } else {
            //wait return from WX/QQ Sdk
            ShareEventTracker.scheduleCountdown(channelId, tx);
        }
    }

    //endregion

}
