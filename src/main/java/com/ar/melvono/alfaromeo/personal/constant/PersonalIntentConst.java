/*
 * Defines the extra key "from" and the int codes that say which screen or step a jump starts from.
 * Codes run from 1 to 17 and then 19, and 0 means unknown.
 */
package com.ar.melvono.alfaromeo.personal.constant;

public interface PersonalIntentConst {

    /**
     * Key name under which one of the int codes below is passed.
     */
    String FROM = "from";

    /**
     * Reserved as the "no specific origin" code. No jump target shares 0, so any new code must be
     * non-zero and unused.
     */
    int UNKNOWN = 0;

    /**
     * 跳到绑定修改手机号
     */
    int MODIFY_PHONE = 1;
    /**
     * 跳到设置Email
     */
    int SETTING_EMAIL = 2;
    /**
     * 跳到修改邮箱
     */
    int MODIFY_EMAIL = 3;
    /**
     * 跳到设置备用手机号
     */
    int SETTING_SPARE_PHONE = 4;
    /**
     * 跳到修改备用手机号
     */
    int MODIFY_SPARE_PHONE = 5;
    /**
     * 跳到删除备用手机号
     */
    int DELETE_SPARE_PHONE = 6;
    /**
     * 跳到紧急联系人-姓名
     */
    int EMERGENCY_CONTACT_NAME = 7;
    /**
     * 跳到紧急联系人-手机号
     */
    int EMERGENCY_CONTACT_PHONE = 8;
    /**
     * 跳到重置密码
     */
    int RESET_PASSWORD = 9;
    /**
     * 跳到忘记密码
     */
    int FORGET_PASSWORD = 10;
    /**
     * 跳到修改PIN码
     */
    int MODIFY_PIN = 11;
    /**
     * 跳到重置PIN码
     */
    int FORGET_PIN = 12;
    /**
     * 购买流量
     */
    int BUY_FLOW = 13;
    /**
     * 我的订单
     */
    int OWN_ORDER = 14;
    /**
     * 消息通知详情
     */
    int MESSAGE_NOTIFY_DETAIL = 15;
    /**
     * 流量管理详情
     */
    int MESSAGE_FLOW_DETAIL = 16;
    /**
     * 查询订单编号
     */
    int ORDER_BILL = 17;
    /**
     * 流量 余额 发票详情
     */
    int FLOW_BILL = 19;
}
