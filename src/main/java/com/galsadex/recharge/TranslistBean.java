/*
 * Holds two text values, Rr1 and Rr2, behind plain getters and setters that check nothing.
 */
package com.galsadex.recharge;

public class TranslistBean {

    private String Rr1;
    private String Rr2;

    public String getRr1() {
        return Rr1;
    }

    public void setRr1(String rr1) {
        Rr1 = rr1;
    }

    public String getRr2() {
        return Rr2;
    }

    public void setRr2(String rr2) {
        Rr2 = rr2;
    }
}
