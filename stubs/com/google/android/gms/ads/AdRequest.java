// Stand-in for the Google Mobile Ads SDK's ad request, an ad service that is not rebuilt here.
// It carries nothing: the stand-in AdView reaches no network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
