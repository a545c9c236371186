/*
 * Drives the level menu in a fresh GameHarness for each test: a locked slot is ignored and an open
 * one starts its level, a swipe or a start value of 16 shows levels 16 to 30, the switches at the
 * bottom left flip the static sound and music flags and reopen the music, and the buttons at the
 * bottom right exit or open the tutorial.
 */
package com.fensario.warehouserushfree.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.fensario.warehouserushfree.GameHarness;
import com.fensario.warehouserushfree.Profile;
import com.fensario.warehouserushfree.services.ProfileManager;
import org.junit.Test;

public class MainMenuScreenTest {
    private final GameHarness harness = new GameHarness();

    @Test
    public void aLockedLevelIgnoresTapsAndAnUnlockedOneOpensIt() {
        MainMenuScreen menu = harness.menu();
        // With a fresh profile the second slot at (280, 320) is locked, so the menu stays.
        harness.tap(280, 320);
        assertSame(menu, harness.game.getScreen());
        harness.tap(160, 320);
        assertEquals(1, harness.until(GameScreen.class, 0).currentLevel);
    }

    @Test
    public void aSwipeOrALateLevelShowsThePageOfLevels16To30() {
        harness.menu();
        // Set on the live profile the menu reads, so level 16 can open.
        harness.game.getProfileManager().retrieveProfile().levelUnlocked = 30;
        // Two drags of 300 units, 10 ms apart, move the finger from right to left; a second later
        // the first slot is level 16.
        harness.input.touchDown(0, 700, 240);
        harness.input.drag(0, 400, 240, 10);
        harness.input.drag(0, 100, 240, 10);
        harness.input.touchUp(0);
        harness.seconds(1);
        harness.tap(160, 320);
        assertEquals(16, harness.until(GameScreen.class, 0).currentLevel);

        // Built with 16, the menu starts on the second page, so its second slot opens 17.
        harness.game.setScreen(new MainMenuScreen(harness.game, 16));
        harness.tap(280, 320);
        assertEquals(17, harness.until(GameScreen.class, 0).currentLevel);
    }

    @Test
    public void theSoundAndMusicSwitchesFlipTheProfile() {
        harness.menu();
        GameHarness.RecordingMusic menuMusic = harness.musicOpened.get(0);
        assertTrue(menuMusic.playing);

        harness.tap(60, 440);
        assertFalse(Profile.soundEnabled);
        harness.soundsPlayed.clear();
        harness.tap(60, 440);
        assertTrue(Profile.soundEnabled);
        // Turning sound back on plays the click, so the flag is switched before the sound is
        // played.
        assertEquals("click.wav", harness.soundsPlayed.get(0));

        harness.tap(150, 440);
        assertFalse(Profile.musicEnabled);
        // Switching music off disposes the track; switching it on opens a new one and plays it, so
        // two have been opened.
        assertTrue(menuMusic.disposed);
        harness.tap(150, 440);
        assertTrue(Profile.musicEnabled);
        assertEquals(2, harness.musicOpened.size());
        assertTrue(harness.musicOpened.get(1).playing);

        // Closing the app pauses the screen, which stores the switches for the next start.
        harness.tap(60, 440);
        // pause stores the profile; resetting the static flag and then reading a new profile shows
        // the stored value comes back.
        harness.game.pause();
        Profile.soundEnabled = true;
        new ProfileManager().retrieveProfile();
        assertFalse(Profile.soundEnabled);
    }

    @Test
    public void theTutorialButtonOpensTheTutorialAndExitOrBackLeave() {
        harness.menu();
        harness.tap(740, 440);
        assertTrue(harness.exitAsked);

        harness.exitAsked = false;
        // BACK on the menu asks to exit as well, seen on the next frame.
        harness.input.key(Keys.BACK, true);
        harness.frames(1);
        assertTrue(harness.exitAsked);
        harness.input.key(Keys.BACK, false);

        harness.tap(650, 440);
        harness.until(TutorialScreen.class, 0);
    }
}
