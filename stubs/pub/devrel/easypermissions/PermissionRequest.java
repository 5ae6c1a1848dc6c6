// Stand-in for EasyPermissions' PermissionRequest: the activity, request code, permissions and rationale texts of one request.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.support.annotation.StringRes;

/**
 * Holds one request's activity, request code, copied permissions and dialog texts, with button
 * labels defaulting to the system OK and Cancel strings.
 */
public final class PermissionRequest {

    private final Activity mHost;
    private final int mRequestCode;
    private final String[] mPerms;
    private final String mRationale;
    private final String mPositiveButtonText;
    private final String mNegativeButtonText;

    private PermissionRequest(Builder builder) {
        mHost = builder.mHost;
        mRequestCode = builder.mRequestCode;
        mPerms = builder.mPerms.clone();
        mRationale = builder.mRationale != null ? builder.mRationale : "";
        mPositiveButtonText = builder.mPositiveButtonText != null ? builder.mPositiveButtonText
                : builder.mHost.getString(android.R.string.ok);
        mNegativeButtonText = builder.mNegativeButtonText != null ? builder.mNegativeButtonText
                : builder.mHost.getString(android.R.string.cancel);
    }

    public Activity getHost() {
        return mHost;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public String[] getPerms() {
        return mPerms.clone();
    }

    public String getRationale() {
        return mRationale;
    }

    public String getPositiveButtonText() {
        return mPositiveButtonText;
    }

    public String getNegativeButtonText() {
        return mNegativeButtonText;
    }

    public static final class Builder {
        private final Activity mHost;
        private final int mRequestCode;
        private final String[] mPerms;
        private String mRationale;
        private String mPositiveButtonText;
        private String mNegativeButtonText;

        public Builder(Activity activity, int requestCode, String... perms) {
            mHost = activity;
            mRequestCode = requestCode;
            mPerms = perms;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setRationale(@StringRes int resId) {
            mRationale = mHost.getString(resId);
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            mPositiveButtonText = text;
            return this;
        }

        public Builder setPositiveButtonText(@StringRes int resId) {
            mPositiveButtonText = mHost.getString(resId);
            return this;
        }

        /**
         * This stub takes only a resource ID for the negative label, while the library also has a
         * String overload.
         */
        public Builder setNegativeButtonText(@StringRes int resId) {
            mNegativeButtonText = mHost.getString(resId);
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
