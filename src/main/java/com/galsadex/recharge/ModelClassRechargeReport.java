/*
 * Holds one recharge report row as seventeen string fields: ids, mobile, amount, service, opening
 * and closing balances, commission, surcharge, PSurcharge, incentive, recharge type, request date,
 * source, circle and status. Each has a plain getter and setter. No value is parsed, so amounts
 * and balances keep the text they were given and unset fields stay null.
 */
package com.galsadex.recharge;

public class ModelClassRechargeReport {

    /**
     * Id, TransactionId and ClientTxid are separate fields; nothing here links them or checks them
     * against one another.
     */
    private String Id;
    private String MobileNo;
    private String Amount;
    private String ServiceName;
    /**
     * OpeningBal and ClosingBal are independent strings; this class doesn't check that they differ
     * by Amount or hold any other relation.
     */
    private String OpeningBal;
    private String ClosingBal;
    private String Commission;
    private String Surcharge;
    /**
     * A field of its own beside Surcharge; setPSurcharge takes its value as the parameter
     * pSurcharge.
     */
    private String PSurcharge;
    private String Incentive;
    private String RechargeType;
    /**
     * Stored as given, with no date parsing or format conversion here.
     */
    private String RequestDate;
    private String TransactionId;
    private String ClientTxid;
    private String Source;
    private String Circle;
    /**
     * Free text, so any comparison, such as against a success value, is left to callers.
     */
    private String Status;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getOpeningBal() {
        return OpeningBal;
    }

    public void setOpeningBal(String openingBal) {
        OpeningBal = openingBal;
    }

    public String getClosingBal() {
        return ClosingBal;
    }

    public void setClosingBal(String closingBal) {
        ClosingBal = closingBal;
    }

    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getSurcharge() {
        return Surcharge;
    }

    public void setSurcharge(String surcharge) {
        Surcharge = surcharge;
    }

    public String getPSurcharge() {
        return PSurcharge;
    }

    public void setPSurcharge(String pSurcharge) {
        PSurcharge = pSurcharge;
    }

    public String getIncentive() {
        return Incentive;
    }

    public void setIncentive(String incentive) {
        Incentive = incentive;
    }

    public String getRechargeType() {
        return RechargeType;
    }

    public void setRechargeType(String rechargeType) {
        RechargeType = rechargeType;
    }

    public String getRequestDate() {
        return RequestDate;
    }

    public void setRequestDate(String requestDate) {
        RequestDate = requestDate;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getClientTxid() {
        return ClientTxid;
    }

    public void setClientTxid(String clientTxid) {
        ClientTxid = clientTxid;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getCircle() {
        return Circle;
    }

    public void setCircle(String circle) {
        Circle = circle;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
