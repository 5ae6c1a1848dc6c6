/*
 * Invoice details for one order: title, title type, invoice type, tax number and email, each
 * filled by a setter.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

//发票信息请求参
public class BillRequest {

    private String orderNo;
    /*0 个人 1 公司*/
    private String invoiceTitleType;
    private String invoiceTitle;
    /*'0' 电子发票*/
    private char invoiceType;
    /*税号*/
    private String computerNum;
    private String email;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Takes the title type as a String such as "1" for a company, while BillResponse reports it as
     * an int.
     */
    public void setInvoiceTitleType(String invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(char invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setComputerNum(String computerNum) {
        this.computerNum = computerNum;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
