/*
 * Draws text on screen through one private SpriteBatch and a bitmap font, both created by init and
 * released by dispose.
 */
package com.mivotia.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class TextWriter {

    private static TextWriter INSTANCE = new TextWriter();
    private SpriteBatch spriteBatch;
    public BitmapFont font;
    public BitmapFont fontMenu;

    public static TextWriter getInstance() {
        return INSTANCE;
    }

    public void init() {
        this.spriteBatch = new SpriteBatch();
        font = new BitmapFont(Gdx.files.internal("data/font/font.fnt"), Gdx.files.internal("data/font/font.png"), false);
        // fontMenu loads the same font files as a separate object, so its scale and color are set
        // independently of font.
        fontMenu = new BitmapFont(Gdx.files.internal("data/font/font.fnt"), Gdx.files.internal("data/font/font.png"), false);
    }

    public void drawText(String text, int x, int y, float scale, Color color) {
        // Each call begins and ends its own batch, so every string is flushed to the screen on its
        // own.
        spriteBatch.begin();
        // Scale and color stay set on the public font after the call; the next drawText sets them
        // again.
        this.font.getData().setScale(scale);
        this.font.setColor(color);
        font.draw(spriteBatch, text, x, y);
        spriteBatch.end();
    }

    public void drawText(String text, int x, int y, float scale) {
        drawText( text,  x,  y,  scale, Color.WHITE);
    }

    public void dispose() {
        if (this.font != null) {
            this.font.dispose();
        }
        this.font = null;
        if (this.fontMenu != null) {
            this.fontMenu.dispose();
        }
        this.fontMenu = null;
        if (this.spriteBatch != null) {
            this.spriteBatch.dispose();
        }
        this.spriteBatch = null;
    }
}
