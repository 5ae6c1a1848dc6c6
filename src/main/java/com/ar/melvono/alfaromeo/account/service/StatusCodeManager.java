/*
 * Process-wide singleton that holds a growable list of status codes; callers register codes as
 * invalid and later ask whether a given code is among them.
 */
package com.ar.melvono.alfaromeo.account.service;

import java.util.ArrayList;
import java.util.List;

public final class StatusCodeManager {
    private static final StatusCodeManager sInstance = new StatusCodeManager();

    public static StatusCodeManager getInstance() {
        return sInstance;
    }

    /**
     * Starts empty in the constructor, allows duplicates, and isInvalidCode scans it linearly with
     * contains.
     */
    private List<Integer> mInvalidCodeList;

    private StatusCodeManager() {
        initInvalidCodeList();
    }

    private void initInvalidCodeList() {
        mInvalidCodeList = new ArrayList<>();
    }

    public void addInvalidCode(int code) {
        mInvalidCodeList.add(code);
    }

    public boolean isInvalidCode(int code) {
        return mInvalidCodeList.contains(code);
    }

}
