/*
 * Builds and runs one fighter in a two-player Box2D game. The constructor puts together a ragdoll
 * of Item parts joined by weld and revolute joints: a head with swappable block and sleep heads, a
 * body, two legs, a foot with a ground sensor, an arm with attack and weapon overlays, a tall
 * boundary box and an optional crown. It also creates the score text and bars. Each frame,
 * update() counts down the sleep, block, attack, combo and overlay timers, then matches
 * lastActions against named combos through ComboManager and runs every combo that matches. jump()
 * and block() append to lastActions and only take effect when the foot sensor touches ground or
 * decor. Both players reach each other through GameEngine's playerItem1 and playerItem2, and a
 * player is knocked out once the opponent's hit exceeds hitMax.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;

public class Player extends Item {
	/**
	 * Counts the combos this player has executed: each execute*Attaque method adds one, and
	 * drawFix shows the count through scoreSWrite.
	 */
	public int shit;
	/**
	 * Score. addHit and the execute*Attaque methods raise it, and the opponent's isKo compares it
	 * with hitMax.
	 */
	public int hit;
	public int hitMax = 10000;
	/**
	 * When true, update() drives this player through autoPlay() and skips the combo report sent
	 * through actionResolver.
	 */
	public boolean isAutoPlay = false;
	/**
	 * Either 0 or 1. It picks the screen side, the texture suffix, the collision bits and the sign
	 * used to mirror offsets and angles.
	 */
	public int numPlayer = 0;

	public NumberWriter scoreWrite;
	public NumberWriter scoreSWrite;
	public ImageItem scoreBkg;

	public int isAttMaxTime = 20;
	/**
	 * Frames left showing armAtt instead of arm. att() sets it to isAttMaxTime and update() lowers
	 * it by one per frame.
	 */
	public int isAtt = 0;

	/**
	 * Combo countdown in frames. isInCombo() is true while it is above zero, and only then is
	 * barCombo drawn. timeIsComboMax keeps the starting value.
	 */
	public int timeIsCombo = 0;
	public int timeIsComboMax = 0;

	/**
	 * Charge built by addBonus() up to bonusMax. jump() spends it, and the draw methods scale the
	 * parts with it.
	 */
	private int bonus = 0;
	public int bonusMax = 10;
	/**
	 * Set by a successful jump and cleared at the end of every addHit call, so each jump can score
	 * at most once.
	 */
	public boolean canHit = false;

	public int isBlockMaxTime = 50;
	/**
	 * The constructor resets this to 0. While it is positive, update() freezes the body every
	 * frame and drawBack shows headBlock.
	 */
	public int isBlock = 100;

	/**
	 * Frames since canJump last passed its timer check. update() adds one per frame, and canJump
	 * needs at least 12.
	 */
	public int canJumpN = 0;

	/**
	 * The mega attack sets this to 30 and update() lowers it back to 1. drawBack adds value/30 to
	 * the part scale, so at 30 the scale grows by 1.
	 */
	public int isMegaAttaqueScale = 1;

	public int isSleepMaxTime = 150;
	/**
	 * The constructor resets this to 0. sleep() sets it to isSleepMaxTime. While it is positive
	 * the body is frozen, headSleep is drawn, and both jumping and blocking are refused.
	 */
	public int isSleep = 100;

	public Bar barBonus = null;
	public Bar barLife = null;
	public Bar barCombo = null;

	/**
	 * Each part is an Item with its own body. The constructor creates and joins them, and
	 * dispose() releases them and nulls the fields, which the draw, freeze and setActive methods
	 * check.
	 */
	private Item leg1 = null;
	private Item leg2 = null;
	private Item feet = null;
	public Item head = null;
	public Item headBlock = null;
	public Item headSleep = null;
	public Item corps = null;
	public Item corpsS = null;
	private Item arm = null;
	private Item armAtt = null;
	public Item armS = null;
	private Item crown = null;
	public Item sensor = null;
	public Item boundary = null;

	private Joint armCorpJoint = null;
	private Joint headCorpJoint = null;
	private Joint leg1CorpJoint = null;
	private Joint leg2CorpJoint = null;

	public Joint jointHead = null;
	public Joint jointHeadCrown = null;
	public Joint jointLegCorp = null;
	public Joint jointLegLeg = null;
	public Joint jointArmArm = null;
	public Joint jointArmCorps = null;
	public Joint jointFeetLeg = null;
	public Joint jointFeetSensor = null;

	public Joint jointBoundary = null;

	/**
	 * These drive the size pulses passed to corpsS.draw in drawCorpsS. They differ only in the
	 * constructor argument (0 and 30).
	 */
	public BounceEffect bubbleBounce1 = null;
	public BounceEffect bubbleBounce2 = null;

	/**
	 * Frame counters for the weapon and body overlays. setSWeapon and setSCorps set them, and
	 * update() counts them down.
	 */
	public int isSWeapon = 0;
	public int isSCorps = 0;

	/**
	 * The bonus spent by the last jump. addHit uses it as a score multiplier and treats 0 as 1.
	 */
	public int lastBonus = 1;

	/**
	 * Action history: 1 for each jump() call and 2 for each block() call, recorded even when the
	 * action fails. ComboManager.is reads it to detect combos.
	 */
	public ArrayList<Integer> lastActions;
	private Vector2 positionStablilize;

	/**
	 * Part sizes and offsets come from GameEngine width divided by scaleRate, so the ragdoll
	 * scales with the screen. Joints are created right after the parts they link, because each
	 * joint definition reads the bodies' current positions.
	 */
	public Player(Vector2 size, Vector2 position, String textureName, boolean isDynamic, boolean isBox, float restitution,
			float friction, int numPlayer) {
		// The score background is 7% of the screen wide and 14% high.
		Vector2 scoreBkgSize=new Vector2(GameEngine.getInstance().width * 0.07f, GameEngine.getInstance().height * 0.14f);
		// Player 0's score text sits at 10% of the screen width (left side) and player 1's at 85%
		// (right side). The second writer sits lower, at 4% of the height.
		if(numPlayer==0){
			scoreWrite = new NumberWriter(new Vector2(GameEngine.getInstance().width * 0.1f, GameEngine.getInstance().height * 0.1f),
					0.3f, numPlayer);
			scoreSWrite = new NumberWriter(new Vector2(GameEngine.getInstance().width * 0.1f, GameEngine.getInstance().height * 0.04f),
					0.3f, numPlayer);
			scoreBkg=new ImageItem(new Vector2(GameEngine.getInstance().width * 0.08f-scoreBkgSize.x/2, GameEngine.getInstance().height * 0.1f-scoreBkgSize.y/4),new Vector2(scoreBkgSize.x, scoreBkgSize.y),"scoreBas0");
		}else{
			scoreWrite = new NumberWriter(new Vector2(GameEngine.getInstance().width * 0.85f, GameEngine.getInstance().height * 0.1f),
					0.3f, numPlayer);
			scoreSWrite = new NumberWriter(new Vector2(GameEngine.getInstance().width * 0.85f, GameEngine.getInstance().height * 0.04f),
					0.3f, numPlayer);
			scoreBkg=new ImageItem(new Vector2(GameEngine.getInstance().width * 0.92f+scoreBkgSize.x/2, GameEngine.getInstance().height * 0.1f-scoreBkgSize.y/4),new Vector2(scoreBkgSize.x, scoreBkgSize.y),"scoreBas1");
		}
		barBonus = new Bar(numPlayer, "bonus", true);
		barLife = new Bar(numPlayer, "life", true);
		barCombo = new Bar(numPlayer, "combo", true);

		isAutoPlay = false;
		shit = 0;
		hit = 0;
		lastActions = new ArrayList<Integer>();

		// These override the field initialisers of 100, so a new player starts neither blocking
		// nor asleep.
		isBlock = 0;
		isAtt = 0;
		isSleep = 0;
		bubbleBounce1 = new BounceEffect(0);
		bubbleBounce1.loop = true;
		bubbleBounce1.type = 2;
		bubbleBounce1.valTime = 0.02f;
		bubbleBounce1.lowerVal = 0.7f;

		bubbleBounce2 = new BounceEffect(30);
		bubbleBounce2.loop = true;
		bubbleBounce2.type = 2;
		bubbleBounce2.valTime = 0.02f;
		bubbleBounce2.lowerVal = 0.7f;

		positionStablilize = new Vector2(position.x, position.y);
		this.numPlayer=numPlayer;
		// Here nP is -1 for player 0 and +1 for player 1. It mirrors every x offset and angle
		// below. The combo and jump methods use the opposite sign (1 for player 0).
		int nP=-1;
		if(numPlayer==1){
			nP=1;
		}
		String suffix="0";
		// One two-thousandth of the scaled screen size. Small offsets such as 5*w2 use it so they
		// grow with the screen.
		float w2=GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 2000;
		float h2=GameEngine.getInstance().height / GameEngine.getInstance().scaleRate / 2000;
		if(numPlayer==1){
			suffix="1";
		}
		//TETE
		Vector2 headSize = new Vector2(GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 36F, GameEngine.getInstance().width
				/ GameEngine.getInstance().scaleRate / 33F);
		// The x offset is W*(1/35 - 4.5/100)*nP, with W the scaled width. That is about
		// -0.0164*W*nP, so player 0's head sits 0.0164*W right of the spawn point. The y offset is
		// W*(5/100 - 1/36), about 0.0222*W above it.
		Vector2 headPos = new Vector2(position.x + (-GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 100F * 4.5F + GameEngine.getInstance().width
				/ GameEngine.getInstance().scaleRate / 35F)
				* nP, position.y + GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 100F * 5 - GameEngine.getInstance().width / GameEngine.getInstance().scaleRate
				/ 36F);
		// The tag argument is multiplied by nP, so the two players' heads get tags of opposite
		// sign.
		head = new Item(headSize, headPos, "head"+suffix, isDynamic, false, 0.2f, 0.2f, GameEngine.getInstance().CODE_HEAD * nP, 0.1F,false,
				Convert.degreeToRadian(20 * nP));

		// Box2D lets two fixtures collide only when each one's category ANDs non-zero with the
		// other's mask. The head gets the same bits for both players, so it meets either player's
		// corps (0x1100 & 0x0100 and 0x1100 & 0x1000 are both non-zero).
		Filter headFilter = head.fixture.getFilterData();
		if (numPlayer == 0) {
			headFilter.categoryBits = 0x1100;
			headFilter.maskBits = 0x1100;
		} else {
			headFilter.categoryBits = 0x1100;
			headFilter.maskBits = 0x1100;
		}
		head.fixture.setFilterData(headFilter);
		// headBlock and headSleep copy the head's size, position and angle and are welded to it.
		// drawBack draws one of them in place of the head while blocking or sleeping.
		headBlock = new Item(headSize, headPos, "headBlock"+suffix, isDynamic, false, 0.2f, 0.2f, GameEngine.getInstance().CODE_HEAD * nP + 100, 0.0001F,true,
				Convert.degreeToRadian(20 * nP));
		WeldJointDef weldJointDefHeadBlock=new WeldJointDef();
		weldJointDefHeadBlock.initialize(head.body, headBlock.body, head.body.getPosition());
		jointHead = GameEngine.getInstance().world.createJoint(weldJointDefHeadBlock);
		headSleep = new Item(headSize, headPos, "headSleep"+suffix, isDynamic, false, 0.2f, 0.2f, GameEngine.getInstance().CODE_HEAD * nP + 1200, 0.0001F,true,
				Convert.degreeToRadian(20 * nP));
		WeldJointDef weldJointDefHeadSleep=new WeldJointDef();
		weldJointDefHeadSleep.initialize(head.body, headSleep.body, head.body.getPosition());
		jointHead = GameEngine.getInstance().world.createJoint(weldJointDefHeadSleep);

		// A crown is made only when this player's chained-win count is positive. The count goes
		// into the texture name, e.g. a count of 2 for player 0 gives "crown20".
		int nCrownDraw=0;
		if(numPlayer==0){
			nCrownDraw=GameEngine.getInstance().winChainedSaveP1;
		}else{
			nCrownDraw=GameEngine.getInstance().winChainedSaveP2;
		}
		if(nCrownDraw>0){
			//COURONNE
			crown = new Item(new Vector2(headSize.x * 0.8f, headSize.y * 0.80f), new Vector2(headPos.x, headPos.y + headSize.y * 0.85f),
					"crown"+nCrownDraw+suffix, isDynamic, true, 0.2f, 0.2f, 1 * nP, 0.001F,true, Convert.degreeToRadian(20 * nP));
			WeldJointDef weldJointDefCrown=new WeldJointDef();
			weldJointDefCrown.initialize(head.body, crown.body, head.body.getPosition());
			jointHeadCrown = GameEngine.getInstance().world.createJoint(weldJointDefCrown);
		}
		
		// CORPS
		Vector2 corpsSize = new Vector2(GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 35F, GameEngine.getInstance().width
				/ GameEngine.getInstance().scaleRate / 20F);
		// The body starts at the spawn point itself. Fixed rotation keeps it upright however the
		// limbs swing.
		Vector2 corpsPos = new Vector2(position.x, position.y);
		corps = new Item(corpsSize, corpsPos, "corps"+suffix, isDynamic, true, 0.2f, 0.2f, GameEngine.getInstance().CODE_CORPS * nP, 0.1F,false,
				Convert.degreeToRadian(40 * nP));
		corps.body.setFixedRotation(true);

		// The corps bits differ per player, and 0x0100 & 0x1000 is 0, so the two bodies pass
		// through each other.
		Filter filter = corps.fixture.getFilterData();
		if (numPlayer == 0) {
			filter.categoryBits = 0x0100;
			filter.maskBits = 0x0100;
		} else {
			filter.categoryBits = 0x1000;
			filter.maskBits = 0x1000;
		}
		corps.fixture.setFilterData(filter);
		// This neck joint's limits are mirrored per side: player 0's head may turn between -70 and
		// 0 degrees, and player 1's between 0 and 70.
		RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.initialize(head.body, corps.body, new Vector2(position.x + -GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 170F * nP, position.y
				+ GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 35F));
		jointDef.enableMotor = false;
		if (nP == -1) {
			jointDef.lowerAngle = Convert.degreeToRadian(-70);
			jointDef.upperAngle = Convert.degreeToRadian(0);
		} else {
			jointDef.lowerAngle = Convert.degreeToRadian(0);
			jointDef.upperAngle = Convert.degreeToRadian(70);
		}
		jointDef.enableLimit = true;
		headCorpJoint = GameEngine.getInstance().world.createJoint(jointDef);
		// A square overlay with side equal to the body height, welded to the body. It has no
		// texture until setSCorps supplies one.
		corpsS = new Item(new Vector2(corpsSize.y, corpsSize.y), new Vector2(corpsPos.x, corpsPos.y), "",
				isDynamic, true, 0.2f, 0.2f, (GameEngine.getInstance().CODE_CORPS + 12135) * nP, 0.0001F,true, 0);
		WeldJointDef weldJointDefcorpsS=new WeldJointDef();
		weldJointDefcorpsS.initialize(corps.body, corpsS.body, corps.body.getPosition());
		GameEngine.getInstance().world.createJoint(weldJointDefcorpsS);

		// JAMBE1

		Vector2 leg1Size = new Vector2(GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 80F, GameEngine.getInstance().width
				/ GameEngine.getInstance().scaleRate / 60F);
		// The first leg starts half a body width plus 5*w2 toward the nP side, and 30*w2 above the
		// body's lower half-height mark.
		Vector2 leg1Pos = new Vector2(position.x + (corpsSize.x / 2 + 5 * w2) * nP, position.y - corpsSize.y / 2 + 30 * w2);
		leg1 = new Item(leg1Size, leg1Pos, "leg1"+suffix, isDynamic, true, 0.2f, 0.2f, numPlayer, 0.5F,false,
				Convert.degreeToRadian(65 * nP));

		// The hip sits near the lower part of the body and swings at most 30 degrees either way.
		RevoluteJointDef jointDeflegC = new RevoluteJointDef();
		jointDeflegC.initialize(corps.body, leg1.body, new Vector2(corpsPos.x + (corpsSize.x - w2) * nP, corpsPos.y - corpsSize.y / 4.5F));
		jointDeflegC.enableMotor = false;
		jointDeflegC.lowerAngle = Convert.degreeToRadian(-30);
		jointDeflegC.upperAngle = Convert.degreeToRadian(30);
		jointDeflegC.enableLimit = true;
		jointLegCorp = GameEngine.getInstance().world.createJoint(jointDeflegC);
		// Both players' first legs get 0x0100, so they meet each other and player 0's corps, but
		// not player 1's corps at 0x1000.
		filter = leg1.fixture.getFilterData();
		filter.categoryBits = 0x0100;
		filter.maskBits = 0x0100;

		leg1.fixture.setFilterData(filter);

		// JAMBE2

		leg2 = new Item(new Vector2(GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 90F, GameEngine.getInstance().width
				/ GameEngine.getInstance().scaleRate / 60F), new Vector2(position.x + (corpsSize.x / 2 - 4 * w2) * nP, position.y - corpsSize.y / 2
				+ 10 * w2), "leg2"+suffix, isDynamic, true, 0.2f, 0.2f, numPlayer, 0.5F,false, Convert.degreeToRadian(0));
		// 0x1101 shares bits with the head and foot (0x1100), both arms and both corps, so this
		// lower leg collides with all of them.
		filter = leg2.fixture.getFilterData();
		filter.categoryBits = 0x1101;
		filter.maskBits = 0x1101;

		leg2.fixture.setFilterData(filter);

		// The knee links the two leg segments and bends at most 20 degrees either way.
		RevoluteJointDef jointDefleg = new RevoluteJointDef();
		jointDefleg.initialize(leg1.body, leg2.body, new Vector2(leg1Pos.x + -leg1Size.x / 1.3f * nP, leg1Pos.y - leg1Size.x / 5));
		jointDefleg.enableMotor = false;
		jointDefleg.lowerAngle = Convert.degreeToRadian(-20);
		jointDefleg.upperAngle = Convert.degreeToRadian(20);
		jointDefleg.enableLimit = true;
		jointLegLeg = GameEngine.getInstance().world.createJoint(jointDefleg);

		// BRAS
		arm = new Item(new Vector2(corpsSize.x - corpsSize.x / 1.5F, corpsSize.y + corpsSize.y / 10), new Vector2(corpsPos.x + (-corpsSize.x / 2 - w2) * nP,
				corpsPos.y), "arm"+suffix, isDynamic, true, 0.2f, 0.2f, GameEngine.getInstance().CODE_ARM * nP, 0.1F,false, Convert.degreeToRadian(-30 * nP));

		// The arm bits are chosen to skip the player's own corps but hit the opponent's. Player
		// 0's arm (0x1010) ANDs 0 with its corps (0x0100) but 0x1000 with player 1's corps. Player
		// 1's arm (0x0110) ANDs 0 with 0x1000 but 0x0100 with player 0's corps. The two arms meet
		// each other through 0x1010 & 0x0110 = 0x0010.
		filter = arm.fixture.getFilterData();
		if (numPlayer == 0) {
			filter.categoryBits = 0x1010;
			filter.maskBits = 0x1010;
		} else {
			filter.categoryBits = 0x0110;
			filter.maskBits = 0x0110;
		}

		arm.fixture.setFilterData(filter);
		// The shoulder anchor is the neck anchor moved down by 25*w2. Its limits mirror per side:
		// -60 to 50 degrees for player 0, and -50 to 60 for player 1.
		RevoluteJointDef jointDefarm = new RevoluteJointDef();
		jointDefarm.initialize(arm.body, corps.body, new Vector2(position.x + -GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 170F * nP, position.y
				+ GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 35F - 25 * w2));
		jointDefarm.enableMotor = false;
		if (nP == -1) {
			jointDefarm.lowerAngle = Convert.degreeToRadian(-60);
			jointDefarm.upperAngle = Convert.degreeToRadian(50);
		} else {
			jointDefarm.lowerAngle = Convert.degreeToRadian(-50);
			jointDefarm.upperAngle = Convert.degreeToRadian(60);
		}

		jointDefarm.enableLimit = true;
		jointArmCorps = GameEngine.getInstance().world.createJoint(jointDefarm);
		
		
		// Copies the arm's size, position and angle and is welded to it. drawUp shows it instead
		// of the arm while isAtt is positive.
		armAtt = new Item(new Vector2(corpsSize.x - corpsSize.x / 1.5F, corpsSize.y + corpsSize.y / 10), new Vector2(corpsPos.x + (-corpsSize.x / 2 - w2) * nP,
				corpsPos.y), "armAtt"+suffix, isDynamic, true, 0.2f, 0.2f, GameEngine.getInstance().CODE_ARM * nP+10000, 0.0001F,false, Convert.degreeToRadian(-30 * nP));
		WeldJointDef weldJointDefArmAtt=new WeldJointDef();
		weldJointDefArmAtt.initialize(arm.body, armAtt.body, head.body.getPosition());
		jointArmArm = GameEngine.getInstance().world.createJoint(weldJointDefArmAtt);
		// The weapon overlay is taller than the arm (an extra half body height), sits 1.3 body
		// widths further out and is tilted 60 degrees toward the nP side. It stays textureless
		// until setSWeapon.
		armS = new Item(new Vector2(corpsSize.x - corpsSize.x / 1.5F, corpsSize.y + corpsSize.y / 2), new Vector2(corpsPos.x + (-corpsSize.x / 2 - w2 - corpsSize.x*1.3f) * nP,
				corpsPos.y-corpsSize.y/2*0.3f), "", isDynamic, true, 0.2f, 0.2f, GameEngine.getInstance().CODE_ARM * nP+101000, 0.0001F,false, Convert.degreeToRadian(60 * nP));
		WeldJointDef weldJointDefArmAtt1=new WeldJointDef();
		weldJointDefArmAtt1.initialize(arm.body, armS.body, arm.body.getPosition());
		jointArmArm = GameEngine.getInstance().world.createJoint(weldJointDefArmAtt1);

		// PIED

		feet = new Item(new Vector2(corpsSize.x / 2F, corpsSize.y / 15F),
				new Vector2(position.x + (corpsSize.x / 2F - 8F * w2) * nP, position.y - corpsSize.y / 2F - 7F * h2), "feet"+suffix, isDynamic, true, 0.5f, 0.7f, numPlayer,
				0.1F,false, Convert.degreeToRadian(0));
		// The foot is welded under the lower leg. Its restitution 0.5 and friction 0.7 are higher
		// than the other parts' 0.2 values.
		WeldJointDef weldJointDef=new WeldJointDef();
		weldJointDef.initialize(feet.body, leg2.body, feet.body.getPosition());
		jointFeetLeg = GameEngine.getInstance().world.createJoint(weldJointDef);
		// The foot uses the same 0x1100 bits as the head, so it meets either player's corps, arms
		// and lower legs.
		filter = feet.fixture.getFilterData();
		filter.categoryBits = 0x1100;
		filter.maskBits = 0x1100;
		feet.fixture.setFilterData(filter);
		
		
		//sensor
		
		sensor = new Item(new Vector2(corpsSize.x / 2F * 2, corpsSize.y / 15F * 2),	new Vector2(position.x + (corpsSize.x / 2F - 8F * w2) * nP, position.y - corpsSize.y / 2F - 7F * h2), "", isDynamic, true, 1F, 1F, numPlayer,
				0.1F,true, Convert.degreeToRadian(0));
		// The sensor is twice the foot's size and welded to it. sensorContact() looks for its
		// contacts to decide whether jumping and blocking are allowed.
		WeldJointDef weldJointDef1=new WeldJointDef();
		weldJointDef1.initialize(feet.body, sensor.body, feet.body.getPosition());
		jointFeetSensor = GameEngine.getInstance().world.createJoint(weldJointDef1);
		
		// A fixed-rotation box one body wide and three bodies tall, centred 1.5 body heights above
		// the body centre and welded to the body.
		boundary = new Item(new Vector2(corpsSize.x / 1F, corpsSize.y * 3),
				new Vector2(corpsPos.x, corpsPos.y + corpsSize.y * 3 / 2), "", isDynamic, true, 1F, 1F, numPlayer, 0.001F,false, Convert.degreeToRadian(0));
		boundary.body.setFixedRotation(true);
		Filter boundaryFilter = boundary.fixture.getFilterData();
		// Player 0's box (0x1000) meets player 1's corps and player 0's arm (0x1010). Player 1's
		// box (0x0010) meets neither corps, but meets both arms through the shared 0x0010 bit.
		if (numPlayer == 0) {
			boundaryFilter.categoryBits = 0x1000;
			boundaryFilter.maskBits = 0x1000;
		} else {
			boundaryFilter.categoryBits = 0x0010;
			boundaryFilter.maskBits = 0x0010;
		}
		boundary.fixture.setFilterData(boundaryFilter);
		
		WeldJointDef weldJointDefB=new WeldJointDef();
		weldJointDefB.initialize(corps.body, boundary.body, corps.body.getPosition());
		jointBoundary = GameEngine.getInstance().world.createJoint(weldJointDefB);
	}

	@Override
	public void dispose() {
		super.dispose();
		leg1.dispose();
		leg1 = null;
		leg2.dispose();
		leg2 = null;
		feet.dispose();
		feet = null;
		head.dispose();
		head = null;
		headBlock.dispose();
		headBlock = null;
		headSleep.dispose();
		headSleep = null;
		corps.dispose();
		corps = null;
		arm.dispose();
		arm = null;
		armAtt.dispose();
		armAtt = null;
		armS.dispose();
		armS = null;
		corpsS.dispose();
		corpsS = null;
		if (crown != null && crown.body != null) {
			crown.dispose();
			crown = null;
		}
		sensor.dispose();
		sensor=null;
		boundary.dispose();
		boundary = null;
		scoreWrite.dispose();
		scoreWrite = null;
		scoreSWrite.dispose();
		scoreSWrite = null;
		scoreBkg.dispose();
		scoreBkg = null;
		if (barBonus != null)
			barBonus.dispose();
		barBonus = null;
		if (barLife != null)
			barLife.dispose();
		barLife = null;
		if (barCombo != null)
			barCombo.dispose();
		barCombo = null;
	}

	public void drawBack() {
		// Scale factor for the back layer. With bonus 5 and isMegaAttaqueScale 30 it is 1 + 0.25 +
		// 1 = 2.25; at rest (bonus 0, scale 1) it is about 1.033.
		float bo = 1 + bonus / 20F+(isMegaAttaqueScale/30F);

		if (corps != null)
			corps.draw(bo + 0.3f);
		// Head priority: the block head wins over the sleep head, which wins over the normal head.
		if (isBlock > 0) {
			if (headBlock != null)
				headBlock.draw(bo + 1.1f);
		} else if (isSleep > 0) {
			if (headSleep != null)
				headSleep.draw(bo + 1.1f);
		} else if (head != null)
			head.draw(bo + 1.1f);
		if (crown != null) {
			crown.draw(bo + 0.3f);
		}
		if (leg1 != null)
			leg1.draw(bo + 0.3f);
		if (leg2 != null)
			leg2.draw(bo + 0.3f);
		if (feet != null)
			feet.draw(bo + 0.8f);
	}

	public void drawUp() {
		// Uses bonus/30, so a full bonus of 10 gives a factor of about 1.333.
		float bo = 1 + bonus / 30F;
		if (isAtt > 0) {
			if (armAtt != null)
				armAtt.draw(bo + 4.2f,bo + 0.5f);
		} else if (arm != null)
			arm.draw(bo + 4.2f,bo + 0.5f);
	}

	/**
	 * The weapon overlay is drawn only while its timer runs and a texture is loaded. The body
	 * overlay is then drawn after it through drawCorpsS.
	 */
	public void drawArm() {
		if (isSWeapon()) {
			float bo = 1 + bonus / 30F;
			if (armS != null && armS.texture != null) {
				armS.draw(bo + 2.2f,bo + 0.2f);
			}
		}
		drawCorpsS();
	}

	public void drawCorpsS() {
		float bo = 1 + bonus / 30F;
		if (isSCorps()) {
			float bo1 = bubbleBounce1.getCurrent()*4;
			float bo2 = bubbleBounce2.getCurrent()*4;
			if (corpsS != null && corpsS.texture != null) {
				// The third argument climbs toward 1 as the timer grows: 180 frames give 1 - 1/180
				// ≈ 0.994, and the last frame (1) gives 0.
				corpsS.draw(bo1,bo2,1-1/(float)isSCorps);
			}
		}
	}

	/**
	 * The HUD layer: the score background, then hit as the main number and the combo count below
	 * it.
	 */
	public void drawFix() {
		scoreBkg.draw();
		scoreWrite.draw(hit);
		scoreSWrite.draw(shit);
	}

	public void drawBar() {
		if (barBonus != null)
			barBonus.draw();
		if (barLife != null)
			barLife.draw();
		// The combo bar appears only while timeIsCombo is counting down.
		if (barCombo != null && isInCombo())
			barCombo.draw();
	}

	public boolean isInCombo() {
		return timeIsCombo > 0;
	}

	/**
	 * Keeps the fighter on the ground. It checks the head's x against the ground edges and sets
	 * the body velocity toward the centre, using the body mass as the speed factor.
	 */
	public void protectBoundary() {
		// In boundary mode both edges are checked at 90% of the half width, e.g. ±18 for a ground
		// 40 wide, and the push-back includes an upward speed of 20.
		if (GameEngine.getInstance().boundaryMode) {
			if (numPlayer == 1) {

				if (head.body.getPosition().x < -GameEngine.getInstance().sizeGround.x / 2f*0.9f) {
					corps.body.setLinearVelocity(corps.body.getMass() * 30f, 20);
				}
				if (head.body.getPosition().x > GameEngine.getInstance().sizeGround.x / 2f*0.9f) {
					corps.body.setLinearVelocity(-corps.body.getMass() * 30f, 20);
				}
			} else {
				if (head.body.getPosition().x > GameEngine.getInstance().sizeGround.x / 2f*0.9f) {
					corps.body.setLinearVelocity(-corps.body.getMass() * 30f, 20);
				}
				if (head.body.getPosition().x < -GameEngine.getInstance().sizeGround.x / 2f*0.9f) {
					corps.body.setLinearVelocity(corps.body.getMass() * 30f, 20);
				}

			}
		} else {
			// Outside boundary mode only one edge is checked per player: player 1 at the left edge
			// and player 0 at the right edge, with a gentler push of mass*3 and no lift.
			if (numPlayer == 1) {

				if (head.body.getPosition().x < -GameEngine.getInstance().sizeGround.x / 2f) {
					corps.body.setLinearVelocity(corps.body.getMass() * 3f, 0);
				}
			} else {
				if (head.body.getPosition().x > GameEngine.getInstance().sizeGround.x / 2f) {
					corps.body.setLinearVelocity(-corps.body.getMass() * 3f, 0);
				}

			}
		}
	}

	public boolean isSWeapon() {
		return isSWeapon > 0;
	}

	public boolean isSCorps() {
		return isSCorps > 0;
	}

	@Override
	public boolean update() {
		protectBoundary();
		bubbleBounce1.update();
		bubbleBounce2.update();
		if (isSCorps()) {
			// With the corpsBulle1.png overlay, there is a 10% chance each frame of gaining one
			// bonus point.
			if (Math.random() > 0.9f&&corpsS.texture!=null&&corpsS.texture.textureName.equals("corpsBulle1.png")) {
				addBonus();
			}
			if (corpsS.texture!=null&&corpsS.texture.textureName.equals("corpsBulle3.png")) {
				// With corpsBulle3.png the bonus is pinned to (int)(10/3) = 3 every frame.
				bonus=(int) (bonusMax/3f);
			}
			isSCorps--;
			// With corpsBulle2.png, on the frame the countdown reaches zero the opponent gains
			// 10000 hit. That alone equals hitMax, so any earlier opponent score takes it past
			// hitMax and this player's isKo turns true.
			if (corpsS.texture!=null&&corpsS.texture.textureName.equals("corpsBulle2.png")&&!isSCorps()) {
				getOtherPlayer().hit+=10000;
			}
		}
		if (isSWeapon()) {
			// While the weapon overlay lasts, bonus is pinned every frame to (int)(10/4) = 2.
			bonus=(int) (bonusMax/4f);
			isSWeapon--;
		}
		if (isSleep > 0) {
			freeze();
			isSleep--;
		}
		if (isBlock > 0) {
			freeze();
			isBlock--;
		}
		if (isAtt > 0) {
			isAtt--;
		}
		if(isMegaAttaqueScale>1){
			isMegaAttaqueScale--;
		}
		// Each combo is checked on its own, so several may fire in the same frame. Every one that
		// fires sets isAttaque for the report below.
		boolean isAttaque = false;
		if (isMegaAttaque()) {
			isAttaque = true;
			executeMegaAttaque();
			if(GameEngine.getInstance().mivoTia!=null&&GameEngine.getInstance().mivoTia.actionResolver!=null)
				GameEngine.getInstance().mivoTia.actionResolver.addGoogleAScreenCombo5();
		}
		if (isSleepAttaque()) {
			isAttaque = true;
			executeSleepAttaque();
			if(GameEngine.getInstance().mivoTia!=null&&GameEngine.getInstance().mivoTia.actionResolver!=null)
				GameEngine.getInstance().mivoTia.actionResolver.addGoogleAScreenCombo3();
		}
		if (isIronAttaque()) {
			isAttaque = true;
			executeIronAttaque();
			if(GameEngine.getInstance().mivoTia!=null&&GameEngine.getInstance().mivoTia.actionResolver!=null)
				GameEngine.getInstance().mivoTia.actionResolver.addGoogleAScreenCombo4();
		}
		if (isMeteorAttaque()) {
			isAttaque = true;
			executeMeteorAttaque();
			if(GameEngine.getInstance().mivoTia!=null&&GameEngine.getInstance().mivoTia.actionResolver!=null)
				GameEngine.getInstance().mivoTia.actionResolver.addGoogleAScreenCombo6();
		}
		if (isBoxeAttaque()) {
			isAttaque = true;
			executeBoxeAttaque();
			if(GameEngine.getInstance().mivoTia!=null&&GameEngine.getInstance().mivoTia.actionResolver!=null)
				GameEngine.getInstance().mivoTia.actionResolver.addGoogleAScreenCombo1();
		}
		if (isBulleAttaque()) {
			isAttaque = true;
			executeBulleAttaque();
			if(GameEngine.getInstance().mivoTia!=null&&GameEngine.getInstance().mivoTia.actionResolver!=null)
				GameEngine.getInstance().mivoTia.actionResolver.addGoogleAScreenCombo2();
		}
		canJumpN++;
		// The general combo report goes out only for a human-controlled player, not for the
		// solo-mode computer opponent or an auto-played player.
		if(!(numPlayer==1&&GameEngine.getInstance().soloMode&&!GameEngine.getInstance().isInMenuStart())&&!isAutoPlay){
			if(isAttaque){
				if(GameEngine.getInstance().mivoTia!=null&&GameEngine.getInstance().mivoTia.actionResolver!=null)
					GameEngine.getInstance().mivoTia.actionResolver.addGoogleAScreenCombo();
			}
		}
		if (timeIsCombo > 0) {
			timeIsCombo--;
		}
		// Player 1 plays itself in solo mode outside the start menu, and any player with
		// isAutoPlay set does too.
		if ((numPlayer == 1 && GameEngine.getInstance().soloMode&&!GameEngine.getInstance().isInMenuStart())||isAutoPlay) {
			autoPlay();
		}
		return false;
	}

	/**
	 * Acts only while GameEngine.checkAlive() is true. Per frame it jumps with chance 0.5*0.3 =
	 * 15%; otherwise (35% of frames) it may block or, very rarely, run a combo directly without
	 * going through ComboManager.
	 */
	public void autoPlay() {
		if(GameEngine.getInstance().checkAlive()){
		if (Math.random() > 0.5) {
		if (Math.random() > 0.7f) {
			jump();
		} else {

			if (Math.random() > 0.9f) {
				// The double call records two block actions (2, 2). When the first succeeds,
				// canJump resets canJumpN to 0, so the second call cannot pass.
				block();
				block();
			}
			if (Math.random() > 0.999f) {
				executeBoxeAttaque();
			}
			if (Math.random() > 0.99991f) {
				executeBulleAttaque();
			}
			if (Math.random() > 0.99992f) {
				executeMegaAttaque();
			}
			if (Math.random() > 0.99994f) {
				executeSleepAttaque();
			}
			if (Math.random() > 0.99998f) {
				executeIronAttaque();
			}
			if (Math.random() > 0.999992f) {
				executeMeteorAttaque();
			}

		}
	}
		}
	}

	/**
	 * A player is alive while its head stays above y = -25 and it is not knocked out.
	 */
	public boolean isAlive() {
		return head.body.getPosition().y>-25&&!isKo();
	}

	/**
	 * Disposes any texture already on the weapon overlay, then loads textureName plus the player
	 * digit, e.g. "armWeapon1" for player 0 gives "armWeapon10". The time is truncated to whole
	 * frames.
	 */
	public void setSWeapon(String textureName, float time) {
		int suffix=0;
		if(numPlayer==1)
			suffix=1;
		if (armS.texture != null) {
			armS.texture.dispose();
			armS.texture = null;
		}

		armS.texture = TextureManager.getInstance().getTexture(textureName+suffix);
		isSWeapon = (int) time;
	}

	/**
	 * Works like setSWeapon but for the body overlay and isSCorps. The texture name update()
	 * compares against is the one the TextureManager texture reports.
	 */
	public void setSCorps(String textureName, float time) {
		int suffix=0;
		if(numPlayer==1)
			suffix=1;
		if (corpsS.texture != null) {
			corpsS.texture.dispose();
			corpsS.texture = null;
		}

		corpsS.texture = TextureManager.getInstance().getTexture(textureName+suffix);
		isSCorps = (int) time;
	}

	/**
	 * True when ComboManager finds the mega combo pattern in lastActions.
	 */
	public boolean isMegaAttaque() {
		return ComboManager.getInstance().is(ComboManager.getInstance().NAME_COMBO_5_MEGA, lastActions);

	}

	/**
	 * The mega attack scores 1000 only if the opponent is not blocking. It always pushes the body
	 * sideways with 50 times its mass and sets a 10-frame combo timer.
	 */
	public void executeMegaAttaque() {
		SoundManager.getInstance().playSound("comboSound3");
		int nP = 1;
		if (numPlayer == 1) {
			nP = -1;
		}
		isMegaAttaqueScale=30;
		if (getOtherPlayer().isBlock <= 0) {
			HitManager.getInstance().add(1000,
					new Vector2(head.body.getPosition().x, head.body.getPosition().y), nP);
			hit += 1000;
		}
		jumpForce(0, nP * 50);
		System.out.println("executeMegaAttaque");
		shit++;
		timeIsCombo = 10;
		timeIsComboMax = timeIsCombo;
	}

	public boolean isSleepAttaque() {
		return ComboManager.getInstance().is(ComboManager.getInstance().NAME_COMBO_3_SLEEP, lastActions);

	}

	/**
	 * Scores 1000 and puts the opponent to sleep for isSleepMaxTime (150) frames, freezing it and
	 * blocking its jumps and blocks.
	 */
	public void executeSleepAttaque() {
		SoundManager.getInstance().playSound("comboSound5");
		int nP = 1;
		if (numPlayer == 1) {
			nP = -1;
		}
		HitManager.getInstance().add(1000,
				new Vector2(head.body.getPosition().x, head.body.getPosition().y), nP);
		hit += 1000;
		getOtherPlayer().sleep();
		System.out.println("executeSleepAttaque");
		shit++;
		timeIsCombo = 10;
		timeIsComboMax = timeIsCombo;
	}

	public boolean isBoxeAttaque() {
		return ComboManager.getInstance().is(ComboManager.getInstance().NAME_COMBO_1_BOXE, lastActions);
	}

	/**
	 * Scores 1000 and arms the weapon overlay for 120 frames, which pins bonus at 2 during that
	 * time.
	 */
	public void executeBoxeAttaque() {
		SoundManager.getInstance().playSound("comboSound1");
		System.out.println("executeBoxeAttaque");
		int nP = 1;
		if (numPlayer == 1) {
			nP = -1;
		}
		HitManager.getInstance().add(1000,
				new Vector2(head.body.getPosition().x, head.body.getPosition().y), nP);
		hit += 1000;
		setSWeapon("armWeapon1",1*60*2);
		shit++;
		timeIsCombo = 120;
		timeIsComboMax = timeIsCombo;
	}

	public boolean isBulleAttaque() {
		return ComboManager.getInstance().is(ComboManager.getInstance().NAME_COMBO_2_BULLE, lastActions);

	}

	/**
	 * Scores 1000 and starts the bubble body overlay for 180 frames, along with a 180-frame combo
	 * timer.
	 */
	public void executeBulleAttaque() {
		SoundManager.getInstance().playSound("comboSound2");
		System.out.println("executeBulleAttaque");
		setSCorps("corpsBulle1",3*60);
		int nP = 1;
		if (numPlayer == 1) {
			nP = -1;
		}
		HitManager.getInstance().add(1000,
				new Vector2(head.body.getPosition().x, head.body.getPosition().y), nP);
		hit += 1000;
		shit++;
		
		timeIsCombo = 180;
		timeIsComboMax = timeIsCombo;
	}

	public boolean isIronAttaque() {
		return ComboManager.getInstance().is(ComboManager.getInstance().NAME_COMBO_4_IRON, lastActions);
	}

	/**
	 * Scores 1000 and starts both the weapon and the body overlays for 120 frames each.
	 */
	public void executeIronAttaque() {
		SoundManager.getInstance().playSound("comboSound4");
		System.out.println("executeIronAttaque");
		int nP = 1;
		if (numPlayer == 1) {
			nP = -1;
		}
		HitManager.getInstance().add(1000,
				new Vector2(head.body.getPosition().x, head.body.getPosition().y), nP);
		hit += 1000;
		setSWeapon("armWeapon3",1*60*2);
		setSCorps("corpsBulle3",1*60*2);
		shit++;
		timeIsCombo = 120;
		timeIsComboMax = timeIsCombo;
	}

	public boolean isMeteorAttaque() {
		return ComboManager.getInstance().is(ComboManager.getInstance().NAME_COMBO_6_METEOR, lastActions);
	}

	/**
	 * Scores 1000, sends a meteor at the opponent and puts the corpsBulle2 overlay on the opponent
	 * for 180 frames. When that overlay ends, the opponent's update gives this player 10000 hit.
	 */
	public void executeMeteorAttaque() {
		SoundManager.getInstance().playSound("comboSound6");
		System.out.println("executeMeteorAttaque");
		int nP = 1;
		if (numPlayer == 1) {
			nP = -1;
		}
		HitManager.getInstance().add(1000,
				new Vector2(head.body.getPosition().x, head.body.getPosition().y), nP);
		hit += 1000;

		GameEngine.getInstance().createMeteorTo(getOtherPlayer());
		getOtherPlayer().setSCorps("corpsBulle2",3*60);
		shit++;
		timeIsCombo = 180;
		timeIsComboMax = timeIsCombo;
	}

	/**
	 * Applies an impulse scaled by body mass, (mass*dir, mass*value), at world point (0, 0). The
	 * body has fixed rotation, so the off-centre point adds no spin. For example, jump() with no
	 * bonus applies (±20m, 20m).
	 */
	public void jumpForce(int value,int dir) {
		corps.body.applyLinearImpulse(new Vector2(corps.body.getMass() * dir, corps.body.getMass() *value), new Vector2(0, 0), true);
	}

	/**
	 * Scans every world contact for one involving the sensor. Contacts with this player's own
	 * parts (tag equal to numPlayer) are skipped, and ground or decor counts as footing. Every
	 * body met there must carry Integer user data for the casts to work.
	 */
	public boolean sensorContact(){
		for(Contact contact : GameEngine.getInstance().world.getContactList()) {
		    if(contact.getFixtureA().equals(sensor.fixture) ||contact.getFixtureB().equals(sensor.fixture)) {
		        Body sel;
		        if(contact.getFixtureA().equals(sensor.fixture))
		            sel = contact.getFixtureB().getBody();
		        else
		            sel = contact.getFixtureA().getBody();

		        if((Integer)sel.getUserData()==numPlayer)
		            continue; //sensor collided with its own player

		       if((Integer)sel.getUserData()==GameEngine.getInstance().CODE_GROUND)
		        return true;
		       if((Integer)sel.getUserData()==GameEngine.getInstance().CODE_DECORE)
			        return true;
		    }
		}
		return false;
	}
	
	/**
	 * Passes only when awake and at least 12 frames have gone by since the last check. A check
	 * that gets past that gate clears isBlock and restarts the 12-frame wait even when no ground
	 * is found.
	 */
	public boolean canJump() {
		
		boolean canJ=false;
		if (isSleep <= 0 && canJumpN >= 12) {
			isBlock=0;
			canJumpN = 0;
			canJ=sensorContact();
		}
		return canJ;
	}

	/**
	 * The action is recorded before the check, so failed blocks still feed combos. The sound plays
	 * only when a block starts, not when one is renewed.
	 */
	public void block() {
		lastActions.add(2);
		if (canJump() && canBlock()) {
			if(isBlock==0){
				SoundManager.getInstance().playSound("block");
			}
			isBlock=isBlockMaxTime;
		}
	}

	public void sleep() {
		isSleep =isSleepMaxTime;
	}

	/**
	 * For numPlayer 1 this returns playerItem1; for any other value it returns playerItem2.
	 */
	public Player getOtherPlayer() {
		return numPlayer == 1 ? GameEngine.getInstance().playerItem1 : GameEngine.getInstance().playerItem2;
	}

	public boolean canBlock() {
		return isSleep<=0;
	}

	public void att() {
		isAtt = isAttMaxTime;
	}

	/**
	 * Records the action first. On success it spends the bonus into a bigger impulse, starts the
	 * attack arm and allows one scoring hit.
	 */
	public void jump() {
		lastActions.add(1);
		if (canJump()) {
			int nP = 1;
			if (numPlayer == 1) {
				nP = -1;
			}
			if(bonus==20){
				bonus=0;
			}
			// Each bonus point adds 3. With no bonus, bon becomes 10 with chance 0.2, or else -20
			// with chance 0.8*0.2 = 0.16. For example, bonus 4 gives bon 12 and an impulse of
			// (nP*44, 32). A bon of -20 gives (nP*-20, 0), a sideways push with no lift.
			int bon=bonus*3;
			if(bon==0&&Math.random()>0.8f){
				bon=10;
			}
			if(bon==0&&Math.random()>0.8f){
				bon=-20;
			}
			jumpForce(20+bon, nP *(20+2*bon));
			// Pushes the arm forward by 5 times its mass at a point one arm height below its
			// centre, which makes the arm swing.
			arm.body.applyLinearImpulse(new Vector2(arm.body.getMass() * 5 * nP, 0),
				new Vector2(	arm.body.getPosition().x, arm.body.getPosition().y-arm.size.y), true);
			// The spent bonus is kept in lastBonus so the next addHit can multiply by it.
			lastBonus = bonus;
			bonus = 0;
			att();
			canHit = true;
			SoundManager.getInstance().playSoundRand("att",3);
			if (numPlayer == 0)
				GameEngine.getInstance().isP1Last = true;
			else
				GameEngine.getInstance().isP1Last = false;
		}
	}

	/**
	 * Adds one point and plays a sound, but only below bonusMax. At the cap the call does nothing.
	 */
	public void addBonus() {
		if (bonus < bonusMax) {
			bonus++;
			SoundManager.getInstance().playSound("addbonus");
		}

	}

	public int getBonus() {
		return bonus;
	}

	/**
	 * Scores a contact only if a jump has armed canHit, then disarms it either way. With chance
	 * 0.7 it scores (n/5 in integer division) times lastBonus with no popup; otherwise it scores n
	 * times lastBonus and shows a popup.
	 */
	public void addHit(int n, Vector2 posContact) {
		if (canHit) {
			boolean noImage = false;
			if (Math.random() < 0.7f) {
				if (lastBonus == 0)
					lastBonus = 1;
				// For example, n = 50 and lastBonus 2 give 20 here, or 100 in the other branch. If
				// the opponent is blocking, 10 times as much is added on top, 11 times in total.
				// The float sum is truncated when added to the int score.
				float h = (n / 5) * lastBonus;
				hit += h;
				if(getOtherPlayer().isBlock>0){
					hit +=h*10;
				}
				noImage = true;
			} else {
				if (lastBonus == 0)
					lastBonus = 1;
				float h = lastBonus * n;
				hit += h;
				if(getOtherPlayer().isBlock>0){
					hit +=h*10;
				}
			}
			
			
			// The popup shows n at the other player's head, with direction -1 over playerItem1 and
			// +1 over playerItem2.
			if (!noImage) {
				if (numPlayer != GameEngine.getInstance().playerItem1.numPlayer) {
					HitManager.getInstance().add(n,
							new Vector2(GameEngine.getInstance().playerItem1.head.body.getPosition().x,
									GameEngine.getInstance().playerItem1.head.body.getPosition().y), -1);
				} else {
					HitManager.getInstance().add(n,
							new Vector2(GameEngine.getInstance().playerItem2.head.body.getPosition().x,
									GameEngine.getInstance().playerItem2.head.body.getPosition().y), 1);
				}
			}

			

			// A hit on a blocking opponent gives that opponent one bonus point and this player
			// two. A zero-value marker is then added at the contact point.
			if (numPlayer != GameEngine.getInstance().playerItem1.numPlayer) {
				if ( GameEngine.getInstance().playerItem1.isBlock>0) {
					GameEngine.getInstance().playerItem1.addBonus();
					GameEngine.getInstance().playerItem2.addBonus();
					GameEngine.getInstance().playerItem2.addBonus();
				}
				HitManager.getInstance().add(0, new Vector2(posContact.x, posContact.y), -1);
			} else {
				if ( GameEngine.getInstance().playerItem2.isBlock>0) {
					GameEngine.getInstance().playerItem2.addBonus();
					GameEngine.getInstance().playerItem1.addBonus();
					GameEngine.getInstance().playerItem1.addBonus();
				}
				HitManager.getInstance().add(0, new Vector2(posContact.x, posContact.y), 1);
			}
			SoundManager.getInstance().playSoundRand("hit",3);
		}
		canHit = false;

	}

	/**
	 * Zeroes the linear and angular speed of the listed parts. update() calls it every frame of
	 * sleep or block, so the ragdoll stays in place.
	 */
	private void freeze() {
		if (corps != null)
			corps.body.setLinearVelocity(new Vector2(0, 0));
		if (corpsS != null)
			corpsS.body.setLinearVelocity(new Vector2(0, 0));
		if (head != null)
			head.body.setLinearVelocity(new Vector2(0, 0));
		if (headBlock != null)
			headBlock.body.setLinearVelocity(new Vector2(0, 0));
		if (headSleep != null)
			headSleep.body.setLinearVelocity(new Vector2(0, 0));
		if (crown != null)
			crown.body.setLinearVelocity(new Vector2(0, 0));
		if (leg1 != null)
			leg1.body.setLinearVelocity(new Vector2(0, 0));
		if (leg2 != null)
			leg2.body.setLinearVelocity(new Vector2(0, 0));
		if (feet != null)
			feet.body.setLinearVelocity(new Vector2(0, 0));
		if (arm != null)
			arm.body.setLinearVelocity(new Vector2(0, 0));
		if (armAtt != null)
			armAtt.body.setLinearVelocity(new Vector2(0, 0));
		if (armS != null)
			armS.body.setLinearVelocity(new Vector2(0, 0));
		if(sensor != null)
			sensor.body.setLinearVelocity(new Vector2(0, 0));

		if (corps != null)
			corps.body.setAngularVelocity(0);
		if (head != null)
			head.body.setAngularVelocity(0);
		if (headBlock != null)
			headBlock.body.setAngularVelocity(0);
		if (headSleep != null)
			headSleep.body.setAngularVelocity(0);
		if (crown != null)
			crown.body.setAngularVelocity(0);
		if (leg1 != null)
			leg1.body.setAngularVelocity(0);
		if (leg2 != null)
			leg2.body.setAngularVelocity(0);
		if (feet != null)
			feet.body.setAngularVelocity(0);
		if (arm != null)
			arm.body.setAngularVelocity(0);
		if (armAtt != null)
			armAtt.body.setAngularVelocity(0);
		if (armS != null)
			armS.body.setAngularVelocity(0);
		if(sensor != null)
			sensor.body.setAngularVelocity(0);
	}

	/**
	 * Turns physics on or off for every part, the boundary box included.
	 */
	public void setActive(boolean b) {
		if (corps != null)
			corps.body.setActive(b);
		if (corpsS != null)
			corpsS.body.setActive(b);
		if (head != null)
			head.body.setActive(b);
		if (headBlock != null)
			headBlock.body.setActive(b);
		if (headSleep != null)
			headSleep.body.setActive(b);
		if (crown != null)
			crown.body.setActive(b);
		if (leg1 != null)
			leg1.body.setActive(b);
		if (leg2 != null)
			leg2.body.setActive(b);
		if (feet != null)
			feet.body.setActive(b);
		if (arm != null)
			arm.body.setActive(b);
		if (armAtt != null)
			armAtt.body.setActive(b);
		if (armS != null)
			armS.body.setActive(b);
		if(sensor != null)
			sensor.body.setActive(b);
		if (boundary != null)
			boundary.body.setActive(b);
	}

	/**
	 * Finds the opponent by comparing playerItem1's number with this one. The test is strict with
	 * this player's hitMax: an opponent hit of 10000 is not a knockout, but 10001 is.
	 */
	public boolean isKo() {
		boolean reb = true;
		if (GameEngine.getInstance().playerItem1.numPlayer == numPlayer)
			reb=GameEngine.getInstance().playerItem2.hit>hitMax?true:false;
		else
			reb=GameEngine.getInstance().playerItem1.hit>hitMax?true:false;
		return reb;
	}

}
