/*
 * Runs one level as a state machine over the GAME_ constants. The constructor builds the Level and
 * its LevelRenderer from a tens digit and a ones digit, and registers the screen as its own
 * gesture listener. Each frame, render advances a sound clock and calls update, which dispatches
 * on state. It then calls draw, which renders the level and the overlay for the same state. Play
 * goes from ready, on a tap, to a two-second countdown and then to running. From running it can go
 * to the pause and confirm panels, or to the finish panel once no crates and no level sparkles
 * remain. The finish panel unlocks the next level, awards up to three coins against time
 * thresholds and saves a faster time.
 */
package com.fensario.warehouserushfree.screens;

import com.fensario.warehouserushfree.WarehouseRushFree;
import com.fensario.warehouserushfree.assets.Art;
import com.fensario.warehouserushfree.assets.Audio.SoundFile;
import com.fensario.warehouserushfree.assets.MusicPlayer.MusicFile;
import com.fensario.warehouserushfree.levels.Level;
import com.fensario.warehouserushfree.levels.LevelRenderer;
import com.fensario.warehouserushfree.levels.Particle;
import com.fensario.warehouserushfree.services.TouchTester;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Acts on tap and fling only, and every gesture callback returns false, so the detector treats no
 * event as handled.
 */
public class GameScreen extends BasicScreen implements GestureDetector.GestureListener {
	/**
	 * Values held by state; update and draw each branch on it, and only one branch runs per frame.
	 */
	static final int GAME_COMFIRM = 5;
	static final int GAME_FINISHED = 4;
	static final int GAME_PAUSED = 3;
	static final int GAME_RUNNING = 2;
	static final int GAME_START = 1;
	static final int GAME_READY = 0;
	// 0 = confirm retry, 1 = confirm quit
	int comfirmType = 0;
	Array<Particle> sparkles = new Array<Particle>();
	/**
	 * Frames spent in the ready state; it drives the bobbing of the Tap to Start text.
	 */
	int readyTime = 0;
	/**
	 * Seconds in the start state: ready shows below 1 s, and the game runs after 2 s.
	 */
	float startTime = 0;
	/**
	 * Seconds in the finished state; it gates each reveal of the finish panel, and a tap raises it
	 * to 5.
	 */
	float finishedTime = 0;
	boolean newPB = false;
	/**
	 * Set once the third coin reaches full size; from then on every coin being shown is drawn at
	 * 1.2 until finishedTime passes 5.
	 */
	boolean fanfair = false;
	float ffTime = 0;
	float currentffTime = 0;
	/**
	 * Set by a confirmed quit. The menu opens on the next frame with no touch, so the screen
	 * changes only after the finger lifts.
	 */
	boolean touched = false;
	int nextLevel = 0;
	int currentLevel = 0;
	float bestLevelTime = 0;
	boolean playSound = false;
	/**
	 * Total seconds since this screen was built; render advances it and playSound reads it.
	 */
	float soundTime = 0;
	float currentSoundTime = 0;
	/**
	 * True while the forklift sound sequence runs. FLSoundTime counts its seconds and is -1 once
	 * the loop has started.
	 */
	boolean playFLSound = false;
	float FLSoundTime = 0;
	
	Level level;
	LevelRenderer render;
	int currentTen;
	int currentOne;
	public int state;
	/**
	 * Start and finish graphics kept as particles. Only ready is built with size 1, so a size of 0
	 * marks the first frame of each grow animation, and that frame plays its sound.
	 */
	Particle ready;
	Particle go;
	Particle finished;
	Particle money1;
	Particle money2;
	Particle money3;
	
	/**
	 * Hit areas in camera coordinates, tested against touchpoint and reused as draw rectangles, so
	 * each image and its hit area match.
	 */
	Rectangle pauseBounds;
	Rectangle resumeBounds;
	Rectangle restartBounds;
	Rectangle quitBounds;
	Rectangle yesBounds;
	Rectangle noBounds;
	
	Rectangle continueBounds;
	Rectangle retryBounds;
	Rectangle exitBounds;
	
	Rectangle arrowUpBounds;
	Rectangle arrowDownBounds;
	Rectangle arrowLeftBounds;
	Rectangle arrowRightBounds;
	public GameScreen(WarehouseRushFree game, int levelTen, int levelOne, int state) {
		super(game);
		Gdx.app.log(WarehouseRushFree.LOG, "Game screen");
		game.actionResolver.showAds(true);
		
		level = new Level(16, 9, levelTen, levelOne);
		render = new LevelRenderer(level);
		
		currentTen = levelTen;
		currentOne = levelOne;
		
		// For example, ten 2 and one 5 give level 25; this number keys the profile and times
		// lookups.
		this.currentLevel = (this.currentTen * 10 + this.currentOne);
		// Taps and flings arrive through the detector, while the arrow and pause buttons are
		// polled each frame.
		Gdx.input.setInputProcessor(new GestureDetector(this));

		this.state = state;
		ready = new Particle(200, 400, 1);
		go = new Particle(250, 180, 0);
		finished = new Particle(150, 180, 0);
		money1 = new Particle(185, 120, 0);
		money2 = new Particle(350, 120, 0);
		money3 = new Particle(515, 120, 0);
		
		// Placed relative to vvx and vvy; resize moves it to a different offset from them.
		pauseBounds = new Rectangle(vvx + 370, vvy + 210, 60, 60);
		resumeBounds = new Rectangle(150, 200, 100, 100);
		restartBounds = new Rectangle(350, 200, 100, 100);
		quitBounds = new Rectangle(550, 200, 100, 100);
		yesBounds = new Rectangle(250, 100, 100, 100);
		noBounds = new Rectangle(450, 100, 100, 100);
		
		continueBounds = new Rectangle(500, 0, 100, 100);
		retryBounds = new Rectangle(350, 0, 100, 100);
		exitBounds = new Rectangle(200, 0, 100, 100);
		
		// Up and down are stacked at the right edge; left and right sit side by side at the left
		// edge.
		arrowUpBounds = new Rectangle(700, 110, 100, 100);
		arrowDownBounds = new Rectangle(700, 0, 100, 100);
		arrowLeftBounds = new Rectangle(0, 50, 100, 100);
		arrowRightBounds = new Rectangle(110, 50, 100, 100);
		
	}
	@Override
	public void show() {
		super.show();
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		soundTime += delta;
		update(delta);
		draw(delta);
	}
	
	/**
	 * The first call plays the sound and records soundTime. Later calls do nothing until 2 s have
	 * passed; then one call clears the flag without playing, so the call after it plays again.
	 */
	public void playSound(SoundFile sound) {
		if (playSound == false) {
			audio.play(sound, 1.0f);
			currentSoundTime = soundTime;
			playSound = true;
		} else {
			if (soundTime - currentSoundTime >= 2.0f) {
				playSound = false;
			}
		}
	}
	
	public void restart() {
		// Passes GAME_START, so a restart goes straight to the countdown and skips the ready panel.
		game.setScreen(new GameScreen(game, this.currentTen, this.currentOne, GAME_START));
	}
	
	/**
	 * Level 30 returns to the menu. Otherwise ones roll over into tens: ten 1 and one 9 give 1 + 9
	 * = 10, which is at least 10, so level 2,0 opens in the ready state.
	 */
	public void nextLevel() {
		if (currentLevel == 30) {
			game.setScreen(new MainMenuScreen(game, currentLevel));
		} else {
			if (this.currentOne + 1 >= 10) {
				game.setScreen(new GameScreen(game, currentTen + 1, 0, GAME_READY));
			} else {
				game.setScreen(new GameScreen(game, currentTen, this.currentOne + 1, GAME_READY));
			}
		}
	}
	
	public void update(float delta) {
		if (state == GAME_READY) {
			updateReady();
		} else if (state == GAME_START) {
			updateStart(delta);
		} else if (state == GAME_RUNNING) {
			updateRunning(delta);
		} else if (state == GAME_PAUSED) {
			updatePaused();
		} else if (state == GAME_FINISHED) {
			updateFinished(delta);
		} else if (state == GAME_COMFIRM) {
			updateComfirm();
		}
		
	}
	
	/**
	 * The music is stopped every frame, and only a fresh touch, not a held one, starts the
	 * countdown.
	 */
	private void updateReady() {
		music.stop();
		readyTime++;
		if (Gdx.input.justTouched() == true) {
			state = GAME_START;
		}
	}
	
	/**
	 * Called each frame of the countdown. During the first second, playSound lets READY play only
	 * once.
	 */
	private void updateStart(float delta) {
		startTime += delta;
		ready.update(delta);
		go.update(delta);
		if (startTime < 1.0f) {
			playSound(SoundFile.READY);
			// Ready accelerates downward at -100 until it reaches y 200, then is pushed back up at
			// 200.
			ready.accel.y = -100;
			if (ready.pos.y <= 200) {
				ready.accel.y = 200;
			}
		} else {
			// After 1 s ready is hidden. Go grows by 0.1 per frame to full size and plays GO on
			// its first frame.
			ready.size = 0;
			if (go.size == 0) {
				audio.play(SoundFile.GO, 1.0f);
			}
			
			if (go.size < 1) {
				go.size += 0.1;
			} else {
				go.size = 1f;
			}
			if (startTime > 2.0f) {
				state = GAME_RUNNING;
			}
		}
	}
	
	/**
	 * Order per frame: advance the level, play its sounds, keep the level music going, then read
	 * keys, the pause button and the arrows.
	 */
	private void updateRunning(float delta) {
		level.update(delta);
		playSounds(delta);
		music.play(MusicFile.LEVEL);
		processInput();
		if (Gdx.input.isTouched()) {
			if (TouchTester.pointInRectangle(pauseBounds, touchpoint)) {
				audio.pause();
				this.state = GAME_PAUSED;
			}
		}
		
		// Polls two pointers, each unprojected into camera space, so two fingers can press two
		// arrows in one frame. For each finger, up wins over down, then left, then right.
		for (int i = 0; i < 2; i++) {
			camera.unproject(touchpoint.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
			if (Gdx.input.isTouched(i)) {
				if (TouchTester.pointInRectangle(arrowUpBounds, touchpoint)) {
					this.level.fork.moveUp();
				} else if (TouchTester.pointInRectangle(arrowDownBounds, touchpoint)) {
					this.level.fork.moveDown();
				} else if (TouchTester.pointInRectangle(arrowLeftBounds, touchpoint)) {
					this.level.fork.moveLeft();
				} else if (TouchTester.pointInRectangle(arrowRightBounds, touchpoint)) {
					this.level.fork.moveRight();
				}
			}
		}
		
		// The back key pauses like the pause button, and also pauses the audio.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			audio.pause();
			this.state = GAME_PAUSED;
		}

		// With all crates gone the music stops at once, but the finish state waits until the
		// level's own sparkles have died out.
		if (level.crates.size <= 0) {
			music.stop();
			if (level.sparkles.size <= 0) {
				state = GAME_FINISHED;
			}
		}
	}
	
	/**
	 * Reacts to a held touch, not a tap. Resume also resumes the paused audio, while restart and
	 * quit only open the confirm panel with comfirmType 0 or 1.
	 */
	private void updatePaused() {
		music.stop();
		if (Gdx.input.isTouched() == true) {
			if (TouchTester.pointInRectangle(resumeBounds, touchpoint) == true) {
				this.state = GAME_RUNNING;
				audio.resume();
			} else if (TouchTester.pointInRectangle(restartBounds, touchpoint) == true) {
				this.comfirmType = 0;
				this.state = GAME_COMFIRM;
			} else if (TouchTester.pointInRectangle(quitBounds, touchpoint) == true) {
				this.comfirmType = 1;
				this.state = GAME_COMFIRM;
			}
		}
	}
	
	/**
	 * Yes on retry restarts at once. Yes on quit only sets touched, and the menu opens in the else
	 * branch on the first frame with no touch. No returns to the pause panel.
	 */
	private void updateComfirm() {
		if (Gdx.input.isTouched() == true) {
			if (TouchTester.pointInRectangle(yesBounds, touchpoint) == true) {
				if (comfirmType == 0) {
					restart();
				} else if (comfirmType == 1) {
					this.touched = true;
				}
			} else if (TouchTester.pointInRectangle(noBounds, touchpoint) == true) {
				state = GAME_PAUSED;
			}
		} else {
			if (this.touched == true) {
				game.setScreen(new MainMenuScreen(game, currentLevel));
				this.touched = false;
			}
		}
	}
	
	/**
	 * Runs every frame of the finish state, so each step either can repeat harmlessly or is
	 * guarded by a size or time test so it fires once.
	 */
	private void updateFinished(float delta) {
		generateSparkles(delta);

		// Finishing level 12 gives 13; levelUnlocked only ever rises here.
		this.nextLevel = (this.currentTen * 10 + this.currentOne + 1);
		if (nextLevel > profile.levelUnlocked) {
			profile.levelUnlocked = nextLevel;
		}
		
		// On the first finish frame this hides ads and plays the finish sound.
		if (finished.size == 0) {
			game.actionResolver.showAds(false);
			audio.play(SoundFile.FINISHED, 1.0f);
		}
		
		this.finishedTime += delta;
		
		// The banner grows 0.1 per frame. After 1 s it climbs 15 units a frame until it is clamped
		// at y 370.
		if (finished.size < 1) {
			finished.size += 0.1;
		} else {
			finished.size = 1;
			if (finished.pos.y < 370) {
				if (finishedTime > 1.0f) {
					finished.pos.y += 15;
				}
			} else {
				finished.pos.y = 370;
			}
		}
		
		// Fires once, on the frame whose finishedTime crosses 2 s. A tap that jumps finishedTime
		// to 5 passes over it.
		if (finishedTime > 2.0f && finishedTime - delta <= 2.0f) {
			// Compares against the stored best before it is saved at 5 s, so a new best shows
			// here. It sets newPB and bursts 20 sparkles from two points.
			if (level.clock < profile.getLevelTime(currentLevel)) {
				audio.play(SoundFile.YEHEY, 1.0f);
				newPB = true;
				for (int p = 0; p < 10; p++) {
					Particle sparkle = new Particle(520, 320, 1);
					sparkle.vel.y = rand.nextInt(4) + 4;
					sparkle.vel.x = rand.nextInt(14) - 7f;
					sparkles.add(sparkle);
				}
				for (int p = 0; p < 10; p++) {
					Particle sparkle = new Particle(600, 320, 1);
					sparkle.vel.y = rand.nextInt(4) + 4;
					sparkle.vel.x = rand.nextInt(14) - 7f;
					sparkles.add(sparkle);
				}
			}
		}
		
		// money1, money2 and money3 are earned by beating the base time plus 60, plus 30 and plus
		// 0. With base 45 and clock 80, only money1 is earned, since 80 < 105 but not < 75. A
		// stored best that already met a threshold shows that coin at once. Otherwise the coin
		// grows in at 2.75, 3.5 or 4.25 s with the MONEY sound.
		if (profile.getLevelTime(currentLevel) < times.getTime(currentLevel) + 60) {
			if (fanfair == false) {
				money1.size = 1.0f;
			} else {
				money1.size = 1.2f;
			}
			if (finishedTime > 5)
				money1.size = 1.0f;
		} else {
			if (finishedTime > 2.75 && level.clock < times.getTime(currentLevel) + 60) {
				if (money1.size == 0) {
					audio.play(SoundFile.MONEY, 1.0f);
				}
				if (fanfair == false) {
					money1.size += 0.1;
					if (money1.size > 1.0) {
						money1.size = 1;
					}
				} else {
					money1.size = 1.2f;
				}
				if (finishedTime > 5)
					money1.size = 1.0f;
			}
		}
		
		// Same pattern as money1, with the threshold at base plus 30 and the reveal at 3.5 s.
		if (profile.getLevelTime(currentLevel) < times.getTime(currentLevel) + 30) {
			if (fanfair == false) {
				money2.size = 1.0f;
			} else {
				money2.size = 1.2f;
			}
			if (finishedTime > 5)
				money2.size = 1.0f;
		} else {
			if (finishedTime > 3.5 && level.clock < times.getTime(currentLevel) + 30) {
				if (money2.size == 0) {
					audio.play(SoundFile.MONEY, 1.0f);
				}
				if (fanfair == false) {
					money2.size += 0.1;
					if (money2.size > 1.0) {
						money2.size = 1;
					}
				} else {
					money2.size = 1.2f;
				}
				if (finishedTime > 5)
					money2.size = 1.0f;
			}
		}
			
		// In its stored-best branch money3 is always 1.0. When it is earned now, reaching full
		// size fires 75 sparkles and YEHEY once, and sets fanfair.
		if (profile.getLevelTime(currentLevel) < times.getTime(currentLevel)) {
			money3.size = 1.0f;
		} else {
			if (finishedTime > 4.25 && level.clock < times.getTime(currentLevel)) {
				if (money3.size == 0) {
					audio.play(SoundFile.MONEY, 1.0f);
				}
				if (fanfair == false) {
					money3.size += 0.1;
					if (money3.size > 1.0) {
						money3.size = 1;
						for (int p = 0; p < 75; p++) {
							Particle sparkle = new Particle(250 + rand.nextInt(300), 120 + rand.nextInt(50), 1);
							sparkle.vel.y = rand.nextInt(4) + 16;
							sparkle.vel.x = rand.nextInt(50) - 25f;
							sparkles.add(sparkle);
						}
						audio.play(SoundFile.YEHEY, 1.0f);
						fanfair = true;
					}
				} else {
					money3.size = 1.2f;
				}
				if (finishedTime > 5)
					money3.size = 1.0f;
			}
		}
		
		// From 5 s on, the banner is pinned at 370 and a faster clock is written to the profile.
		// Once it is written, later frames compare equal and write nothing.
		if (finishedTime > 5) {
			finished.pos.y = 370;
			if (level.clock < profile.getLevelTime(currentLevel)) {
				profile.setLevelTime(currentLevel, level.clock);
			}
		}
	}
	
	/**
	 * The level is drawn first, before the batch begins, and the state overlay is drawn inside one
	 * begin and end pair.
	 */
	private void draw(float delta) {
		render.render(delta);
		
		batch.begin();
		if (state == GAME_READY) {
			drawReady();
		} else if (state == GAME_START) {
			drawStart();
		} else if (state == GAME_RUNNING) {
			drawRunning(delta);
		} else if (state == GAME_PAUSED) {
			drawPaused();
		} else if (state == GAME_FINISHED) {
			drawFinished();
		} else if (state == GAME_COMFIRM) {
			drawComfirm();
		}
		batch.end();
	}
	
	private void drawReady() {
		this.bestLevelTime = profile.getLevelTime(currentLevel);
		batch.draw(Art.ready, 200, 370, 400, 110);
		batch.draw(Art.windowBigButton, 100, 20, 300, 195, 600, 390, 1, 1, 0);
		Art.font.getData().setScale(1.0f);
		Art.font.draw(batch, "Best Time: ", 220, 350);
		batch.draw(Art.timer, 430, 310, 35, 40);
		// A stored best of exactly 1200 is shown as dashes instead of a time.
		if (bestLevelTime == 1200.0f) {
			Art.font.draw(batch, "- -:- -", 470, 350);
		} else {
			Art.font.draw(batch, times.convertTime(profile.getLevelTime(currentLevel)), 470, 350);
		}
		// The targets are drawn in three font tints, for base, plus 30 and plus 60, matching the
		// three coins on the finish panel. The tint is reset to white before the last line.
		Art.font.draw(batch, "Times to Beat:", 280, 280);
		Art.font.setColor(1 * 0.98f, 1 * 0.91f, 1 * 0.11f, 1);
		batch.draw(Art.timer, 320, 190, 35, 40);
		Art.font.draw(batch, times.convertTime(times.getTime(currentLevel)), 360, 230);
		Art.font.setColor(1 * 0.82f, 1 * 0.82f, 1 * 0.82f, 1);
		batch.draw(Art.timer, 320, 140, 35, 40);
		Art.font.draw(batch, times.convertTime(times.getTime(currentLevel) + 30.0f), 360, 180);
		Art.font.setColor(1 * 0.76f, 1 * 0.49f, 1 * 0.07f, 1);
		batch.draw(Art.timer, 320, 90, 35, 40);
		Art.font.draw(batch, times.convertTime(times.getTime(currentLevel) + 60.0f), 360, 130);
		Art.font.setColor(1, 1, 1, 1);
		// The offset is the absolute value of sin(readyTime * 0.1) * 10, cast to int, so 0 to 10.
		// At readyTime 16, sin(1.6) is about 0.9996, giving 9.
		Art.font.draw(batch, "Tap to Start", 290, 50 + (int)Math.abs(Math.sin((readyTime) * 0.1) * 10));
	}
	
	private void drawStart() {
		batch.draw(Art.ready, ready.pos.x, ready.pos.y, 200, 65, 400, 110, ready.size, ready.size, 0);
		batch.draw(Art.go, go.pos.x, go.pos.y, 150, 75, 300, 150, go.size, go.size, go.angle);
	}
	
	private void drawRunning(float delta) {
		Art.font.getData().setScale(1.0f);
		batch.draw(Art.timer, vvx - 380, vvy + 190, 35, 40);
		Art.font.draw(batch, times.convertTime(level.clock), vvx - 340, vvy + 230);
		batch.draw(Art.boxCounter, vvx - 200, vvy + 190, 40, 40);
		Art.font.draw(batch, ": " + level.crates.size, vvx - 160, vvy + 230);
		batch.draw(Art.pauseButton, pauseBounds.x, pauseBounds.y, pauseBounds.width, pauseBounds.height);
		// The up and down arrows reuse the left and right textures, turned 270 degrees about their
		// centres.
		batch.draw(Art.arrowLeft, arrowUpBounds.x, arrowUpBounds.y, arrowUpBounds.width / 2, arrowUpBounds.height / 2, arrowUpBounds.width, arrowUpBounds.height, 1, 1, 270);
		batch.draw(Art.arrowRight, arrowDownBounds.x, arrowDownBounds.y, arrowDownBounds.width / 2, arrowDownBounds.height / 2, arrowDownBounds.width, arrowDownBounds.height, 1, 1, 270);
		batch.draw(Art.arrowLeft, arrowLeftBounds.x, arrowLeftBounds.y, arrowLeftBounds.width, arrowLeftBounds.height);
		batch.draw(Art.arrowRight, arrowRightBounds.x, arrowRightBounds.y, arrowRightBounds.width, arrowRightBounds.height);

	}
	
	private void drawPaused() {
		batch.draw(Art.paused, 185, 350, 215, 50, 430, 100, 1, 1, 0);
		batch.draw(Art.resumeButton, resumeBounds.x, resumeBounds.y, resumeBounds.width, resumeBounds.height);
		batch.draw(Art.restartButton, restartBounds.x, restartBounds.y, restartBounds.width, restartBounds.height);
		batch.draw(Art.quitButton, quitBounds.x, quitBounds.y, quitBounds.width, quitBounds.height);
	}
	
	private void drawComfirm() {
		batch.draw(Art.paused, 185, 350, 215, 50, 430, 100, 1, 1, 0);
		batch.draw(Art.windowButton, 200, 110, 200, 120, 400, 250, 1, 1, 0);
		Art.font.getData().setScale(1.0f);
		Art.font.draw(batch, "Are you sure you", 250, 310);
		if (comfirmType == 0) {
			Art.font.draw(batch, "want to retry?", 280, 270);
		} else if (comfirmType == 1) {
			Art.font.draw(batch, "want to quit?", 290, 270);
		}
		batch.draw(Art.acceptButton, yesBounds.x, yesBounds.y, yesBounds.width, yesBounds.height);
		batch.draw(Art.quitButton, noBounds.x, noBounds.y, noBounds.width, noBounds.height);
	}
	
	/**
	 * Layers appear as finishedTime passes 1.5, 2, 2.5 and 5.1 s. The tint is set back to white
	 * before the coins are drawn.
	 */
	private void drawFinished() {
		if (finishedTime > 1.5) {
			batch.draw(Art.windowBigButton, 100, 20, 300, 195, 600, 390, 1, 1, 0);
			batch.draw(Art.timer, 330, 310, 35, 40);
			Art.font.draw(batch, times.convertTime(level.clock), 370, 350);
		}
		if (finishedTime > 2.0f && newPB == true) {
			batch.draw(Art.pb, 480, 310, 145, 30);
		}
		if (finishedTime > 2.5) {
			batch.draw(Art.smallWindow, 485, 120, 160, 160);
			batch.draw(Art.timer, 495, 230, 35, 40);
			Art.font.setColor(1 * 0.98f, 1 * 0.91f, 1 * 0.11f, 1);
			Art.font.draw(batch, times.convertTime(times.getTime(currentLevel)), 535, 270);
			
			batch.draw(Art.smallWindow, 320, 120, 160, 160);
			batch.draw(Art.timer, 330, 230, 35, 40);
			Art.font.setColor(1 * 0.82f, 1 * 0.82f, 1 * 0.82f, 1);
			Art.font.draw(batch, times.convertTime(times.getTime(currentLevel) + 30.0f), 370, 270);
			
			batch.draw(Art.smallWindow, 155, 120, 160, 160);
			batch.draw(Art.timer, 165, 230, 35, 40);
			Art.font.setColor(1 * 0.76f, 1 * 0.49f, 1 * 0.07f, 1);
			Art.font.draw(batch, times.convertTime(times.getTime(currentLevel) + 60.0f), 205, 270);
			Art.font.setColor(1, 1, 1, 1);
			
			batch.draw(Art.moneyShadow, 185, 120, 100, 110);
			batch.draw(Art.moneyShadow, 350, 120, 100, 110);
			batch.draw(Art.moneyShadow, 515, 120, 100, 110);
			batch.draw(Art.money, money1.pos.x, money1.pos.y, 50, 55, 100, 110, money1.size, money1.size, 0);
			batch.draw(Art.money, money2.pos.x, money2.pos.y, 50, 55, 100, 110, money2.size, money2.size, 0);
			batch.draw(Art.money, money3.pos.x, money3.pos.y, 50, 55, 100, 110, money3.size, money3.size, 0);
		}
		// Buttons appear only past 5.1 s, the same bound tap uses, so a tap that jumps
		// finishedTime to 5 cannot also press a button. About 0.1 s later they appear and respond.
		if (finishedTime > 5.1) {
			batch.draw(Art.resumeButton, continueBounds.x, continueBounds.y, continueBounds.width, continueBounds.height);
			batch.draw(Art.restartButton, retryBounds.x, retryBounds.y, retryBounds.width, retryBounds.height);
			batch.draw(Art.quitButton, exitBounds.x, exitBounds.y, exitBounds.width, exitBounds.height);
		}
		// The banner and the sparkles are drawn on every finish frame, whatever finishedTime is.
		batch.draw(Art.finished, finished.pos.x, finished.pos.y, 255, 50, 510, 100, finished.size, finished.size, 0);
		for (int i = 0; i < sparkles.size; i++) {
			Particle sparkle = sparkles.get(i);
			batch.draw(Art.sparkle, sparkle.pos.x, sparkle.pos.y, 10, 10, 20, 20, sparkle.size, sparkle.size, sparkle.angle);
		}
		Art.font.getData().setScale(1.0f);
	}

	/**
	 * Besides moving each sparkle, this ages it: gravity of -10, 5 degrees of spin and 0.012 off
	 * the size per frame, so a size-1 sparkle lasts about 84 frames. Removing with i-- keeps the
	 * loop from skipping the element that shifts into slot i.
	 */
	private void generateSparkles(float delta) {
		for (int i = 0; i < sparkles.size; i++) {
			Particle sparkle = sparkles.get(i);
			sparkle.update(delta);
			sparkle.accel.y = -10f;
			sparkle.angle += 5f;
			sparkle.size -= 0.012f;
			if (sparkle.size <= 0) {
				sparkles.removeIndex(i--);
			}
		}
	}
	
	/**
	 * When the fork starts moving, TYRE and FLSTART play once. Later frames of the same move run
	 * the else branch.
	 */
	private void playSounds(float delta) {
		if (playFLSound == false) {
			if (level.fork.moving == true) {
				audio.play(SoundFile.TYRE, 1.0f);
				audio.play(SoundFile.FLSTART, 1.0f);
				playFLSound = true;

			}
		} else {
			// FLSoundTime counts only while it is non-negative. At 0.7 s the FLMID loop starts,
			// and -1 stops the count, so the loop starts once per move.
			if (FLSoundTime >= 0) {
				FLSoundTime += delta;
			}
			if (FLSoundTime > 0.7) {
				audio.playLoop(SoundFile.FLMID, 1, 1.0f);
				FLSoundTime = -1;
			}
			
			// When the fork stops, the loop ends, FLEND plays and the state resets for the next
			// move.
			if (level.fork.moving == false) {
				audio.stopLoop(SoundFile.FLMID);
				audio.play(SoundFile.FLEND, 1.0f);
				playFLSound = false;
				FLSoundTime = 0;
			}
		}
		
		// The level raises these flags, and clearing them here makes each event play its sound
		// once.
		if (level.truckSound == true) {
			audio.play(SoundFile.BOP, 1.0f);
			level.truckSound = false;
		}
		
		if (level.hitSound == true) {
			audio.play(SoundFile.HIT, 1.0f);
			level.hitSound = false;
		}
	}
	
	@Override
	public void pause() {
		super.pause();
		if (state == GAME_RUNNING || state == GAME_START) {
			state = GAME_PAUSED;
		}
	}
	
	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		render.resize(width, height);
		this.pauseBounds.x = vvx + 320;
		this.pauseBounds.y = vvy + 170;
	}
	
	/**
	 * Keyboard steering with the same priority as the on-screen arrows, one direction per frame.
	 */
	private void processInput() {
		if (Gdx.input.isKeyPressed(Keys.UP)) {
			this.level.fork.moveUp();
		} else if (Gdx.input.isKeyPressed(Keys.DOWN)) {
			this.level.fork.moveDown();
		} else if (Gdx.input.isKeyPressed(Keys.LEFT)) {
			this.level.fork.moveLeft();
		} else if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
			this.level.fork.moveRight();
		}
	}
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}
	@Override
	public boolean tap(float x, float y, int count, int button) {
		if (state == GAME_FINISHED) {
			if (this.finishedTime < 5) {
				this.finishedTime = 5.0f;
			}
			if (finishedTime > 5.1) {
				if (TouchTester.pointInRectangle(continueBounds, touchpoint)) {
					game.getProfileManager().persist();
					nextLevel();
				} else if (TouchTester.pointInRectangle(retryBounds, touchpoint)) {
					game.getProfileManager().persist();
					restart();
				} else if (TouchTester.pointInRectangle(exitBounds, touchpoint)) {
					game.getProfileManager().persist();
					game.setScreen(new MainMenuScreen(game, currentLevel));
				} else {
					touched = true;
				}
			}
		}
		return false;
	}
	@Override
	public boolean longPress(float x, float y) {
		return false;
	}
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		System.out.println(velocityX);
		System.out.println(velocityY);
		if (velocityY < -1000) {
			this.level.fork.moveUp = true;
		} else if (velocityY > 1000) {
			this.level.fork.moveDown = true;
		} else if (velocityX < -1000) {
			this.level.fork.moveLeft = true;
		} else if (velocityX > 1000) {
			this.level.fork.moveRight = true;
		}
		return false;
	}
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}
	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}
	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}
	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}
	@Override
	public void pinchStop() {
	}
}
