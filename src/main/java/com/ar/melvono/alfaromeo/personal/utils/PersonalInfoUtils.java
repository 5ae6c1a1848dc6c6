package com.ar.melvono.alfaromeo.personal.utils;

import android.text.TextUtils;

import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.google.gson.Gson;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

public class PersonalInfoUtils {
    private static volatile PersonalInfoUtils sInstance;
    /**
     * This storage key differs from the one in VehiclelInfoUtils, so the two stored entries do not
     * overwrite each other.
     */
    private String KEY = "CarListResponse";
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
        // The in-memory copy takes precedence. A stored copy is parsed once and then kept in
        // memory.
        if (entity != null) {
            return entity;
        }
        String json = TXSharedPreferencesUtils.getValue(KEY);
        if (TextUtils.isEmpty(json)) {
            // When nothing is stored, a fresh empty object is returned and not cached, so each
            // call yields a new instance.
            return new PersonalInfoResponse();
        } else {
            entity = new Gson().fromJson(json, PersonalInfoResponse.class);
            return entity;
        }
    }
}
