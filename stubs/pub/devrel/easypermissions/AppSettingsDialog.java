// Stand-in for EasyPermissions' AppSettingsDialog: an AlertDialog whose positive button opens the app-settings screen with startActivityForResult.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.StringRes;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity mActivity;
    private final String mTitle;
    private final String mRationale;
    private final String mPositiveButtonText;
    private final String mNegativeButtonText;
    private final int mRequestCode;

    private AppSettingsDialog(Builder builder) {
        mActivity = builder.mActivity;
        mTitle = builder.mTitle != null ? builder.mTitle : "Permissions Required";
        mRationale = builder.mRationale != null ? builder.mRationale
                : "This app may not work correctly without the requested permissions. "
                + "Open the app settings screen to modify app permissions.";
        mPositiveButtonText = builder.mPositiveButtonText != null ? builder.mPositiveButtonText
                : mActivity.getString(android.R.string.ok);
        // Always the platform cancel text here; EasyPermissions' Builder also has
        // setNegativeButton to change it.
        mNegativeButtonText = mActivity.getString(android.R.string.cancel);
        mRequestCode = builder.mRequestCode;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setPositiveButton(mPositiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        mActivity.startActivityForResult(intent, mRequestCode);
                    }
                })
                .setNegativeButton(mNegativeButtonText, null)
                .show();
    }

    public static class Builder {
        private final Activity mActivity;
        private String mTitle;
        private String mRationale;
        private String mPositiveButtonText;
        private int mRequestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            mTitle = mActivity.getString(resId);
            return this;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setRationale(@StringRes int resId) {
            mRationale = mActivity.getString(resId);
            return this;
        }

        public Builder setPositiveButton(@StringRes int resId) {
            mPositiveButtonText = mActivity.getString(resId);
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
