package com.fensario.warehouserushfree.services;

import com.fensario.warehouserushfree.Profile;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter.OutputType;

/**
 * Keeps the one Profile of the game, stored as plain JSON in local storage.
 */
public class ProfileManager {
    private static final String PROFILE_FILE = "profile.json";

    private Profile profile;

    /**
     * Reads the stored profile on the first call, or starts a new one when none is stored; every
     * later call returns that same object.
     */
    public Profile retrieveProfile() {
        if (profile == null) {
            FileHandle profileFile = Gdx.files.local(PROFILE_FILE);
            if (profileFile.exists()) {
                profile = new Json().fromJson(Profile.class, profileFile);
            } else {
                profile = new Profile();
            }
        }
        return profile;
    }

    public void persist() {
        Json json = new Json(OutputType.json);
        Gdx.files.local(PROFILE_FILE).writeString(json.toJson(retrieveProfile()), false);
    }
}
