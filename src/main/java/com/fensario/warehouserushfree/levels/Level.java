/*
 * Builds one warehouse level by reading a block of pixels from the level map image and turning
 * each recognised colour into a crate, forklift, wall, shelf, truck or floor tile on a 50-unit
 * grid. It then advances that level each frame. Everything is driven around the single forklift:
 * the update ticks the timer, moves the forklift, spawns and ages smoke, tyre-mark and sparkle
 * particles, and then resolves collisions among crates, walls, shelves, trucks and coloured floors
 * in a fixed order. These passes share the crate list and the forklift's position, velocity and
 * state. They snap objects back to whole-tile offsets and raise sound flags for callers to read.
 */
package com.fensario.warehouserushfree.levels;

import com.fensario.warehouserushfree.WarehouseRushFree;
import com.fensario.warehouserushfree.assets.Art;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class Level
{
	/**
	 * Map pixels, with alpha dropped, are compared against these RGB values. A pixel matching none
	 * of them, EMPTY included, creates nothing.
	 */
	static int EMPTY = 0x000000;
	static int BLUECRATE = 0x7F7FFF;
	static int GREENCRATE = 0x7FFF7F;
	static int REDCRATE = 0xFF7F7F;
	static int FORKLIFT = 0xFFFF00;
	static int STORAGE = 0xFFFFFF;
	static int WALL = 0x7F7F7F;
	static int BOARD = 0xBFBFBF;
	static int DOOR = 0x7F0000;
	static int GATE = 0x3F0000;
	static int TRUCKBLUE = 0x0000FF;
	static int TRUCKGREEN = 0x00FF00;
	static int TRUCKRED = 0xFF0000;
	static int LOADING = 0xFFFF7F;
	static int BLUEFLOOR = 0xBFBFFF; 
	static int GREENFLOOR = 0xBFFFBF; 
	static int REDFLOOR = 0xFFBFBF; 
	
	public Array<Particle> smokes = new Array<Particle>();
	public Array<Particle> tyreMarks = new Array<Particle>();
	/**
	 * Crates that reach their truck are removed from this list, and the level timer only runs
	 * while it is non-empty.
	 */
	public Array<Crate> crates = new Array<Crate>(); 
	public Array<Wall> shelves = new Array<Wall>(); 
	public Array<Wall> walls = new Array<Wall>();
	public Array<Floor> loadings = new Array<Floor>();
	public Array<Floor> floors = new Array<Floor>();
	public Array<Truck> trucks = new Array<Truck>();
	public Array<Particle> sparkles = new Array<Particle>();
	
	/**
	 * clock accumulates every counted second and is never reset here. time holds only the seconds
	 * within the current minute.
	 */
	public float clock = 0f;
	public float time = 0f;
	public int seconds = 0, minutes = 0;
	
	Random rand = new Random();
	
	/**
	 * Both flags are only ever set to true in this class; nothing here clears them.
	 */
	public boolean truckSound = false; 
	public boolean hitSound = false; 
	
	/**
	 * Assigned only when a FORKLIFT pixel is scanned, and a later one replaces an earlier one.
	 * update dereferences it without a check, so the map block needs at least one.
	 */
	public ForkLift fork;

	/**
	 * w and h are the block size in pixels; xo and yo pick which block of the map to read.
	 */
	public Level(int w, int h, int xo, int yo)
	{
		// Each level occupies a 16x9 block of the level map.
		int offX = (xo * 16);
		int offY = (yo * 9);
		for (int y = 0; y < h; y++) 
		{
			for (int x = 0; x < w; x++) 
			{
				//The pixel comes as RRRRRRRRGGGGGGGGBBBBBBBBAAAAAAAA (bit pattern);
				//dropping the alpha byte leaves the RGB colour.
				int pix = (Art.levels.getPixel(offX+x,offY+y)>>>8) & 0xffffff;
				int ex = x * 50;
				// Image rows run top-down, so the row index is flipped: with h 9, row 0 gets y 400
				// and row 8 gets y 0.
				int ey = (h-1 - y) * 50;
				
				if(pix == BLUECRATE)
				{
					Crate crate = new Crate(ex, ey, Crate.BLUE);
					crates.add(crate);
				}
				else if(pix == GREENCRATE)
				{
					Crate crate = new Crate(ex, ey, Crate.GREEN);
					crates.add(crate);
				}
				else if(pix == REDCRATE)
				{
					Crate crate = new Crate(ex, ey, Crate.RED);
					crates.add(crate);
				}
				else if(pix == FORKLIFT)
				{
					fork = new ForkLift(ex, ey);
					Gdx.app.log(WarehouseRushFree.LOG, "Created the ForkLift at: "+ex + " , "+ey);
				}
				else if(pix == STORAGE)
				{
					// Shelves use the same Wall type and are blocked exactly like walls, but they
					// are kept in their own list.
					Wall shelf = new Wall(ex, ey);
					shelves.add(shelf);
				}
				else if(pix == WALL)
				{
					Wall wall = new Wall(ex, ey);
					walls.add(wall);
				}
				else if(pix == DOOR)
				{
					Wall wall = new Wall(ex, ey);
					// Door, board and gate tiles all go into walls, so in this class they block
					// the forklift and crates like plain walls. Their flags are not read here.
					wall.door = true;
					walls.add(wall);
				}
				else if(pix == BOARD)
				{
					Wall wall = new Wall(ex, ey);
					wall.board = true;
					walls.add(wall);
				}
				else if(pix == GATE)
				{
					Wall wall = new Wall(ex, ey);
					wall.gate = true;
					walls.add(wall);
				}
				else if(pix == TRUCKBLUE)
				{
					Truck truck = new Truck(ex, ey, Truck.BLUE);
					trucks.add(truck);
				}
				else if(pix == TRUCKGREEN)
				{
					Truck truck = new Truck(ex, ey, Truck.GREEN);
					trucks.add(truck);
				}
				else if(pix == TRUCKRED)
				{
					Truck truck = new Truck(ex, ey, Truck.RED);
					trucks.add(truck);
				}
				else if(pix == LOADING)
				{
					// Loading tiles are stored but not checked by any collision pass in this
					// class.
					Floor loading = new Floor(ex, ey);
					loadings.add(loading);
				}
				else if(pix == BLUEFLOOR)
				{
					Floor floor = new Floor(ex, ey);
					floor.colour = Floor.BLUE;
					floors.add(floor);
				}
				else if(pix == GREENFLOOR)
				{
					Floor floor = new Floor(ex, ey);
					floor.colour = Floor.GREEN;
					floors.add(floor);
				}
				else if(pix == REDFLOOR)
				{
					Floor floor = new Floor(ex, ey);
					floor.colour = Floor.RED;
					floors.add(floor);
				}
			}
		}
	}
	
	/**
	 * The crate pass runs before the truck pass, so a crate pushed into a truck this frame is
	 * delivered in the same frame.
	 */
	public void update(float delta)
	{
		updateTime(delta);
		fork.update(delta);
		generateSmoke(delta);
		generateSparkles(delta);
		checkCrateBounds(delta);
		checkWallBounds(delta);
		checkTruckBounds(delta);
		checkFloorBounds(delta);
	}
	
	private void updateTime(float delta)
	{
		if(crates.size > 0)
		{
			clock+=delta;
			time+=delta;
		}
		// Example: time 59.9 plus delta 0.2 gives 60.1, so minutes rises by one and seconds and
		// time restart at 0. The leftover 0.1 is not carried over.
		seconds = (int) (time);
		if(time>=60)
		{
			minutes+=1;
			seconds = 0;
			time = 0;
		}
	}

	private void generateSparkles(float delta)
	{
		for(int i=0;i<sparkles.size;i++)
		{
			Particle sparkle = sparkles.get(i);
			sparkle.update(delta);
			sparkle.accel.y =-10;
			sparkle.angle+=5;
			// Sparkles start at size 1, so each lives about 50 frames before being removed.
			sparkle.size -= 0.02f;
			if(sparkle.size<=0)
			{
				// Stepping i back keeps the loop on the element that shifted into the removed
				// slot.
				sparkles.removeIndex(i--);
			}
		}
	}

	private void generateSmoke(float delta)
	{
		if(fork.state == ForkLift.UP)
		{
			// Emission happens only while the forklift is just pulling away in its facing
			// direction: speed under 2 with acceleration the same way. Cruising and braking
			// produce no smoke or marks.
			if(fork.vel.y > 0 && fork.vel.y < 2 && fork.accel.y > 0)
			{
				// Offsets put one puff and one mark behind each side of the forklift for the
				// direction it faces.
				smokes.add(new Particle(fork.pos.x+3,fork.pos.y-2,0.1f));
				smokes.add(new Particle(fork.pos.x+26,fork.pos.y-2,0.1f));
				tyreMarks.add(new Particle(fork.pos.x+11,fork.pos.y+7,0.1f));
				tyreMarks.add(new Particle(fork.pos.x+34,fork.pos.y+7,0.1f));
			}
		}
		else if(fork.state == ForkLift.DOWN)
		{
			if(fork.vel.y < 0 && fork.vel.y > -2 && fork.accel.y < 0)
			{
				smokes.add(new Particle(fork.pos.x+3,fork.pos.y+20,0.1f));
				smokes.add(new Particle(fork.pos.x+26,fork.pos.y+20,0.1f));
				tyreMarks.add(new Particle(fork.pos.x+11,fork.pos.y+30,0.1f));
				tyreMarks.add(new Particle(fork.pos.x+34,fork.pos.y+30,0.1f));
			}
		}
		else if(fork.state == ForkLift.LEFT)
		{
			if(fork.vel.x < 0 && fork.vel.x > -2 && fork.accel.x < 0)
			{
				smokes.add(new Particle(fork.pos.x+33,fork.pos.y+20,0.1f));
				smokes.add(new Particle(fork.pos.x+33,fork.pos.y,0.1f));
				tyreMarks.add(new Particle(fork.pos.x+40,fork.pos.y+10,0.1f));
				tyreMarks.add(new Particle(fork.pos.x+40,fork.pos.y+30,0.1f));
			}
		}
		else if(fork.state == ForkLift.RIGHT)
		{
			if(fork.vel.x > 0 && fork.vel.x < 2 && fork.accel.x > 0)
			{
				smokes.add(new Particle(fork.pos.x-3,fork.pos.y+20,0.1f));
				smokes.add(new Particle(fork.pos.x-3,fork.pos.y,0.1f));
				tyreMarks.add(new Particle(fork.pos.x+6,fork.pos.y+10,0.1f));
				tyreMarks.add(new Particle(fork.pos.x+6,fork.pos.y+30,0.1f));
			}
		}
		for(int i=0;i<smokes.size;i++)
		{
			Particle smoke = smokes.get(i);
			smoke.update(delta);
			smoke.accel.y = 5;
			// Smoke starts at size 0.1 and grows 0.1 per frame, so it is dropped after roughly ten
			// frames.
			smoke.size += 0.1f;
			if(smoke.size>1)
			{
				smokes.removeIndex(i);
			}
		}
		// Tyre marks never fade on their own. Once past 2500, the oldest one is dropped per frame.
		if(tyreMarks.size>2500)
			tyreMarks.removeIndex(0);
	}

	/**
	 * Every collision that halts the forklift goes through here, so each one also raises hitSound.
	 */
	private void forkStop()
	{
		fork.stop();
		hitSound = true;
	}

	private void checkTruckBounds(float delta)
	{
		for(int i=0;i<trucks.size;i++)
		{
			Truck truck = trucks.get(i);
			truck.update(delta);
			for(int c=0;c<crates.size;c++)
			{
				Crate crate = crates.get(c);
				// Full-bounds overlap counts as a delivery. The crate is removed, the truck is
				// marked hit and a burst of sparkles is spawned.
				if(truck.bounds.overlaps(crate.bounds))
				{
					crates.removeIndex(c);
					truck.hit = true;
					truckSound = true;
					for(int p=0;p<10;p++)
					{
						Particle sparkle = new Particle(truck.pos.x+15,truck.pos.y+10,1);
						// Sparkles fly upward at 4 to 7 and sideways at -7 to 6, chosen randomly.
						sparkle.vel.y = rand.nextInt(4)+4;
						sparkle.vel.x = rand.nextInt(14)-7;
						sparkles.add(sparkle);
					}
					// The forklift is put back one tile below the truck with vertical speed
					// cleared.
					fork.pos.y = truck.pos.y-50;
					fork.vel.y = 0;
				}
				if(truck.bounds2.overlaps(crate.bounds))
				{
					// The inner bounds2 region turns back crates of the other two colours, so each
					// truck only lets through crates of its own colour.
					if(truck.colour ==Truck.BLUE)	
					{
						if(crate.colour==Crate.GREEN)
						{
							crate.state=Crate.STUCK;
							crate.pos.y=truck.pos.y-50;
						}
						if(crate.colour==Crate.RED)
						{
							crate.state=Crate.STUCK;
							crate.pos.y=truck.pos.y-50;
						}
					}
					
					if(truck.colour ==Truck.GREEN)
					{
						if(crate.colour==Crate.BLUE)
						{
							crate.state=Crate.STUCK;
							crate.pos.y=truck.pos.y-50;
						}
						if(crate.colour==Crate.RED)
						{
							crate.state=Crate.STUCK;
							crate.pos.y=truck.pos.y-50;
						}
					}
					
					if(truck.colour ==Truck.RED)
					{
						if(crate.colour==Crate.BLUE)	
						{	
							crate.state=Crate.STUCK;
							crate.pos.y=truck.pos.y-50;
						}
						if(crate.colour==Crate.GREEN)	
						{	
							crate.state=Crate.STUCK;
							crate.pos.y=truck.pos.y-50;
						}
					}
				}
				
			}
			// The forklift itself may not enter a truck's inner region and is held one tile below
			// it.
			if(truck.bounds2.overlaps(fork.bounds))
			{
				fork.pos.y = truck.pos.y-50;
				fork.vel.y = 0;
				forkStop();
			}
		}
	}
	
	/**
	 * Each floor is updated, then every crate touching it is checked against the floor's colour.
	 */
	private void checkFloorBounds(float delta) {
		for(int i=0;i<floors.size;i++)
		{
			Floor floor = floors.get(i);
			floor.update(delta);
			
			for(int c=0;c<crates.size;c++)
			{
				Crate crate = crates.get(c);
				if(floor.bounds.overlaps(crate.bounds))
				{
					// A coloured floor admits only crates of its own colour. Any other crate is
					// marked blocked and moved one tile off the floor on each axis where they
					// differ. For example, floor x 100 and crate x 120 give crate x 150.
					if(floor.colour == Floor.BLUE)
					{
						if(crate.colour==Crate.GREEN)
						{
							crate.state=Crate.STUCK;
							if(floor.pos.x>crate.pos.x)crate.pos.x = floor.pos.x-50;
							if(floor.pos.x<crate.pos.x)crate.pos.x = floor.pos.x+50;
							if(floor.pos.y>crate.pos.y)crate.pos.y = floor.pos.y-50;
							if(floor.pos.y<crate.pos.y)crate.pos.y = floor.pos.y+50;
						}
						if(crate.colour==Crate.RED)
						{
							crate.state=Crate.STUCK;
							if(floor.pos.x>crate.pos.x)crate.pos.x = floor.pos.x-50;
							if(floor.pos.x<crate.pos.x)crate.pos.x = floor.pos.x+50;
							if(floor.pos.y>crate.pos.y)crate.pos.y = floor.pos.y-50;
							if(floor.pos.y<crate.pos.y)crate.pos.y = floor.pos.y+50;
						}
					}
					
					if(floor.colour == Floor.GREEN)
					{
						if(crate.colour==Crate.BLUE)	
						{
							crate.state=Crate.STUCK;
							if(floor.pos.x>crate.pos.x)crate.pos.x = floor.pos.x-50;
							if(floor.pos.x<crate.pos.x)crate.pos.x = floor.pos.x+50;
							if(floor.pos.y>crate.pos.y)crate.pos.y = floor.pos.y-50;
							if(floor.pos.y<crate.pos.y)crate.pos.y = floor.pos.y+50;
						}
						if(crate.colour==Crate.RED)
						{
							crate.state=Crate.STUCK;
							if(floor.pos.x>crate.pos.x)crate.pos.x = floor.pos.x-50;
							if(floor.pos.x<crate.pos.x)crate.pos.x = floor.pos.x+50;
							if(floor.pos.y>crate.pos.y)crate.pos.y = floor.pos.y-50;
							if(floor.pos.y<crate.pos.y)crate.pos.y = floor.pos.y+50;
						}
					}
					
					if(floor.colour == Floor.RED)
					{
						if(crate.colour==Crate.BLUE)	
						{	
							crate.state=Crate.STUCK;
							if(floor.pos.x>crate.pos.x)crate.pos.x = floor.pos.x-50;
							if(floor.pos.x<crate.pos.x)crate.pos.x = floor.pos.x+50;
							if(floor.pos.y>crate.pos.y)crate.pos.y = floor.pos.y-50;
							if(floor.pos.y<crate.pos.y)crate.pos.y = floor.pos.y+50;
						}
						if(crate.colour==Crate.GREEN)	
						{	
							crate.state=Crate.STUCK;
							if(floor.pos.x>crate.pos.x)crate.pos.x = floor.pos.x-50;
							if(floor.pos.x<crate.pos.x)crate.pos.x = floor.pos.x+50;
							if(floor.pos.y>crate.pos.y)crate.pos.y = floor.pos.y-50;
							if(floor.pos.y<crate.pos.y)crate.pos.y = floor.pos.y+50;
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * If the moving forklift overlaps a wall or shelf, it is pushed back one tile from it along
	 * its axis of motion. Horizontal speed is tested before vertical, so only one axis is
	 * corrected per obstacle. Example: moving right into a wall at x 300 leaves the forklift at x
	 * 250.
	 */
	private void checkWallBounds(float delta)
	{
		for(int i=0;i<walls.size;i++)
		{
			Wall wall = walls.get(i);
			wall.update(delta);
			if(fork.bounds.overlaps(wall.bounds)&&fork.moving)
			{
				if(fork.vel.x>0)
				{
					fork.pos.x = wall.pos.x-50;
					fork.vel.x = 0;
					forkStop();
				}
				else if(fork.vel.x<0)
				{
					fork.pos.x = wall.pos.x+50;
					fork.vel.x = 0;
					forkStop();
				}
				else if(fork.vel.y>0)
				{
					fork.pos.y = wall.pos.y-50;
					fork.vel.y = 0;
					forkStop();
				}
				else if(fork.vel.y<0)
				{
					fork.pos.y = wall.pos.y+50;
					fork.vel.y = 0;
					forkStop();
				}
			}
		}
		for(int i=0;i<shelves.size;i++)
		{
			Wall shelf = shelves.get(i);
			shelf.update(delta);
			if(fork.bounds.overlaps(shelf.bounds)&&fork.moving)
			{
				if(fork.vel.x>0)
				{
					fork.pos.x = shelf.pos.x-50;
					fork.vel.x = 0;
					forkStop();
				}
				else if(fork.vel.x<0)
				{
					fork.pos.x = shelf.pos.x+50;
					fork.vel.x = 0;
					forkStop();
				}
				else if(fork.vel.y>0)
				{
					fork.pos.y = shelf.pos.y-50;
					fork.vel.y = 0;
					forkStop();
				}
				else if(fork.vel.y<0)
				{
					fork.pos.y = shelf.pos.y+50;
					fork.vel.y = 0;
					forkStop();
				}
			}
		}
		
	}

	/**
	 * For each crate this pass does four things: it handles pushing by the forklift, separates the
	 * crate from overlapping crates, walls and shelves, and sets the state each of these checks
	 * depends on.
	 */
	private void checkCrateBounds(float delta)
	{
		for(int i=0;i<crates.size;i++)
		{
			Crate crate = crates.get(i);
			crate.update(delta);
			if(fork.bounds.overlaps(crate.bounds))
			{
				if(crate.state==Crate.MOVEABLE)
				{
					if(fork.vel.x>0)
					{
						// A moveable crate is carried 49 units ahead of the moving forklift in its
						// direction of travel. For example, a forklift at x 100 moving right puts
						// the crate at x 149.
						if(fork.moving)crate.pos.x=fork.pos.x+49;
					}
					else if(fork.vel.x<0)
					{
						if(fork.moving)crate.pos.x=fork.pos.x-49;
					}
					else if(fork.vel.y>0)
					{
						if(fork.moving)crate.pos.y=fork.pos.y+49;
					}
					else if(fork.vel.y<0) 
					{
						if(fork.moving)crate.pos.y=fork.pos.y-49;
					}
				}
				// A stuck crate blocks the forklift like a wall. The crate is then made moveable
				// again, so the next push can move it.
				if(crate.state==Crate.STUCK&&fork.moving)
				{
					if(fork.vel.x>0)
					{
						fork.pos.x = crate.pos.x-50;
						fork.vel.x = 0;
						forkStop();
					}
					else if(fork.vel.x<0)
					{
						fork.pos.x = crate.pos.x+50;
						fork.vel.x = 0;
						forkStop();
					}
					else if(fork.vel.y>0)
					{
						fork.pos.y = crate.pos.y-50;
						fork.vel.y = 0;
						forkStop();
					}
					else if(fork.vel.y<0) 
					{
						fork.pos.y = crate.pos.y+50;
						fork.vel.y = 0;
						forkStop();
 					}
					crate.state=Crate.MOVEABLE;
				}
			}
			else crate.state=Crate.MOVEABLE;
			
			// Overlapping crates both become stuck, and this crate is moved one tile from the
			// other on each axis where they differ. Example: other crate x 200 and this crate x
			// 180 give x 150.
			for(int j=0;j<crates.size;j++)
			{
				Crate crate2 = crates.get(j);
				if(j!=i && crate.bounds.overlaps(crate2.bounds))
				{
					crate.state = Crate.STUCK;
					crate2.state = Crate.STUCK;
					if(crate2.pos.x>crate.pos.x)crate.pos.x = crate2.pos.x-50;
					if(crate2.pos.x<crate.pos.x)crate.pos.x = crate2.pos.x+50;
					if(crate2.pos.y>crate.pos.y)crate.pos.y = crate2.pos.y-50;
					if(crate2.pos.y<crate.pos.y)crate.pos.y = crate2.pos.y+50;
				}
			}
			// Walls and shelves push a crate off by one tile in the same way and mark it stuck,
			// which then stops the forklift from pushing it further into them.
			for(int w=0;w<walls.size;w++)
			{
				Wall wall = walls.get(w);
				if(crate.bounds.overlaps(wall.bounds))
				{
					System.out.println("Walls Colliding");
					crate.state=Crate.STUCK;
					if(wall.pos.x>crate.pos.x)crate.pos.x = wall.pos.x-50;
					if(wall.pos.x<crate.pos.x)crate.pos.x = wall.pos.x+50;
					if(wall.pos.y>crate.pos.y)crate.pos.y = wall.pos.y-50;
					if(wall.pos.y<crate.pos.y)crate.pos.y = wall.pos.y+50;
				}
			}
			for(int s=0;s<shelves.size;s++)
			{
				Wall shelf = shelves.get(s);
				if(crate.bounds.overlaps(shelf.bounds))
				{
					System.out.println("Shelf Colliding");
					crate.state=Crate.STUCK;
					if(shelf.pos.x>crate.pos.x)crate.pos.x = shelf.pos.x-50;
					if(shelf.pos.x<crate.pos.x)crate.pos.x = shelf.pos.x+50;
					if(shelf.pos.y>crate.pos.y)crate.pos.y = shelf.pos.y-50;
					if(shelf.pos.y<crate.pos.y)crate.pos.y = shelf.pos.y+50;
				}
			}
		}
	}
}
