/*
 * Order-and-pay request body: product number and count, invoice choice and details, payment
 * channel, and the two URLs the payment flow returns to, all set through setters.
 */
package com.ar.melvono.alfaromeo.personal.modle.flow;

//下单支付请求参
public class BuyOrderRequest {

    private String commoNo;
    /**
     * The count is an int and stays 0 if setCount is never called.
     */
    private int count;
    /*"0" 开发票 "1" 不开*/
    private String isInvoice;
    private String invoiceTitle;
    private String invoiceTitleType;
    private String computerNum;
    private String email;
    private String payChannel;
    /**
     * PayInnerBrowserActivity recognizes redirects only by the paths /flow/order/success and
     * /flow/order/fail, so these URLs need those paths for the pay result screen to open.
     */
    private String paySuccessUrl;
    private String payFailedUrl;

    public void setCommoNo(String commoNo) {
        this.commoNo = commoNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceTitleType(String invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public void setComputerNum(String computerNum) {
        this.computerNum = computerNum;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public void setPayFailedUrl(String payFailedUrl) {
        this.payFailedUrl = payFailedUrl;
    }
}
