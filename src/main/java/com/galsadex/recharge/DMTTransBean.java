/*
 * Holds one transaction record, with its ids, amount, bank and recipient details, creation date,
 * service and status, all as plain strings set one by one. Nothing is parsed or checked, so every
 * value keeps the text the caller passes, and any field that is never set stays null.
 */
package com.galsadex.recharge;

public class DMTTransBean {

    /**
     * Id, MobileNo, CreateByUserName, DistName, MDSName and RecipientId have setters but no
     * getters in this class, so the public methods shown here can't read them back.
     */
    private String Id;
    private String MobileNo;
    private String RechargeId;
    private String TransactionId;
    /**
     * Kept as text. A caller that needs a number must parse it, and a null or non-numeric value
     * passes through unchanged.
     */
    private String Amount;
    private String BankName;
    /**
     * The getter and setter names repeat this spelling, so renaming the field means renaming both.
     */
    private String BankRefrenceNo;
    private String CreatedDate;
    private String CreateByUserName;
    private String DistName;
    private String MDSName;
    /**
     * Ifsc and Accountno are stored exactly as given, with no format or length check.
     */
    private String Ifsc;
    private String Accountno;
    private String RecipientId;
    /**
     * Recipient_mobile and Recipient_name have their own getters, unlike RecipientId.
     */
    private String Recipient_mobile;
    private String Recipient_name;
    private String ServiceName;
    /**
     * Free text, so any comparison against a particular status is left to the caller.
     */
    private String TransactionStatus;

    public void setId(String id) {
        Id = id;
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

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankRefrenceNo() {
        return BankRefrenceNo;
    }

    public void setBankRefrenceNo(String bankRefrenceNo) {
        BankRefrenceNo = bankRefrenceNo;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setCreateByUserName(String createByUserName) {
        CreateByUserName = createByUserName;
    }

    public void setDistName(String distName) {
        DistName = distName;
    }

    public void setMDSName(String mDSName) {
        MDSName = mDSName;
    }

    public String getIfsc() {
        return Ifsc;
    }

    public void setIfsc(String ifsc) {
        Ifsc = ifsc;
    }

    public String getAccountno() {
        return Accountno;
    }

    public void setAccountno(String accountno) {
        Accountno = accountno;
    }

    public void setRecipientId(String recipientId) {
        RecipientId = recipientId;
    }

    public String getRecipient_mobile() {
        return Recipient_mobile;
    }

    public void setRecipient_mobile(String recipient_mobile) {
        Recipient_mobile = recipient_mobile;
    }

    public String getRecipient_name() {
        return Recipient_name;
    }

    public void setRecipient_name(String recipient_name) {
        Recipient_name = recipient_name;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        TransactionStatus = transactionStatus;
    }
}
