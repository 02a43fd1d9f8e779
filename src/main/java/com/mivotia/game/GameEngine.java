/*
 * Runs a two-player Box2D fighting game on libGDX as one shared engine object. initCall tears
 * everything down and rebuilds the physics world, camera, sprite batches, ground, players and
 * menus. After that, each frame calls update and then draw: update steps the physics, turns arm
 * contacts into hits, moves the camera and detects the end of a round or match, and draw renders
 * the background, the world sprites and the screen-space overlays. The public flags
 * isFirstStartScreen, isStartScreen, isOptionScreen, isScoreScreen and isScoreMatchScreen are
 * shared with the menu classes and decide which screen is drawn and what a touch does. update and
 * draw use objects that only initCall creates, so initCall has to run before them.
 */
package com.mivotia.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.concurrent.ConcurrentLinkedQueue;

public class GameEngine {

	/**
	 * Created when the class loads, before any screen size is known, so the constructor's
	 * sizeGround is (0,0) until initGround recomputes it.
	 */
	private static GameEngine INSTANCE=new GameEngine();
	
	public SpriteBatch batch,batchFix;
	public ImageItem logo,screenBack1,screenBack2,screenHelp,screenHelp2;
	/**
	 * Integer codes stored as body user data so that contacts can tell ground, meteor and body
	 * parts apart; getBodyContactIs compares against them.
	 */
	public int CODE_GROUND=-1;
	public int CODE_METEOR=-12411;
	public int CODE_ARM=111222;
	public int CODE_HEAD=111333;
	public int CODE_CORPS=111444;
	public int CODE_DECORE=91919;
	public int CODE_WOOD=1391919;
	/**
	 * Preferences file and key that hold the lifetime hit count read and written by addTotalHit.
	 */
	public String NAME_PREFS="mivotia.prefs";
	public String NAME_PARAM_HIT_TOTAL="hittotal";
	/**
	 * Seconds elapsed in the current round; updateTimeRound advances it and initCall resets it to
	 * 0.
	 */
	public int timeRound=0;
	public boolean isFirstStartScreen=true;
	public boolean debug=false;
	public World world=null;
	protected Window window;
	private Vector2 gravity=new Vector2(0, -9.81f);
	public OrthographicCamera cameraGame;
	public boolean isInit=true;
	/**
	 * Pixels per world unit: the camera viewport is the screen size divided by this, so a 1280x720
	 * screen gives a 128x72 viewport.
	 */
	public float scaleRate=10;
	public float zoomMax=2.50f;
	public Vector2 sizeGround;
	private Item goundItem;
	private Item goundItemBack;
	private Item meteorItem=null;
	public float width,height;
	public Player playerItem1,playerItem2;
	public NumberWriter totalHitWrite;
	public int totalHit=0;
	public ShapeRenderer shapeRenderer;
	public MivoTia mivoTia;
	public boolean boundaryMode=false;
	public boolean soloMode=false;
	/**
	 * Logo animation state driven by updateStartScreen: the scale grows from logoScaleInit towards
	 * logoScaleTargetMax, overshoots, then shrinks.
	 */
	public boolean logoScaleDirection=true;
	public float logoScaleCurrent=0;
	public float logoScaleTargetMax=1.00f;
	public float logoScaleInit=0.10f;
	public boolean isStartScreen=true;
	public ImageItem tapToPlay=null;
	public BounceEffect tapToPlayEffect=null;
	public BounceEffect tapToPlayEffect2=null;
	public boolean isScoreScreen=false;
	public boolean isScoreMatchScreen=false;
	public boolean isOptionScreen=false;
	/**
	 * Per-match score totals; the round and match score screens add each player's hits to them.
	 */
	public int scoreSaveTime=0;
	public int scoreSaveP1=0;
	public int scoreSaveP2=0;
	public int scoreSaveSP1=0;
	public int scoreSaveSP2=0;
	public int scoreSaveKo=0;
	/**
	 * Consecutive round wins per player, capped at 3; a win resets the other player's count to 0,
	 * and isRoundEnd reads both.
	 */
	public int winChainedSaveP1=0;
	public int winChainedSaveP2=0;
	public ConcurrentLinkedQueue<Float> queueCalcZoom=null;
	/**
	 * Chooses the draw order of arms and upper parts; when true, player 1 is drawn after player 2
	 * and so appears on top.
	 */
	public boolean isP1Last=true;
	/**
	 * Set by loadPub only when an ad was requested; showPub does nothing while it is false.
	 */
	public boolean isPubTime=false;
	public boolean needInit=false;
	
	/**
	 * Time in milliseconds of the last one-second tick of timeRound.
	 */
	private long startTimeRound=System.currentTimeMillis();
	
	private FPSlogger fps;
	
	/**
	 * Time of the previous worldStep. Because it starts at 0, the first call sees a very large gap
	 * and runs the maximum of 3 steps.
	 */
	public long worldStepLastTime=0;
	/**
	 * Set when a round ends. update then pans the camera towards the winner instead of tracking
	 * both players, and the round timer stops.
	 */
	public boolean isCameraGoToWinnder=false;
	/**
	 * While true, updateCamera lowers the zoom by 0.02 per frame until it reaches the target, then
	 * clears this flag and sets the zoom to the target directly from then on.
	 */
	public boolean dezoomOn=true;

	
	public static GameEngine getInstance()
	{
	  return INSTANCE;
	}
	public GameEngine()
	{
		world=null;
		sizeGround = getSizeGround();
	}
	
	/**
	 * Ground size in world units, 1/1.4 of the unzoomed viewport; for example 1280x720 pixels with
	 * scaleRate 10 gives about 91.43x51.43.
	 */
	public Vector2 getSizeGround(){
		return new Vector2(width / scaleRate / 1.4f, height / scaleRate / 1.4f);
	}

	/**
	 * True only when both players exist and both are on autoplay, which updateStartScreen sets
	 * after the logo has vanished; the round timer is not advanced in this demo mode.
	 */
	public boolean isDemo(){
		boolean returnB=false;
		if(playerItem1!=null&&playerItem2!=null){
			if(playerItem1.isAutoPlay&&playerItem2.isAutoPlay){
				returnB=true;
			}
		}
		return returnB;
	}
	
	/**
	 * Releases resources held by the managers and by every owned object, and nulls each field so
	 * that a repeated call skips it; a ground or meteor item whose body is null is neither
	 * disposed nor cleared.
	 */
	public void dispose(){
		TextWriter.getInstance().dispose();
		DecoreManager.getInstance().dispose();
		Backgrounder.getInstance().dispose();
		HitManager.getInstance().dispose();
		
		if(world!=null){
				world.dispose();
		}
		world=null;
		if(batch!=null)
			batch.dispose();
		batch=null;
		if(batchFix!=null)
			batchFix.dispose();
		batchFix=null;
		if(shapeRenderer!=null)
			shapeRenderer.dispose();
		shapeRenderer=null;
		if(goundItem!=null&&goundItem.body!=null){
			goundItem.dispose();goundItem=null;
		}
		if(goundItemBack!=null&&goundItemBack.body!=null){
			goundItemBack.dispose();goundItemBack=null;
		}
		if(meteorItem!=null&&meteorItem.body!=null){
			meteorItem.dispose();meteorItem=null;
		}
		if(totalHitWrite!=null)totalHitWrite.dispose();
		totalHitWrite=null;
		if(playerItem1!=null)playerItem1.dispose();
		playerItem1=null;
		if(playerItem2!=null)playerItem2.dispose();
		playerItem2=null;
		if(logo!=null)logo.dispose();
		logo=null;
		if(tapToPlay!=null)tapToPlay.dispose();
		tapToPlay=null;
		if(screenBack1!=null)
			screenBack1.dispose();
		screenBack1=null;
		if(screenHelp!=null)
			screenHelp.dispose();
		screenHelp=null;
		if(screenHelp2!=null)
			screenHelp2.dispose();
		screenHelp2=null;
		if(screenBack2!=null)
			screenBack2.dispose();
		screenBack2=null;
		
		MenuOption.getInstance().dispose();
		MenuScore.getInstance().dispose();
		MenuScoreMatch.getInstance().dispose();
		ComboManager.getInstance().dispose();
		ControlManager.getInstance().dispose();
	}	
	/**
	 * Full rebuild, guarded by isInit: the flag is cleared during the rebuild and set again at its
	 * end, and the method does nothing while it is false. Screen width and height must be read
	 * before initGround, because getSizeGround derives the ground from them, and the World must
	 * exist before the ground and players are built.
	 */
	public void initCall() {
		if(isInit){
			  isInit=false;
			  System.out.println("initCall()");
			dispose();
			dezoomOn=true;
			timeRound=0;
			width = Gdx.graphics.getWidth();
			height = Gdx.graphics.getHeight();
			fps = new FPSlogger();
			batch = new SpriteBatch();
			batchFix = new SpriteBatch();
			TextWriter.getInstance().init();
			HitManager.getInstance().init();
			world=new World(gravity, false);
			// Starts slightly zoomed out at 1.10; with dezoomOn set, updateCamera eases the zoom
			// down to the player-based target.
			cameraGame = new OrthographicCamera(width / scaleRate, height / scaleRate);
			cameraGame.zoom=1.10f;
			dezoomOn=true;

			initGround();
			initPlayers();
			MenuOption.getInstance().init();
			MenuScore.getInstance().init();
			MenuScoreMatch.getInstance().init();
			
		    DecoreManager.getInstance().init();
		    ComboManager.getInstance().init();
			// Hit counter placed in screen pixels at 5% of the width from the left and 95% of the
			// height from the bottom.
			totalHitWrite=new NumberWriter(new Vector2(getInstance().width*0.05f,getInstance().height*0.95f),0.20f,0);

			initStartScreen();
			screenBack1=new ImageItem(new Vector2(width/2,height/2), new Vector2(width,height), "screenBack1");
			screenBack2=new ImageItem(new Vector2(width/2,height/2), new Vector2(width,height), "screenBack2");
			// Help images are half the screen wide and 60% of it high, centred horizontally and
			// raised by a tenth of the screen height.
			screenHelp=new ImageItem(new Vector2(width/2,(height/2)+(height*0.60f/6)), new Vector2(width*0.5f,height*0.60f), "help");
			screenHelp2=new ImageItem(new Vector2(width/2,(height/2)+(height*0.60f/6)), new Vector2(width*0.5f,height*0.60f), "help2");
			// Tap-to-play sits at 7.5% of the width and height from the bottom-left corner and is
			// one eighth of the screen in each direction.
			tapToPlay=new ImageItem(new Vector2((width/2f)*0.15f,(height/2f)*0.15f), new Vector2(width/8f,height/8f), "tapToPlay");
			// Two looping bounce effects whose current values are passed together to
			// tapToPlay.draw; the second one starts with current set to 1.
			tapToPlayEffect=new BounceEffect(0);
			   tapToPlayEffect.loop=true;
				tapToPlayEffect.type=2;
				tapToPlayEffect.valTime=0.02f;
				tapToPlayEffect.lowerVal=0.7f;
				tapToPlayEffect2=new BounceEffect(60);
			   tapToPlayEffect2.loop=true;
				tapToPlayEffect2.type=2;
				tapToPlayEffect2.valTime=0.02f;
				tapToPlayEffect2.lowerVal=0.7f;
				tapToPlayEffect2.current=1;
				Backgrounder.getInstance().init();
			updateCamera();
			isCameraGoToWinnder=false;
			
			// On-screen controls are shown only when no menu screen is active.
			if(!isStartScreen&&!isOptionScreen&&!isScoreMatchScreen){
				ControlManager.getInstance().setHideControl(false);
			}
			SoundManager.getInstance().playSound("startround");
			SoundManager.getInstance().playSound("music1");
		ControlManager.getInstance().init();
		// Adding 0 reloads the stored lifetime count into totalHit without changing it, so the
		// counter shows the saved value.
		addTotalHit(0);
		
		   isInit=true;
		   if(!isInMenuStart()&&mivoTia!=null&&mivoTia.actionResolver!=null){
		   	if(soloMode)
				mivoTia.actionResolver.addGoogleAScreenStartRound1P();
		   	else
			mivoTia.actionResolver.addGoogleAScreenStartRound2P();
		   }
		   loadPub();
		}
	  }
	public void showPub(){
		if(isPubTime&&mivoTia!=null&&mivoTia.actionResolver!=null)
	   mivoTia.actionResolver.showPub();
	}
	/**
	 * Clears isPubTime first so that a flag from an earlier round never carries over.
	 */
	public void loadPub(){
		isPubTime=false;
		// an ad is only prepared for about one round in five
		if(Math.random()<0.80f)return;
		if(mivoTia!=null&&mivoTia.actionResolver!=null){
		mivoTia.actionResolver.loadPub();
		isPubTime=true;
		}
	}
	/**
	 * Only raises needInit; the rebuild itself is done by initCall.
	 */
	public void init(){
		needInit=true;
	}
	/**
	 * Resets the logo animation so that updateStartScreen grows it again from 0.10.
	 */
	public void initStartScreen(){
		if(mivoTia!=null&&mivoTia.actionResolver!=null)
		mivoTia.actionResolver.addGoogleAScreenStartApp();
		logoScaleDirection=true;
		logoScaleCurrent=logoScaleInit;
		logo=new ImageItem(new Vector2(width/2,height/2), new Vector2(width/2,height/2), "logo");
	}
	/**
	 * Adds one tick when more than 1000 ms have passed since the last tick. A gap of several
	 * seconds between calls still adds just one.
	 */
	public void updateTimeRound(){
		if(System.currentTimeMillis()-startTimeRound>1000){
			startTimeRound=System.currentTimeMillis();
		timeRound++;
		}
	}
	public void initGround(){

		sizeGround = getSizeGround();
			
		// The ground fixture's filter is replaced with equal category and mask bits, so under
		// Box2D's filtering it collides only with fixtures whose bits overlap those.
		goundItem = new Item(sizeGround, new Vector2(0,0), "ground", false, true, 0.20f,0.5f,CODE_GROUND,1f,false,0);
		Filter groundFilter = goundItem.fixture.getFilterData();
		groundFilter.categoryBits = 0x1111;
		groundFilter.maskBits = 0x1111;
		goundItem.fixture.setFilterData(groundFilter);
		// Back strip that is 88% of the ground's width and a quarter of its height, centred above
		// the ground's centre by half the ground height plus a twelfth; with a height of 51.43
		// that is about 30.0.
		goundItemBack = new Item(new Vector2(sizeGround.x*0.88f,sizeGround.y/4), new Vector2(0,sizeGround.y/2f+(sizeGround.y/4/3f)), "groundBack", false, true, 0.20f,0.5f,65488,1f,true,0);
	}
	private void toogleSoloMode(){
		 soloMode=!soloMode;
	}
	private void toogleBoundaryMode(){
		 boundaryMode=!boundaryMode;
	}
	
	/**
	 * Matches the event's string form against "touchDown" and returns true when the touch was
	 * consumed. The very first touch only clears isFirstStartScreen, and the option screen
	 * consumes touches without acting on them. The score screens react only after their menu has
	 * cleared tapIsLocked.
	 */
	public boolean touchCallBack(Event event){
		if("touchDown".equals(""+event)){
			if(isOptionScreen)
				return true;
			if(isFirstStartScreen){
			    isFirstStartScreen=false;
			    
			    
			    return true;
			}
			isFirstStartScreen=false;
		}
		if(isStartScreen&&"touchDown".equals(""+event)){
			init();
			isStartScreen=false;
		}else if(isScoreScreen&&!MenuScore.getInstance().tapIsLocked&&"touchDown".equals(""+event)){
			init();
			isScoreScreen=false;
			isScoreMatchScreen=false;
		}else if(isScoreMatchScreen&&!MenuScoreMatch.getInstance().tapIsLocked&&"touchDown".equals(""+event)){
			init();
			isScoreScreen=false;
			isScoreMatchScreen=false;
		}else{
			return false;
		}
		return true;
	}

	/**
	 * True only while both players are alive and neither is KO; update treats false as the end of
	 * the round.
	 */
	public boolean checkAlive() {
		boolean returnB=false;
		if(playerItem1.isAlive()&&playerItem2.isAlive())
			returnB=true;
		if(returnB&&(playerItem1.isKo()||playerItem2.isKo())){
			returnB=false;
		}
		return returnB;
	}

	/**
	 * Returns player 1 if it is alive, otherwise player 2, including when both are dead.
	 */
	public Player getWinner() {
		return playerItem1.isAlive()?playerItem1:playerItem2;
	}
	
	/**
	 * Match end: locks taps and stamps the time in MenuScoreMatch, adds this round's hits to the
	 * saved totals, and stores the combined saved totals in the lifetime counter.
	 */
	public void goToScoreScreenMatch(){
		showPub();
		if(mivoTia!=null&&mivoTia.actionResolver!=null){
		if(soloMode)
		mivoTia.actionResolver.addGoogleAScreenEndGame1P();
		else
		mivoTia.actionResolver.addGoogleAScreenEndGame2P();
		}
		getWinner().setSWeapon("armWeapon2",40f*40f);
		MenuScoreMatch.getInstance().timeGoToScoreScreen=System.currentTimeMillis();
		MenuScoreMatch.getInstance().tapIsLocked=true;
		scoreSaveTime=timeRound;
		scoreSaveP1+=playerItem1.hit;
		scoreSaveP2+=playerItem2.hit;
		scoreSaveSP1+=playerItem1.shit;
		scoreSaveSP2+=playerItem2.shit;
		addTotalHit(scoreSaveP1+scoreSaveP2);
		isScoreMatchScreen=true;
		ControlManager.getInstance().setHideControl(true);
		
		

	}
	/**
	 * Reads the stored count, defaulting to 1 when the key is absent, then adds, writes and
	 * flushes it. On the first run addTotalHit(0) stores 1, and a later 12 makes it 13.
	 */
	private void addTotalHit(int hits){
		Preferences prefs = Gdx.app.getPreferences(getInstance().NAME_PREFS);
        totalHit=prefs.getInteger(getInstance().NAME_PARAM_HIT_TOTAL, 1);
        totalHit+=hits;
         prefs.putInteger(getInstance().NAME_PARAM_HIT_TOTAL, totalHit);
		prefs.flush();
	}
	/**
	 * Round end: locks taps in MenuScore, adds the round's hits, and sets scoreSaveKo to 1 when
	 * the loser ended the round KO.
	 */
	public void goToScoreScreen(){
		showPub();
		if(mivoTia!=null&&mivoTia.actionResolver!=null){
			if(soloMode)
			mivoTia.actionResolver.addGoogleAScreenEndRound1P();
			else
			mivoTia.actionResolver.addGoogleAScreenEndRound2P();

		}
		MenuScore.getInstance().timeGoToScoreScreen=System.currentTimeMillis();
		MenuScore.getInstance().tapIsLocked=true;
		scoreSaveTime=timeRound;
		scoreSaveP1+=playerItem1.hit;
		scoreSaveP2+=playerItem2.hit;
		scoreSaveSP1+=playerItem1.shit;
		scoreSaveSP2+=playerItem2.shit;
		if(getInstance().getWinner().getOtherPlayer().isKo())
		scoreSaveKo=1;
		else
			scoreSaveKo=0;
		isScoreScreen=true;
		ControlManager.getInstance().setHideControl(true);
	
	}
	/**
	 * Places the players symmetrically at plus and minus 25% of the ground width (about 22.86 for
	 * a width of 91.43), at the ground's height.
	 */
	public void initPlayers(){	
		
		boolean isDynamic=true;
		float spaceInterP=sizeGround.x*0.25f;
		playerItem1=new Player(new Vector2(0,0), new Vector2(-spaceInterP,sizeGround.y ),"", isDynamic,
				false, 0.0f,0.0f,0);
		
		playerItem2=new Player(new Vector2(0,0), new Vector2(spaceInterP,sizeGround.y ),"", isDynamic,
				false, 0.0f,0.0f,1);
	}
	
	/**
	 * Returns the body on the chosen side of the contact when its user data equals type for player
	 * 0, or -type for player 1; otherwise it returns null. Every body in the world must carry
	 * Integer user data, otherwise the cast or unboxing throws.
	 */
	public Body getBodyContactIs(int numPlayer,Contact contact,boolean isFixtureA,int type){
		// body codes of the second player are stored negated
		if(numPlayer==0){
		     if(isFixtureA){
		    	 if(((Integer)contact.getFixtureA().getBody().getUserData()).intValue()==type)return contact.getFixtureA().getBody();
		     }else{
		    	 if(((Integer)contact.getFixtureB().getBody().getUserData()).intValue()==type)return contact.getFixtureB().getBody();
		     }
		}else{
			if(isFixtureA){
		    	 if(((Integer)contact.getFixtureA().getBody().getUserData()).intValue()==-type)return contact.getFixtureA().getBody();
		     }else{
		    	 if(((Integer)contact.getFixtureB().getBody().getUserData()).intValue()==-type)return contact.getFixtureB().getBody();
		     }
		}
		return null;
	}
	public boolean isNotNullBodyContactIs(int numPlayer,Contact contact,boolean isFixtureA,int type){
		return !(getBodyContactIs(numPlayer,contact, isFixtureA,type)==null);
	}
	
	
	/**
	 * Damage is 100 for the head, 25 for the body and 10 otherwise. Box2D does not fix which
	 * fixture is A and which is B, so each player's arm is tested on both sides, and the opposing
	 * player is hit only while the fixtures are actually touching.
	 */
	public void hitContact(Contact contact,int type){
		int dammage=10;
		if(type==getInstance().CODE_HEAD)dammage=100;
		else if(type==getInstance().CODE_CORPS)dammage=25;
		else if(type==getInstance().CODE_ARM)dammage=10;
		
		// The hit position is the contact normal scaled by 3 and offset from the camera centre.
		Vector2 posContact=contact.getWorldManifold().getNormal();
		posContact.x=posContact.x*3+cameraGame.position.x;
		posContact.y=posContact.y*3+cameraGame.position.y;
		if( isNotNullBodyContactIs(0,contact,true,getInstance().CODE_ARM)
			&&isNotNullBodyContactIs(1,contact, false,type)
		   ){
			 if(contact.isTouching()){
			 playerItem2.addHit(dammage,posContact);
		}
		}
		if( isNotNullBodyContactIs(0,contact, false,getInstance().CODE_ARM)
				&&isNotNullBodyContactIs(1,contact, true,type)
			   ){
				 if(contact.isTouching())
					playerItem2.addHit(dammage,posContact);
			}
		if( isNotNullBodyContactIs(1,contact, true,getInstance().CODE_ARM)
				&&isNotNullBodyContactIs(0,contact,false,type)
			   ){
				 if(contact.isTouching())
				playerItem1.addHit(dammage,posContact);
			
			}
		if( isNotNullBodyContactIs(1,contact, false,getInstance().CODE_ARM)
				&&isNotNullBodyContactIs(0,contact,true,type)
			   ){
				 if(contact.isTouching())
				playerItem1.addHit(dammage,posContact);
			
			}
		
	}
	
	/**
	 * Runs fixed steps of 1/18 s with 4 velocity and 1 position iterations. The number of steps
	 * depends on the milliseconds since the last call: 1 below 18, 2 from 18 to 33, and 3 at 34 or
	 * more. A 20 ms frame therefore simulates about 0.11 s.
	 */
	public void worldStep(){
		float stepTime=1f/18f;
		long worldTimeFrame=System.currentTimeMillis()-worldStepLastTime;
		int worldStepNb=1;
		   if(worldTimeFrame>=16&&worldTimeFrame<18){
			worldStepNb=1;
		   }else  if(worldTimeFrame>=18&&worldTimeFrame<24){
					worldStepNb=2;
		   }else  if(worldTimeFrame>=24&&worldTimeFrame<34){
					worldStepNb=2;
		   }else  if(worldTimeFrame>=34){
					worldStepNb=3;
			   }
		   for(int i=0;i<worldStepNb;i++)
		world.step(stepTime, 4, 1);
		worldStepLastTime=System.currentTimeMillis();
	}
	
	/**
	 * Frame logic. The start-screen logo animates every frame. The rest runs only while isInit is
	 * set: physics step, score menus, contact hits, managers and players, camera, then the
	 * round-end check.
	 */
	public void update(){
		SoundManager.getInstance().playSound("music1");
		if(isStartScreen){
			updateStartScreen();
		}
		
		if(isInit){
			
			fps.log();
		worldStep();
	
		
		if(isScoreScreen){
			MenuScore.getInstance().update();
		}
		if(isScoreMatchScreen){
			MenuScoreMatch.getInstance().update();
		}
        
		// Each contact is tested once for each target code: head, body and arm.
		for(Contact contact:world.getContactList()){
			
	    hitContact(contact,getInstance().CODE_HEAD);
	    hitContact(contact,getInstance().CODE_CORPS);
	    hitContact(contact,getInstance().CODE_ARM);
		}
		DecoreManager.getInstance().update();
		HitManager.getInstance().update();
		playerItem1.update();
		playerItem2.update();
		
		if(isCameraGoToWinnder){
			cameraGoToWinner();
		}else{
			ControlManager.getInstance().setToggleControl(false);
			if(!isDemo())updateTimeRound();
			updateCamera();
			
		}

		// The isCameraGoToWinnder guard makes this block run once per round, because the flag
		// stays set until initCall clears it. On the menu screens, a finished demo round instead
		// restarts immediately through initCall.
		if(!checkAlive()){
			if(!isStartScreen&&!isCameraGoToWinnder){
			    SoundManager.getInstance().playSound("endround");
			    if(playerItem1.isAlive()){
			    	winChainedSaveP1++;winChainedSaveP2=0;
			    	   if(winChainedSaveP1>3){
			    		   winChainedSaveP1=3;
			    	   }
			    }else{
			    	winChainedSaveP2++;winChainedSaveP1=0;
			    	if(winChainedSaveP2>3){
			    		winChainedSaveP2=3;
			    	}
			    }
			    
			    
			    isCameraGoToWinnder=true;
				
			    // A finished match sends play to the match score screen and clears both win chains
			    // for the next match.
			    if(isRoundEnd()){
			    goToScoreScreenMatch();
					
					
					winChainedSaveP1=0;
					winChainedSaveP2=0;
			    }else{
			goToScoreScreen();
			    }
			}else{
				if(isStartScreen||isOptionScreen||isFirstStartScreen)
				{
					initCall();
					
					if(isOptionScreen){
							ControlManager.getInstance().setHideControl(true);
					}
					
				}
			}
		}
		}
	}
	
	/**
	 * One chain is always 0 after a round ends, so this is true once the winner's chain reaches 3,
	 * for example 3 to 0.
	 */
	public boolean isRoundEnd(){
		return Math.abs(winChainedSaveP2-winChainedSaveP1)>=3;
	}
	
	/**
	 * Moves the camera 1% of the remaining distance towards the winner's head per call and stops
	 * within 0.1 on both axes; a gap of 10 units moves 0.1. The camera stays put when neither
	 * player is alive.
	 */
	public void cameraGoToWinner(){
		Player winnerPlayer=null;
	    if(playerItem1.isAlive()){
	    	winnerPlayer=playerItem1;
	    }else if(playerItem2.isAlive()){
	    	winnerPlayer=playerItem2;	
	    }
	    if(winnerPlayer!=null){
			  float deltaX=Math.abs(cameraGame.position.x-winnerPlayer.head.body.getPosition().x);
			  float deltaY=Math.abs(cameraGame.position.y-winnerPlayer.head.body.getPosition().y);
			  if(deltaX>0.1f||deltaY>0.1f){
				  cameraGame.position.y=cameraGame.position.y+ (cameraGame.position.y-winnerPlayer.head.body.getPosition().y)*-1f*0.01f;
				  cameraGame.position.x=cameraGame.position.x+ (cameraGame.position.x-winnerPlayer.head.body.getPosition().x)*-1f*0.01f;
			  }
	    }
	    cameraGame.update();
	}
	/**
	 * The target zoom grows with the distance between the heads: heads 40 units apart with
	 * scaleRate 10 give 0.3 + 4/20 = 0.5, or 0.8 on the start screen. The camera is centred on the
	 * midpoint of the two heads.
	 */
	public void updateCamera(){
		
		float zoom=(float)Math.sqrt( Math.abs((playerItem1.head.body.getPosition().y-playerItem2.head.body.getPosition().y))*Math.abs((playerItem1.head.body.getPosition().y-playerItem2.head.body.getPosition().y))
				  +Math.abs((playerItem1.head.body.getPosition().x-playerItem2.head.body.getPosition().x))*Math.abs((playerItem1.head.body.getPosition().x-playerItem2.head.body.getPosition().x)) );
	float valBase=0.3f;
	if(isStartScreen)valBase=0.6f;
	float val=valBase+(zoom/scaleRate)/20.0f;
	
	
	if(dezoomOn){
		if(cameraGame.zoom>val){
			cameraGame.zoom=cameraGame.zoom-0.02f;
		}else{
			dezoomOn=false;
		}
	}else{
	cameraGame.zoom=val;
	}

	cameraGame.position.y=(playerItem1.head.body.getPosition().y+playerItem2.head.body.getPosition().y)/2.0f;
	cameraGame.position.x=(playerItem1.head.body.getPosition().x+playerItem2.head.body.getPosition().x)/2.0f;
	
	
	cameraGame.update();
	}
	/**
	 * Draws the background in screen space, then the world through the game camera, then
	 * screen-space overlays. The control stage is drawn between two batchFix passes, outside begin
	 * and end. The ground is drawn after the players at 1.03 scale, so it overlaps them.
	 */
	public void draw(){
		if(isInit){
			batchFix.begin();
			Backgrounder.getInstance().draw();
				
			batchFix.end();
        
			batch.setProjectionMatrix(cameraGame.combined);
			batch.begin();
			goundItemBack.draw(1f);
			DecoreManager.getInstance().draw();
			playerItem1.drawBack();
			playerItem2.drawBack();
			if(isP1Last){
				
		
				playerItem2.drawArm();
				playerItem2.drawUp();
			
		    
				playerItem1.drawArm();
				playerItem1.drawUp();
			}else{
				
				playerItem1.drawArm();
				playerItem1.drawUp();
			
				
				
				playerItem2.drawArm();
				playerItem2.drawUp();
			}
			goundItem.draw(1.03f);
	        if(meteorItem!=null)meteorItem.draw(1);
			HitManager.getInstance().draw();
			batch.end();
			batchFix.begin();
			if(!isScoreScreen&&!isScoreMatchScreen){
				playerItem1.drawFix();
				playerItem2.drawFix();
			}
			batchFix.end();
			ControlManager.getInstance().drawStage();
			batchFix.begin();
			
			
			if(!isStartScreen&&!isFirstStartScreen&&!isScoreMatchScreen&&!isScoreScreen&&!isOptionScreen){
			playerItem1.drawBar();
			playerItem2.drawBar();
			}
			
			if(isOptionScreen){
				drawOptionScreen();
			}else if(isStartScreen){
				drawStartScreen();
			}else if(isScoreMatchScreen){
				drawScoreMatchScreen();
			}else if(isScoreScreen){
				drawScoreScreen();
			}
			
        
			if(isStartScreen||isScoreScreen||isScoreMatchScreen){
				tapToPlayEffect.update();
				tapToPlayEffect2.update();
				tapToPlay.draw(tapToPlayEffect.getCurrent(),tapToPlayEffect2.getCurrent());
			}
			if(isStartScreen){
			ControlManager.getInstance().setShowMenu(false);
			}else{
			ControlManager.getInstance().setShowMenu(true);
			}
			
			ControlManager.getInstance().draw();
			totalHitWrite.draw(totalHit);
			
			
			batchFix.end();
			
			
			
			if(debug){
				// The debug renderer is created and disposed within a single frame.
				Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer(true,true,false,true,true,true);
				debugRenderer.render(world, cameraGame.combined);
				debugRenderer.dispose();
				}
		}
	}
	public boolean isInMenuStart(){
		return isStartScreen||isFirstStartScreen||isOptionScreen;
	}
	/**
	 * Growth adds a tenth of the remaining gap, rounded up to a hundredth, so each step is at
	 * least 0.01 and reaches the maximum. It then overshoots by 0.002 per frame up to 1.20, which
	 * takes 100 frames, and then shrinks by a fixed step.
	 */
	private void updateStartScreen(){
		if(logoScaleDirection){
		if(logoScaleCurrent<logoScaleTargetMax)
			logoScaleCurrent=(float)(logoScaleCurrent+(Math.ceil(Math.abs(logoScaleTargetMax-logoScaleCurrent)*0.1f*100f)/100f));
		else if(logoScaleCurrent<logoScaleTargetMax+0.20f) 
			logoScaleCurrent=logoScaleCurrent+0.002f;
		else
			logoScaleDirection=false;
		}else{
			
		if(logoScaleCurrent>0){
			logoScaleCurrent=(float)(logoScaleCurrent-(Math.ceil(0.1*100)/100));
		}else{
			
			// Once the logo has vanished, both players switch to autoplay, which starts demo mode.
			isFirstStartScreen=false;
			playerItem1.isAutoPlay=true;
			playerItem2.isAutoPlay=true;
		}
		}
	}
	/**
	 * The menu is drawn first and screenBack1 over it, matching the layering on the option screen.
	 */
	public void drawScoreMatchScreen(){
		MenuScoreMatch.getInstance().draw();
		screenBack1.draw(1f);
	}
	public void drawScoreScreen(){
		
		screenBack2.draw(1f);
		MenuScore.getInstance().draw();
	}
	
	public void drawStartScreen(){
		
		screenBack2.draw(1f);
        screenBack1.draw(1f);
		if(isFirstStartScreen){
			if(logoScaleCurrent>0)logo.draw(logoScaleCurrent);	
		}else{
			ControlManager.getInstance().setToggleControl(true);
			if(soloMode)
			screenHelp2.draw(1f);	
			else
			screenHelp.draw(1f);	
		}
	}
	
	public void drawOptionScreen(){
		screenBack2.draw(1f);
		MenuOption.getInstance().draw();
        screenBack1.draw(1f);
	}
    /**
     * Keeps at most one meteor: any previous one is disposed, and the new one, a tenth of the
     * ground's size, spawns 100 units above the given player's head.
     */
    public void createMeteorTo(Player otherPlayer){
        if(meteorItem!=null)meteorItem.dispose();
    	meteorItem=null;
       
		meteorItem=new Item(new Vector2(sizeGround.x*0.10f,sizeGround.y*0.10f),new Vector2(otherPlayer.head.body.getPosition().x ,otherPlayer.head.body.getPosition().y+100 ), "meteor1", true, true, 0.20f, 0.5f,CODE_METEOR,3f,false,0.0f);
    }

}
