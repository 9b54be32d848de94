/*
 * Holds one row of the statement report, filled by StatementReportActivity.parseRow from one entry
 * of the reply's Data array; the rows are then shown by LazyAdapterStatementGridView. Every field
 * keeps the reply's text unchanged except PaymentTypeId, which parseRow reads as a number.
 */
package com.galsadex.recharge;

public class ModelClassStatement {

    private String CreateDate;
    private String Remark;
    private String PaymentType;
    /**
     * Amounts stay strings exactly as the reply gave them, so no rounding or number parsing
     * happens here.
     */
    private String Amount;
    private String UserAmount;
    /**
     * Boxed, so a row that was never filled reads as null rather than 0; parseRow fills it with
     * getInt, which fails on a value that is not a number.
     */
    private Integer PaymentTypeId;
    private String UserName;
    private String MobileNo;
    private String RechargeId;
    private String PayTrfId;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getUserAmount() {
        return UserAmount;
    }

    public void setUserAmount(String userAmount) {
        UserAmount = userAmount;
    }

    public Integer getPaymentTypeId() {
        return PaymentTypeId;
    }

    public void setPaymentTypeId(Integer paymentTypeId) {
        PaymentTypeId = paymentTypeId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(String rechargeId) {
        RechargeId = rechargeId;
    }

    public String getPayTrfId() {
        return PayTrfId;
    }

    public void setPayTrfId(String payTrfId) {
        PayTrfId = payTrfId;
    }
}
