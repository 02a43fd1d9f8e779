/*
 * Holds the game's images in one shared map from short keys to loaded Texture entries. init builds
 * the map and loads every image up front. Drawing goes through drawTexture by key, either directly
 * or through a Texture handle whose draw passes its orignalName here. Each key owns one sprite, so
 * drawTexture resizes that sprite on every call, and any color left on it is shared by all callers
 * of that key. getTexture hands out unloaded handles for a key, and dispose frees all images and
 * empties the map.
 */
package com.mivotia.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {

    /**
     * Eagerly created shared instance; its map stays empty until init runs.
     */
    private static TextureManager INSTANCE = new TextureManager();
    private Map<String, Texture> textures = new HashMap<String, Texture>();

    public static TextureManager getInstance() {
        return INSTANCE;
    }

    public void init ()
    {
        // Replacing the map before loading means that after init only the entries put by
        // loadBasicTextures are present.
        textures = new HashMap<String, Texture>();
        this.loadBasicTextures();
    }
    private void loadBasicTextures()
    {
        // Each entry passes its own key as orignalName, which Texture.draw uses to find the entry
        // here again; a different name would send draws to another key. The final true selects the
        // loading constructor, so every image is read from assets during init.
        textures.put("box", new Texture("box.png", "box", false, true));
        textures.put("ground" , new Texture("ground.png", "ground", false, true));
        textures.put("groundBack" , new Texture("groundBack.png", "groundBack", false, true));

        textures.put("circle"     , new Texture("circle.png", "circle", false, true));
        textures.put("transparent1" , new Texture("transparent1.png", "transparent1", false, true));
        textures.put("comboTag" , new Texture("comboTag.png", "comboTag", false, true));

        textures.put("btnCheck0" , new Texture("btnCheck0.png", "btnCheck0", false, true));
        textures.put("btnCheck0Toggle" , new Texture("btnCheck0Toggle.png", "btnCheck0Toggle", false, true));

        textures.put("btnMenu" , new Texture("btnMenu.png", "btnMenu", false, true));
        textures.put("btnOption" , new Texture("btnOption.png", "btnOption", false, true));
        textures.put("btnSound" , new Texture("btnSound.png", "btnSound", false, true));
        textures.put("btnOptionToggle" , new Texture("btnOptionToggle.png", "btnOptionToggle", false, true));
        textures.put("btnSoundToggle" , new Texture("btnSoundToggle.png", "btnSoundToggle", false, true));

        textures.put("btnPage" , new Texture("btnPage.png", "btnPage", false, true));

        // Six numbered combo icons plus a separate lock image.
        textures.put("iconeCombo1" , new Texture("iconeCombo1.png", "iconeCombo1", false, true));
        textures.put("iconeCombo2" , new Texture("iconeCombo2.png", "iconeCombo2", false, true));
        textures.put("iconeCombo3" , new Texture("iconeCombo3.png", "iconeCombo3", false, true));
        textures.put("iconeCombo4" , new Texture("iconeCombo4.png", "iconeCombo4", false, true));
        textures.put("iconeCombo5" , new Texture("iconeCombo5.png", "iconeCombo5", false, true));
        textures.put("iconeCombo6" , new Texture("iconeCombo6.png", "iconeCombo6", false, true));
        textures.put("iconeComboLock" , new Texture("iconeComboLock.png", "iconeComboLock", false, true));

        textures.put("roundBlock1" , new Texture("roundBlock1.png", "roundBlock1", false, true));
        textures.put("roundBlock2" , new Texture("roundBlock2.png", "roundBlock2", false, true));
        textures.put("roundTitle" , new Texture("roundTitle.png", "roundTitle", false, true));

        textures.put("bar0" , new Texture("bar0.png", "bar0", false, true));
        textures.put("bar1"       , new Texture("bar1.png", "bar1", false, true));
        textures.put("bar2"   , new Texture("bar2.png", "bar2", false, true));
        textures.put("bar3"  , new Texture("bar3.png", "bar3", false, true));
        textures.put("backgroundBar"  , new Texture("backgroundBar.png", "backgroundBar", false, true));

        // Screen and background images; each of these files appears under exactly one key.
        textures.put("tapToPlay"  , new Texture("tapToPlay.png", "tapToPlay", false, true));
        textures.put("logo", new Texture("logo.png", "logo", false, true));
        textures.put("help", new Texture("help.png", "help", false, true));
        textures.put("help2", new Texture("help2.png", "help2", false, true));
        textures.put("scoreScreen", new Texture("scoreScreen.png","scoreScreen", false, true));
        textures.put("scoreHead0Screen", new Texture("scoreHead0Screen.png","scoreHead0Screen", false, true));
        textures.put("scoreHead1Screen", new Texture("scoreHead1Screen.png","scoreHead1Screen", false, true));
        textures.put("screenBack1", new Texture("screenBack1.png","screenBack1", false, true));
        textures.put("screenBack2", new Texture("screenBack2.png","screenBack2", false, true));
        textures.put("screenOption", new Texture("screenOption.png","screenOption", false, true));
        textures.put("background1", new Texture("background1.png","background1", false, true));
        textures.put("background2", new Texture("background2.png","background2", false, true));
        textures.put("background3", new Texture("background3.png","background3", false, true));
        // Wood keys add a digit to the file's base name: keys ending in 1 load the image
        // unflipped, and keys ending in 2 load the same file mirrored horizontally. Each entry is
        // a separate libGDX texture, so a file listed twice is held in memory twice.
        textures.put("wood111", new Texture("wood/wood11.png","wood111", false, true));
        textures.put("wood121", new Texture("wood/wood12.png","wood121", false, true));
        textures.put("wood211", new Texture("wood/wood21.png","wood211", false, true));
        textures.put("wood221", new Texture("wood/wood22.png","wood221", false, true));
        textures.put("wood112", new Texture("wood/wood11.png","wood112", true, true));
        textures.put("wood122", new Texture("wood/wood12.png","wood122", true, true));
        textures.put("wood212", new Texture("wood/wood21.png","wood212", true, true));
        textures.put("wood222", new Texture("wood/wood22.png","wood222", true, true));
        textures.put("roche1", new Texture("roche1.png", "roche1", false, true));
        textures.put("roche2", new Texture("roche2.png", "roche2", false, true));
        // The same button image is stored under two keys: the key ending in 0 is mirrored, and the
        // key ending in 1 keeps the file's orientation.
        textures.put("btnhit0", new Texture("btnhit.png", "btnhit0", true, true));
        textures.put("btnblock0", new Texture("btnblock.png", "btnblock0", true, true));
        textures.put("btnhit1", new Texture("btnhit.png", "btnhit1", false, true));
        textures.put("btnblock1", new Texture("btnblock.png", "btnblock1", false, true));
        // This set of keys ending in 0 is loaded mirrored; the matching keys ending in 1 below
        // load their own files unflipped.
        textures.put("head0", new Texture("head0.png","head0", true, true));
        textures.put("headBlock0", new Texture("headBlock0.png","headBlock0", true, true));
        textures.put("headSleep0", new Texture("headSleep0.png","headSleep0", true, true));
        textures.put("corps0", new Texture("corps0.png","corps0", true, true));
        textures.put("leg10", new Texture("leg10.png","leg10", true, true));
        textures.put("leg20", new Texture("leg20.png","leg20", true, true));
        textures.put("arm0", new Texture("arm0.png","arm0", true, true));
        textures.put("armAtt0", new Texture("armAtt0.png","armAtt0", true, true));
        textures.put("feet0", new Texture("feet0.png","feet0", true, true));

        textures.put("head1", new Texture("head1.png","head1", false, true));
        textures.put("headBlock1", new Texture("headBlock1.png","headBlock1", false, true));
        textures.put("headSleep1", new Texture("headSleep1.png","headSleep1", false, true));
        textures.put("corps1", new Texture("corps1.png","corps1", false, true));
        textures.put("leg11", new Texture("leg11.png","leg11", false, true));
        textures.put("leg21", new Texture("leg21.png","leg21", false, true));
        textures.put("arm1", new Texture("arm1.png","arm1", false, true));
        textures.put("armAtt1", new Texture("armAtt1.png","armAtt1", false, true));
        textures.put("feet1", new Texture("feet1.png","feet1", false, true));

        textures.put("headshot", new Texture("headshot.png", "headshot", false, true));
        textures.put("10pts", new Texture("10pts.png", "10pts", false, true));
        textures.put("100pts", new Texture("100pts.png", "100pts", false, true));
        textures.put("25pts", new Texture("25pts.png", "25pts", false, true));
        textures.put("1000pts", new Texture("1000pts.png", "1000pts", false, true));
        textures.put("impact0", new Texture("impact0.png", "impact0", false, true));

        textures.put("meteor1", new Texture("meteor1.png", "meteor1", false, true));

        // Here the pattern is reversed: keys ending in 0 are unflipped and keys ending in 1 are
        // the same file mirrored. The armWeapon, crown and scoreBas pairs follow the same rule.
        textures.put("corpsBulle10", new Texture("corpsBulle1.png", "corpsBulle10", false, true));
        textures.put("corpsBulle11", new Texture("corpsBulle1.png", "corpsBulle11", true, true));
        textures.put("corpsBulle20", new Texture("corpsBulle2.png", "corpsBulle20", false, true));
        textures.put("corpsBulle21", new Texture("corpsBulle2.png", "corpsBulle21", true, true));
        textures.put("corpsBulle30", new Texture("corpsBulle3.png", "corpsBulle30", false, true));
        textures.put("corpsBulle31", new Texture("corpsBulle3.png", "corpsBulle31", true, true));

        textures.put("armWeapon10", new Texture("armWeapon1.png", "armWeapon10", false, true));
        textures.put("armWeapon11", new Texture("armWeapon1.png", "armWeapon11", true, true));
        textures.put("armWeapon20", new Texture("armWeapon2.png", "armWeapon20", false, true));
        textures.put("armWeapon21", new Texture("armWeapon2.png", "armWeapon21", true, true));
        textures.put("armWeapon30", new Texture("armWeapon3.png", "armWeapon30", false, true));
        textures.put("armWeapon31", new Texture("armWeapon3.png", "armWeapon31", true, true));

        // Number images come from the number folder, each keyed as "number" plus the file's base
        // name, e.g. number/7.png under number7.
        textures.put("number0", new Texture("number/0.png", "number0", false, true));
        textures.put("number1", new Texture("number/1.png", "number1", false, true));
        textures.put("number2", new Texture("number/2.png", "number2", false, true));
        textures.put("number3", new Texture("number/3.png", "number3", false, true));
        textures.put("number4", new Texture("number/4.png", "number4", false, true));
        textures.put("number5", new Texture("number/5.png", "number5", false, true));
        textures.put("number6", new Texture("number/6.png", "number6", false, true));
        textures.put("number7", new Texture("number/7.png", "number7", false, true));
        textures.put("number8", new Texture("number/8.png", "number8", false, true));
        textures.put("number9", new Texture("number/9.png", "number9", false, true));
        textures.put("numberm", new Texture("number/m.png", "numberm", false, true));
        textures.put("numberd", new Texture("number/d.png", "numberd", false, true));
        textures.put("numberp", new Texture("number/p.png", "numberp", false, true));

        textures.put("crown10", new Texture("crown1.png", "crown10", false, true));
        textures.put("crown20", new Texture("crown2.png", "crown20", false, true));
        textures.put("crown11", new Texture("crown1.png", "crown11", true, true));
        textures.put("crown21", new Texture("crown2.png", "crown21", true, true));

        // block is loaded mirrored, and no unflipped block entry exists.
        textures.put("block", new Texture("block.png", "block", true, true));
        textures.put("winner", new Texture("winner.png", "winner", false, true));
        textures.put("banana1", new Texture("banana1.png", "banana1", false, true));
        textures.put("banana2", new Texture("banana2.png", "banana2", false, true));
        textures.put("locked" , new Texture("locked.png", "locked", false, true));
        textures.put("scoreBas0", new Texture("scoreBas.png", "scoreBas0", false, true));
        textures.put("scoreBas1", new Texture("scoreBas.png", "scoreBas1", true, true));
        textures.put("ko", new Texture("ko.png", "ko", false, true));
    }

    /**
     * Frees every loaded image and clears the map, so every later lookup misses until init
     * reloads. Handles from getTexture hold no image of their own.
     */
    public void dispose()
    {
        for ( Texture t : textures.values() )
        {
            if(t.texture != null)
            {
                t.texture.dispose();
            }
            // Nulling the field makes a later dispose on this entry skip the freed texture.
            t.texture = null;
        }
        textures.clear();
    }

    /**
     * textureList is a single key. The stored sprite is resized to size before each draw because
     * every caller using this key shares it; drawBase then applies rotation and scale about its
     * centre.
     */
    public void drawTexture(String textureList, float x, float y, float angle, float scaleX, float scaleY, SpriteBatch batch, Vector2 size, Color c)
    {
        try {
            Texture tex = textures.get(textureList);
            // For an absent key the message is printed and the next line throws on the null entry;
            // the empty catch absorbs that, so nothing is drawn and the caller sees no error.
            if(tex == null)
            {
                System.out.println("Texture draw: <" + textureList + "> not isset");
            }
            tex.getSprite().setSize(size.x, size.y);
            tex.drawBase(x, y, angle, scaleX, scaleY, batch, c);
        }
        catch ( Exception e)
        {
        }
    }
    /**
     * Returns a new unloaded Texture that carries the stored entry's file name and flip, with the
     * key as orignalName, so drawing the handle routes back to this entry's sprite. An absent key
     * prints a message and returns null.
     */
    public Texture getTexture(String textureList)
    {
        Texture texture = null;
        try
        {
            Texture tex = textures.get(textureList);
            if(tex == null)
            {
                System.out.println("Texture: <" + textureList + "> not isset");
                texture = null;
            }
            else
            {
                texture = new Texture(tex.getTextureName(), textureList, tex.flip);
            }
        }
        catch ( Exception e)
        {
        }
        return texture;
    }
}
