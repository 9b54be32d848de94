/*
 * Holds one statement row as fourteen strings: the creation date, opening and closing balances,
 * and in/out pairs for payment, revert, refund, Compay and surcharge, plus Bookingin alone.
 * DailyStatementReportsActivity fills every field from the JSON key of the same name and passes
 * the list to LazyAdapterDailyStatementGridView. Values are kept as sent, so nothing here computes
 * a sum or balance.
 */
package com.galsadex.recharge;

public class ModelClassDailyStatements {

    /**
     * Stored as the server sent it; unlike the FOS rows, no netDate conversion is applied before
     * the value lands here.
     */
    private String CreatedDate;
    /**
     * Balances are text, so any arithmetic on Openingbal or Closingbal needs the caller to parse
     * them. A null passed to a setter stays null.
     */
    private String Openingbal;
    private String Closingbal;
    private String Paymentin;
    /**
     * Each in field has an out counterpart with the same stem, such as Paymentin and Paymentout,
     * except Bookingin.
     */
    private String Paymentout;
    private String Revertin;
    private String Revertout;
    private String Refundin;
    private String Refundout;
    private String Compayin;
    private String Compayout;
    private String Surchargein;
    private String Surchargeout;
    /**
     * Bookingin has no out counterpart among the fields.
     */
    private String Bookingin;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getOpeningbal() {
        return Openingbal;
    }

    public void setOpeningbal(String openingbal) {
        Openingbal = openingbal;
    }

    public String getClosingbal() {
        return Closingbal;
    }

    public void setClosingbal(String closingbal) {
        Closingbal = closingbal;
    }

    public String getPaymentin() {
        return Paymentin;
    }

    public void setPaymentin(String paymentin) {
        Paymentin = paymentin;
    }

    public String getPaymentout() {
        return Paymentout;
    }

    public void setPaymentout(String paymentout) {
        Paymentout = paymentout;
    }

    public String getRevertin() {
        return Revertin;
    }

    public void setRevertin(String revertin) {
        Revertin = revertin;
    }

    public String getRevertout() {
        return Revertout;
    }

    public void setRevertout(String revertout) {
        Revertout = revertout;
    }

    public String getRefundin() {
        return Refundin;
    }

    public void setRefundin(String refundin) {
        Refundin = refundin;
    }

    public String getRefundout() {
        return Refundout;
    }

    public void setRefundout(String refundout) {
        Refundout = refundout;
    }

    public String getCompayin() {
        return Compayin;
    }

    public void setCompayin(String compayin) {
        Compayin = compayin;
    }

    public String getCompayout() {
        return Compayout;
    }

    public void setCompayout(String compayout) {
        Compayout = compayout;
    }

    public String getSurchargein() {
        return Surchargein;
    }

    public void setSurchargein(String surchargein) {
        Surchargein = surchargein;
    }

    public String getSurchargeout() {
        return Surchargeout;
    }

    public void setSurchargeout(String surchargeout) {
        Surchargeout = surchargeout;
    }

    public String getBookingin() {
        return Bookingin;
    }

    public void setBookingin(String bookingin) {
        Bookingin = bookingin;
    }
}
