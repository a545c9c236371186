/*
 * Animated title screen: a 16 by 9 level is rendered behind two logo sprites while a time-driven
 * script drops the warehouse logo onto y = 300, grows the rush logo to full size, then shows a
 * bobbing prompt as the level's forklift repeats a fixed path. render runs update before draw, so
 * particles and time are advanced before timeLine reads them. Any tap replaces the screen with the
 * main menu.
 */
package com.fensario.warehouserushfree.screens;

import com.fensario.warehouserushfree.WarehouseRushFree;
import com.fensario.warehouserushfree.assets.Art;
import com.fensario.warehouserushfree.assets.MusicPlayer;
import com.fensario.warehouserushfree.levels.Level;
import com.fensario.warehouserushfree.levels.LevelRenderer;
import com.fensario.warehouserushfree.levels.Particle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;

public class TitleScreen extends BasicScreen implements GestureListener{
    /**
     * Seconds since the screen started, advanced in update; timeLine also writes it to skip ahead
     * or loop back, so it is both clock and phase selector.
     */
    float time = 0;
    /**
     * Counts drawn frames, not seconds, so the prompt's bounce speed follows the frame rate.
     */
    int bounceTime = 0;
    Level level;
    LevelRenderer render;
    Particle warehouse, rush;

    public TitleScreen(WarehouseRushFree game)
    {
        super(game);

        Gdx.app.log(WarehouseRushFree.LOG, "Title screen");

        level = new Level(16,9, 0, 0);
        render = new LevelRenderer(level);

        Gdx.input.setInputProcessor(new GestureDetector(this));

        warehouse = new Particle(50, 480, 1);
        rush = new Particle(195, 200, 0);

        music.play(MusicPlayer.MusicFile.MENU);
    }

    public void show ()
    {
        super.show();
    }

	public void render (float delta)
	{
        super.render(delta);
        update(delta);
        draw(delta);
	}

    private void update(float delta)
    {
        level.update(delta);
        time += delta;
        warehouse.update(delta);
        rush.update(delta);
    }
	    
    private void draw(float delta)
    {
        render.render(delta);
        batch.begin();
        timeLine();
        batch.end();
    }

    private void timeLine()
    {
        // Origins 350,83 and 205,75 sit near the centre of the 700 by 175 and 410 by 150 sprites,
        // so size and angle act around the middle.
        batch.draw(Art.warehouse, warehouse.pos.x, warehouse.pos.y, 350, 83, 700,175,warehouse.size,warehouse.size, 0);
        batch.draw(Art.rush, rush.pos.x, rush.pos.y, 205, 75, 410,150,rush.size,rush.size, rush.angle);

        bounceTime++;

        // Phase one: the warehouse logo falls; once it dips below y = 300 it is kicked upward with
        // vel.y 20 and time jumps to 3.
        if(time < 3)
        {
            warehouse.accel.y = -100;
            if(warehouse.pos.y < 300)
            {
                warehouse.vel.y = 20;
                // Exactly 3 matches neither this range nor the next, so this frame ends here and
                // the next delta pushes time into phase two.
                time = 3;
            }
        }

        // Phase two: weaker gravity lets the logo settle; each frame it is below 300 it is pinned
        // there and rush grows by 0.1.
        if(time > 3 && time < 5)
        {
            warehouse.accel.y = -50;

            if(warehouse.pos.y < 300)
            {
                warehouse.pos.y = 300;
                if(rush.size < 1)
                {
                    rush.size += 0.1;
                }
                else
                {
                    // Adding 0.1 to a float drifts, so the size is snapped to exactly 1 before
                    // jumping to phase three.
                    rush.size = 1;
                    time =5;
                }
            }
        }

        if(time > 5)
        {
            warehouse.pos.y = 300;
            rush.size = 1;

            // The y of 150 + |sin(bounceTime * 0.1) * 10| bobs between 150 and 160; abs halves the
            // roughly 63-frame sine period to a bounce every 31 frames or so.
            if(time>6)
                Art.font.draw(batch, "Tap to Start",300, (int)Math.abs(Math.sin(bounceTime*0.1)*10)+150);
        }

        // Each window calls a move every frame it is open; bounds are exclusive, so a frame
        // landing exactly on 7 or 7.5 issues no move.
        if(time > 6 && time < 7)
        {
            level.fork.moveRight();
        }

        if(time > 7 && time < 7.5)
        {
            level.fork.moveDown();
        }

        if(time > 7.5 && time < 8)
        {
            level.fork.moveRight();
        }

        if(time > 8 && time < 9)
        {
            level.fork.moveUp();
        }

        if(time > 9 && time < 9.5)
        {
            level.fork.moveRight();
        }

        if(time > 9.5 && time < 11)
        {
            level.fork.moveUp();
        }

        if(time > 11 && time < 13)
        {
            level.fork.moveLeft();
        }

        if(time > 13 && time < 14)
        {
            level.fork.moveDown();
        }

        if(time > 14 && time < 14.5)
        {
            level.fork.moveRight();
        }

        if(time > 14.5 && time < 15.5)
        {
            level.fork.moveDown();
        }

        if(time > 15.5 && time < 16)
        {
            level.fork.moveRight();
        }

        // Rewinding to 6 loops only the forklift path; time stays above 5, so the logo phases
        // never replay.
        if(time > 16)
            time = 6;

    }

    public void pause(){
        super.pause();
        music.stop();
    }

    public void resize(int width, int height)
    {
        super.resize(width,height);
        render.resize(width,height);
    }

    /*GESTURE LISTENER FUNCTIONS*/

    @Override
    public boolean touchDown(float x, float y, int pointer, int button)
    {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button)
    {
        // Any tap anywhere leaves the title, whatever phase is running; the menu receives the
        // profile's unlocked level.
        game.setScreen(new MainMenuScreen(game, profile.levelUnlocked));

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
