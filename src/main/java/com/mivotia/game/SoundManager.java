/*
 * Keeps one shared registry of named game sounds loaded from the sound folder, plus a global
 * on/off volume switch saved in libGDX preferences. init must run once the libGDX application
 * exists: it fills the map and reads the saved flag to set soundLevel. Callers then play entries
 * by key, either directly or with a random numbered suffix, and toggle sound through enableSound
 * and disableSound. Both toggles save the flag and stop or restart the music1 entry. dispose
 * releases the loaded sound and music objects of every entry.
 */
package com.mivotia.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;

public class SoundManager {

    /**
     * Eagerly created instance returned by getInstance; all callers share it and its map.
     */
    private static SoundManager INSTANCE = new SoundManager();
    public String NAME_PARAM_ENABLE_SOUND = "enablesound";
    /**
     * Current volume: 0 while sound is off, otherwise copied from soundLevelBase, which starts at
     * 0.5.
     */
    public float soundLevel = 0.5f;
    public float soundLevelBase = 0.5f;
    private HashMap<String, Sound> sounds = new HashMap<String, Sound>();

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // A fresh map is built before loading, so afterwards the keys present are exactly those
        // put by loadBasicSound.
        sounds = new HashMap<String, Sound>();
        loadBasicSound();
        Preferences pref = Gdx.app.getPreferences(GameEngine.getInstance().NAME_PREFS);
        // A missing flag defaults to 1, so a first run starts with sound on at soundLevelBase;
        // only a stored 0 silences it.
        int soundOn = pref.getInteger(getInstance().NAME_PARAM_ENABLE_SOUND, 1);
        if ( soundOn == 0 )
        {
            this.soundLevel = 0;
        }
        else
        {
            this.soundLevel = this.soundLevelBase;
        }
    }

    public void loadBasicSound() {
        sounds.put("hit1", new Sound("sound/hit1.mp3", false, true, 1, false));
        sounds.put("hit2", new Sound("sound/hit2.mp3", false, true, 1, false));
        sounds.put("hit3", new Sound("sound/hit3.mp3", false, true, 1, false));
        sounds.put("att1", new Sound("sound/att1.mp3", false, true, 1, false));
        sounds.put("att2", new Sound("sound/att2.mp3", false, true, 1, false));
        sounds.put("att3", new Sound("sound/att3.mp3", false, true, 1, false));
        sounds.put("click", new Sound("sound/click.mp3", false, true, 2, false));
        sounds.put("addbonus", new Sound("sound/addbonus.mp3", false, true, 1, false));
        sounds.put("startround", new Sound("sound/startround.mp3", false, true, 3, false));
        sounds.put("endround", new Sound("sound/endround.mp3", false, true, 1, false));
        sounds.put("woodbreak", new Sound("sound/woodbreak.mp3", false, true, 1, false));
        sounds.put("block", new Sound("sound/block.mp3", false, true, 1, false));
        // music1 is the one entry built with different constructor arguments, and the one that
        // enableSound and disableSound stop and restart.
        sounds.put("music1", new Sound("sound/music1.mp3", true, true, 3, true));
        sounds.put("comboSound1", new Sound("sound/comboSound1.mp3", false, true, 1, false));
        sounds.put("comboSound2", new Sound("sound/comboSound2.mp3", false, true, 1, false));
        sounds.put("comboSound3", new Sound("sound/comboSound3.mp3", false, true, 1, false));
        sounds.put("comboSound4", new Sound("sound/comboSound4.mp3", false, true, 1, false));
        sounds.put("comboSound5", new Sound("sound/comboSound5.mp3", false, true, 1, false));
        sounds.put("comboSound6", new Sound("sound/comboSound6.mp3", false, true, 1, false));
    }
    public Float getVolume()
    {
        return this.soundLevel;
    }
    public void enableSound()
    {
        Preferences pref = Gdx.app.getPreferences(GameEngine.getInstance().NAME_PREFS);
        pref.putInteger(SoundManager.getInstance().NAME_PARAM_ENABLE_SOUND, 1);
        // flush writes the flag to storage now, so init reads the choice back on the next start.
        pref.flush();
        this.soundLevel = this.soundLevelBase;
        // Stopping and then playing restarts music1 under the restored level.
        this.getSound("music1").musicStop();
        this.getSound("music1").musicPlay();
    }
    public void disableSound()
    {
        Preferences pref = Gdx.app.getPreferences(GameEngine.getInstance().NAME_PREFS);
        pref.putInteger(SoundManager.getInstance().NAME_PARAM_ENABLE_SOUND, 0);
        pref.flush();
        this.soundLevel = 0;
        this.getSound("music1").musicStop();
    }
    public void updateSound() {
    }
    private Sound getSoundRand(String text, int maxNum) {
        // Math.random() is in [0,1); scaled by maxNum and rounded up, it gives an index no greater
        // than maxNum. Example: maxNum 3 and 0.5 give 1.5, rounded up to 2, so
        // playSoundRand("hit", 3) looks up "hit2".
        int number = (int) Math.ceil(Math.random() * maxNum);
        return getSound(text + number);
    }
    public void playSoundRand(String text, int maxNum) {
        playSound(getSoundRand(text, maxNum));
    }

    /**
     * Plays whichever of the entry's sound and music parts is non-null; an entry holding both
     * triggers both.
     */
    public void playSound(Sound sound) {
        if(sound.sound != null) {
            sound.soundPlay();
        }
        if(sound.music != null) {
            sound.musicPlay();
        }
    }
    public void playSound(String soundText)  {
        playSound(getSound(soundText));
    }
    private Sound getSound(String soundText) {
        return sounds.get(soundText);
    }

    /**
     * Releases the libGDX resources of each entry but leaves the entries in the map.
     */
    public void dispose() {
        for (Sound sound : sounds.values())
        {
            if(sound.sound != null)
            {
                sound.sound.dispose();
            }
            if(sound.music != null)
            {
                sound.music.dispose();
            }
        }
    }
}
