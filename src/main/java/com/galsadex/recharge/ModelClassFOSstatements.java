/*
 * Holds one FOS statement row. FOSstatementsActivityDMR.parseRow fills it field by field from the
 * JSON keys of the same names, and LazyAdapterFosStatementsGridView shows it.
 */
package com.galsadex.recharge;

public class ModelClassFOSstatements {

    /**
     * parseRow has already passed this through netDate, so it holds the converted form rather than
     * the raw server date.
     */
    private String CreateDate;
    private String MobileNo;
    private String UserName;
    private String PayTrfId;
    private String PaymentType;
    private String RechargeId;
    private String Remark;
    /**
     * Amount and UserAmount are both kept as text; nothing here relates one to the other.
     */
    private String Amount;
    private String UserAmount;
    private String Type;
    /**
     * A boxed Integer, unlike the string fields: it is null until set, so unboxing
     * getTransactionType on an unset row throws NullPointerException.
     */
    private Integer TransactionType;

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPayTrfId() {
        return PayTrfId;
    }

    public void setPayTrfId(String payTrfId) {
        PayTrfId = payTrfId;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public String getRechargeId() {
        return RechargeId;
    }

    public void setRechargeId(String rechargeId) {
        RechargeId = rechargeId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public Integer getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(Integer transactionType) {
        TransactionType = transactionType;
    }
}
