/*
 * libGDX entry point that defers heavy setup to the first frames: render shows a loading image,
 * queues one runnable that initializes the sound, texture and game managers, and switches to the
 * game loop once it has run. After that, each frame updates and draws the GameEngine, except while
 * the engine asks to be re-initialized.
 */
package com.mivotia.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MivoTia extends ApplicationAdapter {
	public SpriteBatch batch = null;
	public Texture load = null;
	public boolean isCreated = false;
	public boolean isCreatedCall = false;
	public boolean needInit = false;
	
	public String androidId = "";
	
	public boolean isInterstitialScreenLoaded = false;
	public boolean isInterstitialScreen = false;
	
	ActionResolver actionResolver;

    public MivoTia(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }
    
	
	@Override
	public void create () {

	}

	@Override
	public void render () {
		if (!isCreated) {
			drawLoad();
			// isCreatedCall ensures the setup runnable is posted only once while the loading image
			// keeps drawing; postRunnable runs it on the render thread in a later frame, after
			// this loading frame has shown.
			if (!isCreatedCall) {
				final MivoTia battle = this;
				Gdx.app.postRunnable(new Runnable() {
					   @Override
					   public void run() {
							SoundManager.getInstance().init();
							TextureManager.getInstance().init();
							GameEngine.getInstance().init();
							GameEngine.getInstance().mivoTia = battle;
							
							isCreated = true;
					   }
					});
				isCreatedCall = true;
			}
		}
		else {
			SoundManager.getInstance().updateSound();
			
			// Re-init takes two frames: this one draws the loading image and sets the local flag,
			// and the next runs initCall, so the image stays visible while initCall blocks.
			if (GameEngine.getInstance().needInit) {
				Gdx.gl.glClearColor(0, 0, 0, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
				
				drawLoad();
				
				GameEngine.getInstance().needInit = false;
				needInit = true;
			}
			else if (needInit) {
				GameEngine.getInstance().initCall();
				needInit = false;
			}
			else {
				Gdx.gl.glClearColor(0, 0, 0, 1);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

				GameEngine.getInstance().update();
				
				GameEngine.getInstance().draw();
			}
		}
	}
	
	@Override
	public void resume() {

	}

	@Override
	public void dispose () {
		SoundManager.getInstance().dispose();
		TextureManager.getInstance().dispose();
		GameEngine.getInstance().dispose();
		if (load!=null) {
			load.dispose();
		}
		if (batch!=null) {
			batch.dispose();
		}
	}
	
	public void drawLoad() {
		if (load==null) {
			// Created on first use and sized to the full screen.
			load = new Texture("load.png","load", false, true);
			load.getSprite().setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
		if (batch==null) {
			batch = new SpriteBatch();
		}
		batch.begin();
		load.drawBase(0.0f,0.0f,0.0f,1.0f,1.0f,batch);
		batch.end();
	}
	
	public void setAndroidId(String aId) {
		androidId = aId;
	}
}
