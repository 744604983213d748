// Stand-in for the game maker's gift (CPI) service: no server enables the offer wall.
package com.rentevo.nexus2.cpi;

public class GiftData {
	public static boolean isOfferwallEnabled = false;
}
