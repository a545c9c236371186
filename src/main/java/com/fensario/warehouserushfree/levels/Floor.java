package com.fensario.warehouserushfree.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Floor {
    static final int BLANK = 0;
    static final int BLUE = 1;
    static final int GREEN = 2;
    static final int RED = 3;

    public Vector2 pos = new Vector2();
    public Rectangle bounds = new Rectangle();
    public int colour = BLANK;

    /** Constructor creates the floor tiles **/
    public Floor (float x, float y) {
        this.pos.x = x;
        this.pos.y = y;
        // With the one-pixel inset, a tile at x 100 covers 101 to 149, so neighbouring tile bounds
        // don't touch or overlap.
        this.bounds.width = 48;
        this.bounds.height = 48;
    }

    /** Keeps the bounds one pixel inside the tile and snaps the tile to the grid **/
    public void update(float deltaTime) {
        bounds.x = pos.x + 1;
        bounds.y = pos.y + 1;

        // Snap the position to the 50 pixel grid
        float setX = pos.x / 50;
        float setY = pos.y / 50;

        pos.x = Math.round(setX) * 50;
        pos.y = Math.round(setY) * 50;
    }
}
