/*
 * Read-only profile result: nickname, name, registered and backup phone, email, emergency contact,
 * and whether an ID number exists, exposed through getters only.
 */
package com.ar.melvono.alfaromeo.personal.modle.account;

/**
 * 车联网个人信息
 */
public class PersonalInfoResponse {

    private String nick;
    private String name;
    private String userPhone;
    private String email;
    private String iovBackupPhone;
    private String emergencyContactPerson;
    private String emergencyContactNumber;
    /**
     * False by default, so an unfilled response reads as no ID number on record.
     */
    private boolean idNumExist;

    public String getNick() {
        return nick;
    }

    public String getName() {
        return name;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getEmail() {
        return email;
    }

    public String getIovBackupPhone() {
        return iovBackupPhone;
    }

    public String getEmergencyContactPerson() {
        return emergencyContactPerson;
    }

    public String getEmergencyContactNumber() {
        return emergencyContactNumber;
    }

    public boolean isIdNumExist() {
        return idNumExist;
    }
}
