// Stand-in for the Google Mobile Ads SDK's full-screen ad, an ad service that is not rebuilt here.
// The app only names it, so it has no members.
package com.google.android.gms.ads;

public class InterstitialAd {
}
