/*
 * Holds the string keys that name each action in the personal-centre module: one shared key for
 * request exceptions and, under the nested group, keys for verification codes, password and phone
 * changes, push channels, messages, orders, billing and calls. The file only defines values and
 * holds no logic. All values shown are distinct. A new key that reused an existing value could not
 * be told apart from that action wherever keys are matched by value.
 */
package com.ar.melvono.alfaromeo.personal.constant;

/**
 * As interface fields, every constant here is implicitly public static final. String compile-time
 * constants are inlined into the classes that read them, so changing a value only takes effect in
 * callers that are recompiled.
 */
public interface PersonalActionConst {

  /**
   * This key sits at the outer level, not inside Normal, so it is reached as
   * PersonalActionConst.ACTION_REQUEST_EXCEPTION. A nested interface does not inherit the fields
   * of its enclosing interface, so Normal.ACTION_REQUEST_EXCEPTION does not exist.
   */
  String ACTION_REQUEST_EXCEPTION = "request_exception";

  /**
   * Keys are grouped into flows by prefix: the MODIFY_PIN_ and RESET_PIN_ keys are documented as
   * the phone-number change and forgotten-phone steps, and the RESET_ and MODIFY_ keys as the
   * password steps. Within each flow, the javadoc lists the steps in the order they are documented
   * to run, such as old-phone code, verify, new-phone code, submit. Values mix lower-case and
   * upper-case spellings, and String equality is case-sensitive, so "GET_CAR_LIST" and
   * "car_get_car_list" are separate keys. Copy each value exactly rather than rebuilding it from
   * the constant's name.
   */
  interface Normal {
    /**
     * 请求获取验证码
     */
    String GET_CHALLENGE = "get_challenge";
    /**
     * 发送获取验证码
     */
    String ACTION_SEND_VERIFICATION_CODE = "send_verification_code";
    /**
     * 重新获取验证码
     */
    String ACTION_AGAIN_SEND_VERIFICATION_CODE = "again_send_verification_code";
    /**
     * 提交验证码
     */
    String ACTION_SUBMIT_VERIFICATION_CODE = "submit_verification_code";
    /**
     * 检查身份证号
     */
    String CHECK_ID_CARD = "check_id_card";
    /**
     * 注册/重置
     */
    String AUTHENTICATE = "authenticate";
    /**
     * 发送获取备用手机号验证码
     */
    String ACTION_SEND_SPARE_PHONE_VERIFICATION_CODE = "send_spare_phone_verification_code";
    /**
     * 重新获取备用手机号验证码
     */
    String ACTION_AGAIN_SEND_SPARE_PHONE_VERIFICATION_CODE = "again_send_spare_phone_verification_code";
    /**
     * 提交备用手机号验证码
     */
    String ACTION_SUBMIT_SPARE_PHONE_VERIFICATION_CODE = "submit_spare_phone_verification_code";

    /**
     * 提交推送平台
     */
    String ACTION_SUBMIT_PUSH_CHANNEL = "submit_push_channel";

    /**
     * 获取车联网个人信息
     */
    String ACTION_GET_PERSONAL_INFO = "get_personal_info";
    /**
     * 获取企业信息
     */
    String GET_ENTERPRISE_INFO = "get_enterprise_info";
    /**
     * 获取车联网流量套餐列表
     */
    String GET_FLOW_LIST = "get_flow_list";
    /**
     * 获取问题类型
     */
    String GET_QUESTION_TYPE = "get_question_type";
    /**
     * 上传问题
     */
    String UPLOAD_QUESTION = "upload_question";
    /**
     * 修改个人信息
     */
    String MODIFY_PERSONAL_INFO = "modify_personal_info";

    /**
     * 删除备用手机号
     */
    String DELECT_SPARE_PHONE = "delect_spare_phone";

    /**
     * 退出登录
     */
    String ACTION_QUIT_LOGIN = "quit_login";

    /**
     * 重置密码-获取验证码
     */
    String ACTION_RESET_SEND_VERIFICATION_CODE = "RESET_SEND_VERIFICATION_CODE";
    /**
     * 重置密码-重新获取验证码
     */
    String ACTION_RESET_AGAIN_SEND_VERIFICATION_CODE = "RESET_AGAIN_SEND_VERIFICATION_CODE";
    /**
     * 重置密码-提交验证码
     */
    String ACTION_RESET_SUBMIT_VERIFICATION_CODE = "RESET_SUBMIT_VERIFICATION_CODE";
    /**
     * 重置密码-设置新密码
     */
    String ACTION_RESET_SET_RESET_PASSWORD = "RESET_SET_RESET_PASSWORD";

    /**
     * 修改密码 - 获取验证码
     */
    String MODIFY_GET_CHALLENGE = "MODIFY_GET_CHALLENGE";
    /**
     * 修改密码 - 提交验证码
     */
    String MODIFY_AUTHENTICATE = "MODIFY_AUTHENTICATE";
    /**
     * 修改密码 - 新密码验证码
     */
    String ACTION_MODIFY_GET_NEW_PASSWORD_CHALLENGE = "MODIFY_GET_NEW_PASSWORD_CHALLENGE";
    /**
     * 修改密码 - 设置新密码
     */
    String ACTION_MODIFY_SET_NEW_PASSWORD = "MODIFY_SET_NEW_PASSWORD";
    /**
     * 获取推送渠道信息
     */
    String ACTION_GET_PUSH_CHANNEL = "get_push_channel";


    /**
     * 获取车辆推送列表
     */
    String GET_CAR_LIST = "GET_CAR_LIST";
    /**
     * 获取通知消息列表
     */
    String GET_NOTIFY_MSG_LIST = "GET_NOTIFY_MSG_LIST";
    /**
     * 获取远控信息列表
     */
    String GET_CONTROL_MSG_LIST = "GET_CONTROL_MSG_LIST";

    /**
     * 获取车辆未读消息数量
     */
    String GET_CAR_REMIND_COUNT = "GET_CAR_REMIND_COUNT";

    /**
     * 获取客服电话
     */
    String GET_CALL_NUMBER = "GET_CALL_NUMBER";

    /**
     * 更换手机号 - 获取原手机验证码
     */
    String ACTION_MODIFY_PIN_GET_OLD_CHALLENGE = "MODIFY_PIN_GET_OLD_CHALLENGE";
    /**
     * 更换手机号 - 校验原手机验证码
     */
    String ACTION_MODIFY_PIN_AUTHENTICATE = "MODIFY_PIN_AUTHENTICATE";
    /**
     * 更换手机号 - 获取新手机验证码
     */
    String ACTION_MODIFY_PIN_GET_NEW_CHALLENGE = "MODIFY_PIN_GET_NEW_CHALLENGE";
    /**
     * 更换手机号 - 更换手机号提交新手机验证码
     */
    String ACTION_MODIFY_PIN_CHANGE_PIN = "MODIFY_PIN_CHANGE_PIN";
    /**
     * 更换手机号 - 去更换时，先获取用户是否设置过PIN码，没有则设置否则去更换手机号
     */
    String ACTION_MODIFY_PIN_IS_PIN_EXIST = "MODIFY_PIN_IS_PIN_EXIST";
    /**
     * 忘记手机号 - 获取验证码
     */
    String ACTION_RESET_PIN_SEND_VERIFICATION_CODE = "RESET_PIN_SEND_VERIFICATION_CODE";
    /**
     * 忘记手机号 - 提交验证码
     */
    String ACTION_RESET_PIN_SUBMIT_VERIFICATION_CODE = "RESET_PIN_SUBMIT_VERIFICATION_CODE";
    /**
     * 忘记手机号 - 重置手机号获取新手机验证码
     */
    String ACTION_RESET_PIN_AGAIN_SEND_VERIFICATION_CODE = "RESET_PIN_AGAIN_SEND_VERIFICATION_CODE";
    /**
     * 忘记手机号 - 检查身份证号
     */
    String RESET_PIN_CHECK_ID_CARD = "RESET_PIN_CHECK_ID_CARD";
    /**
     * 忘记手机号 - 重置手机号提交新手机号验证码
     */
    String ACTION_RESET_PIN_RESET_PIN = "RESET_PIN_RESET_PIN";
    /**
     * 获取订单列表
     */
    String ACTION_GET_ORDER_LIST = "get_order_list";
    /**
     * 删除订单
     */
    String ACTION_DEL_ORDER = "del_order";
    /**
     * 获取我的订单详情
     */
    String ACTION_GET_ORDER_INFO = "get_order_info";
    /**
     * 获取流量包订单详情
     */
    String ACTION_GET_TRAFFIC_LIST = "get_traffic_list";
    /**
     * 获取远控列表
     */
    String GET_CONTROL_LIST = "get_control_list";
    /**
     * 获取账单信息
     */
    String GET_BILL_INFO = "get_bill_info";
    /**
     * 保存账单信息
     */
    String SAVE_BILL_INFO = "save_bill_info";

    /**
     * 检查是否要更新
     */
    String ACTION_CHECK_UPDATE = "ACTION_CHECK_UPDATE";

    /**
     * 获取车辆信息列表
     */
    String ACTION_CAR_GET_CAR_LIST = "car_get_car_list";

    /**
     * 删除推送消息
     */
    String DELECT_MSG = "DELECT_MSG";
    /**
     * 置成已读
     */
    String HAVE_READ = "HAVE_READ";

    /**
     * 充值，生产订单
     */
    String MAKE_BILL_INFO = "make_bill_info";

    /**
     * 充值，用套餐来支付
     */
    String ACTION_PAY_BY_COMMODITY = "pay_by_commodity";

    /**
     * 取消充值
     */
    String ACTION_CANCLE_ORDER = "cancle_order";

    /**
     * 拨打推送的电话
     */
    String BCALL_PHONE = "bcall_phone";
    /**
     * 拨打客服
     */
    String CUSTOMER_PHONE = "customer_phone";
  }
}
