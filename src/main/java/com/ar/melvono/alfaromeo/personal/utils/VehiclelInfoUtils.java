/*
 * Caches the vehicle list in memory and as JSON in shared preferences under one key, keeping the
 * current default vehicle first. saveVehicleInfo with a response reorders and stores it; with null
 * it only reloads the stored copy into memory. getVehicleInfo serves the in-memory copy first and
 * otherwise parses the stored one, while deleteVehicleInfo clears both.
 */
package com.ar.melvono.alfaromeo.personal.utils;

import android.text.TextUtils;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.google.gson.Gson;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于储存相关车辆信息
 * 存储车辆列表时会根据获取到的默认车辆 将默认车辆放到列表首行
 */
public class VehiclelInfoUtils {
    private static volatile VehiclelInfoUtils sInstance;
    private CarListResponse response;
    private String KEY = "VehicleListResponse";

    public static VehiclelInfoUtils getInstance() {
        if (sInstance == null) {
            synchronized (VehiclelInfoUtils.class) {
                if (sInstance == null) {
                    sInstance = new VehiclelInfoUtils();
                }
            }
        }
        return sInstance;
    }

    public void saveVehicleInfo(CarListResponse response) {
        if (response != null) {
            this.response = response;
            // The reorder runs only for a non-empty list; a null or empty list is stored as
            // received.
            if (this.response.getCarList() != null && this.response.getCarList().size() > 0) {
                this.response.setCarList(sortCarList(this.response.getIovCurrentVehicle(), this.response.getCarList()));
            }
            TXSharedPreferencesUtils.setValue(KEY, new Gson().toJson(this.response));
        } else {
            // A null argument never clears anything: it refreshes the in-memory copy from storage,
            // and leaves that copy unchanged when nothing is stored.
            String value = TXSharedPreferencesUtils.getValue(KEY);
            if (!TextUtils.isEmpty(value)) {
                this.response = new Gson().fromJson(value, CarListResponse.class);
            }
        }
    }

    /**
     * 根据默认din 将车辆列表重新排序
     */
    private List<CarListResponse.CarListBean> sortCarList(String defaultKey, List<CarListResponse.CarListBean> mCarListBeans) {
        // An empty or null default din returns the same list object unchanged.
        if (TextUtils.isEmpty(defaultKey)) {
            return mCarListBeans;
        }
        List<CarListResponse.CarListBean> newCarListBeans = new ArrayList<>();
        int removePos = -1;
        // Only the first bean whose din equals the default is moved. Example: dins [A, B, C] with
        // default B become [B, A, C]; with no match, the original order is kept in a new list.
        for (int i = 0; i < mCarListBeans.size(); i++) {
            CarListResponse.CarListBean carListBean = mCarListBeans.get(i);
            if (carListBean.getDin().equals(defaultKey)) {
                newCarListBeans.add(carListBean);
                removePos = i;
                break;
            }
        }
        if (removePos >= 0) {
            // Removing here changes the argument list itself, which is the response's own list
            // until setCarList replaces it.
            mCarListBeans.remove(removePos);
        }
        newCarListBeans.addAll(mCarListBeans);
        return newCarListBeans;
    }

    public void deleteVehicleInfo() {
        response = null;
        TXSharedPreferencesUtils.remove(KEY);
    }

    public CarListResponse getVehicleInfo() {
        if (response != null) {
            return response;
        }
        String json = TXSharedPreferencesUtils.getValue(KEY);
        if (TextUtils.isEmpty(json)) {
            // With nothing stored, a fresh empty response is returned and not cached, so the next
            // call reads storage again.
            return new CarListResponse();
        } else {
            response = new Gson().fromJson(json, CarListResponse.class);
            return response;
        }
    }


}
