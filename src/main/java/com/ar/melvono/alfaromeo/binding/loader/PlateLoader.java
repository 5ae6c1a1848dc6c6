/*
 * Loads plate prefix names with their letter lists from the BindCarRepository singleton, either as
 * a plain io observable or pushed into an observer on the main thread.
 */
package com.ar.melvono.alfaromeo.binding.loader;

import com.ar.melvono.alfaromeo.binding.modle.bind.PlateResponse;
import com.ar.melvono.alfaromeo.binding.repo.bind.BindCarRepository;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Plate provinces and letter codes. The plate dialog subscribes through getPlateList(Observer),
 * which delivers on the main thread until mBehaviorSubject completes.
 */
public class PlateLoader extends BindingFlowLoader {

    /**
     * Any onNext or onComplete here ends the observer-based getPlateList; after completion, new
     * calls end right after subscribing.
     */
    public BehaviorSubject<Object> mBehaviorSubject = BehaviorSubject.create();

    /**
     * Reuses the returning overload, so the io scheduler comes from there; this method adds only
     * main-thread delivery and the cut-off.
     */
    public void getPlateList(Observer<BaseResponse<List<PlateResponse>>> observer) {
        getPlateList()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(mBehaviorSubject)
                .subscribe(observer);
    }

    public Observable<BaseResponse<List<PlateResponse>>> getPlateList() {
        return BindCarRepository.getInstance().getPlateList().subscribeOn(Schedulers.io());
    }
}
