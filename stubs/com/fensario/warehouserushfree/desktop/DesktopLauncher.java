/*
 * Stand-in for the phone: starts the real game in an 800x480 desktop window with libGDX's LWJGL3
 * backend, so that it can be run on machines with no Android device. The ad and toast services get
 * a stand-in that only logs what the game asks of them.
 */
package com.fensario.warehouserushfree.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fensario.warehouserushfree.WarehouseRushFree;
import com.fensario.warehouserushfree.services.ActionResolver;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Warehouse Rush Free");
        config.setWindowedMode(800, 480);
        // As on a phone: 60 frames a second, since much of the game's animation counts frames.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new WarehouseRushFree(new LoggingActionResolver()), config);
    }

    /** Stand-in for the Android toast and ad banner: logs each request. */
    static class LoggingActionResolver implements ActionResolver {
        @Override
        public void showToast(CharSequence message, int toastDuration) {
            Gdx.app.log(WarehouseRushFree.LOG, "Toast: " + message);
        }

        @Override
        public void showAds(boolean showAd) {
            Gdx.app.log(WarehouseRushFree.LOG, "Ad banner " + (showAd ? "shown" : "hidden"));
        }
    }
}
