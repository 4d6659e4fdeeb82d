// Stand-in for the Google Mobile Ads SDK's banner view, an ad service that is not rebuilt here.
// It reaches no network: loading a request shows a plain empty banner area.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // Tests treat this non-null background as a loaded banner.
        setBackgroundColor(Color.LTGRAY);
    }
}
