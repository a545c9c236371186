package com.fensario.warehouserushfree.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class ForkLift {
    static final int UP = 0;
    static final int DOWN = 1;
    static final int LEFT = 2;
    static final int RIGHT = 3;

    /** Controls the acceleration of the machine **/
    public float ACCELERATION = 15;
    /**
     * Velocity keeps 90% each frame. With ACCELERATION 15 and a 1/60 s frame, speed levels out at
     * 2.25 pixels per frame.
     */
    private static final float DAMP = 0.9f;

    public Vector2 pos = new Vector2();
    public Vector2 accel = new Vector2();
    public Vector2 vel = new Vector2();

    public Rectangle bounds = new Rectangle();
    public int state = RIGHT; /** The direction of the lifts movement **/

    /** Booleans to check if an arrow has been pressed or is still held **/
    public boolean moveUp = false;
    public boolean moveDown = false;
    public boolean moveLeft = false;
    public boolean moveRight = false;
    public boolean keepMovingUp = false;
    public boolean keepMovingDown = false;
    public boolean keepMovingLeft = false;
    public boolean keepMovingRight = false;
    public boolean moving = false;

    /** The bounds of the movement **/
    float startPoint = 0;
    float finishPoint = 0;

    public boolean hit = false;
    public float hitTime = 0;

    /** Time since the lift was created **/
    public float stateTime = 0;

    /** Constructor creates the lift and keeps them there **/
    public ForkLift (float x, float y) {
        this.pos.x = x;
        this.pos.y = y;
        this.bounds.width = 50;
        this.bounds.height = 50;
    }

    /** Method that moves the lift by its acceleration and keeps bounds and pos the same **/
    public void update(float deltaTime) {
        bounds.x = pos.x;
        bounds.y = pos.y;

        // This scales accel in place. While moving, move() rewrites the moving axis every frame,
        // so the scaling doesn't compound there.
        accel.scl(deltaTime);

        vel.add(accel);

        vel.x = vel.x * DAMP;
        vel.y = vel.y * DAMP;

        // Velocities under 12 pixels a second (0.2 a frame at 60 frames a second) are cut to zero
        if(vel.x > -12 * deltaTime && vel.x < 12 * deltaTime) {
            vel.x = 0.0f;
        }
        if (vel.y > -12 * deltaTime && vel.y < 12 * deltaTime) {
            vel.y = 0.0f;
        }

        pos.add(vel);

        // Snap the position to the 50 pixel grid
        float setX = pos.x / 50;
        float setY = pos.y / 50;

        // Once stopped, the lift doesn't look lopsided on the grid
        if(vel.x == 0 && vel.y == 0){
            pos.x = Math.round(setX) * 50;
            pos.y = Math.round(setY) * 50;
        }

        /** Methods which keep the lift moving if the players keeps the arrows down **/
        move();
        checkHit(deltaTime);
        stateTime += deltaTime;
    }

    private void move() {
        // A pending press starts a one-tile move only when idle, with Up winning over Down, Left
        // and Right. Acceleration begins on the following call.
        if(!moving) {
            // If any button has been pressed, start a move of one tile in that direction.
            if(moveUp == true){
                startPoint = pos.y;
                finishPoint = pos.y + 50;
                state = UP;
                moving = true;
                moveUp = false;
            }else if(moveDown == true){
                startPoint = pos.y;
                finishPoint = pos.y - 50;
                state = DOWN;
                moving = true;
                moveDown = false;
            }else if(moveLeft == true){
                startPoint = pos.x;
                finishPoint = pos.x - 50;
                state = LEFT;
                moving = true;
                moveLeft = false;
            }else if(moveRight == true){
                startPoint = pos.x;
                finishPoint = pos.x + 50;
                state = RIGHT;
                moving = true;
                moveRight = false;
            }

        } else if(state == UP){
            accel.y = ACCELERATION;
            // Within 10 pixels of the target, a held key pushes the target one tile further so the
            // lift doesn't stop. Otherwise it coasts on damped velocity, and any overshoot is
            // clamped back to the target.
            if(pos.y >= finishPoint - 10){
                if(keepMovingUp){
                    finishPoint += 50;
                } else {
                    accel.y = 0;
                }
                if(pos.y >= finishPoint){
                    vel.y = 0;
                    pos.y = finishPoint;
                    moving = false;
                }
            }
        } else if(state == DOWN){
            accel.y = -ACCELERATION;
            if(pos.y <= finishPoint + 10){
                if(keepMovingDown){
                    finishPoint -= 50;
                } else {
                    accel.y = 0;
                }
                if(pos.y <= finishPoint){
                    vel.y = 0;
                    pos.y = finishPoint;
                    moving = false;
                }
            }
        } else if(state == LEFT){
            accel.x = -ACCELERATION;
            if(pos.x <= finishPoint + 10){
                if(keepMovingLeft){
                    finishPoint -= 50;
                } else {
                    accel.x = 0;
                }
                if(pos.x <= finishPoint){
                    vel.x = 0;
                    pos.x = finishPoint;
                    moving = false;
                }
            }
        } else if(state == RIGHT){
            accel.x = ACCELERATION;
            if(pos.x >= finishPoint - 10){
                if(keepMovingRight){
                    finishPoint += 50;
                } else {
                    accel.x = 0;
                }
                if(pos.x >= finishPoint){
                    vel.x = 0;
                    pos.x = finishPoint;
                    moving = false;
                }
            }
        }
        // Held flags last one call, so input must set them again every frame; a single press moves
        // one tile.
        keepMovingUp = false;
        keepMovingDown = false;
        keepMovingLeft = false;
        keepMovingRight = false;
    }

    private void checkHit(float deltaTime){
        if (hit) {
            hitTime += deltaTime;
            // Input stays blocked for half a second after stop(), which is 30 frames at 60 frames
            // per second.
            if(hitTime >= 0.5){
                hitTime = 0;
                hit = false;
            }
        }
    }

    public void moveUp(){
        // The press flag is only set when idle, but the held flag is also set mid-move to extend
        // the current move.
        if(!hit) {
            if (!moving)
                moveUp = true;
            keepMovingUp = true;
        }
    }

    public void moveDown(){
        if(!hit) {
            if (!moving)
                moveDown = true;
            keepMovingDown = true;
        }
    }

    public void moveLeft(){
        if(!hit) {
            if (!moving)
                moveLeft = true;
            keepMovingLeft = true;
        }
    }

    public void moveRight(){
        if(!hit) {
            if (!moving)
                moveRight= true;
            keepMovingRight = true;
        }
    }

    /**
     * This cancels the move without clearing velocity or acceleration, so the lift coasts to rest
     * and then snaps to the nearest grid point.
     */
    public void stop(){
           hit = true;
           moving = false;
    }
}
