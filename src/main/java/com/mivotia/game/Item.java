/*
 * Base for drawable game objects: a texture looked up by name, a centre position and a full size,
 * plus, with the longer constructor, a Box2D body and fixture in the engine's world. Physics items
 * are drawn from the body's live position and rotation, not from pos. dispose destroys the body
 * and frees the texture's underlying resource.
 */
package com.mivotia.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Item {
	public Texture texture = null;
	
	public int ownerNumPlayer = -1;
	
	public Vector2 pos;
	public Vector2 size;
	
	public Body body;
	public Fixture fixture;
	
	public Item() {
	}
	
	/**
	 * Texture-only constructor: body stays null, so the body-based draw methods here need a
	 * subclass that draws from pos instead.
	 */
	public Item(Vector2 size,Vector2 position,String textureName) {
		pos = new Vector2(position.x,position.y);
		this.size = new Vector2(size.x,size.y);
		texture = TextureManager.getInstance().getTexture(textureName);
	}
	
	public Item(Vector2 size,Vector2 position,String textureName,boolean isDynamic,boolean isBox,float restitution,float friction,int ownerNumPlayer,float density,boolean isSensor,float angle) {
		this.ownerNumPlayer = ownerNumPlayer;
		pos = new Vector2(position.x,position.y);
		this.size = new Vector2(size.x,size.y);
		
		BodyDef bodyDef = new BodyDef();
		if (isDynamic) {
			bodyDef.type = BodyDef.BodyType.DynamicBody;
		}
		else {
			bodyDef.type = BodyDef.BodyType.StaticBody;
		}
		bodyDef.position.set(position);
		bodyDef.angle = angle;
		
		body = GameEngine.getInstance().world.createBody(bodyDef);
		body.setLinearDamping(0.0f);
		// The owner player number is stored, boxed as an Integer, as the body's user data.
		body.setUserData(ownerNumPlayer);
		
		FixtureDef fixtureDef = new FixtureDef();
		if (isBox) {
			PolygonShape dynamicBox = new PolygonShape();
			// setAsBox takes half extents, so size is the full width and height.
			dynamicBox.setAsBox(size.x/2.0f, size.y/2.0f);
			fixtureDef.shape = dynamicBox;
		}
		else {
			CircleShape dynamicCircle = new CircleShape();
			// A circle uses only size.x as its diameter; size.y is ignored.
			dynamicCircle.setRadius(size.x/2.0f);
			fixtureDef.shape = dynamicCircle;
		}
		fixtureDef.density = density;
		fixtureDef.restitution = restitution;
		fixtureDef.friction = friction;
		fixtureDef.isSensor = isSensor;
		fixture = body.createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so the native shape can be freed right after
		// createFixture.
		fixtureDef.shape.dispose();
		
		texture = TextureManager.getInstance().getTexture(textureName);
	}
	
	public void dispose() {
		if (body!=null) {
			// Destroying is skipped once the world is gone; body is nulled either way, so a second
			// dispose leaves physics alone.
			if (GameEngine.getInstance().world!=null) {
				GameEngine.getInstance().world.destroyBody(body);
			}
			body = null;
		}
		if ((texture!=null) && (texture.texture!=null)) {
			texture.texture.dispose();
		}
	}
	
	public void draw() {
		draw(1.0f,1.0f);
	}

	public void draw(float scale) {
		draw(scale,scale);
	}

	public void draw(float scaleX,float scaleY) {
		if (texture!=null) {
			// Box2D angles are radians while the texture takes degrees, e.g. π/2 becomes 90.
			texture.draw(body.getPosition().x-(size.x/2.0f),body.getPosition().y-(size.y/2.0f),(float)((180.0f*body.getAngle())/Math.PI),scaleX,scaleY,size);
		}
	}
	
	
	public void draw(float scaleX,float scaleY,float alpha) {
		if (texture!=null) {
			texture.draw(body.getPosition().x-(size.x/2.0f),body.getPosition().y-(size.y/2.0f),(float)((180.0f*body.getAngle())/Math.PI),scaleX,scaleY,size,new Color(1.0f,1.0f,1.0f,alpha));
		}
	}
	
	/**
	 * Default for items with no per-frame logic.
	 */
	public boolean update() {
		return false;
	}
}
