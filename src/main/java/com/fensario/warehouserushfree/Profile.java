/*
 * Holds the saved progress record: the highest unlocked level, one stored time for each of levels
 * 1 to 60, and the sound and music switches. The libGDX Json writer calls write to turn it into
 * key/value pairs and calls read to fill a fresh instance from parsed JSON, and both methods use
 * the same key strings. Game code then reads and updates single level times through getLevelTime
 * and setLevelTime, which map a level number onto its field. The two audio switches are static, so
 * every instance shares them rather than each profile keeping its own.
 */
package com.fensario.warehouserushfree;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Implementing Json.Serializable makes Json call write and read here instead of reflecting over
 * the fields, so a field that is not listed in both methods is neither saved nor restored.
 */
public class Profile implements Json.Serializable {
    /**
     * Starts at 1 for a new profile; nothing in this class clamps or checks it, so it holds
     * whatever the caller or the save data sets, including values above 60.
     */
    public int levelUnlocked  = 1;

    /**
     * Every level time starts at 1200.0F, the same value getLevelTime returns for a level number
     * outside 1 to 60, so an untouched level and an unknown level read back alike.
     */
    private float level1Time = 1200.0F;
    private float level2Time = 1200.0F;
    private float level3Time = 1200.0F;
    private float level4Time = 1200.0F;
    private float level5Time = 1200.0F;
    private float level6Time = 1200.0F;
    private float level7Time = 1200.0F;
    private float level8Time = 1200.0F;
    private float level9Time = 1200.0F;
    private float level10Time = 1200.0F;
    private float level11Time = 1200.0F;
    private float level12Time = 1200.0F;
    private float level13Time = 1200.0F;
    private float level14Time = 1200.0F;
    private float level15Time = 1200.0F;
    private float level16Time = 1200.0F;
    private float level17Time = 1200.0F;
    private float level18Time = 1200.0F;
    private float level19Time = 1200.0F;
    private float level20Time = 1200.0F;
    private float level21Time = 1200.0F;
    private float level22Time = 1200.0F;
    private float level23Time = 1200.0F;
    private float level24Time = 1200.0F;
    private float level25Time = 1200.0F;
    private float level26Time = 1200.0F;
    private float level27Time = 1200.0F;
    private float level28Time = 1200.0F;
    private float level29Time = 1200.0F;
    private float level30Time = 1200.0F;
    private float level31Time = 1200.0F;
    private float level32Time = 1200.0F;
    private float level33Time = 1200.0F;
    private float level34Time = 1200.0F;
    private float level35Time = 1200.0F;
    private float level36Time = 1200.0F;
    private float level37Time = 1200.0F;
    private float level38Time = 1200.0F;
    private float level39Time = 1200.0F;
    private float level40Time = 1200.0F;
    private float level41Time = 1200.0F;
    private float level42Time = 1200.0F;
    private float level43Time = 1200.0F;
    private float level44Time = 1200.0F;
    private float level45Time = 1200.0F;
    private float level46Time = 1200.0F;
    private float level47Time = 1200.0F;
    private float level48Time = 1200.0F;
    private float level49Time = 1200.0F;
    private float level50Time = 1200.0F;
    private float level51Time = 1200.0F;
    private float level52Time = 1200.0F;
    private float level53Time = 1200.0F;
    private float level54Time = 1200.0F;
    private float level55Time = 1200.0F;
    private float level56Time = 1200.0F;
    private float level57Time = 1200.0F;
    private float level58Time = 1200.0F;
    private float level59Time = 1200.0F;
    /**
     * Adding a level beyond 60 takes five matching edits: a field here, a writeValue line, a
     * readValue line, a branch in getLevelTime and a branch in setLevelTime; leaving out any one
     * of them drops that level's time from saving, loading or lookup without an error.
     */
    private float level60Time = 1200.0F;

    /**
     * Static, so the value belongs to the class: reading any Profile overwrites it for the whole
     * program, and writing any Profile saves the current global value, whichever instance is being
     * serialized.
     */
    public static boolean soundEnabled  = true;
    /**
     * Defaults to true like soundEnabled; as a static initializer it is set once when the class
     * loads, not each time a Profile is constructed, so new Profile() does not turn a disabled
     * switch back on.
     */
    public static boolean musicEnabled  = true;

    /**
     * Json builds the object through this no-argument constructor and then calls read, so the
     * field defaults above last only until read replaces them.
     */
    public Profile(){}

    /**
     * Each writeValue call adds one named field to the JSON object the writer has open for this
     * Profile; these key strings are the save format and must match those in read exactly, because
     * a key renamed on one side only will not be found on the other.
     */
    @Override
    public void write(Json json) {
        // levelUnlocked comes first, then the sixty times in level order, then the two audio
        // switches; the order only shapes the written text, because read looks every value up by
        // key.
        json.writeValue("levelUnlocked", levelUnlocked);
        json.writeValue("level1Time", level1Time);
        json.writeValue("level2Time", level2Time);
        json.writeValue("level3Time", level3Time);
        json.writeValue("level4Time", level4Time);
        json.writeValue("level5Time", level5Time);
        json.writeValue("level6Time", level6Time);
        json.writeValue("level7Time", level7Time);
        json.writeValue("level8Time", level8Time);
        json.writeValue("level9Time", level9Time);
        json.writeValue("level10Time", level10Time);
        json.writeValue("level11Time", level11Time);
        json.writeValue("level12Time", level12Time);
        json.writeValue("level13Time", level13Time);
        json.writeValue("level14Time", level14Time);
        json.writeValue("level15Time", level15Time);
        json.writeValue("level16Time", level16Time);
        json.writeValue("level17Time", level17Time);
        json.writeValue("level18Time", level18Time);
        json.writeValue("level19Time", level19Time);
        json.writeValue("level20Time", level20Time);
        json.writeValue("level21Time", level21Time);
        json.writeValue("level22Time", level22Time);
        json.writeValue("level23Time", level23Time);
        json.writeValue("level24Time", level24Time);
        json.writeValue("level25Time", level25Time);
        json.writeValue("level26Time", level26Time);
        json.writeValue("level27Time", level27Time);
        json.writeValue("level28Time", level28Time);
        json.writeValue("level29Time", level29Time);
        json.writeValue("level30Time", level30Time);
        json.writeValue("level31Time", level31Time);
        json.writeValue("level32Time", level32Time);
        json.writeValue("level33Time", level33Time);
        json.writeValue("level34Time", level34Time);
        json.writeValue("level35Time", level35Time);
        json.writeValue("level36Time", level36Time);
        json.writeValue("level37Time", level37Time);
        json.writeValue("level38Time", level38Time);
        json.writeValue("level39Time", level39Time);
        json.writeValue("level40Time", level40Time);
        json.writeValue("level41Time", level41Time);
        json.writeValue("level42Time", level42Time);
        json.writeValue("level43Time", level43Time);
        json.writeValue("level44Time", level44Time);
        json.writeValue("level45Time", level45Time);
        json.writeValue("level46Time", level46Time);
        json.writeValue("level47Time", level47Time);
        json.writeValue("level48Time", level48Time);
        json.writeValue("level49Time", level49Time);
        json.writeValue("level50Time", level50Time);
        json.writeValue("level51Time", level51Time);
        json.writeValue("level52Time", level52Time);
        json.writeValue("level53Time", level53Time);
        json.writeValue("level54Time", level54Time);
        json.writeValue("level55Time", level55Time);
        json.writeValue("level56Time", level56Time);
        json.writeValue("level57Time", level57Time);
        json.writeValue("level58Time", level58Time);
        json.writeValue("level59Time", level59Time);
        json.writeValue("level60Time", level60Time);
        json.writeValue("soundEnabled", soundEnabled);
        json.writeValue("musicEnabled", musicEnabled);
    }

    /**
     * Each value is looked up by key and then unboxed into a primitive field, so the data must
     * contain every key that write produces: if readValue returns null for a key, the unboxing
     * assignment throws a NullPointerException and the remaining fields are not read.
     */
    @Override
    public void read(Json json, JsonValue jsonData) {
        // A saved pair such as levelUnlocked: 7 sets the field to 7; no range check follows, so a
        // value like 0 or 99 is kept as it is.
        levelUnlocked = json.readValue("levelUnlocked", Integer.class, jsonData);
        // Float.class makes Json return a Float, which is unboxed into the float field; these
        // sixty reads mirror the sixty writeValue calls one for one.
        level1Time = json.readValue("level1Time", Float.class, jsonData);
        level2Time = json.readValue("level2Time", Float.class, jsonData);
        level3Time = json.readValue("level3Time", Float.class, jsonData);
        level4Time = json.readValue("level4Time", Float.class, jsonData);
        level5Time = json.readValue("level5Time", Float.class, jsonData);
        level6Time = json.readValue("level6Time", Float.class, jsonData);
        level7Time = json.readValue("level7Time", Float.class, jsonData);
        level8Time = json.readValue("level8Time", Float.class, jsonData);
        level9Time = json.readValue("level9Time", Float.class, jsonData);
        level10Time = json.readValue("level10Time", Float.class, jsonData);
        level11Time = json.readValue("level11Time", Float.class, jsonData);
        level12Time = json.readValue("level12Time", Float.class, jsonData);
        level13Time = json.readValue("level13Time", Float.class, jsonData);
        level14Time = json.readValue("level14Time", Float.class, jsonData);
        level15Time = json.readValue("level15Time", Float.class, jsonData);
        level16Time = json.readValue("level16Time", Float.class, jsonData);
        level17Time = json.readValue("level17Time", Float.class, jsonData);
        level18Time = json.readValue("level18Time", Float.class, jsonData);
        level19Time = json.readValue("level19Time", Float.class, jsonData);
        level20Time = json.readValue("level20Time", Float.class, jsonData);
        level21Time = json.readValue("level21Time", Float.class, jsonData);
        level22Time = json.readValue("level22Time", Float.class, jsonData);
        level23Time = json.readValue("level23Time", Float.class, jsonData);
        level24Time = json.readValue("level24Time", Float.class, jsonData);
        level25Time = json.readValue("level25Time", Float.class, jsonData);
        level26Time = json.readValue("level26Time", Float.class, jsonData);
        level27Time = json.readValue("level27Time", Float.class, jsonData);
        level28Time = json.readValue("level28Time", Float.class, jsonData);
        level29Time = json.readValue("level29Time", Float.class, jsonData);
        level30Time = json.readValue("level30Time", Float.class, jsonData);
        level31Time = json.readValue("level31Time", Float.class, jsonData);
        level32Time = json.readValue("level32Time", Float.class, jsonData);
        level33Time = json.readValue("level33Time", Float.class, jsonData);
        level34Time = json.readValue("level34Time", Float.class, jsonData);
        level35Time = json.readValue("level35Time", Float.class, jsonData);
        level36Time = json.readValue("level36Time", Float.class, jsonData);
        level37Time = json.readValue("level37Time", Float.class, jsonData);
        level38Time = json.readValue("level38Time", Float.class, jsonData);
        level39Time = json.readValue("level39Time", Float.class, jsonData);
        level40Time = json.readValue("level40Time", Float.class, jsonData);
        level41Time = json.readValue("level41Time", Float.class, jsonData);
        level42Time = json.readValue("level42Time", Float.class, jsonData);
        level43Time = json.readValue("level43Time", Float.class, jsonData);
        level44Time = json.readValue("level44Time", Float.class, jsonData);
        level45Time = json.readValue("level45Time", Float.class, jsonData);
        level46Time = json.readValue("level46Time", Float.class, jsonData);
        level47Time = json.readValue("level47Time", Float.class, jsonData);
        level48Time = json.readValue("level48Time", Float.class, jsonData);
        level49Time = json.readValue("level49Time", Float.class, jsonData);
        level50Time = json.readValue("level50Time", Float.class, jsonData);
        level51Time = json.readValue("level51Time", Float.class, jsonData);
        level52Time = json.readValue("level52Time", Float.class, jsonData);
        level53Time = json.readValue("level53Time", Float.class, jsonData);
        level54Time = json.readValue("level54Time", Float.class, jsonData);
        level55Time = json.readValue("level55Time", Float.class, jsonData);
        level56Time = json.readValue("level56Time", Float.class, jsonData);
        level57Time = json.readValue("level57Time", Float.class, jsonData);
        level58Time = json.readValue("level58Time", Float.class, jsonData);
        level59Time = json.readValue("level59Time", Float.class, jsonData);
        level60Time = json.readValue("level60Time", Float.class, jsonData);
        // Assigning the static switches here means that loading a profile changes sound and music
        // for every part of the program that reads Profile.soundEnabled or Profile.musicEnabled.
        soundEnabled = json.readValue("soundEnabled", Boolean.class, jsonData);
        musicEnabled = json.readValue("musicEnabled", Boolean.class, jsonData);
    }

    /**
     * Returns the stored time for a level numbered 1 to 60 by walking an if/else chain until the
     * number matches; for example getLevelTime(7) returns level7Time, which stays 1200.0F until
     * setLevelTime(7, ...) or read changes it.
     */
    public float getLevelTime(final int level) {
        // Branches are tested in order from 1 upward, so level 60 is found only after 59 failed
        // comparisons, and each added level lengthens the chain.
        if (level == 1) { return level1Time; }
        else if (level == 2) { return level2Time; }
        else if (level == 3) { return level3Time; }
        else if (level == 4) { return level4Time; }
        else if (level == 5) { return level5Time; }
        else if (level == 6) { return level6Time; }
        else if (level == 7) { return level7Time; }
        else if (level == 8) { return level8Time; }
        else if (level == 9) { return level9Time; }
        else if (level == 10) { return level10Time; }
        else if (level == 11) { return level11Time; }
        else if (level == 12) { return level12Time; }
        else if (level == 13) { return level13Time; }
        else if (level == 14) { return level14Time; }
        else if (level == 15) { return level15Time; }
        else if (level == 16) { return level16Time; }
        else if (level == 17) { return level17Time; }
        else if (level == 18) { return level18Time; }
        else if (level == 19) { return level19Time; }
        else if (level == 20) { return level20Time; }
        else if (level == 21) { return level21Time; }
        else if (level == 22) { return level22Time; }
        else if (level == 23) { return level23Time; }
        else if (level == 24) { return level24Time; }
        else if (level == 25) { return level25Time; }
        else if (level == 26) { return level26Time; }
        else if (level == 27) { return level27Time; }
        else if (level == 28) { return level28Time; }
        else if (level == 29) { return level29Time; }
        else if (level == 30) { return level30Time; }
        else if (level == 31) { return level31Time; }
        else if (level == 32) { return level32Time; }
        else if (level == 33) { return level33Time; }
        else if (level == 34) { return level34Time; }
        else if (level == 35) { return level35Time; }
        else if (level == 36) { return level36Time; }
        else if (level == 37) { return level37Time; }
        else if (level == 38) { return level38Time; }
        else if (level == 39) { return level39Time; }
        else if (level == 40) { return level40Time; }
        else if (level == 41) { return level41Time; }
        else if (level == 42) { return level42Time; }
        else if (level == 43) { return level43Time; }
        else if (level == 44) { return level44Time; }
        else if (level == 45) { return level45Time; }
        else if (level == 46) { return level46Time; }
        else if (level == 47) { return level47Time; }
        else if (level == 48) { return level48Time; }
        else if (level == 49) { return level49Time; }
        else if (level == 50) { return level50Time; }
        else if (level == 51) { return level51Time; }
        else if (level == 52) { return level52Time; }
        else if (level == 53) { return level53Time; }
        else if (level == 54) { return level54Time; }
        else if (level == 55) { return level55Time; }
        else if (level == 56) { return level56Time; }
        else if (level == 57) { return level57Time; }
        else if (level == 58) { return level58Time; }
        else if (level == 59) { return level59Time; }
        else if (level == 60) { return level60Time; }
        // Reached for any number outside 1 to 60, such as 0, -1 or 61; because it returns the
        // field default, callers cannot tell an unknown level from one whose time was never set.
        return 1200.0F;
    }

    /**
     * Overwrites the time for the given level unconditionally: it does not compare against the
     * stored value, so any rule about which time to keep must be applied by the caller. Levels
     * outside 1 to 60 match no branch, and the call then does nothing and reports no error.
     */
    public void setLevelTime(final int level, final float levelTime) {
        // Only the in-memory field changes here; the new time reaches the save data only when this
        // Profile is later passed through write.
        if (level == 1) { level1Time = levelTime; }
        else if (level == 2) { level2Time = levelTime; }
        else if (level == 3) { level3Time = levelTime; }
        else if (level == 4) { level4Time = levelTime; }
        else if (level == 5) { level5Time = levelTime; }
        else if (level == 6) { level6Time = levelTime; }
        else if (level == 7) { level7Time = levelTime; }
        else if (level == 8) { level8Time = levelTime; }
        else if (level == 9) { level9Time = levelTime; }
        else if (level == 10) { level10Time = levelTime; }
        else if (level == 11) { level11Time = levelTime; }
        else if (level == 12) { level12Time = levelTime; }
        else if (level == 13) { level13Time = levelTime; }
        else if (level == 14) { level14Time = levelTime; }
        else if (level == 15) { level15Time = levelTime; }
        else if (level == 16) { level16Time = levelTime; }
        else if (level == 17) { level17Time = levelTime; }
        else if (level == 18) { level18Time = levelTime; }
        else if (level == 19) { level19Time = levelTime; }
        else if (level == 20) { level20Time = levelTime; }
        else if (level == 21) { level21Time = levelTime; }
        else if (level == 22) { level22Time = levelTime; }
        else if (level == 23) { level23Time = levelTime; }
        else if (level == 24) { level24Time = levelTime; }
        else if (level == 25) { level25Time = levelTime; }
        else if (level == 26) { level26Time = levelTime; }
        else if (level == 27) { level27Time = levelTime; }
        else if (level == 28) { level28Time = levelTime; }
        else if (level == 29) { level29Time = levelTime; }
        else if (level == 30) { level30Time = levelTime; }
        else if (level == 31) { level31Time = levelTime; }
        else if (level == 32) { level32Time = levelTime; }
        else if (level == 33) { level33Time = levelTime; }
        else if (level == 34) { level34Time = levelTime; }
        else if (level == 35) { level35Time = levelTime; }
        else if (level == 36) { level36Time = levelTime; }
        else if (level == 37) { level37Time = levelTime; }
        else if (level == 38) { level38Time = levelTime; }
        else if (level == 39) { level39Time = levelTime; }
        else if (level == 40) { level40Time = levelTime; }
        else if (level == 41) { level41Time = levelTime; }
        else if (level == 42) { level42Time = levelTime; }
        else if (level == 43) { level43Time = levelTime; }
        else if (level == 44) { level44Time = levelTime; }
        else if (level == 45) { level45Time = levelTime; }
        else if (level == 46) { level46Time = levelTime; }
        else if (level == 47) { level47Time = levelTime; }
        else if (level == 48) { level48Time = levelTime; }
        else if (level == 49) { level49Time = levelTime; }
        else if (level == 50) { level50Time = levelTime; }
        else if (level == 51) { level51Time = levelTime; }
        else if (level == 52) { level52Time = levelTime; }
        else if (level == 53) { level53Time = levelTime; }
        else if (level == 54) { level54Time = levelTime; }
        else if (level == 55) { level55Time = levelTime; }
        else if (level == 56) { level56Time = levelTime; }
        else if (level == 57) { level57Time = levelTime; }
        else if (level == 58) { level58Time = levelTime; }
        else if (level == 59) { level59Time = levelTime; }
        else if (level == 60) { level60Time = levelTime; }
    }
}
