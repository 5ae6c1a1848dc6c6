/*
 * Wraps the car-form calls of the BindCarRepository singleton in RxJava scheduling. The province
 * and city lookups subscribe the caller's observer themselves. They run on the io scheduler,
 * deliver on the Android main thread and stop once mBehaviorSubject emits or completes. The other
 * five methods return cold observables that only set the io scheduler, so the delivery thread and
 * the lifetime are left to whoever subscribes.
 */
package com.ar.melvono.alfaromeo.binding.loader;

import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarProgressResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.CityRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.CityResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.ProvinceResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreResponse;
import com.ar.melvono.alfaromeo.binding.repo.bind.BindCarRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Car form requests. The area dialog subscribes through getProvince/getCity, which deliver on the
 * main thread until mBehaviorSubject completes.
 */
public class BindCarLoader extends BindingFlowLoader {

    /**
     * Lifetime switch shared by getProvince and getCity: any onNext or onComplete on it ends their
     * streams. Because a BehaviorSubject replays its last value or its completion, once either has
     * happened every later lookup ends right after it subscribes and delivers nothing.
     */
    public BehaviorSubject<Object> mBehaviorSubject = BehaviorSubject.create();

    /**
     * takeUntil sits after observeOn, so the cut-off is applied on the main thread just before the
     * observer, which then gets onComplete instead of a late result.
     */
    public void getProvince(Observer<BaseResponse<List<ProvinceResponse>>> observer) {
        BindCarRepository.getInstance().getProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(mBehaviorSubject)
                .subscribe(observer);
    }

    /**
     * Same chain as getProvince; the CityRequest's province code is passed through unchanged.
     */
    public void getCity(CityRequest request, Observer<BaseResponse<List<CityResponse>>> observer) {
        BindCarRepository.getInstance().getCity(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(mBehaviorSubject)
                .subscribe(observer);
    }

    /**
     * Only subscribeOn is applied: nothing runs until someone subscribes, and results arrive on an
     * io thread unless the caller adds observeOn, as BindCarPresenter does.
     */
    public Observable<BaseResponse<RecognitionVinResponse>> recognitionVin(RecognitionVinRequest request) {
        return BindCarRepository.getInstance().recognitionVin(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<GetCarInfoResponse>> getCarInfo(GetCarInfoRequest request) {
        return BindCarRepository.getInstance().getCarInfo(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<List<StoreResponse>>> getStore(StoreRequest request) {
        return BindCarRepository.getInstance().getStore(request).subscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Void>> bindCar(BindCarRequest request) {
        return BindCarRepository.getInstance().bindCar(request).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the three progress values of BindCarProgressResponse; like the other returning
     * methods, it starts work only when subscribed.
     */
    public Observable<BaseResponse<BindCarProgressResponse>> getBindCarProgress(BindCarProgressRequest request) {
        return BindCarRepository.getInstance().getBindCarProgress(request).subscribeOn(Schedulers.io());
    }
}
