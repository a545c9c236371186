/*
 * Models a truck on a 50-unit grid. It keeps a position, two collision rectangles placed from that
 * position, a colour code, and a hit flag that update clears half a second after it is set.
 */
package com.fensario.warehouserushfree.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Truck {

	/**
	 * Codes stored in colour.
	 */
	static final int BLUE = 0;
    static final int GREEN = 1;
    static final int RED = 2;
	
	public Vector2 pos = new Vector2();
	public Rectangle bounds = new Rectangle();
	public Rectangle bounds2 = new Rectangle();
	
	public boolean hit = false;
	public float hitTime = 0;

	public int colour;

	public Truck(float x, float y, int color) {
		pos.x = x;
		pos.y = y;
		bounds.width = 48;
		bounds.height = 50;

		bounds2.width = 48;
		bounds2.height = 48;

		colour=color;
	}
		
	public void update(float delta) {
		// The rectangles are placed from the position before it is snapped below, so they match
		// the snapped grid cell only from the next update on. bounds sits 44 units above bounds2,
		// which covers the 48 by 48 square just inside the truck's corner.
		bounds.x = pos.x + 1;
		bounds.y = pos.y + 45;

		bounds2.x = pos.x + 1;
		bounds2.y = pos.y + 1;

    // these next lines round the position to the nearest 50
    float setX = pos.x / 50;
    float setY = pos.y / 50;

    pos.x = Math.round(setX) * 50;
    pos.y = Math.round(setY) * 50;

		checkHit(delta);
		
	}
	
	/**
	 * hitTime advances only while hit is true, and both reset together once hitTime reaches 0.5
	 * seconds.
	 */
	private void checkHit(float delta){
		if (hit) {

			hitTime += delta;

			if(hitTime >= 0.5){
				hitTime = 0;
				hit = false;
			}
		}
	}
}
