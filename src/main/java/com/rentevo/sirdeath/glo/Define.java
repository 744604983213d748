/*
 * Holds two public string constants for the application id and the name of the application to
 * launch.
 */
package com.rentevo.sirdeath.glo;

public class Define {
	/** Application ID */
	public static final String ApplicationID = "";
	
	/** Name of the application to launch */
	public static final String GO_APPLICATION_NAME = "";
	
	
	public Define() {
	}
}
