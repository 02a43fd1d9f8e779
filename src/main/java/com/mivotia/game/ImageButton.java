/*
 * A scene2d TextButton with an empty label that takes input through the given listener and adds
 * itself to the control stage as soon as it is built; its look comes from ImageItem textures drawn
 * at the button centre. An empty texture name leaves it with no images, so draw shows nothing.
 */
package com.mivotia.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ImageButton extends TextButton {
	public boolean isHided = false;
	
	public ImageItem back = null;
	public ImageItem backToggle = null;
	
	public int type = 0;
	public boolean isToggle = false;
	
	public ImageButton(Vector2 pos,TextButtonStyle style,Vector2 size,EventListener eventListener,String textureName,boolean isToogle) {
		super("",style);
		setPosition(pos.x,pos.y);
		setSize(size.x,size.y);
		addListener(eventListener);		
		ControlManager.getInstance().stage.addActor(this);		
		if (!"".equals(textureName)) {
			// The image goes at the button centre because ImageItem draws centred on its position;
			// the toggle image uses the texture name plus "Toggle".
			back = new ImageItem(new Vector2(pos.x+(size.x/2.0f),pos.y+(size.y/2.0f)),new Vector2(size.x,size.y),textureName);
			if (isToogle) {
				backToggle = new ImageItem(new Vector2(pos.x+(size.x/2.0f),pos.y+(size.y/2.0f)),new Vector2(size.x,size.y),textureName+"Toggle");
			}
		}
	}
	
	public void dispose() {
		if (back!=null) {
			back.dispose();
		}
		if (backToggle!=null) {
			backToggle.dispose();
		}
	}
	
	public void draw() {
		if (!isHided) {
			// Type 1 shows back at half scale, 80% opaque when toggled and 30% otherwise; other
			// types swap between the two textures.
			if (type==1) {
				if (isToggle) {
					if (back!=null) {
						back.draw(0.5f,0.5f,new Color(1.0f,1.0f,1.0f,0.8f));
					}
				}
				else {
					if (back!=null) {
						back.draw(0.5f,0.5f,new Color(1.0f,1.0f,1.0f,0.3f));
					}
				}
			}
			else {
				if (isToggle) {
					if (backToggle!=null) {
						backToggle.draw();
					}
				}
				else {
					if (back!=null) {
						back.draw();
					}
				}
			}
		}
	}
	
	public void update() {
		if (isHided) {
		}
	}

}
