/*
 * Invoice details read through getters only: title type as an int (0 personal, 1 company), tax
 * number and email.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

//发票信息返回参
public class BillResponse {

    /*0 个人 1 公司*/
    private int invoiceTitleType;
    private String computerNum;
    private String email;

    public int getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public String getComputerNum() {
        return computerNum;
    }

    public String getEmail() {
        return email;
    }
}
