/*
 * Entry point for the libGDX game: it keeps the platform ActionResolver passed in, and create
 * builds the art, sound and music holders, loads the saved profile, then shows the splash screen;
 * dispose releases those holders and the current screen.
 */
package com.fensario.warehouserushfree;

import com.fensario.warehouserushfree.assets.Art;
import com.fensario.warehouserushfree.assets.Audio;
import com.fensario.warehouserushfree.assets.MusicPlayer;
import com.fensario.warehouserushfree.screens.SplashScreen;
import com.fensario.warehouserushfree.services.ActionResolver;
import com.fensario.warehouserushfree.services.ProfileManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class WarehouseRushFree extends Game {
    public static final String  LOG         = WarehouseRushFree.class.getSimpleName();
    public static final boolean DEV_MODE    = false;

    public Art          art;
    public Audio        audio;
    public MusicPlayer  music;

    public ActionResolver actionResolver;

    /**
     * Static, so any code can reach the profile manager without a game reference; it is null until
     * create runs.
     */
    public static ProfileManager profileManager;

    public WarehouseRushFree(final ActionResolver actionResolver) {
        super();
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        Gdx.app.log(LOG, "Creating game on " + Gdx.app.getType());

        art = new Art();
        audio = new Audio();
        music = new MusicPlayer();
        profileManager = new ProfileManager();

        // Retrieved before the splash screen is set, so every screen that follows starts with the
        // saved profile already loaded.
        profileManager.retrieveProfile();

        setScreen(new SplashScreen(this));
        Gdx.app.log(LOG, "Setting Screen");
    }

    @Override
    public void resume() { }

    @Override
    public void dispose() {
        Gdx.app.log(LOG, "Disposing Game");
        art.dispose();
        audio.dispose();
        music.dispose();
        getScreen().dispose();
    }

    public ProfileManager getProfileManager() {
        return profileManager;
    }
}
