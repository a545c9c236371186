/*
 * Loads the game's textures once and cuts them into named regions, frame animations, a bitmap font
 * and a level pixmap, all held in static fields that other code reads directly. load() creates
 * each Texture from an internal asset file. It then builds every TextureRegion as an (x, y, width,
 * height) rectangle in pixels over one of those textures, so the regions and animations refer to
 * the shared textures rather than holding images of their own. dispose() releases the textures,
 * the font and the pixmap, and the regions need no separate release. The static fields stay null
 * until load() runs, and dispose() expects load() to have completed.
 */
package com.fensario.warehouserushfree.assets;

import com.fensario.warehouserushfree.WarehouseRushFree;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

/**
 * The assets are static while load() is an instance method, so a second instance calling load()
 * would overwrite the same fields that every reader shares.
 */
public class Art implements Disposable
{
	/**
	 * These are the whole atlas images that back every region below, and each one must be
	 * disposed.
	 */
	public static Texture forklift, truck, objects, gametext, buttons, menu, splash, fonts;

	public static TextureRegion forkLiftRight, forkRight, forkLiftLeft, forkLeft,
	forkLiftUp, forkLiftDown, shadow, shadowRound, truckBlue, truckGreen, truckRed,
	movingRight, movingUp, movingDown,smoke, box, boxTop, boxBottom, boxGreenTop, boxGreenBottom,
	boxRedTop, boxRedBottom, boxCounter, storage, storageTop, storageBottom, storageTop2, storageBottom2,
	wall, wallTop, wallBottom, wallShort, wallTall, wallUp,
	wallUpCorner, wallDown, wallDownCorner, door, doorShort, board, finished, outerWallCD, outerWallCU,
	go, start, rush, levelButtonUp, levelButtonDown,lockButton, gate, gateShort, warehouse, ready, smallWindow, windowButton, pb,
	pauseButton, resumeButton, restartButton, quitButton, windowBigButton, acceptButton, paused, redFloorTile, tyreMark,
	tick, cross,sparkle, floorTile, blueFloorTile, greenFloorTile,loadingTile, grass, wallRoof, carpark, carparkEnd, carparkTop, carparkTopEnd,
	arrowRight, arrowLeft, arrowPoint, panel1, panel2, panel3, panel4, panelDot;

	public static TextureRegion musicOn, musicOff, soundOn, soundOff, cashButton, tutorialButton,quitSmallButton;

	public static TextureRegion mainMenuTitle, menuBG,splashImage, moneyShadow, money, moneySmall, moneyShadowSmall, timer;
	public static Animation<TextureRegion> rightHit, upHit, downHit, leftHit, startMovingRight, startMovingDown, startMovingUp, blueTruckHit, greenTruckHit, redTruckHit;
	public static BitmapFont font;
	public static TextureRegion fontRegion;
	public static Pixmap levels;

	/**
	 * Set only as the last step of load(), so it stays false if any asset throws partway through;
	 * unlike the assets it belongs to the instance.
	 */
	public boolean loaded = false;

	/**
	 * Reads from the application's internal packaged files; creating a Texture needs the libGDX
	 * graphics context, so this must run after the application has started.
	 */
	public static Texture loadTexture (String file)
	{
		return new Texture(Gdx.files.internal(file));
	}

	public void load()
	{
		//Load characters
		forklift = loadTexture("data/forklift.png");
		// Linear filtering smooths these textures when they are drawn scaled; objects, below, is
		// left at the texture's default filter.
		forklift.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		truck = loadTexture("data/truck.png");
		truck.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		//Load objects and text
		objects = loadTexture("data/objects.png");
		gametext = loadTexture("data/gametext.png");
		gametext.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		buttons = loadTexture("data/buttons.png");
		buttons.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		menu = loadTexture("data/menu.png");
		menu.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		splash = loadTexture("data/splash.png");
		splash.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		fonts = loadTexture("data/font.png");
		fonts.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Spans the whole font texture so that the BitmapFont built at the end of load() can map
		// the glyph rectangles from font.fnt onto it.
		fontRegion = new TextureRegion(fonts,0,0,fonts.getWidth(),fonts.getHeight());
		
		//Player
		forkLiftRight = new TextureRegion(forklift,360,0,50,50);
		forkRight = new TextureRegion(forklift,410,0,25,50);
		// Same rectangle as forkRight, mirrored horizontally; flip changes only this region's
		// texture coordinates, so forkRight itself stays unflipped.
		forkLeft = new TextureRegion(forklift,410,0,25,50); forkLeft.flip(true, false);
		
		forkLiftUp = new TextureRegion(forklift,0,60,50,65);
		forkLiftDown = new TextureRegion(forklift,0,130,50,80);
		shadow = new TextureRegion(objects,400,100,60,60);
		shadowRound = new TextureRegion(objects,400,160,60,60);

		// Each moving region equals the last frame of the matching startMoving animation; for
		// example, (120,0,50,50) is the third frame of startMovingRight.
		movingRight = new TextureRegion(forklift, 120,0,50,50);
		movingUp = new TextureRegion(forklift, 150,60,50,65);
		movingDown = new TextureRegion(forklift, 150,130,50,80);

		smoke = new TextureRegion(forklift, 450,0,20,18);
		
		//Boxes
		boxTop = new TextureRegion(objects,350,100,50,30);
		boxBottom = new TextureRegion(objects,350,130,50,20);

		boxGreenTop = new TextureRegion(objects,300,100,50,30);
		boxGreenBottom = new TextureRegion(objects,300,130,50,20);
		boxRedTop = new TextureRegion(objects,250,100,50,30);
		boxRedBottom = new TextureRegion(objects,250,130,50,20);
		
		boxCounter = new TextureRegion(objects,355,170,40,40);
		
		//Storage-Trucks
		storageTop = new TextureRegion(objects,300,0,50,50);
		storageBottom = new TextureRegion(objects,300,50,50,20);

		storageTop2 = new TextureRegion(objects,350,0,50,50);
		storageBottom2 = new TextureRegion(objects,350,50,50,20);

		wallUp = new TextureRegion(objects,50,0,50,90);
		wallUpCorner = new TextureRegion(objects,0,0,50,90);
		wallDown = new TextureRegion(objects,0,90,50,50);
		wallDownCorner = new TextureRegion(objects,0,140,50,50);
		outerWallCD = new TextureRegion(objects,0,190,20,20);
		outerWallCU = new TextureRegion(objects,0,210,50,40);
		door = new TextureRegion(objects,100,0,50,40);
		doorShort = new TextureRegion(objects,100,40,50,12);
		board = new TextureRegion(objects,150,0,50,40);

		gate = new TextureRegion(objects,200,0,100,60);
		gateShort = new TextureRegion(objects,200,60,100,20);

		floorTile = new TextureRegion(objects,50,90,50,50);
		grass = new TextureRegion(objects,0,250,50,50);
		carpark = new TextureRegion(objects,70,200,50,50);
		carparkEnd = new TextureRegion(objects,50,200,20,50);
		carparkTop = new TextureRegion(objects,70,250,50,50);
		carparkTopEnd = new TextureRegion(objects,50,250,20,50);
		wallRoof = new TextureRegion(objects,0,300,50,50);
		
		blueFloorTile = new TextureRegion(objects,100,90,50,50);
		greenFloorTile = new TextureRegion(objects,150,90,50,50);
		redFloorTile = new TextureRegion(objects,200,90,50,50);
		loadingTile = new TextureRegion(objects,50,140,50,20);
		
		//Truck frames
		truckBlue = new TextureRegion(truck, 0,0,50,112);
		truckGreen = new TextureRegion(truck, 0,120,50,112);
		truckRed = new TextureRegion(truck, 0,240,50,112);
		sparkle = new TextureRegion(truck,300,0,20,20);
		
		//Game text
		finished = new TextureRegion(gametext, 0,0,510,100);
		ready = new TextureRegion(gametext, 0,110,400,110);
		go = new TextureRegion(gametext, 0,230,300,150);
		paused = new TextureRegion(gametext, 0,390,430,100);
		start = new TextureRegion(gametext, 600, 0, 375, 100);
		warehouse = new TextureRegion(gametext, 0,550,700,175);
		rush = new TextureRegion(gametext, 0,750,410,150);

		//Buttons
		levelButtonUp = new TextureRegion(buttons,420,0,80,80);
		levelButtonDown = new TextureRegion(buttons,420,80,80,80);
		lockButton = new TextureRegion(buttons,420,160,80,80);
		cashButton = new TextureRegion(buttons,420,300,80,40);
		
		panel1 = new TextureRegion(buttons,420,240,15,20);
		panel2 = new TextureRegion(buttons,435,240,15,20);
		panel3 = new TextureRegion(buttons,450,240,15,20);
		panel4 = new TextureRegion(buttons,465,240,16,20);
		panelDot = new TextureRegion(buttons,485,240,10,20);

		soundOn = new TextureRegion(buttons,550,200,80,80);
		soundOff = new TextureRegion(buttons,630,200,80,80);
		musicOn = new TextureRegion(buttons,710,200,80,80);
		musicOff = new TextureRegion(buttons,790,200,80,80);
		tutorialButton = new TextureRegion(buttons,550,280,80,80);
		quitSmallButton = new TextureRegion(buttons,630,280,80,80);

		pauseButton = new TextureRegion(buttons,120,0,60,60);
		resumeButton = new TextureRegion(buttons,0,120,100,100);
		restartButton = new TextureRegion(buttons,100,120,100,100);
		quitButton = new TextureRegion(buttons,200,120,100,100);
		acceptButton = new TextureRegion(buttons,300,120,100,100);

		windowButton = new TextureRegion(buttons,0,220,400,250);
		windowBigButton = new TextureRegion(buttons,0,480,600,390);	

		smallWindow = new TextureRegion(buttons,670,0,160,160);	

		arrowLeft = new TextureRegion(buttons, 850, 0, 100, 100);
		// Same rectangle as arrowLeft, mirrored horizontally to point the other way.
		arrowRight = new TextureRegion(buttons, 850, 0, 100, 100); arrowRight.flip(true, false);

		menuBG = new TextureRegion(menu, 0, 0, 860, 700);
		mainMenuTitle = new TextureRegion(menu, 0, 700, 380, 75);

		money = new TextureRegion(menu, 0, 900, 100, 110);
		moneySmall = new TextureRegion(menu, 120, 800, 25, 25);
		moneyShadow = new TextureRegion(menu, 100, 900, 100, 110);
		moneyShadowSmall = new TextureRegion(menu, 150, 800, 25, 25);
		timer = new TextureRegion(menu, 200, 800, 35, 40);
		pb = new TextureRegion(menu, 250, 800, 145, 30);
		arrowPoint = new TextureRegion(menu, 450, 750, 50, 75);
		tick = new TextureRegion(menu, 500, 750, 80, 60);
		cross = new TextureRegion(menu, 600, 750, 60, 60);
		
		splashImage = new TextureRegion(splash, 0, 0, 900, 600);
		
		// Hit animations hold three frames at 0.1 s each, so one pass lasts 0.3 s; frames sit 60
		// pixels apart in the right-facing row and 50 apart in the up and down rows.
		rightHit = new Animation<TextureRegion>(0.1f, 	new TextureRegion(forklift, 180,0,50,50),
				new TextureRegion(forklift, 240,0,50,50),
				new TextureRegion(forklift, 300,0,50,50));

		upHit = new Animation<TextureRegion>(0.1f, 	new TextureRegion(forklift, 200,60,50,65),
				new TextureRegion(forklift, 250,60,50,65),
				new TextureRegion(forklift, 300,60,50,65));

		downHit = new Animation<TextureRegion>(0.1f, 	new TextureRegion(forklift, 200,130,50,80),
				new TextureRegion(forklift, 250,130,50,80),
				new TextureRegion(forklift, 300,130,50,80));
		
		// Start-up animations run slower: three frames at 0.5 s give 1.5 s for one pass.
		startMovingRight = new Animation<TextureRegion>(0.5f, 	new TextureRegion(forklift, 0,0,50,50),
				new TextureRegion(forklift, 60,0,50,50),
				new TextureRegion(forklift, 120,0,50,50));
		
		startMovingUp = new Animation<TextureRegion>(0.5f, 	new TextureRegion(forklift, 50,60,50,65),
				new TextureRegion(forklift, 100,60,50,65),
				new TextureRegion(forklift, 150,60,50,65));

		startMovingDown = new Animation<TextureRegion>(0.5f, 	new TextureRegion(forklift, 50,130,50,80),
				new TextureRegion(forklift, 100,130,50,80),
				new TextureRegion(forklift, 150,130,50,80));

		// Truck hit frames are 70 pixels wide, 20 wider than the still truck regions, and are
		// taken from x 50 and x 120 in each colour's row.
		blueTruckHit = new Animation<TextureRegion>(0.1f,	new TextureRegion(truck, 50,0,70,112),
				new TextureRegion(truck, 120,0,70,112));
		greenTruckHit = new Animation<TextureRegion>(0.1f,	new TextureRegion(truck, 50,120,70,112),
				new TextureRegion(truck, 120,120,70,112));
		redTruckHit = new Animation<TextureRegion>(0.1f,	new TextureRegion(truck, 50,240,70,112),
				new TextureRegion(truck, 120,240,70,112));

		// A Pixmap keeps the image's pixel data in memory instead of uploading it as a texture, so
		// it has to be disposed on its own like the textures.
		levels = new Pixmap(Gdx.files.internal("data/levels.png"));

		

		// Built from fontRegion, so it must follow that assignment; false means the glyphs are not
		// flipped on the y axis.
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"),fontRegion,false);

		loaded = true;
	}



	@Override
	public void dispose() {
		Gdx.app.log(WarehouseRushFree.LOG, "Disposing Art");

		// Regions and animations are not released here, because they only point into these
		// textures.
		forklift.dispose();
		truck.dispose();  
		objects.dispose();
		gametext.dispose();
		buttons.dispose();
		menu.dispose();
		splash.dispose();

		// font is released before fonts, the texture that its region points into.
		font.dispose();
		fonts.dispose();
		levels.dispose();

	}



}
