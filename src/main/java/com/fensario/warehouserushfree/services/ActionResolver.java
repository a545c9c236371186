package com.fensario.warehouserushfree.services;

/**
 * Platform services the game asks for: a toast message and the ad banner. The Android start hands
 * in ActionResolverAndroid.
 */
public interface ActionResolver {
    void showToast(CharSequence message, int toastDuration);

    void showAds(boolean showAd);
}
