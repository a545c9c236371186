/*
 * Stand-in for the Google Mobile Ads SDK's banner view, which can't be had here: a plain empty
 * View that takes the banner's place in MainActivity's layout and is shown or hidden like it. It
 * loads and shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
