/*
 * Plays short sound effects named by the SoundFile enum, keeping each loaded Sound in an LRUCache
 * keyed by that enum. load() fills the cache with all twelve sounds up front. play, playLoop and
 * stopLoop each look a sound up and, on a miss, create it from its file and add it back, so a
 * sound dropped from the cache is reloaded on its next use. The cache reports removals to
 * notifyEntryRemoved, which disposes the dropped Sound. play and playLoop do nothing while
 * Profile.soundEnabled is false.
 */
package com.fensario.warehouserushfree.assets;

import com.fensario.warehouserushfree.Profile;
import com.fensario.warehouserushfree.WarehouseRushFree;
import com.fensario.warehouserushfree.services.LRUCache;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

/*
 * Loads and manages the sound assets. Every request retrieves the sound from an LRU cache;
 * sounds evicted from the cache are disposed.
 */
public class Audio implements LRUCache.CacheEntryRemovedListener<Audio.SoundFile, Sound>, Disposable {
    /**
     * The only holder of the Sound objects: pause, resume and dispose reach sounds solely through
     * it.
     */
    private final LRUCache<SoundFile, Sound> soundCache;
    public boolean loaded = false;

    public Audio() {
        // SoundFile has 12 constants, fewer than the 15 passed here.
        soundCache = new LRUCache<SoundFile, Sound>(15);
        // Registering this instance sends every removal from the cache to notifyEntryRemoved.
        soundCache.setEntryRemovedListener(this);
    }

    /**
     * Each constant carries its internal asset path and also serves as the cache key.
     */
    public enum SoundFile {
        CLICK("sound/click.wav"), READY("sound/ready.wav"), GO("sound/go.wav"),
        FINISHED("sound/finished.wav"), MONEY("sound/money.wav"),
        YEHEY("sound/yehey.wav"), FLSTART("sound/flStart.wav"),
        FLMID("sound/flMid.wav"), FLEND("sound/flEnd.wav"),
        TYRE("sound/tyre.wav"), BOP("sound/bop.wav"), HIT("sound/hit.wav");

        private final String fileName;

        SoundFile(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }

    public void load() {
        // After this, a play call finds the sound in the cache unless the cache has since removed
        // it.
        soundCache.add(SoundFile.BOP,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.BOP.getFileName())));
        soundCache.add(SoundFile.CLICK,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.CLICK.getFileName())));
        soundCache.add(SoundFile.READY,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.READY.getFileName())));
        soundCache.add(SoundFile.GO,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.GO.getFileName())));
        soundCache.add(SoundFile.FINISHED,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.FINISHED.getFileName())));
        soundCache.add(SoundFile.MONEY,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.MONEY.getFileName())));
        soundCache.add(SoundFile.YEHEY,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.YEHEY.getFileName())));
        soundCache.add(SoundFile.FLSTART,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.FLSTART.getFileName())));
        soundCache.add(SoundFile.FLMID,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.FLMID.getFileName())));
        soundCache.add(SoundFile.FLEND,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.FLEND.getFileName())));
        soundCache.add(SoundFile.TYRE,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.TYRE.getFileName())));
        soundCache.add(SoundFile.HIT,
                Gdx.audio.newSound(Gdx.files.internal(SoundFile.HIT.getFileName())));
        loaded = true;
    }

    /**
     * Volume goes straight to Sound.play, where libGDX uses 0 for silent and 1 for full.
     */
    public void play(SoundFile sound, float volume) {
        if (Profile.soundEnabled) {
            Sound soundToPlay = soundCache.get(sound);
            if (soundToPlay == null) {
                FileHandle soundFile = Gdx.files.internal(sound.getFileName());
                soundToPlay = Gdx.audio.newSound(soundFile);
                soundCache.add(sound, soundToPlay);
            }
            soundToPlay.play(volume);
        }
    }

    /**
     * Loops with pan 0, which is centred; a pitch of 1 plays at normal speed.
     */
    public void playLoop(SoundFile sound, float volume, float pitch) {
        if (Profile.soundEnabled) {
            Sound soundToPlay = soundCache.get(sound);
            if (soundToPlay == null) {
                FileHandle soundFile = Gdx.files.internal(sound.getFileName());
                soundToPlay = Gdx.audio.newSound(soundFile);
                soundCache.add(sound, soundToPlay);
            }
            soundToPlay.loop(volume, pitch, 0);
        }
    }

    /**
     * Stops even while sound is disabled, so a loop started before the switch went off ends.
     */
    public void stopLoop(SoundFile sound) {
        Sound soundToPlay = soundCache.get(sound);
        if (soundToPlay == null) {
            FileHandle soundFile = Gdx.files.internal(sound.getFileName());
            soundToPlay = Gdx.audio.newSound(soundFile);
            soundCache.add(sound, soundToPlay);
        }
        soundToPlay.stop();
    }

    public void pause() {
        Gdx.app.log(WarehouseRushFree.LOG, "Pausing sound");
        // Only sounds still in the cache are paused, because any removed sound has already been
        // disposed by notifyEntryRemoved.
        for (Sound sound : soundCache.retrieveAll()) {
            sound.pause();
        }
    }

    public void resume() {
        Gdx.app.log(WarehouseRushFree.LOG, "Resuming sound");
        for (Sound sound : soundCache.retrieveAll()) {
            sound.resume();
        }
    }

    @Override
    public void dispose() {
        Gdx.app.log(WarehouseRushFree.LOG, "Disposing sound");
        for (Sound sound : soundCache.retrieveAll()) {
            // Each sound is stopped before it is disposed, so no instance of it is still playing
            // at that point.
            sound.stop();
            sound.dispose();
        }
    }

    @Override
    public void notifyEntryRemoved(SoundFile key, Sound value) {
        Gdx.app.log(WarehouseRushFree.LOG, "Disposing sound: " + key.name());
        value.dispose();
    }
}
