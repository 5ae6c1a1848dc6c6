/*
 * Shows the About screen with the installed version name and runs an in-app upgrade. Tapping the
 * version row asks the presenter for an update check, and checkUpdate passes the result to
 * handleCheckUpdateResponse. That method stores the target version and link, then opens an
 * optional or a forced dialog. Accepting either dialog runs checkPermission, which downloads the
 * package once storage write permission is held, and installAPK then hands the file to PhotoUtils.
 * The callbacks share url, versionCode, apkFile, isForceUpdate and progressDialog, so url and
 * versionCode must be set before checkPermission or downloadApk runs.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.uitl.photo.PhotoUtils;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.dialog.MyProgressDialog;
import com.ar.melvono.alfaromeo.personal.modle.update.UpdateResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IUpdatePresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.UpdatePresenter;
import com.ar.melvono.alfaromeo.personal.view.IUpdateView;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 关于alfa界面
 */
public class AboutAlfaFlowView extends PersonalCenterBaseLoadingFlowView<IUpdatePresenter> implements IUpdateView {
    private LinearLayout mVersionLL;
    private TextView mVersionTV;
    private TextView mVersion2TV;
    private TextView mProtorlTV;
    private MyProgressDialog progressDialog;
    /**
     * Set only by showForcedUpdateDialog and never reset; onActivityResult reads it to decide
     * whether a declined install must prompt again.
     */
    private boolean isForceUpdate;
    /**
     * Download link and server version from the last update check. checkPermission and
     * onActivityResult read them when they start the download outside handleCheckUpdateResponse.
     */
    private String url;
    private String versionCode;
    /**
     * File from the last completed download. It is null while a download runs or after one failed,
     * and onActivityResult uses that to choose between offering the install again and rerunning
     * the update check.
     */
    private File apkFile;

    /**
     * Request codes matched in onActivityResult. PERMISSIONS is also the code passed to
     * EasyPermissions and named in the AfterPermissionGranted annotation.
     */
    private final int PERMISSIONS = 53;
    private final int INSTALL_APK = 555;
    private final int INSTALL_COMPLETE_APK = 666;

    public AboutAlfaFlowView(Activity activity) {
        super(activity);
    }

    public AboutAlfaFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    protected IUpdatePresenter createPresenter() {
        return new UpdatePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.about_alfa_activity);
        final Activity activity = getActivity();
        mVersionTV = activity.findViewById(R.id.tv_version);
        mVersion2TV = activity.findViewById(R.id.tv_version2);
        mVersionLL = activity.findViewById(R.id.ll_version);
        mProtorlTV = activity.findViewById(R.id.tv_protorl);
        // Both version text views get the same label; if the version lookup fails, the label is
        // just "Version ".
        String version = "Version " + getVersionName(activity);
        mVersionTV.setText(version);
        mVersion2TV.setText(version);
        SystemUiUtils.showActionBar(activity, "关于Alfa Connect").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        mVersionLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkUpdate hides this loading view when the presenter delivers its response.
                showLoadingView();
                getPresenter().checkUpdate();
            }
        });

        mProtorlTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Router.fromPath("/register/protocol");
                ActivityUtils.startActivityForResult(getActivity(), intent);
            }
        });
    }


    /**
     * 检查更新
     *
     * @param response response
     */
    @Override
    public void checkUpdate(BaseResponse<UpdateResponse> response) {
        // The loading view is hidden before branching, so both the success path and the error path
        // leave the screen usable.
        hideLoadingView();
        // Code 0 means success; any other code shows the server message as a toast and opens no
        // dialog.
        if (response.getCode() == 0) {
            handleCheckUpdateResponse(response.getData().getForeUpdateFlag(),
                    response.getData().getUpdateTitle(),
                    response.getData().getUpdateDescription(),
                    response.getData().getVersionCode(),
                    response.getData().getDownLoadLink());
        } else {
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    /**
     * For PERMISSIONS, an OK result starts the download and any other result asks for permission
     * again. For INSTALL_APK, an OK result starts installation; otherwise the install dialog
     * appears if a downloaded file exists, and if not the update check reruns. For
     * INSTALL_COMPLETE_APK, a non-OK result repeats that fallback only after a forced dialog.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PERMISSIONS) {
            //可以下载apk文件了
            if (resultCode == Activity.RESULT_OK) {
                downloadApk(url, versionCode);
            } else {
                checkPermission();
            }

        } else if (requestCode == INSTALL_APK) {
            if (resultCode == Activity.RESULT_OK) {
                PhotoUtils.getInstance().startInstall(getActivity());
            } else {
                if (apkFile != null)
                    showInstallDialog();
                else {
                    showLoadingView();
                    getPresenter().checkUpdate();
                }
            }
        } else if (requestCode == INSTALL_COMPLETE_APK) {
            if (resultCode != Activity.RESULT_OK) {
                if (isForceUpdate) {
                    if (apkFile != null)
                        showInstallDialog();
                    else {
                        showLoadingView();
                        getPresenter().checkUpdate();
                    }
                }
            }
        }
    }

    /**
     * 处理升级检测response
     *
     * @param updateTitle          升级标题
     * @param updateDescription    升级内容描述
     * @param downLoadLink         升级文件下载地址
     */
    public void handleCheckUpdateResponse(int forceUpdateFlag, String updateTitle, String updateDescription, String versionCode, String downLoadLink) {
        // Example: flag 3 with a differing version opens the forced dialog on Wi-Fi and the
        // optional one on mobile data. Flag 0, or any value outside 1 to 3, shows the same
        // up-to-date toast as a matching version.
        if (isNeedToUpdate(getContext(), versionCode)) {
            // 获取下载链接
            this.versionCode = versionCode;
            this.url = downLoadLink;
            if (forceUpdateFlag == 1) { // 非强制升级
                showUpdateDialog(updateTitle, updateDescription);
            } else if (forceUpdateFlag == 2) { // 强制升级
                showForcedUpdateDialog(updateTitle, updateDescription);
            } else if (forceUpdateFlag == 3) { // wifi下可强制升级
                if (isWifi(getContext())) {
                    showForcedUpdateDialog(updateTitle, updateDescription);
                } else {
                    showUpdateDialog(updateTitle, updateDescription);
                }
            } else {
                CustomeDialogUtils.showToast(getContext(), "当前已是最新版本");
            }
        } else {
            CustomeDialogUtils.showToast(getContext(), "当前已是最新版本");
        }
    }

    /**
     * 是否需要检测更新
     *
     * @param context           上下文
     * @param currentVeriosnCode 服务端返回的版本
     * @return 是否需要检测更新
     */
    private boolean isNeedToUpdate(Context context, String currentVeriosnCode) {
        // A null context reports no update. Otherwise any string difference from the installed
        // versionName counts as an update, including a server value lower than the local one.
        if (context == null) {
            return false;
        }
        String localVeriosnCode = getVersionName(context);

        if (currentVeriosnCode.equals(localVeriosnCode)) {
            return false;
        }

        return true;
    }


    /**
     * 获取versionName
     *
     * @param context 上下文
     * @return versionName
     */
    private String getVersionName(Context context) {
        // Returns an empty string for a null context, and also when the package lookup fails,
        // after printing the stack trace.
        if (context == null) {
            return "";
        }
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * 判断当前网络环境是否是wifi
     *
     * @param context 上下文
     * @return ture-是wif
     */
    private boolean isWifi(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active connection's type is checked. No active network gives null and therefore
        // false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }


    /**
     * 显示强制更新对话框
     *
     * @param updateTitle          升级标题
     * @param updateDescription    升级内容描述
     */
    private void showForcedUpdateDialog(String updateTitle, String updateDescription) {
        // Set before the dialog shows, so onActivityResult treats a later cancelled install as
        // forced.
        isForceUpdate = true;
        CustomeDialogUtils.showDialog(getContext(), updateTitle, updateDescription, null, null, null,
                "现在升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The left-button branch is empty; only the right button dismisses this
                        // dialog and starts the permission check.
                        if (view.getId() == R.id.tv_left) {
                        } else if (view.getId() == R.id.tv_right) {
                            CustomeDialogUtils.cancleDialog();
                            checkPermission();
                        }
                    }
                });
    }

    /**
     * 显示更新对话框
     * @param updateTitle          升级标题
     * @param updateDescription    升级内容描述
     */
    private void showUpdateDialog(String updateTitle, String updateDescription) {
        CustomeDialogUtils.showDialog(getContext(), updateTitle, updateDescription, null, null, "稍后再去",
                "现在升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The left button only dismisses the dialog; the right button dismisses it
                        // and then goes on to the permission check and download.
                        if (view.getId() == R.id.tv_left) {
                            CustomeDialogUtils.cancleDialog();
                        } else if (view.getId() == R.id.tv_right) {
                            CustomeDialogUtils.cancleDialog();
                            checkPermission();
                        }
                    }
                });
    }

    /**
     * 显示安装对话框
     */
    private void showInstallDialog() {
        // Installs whatever the apkFile field holds when the button is tapped, which is the last
        // completed download.
        CustomeDialogUtils.showDialog(getContext(), "请安装最新版", null, "现在安装", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_left) {
                } else if (view.getId() == R.id.tv_right) {
                    CustomeDialogUtils.cancleDialog();
                    installAPK(apkFile);
                }
            }
        });
    }


    //进行读写存储权限申请
    @AfterPermissionGranted(PERMISSIONS)
    private void checkPermission() {
        // If the permission is already held, the download starts at once. Otherwise
        // EasyPermissions asks the user, and the annotation lets it call this method again after a
        // grant for code PERMISSIONS.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            downloadApk(url, versionCode);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(getActivity(),
                    "需要读写存储权限，才可进行更新", PERMISSIONS, perms);
        }
    }


    /**
     * 下载apk文件
     *
     * @param url 下载链接
     * @param version 版本号
     */
    private void downloadApk(String url, String version) {

        // Builds the path <external storage>/alfaromeo/download/AlfaConnect_V<version>.apk; for
        // version "2.1.0" the file is AlfaConnect_V2.1.0.apk.
        String localApkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator;
        File apkFloderFile = new File(localApkFilePath + "/alfaromeo/download/");
        String fileName = "AlfaConnect" + "_V" + version + ".apk";
        // This local variable shadows the apkFile field and is used only to remove a stale copy;
        // the listener sets the field when the task ends.
        File apkFile = new File(apkFloderFile, fileName);

        if (!apkFloderFile.exists()) {
            apkFloderFile.mkdirs();
        }

        // Deleting any earlier file and passing false to setPassIfAlreadyCompleted make every call
        // fetch the package again rather than reuse a finished download.
        if (apkFile.exists()) {
            apkFile.delete();
        }

        DownloadTask task = new DownloadTask.Builder(url, apkFloderFile).setFilename(fileName)
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false).build();
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                // Clearing the field at start keeps onActivityResult from offering a partial file
                // while this download runs.
                AboutAlfaFlowView.this.apkFile = null;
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
                // Fraction of bytes received; 512 of 2048 gives 0.25, which editProgressDialog
                // turns into 25.
                float p = (float) currentOffset / totalLength;

                editProgressDialog(p);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                // Only a COMPLETED cause keeps the file and installs it. Every other cause clears
                // the field, closes the progress dialog and shows a retry toast.
                if (cause == EndCause.COMPLETED) {
                    AboutAlfaFlowView.this.apkFile = task.getFile();
                    installAPK(AboutAlfaFlowView.this.apkFile);
                } else {
                    AboutAlfaFlowView.this.apkFile = null;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    CustomeDialogUtils.showToast(getContext(), "下载失败，请重试");
                }
            }
        });
    }

    /**
     * 安装应用
     *
     * @param apkFile apkFile文件
     */
    private void installAPK(File apkFile) {
        // The progress dialog is closed before the hand-off, so it does not stay over the
        // installer.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        PhotoUtils.getInstance().installApk(getActivity(), apkFile);
    }


    /**
     * Creates one non-cancelable dialog on first use and reuses it for later downloads, showing it
     * again only if it was dismissed.
     */
    private synchronized void showDownloadProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getContext(), R.style.DialogStyle);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }


    /**
     * 编辑MyProgressDialog
     *
     * @param progress 下载进度（0-1）
     */
    private void editProgressDialog(float progress) {
        if (progressDialog != null) {
            // Truncates to a whole percent, so 0.999 shows 99 and only 1.0 shows 100. Calls made
            // before the dialog exists are ignored.
            int p = (int) (progress * 100);
            progressDialog.setCurrentProgress(p);
        }

    }
}
