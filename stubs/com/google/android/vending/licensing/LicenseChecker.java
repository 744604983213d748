// Stand-in for the licence verification library: the launcher holds a checker but runs no check.
package com.google.android.vending.licensing;

public class LicenseChecker {
}
