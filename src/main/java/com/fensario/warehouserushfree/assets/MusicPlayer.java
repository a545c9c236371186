/*
 * Plays one looping background track at a time, chosen from the MusicFile enum. play() creates a
 * fresh Music from the track's file, stores it on the enum constant itself and records that
 * constant in musicPlaying. pause, playPaused and stop all reach the Music through
 * musicPlaying.getMusicResource(). Because the handle lives on the enum constant, any code holding
 * that constant shares it.
 */
package com.fensario.warehouserushfree.assets;

import com.fensario.warehouserushfree.Profile;
import com.fensario.warehouserushfree.WarehouseRushFree;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

public class MusicPlayer implements Disposable {
    /**
     * Null when no track is loaded; it becomes non-null only after play has stored that track's
     * Music, so getMusicResource is never read before it is set.
     */
    private MusicFile musicPlaying;

    public enum MusicFile {
        MENU("sound/menuMusic.mp3"), TUTORIAL("sound/tutorialMusic.ogg"), LEVEL("sound/levelMusic.ogg");

        private Music musicResource;
        private final String fileName;

        MusicFile(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        public Music getMusicResource() {
            return musicResource;
        }

        public void setMusicResource(Music musicPlaying) {
            this.musicResource = musicPlaying;
        }
    }

    public void play(MusicFile music) {
        // While music is disabled the request is ignored, and any track already loaded is left as
        // it is.
        if (Profile.musicEnabled) {
            // Asking for the track already loaded does nothing, so it keeps its position; a
            // different track first stops and disposes the current one.
            if (musicPlaying != music) {
                stop();
                FileHandle musicFile = Gdx.files.internal(music.getFileName());
                Music musicResource = Gdx.audio.newMusic(musicFile);
                musicResource.setVolume(0.25f);
                musicResource.setLooping(true);
                musicResource.play();
                musicPlaying = music;
                musicPlaying.setMusicResource(musicResource);
            }
        }
    }

    public void pause() {
        if (musicPlaying != null) {
            Gdx.app.log(WarehouseRushFree.LOG, "pausing current music");
            Music musicResource = musicPlaying.getMusicResource();
            musicResource.pause();
        }
    }

    public void playPaused() {
        if (musicPlaying != null) {
            Gdx.app.log(WarehouseRushFree.LOG, "playing paused music");
            Music musicResource = musicPlaying.getMusicResource();
            musicResource.play();
        }
    }

    public void stop() {
        if (musicPlaying != null) {
            Gdx.app.log(WarehouseRushFree.LOG, "Stopping current music");
            Music musicResource = musicPlaying.getMusicResource();
            musicResource.stop();
            // The disposed Music stays on the enum constant, but it is not reached once
            // musicPlaying is null, and play replaces it before musicPlaying is set again.
            musicResource.dispose();
            musicPlaying = null;
        }
    }

    @Override
    public void dispose() {
        Gdx.app.log(WarehouseRushFree.LOG, "Disposing music");
        stop();
    }
}
