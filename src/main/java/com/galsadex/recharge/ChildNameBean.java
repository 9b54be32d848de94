/*
 * Holds three string values, Name1, PhoneNo1 and Chbal. Each has a plain getter and setter with no
 * checking or conversion, and stays null until it is set.
 */
package com.galsadex.recharge;

public class ChildNameBean {

    private String Name1;
    private String PhoneNo1;
    private String Chbal;

    public String getName1() {
        return Name1;
    }

    public void setName1(String name1) {
        Name1 = name1;
    }

    public String getPhoneNo1() {
        return PhoneNo1;
    }

    public void setPhoneNo1(String phoneNo1) {
        PhoneNo1 = phoneNo1;
    }

    public String getChbal() {
        return Chbal;
    }

    public void setChbal(String chbal) {
        Chbal = chbal;
    }
}
