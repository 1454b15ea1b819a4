/*
 * Mutable global strings for the built user agent and user phone.
 */
package com.android.chetimes.housekeeper;

public class Constants {
    public static String Agent = "";
    public static String UserPhone = "";
}
