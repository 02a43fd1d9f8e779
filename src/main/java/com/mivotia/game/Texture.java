/*
 * Wraps one libGDX texture and a sprite built over its full image. The four-argument constructor
 * loads the image at once, and TextureManager stores entries built this way; the three-argument
 * constructor loads nothing and serves as a handle. Every draw overload copies the size vector and
 * passes the call to TextureManager.drawTexture under orignalName. drawTexture then sizes the
 * stored entry's sprite and calls drawBase to render it.
 */
package com.mivotia.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Texture {
    public Animation animation;
    private TextureRegion currentFrame;
    public Sprite sprite;
    private TextureRegion walkFrames[];
    private int frame = 8;
    private int frameDelay = 100;
    public String textureName = "";
    public String orignalName = "";
    private float scale = 1;
    public boolean runFrame = true;
    private Vector2 size = null;
    public boolean direction = true;
    public boolean directionY = true;
    public boolean flip = false;
    public float stateTime = 0f;
    public com.badlogic.gdx.graphics.Texture texture;

    /**
     * Leaves texture and sprite null; such a handle is drawn through draw, which finds the loaded
     * entry by orignalName.
     */
    public Texture(String textureName, String orignalName, boolean flip) {
        this.textureName = textureName;
        this.orignalName = orignalName;
        this.size = new Vector2(0, 0);
        this.flip = flip;
    }

    public Texture(String textureName, String orignalName, boolean flip, boolean needLoad) {
        this.textureName = textureName;
        this.orignalName = orignalName;
        // Loads from the internal assets path during construction, so a live libGDX graphics
        // context is required; linear filtering smooths the image when it is scaled.
        texture = new com.badlogic.gdx.graphics.Texture(Gdx.files.internal(textureName));
        texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        this.size = new Vector2(0, 0);
        this.flip = flip;
        initSprite(flip);
    }

    public void dispose() {
        if (texture != null) {
            texture.dispose();
        }
        texture = null;
    }

    public void draw(float x, float y, float angle, float scaleX, float scaleY, Vector2 size, Color color) {
        /*Every vector is duplicated before being passed on*/
        draw(x, y, angle, scaleX, scaleY, GameEngine.getInstance().batch, new Vector2(size.x, size.y), color);
    }

    public void draw(float x, float y, float angle, float scaleX, float scaleY, Vector2 size)
    {
        /*Every vector is duplicated before being passed on*/
        draw(x, y, angle, scaleX, scaleY, GameEngine.getInstance().batch, new Vector2(size.x, size.y), null);
    }
    public void draw(float x, float y, float angle, float scaleX, float scaleY, SpriteBatch batch, Vector2 size, Color c) {
        /*Every vector is duplicated before being passed on*/
        TextureManager.getInstance().drawTexture(orignalName, x, y, angle, scaleX, scaleY, batch, new Vector2(size.x, size.y), c);
    }


    public void drawBase(float x, float y, float angle, float scaleX, float scaleY, SpriteBatch batch, Color c) {

        // The color is applied only when one is given; the sprite keeps its color, so with null
        // the last color set on this sprite stays in effect.
        if(c != null)
        {
            sprite.setColor(c);
        }
        drawBase(x, y, angle, scaleX, scaleY, batch);
    }

    public void drawBase(float x, float y, float angle, float scaleX, float scaleY, SpriteBatch batch) {
        sprite.setPosition(x, y);
        // The origin is set to the sprite's centre so rotation and scale pivot there, while (x, y)
        // stays the lower-left corner; this replaces the (0,0) origin set by initSprite.
        sprite.setOrigin(sprite.getWidth() / 2.0f, sprite.getHeight() / 2.0f);
        sprite.setRotation(angle);
        sprite.setScale(scaleX, scaleY);
        sprite.draw(batch);
    }

    public void initSprite(boolean flip) {

        // The region covers the whole image, and flip mirrors it horizontally only.
        TextureRegion region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
        sprite = new Sprite(region);
        sprite.setOrigin(0.0f, 0.0f);
        if (flip == true) {
            sprite.flip(true, false);
        }
    }

    /**
     * Both constructors set size to (0,0); the drawn size is set separately on the sprite by
     * TextureManager.drawTexture.
     */
    public float getWidth() {
        return this.size.x;
    }

    public float getHeight() {
        return this.size.y;
    }

    public com.badlogic.gdx.graphics.Texture getTexture() {
        return texture;
    }

    public Sprite getSprite() {
        return sprite;
    }

    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    public String getTextureName() {
        return textureName;
    }

    /**
     * split treats ".png" as a regular expression in which the dot matches any character, and the
     * first piece is kept: "wood/wood11.png" gives "wood/wood11", and a name with no match comes
     * back whole.
     */
    public String getTextureNameNoExt() {
        return textureName.split(".png")[0];
    }

    public void setTextureName(String textureName) {
        this.textureName = textureName;
    }
}
