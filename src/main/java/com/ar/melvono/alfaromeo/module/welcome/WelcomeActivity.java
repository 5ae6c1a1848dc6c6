/*
 * Runs the launch screen, which makes sure storage permission is held, asks a server whether a
 * newer build exists and then either routes onward or drives a download-and-install flow. Control
 * starts in onCreate, which either requests permissions or calls checkUpdate; permission and
 * activity results feed back into checkUpdate, checkPermission or the install dialogs. The update
 * reply sets the shared fields versionCode, url and isForceUpdate, which later steps read when
 * downloading or deciding where to go after a failure. Every path ends in jumpToTargetActivity, in
 * an install prompt, or in finish when storage permission is refused.
 */
package com.ar.melvono.alfaromeo.module.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ar.melvono.alfaromeo.R;
import com.ar.melvono.alfaromeo.binding.uitl.photo.PhotoUtils;
import com.ar.melvono.alfaromeo.module.welcome.update.UpdateLoader;
import com.ar.melvono.alfaromeo.personal.dialog.MyProgressDialog;
import com.ar.melvono.alfaromeo.personal.modle.update.UpdateResponse;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.util.CookieUtils;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.rx.SimpleObserver;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.ui.BaseIovActivity;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class WelcomeActivity extends BaseIovActivity
        implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static final String TAG = WelcomeActivity.class.getSimpleName();
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE = 2;
    /**
     * Requested together on first launch with request code 1; only the two storage entries are
     * later checked, so refusing phone state or camera does not block startup.
     */
    private static final String[] PERMISSION_ALL = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CAMERA,
    };
    /**
     * Storage-only subset used for the second request, for the onCreate gate and for checks on
     * return from the settings screen.
     */
    private static final String[] PERMISSION_EXTERNAL_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Held so onDestroy can complete its subject; a new loader replaces it on each checkUpdate.
     */
    private UpdateLoader loader;
    /**
     * Set only when a download completed and passed the signature check, and cleared when a
     * download starts or fails, so a non-null value means a verified package is on disk and can be
     * offered again for install.
     */
    private File apkFile;
    /**
     * Subscription of the current timer countdown, kept so onDestroy can stop a pending jump.
     */
    private Disposable disposable;
    private MyProgressDialog progressDialog;
    private int sleepTime = 2000;
    /**
     * Set to true once the forced dialog is shown and not reset here, so later failures keep
     * looping back to the update check instead of moving on.
     */
    private boolean isForceUpdate;
    /**
     * Request code shared by the EasyPermissions call in checkPermission, its
     * AfterPermissionGranted annotation and the onActivityResult branch that retries the download.
     */
    private final int PERMISSIONS = 53;
    private final int INSTALL_APK = 555;
    private final int INSTALL_COMPLETE_APK = 666;
    /**
     * Version and link from the last update reply that needed an update, read later by
     * checkPermission and onActivityResult to start the download.
     */
    private String versionCode;
    private String url;
    private DownloadTask downloadTask;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        //没有存储权限时先申请权限；否则直接检查更新，当检查到新版本时，请求相应权限，下载安装；否则，跳转到相关页面。
        if (!EasyPermissions.hasPermissions(this, PERMISSION_EXTERNAL_STORAGE)) {
            requestAllPermissions();
        } else {
            checkUpdate();
        }
    }

    /**
     * Releases everything that could still call back into this screen: the loader subject, the
     * countdown timer, the running download and the progress dialog.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            if (loader.mBehaviorSubject != null) {
                loader.mBehaviorSubject.onComplete();
                loader.mBehaviorSubject = null;
            }
            loader = null;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (downloadTask != null) {
            // Cancelling makes taskEnd fire with CANCELED, which returns early so no navigation or
            // update check starts after destruction.
            downloadTask.cancel();
            downloadTask = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: requestCode = [" + requestCode
                + "], permissions = [" + permissions
                + "], grantResults = [" + grantResults + "]");
        // Only storage permissions are checked; the loop stops at the first refused one and
        // returns without forwarding to EasyPermissions or checking for updates.
        for (int i = 0, j = 0, length = permissions.length; i < length; i++, j++) {
            String permission = permissions[i];
            if (permission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || permission.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                    // A refusal of the first broad request gets one more storage-only request; a
                    // refusal of that second request shows a toast and closes the screen.
                    if (PERMISSION_REQUEST_CODE == requestCode) {
                        requestStoragePermissions();
                    } else if (PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE == requestCode) {
                        Toast.makeText(this, R.string.permission_request_storage_failed,
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    return;
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Reached when no storage permission in the result was refused, including results that
        // hold no storage permission at all.
        checkUpdate();
    }

    @Override public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted: requestCode = [" + requestCode
                + "], perms = [" + perms + "]");
    }

    @Override public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.w(TAG, "onPermissionsDenied, perms : " + Arrays.toString(
                perms.toArray(new String[perms.size()])));
    }

    @Override public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted: requestCode = [" + requestCode + "]");
    }

    /**
     * Declining the rationale dialog closes the screen, since startup cannot continue without
     * storage.
     */
    @Override public void onRationaleDenied(int requestCode) {
        Log.w(TAG, "onRationaleDenied: requestCode = [" + requestCode + "]");
        finish();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: requestCode = [" + requestCode
                + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the app settings screen, as judged by PermissionUtils: storage now granted
        // resumes the update check, otherwise the screen closes.
        if (PermissionUtils.isSettingsPermissionRequest(requestCode)) {
            if (EasyPermissions.hasPermissions(this, PERMISSION_EXTERNAL_STORAGE)) {
                checkUpdate();
            } else {
                Toast.makeText(this, R.string.permission_request_storage_failed,
                        Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // 申请安装
        if (requestCode == PERMISSIONS) {
            // An OK result retries the download with the saved url and version; any other result
            // runs the permission check again.
            if (resultCode == Activity.RESULT_OK) {
                downloadApk(url, versionCode);
            } else {
                checkPermission();
            }
        } else if (requestCode == INSTALL_APK) {
            // For this code, an OK result starts installation; otherwise a verified package is
            // offered again, and without one the server is asked again.
            if (resultCode == Activity.RESULT_OK) {
                PhotoUtils.getInstance().startInstall(this);
            } else {
                if(null != apkFile) {
                    showInstallDialog();
                } else {
                    checkUpdate();
                }
            }
        } else if(requestCode == INSTALL_COMPLETE_APK){
            if(resultCode == Activity.RESULT_OK) {

            } else {
                // A cancelled install under a forced update keeps the user here, either
                // re-prompting with the saved package or checking again; an optional update simply
                // moves on.
                if(isForceUpdate) {
                    if(null != apkFile) {
                        showInstallDialog();
                    } else {
                        checkUpdate();
                    }
                } else {
                    jumpToTargetActivity();
                }

            }
        }
    }

    /**
     * Builds the first, broad request with a rationale naming the app; its outcome arrives in
     * onRequestPermissionsResult under code 1.
     */
    private void requestAllPermissions() {
        String rationale = ResourcesUtils.getString(R.string.permission_rationale,
                ResourcesUtils.getString(R.string.app_name));
        PermissionRequest request = new PermissionRequest.Builder(this, PERMISSION_REQUEST_CODE,
                PERMISSION_ALL)
                .setRationale(rationale)
                .setPositiveButtonText(R.string.setup)
                .build();

        EasyPermissions.requestPermissions(request);
    }

    private void requestStoragePermissions() {
        // When storage was denied with "don't ask again", the system dialog would not appear, so
        // the user is sent to the app settings screen instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,
                Arrays.asList(PERMISSION_EXTERNAL_STORAGE))) {
            showAppSettingsDialog();
        } else {
            PermissionRequest request = new PermissionRequest.Builder(this,
                    PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE, PERMISSION_EXTERNAL_STORAGE)
                    .setRationale(R.string.permission_rationale_storage)
                    .setPositiveButtonText(R.string.setup)
                    .build();

            EasyPermissions.requestPermissions(request);
        }
    }

    private void showAppSettingsDialog() {
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permission_essential)
                .setRationale(R.string.permission_rationale_storage_setting)
                .setPositiveButton(R.string.setup)
                .build()
                .show();
    }

    private void testIntent() {
        ActivityUtils.startActivity(this, Router.fromPath("/bind/auth/enterprise"));
        finish();
    }

    /**
     * Chooses the next screen in order: the guide until the guide flag is stored as true, then
     * login while no user id cookie exists, otherwise the main screen. For example, a flag of true
     * with an empty user id leads to login.
     */
    private void jumpToTargetActivity() {
        String targetUrl = "";
        boolean isShowUserGuide = TXSharedPreferencesUtils.getBoolean("key_user_guide");
        if (!isShowUserGuide) {
            targetUrl = "/guide";
        } else if (TextUtils.isEmpty(CookieUtils.getUserIdValue())) {
            targetUrl = "/login";
        } else {
            targetUrl = "/main";
        }
        startActivity(Router.fromPath(targetUrl));
        finish();
        // Called after finish so the switch to the target screen runs with no transition
        // animation.
        overridePendingTransition(0,0);
    }

    /**
     * Each call makes a new loader and subscribes to its reply; a server error code shows the
     * message and moves on after the short countdown, and a network error moves on at once.
     */
    private void checkUpdate(){
        loader = new UpdateLoader();
        loader.checkUpdate(new SimpleObserver<BaseResponse<UpdateResponse>>() {
            @Override
            public void onNext(BaseResponse<UpdateResponse> updateResponse) {
                super.onNext(updateResponse);
                if(updateResponse.getCode() == 0) {
                    handleCheckUpdateResponse(updateResponse.getData().getForeUpdateFlag(),updateResponse.getData().getUpdateTitle(), updateResponse.getData().getUpdateDescription(), updateResponse.getData().getVersionCode(),updateResponse.getData().getDownLoadLink());
                } else {
                    CustomeDialogUtils.showToast(WelcomeActivity.this, updateResponse.getMsg());
                    timer(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                jumpToTargetActivity();
            }
        });
    }

    //foreUpdateFlag为1不强制升级，2强制升级，3当前wifi强制升级，默认不升级
    public void handleCheckUpdateResponse(int foreUpdateFlag, String updateTitle, String updateDetails,String versionCode,String url) {
        // A differing version stores the link and version for the download step, then flag 1 shows
        // the optional dialog, 2 the forced one, and 3 the forced one only on Wi-Fi, falling back
        // to optional. Any other flag, or a matching version, waits briefly and moves on.
        if(isNeedToUpdate(this, versionCode)) {
            this.versionCode = versionCode;
            this.url = url;
            if (foreUpdateFlag == 1) {
                showUpdateDialog(updateTitle, updateDetails);
            } else if (foreUpdateFlag == 2) {
                showForcedUpdateDialog(updateTitle, updateDetails);
            } else if (foreUpdateFlag == 3) {
                if (isWifi(this)) {
                    showForcedUpdateDialog(updateTitle, updateDetails);
                } else {
                    showUpdateDialog(updateTitle, updateDetails);
                }
            } else {
                timer(2);
            }
        } else {
            timer(2);
        }
    }

    /**
     * interval with a zero initial delay emits 0 at once and 1 one second later, so take(2)
     * completes after about one second; in general take(n) completes after about n minus one
     * seconds, then routes onward on the main thread.
     */
    public void timer(long sleepTime) {
        Observable.interval(0, 1, TimeUnit.SECONDS).take(sleepTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the countdown before it fires.
                        disposable = d;
                    }
                    @Override
                    public void onNext(Long number) {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                        jumpToTargetActivity();
                    }
                });
    }

    /**
     * Compares by plain string equality against the installed version name, so any difference
     * counts as an update, including an older number. For example, installed "1.2.0" with server
     * "1.3.0" returns true, and server "1.2.0" returns false.
     */
    private boolean isNeedToUpdate(Context context, String versionNumber) {
        if(context == null) {
            return false;
        }
        if(versionNumber.equals(getVersionName(context))) {
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string when the context is null or the package cannot be found, which makes
     * isNeedToUpdate treat any non-empty server version as new.
     */
    private String getVersionName(Context context){
        if(context == null) {
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Looks only at the active network; with no active network, or any other type such as mobile
     * data, the result is false.
     */
    private boolean isWifi(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * The left button text is null and its click does nothing, so the only way forward is the
     * right button, which closes the dialog and starts the permission check.
     */
    private void showForcedUpdateDialog(String title, String details){
        isForceUpdate = true;
        CustomeDialogUtils.showDialog(this, title, details, null,
                null, null, "现在升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.tv_left){

                } else if(v.getId() == R.id.tv_right){
                    CustomeDialogUtils.cancleDialog();
                    checkPermission();
                }
            }
        });
    }

    /**
     * The left button skips the update and routes onward; the right button closes the dialog and
     * starts the permission check before downloading.
     */
    private void showUpdateDialog(String title, String details){
        CustomeDialogUtils.showDialog(this, title, details, null, null, "稍后再去", "现在升级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_left) {
                    CustomeDialogUtils.cancleDialog();
                    jumpToTargetActivity();
                } else if (v.getId() == R.id.tv_right) {
                    CustomeDialogUtils.cancleDialog();
                    checkPermission();
                }
            }
        });
    }

    /**
     * Offers the already verified package again; only the right button acts, so the user cannot
     * leave this prompt by its buttons.
     */
    private void showInstallDialog() {
        CustomeDialogUtils.showDialog(this, "请安装最新版", null, "现在安装", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.tv_left) {

                } else if(v.getId() == R.id.tv_right) {
                    CustomeDialogUtils.cancleDialog();
                    installAPK(apkFile);
                }
            }
        });
    }

    /**
     * EasyPermissions calls this method again once the user grants the permission requested under
     * the same code, so the download starts on that path too.
     */
    @AfterPermissionGranted(PERMISSIONS)
    private void checkPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(EasyPermissions.hasPermissions(this, perms)) {
            downloadApk(url, versionCode);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要读写存储权限，才可进行更新", PERMISSIONS,
                    perms);
        }

    }

    /**
     * Saves to a fixed folder under external storage with a name built from the server version,
     * for example version "2.1" gives AlfaConnect_V2.1.apk. An existing file of that name is
     * deleted and completed tasks are not skipped, so each call downloads afresh.
     */
    private void downloadApk(String url, String versionCode) {
        //存放位置为外部存储（SD卡）的alfaromeo/download目录下
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        File downloadPath = new File(path + "/alfaromeo/download/");
        String name = "AlfaConnect_V" + versionCode + ".apk";
        File file = new File(downloadPath, name);
        if(!downloadPath.exists()) downloadPath.mkdirs();
        if(file.exists()) file.delete();
        DownloadTask task = new DownloadTask.Builder(url, downloadPath).setFilename(name)
                .setMinIntervalMillisCallbackProcess(30) //下载进度回调的间隔时间（毫秒）
                .setPassIfAlreadyCompleted(false)   //任务过去已完成是否不需要重新下载
                .build();
        // Kept so onDestroy can cancel the transfer.
        downloadTask = task;
        task.enqueue(new DownloadListener1() {
            @Override public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                // Clears any earlier package so a failed retry cannot be mistaken for a ready
                // download.
                apkFile = null;
                showDownloadProgressDialog();
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                // Fraction of bytes received; for example 512 of 2048 bytes gives 0.25, shown as
                // 25 percent.
                float progress = (float)currentOffset / (float)totalLength;
                editProgressDialog(progress);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                    @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                File downloaded = task.getFile();
                // Installs only when the transfer completed and the package carries this app's
                // package name and signatures; otherwise the file is deleted.
                if (cause == EndCause.COMPLETED && isFromSamePublisher(downloaded)) {
                    apkFile = downloaded;
                    installAPK(apkFile);
                } else {
                    if (downloaded != null && downloaded.exists()) {
                        downloaded.delete();
                    }
                    apkFile = null;
                    // Cancellation comes from onDestroy, so the dialog and navigation are left
                    // alone.
                    if (cause == EndCause.CANCELED) {
                        return;
                    }
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    // Any other failure retries from the update check when the update is forced,
                    // and otherwise continues into the app.
                    if (isForceUpdate) {
                        checkUpdate();
                    } else {
                        jumpToTargetActivity();
                    }
                }
            }
        });
    }

    /**
     * Reads the downloaded archive's package name and signatures and compares them with the
     * installed app. A missing file, an unreadable archive, a different package name or an empty
     * signature list fails. Arrays.equals compares element by element in order, so both lists must
     * match in length and order.
     */
    private boolean isFromSamePublisher(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            return archiveSigs != null && archiveSigs.length > 0
                    && Arrays.equals(archiveSigs, installedSigs);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Dismisses the progress dialog first so it does not stay over the installer, then hands the
     * file to PhotoUtils.
     */
    private void installAPK(File file) {
        if(null != progressDialog) {
            progressDialog.dismiss();
        }
        PhotoUtils.getInstance().installApk(this, file);
    }

    /**
     * Reuses a single dialog across downloads and makes it non-cancelable, so the user cannot
     * dismiss it by back press while the transfer runs.
     */
    private synchronized void showDownloadProgressDialog() {
        if(progressDialog == null) {
            progressDialog = new MyProgressDialog(this, R.style.DialogStyle);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if(!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    private void editProgressDialog(float progress) {
        if (progressDialog != null) {
            // Converts the 0 to 1 fraction into a whole percent by truncation; for example 0.999
            // becomes 99.
            progressDialog.setCurrentProgress((int) (progress * 100));
        }
    }
}
