/*
 * Shows the level-select menu. It has a horizontally swiped strip of numbered level buttons,
 * option buttons for sound, music, the tutorial and quitting, and a rating of up to three coins
 * per level. Each frame, render updates the panel, clamps it with panelPosition, draws, and then
 * tracks which button is held so that button is drawn pressed. Pan and fling move the strip, while
 * tap toggles options or starts a GameScreen for an unlocked level. Every hit test reads
 * touchpoint, which BasicScreen.render fills each frame, rather than the gesture callbacks' own
 * coordinates.
 */
package com.fensario.warehouserushfree.screens;

import com.fensario.warehouserushfree.Profile;
import com.fensario.warehouserushfree.WarehouseRushFree;
import com.fensario.warehouserushfree.assets.Art;
import com.fensario.warehouserushfree.assets.Audio;
import com.fensario.warehouserushfree.assets.MusicPlayer;
import com.fensario.warehouserushfree.levels.Panel;
import com.fensario.warehouserushfree.services.TouchTester;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MainMenuScreen extends BasicScreen implements GestureDetector.GestureListener {

  private static final int L = 110; // level row spacing
  private static final int S = 120; // level column spacing
  /**
   * Only 1 and 2 are ever assigned; drawPanelNumbers draws nothing for any other value.
   */
  private int panelNumber; // 1 = first panel, 2 = second 

  /**
   * Set by pan and fling, and cleared when the strip reaches either end. While it is set,
   * panelPosition keeps a slow velocity from stalling.
   */
  private boolean panelMove = false; 
  /**
   * touched and button record the level button currently held, so draw can show it pressed.
   */
  private boolean touched = false;

  private int button = 0;
  private CharSequence textNumber = "";

  private Panel panel;

  private int currentLevel;

    Rectangle soundBounds;
    Rectangle musicBounds;
    Rectangle tutorialBounds;
    Rectangle exitBounds;


  public MainMenuScreen(WarehouseRushFree game, int level) {
    super(game);

    game.actionResolver.showAds(true);

    panel = new Panel(0,0,3200,480);

    currentLevel = level;
    // Levels from 16 up open the menu on the second page, with the strip shifted 800 to the left.
    // currentLevel is not read after this.
    panelStartPosition();

    // Gestures go through the GestureDetector to the callbacks below, and option and level choices
    // are handled in tap.
    Gdx.input.setInputProcessor(new GestureDetector(this));

      // drawOptionButtons and tap both use these rectangles, so a button is moved by changing only
      // these values.
      soundBounds = new Rectangle(20,400,80,80);
      musicBounds = new Rectangle(110,400,80,80);
      tutorialBounds = new Rectangle(610,400,80,80);
      exitBounds = new Rectangle(700,400,80,80);

    music.play(MusicPlayer.MusicFile.MENU);
  }

  @Override
  public void show() {
    super.show();
  }

  @Override
  public void render(float delta) {
    super.render(delta);

    // panelPosition runs right after the update, so any position outside the page range is clamped
    // before drawing.
    panel.update(delta);

    panelPosition();

    draw();

    checkTouch();

    /* Inputs Start Here */
    if (Gdx.input.isKeyPressed(Keys.BACK)) {
        // The back key exits the app; BasicScreen catches the key so this check can see it.
        Gdx.app.exit();
    }

  }
  private void panelStartPosition(){
    // Levels 1 to 15 fit on the first page.
    if(currentLevel<16)
        panelNumber=1;
    else{ 
        panelNumber=2;
        panel.pos.x = -800;
      }
  }

  /**
   * Keeps the strip's x between -800 and 0, the first and second page. While the strip is moving,
   * a velocity smaller than 5 in size is raised to 5 in the same direction, so the strip keeps
   * sliding until it hits an end. For example, a fling of -150 gives -3, which is raised to -5.
   */
  private void panelPosition() { // checks for overflow
    if (panelMove) {
      if (panel.vel.x < 5 && panel.vel.x > 0)
        panel.vel.x = 5;
      if (panel.vel.x > -5 && panel.vel.x < 0)
        panel.vel.x = -5;
    }
    if (panel.pos.x > 0) { // if at the far right
      panelMove = false;
      panel.vel.x = 0;
      panel.pos.x = 0;
    }
    if (panel.pos.x < -800) { // if at the far left
      panelMove = false;
      panel.vel.x = 0;
      panel.pos.x = -800;
      panelNumber = 2;
    }
    // Going below -800 always selects page 2, and reaching 0 while on page 2 selects page 1.
    if (panelNumber == 1) {
      if (panel.pos.x < -800) {
        panelMove = false;
        panel.vel.x = 0;
        panel.pos.x = -800;
        panelNumber = 2;
      }
    }
    else if (panelNumber == 2) {
      if (panel.pos.x >= 0) {
        panelMove = false;
        panel.vel.x = 0;
        panel.pos.x = 0;
        panelNumber = 1;
      }
    }
  }

  private void draw() {
    batch.begin();

    batch.draw(Art.menuBG, -30, -130, 860, 700); // draw background

    batch.draw(Art.mainMenuTitle, 210, 405, 380, 75); // Warehouse Rush!

    drawOptionButtons();

    // Button b on page p is level p*15 + b + 1, at column b%5 and row b/5. For example, p = 1 and
    // b = 6 give level 22 in column 1, row 1, drawn at x = panel.pos.x + 120 + 120 + 800 and y =
    // 280 - 110 = 170.
    for (int p = 0; p < 4; p++) { // panel number
      for (int b = 0; b < 15; b++) { // button number
        int number = p * 15 + b + 1; // adds up button and panel numbers

        int c = b % 5; // column number = remainder of button / 5
        int r = b / 5; // row number = button / 5

        if (number < 10)
          textNumber = "0" + number;
        else
          textNumber = "" + number;

        if (touched && button == number) { // draws button
          batch.draw(Art.levelButtonDown, panel.pos.x + 120 + c*S + p*800, 280 - (r*L), 80, 80);
        } else {
          batch.draw(Art.levelButtonUp, panel.pos.x + 120 + c*S + p*800, 280 - (r*L), 80, 80);
        } 
        
        Art.font.draw(batch, textNumber, panel.pos.x + 120 + 18 + c*S + p*800, 342 - (r*L)); // number label

        // Three empty coin slots are drawn first, and the earned coins are drawn over them.
        for(int m = 0; m < 3; m++){
          batch.draw(Art.moneyShadowSmall, panel.pos.x + 130 + c*S + p*800 + m*20, 270 - (r*L), 25, 25);
        }

        // A coin is drawn for each margin by which the profile's level time falls under the
        // target: under the target for the right coin, under it plus 30 for the middle coin, and
        // under it plus 60 for the left coin. For example, a target of 50 and a recorded 70 give
        // 50 > 70 false, 80 > 70 true and 110 > 70 true, so two coins.
        if (times.getTime(number) > profile.getLevelTime(number))
            {  batch.draw(Art.moneySmall, panel.pos.x + 170 + c*S + p*800, 270 - (r*L), 25, 25); }
        if (times.getTime(number) + 30 > profile.getLevelTime(number))
            {  batch.draw(Art.moneySmall, panel.pos.x + 150 + c*S + p*800, 270 - (r*L), 25, 25); }
        if (times.getTime(number) + 60 > profile.getLevelTime(number))
            {  batch.draw(Art.moneySmall, panel.pos.x + 130 + c*S + p*800, 270 - (r*L), 25, 25); }

        // A lock covers the button of every level above levelUnlocked.
        if(profile.levelUnlocked<number) // if the level is not unlocked
          batch.draw(Art.lockButton, panel.pos.x + 120 + c*S + p*800, 280 - (r*L), 80, 80);          
      }
    }
    drawPanelNumbers(); // shows the panel numbers at the bottom
    batch.end();
  }

  private void drawOptionButtons() {

        if (Profile.soundEnabled) { // DRAW sound ON
            batch.draw(Art.soundOn, soundBounds.x, soundBounds.y, soundBounds.width, soundBounds.height);
        } else { // DRAW sound OFF
            batch.draw(Art.soundOff, soundBounds.x, soundBounds.y, soundBounds.width, soundBounds.height);
      }

        if (Profile.musicEnabled) { // DRAW music ON
            batch.draw(Art.musicOn, musicBounds.x, musicBounds.y, musicBounds.width, musicBounds.height);
        } else { // DRAW music OFF
            batch.draw(Art.musicOff, musicBounds.x, musicBounds.y, musicBounds.width, musicBounds.height);
      }
        batch.draw(Art.tutorialButton, tutorialBounds.x, tutorialBounds.y, tutorialBounds.width, tutorialBounds.height);

        batch.draw(Art.quitSmallButton, exitBounds.x, exitBounds.y, exitBounds.width, exitBounds.height);
  }

  private void drawPanelNumbers() {
    if (panelNumber == 1) {
      batch.draw(Art.panel1, 360, 10, 15, 20);
      batch.draw(Art.panelDot, 380, 10, 10, 20);
    } else if (panelNumber == 2) {
      batch.draw(Art.panelDot, 360, 10, 10, 20);
      batch.draw(Art.panel2, 380, 10, 15, 20);
    } 
  }

  /**
   * Runs each frame after draw. The hit box is the 80-wide button column and a 70-high band inside
   * the 80-high drawn button. touched stays true while the pointer is held inside a hit box and is
   * cleared once the touch ends anywhere.
   */
  private void checkTouch() {
    float x = touchpoint.x;
    float y = touchpoint.y;
    for (int p = 0; p < 4; p++) { // panel number
      for (int b = 0; b < 15; b++) { // button number
        int number = p * 15 + b + 1; // adds up button and panel numbers

        int c = b % 5; // column number = remainder of button / 5
        int r = b / 5; // row number = button / 5

        if (x > panel.pos.x + 120 + c*S + p*800 && x < panel.pos.x + 200 + c*S + p*800 && 
            y > 285 - (r*L) && y < 355 - (r*L)) { // check if the touch point is over the buttons

          if (Gdx.input.isTouched()) { // pushing a button
            button = number;
            touched = true;
          } else if (touched) { // button released
            touched = false;
          }
        }
      }
    }
    if (!Gdx.input.isTouched()) // released outside every button
      touched = false;
  }

  @Override
  public boolean touchDown(float x, float y, int pointer, int button) {
    return false;
  }

  @Override
  public boolean tap(float x, float y, int count, int button) {
      // Turning sound on plays the click after enabling it, so the click is heard only when sound
      // ends up on; turning sound off is silent.
      if (TouchTester.pointInRectangle(soundBounds, touchpoint)) {
          if (Profile.soundEnabled) {
              Profile.soundEnabled = false;
          } else {
              Profile.soundEnabled = true;
              audio.play(Audio.SoundFile.CLICK, 1);
          }
      }

      if (TouchTester.pointInRectangle(musicBounds, touchpoint)) {
          // The click plays before the toggle, and turning music back on restarts the menu track.
          audio.play(Audio.SoundFile.CLICK, 1);
          if (Profile.musicEnabled) {
              Profile.musicEnabled = false;
              music.stop();
          } else {
              Profile.musicEnabled = true;
              music.play(MusicPlayer.MusicFile.MENU);
          }
      }

      // The tutorial screen is set before the menu music is stopped.
      if (TouchTester.pointInRectangle(tutorialBounds, touchpoint)) {
          game.setScreen(new TutorialScreen(game));
          music.stop();
      }

      if (TouchTester.pointInRectangle(exitBounds, touchpoint)) {
          Gdx.app.exit();
      }

    float tx = touchpoint.x;
    float ty = touchpoint.y;
    
    for (int p = 0; p < 4; p++) { // panel number
      for (int b = 0; b < 15; b++) { // button number
        int number = p * 15 + b + 1; // adds up button and panel numbers

        int c = b % 5; // column number = remainder of button / 5
        int r = b / 5; // row number = button / 5

        // The level number is split into its tens and ones digits for GameScreen; for example,
        // level 23 gives t = 2 and o = 3.
        int t = number / 10;
        int o = number % 10;

        // Only unlocked levels start; tapping a locked button does nothing here.
        if (tx > panel.pos.x + 120 + c*S + p*800 && tx < panel.pos.x + 200 + c*S + p*800 && 
            ty > 285 - (r*L) && ty < 355 - (r*L) && profile.levelUnlocked >= number) { // chosen level
          game.setScreen(new GameScreen(game,t,o,GameScreen.GAME_READY));
          music.stop();
        }
      }
    }
    return false;
  }

  @Override
  public boolean longPress(float x, float y) {
    return false;
  }

  @Override
  public boolean fling(float velocityX, float velocityY, int button) { // updates speed of panel
    panelMove = true;
    // The fling speed is divided by 50 to become the strip's velocity; for example, -1500 gives
    // -30.
    panel.vel.x = velocityX / 50;

    return false;
  }

  @Override
  public boolean pan(float x, float y, float deltaX, float deltaY) { // moves the panel
    panelMove = true;

    // Only the horizontal drag moves the strip. The y delta is ignored, and panelPosition clamps
    // the result on the next frame.
    panel.pos.add(deltaX, 0);
    return false;
  }

  @Override
  public boolean panStop(float x, float y, int pointer, int button) {
    return false;
  }

  @Override
  public boolean zoom(float initialDistance, float distance) {
    return false;
  }

  @Override
  public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
    return false;
  }

  @Override
  public void pinchStop() {
  }

}
