/*
 * Draws a level each frame through one SpriteBatch, viewed by an orthographic camera fitted to a
 * virtual viewport. The constructor sets up the batch and camera, resize refits the viewport, and
 * render opens the batch once and calls the private draw helpers in a fixed back-to-front order,
 * so each later call paints over the earlier ones. Every helper reads positions and states from
 * the shared Level and picks regions or animation frames from Art. Crates, shelves and walls are
 * split into a lower pass drawn before the forklift and an upper pass drawn after it, so the
 * forklift sits between them.
 */
package com.fensario.warehouserushfree.levels;

import com.fensario.warehouserushfree.assets.Art;
import com.fensario.warehouserushfree.services.MultipleVirtualViewportBuilder;
import com.fensario.warehouserushfree.services.OrthographicCameraWithVirtualViewport;
import com.fensario.warehouserushfree.services.VirtualViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LevelRenderer 
{
	public float initialScale = 1;
	public float ratio = 1;
	Level level;
	SpriteBatch batch;
	
	/**
	 * Holds the forklift region picked in the current call. It points at regions owned by Art, so
	 * flipping it flips them for every later user too.
	 */
	private TextureRegion forkKeyFrame;
	private TextureRegion truckKeyFrame;
	
	//Virtual Camera
    private MultipleVirtualViewportBuilder multipleVirtualViewportBuilder;
    private OrthographicCameraWithVirtualViewport camera;
	
    public LevelRenderer(Level level)
    {
    	this.level = level;
    	
    	batch = new SpriteBatch();
    	multipleVirtualViewportBuilder = new MultipleVirtualViewportBuilder(800,480,854,600);
		VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera = new OrthographicCameraWithVirtualViewport(virtualViewport);
		// Centres the camera at (400, 240), the middle of the 800 by 480 area given as the
		// builder's first two sizes, where the level is laid out.
		camera.position.set(400, 240, 0);
    }
    
	/**
	 * Ignores its arguments and asks Gdx.graphics for the size again. The position is set once
	 * more after the refit so the view stays centred on the level.
	 */
	public void resize(int width, int height) 
	{
		VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera.setVirtualViewport(virtualViewport);
		camera.updateViewport();
		camera.position.set(400, 240, 0);
	}
	
	public void render(float delta) 
	{

		// The camera must be updated before its combined matrix goes to the batch, or the draws
		// would use the previous projection.
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		renderFloor();

		renderLoading();
		
		renderShadows();

		renderSmoke();
		
		renderFork();
		
		renderShelf();
		
		renderWall();
		
		renderTruck();
		
		// Crate bottoms go under the forklift and crate tops over it, so the forklift is drawn
		// between the two halves of each crate.
		renderCrateBottom();
		
		renderForkLift();
		
		renderCrate();
		
		// Shelf and wall tops come after the forklift, so they are drawn over it wherever they
		// overlap; sparkles come last, over everything.
		renderShelfTop();
		
		renderWallTop();

		renderSparkle();
		
		batch.end();

	}
	
	/**
	 * Paints the ground in layers. Grass covers x -100 to 900 and y -100 to 550, then two capped
	 * car park rows at y 480 and 530, then an offset grid of soft shadows, then the plain floor,
	 * and last the coloured floor cells.
	 */
	private void renderFloor()
	{
		for (int i = -2; i < 11; i++) 
		{
			for (int j = -2; j < 18; j++) 
			{
				batch.draw(Art.grass, j * 50, i * 50, 50, 50);
			}
		}
		batch.draw(Art.carparkTopEnd,-20, 530, 20, 50);
		for (int i = 0; i < 16; i++) 
		{	
			batch.draw(Art.carparkTop, i*50, 530, 50, 50);
		}
		// A scale x of -1 mirrors the cap about its origin at x 810, so it fills 800 to 820 facing
		// the other way, matching the left cap at -20 to 0.
		batch.draw(Art.carparkTopEnd,800,530,10,25, 20, 50, -1, 1, 0);

		batch.draw(Art.carparkEnd,-20, 480, 20, 50);
		for (int i = 0; i < 16; i++) 
		{	
			batch.draw(Art.carpark, i*50, 480, 50, 50);
		}
		batch.draw(Art.carparkEnd,800,480,10,25, 20, 50, -1, 1, 0);
		
		// Each shadow is 60 wide and drawn 30 left and 20 up from its cell, so neighbouring
		// shadows overlap into one continuous layer.
		for (int i = -1; i < 10; i++) 
		{
			for (int j = -1; j < 17; j++) 
			{
				batch.draw(Art.shadow, j * 50 - 30, i * 50 + 20, 60, 60);
			}
		}
		
		// These four extra shadows sit under the wall stubs that renderWallTop draws below y 0 at
		// x 150 and 600, offset 30 to their left like the grid.
		batch.draw(Art.shadow, 120, -20, 60, 60);
		batch.draw(Art.shadow, 120, -70, 60, 60);
		batch.draw(Art.shadow, 600, -20, 60, 60);
		batch.draw(Art.shadow, 600, -70, 60, 60);
		
		// Plain tiles cover x 50 to 750 and y 50 to 450.
		for (int i = 1; i < 9; i++) 
		{
			for (int j = 1; j < 15; j++) 
			{
				batch.draw(Art.floorTile, j * 50, i * 50, 50, 50);
			}
		}
		
		for (int i = 0; i < level.floors.size; i++) 
		{
			Floor floor = level.floors.get(i);
			// A blank floor draws no tile.
			if(floor.colour == Floor.BLUE)
				batch.draw(Art.blueFloorTile, floor.pos.x, floor.pos.y, 50, 50);
			else if(floor.colour == Floor.GREEN)
				batch.draw(Art.greenFloorTile, floor.pos.x, floor.pos.y, 50, 50);
			else if(floor.colour == Floor.RED)
				batch.draw(Art.redFloorTile, floor.pos.x, floor.pos.y, 50, 50);
		}
	}
	
	private void renderLoading()
	{
		for (int i = 0; i < level.loadings.size; i++) 
		{
			Floor loading = level.loadings.get(i);
			// The loading strip is 20 high and placed 30 up, so it fills the top 20 units of its
			// 50-unit cell.
			batch.draw(Art.loadingTile, loading.pos.x, loading.pos.y + 30, 50, 20);
		}
	}
	
	private void renderShadows()
	{
		for (int i = 0; i < level.walls.size; i++) 
		{
			Wall wall = level.walls.get(i);
			// A 60-unit shadow placed 5 left of and 5 below a 50-unit wall spills 5 past it on
			// every side.
			batch.draw(Art.shadow, wall.pos.x - 5, wall.pos.y - 5, 60, 60);
		}
		// Each fork state gets a shadow. The sideways states LEFT and RIGHT use a wider, lower
		// one; any other state has none.
		if(level.fork.state == ForkLift.UP)
			batch.draw(Art.shadowRound,level.fork.pos.x, level.fork.pos.y, 45, 60);
		else if(level.fork.state == ForkLift.DOWN)
			batch.draw(Art.shadowRound,level.fork.pos.x, level.fork.pos.y - 10, 45, 60);
		else if(level.fork.state == ForkLift.LEFT)
			batch.draw(Art.shadowRound,level.fork.pos.x - 10, 5 + level.fork.pos.y, 65, 45);
		else if(level.fork.state == ForkLift.RIGHT)
			batch.draw(Art.shadowRound,level.fork.pos.x - 10, 5 + level.fork.pos.y, 65, 45);
	}

	
	/**
	 * Each truck is 112 tall. The hit frame is 70 wide and drawn 10 left, so it spreads 10 past
	 * each side of the 50-wide body. Non-looping getKeyFrame stays on the last frame once hitTime
	 * passes the animation's length. A truck of any other colour gets only its shadow.
	 */
	private void renderTruck()
	{
		for (int i = 0; i < level.trucks.size; i++) 
		{
			Truck truck = level.trucks.get(i);
			batch.draw(Art.shadow,truck.pos.x - 5,truck.pos.y - 5, 60, 60);
			if(truck.colour == Truck.BLUE)
			{
				if(truck.hit)
				{
					truckKeyFrame = Art.blueTruckHit.getKeyFrame(truck.hitTime,false);
					batch.draw(truckKeyFrame, truck.pos.x - 10, truck.pos.y, 70, 112);
				}
				else
				{
					batch.draw(Art.truckBlue, truck.pos.x, truck.pos.y, 50, 112);
				}
			}
			else if(truck.colour == Truck.GREEN)
			{
				if(truck.hit)
				{
					truckKeyFrame = Art.greenTruckHit.getKeyFrame(truck.hitTime,false);
					batch.draw(truckKeyFrame, truck.pos.x - 10, truck.pos.y, 70, 112);
				}
				else
				{
					batch.draw(Art.truckGreen, truck.pos.x, truck.pos.y, 50, 112);
				}
			}
			else if(truck.colour == Truck.RED)
			{
				if(truck.hit)
				{
					truckKeyFrame = Art.redTruckHit.getKeyFrame(truck.hitTime,false);
					batch.draw(truckKeyFrame, truck.pos.x - 10, truck.pos.y, 70, 112);
				}
				else
				{
					batch.draw(Art.truckRed, truck.pos.x, truck.pos.y, 50, 112);
				}
			}
		}
	}
	
	/**
	 * Upper pass for walls. Bottom-row walls strictly between x 40 and 710 get two rotated pieces,
	 * one on the cell and one 20 below it. Fixed pieces follow: a short door and gate, corner and
	 * side stubs at x 150 and 600 below y 0, and two rows of roof between them covering x 200 to
	 * 600 at y -20 and -70.
	 */
	private void renderWallTop()
	{
		for (int i = 0; i < level.walls.size; i++) 
		{
			Wall wall = level.walls.get(i);
			if(wall.pos.y < 10 && wall.pos.x > 40 && wall.pos.x < 710)
			{
				batch.draw(Art.wallDown, wall.pos.x, wall.pos.y, 25, 25, 50, 50, 1, 1, 90);
				batch.draw(Art.wallDown, wall.pos.x, wall.pos.y - 20, 25, 25, 50, 50, 1, 1, 270);
			}
		}
		
		batch.draw(Art.doorShort, 250, 38, 50, 12);
		batch.draw(Art.gateShort,350, 30, 100, 20);
		
		batch.draw(Art.wallDownCorner, 150, -20, 25, 25, 50, 50, 1, 1, 180);
		
		batch.draw(Art.wallDownCorner, 600, -20, 25, 25, 50, 50, 1, 1, 270);
		batch.draw(Art.wallDown, 150, -70, 25, 25, 50, 50, -1, 1, 0);
		batch.draw(Art.wallDown, 600, -70, 25, 25, 50, 50, 1, 1, 0);
		for (int i = 0; i < 2; i++) 
		{
			for (int j = 4; j < 12; j++) 
			{
				batch.draw(Art.wallRoof, j * 50, -20 - i*50, 50, 50);
			}
		}
	}
	
	
	/**
	 * The top is drawn 20 up so it meets the 20-high bottom from renderShelf, so each shelf spans
	 * y to y plus 70. topChange picks between two top images.
	 */
	private void renderShelfTop()
	{
		for (int i = 0; i < level.shelves.size; i++) 
		{
			Wall shelf = level.shelves.get(i);
			if(shelf.topChange)
				batch.draw(Art.storageTop, shelf.pos.x, shelf.pos.y + 20, 50, 50);
			else
				batch.draw(Art.storageTop2, shelf.pos.x, shelf.pos.y + 20, 50, 50);
		}
	}
	
	/**
	 * Sorts each wall by position: y above 390 is the top row, y below 10 the bottom row, and
	 * anything else a side wall. Within a row, x below 10 marks the left end and x above 740 the
	 * right end. Bottom-row walls that are not at an end draw nothing in this pass.
	 */
	private void renderWall()
	{
		for (int i = 0; i < level.walls.size; i++) 
		{
			Wall wall = level.walls.get(i);
			
			if(wall.pos.y > 390)
			{
				if(wall.pos.x < 10)
				{
					batch.draw(Art.wallUpCorner, wall.pos.x, wall.pos.y, 50, 90);
					batch.draw(Art.wallDown, wall.pos.x - 20, wall.pos.y, 25, 25, 50, 50, -1, 1, 0);
					batch.draw(Art.outerWallCU, wall.pos.x - 20, wall.pos.y + 50, 25, 20, 50, 40, 1, 1, 0);
				}
				else if(wall.pos.x > 740)
				{
					// Origin (25, 45) is the centre of the 50 by 90 region, so a scale x of -1
					// mirrors the corner in place for the right end.
					batch.draw(Art.wallUpCorner, wall.pos.x, wall.pos.y, 25, 45, 50, 90, -1, 1, 0);
					batch.draw(Art.wallDown, wall.pos.x + 20, wall.pos.y, 25, 25, 50, 50, 1, 1, 0);
					batch.draw(Art.outerWallCU, wall.pos.x + 20, wall.pos.y + 50, 25, 20, 50, 40, -1, 1, 0);
				}
				else
				{
					batch.draw(Art.wallUp, wall.pos.x, wall.pos.y, 50, 90);
					if(wall.door)
					{
						batch.draw(Art.door, wall.pos.x, wall.pos.y - 1, 50, 40);
					}
					if(wall.board)
					{
						batch.draw(Art.board, wall.pos.x, wall.pos.y, 50, 40);
					}
					if(wall.gate)
					{
						// The gate is 100 wide and starts 50 to the left, so it spans this wall
						// cell and the one before it.
						batch.draw(Art.gate, wall.pos.x - 50, wall.pos.y - 1, 100, 60);
					}
				}
			}
			else if(wall.pos.y < 10)
			{
				if(wall.pos.x < 10)
				{
					batch.draw(Art.wallDownCorner, wall.pos.x, wall.pos.y, 50, 50);
					batch.draw(Art.wallDown, wall.pos.x - 20, wall.pos.y, 25, 25, 50, 50, -1, 1, 0);
					batch.draw(Art.wallDown, wall.pos.x, wall.pos.y - 20, 25, 25, 50, 50, 1, 1, 270);
					batch.draw(Art.outerWallCD, wall.pos.x - 20, wall.pos.y - 20, 10, 10, 20, 20, 1, 1, 0);
				}

				else if(wall.pos.x > 740)
				{
					batch.draw(Art.wallDownCorner, wall.pos.x, wall.pos.y, 25, 25, 50, 50, -1, 1, 0);
					batch.draw(Art.wallDown, wall.pos.x + 20, wall.pos.y, 25, 25, 50, 50, 1, 1, 0);
					batch.draw(Art.wallDown, wall.pos.x, wall.pos.y - 20, 25, 25, 50, 50, 1, 1, 270);
					batch.draw(Art.outerWallCD, wall.pos.x + 50, wall.pos.y - 20, 10, 10, 20, 20, -1, 1, 0);
				}
			}
			else
			{
				if(wall.pos.x < 10)
				{
					// Side walls show two wallDown pieces 20 apart, one of them mirrored. Walls in
					// the left column add the mirrored piece to their left; all others add the
					// plain piece to their right.
					batch.draw(Art.wallDown, wall.pos.x, wall.pos.y, 25, 25, 50, 50, 1, 1, 0);
					batch.draw(Art.wallDown, wall.pos.x - 20, wall.pos.y, 25, 25, 50, 50, -1, 1, 0);
				}
				else
				{
					batch.draw(Art.wallDown, wall.pos.x, wall.pos.y, 25, 25, 50, 50, -1, 1, 0);
					batch.draw(Art.wallDown, wall.pos.x + 20, wall.pos.y, 25, 25, 50, 50, 1, 1, 0);
				}
			}
		}
	}
	
	private void renderShelf()
	{
		for (int i = 0; i < level.shelves.size; i++) 
		{
			Wall shelf = level.shelves.get(i);
			
			batch.draw(Art.shadow,shelf.pos.x-10, shelf.pos.y-5, 60, 60);
			
			if(shelf.bottomChange)
				batch.draw(Art.storageBottom, shelf.pos.x, shelf.pos.y, 50, 20);
			else
				batch.draw(Art.storageBottom2, shelf.pos.x, shelf.pos.y, 50, 20);
		}
	}
	
	private void renderCrate()
	{
		for (int i = 0; i < level.crates.size; i++) 
		{
			Crate crate = level.crates.get(i);
	
			if(crate.colour == Crate.BLUE)
				batch.draw(Art.boxTop, crate.pos.x, crate.pos.y + 25, 50, 30);
			else if(crate.colour == Crate.GREEN)
				batch.draw(Art.boxGreenTop, crate.pos.x, crate.pos.y + 25, 50, 30);
			else if(crate.colour == Crate.RED)
				batch.draw(Art.boxRedTop, crate.pos.x, crate.pos.y + 25, 50, 30);
		}
	}

	/**
	 * Lower pass: a 50 by 40 shadow 3 units left, then the 20-high bottom starting at y plus 5.
	 * renderCrate later adds the 30-high top from y plus 25, so a crate covers y plus 5 to y plus
	 * 55.
	 */
	private void renderCrateBottom()
	{
		for (int i = 0; i < level.crates.size; i++) 
		{
			Crate crate = level.crates.get(i);
			
			batch.draw(Art.shadow, crate.pos.x - 3, crate.pos.y, 50, 40);
			
			if(crate.colour == Crate.BLUE)
				batch.draw(Art.boxBottom, crate.pos.x, crate.pos.y + 5, 50, 20);
			else if(crate.colour == Crate.GREEN)
				batch.draw(Art.boxGreenBottom, crate.pos.x, crate.pos.y + 5, 50, 20);
			else if(crate.colour == Crate.RED)
				batch.draw(Art.boxRedBottom, crate.pos.x, crate.pos.y + 5, 50, 20);
		}
	}
	
	
	
	/**
	 * Picks a frame by state, then by moving, then by hit. While speeding up, the velocity itself
	 * is the animation time: moving up at vel.y 1.5 shows startMovingUp at time 1.5, and from 2 on
	 * the steady movingUp frame is used. Down and left negate the velocity so the time stays
	 * positive. A state other than these four draws nothing.
	 */
	private void renderForkLift()
	{
		if(level.fork.state == ForkLift.UP)
		{
			if(level.fork.moving)
			{	
				if(level.fork.vel.y < 2)
					forkKeyFrame = Art.startMovingUp.getKeyFrame(level.fork.vel.y,false);
				else
					forkKeyFrame = Art.movingUp;
			}
			else
			{
				if(level.fork.hit)
				{
					forkKeyFrame = Art.upHit.getKeyFrame(level.fork.hitTime,false);
				}
				else
					forkKeyFrame = Art.forkLiftUp;
			}
			// Sizes differ by state: up is 65 tall from y plus 5, down is 80 tall from y minus 20,
			// and sideways is 50 tall from y plus 10.
			batch.draw(forkKeyFrame, level.fork.pos.x, level.fork.pos.y + 5, 50, 65);
		}
		else if(level.fork.state == ForkLift.DOWN)
		{
			if(level.fork.moving)
			{
				if(level.fork.vel.y > -2)
					forkKeyFrame = Art.startMovingDown.getKeyFrame(-level.fork.vel.y,false);
				else
					forkKeyFrame = Art.movingDown;
			}
			else
			{
				if(level.fork.hit)
				{
					forkKeyFrame = Art.downHit.getKeyFrame(level.fork.hitTime,false);
				}
				else
					forkKeyFrame = Art.forkLiftDown;
			}
			batch.draw(forkKeyFrame, level.fork.pos.x, level.fork.pos.y - 20, 50, 80);
		}
		else if(level.fork.state == ForkLift.LEFT)
		{
			if(level.fork.moving)
			{
				if(level.fork.vel.x > -2)
					forkKeyFrame = Art.startMovingRight.getKeyFrame(-level.fork.vel.x,false);
				else
					forkKeyFrame = Art.movingRight;
			}
			else
			{
				if(level.fork.hit)
				{
					forkKeyFrame = Art.rightHit.getKeyFrame(level.fork.hitTime,false);
				}
				else
					forkKeyFrame = Art.forkLiftRight;
			}
			// facing left reuses the right-facing frames mirrored
			if(!forkKeyFrame.isFlipX())
				forkKeyFrame.flip(true, false);
	
			batch.draw(forkKeyFrame, level.fork.pos.x, level.fork.pos.y + 10, 50, 50);
		}
		else if(level.fork.state == ForkLift.RIGHT)
		{
			if(level.fork.moving)
			{
				if(level.fork.vel.x < 2)
					forkKeyFrame = Art.startMovingRight.getKeyFrame(level.fork.vel.x,false);
				else
					forkKeyFrame = Art.movingRight;
			}
			else
			{
				if(level.fork.hit)
				{
					forkKeyFrame = Art.rightHit.getKeyFrame(level.fork.hitTime,false);
				}
				else
				forkKeyFrame = Art.forkLiftRight;
			}
			// The flip changes the shared region held in Art, and it persists between calls. This
			// state must undo the flip left by LEFT, or the forklift faces the wrong way.
			if(forkKeyFrame.isFlipX())
				forkKeyFrame.flip(true, false);
	
			batch.draw(forkKeyFrame, level.fork.pos.x, level.fork.pos.y + 10, 50, 50);
		}
	}
	
	/**
	 * The prongs are 25 wide and drawn just outside the 50-wide body on the side it faces. This
	 * runs before the shelf and wall passes, so those are drawn over the prongs.
	 */
	private void renderFork()
	{
		if(level.fork.state == ForkLift.LEFT)
		{
			batch.draw(Art.forkLeft, level.fork.pos.x - 25, level.fork.pos.y + 10, 25, 50);
		}
		else if(level.fork.state == ForkLift.RIGHT)
		{
			batch.draw(Art.forkRight, level.fork.pos.x + 50, level.fork.pos.y + 10, 25, 50);
		}
	}
	
	private void renderSmoke()
	{
		for (int i = 0; i < level.tyreMarks.size; i++) 
		{
			Particle tyre = level.tyreMarks.get(i);
			// Tyre marks are 5 by 5 dots of the shadow image.
			batch.draw(Art.shadow, tyre.pos.x, tyre.pos.y, 5, 5);
		}

		
		for (int i = 0; i < level.smokes.size; i++) 
		{
			Particle smoke = level.smokes.get(i);
			
			// Origin (10, 9) is the centre of the 20 by 18 smoke, so size scales each puff about
			// its centre.
			batch.draw(Art.smoke, smoke.pos.x, smoke.pos.y, 10, 9, 20, 18, smoke.size, smoke.size, 0);
		}
	}
	
	private void renderSparkle()
	{
		for (int i = 0; i < level.sparkles.size; i++) 
		{
			Particle sparkle = level.sparkles.get(i);
			
			// Origin (10, 10) is the sparkle's centre, so size and angle scale and spin it in
			// place.
			batch.draw(Art.sparkle, sparkle.pos.x, sparkle.pos.y, 10, 10, 20, 20, sparkle.size, sparkle.size, sparkle.angle);
		}
	}
}
