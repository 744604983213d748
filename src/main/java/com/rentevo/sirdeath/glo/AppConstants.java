/*
 * Holds two static string constants, an application name and application ID, for app-wide use.
 */
package com.rentevo.sirdeath.glo;

/**
 * Contains constants used in the application
 */
public class AppConstants {

    //Setting Go Application name
    public static final String GO_APPLICATION_NAME = "";    

    public static final String ApplicationID = "";
}
