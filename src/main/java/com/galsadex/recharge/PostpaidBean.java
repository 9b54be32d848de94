/*
 * Declares an empty type with no fields or methods.
 */
package com.galsadex.recharge;

public class PostpaidBean {
}
