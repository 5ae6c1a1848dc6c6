/*
 * Request body with three optional profile fields, the nickname and the emergency contact's name
 * and number, each filled through its own setter.
 */
package com.ar.melvono.alfaromeo.personal.modle.account;

/**
 * 修改个人信息请求参：只填要改的那一项，其余为 null 不发送
 */
public class ModifyPersonalInfoRequest {

    /**
     * All three start null, and a field becomes non-null only once its setter is called.
     */
    private String nick;
    private String emergencyContactPerson;
    private String emergencyContactNumber;

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setEmergencyContactPerson(String emergencyContactPerson) {
        this.emergencyContactPerson = emergencyContactPerson;
    }

    public void setEmergencyContactNumber(String emergencyContactNumber) {
        this.emergencyContactNumber = emergencyContactNumber;
    }
}
