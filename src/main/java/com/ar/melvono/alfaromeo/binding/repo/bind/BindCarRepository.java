/*
 * Gives the car-binding screens one shared entry point to the remote binding endpoints: VIN
 * recognition, plate, province, city and dealer lookups, car info, submission and progress
 * polling. A lazily created singleton holds one BindCarService built from the interface and the
 * base URL. Each public method hands its argument straight to the matching service method and
 * returns that Observable unchanged. No threading, caching or error handling is added here.
 */
package com.ar.melvono.alfaromeo.binding.repo.bind;

import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.CityRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.CityResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.PlateResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.ProvinceResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreResponse;
import com.tencent.cloud.iov.kernel.constant.ApiConst;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.kernel.service.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class BindCarRepository {

    private final BindCarService mService;

    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check also sees the fully
     * built instance with its final mService set.
     */
    private static volatile BindCarRepository sInstance;

    public static BindCarRepository getInstance() {
        if (sInstance == null) {
            synchronized (BindCarRepository.class) {
                // Checked again under the class lock because two threads can both pass the first
                // check; only the one that enters first builds the instance.
                if (sInstance == null) {
                    sInstance = new BindCarRepository();
                }
            }
        }
        return sInstance;
    }


    /**
     * Private, so getInstance is the only way in. The base URL is read here just once, so an
     * instance already built keeps using the URL it saw at that moment.
     */
    private BindCarRepository() {
        mService = ServiceGenerator.createService(BindCarService.class, ApiConst.getBaseUrl());
    }

    public Observable<BaseResponse<RecognitionVinResponse>> recognitionVin(RecognitionVinRequest requestBody) {
        return mService.recognitionVin(requestBody);
    }

    public Observable<BaseResponse<List<PlateResponse>>> getPlateList() {
        return mService.getPlateList();
    }

    public Observable<BaseResponse<List<ProvinceResponse>>> getProvince() {
        return mService.getProvince();
    }

    public Observable<BaseResponse<List<CityResponse>>> getCity(CityRequest cityRequest) {
        return mService.getCity(cityRequest);
    }

    public Observable<BaseResponse<List<StoreResponse>>> getStore(StoreRequest storeRequest) {
        return mService.getStore(storeRequest);
    }

    public Observable<BaseResponse<GetCarInfoResponse>> getCarInfo(GetCarInfoRequest requestBody) {
        return mService.getCarInfo(requestBody);
    }

    public Observable<BaseResponse<Void>> bindCar(BindCarRequest requestBody) {
        return mService.bindCar(requestBody);
    }

    public Observable<BaseResponse<BindCarProgressResponse>> getBindCarProgress(BindCarProgressRequest request) {
        return mService.getBindCarProgress(request);
    }

}
