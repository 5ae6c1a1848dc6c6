package com.ar.melvono.alfaromeo.personal.constant;

/**
 * 车联网个人中心模块活动关联
 */
public interface PersonalActivityConst {

  /**
   * 值
   */
  interface Value {

  }

  /**
   * 路径
   */
  interface Path {
    /**
     * 车联网个人中心
     */
    String PERSONAL_CENTER = "/personal/center";
    /**
     * 修改昵称
     */
    String MODIFY_NICK = "/modify/nick";
    /**
     * 紧急联系人
     */
    String EMERGENCY_CONTACT = "/emergency/contact";
    /**
     * 忘记/重置密码
     */
    String RESET_PASS = "/reset/pass";
    /**
     * 身份证校验
     */
    String CHECK_IDENTITY_NUMBER = "/check/identity/number";
    /**
     * 输入新手机号
     */
    String INPUT_NEW_PHONE = "/input/new/phone";
    /**
     * 输入验证码
     */
    String INPUT_CAPTCHA = "/input/captcha";
    /**
     * 设置Email
     */
    String SETTING_EMAIL = "/setting/email";
    /**
     * 输入备用手机号
     */
    String INPUT_SPARE_PHONE = "/input/spare/phone";
    /**
     * 答疑反馈
     */
    String ACCOUNT_FEEDBACK = "/account/feedback";
    /**
     * 安吉星车联网账户
     */
    String PERSONAL_ACCOUNT = "/personal/account";
    /**
     * 手机号更换
     */
    String ACCOUNT_REGISTER_PHONE = "/account/register/phone";
    /**
     * 备用手机号
     */
    String ACCOUNT_SPARE_PHONE = "/account/spare/phone";
    /**
     * Email
     */
    String ACCOUNT_EMAIL = "/account/email";
    /**
     * PIN码更换
     */
    String ACCOUNT_PIN = "/account/pin";
    /**
     * 设置PIN码
     */
    String SETTING_PIN_ONE = "/setting/pin/one";
    /**
     * 更换PIN码
     */
    String SETTING_PIN_TWO = "/setting/pin/two";
    /**
     * 密码检验
     */
    String CHECK_PASS = "/check/pass";
    /**
     * 车联网账户明细
     */
    String FLOW_MAIN = "/flow/main";
    /**
     * 个人账户明细发票类型
     */
    String FLOW_INVOICE = "/flow/invoice";
    /**
     * 发票管理页
     */
    String INPUT_INVOICE = "/input/invoice";
    /**
     * 余额流量包详情
     */
    String FLOW_DETAIL = "/flow/detail";

    /**
     * 关于ALFA
     */
    String ABOUT_ALFA = "/about/alfa";
    /**
     * 客服中心
     */
    String CUSTOMER_CENTER = "/customer/center";
    /**
     * 个人中心消息
     */
    String MESSAGE_MAIN = "/message/main";
    /**
     * 消息详情（通知消息和远程控制）
     */
    String MESSAGE_DETAIL = "/message/detail";
    /**
     * 消息设置管理
     */
    String NOTIFY_PREFERENCE = "/notify/preference";
    /**
     * 车联网 车辆消息列表
     */
    String VEHICLE_MESSAGE = "/vehicle/message";
    /*
     * 个人 购买的流量信息
     */
    String OWN_ORDER = "/own/order";
    /*
     * 个人 流量详情
     */
    String OWN_ORDER_DETAIL = "/own/order/detail";

    /*
     * 购买 流量支付详细情况
     */
    String PAY_ORDER_DETAIL = "/pay/order/detail";

    /*
     * 购买 流量支付结果情况
     */
    String PAY_RESULT = "/pay/result";
  }
}
