/*
 * Holds the fields of an update-check result as a mutable bean with plain setters and getters.
 * Each String getter turns a null or empty field into "", so callers never get null from it.
 */
package com.ar.melvono.alfaromeo.personal.modle.update;

import android.text.TextUtils;

public class UpdateResponse {
    private String versionCode;
    private String osType;
    private String updateTitle;
    private String updateDescription;
    /**
     * Primitive int, so a flag that was never set reads as 0 rather than null, and its getter
     * needs no empty check.
     */
    private int foreUpdateFlag;
    private String whiteTable;
    private String downLoadLink;

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so an unset value and ""
     * both come back as "".
     */
    public String getVersionCode() {
        return TextUtils.isEmpty(versionCode) ? "" : versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getOsType() {
        return TextUtils.isEmpty(osType) ? "" : osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getUpdateTitle() {
        return TextUtils.isEmpty(updateTitle) ? "" : updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateDescription() {
        return TextUtils.isEmpty(updateDescription) ? "" : updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public int getForeUpdateFlag() {
        return foreUpdateFlag;
    }

    public void setForeUpdateFlag(int foreUpdateFlag) {
        this.foreUpdateFlag = foreUpdateFlag;
    }



    public String getWhiteTable() {
        return TextUtils.isEmpty(whiteTable) ? "" : whiteTable;
    }

    public void setWhiteTable(String whiteTable) {
        this.whiteTable = whiteTable;
    }

    public String getDownLoadLink() {
        return TextUtils.isEmpty(downLoadLink) ? "" : downLoadLink;
    }

    public void setDownLoadLink(String downLoadLink) {
        this.downLoadLink = downLoadLink;
    }

}
