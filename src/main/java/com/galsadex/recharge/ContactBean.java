/*
 * Holds one contact's name and phone number as strings, plus a check flag read through isCheck and
 * written through setCheck.
 */
package com.galsadex.recharge;

public class ContactBean {

    private String Name;
    private String PhoneNo;
    /**
     * A primitive boolean, so it is false until setCheck(true) is called; it is never null.
     */
    private boolean check;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
