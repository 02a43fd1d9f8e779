/*
 * Stand-in for Google Play services' banner view (ad service not to be had here): only the type
 * that the launcher declares.
 */
package com.google.android.gms.ads;

public class AdView {
}
