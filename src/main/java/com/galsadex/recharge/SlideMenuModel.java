/*
 * Holds a single public, mutable title string with no accessors.
 */
package com.galsadex.recharge;

public class SlideMenuModel {
    public String menuTitle;
}
