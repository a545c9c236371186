/*
 * Drives Level directly on a headless libGDX application, with no screens or rendering: each of
 * the thirty levels in data/levels.png is replayed from a stored list of presses and must end with
 * no crates left and the clock under its target, while small maps drawn into a pixmap check single
 * rules of pushing, colours, walls and frame time. Going by the asserts, tiles are 50 units, so
 * column 1 sits at x 50 and the second row from the top at y 350.
 */
package com.fensario.warehouserushfree.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.fensario.warehouserushfree.assets.Art;
import org.junit.BeforeClass;
import org.junit.Test;

/** Levels as GameScreen runs them: Level.update at a fixed frame time, one press at a time. */
public class LevelTest {
    private static final float DELTA = 1 / 60f;

    /** A way through each of levels 1 to 30, one press a letter. */
    private static final String[] SOLUTIONS = {
        "UU",
        "RRRUUURULLLLLLLDLUDLDDRUUU",
        "ULUULURRRRRDDDLUURRULLLLLLLDLU",
        "RUURDRRRRUUULLLLDLDLDLUUURRDLDLUU",
        "UURULLLLDLLULURRRRRRRRRRDDRRULUDLLLLDLULLLLDLUUDDDLDRRRRDRUUUURUDLLURDRU",
        "RRRRRDRRULLLLLLLDLUUUUULLLLDDRRRLLLDDRRRRUUUUDDRRRRLLLLDDRRRRRUUUU",
        "RURULLLLLUDDRDRUUUULLDLUUDDLDDRUUUURRRRRDRUDLDDRUUU",
        "ULLLLUUUURRRDDDDRRUURRRDRUUU",
        "RRDRUUUUURDRUULLDLULLDRDRUULLLDLDLDDDDLUUUUUDRUUDLLDLUURRDRU",
        "LLLLLDRRRDRUUUUUDLLLLRDDLLUUUURRRRRRRRDDDLUUURRRDRUDLDDRUDDDLLLDLUUUUUURRRDDRUU",
        "UULLULLDRRRLDDDRRUUURRRRURRDLLLLRDDDLLUUUUUDDLUU",
        "URRRURULLLLLLLRDDLULUUUDDLLDRDRUUUUDDRRRRLDRRRDRUUUULLLDDRRDRUUU",
        "UULLLDLUUULURRRDRRRRRRDRDLLLDLUUULLURRDRU",
        "UULLUULURRRRRDRULDDLLLLULDDDRDLLLLLLLDLUUUUUUDDDRUURRDRDRUUULLLLDLU",
        "LLLUURLLLLLLRDDLDLLURUUUUDDDDRRRDRUUUUURRDDDDRRUUUU",
        "ULUULDDLUURURRRRRRLLDLDDDRUUUDDDRRLDDRRUUURUULUDRDDLUUULLLLLDLULLLLLDLU",
        "RRUUUURULLLLLLDLUDRDDLUDDRDRUUUULDLUURRRRRLDLDRDRUUURRRRDRULLDLDRRDRUUU",
        "RDRRRRURULLRRRULLLLLRDDRDLLLDLUUURUUUDDLLLDLLUDLDRRDRUULULURDRUULDLLURRDRUDDRRDRUUU",
        "LDLLDLUUULUUUDDDLDRRDRUUUUDLDLUUURRRRRRDDRDRURRRDRUUUDDDDLLLDLUURULUUDDLLLDLUDLURUULLDRDRUURRRDRU",
        "UULLLDLULURDRUUURRRRRRRDDRRDLDLUUUU",
        "RRRURULLLLLLLDLUURULLLDLURDDRRRRRRRRRRRDRUUU",
        "RRUUUUUUDDLLDDLUUUUDDLLDLLDLUUUU",
        "UUURDRUUURRRDDDRUUURDDDDRRURUUU",
        "UUURRRDRUUUDDRRRDRDLLLLLLLDLULLULUUURDDRRUUDDRDDLUUUU",
        "UULLLURDRUURULLLLLDLURRRRRDDDRUURRDDRRULDLUULLURRRRRRDRU",
        "URUUULURRRRRDDDDLUUURRULLLLLLLLLDDDDRUUULLDDDLUUURUDLLURDRURRRRRDRU",
        "DDLUUUUUDLDLUULDLDLUUURRDRURRDRUDDDRUURRDDRUURDDRUUULLDLULLDLU",
        "LLLDLULURRRRRRDRUURDRUULLDLUUURRRRDLLLDLUULDDDRDLLLLDLUUUUULDLDRDRUUU",
        "RRRRUULLLDLUUULLLDDRRDRUUU",
        "UULLLULLDLUUUURRDDRRDRUUUDDDRDRUDRRRURRDRUUUULLDDLLDLLRUUUDDLDLDLUUUUDDRRDRUUU"
    };

    @BeforeClass
    public static void startGdx() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate starts no render loop, so updates happen only when the tests call
        // Level.update; the application is here to give Gdx.files, which loads the level image.
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() { }, config);
    }

    private static void replay(Level level, String presses) {
        replay(level, presses, DELTA);
    }

    /**
     * One press, then frames of the given time until the forklift has stopped and may be driven
     * again.
     */
    private static void replay(Level level, String presses, float delta) {
        for (char press : presses.toCharArray()) {
            if (press == 'U') level.fork.moveUp();
            if (press == 'D') level.fork.moveDown();
            if (press == 'L') level.fork.moveLeft();
            if (press == 'R') level.fork.moveRight();
            // At least one update runs per press, and the loop ends once the forklift is still or
            // after 600 frames, ten seconds at DELTA, so a press that never settles fails on the
            // asserts instead of hanging the test.
            int frames = 0;
            do {
                level.update(delta);
            } while ((level.fork.moving || level.fork.hit || !level.fork.vel.isZero()) && ++frames < 600);
        }
    }

    /**
     * A level of the given rows from the top (the rows not given are walls), in the map's colours:
     * # wall, F forklift, b g r crates, B G R trucks, 1 2 3 blue, green and red floor tiles.
     */
    private static Level level(String... rows) {
        // One pixel a tile, 16 by 9. The grey fill stays under every character not in keys, '#'
        // included, and under every row not given.
        Pixmap map = new Pixmap(16, 9, Pixmap.Format.RGBA8888);
        map.setColor(0x7F7F7FFF);
        map.fill();
        String keys = ".FbgrBGR123";
        int[] colours = {0x000000, 0xFFFF00, 0x7F7FFF, 0x7FFF7F, 0xFF7F7F, 0x0000FF, 0x00FF00, 0xFF0000,
            0xBFBFFF, 0xBFFFBF, 0xFFBFBF};
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < 16; x++) {
                // indexOf picks the colour at the same position in colours; shifting left eight
                // bits and adding 0xFF as alpha gives the RGBA8888 value drawPixel takes, so F
                // yields 0xFFFF00FF.
                int key = keys.indexOf(rows[y].charAt(x));
                if (key >= 0) {
                    map.drawPixel(x, y, colours[key] << 8 | 0xFF);
                }
            }
        }
        // Level reads its map from this static field, so it is set before the constructor below
        // runs.
        Art.levels = map;
        return new Level(16, 9, 0, 0);
    }

    @Test
    public void everyLevelCanBeFinishedWithinItsTargetTime() {
        Art.levels = new Pixmap(Gdx.files.internal("data/levels.png"));
        Times times = new Times();
        for (int n = 1; n <= 30; n++) {
            // Level n is passed as n / 10 and n % 10, so level 23 gives 2 and 3 and level 10 gives
            // 1 and 0; SOLUTIONS counts from 0, hence n - 1.
            Level level = new Level(16, 9, n / 10, n % 10);
            replay(level, SOLUTIONS[n - 1]);
            assertEquals("crates left in level " + n, 0, level.crates.size);
            // The clock must stay strictly below the time Times gives for that level.
            assertTrue("level " + n + " took " + level.clock, level.clock < times.getTime(n));
        }
    }

    @Test
    public void aCrateEntersOnlyTheTruckOfItsColourAndTheClockThenStops() {
        Level level = level(
            "###B#R##########",
            "#..b.b.........#",
            "#..F...........#",
            "#..............#");
        // The forklift below the left blue crate pushes it up into the blue truck, leaving one
        // crate and setting truckSound.
        replay(level, "U");
        assertEquals(1, level.crates.size);
        assertTrue(level.truckSound);

        level.truckSound = false;
        // The remaining crate is blue and the truck above it red, so after these presses it must
        // still be on the row at y 350 with no truck sound; truckSound was reset above so that a
        // new one would show.
        replay(level, "DRRU");
        assertEquals(1, level.crates.size);
        assertEquals(350, level.crates.get(0).pos.y, 0);
        assertFalse(level.truckSound);

        level = level(
            "###B############",
            "#..b...........#",
            "#..F...........#");
        replay(level, "U");
        float clock = level.clock;
        // Sixty more frames, one second, with no crates left must not move the clock: it stops
        // once the last crate is in.
        for (int i = 0; i < 60; i++) {
            level.update(DELTA);
        }
        assertEquals(0, level.crates.size);
        assertEquals(clock, level.clock, 0);
    }

    @Test
    public void floorTilesOfAnotherColourAndSecondCratesStopACrate() {
        Level level = level(
            "################",
            "#.Fb1.3........#");
        // The forklift starts at x 100 and pushes the blue crate from 150, across the blue floor
        // tile, to 250 in two presses.
        replay(level, "RR");
        assertEquals(250, level.crates.get(0).pos.x, 0);
        // The next tile is red floor, so the crate won't move and the forklift stays beside it at
        // 200.
        replay(level, "R");
        assertEquals(250, level.crates.get(0).pos.x, 0);
        assertEquals(200, level.fork.pos.x, 0);

        level = level(
            "################",
            "#.Fbg..........#");
        // One crate can't push another, so the press moves neither crate nor the forklift.
        replay(level, "R");
        assertEquals(150, level.crates.get(0).pos.x, 0);
        assertEquals(200, level.crates.get(1).pos.x, 0);
        assertEquals(100, level.fork.pos.x, 0);
    }

    @Test
    public void aWallStopsTheForkliftOnTheTileBeforeIt() {
        Level level = level(
            "################",
            "#F.............#");
        // The forklift at x 50 is already beside the wall, so the press leaves it there but still
        // sets hitSound.
        replay(level, "L");
        assertEquals(50, level.fork.pos.x, 0);
        assertTrue(level.hitSound);
        // One press moves one tile, 50 units.
        replay(level, "R");
        assertEquals(100, level.fork.pos.x, 0);
    }

    @Test
    public void theForkliftMovesAtOneHundredAndTwentyFramesASecond() {
        Level level = level(
            "################",
            "#F.............#");
        // Half the frame time must still end exactly one tile on, at 100, and stopped, so the step
        // doesn't overshoot with smaller frames.
        replay(level, "R", 1 / 120f);
        assertEquals(100, level.fork.pos.x, 0);
        assertFalse(level.fork.moving);
    }
}
