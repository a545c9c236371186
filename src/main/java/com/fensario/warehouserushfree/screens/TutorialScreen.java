/*
 * Tutorial that narrates the game rules over a live 16 by 9 level, driving the level's forklift by
 * script while text, arrows and tick or cross marks appear on a clock in seconds. A two-value
 * state picks the path each frame: RUNNING advances the level, the clock, music and forklift
 * sounds and draws the script; EXIT freezes all of that and draws a quit dialog. The back key, the
 * corner quit button and pausing all enter EXIT; Yes goes to the main menu, No resumes, and after
 * 51 seconds the script makes the same menu switch itself.
 */
package com.fensario.warehouserushfree.screens;

import com.fensario.warehouserushfree.WarehouseRushFree;
import com.fensario.warehouserushfree.assets.Art;
import com.fensario.warehouserushfree.assets.Audio.SoundFile;
import com.fensario.warehouserushfree.assets.MusicPlayer;
import com.fensario.warehouserushfree.levels.Level;
import com.fensario.warehouserushfree.levels.LevelRenderer;
import com.fensario.warehouserushfree.services.TouchTester;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class TutorialScreen extends BasicScreen implements GestureListener
{
    /**
     * Values of state; update, draw and tap all branch on them.
     */
    static final int RUNNING = 0;
    static final int EXIT = 1;

	float time = 0;
    int bounceTime = 0;
    /**
     * playFLSound marks that the start sounds for the current forklift move have played;
     * FLSoundTime counts seconds toward the looping engine sound and holds -1 once the loop is on.
     */
    boolean playFLSound = false;
    float FLSoundTime = 0;
	Level level;
    LevelRenderer render;
    public int state;
    Rectangle exitBounds, yesBounds, noBounds;
    Rectangle arrowUpBounds, arrowDownBounds;
    Rectangle arrowLeftBounds, arrowRightBounds;

    public TutorialScreen (WarehouseRushFree game)
    {
        super(game);

        game.actionResolver.showAds(false);

        Gdx.app.log(WarehouseRushFree.LOG, "Tutorial screen");

        level = new Level(16,9, 0, 0);
        render = new LevelRenderer(level);

        state = RUNNING;

        Gdx.input.setInputProcessor(new GestureDetector(this));

        // Hit areas in screen coordinates: the quit button sits top right, and Yes and No share a
        // row inside the dialog.
        exitBounds = new Rectangle(710, 390, 80, 80);
        yesBounds = new Rectangle(250,100,100,100);
        noBounds = new Rectangle( 450,100,100,100);

        // The four arrow rectangles are only drawn, as a picture of the controls; tap never tests
        // them, so they do not steer the forklift.
        arrowUpBounds = new Rectangle( 700,110,100,100);
        arrowDownBounds = new Rectangle( 700,0,100,100);
        
        arrowLeftBounds = new Rectangle( 0,50,100,100);
        arrowRightBounds = new Rectangle( 110,50,100,100);

    }

    @Override
    public void show ()
    {     
        super.show();
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);
        update(delta);
        draw(delta);
    }

    private void update(float delta)
    {
        // In EXIT neither the level nor time advances, so after No the script resumes exactly
        // where it stopped.
        if(state == RUNNING)
            updateRunning(delta);
    	else if(state == EXIT)
    		updateExit();
    }
    
    private void updateRunning(float delta)
    {
        level.update(delta);
        time += delta;

        playSounds(delta);
        // Called every frame while running, so it is what brings the track back after updateExit
        // stops it.
        music.play(MusicPlayer.MusicFile.TUTORIAL);

        // Polled each frame rather than handled as an event, so holding back just keeps setting
        // EXIT.
        if(Gdx.input.isKeyPressed(Keys.BACK))
            state = EXIT;
    }

    private void updateExit()
    {
        music.stop();
        // The forklift loop is silent under the dialog too; with FLSoundTime rearmed it starts
        // again 0.7 s after No if the forklift is still moving.
        audio.stopLoop(SoundFile.FLMID);
        FLSoundTime = 0;
    }

    private void draw(float delta)
    {
        render.render(delta);
    	
    	batch.begin();
        // The level is rendered in both states, so it stays visible behind the dialog.
        if(state == RUNNING)
            drawRunning();
        else if(state == EXIT)
            drawExit();
        batch.end();
    }
    
    private void drawRunning()
    {
        batch.draw(Art.quitSmallButton, exitBounds.x, exitBounds.y, exitBounds.width, exitBounds.height);

        timeLine();
    }

    private void drawExit()
    {
        // The window covers x 200 to 600 and y 110 to 360, framing the two text lines and the
        // button row.
        batch.draw(Art.windowButton, 200,110, 200,120,400, 250, 1, 1, 0);
        // The font is shared through Art, so its scale is reset before the dialog text.
        Art.font.getData().setScale(1.0f);
        Art.font.draw(batch, "Are you sure you", 250, 310);
        Art.font.draw(batch, "want to quit?", 290, 270);
        batch.draw(Art.acceptButton, yesBounds.x,yesBounds.y, yesBounds.width,yesBounds.height);
        batch.draw(Art.quitButton, noBounds.x,noBounds.y, noBounds.width,noBounds.height);
    }

    /**
     * Each block tests its own open range on time, so several can draw in one frame and a frame
     * landing exactly on a boundary draws neither side.
     */
    private void timeLine()
    {
        bounceTime++;

        //intro
        if(time < 2)
        {
            Art.font.draw(batch, "Welcome to",300, 450);
            Art.font.draw(batch, "Warehouse Rush",250, 400);
        }

        if(time > 2 && time < 6)
        {
            Art.font.draw(batch, "The aim of the game is to",175, 150);

            if(time > 3)
            {
                Art.font.draw(batch, "Get the crates",410, 310);
                // The bob offset |sin(bounceTime * 0.1) * 10| runs 0 to 10 pixels; bounceTime
                // counts frames, so speed follows the frame rate.
                batch.draw(Art.arrowPoint, 350, (int)Math.abs(Math.sin(bounceTime * 0.1) * 10) + 250, 50, 75);
            }

            if(time > 4)
            {
                Art.font.draw(batch, "In the trucks",250, 440);
                // A y scale of -1 about origin 25,37 flips the pointer vertically so it aims the
                // other way.
                batch.draw(Art.arrowPoint, 500, (int)Math.abs(Math.sin(bounceTime * 0.1) * 10) + 320, 25, 37, 50, 75, 1, -1, 0);
            }
        }

        if(time > 6)
        {
            // Up and down reuse the left and right art rotated 270 degrees about their centres.
            batch.draw(Art.arrowLeft, arrowUpBounds.x, arrowUpBounds.y, arrowUpBounds.width/2, arrowUpBounds.height/2, arrowUpBounds.width, arrowUpBounds.height, 1, 1, 270);
            batch.draw(Art.arrowRight, arrowDownBounds.x, arrowDownBounds.y,arrowDownBounds.width/2, arrowDownBounds.height/2, arrowDownBounds.width, arrowDownBounds.height, 1, 1, 270);

            batch.draw(Art.arrowLeft, arrowLeftBounds.x, arrowLeftBounds.y, arrowLeftBounds.width, arrowLeftBounds.height);
            batch.draw(Art.arrowRight, arrowRightBounds.x, arrowRightBounds.y, arrowRightBounds.width, arrowRightBounds.height);

            if(time < 9)
            {
                Art.font.draw(batch, "You move the crates with the forklift", 80, 400);
                batch.draw(Art.arrowPoint, 250, (int)Math.abs(Math.sin(bounceTime * 0.1) * 10) + 250, 50, 75);
            }

            if(time > 9 && time < 12)
            {
                Art.font.draw(batch, "Which is controlled by the Arrow Buttons",30, 350);
                batch.draw(Art.arrowPoint, 85, (int)Math.abs(Math.sin(bounceTime * 0.1)*10)+200, 50, 75);
                batch.draw(Art.arrowPoint, 725, (int)Math.abs(Math.sin(bounceTime * 0.1) * 10) + 200, 50, 75);
            }
        }

        if(time > 12 && time < 15)
        {
            // For the first second the forklift pushes right to show a push; the message stays
            // until 15.
            if(time < 13)
                level.fork.moveRight();
            if(time < 15)
            {
                Art.font.draw(batch, "You can only push the crates",145, 375);
                batch.draw(Art.arrowPoint, 350,250, 25,37, 50,75, 1,1, 90);
                batch.draw(Art.tick, 450,260, 80,60);
            }
        }
        if(time > 15 && time < 18)
        {
            if (time < 15.5)
                level.fork.moveLeft();
            if (time < 18){
                Art.font.draw(batch, "And can't pull them", 225, 375);
                batch.draw(Art.arrowPoint, 350, 250, 25, 37, 50, 75, 1, 1, 270);
                batch.draw(Art.cross, 450, 260, 60, 60);
            }
        }

        if(time > 18 && time < 23)
        {
            Art.font.draw(batch, "And you can only push",200, 380);
            // A 0.1 s window spans only a few frames, about 6 at 60 fps, and the repositioning
            // repeats in each, placing the forklift for the next demo.
            if(time < 18.1)
            {
                level.fork.pos.x = 250;
                level.fork.pos.y = 150;
                level.fork.moveRight();
            }

            if(time > 20)
            {
                Art.font.draw(batch, "One at a time", 280, 120);
                if(time < 20.1)
                {
                    level.fork.pos.x = 250;
                    level.fork.pos.y = 250;
                }
                if(time > 20.2 && time < 21)
                    level.fork.moveRight();
            }
        }

        if(time > 23 && time < 29)
        {
            Art.font.draw(batch, "Also the crates can only pass over", 100, 380);
            Art.font.draw(batch, "A floor tile of the same colour", 135, 340);

            // Three short demos follow: right from 350,100, left from 450,100, then up from
            // 400,50, each position set in a 0.1 s window before its move window opens.
            if(time > 26 && time < 26.1)
            {
                level.fork.pos.x = 350;
                level.fork.pos.y = 100;
                level.fork.moveRight();
            }

            if(time > 26.5 && time < 26.6)
            {
                level.fork.pos.x = 450;
                level.fork.pos.y = 100;
                level.fork.state = 2;
            }
            if(time > 26.6 && time < 26.8)
                level.fork.moveLeft();

            if(time > 27.3 && time < 27.4)
            {
                level.fork.pos.x = 400;
                level.fork.pos.y = 50;
                level.fork.state = 0;
            }
            if(time > 27.4 && time < 27.6)
                level.fork.moveUp();
        }

        if(time > 29 && time < 37)
        {
            Art.font.draw(batch, "And crates have to go in", 190,150);
            Art.font.draw(batch, "the truck of the same colour", 150,100);

            // Two upward pushes: the one from 400,200 is followed by a cross, the one from 500,250
            // by a tick, matching the text about truck colours.
            if(time > 32 && time < 32.1)
            {
                level.fork.pos.x = 400;
                level.fork.pos.y = 200;
                level.fork.state = 0;
            }
            if(time > 32.2 && time < 33.2)
                level.fork.moveUp();

            if(time > 33.2 && time < 34.5)
            {
                batch.draw(Art.cross, 330,(int)Math.abs(Math.sin(bounceTime * 0.1) * 10) + 400, 60,60);
            }

            if(time > 34.5 && time < 34.6)
            {
                level.fork.pos.x = 500;
                level.fork.pos.y = 250;
                level.fork.state = 0;
            }
            if(time > 34.6 && time < 35.4)
                level.fork.moveUp();

            if(time > 35.4 && time < 37)
            {
                batch.draw(Art.tick, 560,(int)Math.abs(Math.sin(bounceTime * 0.1) * 10) + 400, 80,60);
            }
        }

        if(time > 37)
        {
            batch.draw(Art.boxCounter, 200,430, 40,40);
            // Reads level.crates.size each frame, so the count follows the level live.
            Art.font.draw(batch, ": " + level.crates.size, 240,470 );

            if(time < 41)
            {
                batch.draw(Art.arrowPoint, 220, (int)Math.abs(Math.sin(bounceTime * 0.1) * 10) + 340, 25, 37, 50, 75, 1, -1, 0);
                Art.font.draw(batch, "This shows you how many crates", 50, 340);
                Art.font.draw(batch, "You have left to clear", 150, 290);
            }
        }

        if(time > 41)
        {
            batch.draw(Art.timer, 20,430, 35,40);
            Art.font.draw(batch, times.convertTime(level.clock), 60,470);

            if(time < 44)
            {
                batch.draw(Art.arrowPoint, 80, (int)Math.abs(Math.sin(bounceTime * 0.1) * 10) + 340, 25, 37, 50, 75, 1, -1, 0);
                Art.font.draw(batch, "And this shows your", 10, 340);
                Art.font.draw(batch, "Current time", 70, 290);
            }
        }

        if(time > 44 && time < 48)
        {
            Art.font.draw(batch, "Clear the level as quick as possible",80, 300);
            Art.font.draw(batch, "to get more bundles of cash!",140, 250);
        }

        if(time > 48)
        {
            Art.font.draw(batch, "And that is all you need to know", 120, 300);
            Art.font.draw(batch, "Have fun!", 320, 250);
        }

        // From 51 s on the screen hands over to the main menu, the same target as Yes in the
        // dialog.
        if(time > 51)
            game.setScreen(new MainMenuScreen(game, profile.levelUnlocked));
    }

    /**
     * Forklift sound cycle: the first frame the forklift moves plays the tyre and start sounds;
     * 0.7 s later the middle sound loops until the forklift stops, which plays the end sound and
     * rearms the cycle.
     */
    private void playSounds(float delta)
    {
        if(playFLSound == false)
        {
            if(level.fork.moving)
            {
                audio.play(SoundFile.TYRE, 1.0f);
                audio.play(SoundFile.FLSTART, 1.0f);
                playFLSound = true;
            }
        }
        else
        {
            // The -1 sentinel stops the counting, so the loop starts once per move; at 60 fps,
            // delta near 0.0167, it starts on about the 43rd frame.
            if(FLSoundTime >= 0)
                FLSoundTime += delta;
            if(FLSoundTime > 0.7)
            {
                audio.playLoop(SoundFile.FLMID, 1.0f, 1.0f);
                FLSoundTime = -1;
            }
            if(level.fork.moving == false)
            {
                // On a move shorter than 0.7 s this stop comes before any loop has started.
                audio.stopLoop(SoundFile.FLMID);
                audio.play(SoundFile.FLEND, 1.0f);
                playFLSound = false;
                FLSoundTime = 0;
            }
        }

        // The level raises these flags; clearing them here makes each event sound once.
        if(level.truckSound)
        {
            audio.play(SoundFile.BOP, 1.0f);
            level.truckSound = false;
        }

        if(level.hitSound)
        {
            audio.play(SoundFile.HIT, 1.0f);
            level.hitSound = false;
        }
    }

    public void pause(){
        super.pause();
        // Pausing opens the quit dialog, so the app resumes there rather than mid-script, and
        // updateExit silences the music.
        state = EXIT;
    }

    public void resize(int width, int height)
    {
        super.resize(width,height);
        render.resize(width, height);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button)
    {
        if(state == RUNNING)
        {
            // Hit tests use the touchpoint field, not the x and y passed in.
            if (TouchTester.pointInRectangle(exitBounds, touchpoint))
                state = EXIT;
        }
        else if(state == EXIT)
        {
            if(TouchTester.pointInRectangle(yesBounds,touchpoint))
                game.setScreen(new MainMenuScreen(game,profile.levelUnlocked));
            else if(TouchTester.pointInRectangle(noBounds, touchpoint))
                state = RUNNING;
        }

        return false;
    }

    @Override
    public boolean longPress(float x, float y)
    {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button)
    {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY)
    {

        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance)
    {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
    {
        return false;
    }

    @Override
    public void pinchStop()
    {
    }
}
