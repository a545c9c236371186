/*
 * Starts the whole game in the harness and follows it from the splash, which must have loaded both
 * art and audio, to the title and then, on a tap, to the level menu.
 */
package com.fensario.warehouserushfree;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.fensario.warehouserushfree.assets.Audio;
import com.fensario.warehouserushfree.assets.MusicPlayer;
import com.fensario.warehouserushfree.screens.MainMenuScreen;
import com.fensario.warehouserushfree.screens.TitleScreen;
import org.junit.Test;

public class GameStartTest {
    @Test
    public void splashLoadsEveryAssetThenTheTitleOpensTheMenuOnATap() {
        GameHarness harness = new GameHarness();
        harness.until(TitleScreen.class, 5);
        assertTrue(harness.game.art.loaded);
        assertTrue(harness.game.audio.loaded);
        // The headless backend doesn't read sounds, so their files are looked up here.
        for (Audio.SoundFile sound : Audio.SoundFile.values()) {
            assertTrue(sound.getFileName(), Gdx.files.internal(sound.getFileName()).exists());
        }
        for (MusicPlayer.MusicFile music : MusicPlayer.MusicFile.values()) {
            assertTrue(music.getFileName(), Gdx.files.internal(music.getFileName()).exists());
        }

        // The title is left running for seven seconds, so the tap below must still work after that
        // wait.
        harness.seconds(7);
        harness.tap(400, 240);
        // A limit of zero seconds renders no further frames, so the two frames of the tap must
        // already have switched screens.
        harness.until(MainMenuScreen.class, 0);
    }
}
