/*
 * Drives the tutorial through GameHarness, which taps at screen points, runs simulated seconds and
 * records each music track opened. Each test reaches the tutorial from the menu by the same tap,
 * then checks its music, its quit prompt or the static music switch.
 */
package com.fensario.warehouserushfree.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensario.warehouserushfree.GameHarness;
import com.fensario.warehouserushfree.Profile;
import org.junit.Test;

public class TutorialScreenTest {
    private final GameHarness harness = new GameHarness();

    /**
     * Starts at the menu and taps the point that opens the tutorial, returning the screen the
     * harness waits for.
     */
    private TutorialScreen openTutorial() {
        harness.menu();
        harness.tap(650, 440);
        return harness.until(TutorialScreen.class, 0);
    }

    @Test
    public void theTutorialPlaysItsOwnMusicAndEndsInTheMenuAfter51Seconds() {
        openTutorial();
        harness.seconds(1);
        GameHarness.RecordingMusic menuMusic = harness.musicOpened.get(0);
        GameHarness.RecordingMusic tutorialMusic = harness.musicOpened.get(1);
        assertTrue(menuMusic.disposed);
        assertEquals("tutorialMusic.ogg", tutorialMusic.name);
        assertTrue(tutorialMusic.playing);

        // Fifty seconds in, the tutorial must still be showing; only after that does the menu
        // follow, as the 51 seconds in the test name says.
        harness.seconds(49);
        harness.until(TutorialScreen.class, 0);
        harness.until(MainMenuScreen.class, 2);
    }

    @Test
    public void quitAsksAndNoCarriesOnWhileYesGoesToTheMenu() {
        TutorialScreen tutorial = openTutorial();
        harness.tap(750, 430);
        assertEquals(TutorialScreen.EXIT, tutorial.state);
        // Time must stand still while the quit prompt is open, so it is compared exactly after one
        // simulated second.
        float time = tutorial.time;
        harness.seconds(1);
        assertEquals(time, tutorial.time, 0);
        harness.tap(500, 150);
        assertEquals(TutorialScreen.RUNNING, tutorial.state);
        harness.tap(750, 430);
        harness.tap(300, 150);
        harness.until(MainMenuScreen.class, 0);
    }

    @Test
    public void withMusicSwitchedOffNoTrackStarts() {
        Profile.musicEnabled = false;
        openTutorial();
        harness.seconds(2);
        assertTrue(harness.musicOpened.isEmpty());
        assertFalse(Profile.musicEnabled);
    }
}
