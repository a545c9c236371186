/*
 * Uses the same damped integration as Panel, without bounds. vel keeps 90% after each update, so
 * 10 becomes 9, then 8.1, and pos moves by vel per call, not scaled by delta.
 */
package com.fensario.warehouserushfree.levels;

import com.badlogic.gdx.math.Vector2;

public class Particle 
{
	public float ACCELERATION = 15;
	private static final float DAMP = 0.9f;

	public Vector2 pos = new Vector2();
	public Vector2 accel = new Vector2();
	public Vector2 vel = new Vector2();
	public float size = 1;
	public float angle = 0;

	
	public Particle(float x, float y, float size) 
	{
		pos.x = x;
		pos.y = y;
		this.size = size;
	}
	
	public void update(float delta) 
	{		
		accel.scl(delta);
		vel.add(accel);
		
		vel.x *= DAMP;
		vel.y *= DAMP;
		pos.add(vel);
	}
}
