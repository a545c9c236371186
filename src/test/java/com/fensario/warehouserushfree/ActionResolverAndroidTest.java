/*
 * Checks that ActionResolverAndroid's toast and banner calls take effect once the main looper has
 * run the work they post, with Robolectric standing in for the Android framework on the JVM.
 */
package com.fensario.warehouserushfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionResolverAndroidTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showToastShowsTheTextOnTheUiThread() {
        new ActionResolverAndroid(context).showToast("Level saved", Toast.LENGTH_SHORT);
        // The toast only appears after the main looper runs what showToast posted, so idling it
        // first is what lets the assertion see the text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Level saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showAdsShowsAndHidesTheBanner() {
        // MainActivity can't start here (no EGL), so the banner is put in its place by hand.
        MainActivity.adView = new AdView(context);
        ActionResolverAndroid resolver = new ActionResolverAndroid(context);

        // A new view starts VISIBLE, so hiding first and then showing makes each call change the
        // very state it is checked for.
        resolver.showAds(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, MainActivity.adView.getVisibility());

        resolver.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, MainActivity.adView.getVisibility());
    }
}
