/*
 * Tests that ProfileManager gives a default profile when nothing is stored, and that a saved
 * profile, with the static sound and music switches, comes back through a new manager. Each test
 * starts and ends with no profile.json in local storage and both switches on, since tearDown
 * reruns setUp.
 */
package com.fensario.warehouserushfree.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.fensario.warehouserushfree.Profile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProfileManagerTest {
    @Before
    public void setUp() {
        // Headless file access lets the manager read and write local files with no running
        // application.
        Gdx.files = new HeadlessFiles();
        Gdx.files.local("profile.json").delete();
        Profile.soundEnabled = true;
        Profile.musicEnabled = true;
    }

    @After
    public void tearDown() {
        setUp();
    }

    @Test
    public void nothingStoredGivesTheDefaultsAndOneSharedProfile() {
        ProfileManager manager = new ProfileManager();
        Profile profile = manager.retrieveProfile();
        assertEquals(1, profile.levelUnlocked);
        // A level with no stored time reads 1200.
        assertEquals(1200.0f, profile.getLevelTime(5), 0);
        assertSame(profile, manager.retrieveProfile());
    }

    @Test
    public void persistedProgressIsReadBackByANewManager() {
        ProfileManager manager = new ProfileManager();
        Profile profile = manager.retrieveProfile();
        profile.levelUnlocked = 7;
        profile.setLevelTime(3, 42.5f);
        profile.setLevelTime(60, 99f);
        Profile.soundEnabled = false;
        Profile.musicEnabled = false;
        manager.persist();

        // The switches are turned back on before reading, so the false values checked below can
        // only come from the file.
        Profile.soundEnabled = true;
        Profile.musicEnabled = true;
        Profile read = new ProfileManager().retrieveProfile();
        assertEquals(7, read.levelUnlocked);
        assertEquals(42.5f, read.getLevelTime(3), 0);
        assertEquals(99f, read.getLevelTime(60), 0);
        assertEquals(1200.0f, read.getLevelTime(4), 0);
        assertFalse(Profile.soundEnabled);
        assertFalse(Profile.musicEnabled);
        assertTrue(Gdx.files.local("profile.json").readString().startsWith("{\"levelUnlocked\":7"));
    }
}
