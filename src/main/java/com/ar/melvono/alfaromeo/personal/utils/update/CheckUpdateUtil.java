/*
 * Checks a server update response against the installed app, shows an optional or forced update
 * dialog, and after confirmation downloads the new APK with okdownload and installs it.
 * handleCheckUpdateResponse stores the url and versionCode on the singleton. The dialog click path
 * later reads them through checkPermission and downloadApk. Download progress goes to the
 * registered UpdateProgressListener. The finished file is installed only when its package name and
 * signatures match the installed app. Each UI step takes the top activity from
 * ActivityStackManager as its context, so no dialog appears when no activity is on the stack.
 */
package com.ar.melvono.alfaromeo.personal.utils.update;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ar.melvono.alfaromeo.binding.uitl.photo.PhotoUtils;
import com.ar.melvono.alfaromeo.personal.R;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.tencent.cloud.iov.util.lifecycle.ActivityStackManager;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;

import java.io.File;
import java.util.Arrays;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CheckUpdateUtil {

    /**
     * volatile so the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile CheckUpdateUtil sInstance;
    private final int PERMISSIONS = 53;
    /**
     * url and versionCode are set by handleCheckUpdateResponse and read only when the user
     * confirms, so a later response overwrites what an open dialog will download.
     */
    private String url;
    private String versionCode;
    /**
     * Single listener slot: setting a new one replaces the old, and null turns progress callbacks
     * off.
     */
    private UpdateProgressListener listener;

    private CheckUpdateUtil() {

    }

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static CheckUpdateUtil getInstance() {
        if (sInstance == null) {
            synchronized (CheckUpdateUtil.class) {
                if (sInstance == null) {
                    sInstance = new CheckUpdateUtil();
                }
            }
        }
        return sInstance;
    }

    public void setProgressListener(UpdateProgressListener listener) {
        this.listener = listener;
    }

    public void handleCheckUpdateResponse(int upgrade, final String version, String releaseNotes, String versionCode, String url) {

        Context context = getContext();
        // Returns early when there is no top activity or the versions already match, and then
        // leaves fields stored by an earlier call as they were.
        boolean needToUpdate = isNeedToUpdate(context, versionCode);
        if (!needToUpdate) return;
        // Stored before any dialog opens because the button callbacks reach downloadApk without
        // these arguments.
        this.versionCode = versionCode;
        this.url = url;
        // 1 shows the optional dialog, 2 the forced one, and 3 picks by network below; any other
        // value shows nothing, although url and versionCode are already stored.
        if (upgrade == 1) showUpdateDialog(context, version, releaseNotes);
        else if (upgrade == 2) showForcedUpdateDialog(context, version, releaseNotes);
        else if (upgrade == 3) {
            // Mode 3 is forced on Wi-Fi and optional on any other connection or on none.
            boolean wifi = isWifi(context);
            if (wifi) showForcedUpdateDialog(context, version, releaseNotes);
            else showUpdateDialog(context, version, releaseNotes);
        }
    }

    private boolean isNeedToUpdate(Context context, String versionCode) {
        if (context == null) return false;
        String currentVersionCode = getVersionName(context);
        // This is plain string inequality against the installed versionName, not a numeric
        // ordering, so server "2.0.9" against installed "2.1.0" still counts as an update. A null
        // versionCode throws NullPointerException here.
        return !versionCode.equals(currentVersionCode);
    }

    private String getVersionName(Context context) {
        if (context == null) return "";

        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // When the package lookup fails the result is an empty string, so any non-empty server
        // version then differs.
        return "";
    }

    private boolean isWifi(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null and so false; only an active Wi-Fi network returns true.
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else {
            return false;
        }
    }

    private void showForcedUpdateDialog(final Context context, String version, String releaseNotes) {
        if (context == null) return;
        // Passes null for the left button text and ignores left clicks, so the only way on is the
        // right button. That button closes the dialog and starts the permission check.
        CustomeDialogUtils.showDialog(context, version, releaseNotes, null, null, null, "现在升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_left) ;
                else if (v.getId() == R.id.tv_right) {
                    CustomeDialogUtils.cancleDialog();
                    checkPermission(context);
                }
            }
        });
    }

    private void showUpdateDialog(final Context context, final String version, String releaseNotes) {
        if (context == null) return;
        // The left button only closes the dialog; the right one closes it and goes on to the
        // permission check.
        CustomeDialogUtils.showDialog(context, version, releaseNotes, null, null, "稍后再去", "现在升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_left) CustomeDialogUtils.cancleDialog();
                else if (v.getId() == R.id.tv_right) {
                    CustomeDialogUtils.cancleDialog();
                    checkPermission(context);
                }
            }
        });
    }

    /**
     * Request code 53, the same value held in PERMISSIONS.
     */
    @AfterPermissionGranted(53)
    private void checkPermission(Context context) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission is checked against the current top activity, while the dialog below uses
        // the context captured by the clicked dialog. With the permission held, the download uses
        // the stored url and versionCode.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            downloadApk(url, versionCode);
        } else {
            // Without the permission, a dialog offers a right button that opens this app's
            // settings; nothing is shown if context is null.
            if (context != null)
                CustomeDialogUtils.showDialog(context, "需要开启读写存储权限,才能进行更新", null, "去开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.tv_right) {
                            CustomeDialogUtils.cancleDialog();
                            intoAppDetailSetting(context);
                        }
                    }
                });
        }
    }

    private void downloadApk(String url, String versionCode) {
        // Target is the external storage root plus
        // alfaromeo/download/AlfaConnect_V<versionCode>.apk, so versionCode "2.1.0" gives
        // AlfaConnect_V2.1.0.apk.
        String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        File pathDirectory = new File(downloadPath + "/alfaromeo/download/");
        String fileName = "AlfaConnect_V" + versionCode + ".apk";
        File downloadFile = new File(pathDirectory, fileName);
        // The directory is created on demand and any earlier file of that name is deleted, so each
        // download starts from an empty file.
        if (!pathDirectory.exists()) pathDirectory.mkdirs();
        if (downloadFile.exists()) downloadFile.delete();
        // setPassIfAlreadyCompleted(false) makes okdownload fetch again even for a task it
        // recorded as finished. Progress callbacks come no more often than every 30 ms.
        DownloadTask task = new DownloadTask.Builder(url, pathDirectory)//创建基础下载任务
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();
        // enqueue runs the task asynchronously, and results arrive in the listener callbacks
        // below.
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                if (listener != null) listener.start();
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                // Percent is offset over total times 100, truncated, so 512 of 2048 bytes gives
                // 25. A zero total length gives NaN or infinity, which the int cast turns into 0
                // or Integer.MAX_VALUE.
                if (listener != null)
                    listener.progress((int) ((currentOffset / (float) totalLength) * 100));
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                // end() is reported for every end cause, including errors and cancellation; only
                // COMPLETED goes on to install.
                if (listener != null) listener.end();
                if (cause != EndCause.COMPLETED) return;
                Activity activity = ActivityStackManager.getInstance().getTopActivity();
                File apkFile = task.getFile();
                // Install needs a live top activity, the downloaded file and a signature match
                // with the installed app. If any check fails, the file stays on disk and nothing
                // more is reported.
                if (activity != null && apkFile != null && isSignedAsInstalledApp(activity, apkFile))
                    PhotoUtils.getInstance().installApk(activity, apkFile);

            }
        });

    }


    private Context getContext() {
        // May be null when the activity stack is empty.
        return ActivityStackManager.getInstance().getTopActivity();
    }

    private boolean isSignedAsInstalledApp(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        // Reads the archive's package name and signing certificates without installing it.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejected unless the archive parses, has this app's package name and carries at least one
        // signature.
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) return false;
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element in order, so both
            // must match in length and order.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    // Tries vendor security apps first, then falls back to the system app details page
    private void intoAppDetailSetting(Context context) {
        // Two vendor security apps are tried by package name; the first one found is launched and
        // the method returns.
        if (context == null) return;
        PackageManager packageManager = context.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.iqoo.secure");
        if (launchIntent != null) {
            context.startActivity(launchIntent);
            return;
        }
        launchIntent = packageManager.getLaunchIntentForPackage("com.oppo.safe");
        if (launchIntent != null) {
            context.startActivity(launchIntent);
            return;
        }

        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen start from a context that is not an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later open the system details page for this package. Older versions use the
        // legacy InstalledAppDetails activity with the package name as an extra.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }



}
