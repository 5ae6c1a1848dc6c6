/*
 * Serializable personal form: name, id, sex and idType can be read back, while address and birth
 * are write-only.
 */
package com.ar.melvono.alfaromeo.binding.modle.bind;

import java.io.Serializable;

//提交个人认证信息请求参
public class SubmitAuthPersonageInfoRequest implements Serializable {
    /**
     * The five String fields share their names with UploadIDCardResponse, so recognized values
     * copy in one to one; idType comes from elsewhere.
     */
    private String name;
    private String id;
    private String sex;
    private String address;
    private String birth;
    private int idType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }
}
