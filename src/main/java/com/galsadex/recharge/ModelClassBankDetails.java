/*
 * Holds one bank account record (bank name, account name, account number, branch and IFSC code) as
 * plain strings, each with a getter and setter. Nothing is validated, so the account number and
 * code keep whatever text is set, and any unset field is null.
 */
package com.galsadex.recharge;

public class ModelClassBankDetails {

    private String Bank_name;
    private String Ac_name;
    private String Ac_no;
    private String Branch_name;
    private String Ifsc_code;

    public String getBank_name() {
        return Bank_name;
    }

    public void setBank_name(String bank_name) {
        Bank_name = bank_name;
    }

    public String getAc_name() {
        return Ac_name;
    }

    public void setAc_name(String ac_name) {
        Ac_name = ac_name;
    }

    public String getAc_no() {
        return Ac_no;
    }

    public void setAc_no(String ac_no) {
        Ac_no = ac_no;
    }

    public String getBranch_name() {
        return Branch_name;
    }

    public void setBranch_name(String branch_name) {
        Branch_name = branch_name;
    }

    public String getIfsc_code() {
        return Ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        Ifsc_code = ifsc_code;
    }
}
