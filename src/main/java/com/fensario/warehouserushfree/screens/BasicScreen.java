/*
 * Provides the shared base for the game's screens. It builds a sprite batch and a camera over a
 * virtual viewport, takes the audio, music and saved profile from the game object, and handles
 * pause, resume and dispose. Subclasses call super.render first each frame, so the screen is
 * cleared, the camera projection is set on the batch, and touchpoint holds the pointer in virtual
 * units before they draw or hit-test. resize refreshes the viewport and the half-size values vvx
 * and vvy.
 */
package com.fensario.warehouserushfree.screens;

import com.fensario.warehouserushfree.Profile;
import com.fensario.warehouserushfree.WarehouseRushFree;
import com.fensario.warehouserushfree.assets.Audio;
import com.fensario.warehouserushfree.assets.MusicPlayer;
import com.fensario.warehouserushfree.levels.Times;
import com.fensario.warehouserushfree.services.MultipleVirtualViewportBuilder;
import com.fensario.warehouserushfree.services.OrthographicCameraWithVirtualViewport;
import com.fensario.warehouserushfree.services.VirtualViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class BasicScreen implements Screen {
    public WarehouseRushFree game;

    public SpriteBatch batch;
    private MultipleVirtualViewportBuilder multipleVirtualViewportBuilder;
    public OrthographicCameraWithVirtualViewport camera;
    public Vector3 touchpoint = new Vector3();
    public Random rand = new Random();
    public Audio audio;
    public MusicPlayer music;
    public Profile profile;
    public Times times;

    public float vvx = 0; // v width / 2
    public float vvy = 0; // v height / 2
    
    public BasicScreen(WarehouseRushFree game){

      this.game = game;
      
      batch = new SpriteBatch();
      
      multipleVirtualViewportBuilder = new MultipleVirtualViewportBuilder(800, 480, 854, 600);
          
      VirtualViewport virtualViewport = multipleVirtualViewportBuilder
          .getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

      // create a new camera with the virtual viewport and set
      // position to centre of screen
      camera = new OrthographicCameraWithVirtualViewport(virtualViewport);
      // 400, 240 is the centre of an 800 by 480 area, so that area is centred in the chosen
      // viewport.
      camera.position.set(400.0f, 240.0f, 0.0f);

      audio = game.audio;
      music = game.music;
      
      profile = game.getProfileManager().retrieveProfile();
        times = new Times();

      // With the back key caught, pressing it reaches the screens' own key checks instead of being
      // handled by the system.
      Gdx.input.setCatchBackKey(true);

      Gdx.app.log(WarehouseRushFree.LOG, "Basic Screen");
    }
    
    @Override
    public void render(float delta) {
      Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    
    // The camera is updated before its combined matrix is copied, so drawing and unprojecting use
    // the viewport set by the latest resize.
    camera.update();
      batch.setProjectionMatrix(camera.combined);
      // convert touch points to virtual viewport units
      camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
    }
    
    @Override
    public void resize(int width, int height) {
      Gdx.app.log(WarehouseRushFree.LOG, "Resizing game to: "+width+" x "+height);

      // Reads the current Gdx.graphics size rather than the width and height arguments. The camera
      // is re-centred after the new viewport is applied.
      VirtualViewport virtualViewport = multipleVirtualViewportBuilder
          .getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
      
      camera.setVirtualViewport(virtualViewport);
      camera.updateViewport();
      camera.position.set(400.0f, 240.0f, 0.0f);

        // vvx and vvy stay 0 until the first resize call.
        vvx = virtualViewport.getVirtualWidth() * 0.5f;
        vvy = virtualViewport.getVirtualHeight() * 0.5f;
    }
    
    @Override public void show() {
      Gdx.app.log(WarehouseRushFree.LOG, "Show Screen");
    }
    @Override public void hide() {}
    
    @Override
    public void pause() {
      Gdx.app.log(WarehouseRushFree.LOG, "Pausing Game");
      // Sound is paused and music stopped, then the profile is persisted before the app goes into
      // the background.
      audio.pause();
      music.stop();

      game.getProfileManager().persist();
    }
    
    @Override
    public void resume() {
      // Only sound is resumed here; music stays stopped until a screen plays it again.
      audio.resume();
    }
    
    @Override public void dispose() {
      Gdx.app.log(WarehouseRushFree.LOG, "Disposing Screen");
        if(batch!=null)batch.dispose();
    }
}
