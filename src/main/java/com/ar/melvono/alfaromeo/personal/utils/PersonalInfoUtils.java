package com.ar.melvono.alfaromeo.personal.utils;

import android.text.TextUtils;

import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.google.gson.Gson;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

public class PersonalInfoUtils {
    private static volatile PersonalInfoUtils sInstance;
    /**
     * The key LoginManager.logout removes, so logging out clears the stored profile.
     */
    private String KEY = LoginManager.PERSONAL_INFO_CACHE_KEY;
    private PersonalInfoResponse entity;

    public static PersonalInfoUtils getInstance() {
        if (sInstance == null) {
            synchronized (PersonalInfoUtils.class) {
                if (sInstance == null) {
                    sInstance = new PersonalInfoUtils();
                }
            }
        }
        return sInstance;
    }

    public void savePersonalInfo(PersonalInfoResponse entity) {
        if (entity != null) {
            this.entity = entity;
            TXSharedPreferencesUtils.setValue(KEY, new Gson().toJson(entity));
        } else {
            // A null argument removes the persisted JSON.
            TXSharedPreferencesUtils.remove(KEY);
        }
    }

    public PersonalInfoResponse getPersonalInfo() {
        String json = TXSharedPreferencesUtils.getValue(KEY);
        if (TextUtils.isEmpty(json)) {
            // Nothing stored (never saved, or removed on logout): the in-memory copy goes too, and
            // a fresh empty object is returned and not cached.
            entity = null;
            return new PersonalInfoResponse();
        }
        // A stored copy is parsed once and then kept in memory.
        if (entity == null) {
            entity = new Gson().fromJson(json, PersonalInfoResponse.class);
        }
        return entity;
    }
}
