/*
 * Models a 50 by 50 wall tile on a 50-unit grid. Its two random flags are chosen once in the
 * constructor, and its door, board and gate flags start false.
 */
package com.fensario.warehouserushfree.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Wall {
	
	public Vector2 pos = new Vector2();
	public Rectangle bounds = new Rectangle();
	
	Random rand = new Random();

	public boolean topChange;
	public boolean bottomChange;
	public boolean door = false;
	public boolean board = false;
	public boolean gate = false;

	public Wall(float x, float y) {
		pos.x = x;
		pos.y = y;
		bounds.width = 50;
		bounds.height = 50;

		topChange = rand.nextBoolean();
		bottomChange = rand.nextBoolean();
	}
	public void update(float delta) {
		bounds.x = pos.x;
		bounds.y = pos.y;

		// these next lines round the position to the nearest 50
		float setX = pos.x / 50;
		float setY = pos.y / 50;

		// Worked example: x = 74 gives 1.48 and snaps to 50, while x = 76 gives 1.52 and snaps to
		// 100. bounds was copied before this step, so it lags the snapped position by one update.
		pos.x = Math.round(setX) * 50;
		pos.y = Math.round(setY) * 50;
	}
}
