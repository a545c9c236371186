package com.fensario.warehouserushfree;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.fensario.warehouserushfree.screens.MainMenuScreen;
import com.fensario.warehouserushfree.screens.TitleScreen;
import com.fensario.warehouserushfree.services.ActionResolver;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the real game on libGDX's headless backend, with frames driven from the test thread at a
 * fixed delta on an 800x480 screen, touches and keys given through {@link TestInput}, and the
 * sounds and music the game plays recorded.
 */
public class GameHarness {
    public static final float DELTA = 1 / 60f;

    public final TestInput input = new TestInput();
    public final List<String> soundsPlayed = new ArrayList<String>();
    public final List<RecordingMusic> musicOpened = new ArrayList<RecordingMusic>();
    public final List<Boolean> adsShown = new ArrayList<Boolean>();
    public boolean exitAsked;
    public final WarehouseRushFree game;

    public GameHarness() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // No render loop of its own: the test drives every frame.
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() { }, config) {
            @Override
            public void exit() {
                exitAsked = true;
            }
        };
        Gdx.gl = Gdx.gl20 = renderer();
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 800; }
            @Override public int getHeight() { return 480; }
            @Override public int getBackBufferWidth() { return 800; }
            @Override public int getBackBufferHeight() { return 480; }
            @Override public float getDeltaTime() { return DELTA; }
        };
        Gdx.input = input;
        Gdx.audio = new MockAudio() {
            @Override
            public Sound newSound(final FileHandle file) {
                return new MockSound() {
                    @Override
                    public long play(float volume) {
                        soundsPlayed.add(file.name());
                        return 0;
                    }
                };
            }

            @Override
            public Music newMusic(FileHandle file) {
                RecordingMusic music = new RecordingMusic(file.name());
                musicOpened.add(music);
                return music;
            }
        };
        Gdx.files.local("profile.json").delete();
        Profile.soundEnabled = true;
        Profile.musicEnabled = true;

        game = new WarehouseRushFree(new ActionResolver() {
            @Override public void showToast(CharSequence message, int toastDuration) { }
            @Override public void showAds(boolean showAd) { adsShown.add(showAd); }
        });
        game.create();
    }

    /** Stands in for the renderer: every GL call is accepted, shaders compile and link. */
    private static GL20 renderer() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
            (proxy, method, args) -> {
                String name = method.getName();
                if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                        && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                    ((IntBuffer) args[2]).put(0, 1);
                }
                Class<?> type = method.getReturnType();
                if (type == int.class) {
                    return name.equals("glGetError") ? 0 : 1;
                }
                return type == boolean.class ? Boolean.FALSE : type == String.class ? "" : null;
            });
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render();
            input.justTouched = false;
        }
    }

    public void seconds(float seconds) {
        frames(Math.round(seconds / DELTA));
    }

    /** Renders frames until the game shows a screen of the given type; fails after maxSeconds. */
    public <T> T until(Class<T> screenType, float maxSeconds) {
        for (int i = 0; i < maxSeconds / DELTA && !screenType.isInstance(game.getScreen()); i++) {
            frames(1);
        }
        if (!screenType.isInstance(game.getScreen())) {
            throw new AssertionError("expected " + screenType.getSimpleName() + " but is " + game.getScreen());
        }
        return screenType.cast(game.getScreen());
    }

    /** From the start, through the splash and a tap on the title, to the level select. */
    public MainMenuScreen menu() {
        until(TitleScreen.class, 5);
        tap(400, 240);
        return until(MainMenuScreen.class, 0);
    }

    /** Touches down at a point of the 800x480 world, renders a frame, and lifts. */
    public void tap(float x, float y) {
        input.touchDown(0, x, y);
        frames(1);
        input.touchUp(0);
        frames(1);
    }

    public static class RecordingMusic extends MockMusic {
        public final String name;
        public boolean playing;
        public boolean disposed;

        RecordingMusic(String name) {
            this.name = name;
        }

        @Override public void play() { playing = true; }
        @Override public void stop() { playing = false; }
        @Override public void dispose() { disposed = true; }
    }

    /**
     * The touches and keys a test gives: what the screens read through Gdx.input, handed as events
     * to the input processor the screen set, as a phone's backend does. Points are in the 800x480
     * world, which is the screen here, with y turned down as screens count it.
     */
    public static class TestInput extends MockInput {
        private InputProcessor processor;
        private final int[] x = new int[2];
        private final int[] y = new int[2];
        private final boolean[] touched = new boolean[2];
        private final Set<Integer> keys = new HashSet<Integer>();
        boolean justTouched;
        private long eventTime = 1_000_000_000L;

        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }
        @Override public int getX() { return x[0]; }
        @Override public int getY() { return y[0]; }
        @Override public int getX(int pointer) { return x[pointer]; }
        @Override public int getY(int pointer) { return y[pointer]; }
        @Override public boolean isTouched() { return touched[0] || touched[1]; }
        @Override public boolean isTouched(int pointer) { return touched[pointer]; }
        @Override public boolean justTouched() { return justTouched; }
        @Override public boolean isKeyPressed(int key) { return keys.contains(key); }
        @Override public long getCurrentEventTime() { return eventTime; }

        public void touchDown(int pointer, float worldX, float worldY) {
            x[pointer] = (int) worldX;
            y[pointer] = (int) (480 - worldY);
            touched[pointer] = true;
            justTouched = true;
            processor.touchDown(x[pointer], y[pointer], pointer, 0);
        }

        /** Moves a held pointer to a new point after the given milliseconds. */
        public void drag(int pointer, float worldX, float worldY, long millis) {
            eventTime += millis * 1_000_000L;
            x[pointer] = (int) worldX;
            y[pointer] = (int) (480 - worldY);
            processor.touchDragged(x[pointer], y[pointer], pointer);
        }

        public void touchUp(int pointer) {
            touched[pointer] = false;
            processor.touchUp(x[pointer], y[pointer], pointer, 0);
        }

        public void key(int keycode, boolean down) {
            if (down) {
                keys.add(keycode);
                processor.keyDown(keycode);
            } else {
                keys.remove(keycode);
                processor.keyUp(keycode);
            }
        }
    }
}
