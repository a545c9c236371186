/*
 * Moves a rectangle with damped velocity. update copies pos into bounds before integrating, so
 * bounds trail pos by one update.
 */
package com.fensario.warehouserushfree.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Panel 
{
	public float ACCELERATION = 15;
	private static final float DAMP = 0.98f;

	public Vector2 pos = new Vector2();
	public Vector2 accel = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds = new Rectangle();
	
	public Panel(float x, float y, float width, float height) 
	{
		pos.x = x;
		pos.y = y;
		bounds.width = width;
		bounds.height = height;
	}
	
	public void update(float delta) 
	{
		
		bounds.x = pos.x;
		bounds.y = pos.y;
		
		// scl changes accel in place, so unless it is set again it shrinks each call: 10 at delta
		// 0.5 becomes 5, then 2.5.
		accel.scl(delta);
		vel.add(accel);
		
		vel.x *= DAMP;
		vel.y *= DAMP;
		pos.add(vel);
	}

}
