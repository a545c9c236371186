/*
 * Plays level 1 through the whole game in a fresh GameHarness for each test, whose constructor
 * deletes profile.json and switches sound and music on, so no test sees another's saves. It covers
 * the ready and start taps, driving by a held on-screen arrow, the keyboard and a fling, the
 * finish with its saved time and unlocked level, and the pause dialogs for retry and quit.
 */
package com.fensario.warehouserushfree.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.fensario.warehouserushfree.GameHarness;
import com.fensario.warehouserushfree.Profile;
import com.fensario.warehouserushfree.services.ProfileManager;
import org.junit.Test;

public class GameScreenTest {
    private final GameHarness harness = new GameHarness();

    /** From the title, through the menu, into level 1, tapped to start. */
    private GameScreen startLevel1() {
        harness.menu();
        // The first level slot of the menu; ten frames later the screen is ready, and a tap in the
        // middle starts it.
        harness.tap(160, 320);
        GameScreen screen = harness.until(GameScreen.class, 0);
        harness.frames(10);
        assertEquals(GameScreen.GAME_READY, screen.state);
        harness.tap(400, 240);
        assertEquals(GameScreen.GAME_START, screen.state);
        return screen;
    }

    @Test
    public void levelOneIsPlayedWithTheArrowsFinishedSavedAndLevelTwoOpens() {
        GameScreen screen = startLevel1();
        harness.seconds(2.1f);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);
        assertTrue(harness.soundsPlayed.contains("ready.wav"));
        assertTrue(harness.soundsPlayed.contains("go.wav"));

        // The second pointer holds the up arrow: the forklift pushes the crate into its truck.
        harness.input.touchDown(1, 750, 160);
        harness.seconds(1.5f);
        harness.input.touchUp(1);
        assertEquals(0, screen.level.crates.size);
        harness.seconds(2);
        assertEquals(GameScreen.GAME_FINISHED, screen.state);
        Profile profile = harness.game.getProfileManager().retrieveProfile();
        assertEquals(2, profile.levelUnlocked);

        // Three seconds after the finish newPB is set while the stored time still reads 1200, and
        // only after three more does it hold the level's clock.
        harness.seconds(3);
        assertTrue(screen.newPB);
        assertEquals(1200f, profile.getLevelTime(1), 0);
        harness.seconds(3);
        assertEquals(screen.level.clock, profile.getLevelTime(1), 0);

        harness.tap(550, 50);
        assertEquals(2, harness.until(GameScreen.class, 0).currentLevel);
        assertNotSame(screen, harness.game.getScreen());
        // A new ProfileManager reads profile.json afresh, so these values show the tap saved the
        // profile to the file and not just in memory.
        Profile stored = new ProfileManager().retrieveProfile();
        assertEquals(2, stored.levelUnlocked);
        assertEquals(screen.level.clock, stored.getLevelTime(1), 0);
    }

    @Test
    public void theKeyboardArrowsAndAFlingDriveTheForkliftToo() {
        GameScreen screen = startLevel1();
        harness.seconds(2.1f);
        harness.input.key(Keys.UP, true);
        harness.frames(1);
        harness.input.key(Keys.UP, false);
        harness.seconds(1);
        assertEquals(300, screen.level.fork.pos.y, 0);

        harness.input.touchDown(0, 400, 100);
        // A 200-unit move up in 20 ms of event time makes the fling, which pushes the crate into
        // its truck.
        harness.input.drag(0, 400, 300, 20);
        harness.input.touchUp(0);
        harness.seconds(1);
        assertEquals(0, screen.level.crates.size);
    }

    @Test
    public void pauseAsksBeforeRetryAndQuit() {
        GameScreen screen = startLevel1();
        harness.seconds(2.1f);
        // As traced here, (400, 250) asks to retry and (600, 250) to quit, while (300, 150)
        // confirms and (500, 150) goes back to the pause menu.
        harness.tap(750, 440);
        assertEquals(GameScreen.GAME_PAUSED, screen.state);
        harness.tap(400, 250);
        assertEquals(GameScreen.GAME_COMFIRM, screen.state);
        harness.tap(300, 150);
        GameScreen restarted = harness.until(GameScreen.class, 0);
        assertNotSame(screen, restarted);
        assertEquals(GameScreen.GAME_START, restarted.state);

        harness.seconds(2.1f);
        // Pausing the app from outside brings up the same pause menu.
        harness.game.pause();
        assertEquals(GameScreen.GAME_PAUSED, restarted.state);
        harness.tap(600, 250);
        assertEquals(GameScreen.GAME_COMFIRM, restarted.state);
        harness.tap(500, 150);
        assertEquals(GameScreen.GAME_PAUSED, restarted.state);
        harness.tap(600, 250);
        harness.input.touchDown(0, 300, 150);
        // Two frames with the confirm button held leave the screen in place: the quit happens on
        // release.
        harness.frames(2);
        assertSame(restarted, harness.game.getScreen());
        harness.input.touchUp(0);
        harness.frames(1);
        harness.until(MainMenuScreen.class, 0);
    }

    @Test
    public void withSoundSwitchedOffNoEffectPlays() {
        // The harness, a field, was built before this line, so switching sound off here overrides
        // the reset in its constructor; not even ready.wav and go.wav may play.
        Profile.soundEnabled = false;
        startLevel1();
        harness.seconds(2.1f);
        harness.input.touchDown(0, 750, 160);
        harness.seconds(1.5f);
        assertTrue(harness.soundsPlayed.isEmpty());
    }
}
