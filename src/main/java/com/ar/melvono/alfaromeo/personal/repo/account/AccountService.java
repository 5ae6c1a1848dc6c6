package com.ar.melvono.alfaromeo.personal.repo.account;

import com.ar.melvono.alfaromeo.binding.modle.pin.ChallengeResponse;
import com.ar.melvono.alfaromeo.account.modle.login.LoginRequest;
import com.ar.melvono.alfaromeo.account.modle.login.LoginResponse;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.SubmitVerificationCodeResponse;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeRequest;
import com.ar.melvono.alfaromeo.account.modle.register.VerificationCodeResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.CheckIDCardRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.EmailVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.ModifyPersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.PhoneVerificationCodeRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.SparePhoneVerificationCodeRequest;
import com.tencent.cloud.iov.kernel.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 个人中心账号与安全api：个人信息、退出登录、密码校验、手机号 / 邮箱 / 备用手机号验证码、忘记密码 / PIN码验证码
 */
public interface AccountService {

    //获取车联网个人信息
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/get_personal_info")
    Observable<BaseResponse<PersonalInfoResponse>> getPersonalInfo(@Body PersonalInfoRequest request);

    //退出登录
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/login/logout")
    Observable<BaseResponse<Void>> quitLogin();

    //修改个人信息（昵称、紧急联系人）
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/modify_personal_info")
    Observable<BaseResponse<Void>> modifyPersonalInfo(@Body ModifyPersonalInfoRequest request);

    //修改注册手机号前校验身份证号
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/check_id_card")
    Observable<BaseResponse<Void>> checkIDCard(@Body CheckIDCardRequest request);

    //忘记PIN码：校验身份证号
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/reset/check_id_card")
    Observable<BaseResponse<Void>> pinCheckIDCard(@Body CheckIDCardRequest request);

    //校验登录密码：获取挑战
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/challenge")
    Observable<BaseResponse<ChallengeResponse>> getChallenge();

    //校验登录密码：鉴权
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/authenticate")
    Observable<BaseResponse<LoginResponse>> authenticate(@Body LoginRequest request);

    //修改密码：校验当前密码，获取挑战
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/password/challenge")
    Observable<BaseResponse<ChallengeResponse>> getModifyChallenge();

    //修改密码：校验当前密码，鉴权
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/password/authenticate")
    Observable<BaseResponse<LoginResponse>> modifyAuthenticate(@Body LoginRequest request);

    //删除备用手机号
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/delete_backup_phone")
    Observable<BaseResponse<Void>> delectSparePhone();

    //修改注册手机号：向新手机号发送验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/phone/submit_phone")
    Observable<BaseResponse<VerificationCodeResponse>> sendPhoneVerificationCode(@Body PhoneVerificationCodeRequest request);

    //设置 / 修改邮箱：发送邮箱验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/email/submit_email")
    Observable<BaseResponse<VerificationCodeResponse>> sendEmailVerificationCode(@Body EmailVerificationCodeRequest request);

    //手机号 / 邮箱：重新发送验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/resend")
    Observable<BaseResponse<VerificationCodeResponse>> againSendVerificationCode();

    //手机号 / 邮箱：提交验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/submit")
    Observable<BaseResponse<Void>> submitVerificationCode(@Body SubmitVerificationCodeRequest request);

    //备用手机号：发送验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/backup_phone/submit_phone")
    Observable<BaseResponse<VerificationCodeResponse>> sendSparePhoneVerificationCode(@Body SparePhoneVerificationCodeRequest request);

    //备用手机号：重新发送验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/backup_phone/resend")
    Observable<BaseResponse<VerificationCodeResponse>> againSendSparePhoneVerificationCode();

    //备用手机号：提交验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/profile/personal_center/backup_phone/submit")
    Observable<BaseResponse<Void>> submitSparePhoneVerificationCode(@Body SubmitVerificationCodeRequest request);

    //忘记密码：发送验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/password/reset/submit_phone")
    Observable<BaseResponse<VerificationCodeResponse>> resetSendVerificationCode(@Body VerificationCodeRequest request);

    //忘记密码：重新发送验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/password/reset/resend")
    Observable<BaseResponse<VerificationCodeResponse>> resetAgainSendVerificationCode();

    //忘记密码：提交验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/password/reset/submit")
    Observable<BaseResponse<SubmitVerificationCodeResponse>> resetSubmitVerificationCode(@Body SubmitVerificationCodeRequest request);

    //忘记PIN码：发送验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/reset/submit_phone")
    Observable<BaseResponse<VerificationCodeResponse>> resetPinSendVerificationCode(@Body VerificationCodeRequest request);

    //忘记PIN码：重新发送验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/reset/resend")
    Observable<BaseResponse<VerificationCodeResponse>> resetPinAgainSendVerificationCode();

    //忘记PIN码：提交验证码
    @Headers({"Add-Cookie: true", "Content-Type: application/json;charset=UTF-8"})
    @POST(value = "/v2/account/pin/reset/submit")
    Observable<BaseResponse<SubmitVerificationCodeResponse>> resetPinSubmitVerificationCode(@Body SubmitVerificationCodeRequest request);
}
