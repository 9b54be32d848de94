/*
 * Holds an id and a display name as strings. Dpid can be set but has no getter here.
 */
package com.galsadex.recharge;

public class DthPayBean {

    private String Dpid;
    private String Dpname;

    public void setDpid(String dpid) {
        Dpid = dpid;
    }

    public String getDpname() {
        return Dpname;
    }

    public void setDpname(String dpname) {
        Dpname = dpname;
    }
}
