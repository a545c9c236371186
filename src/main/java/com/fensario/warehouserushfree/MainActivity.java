package com.fensario.warehouserushfree;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdView;

/**
 * The Android start: the game's view with the ad banner along the bottom.
 */
public class MainActivity extends AndroidApplication {
    /**
     * Shown and hidden by ActionResolverAndroid.
     */
    public static AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs on the UI thread, so the resolver's posts run there.
        ActionResolverAndroid actionResolver = new ActionResolverAndroid(getApplicationContext());
        View gameView = initializeForView(new WarehouseRushFree(actionResolver),
                new AndroidApplicationConfiguration());

        adView = new AdView(this);

        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(gameView);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(adView, adParams);

        setContentView(layout);
    }
}
