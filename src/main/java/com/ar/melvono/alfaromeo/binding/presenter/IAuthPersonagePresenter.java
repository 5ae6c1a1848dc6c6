/*
 * Declares the personal authentication actions: uploading an ID card, submitting personal details
 * and reading them back. Results are delivered asynchronously rather than returned.
 */
package com.ar.melvono.alfaromeo.binding.presenter;

import com.ar.melvono.alfaromeo.binding.modle.bind.SubmitAuthPersonageInfoRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.UploadIDCardRequest;
import com.tencent.cloud.iov.flow.presenter.IPresenter;

public interface IAuthPersonagePresenter extends IPresenter {

    void uploadIDCard(UploadIDCardRequest request);

    void submitAuthPersonageInfo(SubmitAuthPersonageInfoRequest request);

    void getPersonageInfo();
}
