/*
 * Holds a bank's name, shown by BankAdapter, and a short code, both unchecked strings that stay
 * null until set.
 */
package com.galsadex.recharge;

public class BankBean {

    private String BankName;
    private String ShortCode;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getShortCode() {
        return ShortCode;
    }

    public void setShortCode(String shortCode) {
        ShortCode = shortCode;
    }
}
