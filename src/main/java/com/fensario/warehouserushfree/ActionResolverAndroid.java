/*
 * Carries out toast and ad-visibility requests from the game by posting each one as a Runnable to
 * a Handler, so the widget calls run on the thread that built this object rather than on the
 * caller's thread.
 */
package com.fensario.warehouserushfree;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.fensario.warehouserushfree.services.ActionResolver;

public class ActionResolverAndroid extends Activity implements ActionResolver {
    static final String TAG = "WHRF";

    final Context appContext;

    Handler uiThread;


    public ActionResolverAndroid(final Context appContext) {
        // The no-argument Handler binds to the constructing thread's Looper, so construction must
        // happen on the UI thread.
        uiThread = new Handler();
        this.appContext = appContext;
    }

    public void showToast(final CharSequence message, final int toastDuration) {
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, toastDuration).show();
            }
        });
    }

    public void showAds(final boolean showAd) {
        uiThread.post(new Runnable() {
            @Override
            public void run() {
                if (showAd) {
                    MainActivity.adView.setVisibility(View.VISIBLE);
                } else {
                    MainActivity.adView.setVisibility(View.GONE);
                }
            }
        });
    }
}
