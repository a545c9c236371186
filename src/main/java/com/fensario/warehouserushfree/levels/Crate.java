package com.fensario.warehouserushfree.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Crate {
    static final int MOVEABLE = 0;
    static final int STUCK = 1;
    static final int BLUE = 2;
    static final int GREEN = 3;
    static final int RED = 4;

    public Vector2 pos = new Vector2();
    public Rectangle bounds = new Rectangle();
    public int state = MOVEABLE;
    public int colour;
    private boolean moving = false;

    /** The bounds of the movement **/
    float startPoint = 0;
    float finishPoint = 0;

    /** Constructor sets the crate position, size and colour **/
    public Crate (float x, float y, int colour) {
        this.pos.x = x;
        this.pos.y = y;
        this.bounds.width = 50;
        this.bounds.height = 50;
        this.colour = colour;
    }

    /** Method that keeps bounds and pos the same **/
    public void update(float deltaTime) {
        // Bounds take the position before snapping, so they trail the snapped position by one
        // update.
        bounds.x = pos.x;
        bounds.y = pos.y;

        // Snap the position to the 50 pixel grid
        float setX = pos.x / 50;
        float setY = pos.y / 50;

        // Math.round rounds halves upward: x 74 gives 1.48 and snaps to 50, while x 75 gives 1.5
        // and snaps to 100.
        pos.x = Math.round(setX) * 50;
        pos.y = Math.round(setY) * 50;
    }

    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

}
