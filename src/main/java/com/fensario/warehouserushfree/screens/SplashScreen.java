/*
 * Shows a splash image while art and then audio load, fades the image in, holds it and fades it
 * out, and then switches to the title screen.
 */
package com.fensario.warehouserushfree.screens;

import com.fensario.warehouserushfree.WarehouseRushFree;
import com.fensario.warehouserushfree.assets.Art;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

public class SplashScreen extends BasicScreen {

  private float alpha = 0;

  private float time = 0;

  public SplashScreen(WarehouseRushFree game) {
    super(game);
  }

  @Override
  public void render(float delta) {
    super.render(delta);

    // Clears to black over the grey clear done in super.render.
    Gdx.gl.glClearColor(0f, 0f, 0f, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    // Each frame calls one loader only, art first and then audio, and the fade starts only once
    // both loaded flags are true.
    if (!game.art.loaded)
      game.art.load();
    else if(!game.audio.loaded)
      game.audio.load();
    else
      setAlpha(delta);

    batch.begin();
    // Setting alpha on the batch's tint scales the splash image's opacity.
    Color color = batch.getColor();
    color.a = alpha;
    batch.setColor(color);
    batch.draw(Art.splashImage, -50, -60, 900, 600);      
    batch.end();
  }

  private void setAlpha(float delta) {
    // time stays 0 during the fade-in, which takes half a second at 2 per second. The frame on
    // which alpha reaches 1 makes time nonzero, which starts a one-second hold, then a half-second
    // fade-out, after which the title screen is set.
    if (time == 0) {
        alpha += 2 * delta;
      if (alpha >= 1) {
        alpha = 1;
        time += delta;
      }
    } else {
      time += delta;

      if (time > 1) {
          alpha -= 2 * delta;

        if (alpha <= 0) {
          game.setScreen(new TitleScreen(game));
        }
      }
    }

  }
}
