/*
 * Builds and owns the game's on-screen touch controls as one shared instance. There are four
 * player pads that turn touches into jump and block on the engine's players, a bar with menu,
 * option and sound buttons, a page button and three option check boxes. init() must run first: it
 * creates the stage that becomes libGDX's input processor and every button. The frame loop then
 * calls update(), draw() and drawStage(). State is shared both ways with GameEngine (screen flags,
 * solo and boundary modes) and with SoundManager.
 */
package com.mivotia.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ControlManager {
  /**
   * Created eagerly at class load, so getInstance() never returns null, but the fields stay null
   * until init() runs; the null checks in the other methods cover that window.
   */
  private static ControlManager INSTANCE = new ControlManager();
  public static ControlManager getInstance(){
	  return INSTANCE;
  }
  
  /**
   * Player pads, each width/3 by height/2: P1 pads at x 0, P2 pads at x width/1.5; the "1" pads
   * sit at y height/2 and the "2" pads at y 0.
   */
  protected ImageButton btn1P1;
  protected ImageButton btn2P1;
  protected ImageButton btn1P2;
  protected ImageButton btn2P2;
  
  protected ImageButton btnBack;
  protected ImageButton btnPage;
  protected ImageButton btnMenu;
  protected ImageButton btnSound;
  protected ImageButton btnOption;
  
  protected ImageButton btnMenuOptionCheckSound;
  protected ImageButton btnMenuOptionCheckSolo;
  protected ImageButton btnMenuOptionCheckBoundary;
  
  protected Stage stage;
  
  /**
   * Drawn in place of the four pads in solo mode; they only show the block/hit layout and have no
   * listener of their own.
   */
  public ImageItem fakeBtn1P1Solo;
  public ImageItem fakeBtn2P1Solo;
  
  /**
   * Set by setShowMenu; while true, a touch on the option button resets the game to the start
   * screen instead of opening the options.
   */
  public boolean isMenuEnabled = false;
  
  /**
   * Must run once the engine's width and height are set, since every position and size is a
   * fraction of them. For width 1200 and height 800, fakeBtn1P1Solo gets position (200, 400) and
   * size (400, 400).
   */
  public void init(){
	  //Fake button in solo mode
	  fakeBtn1P1Solo = new ImageItem(
			 new Vector2( 0
					 + GameEngine.getInstance().width/3f/2f
			  , GameEngine.getInstance().height/2f
			  ), new Vector2( GameEngine.getInstance().width/3f, GameEngine.getInstance().height/2f), "btnblock0"
	  );
	  
	  fakeBtn2P1Solo = new ImageItem( new Vector2( 
			   GameEngine.getInstance().width  
			 - GameEngine.getInstance().width/3f/2f
			 , GameEngine.getInstance().height/2f
	  ), new Vector2( GameEngine.getInstance().width/3f, GameEngine.getInstance().height/2f), "btnhit0" );
	  
	  // Replaces any previous input processor, so touches reach the listeners below through this
	  // stage.
	  stage = new Stage();
	  Gdx.input.setInputProcessor(stage);
	
	  BitmapFont buttonFont = TextWriter.getInstance().font;
	  
	  TextButton.TextButtonStyle stylebtnhit0 = new TextButton.TextButtonStyle();
	  TextButton.TextButtonStyle stylebtnhit1 = new TextButton.TextButtonStyle();
	  TextButton.TextButtonStyle stylebtnblock0 = new TextButton.TextButtonStyle();
	  TextButton.TextButtonStyle stylebtnblock1 = new TextButton.TextButtonStyle();
	  TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
	  style.font = buttonFont;
	 
	  stylebtnblock0.font = buttonFont;
	  stylebtnhit0.font = buttonFont;
	  stylebtnblock1.font = buttonFont;
	  stylebtnhit1.font = buttonFont;
	  
	  // Full-screen catch-all: it passes the touch to GameEngine.touchCallBack and always returns
	  // false, so the stage never marks the event handled.
	  btnBack = new ImageButton( new Vector2( 0, 0)
	  , style, new Vector2( GameEngine.getInstance().width, GameEngine.getInstance().height), new EventListener() {
      @Override
      public boolean handle(Event event) {
    	  if(GameEngine.getInstance().touchCallBack(event)){
    		  return false;
    	  }
          return false;
      }
    	}, "", false );
	  
	  btn1P1 = new ImageButton( new Vector2( 
			     0
			   , 0
			    + GameEngine.getInstance().height/2f
			    ), style, new Vector2( GameEngine.getInstance().width/3f, GameEngine.getInstance().height/2f), new EventListener() {
          @Override
          public boolean handle(Event event) {
        	  // If the engine's touch callback claims the event, the pad does nothing more.
        	  if( GameEngine.getInstance().touchCallBack(event) ){
          		return false;
          	  }
        	  // "" + event uses the event's toString, which for libGDX input events is the type
        	  // name, so only touch-down acts; every other type returns false.
        	  if("touchDown".equals("" + event)){
        		  
        	  }else{
        		  return false;
        	  }
        		  //onlyOne player
        		  if(GameEngine.getInstance().soloMode){
        			  if( !GameEngine.getInstance().playerItem1.isAutoPlay){
              		  GameEngine.getInstance().playerItem1.block();
                  }
        		  }else{
        			  if( !GameEngine.getInstance().playerItem1.isAutoPlay){
                		  GameEngine.getInstance().playerItem1.jump(); 
                  } 
        		  }
              
              return false;
          }
      }, "btnhit0", false );
	  btn1P1.type = 1;
	  
	  // Left lower pad: blocks for player 1 in both modes.
	  btn2P1 = new ImageButton( new Vector2( 
				     0
				   , 0
				   ), style, new Vector2( GameEngine.getInstance().width/3f, GameEngine.getInstance().height/2f), new EventListener() {
	          @Override
	          public boolean handle(Event event) {
	        	  if( GameEngine.getInstance().touchCallBack(event) ){
	          		return false;
	          	  }
	        	  if("touchDown".equals("" + event)){
	        		  
	        	  }else{
	        		  return false;
	        	  }
	        		  //onlyOne player
	        		  if(GameEngine.getInstance().soloMode){
	        			  if( !GameEngine.getInstance().playerItem1.isAutoPlay){
	              		  GameEngine.getInstance().playerItem1.block();
	                  }
	        		  }else{
	        			  if( !GameEngine.getInstance().playerItem1.isAutoPlay){
	                		   GameEngine.getInstance().playerItem1.block();
	                  } 
	        		  }
	              return false;
	          }
	      }, "btnblock0", false );
	  btn2P1.type = 1;
	  
	 // x = width/1.5 puts the right pads at two thirds of the width; width 1200 gives x 800, and
	 // with width/3 = 400 they reach the right edge.
	 btn1P2 = new ImageButton( new Vector2( 
			   0
			   + GameEngine.getInstance().width/1.5f
			   , 0
			   + GameEngine.getInstance().height/2f
			   ), style, new Vector2( GameEngine.getInstance().width/3f, GameEngine.getInstance().height/2f), new EventListener() {
          @Override
          public boolean handle(Event event) {
        	  if( GameEngine.getInstance().touchCallBack(event) ){
              		return false;
              }  
        	  if("touchDown".equals("" + event)){
        		  
        	  }else{
        		  return false;
        	  }
        		  //onlyOne player
        		  if(GameEngine.getInstance().soloMode){
        			  if( !GameEngine.getInstance().playerItem1.isAutoPlay){
            			  GameEngine.getInstance().playerItem1.jump(); 
            		  }
        		  }else{
        			  if( !GameEngine.getInstance().playerItem2.isAutoPlay){
            			  GameEngine.getInstance().playerItem2.jump(); 
            		  }
        		  }
              
              return false;
          }
      }, "btnhit1", false );
	 btn1P2.type = 1;
	 
	 // Right lower pad: jumps for player 1 in solo mode and blocks for player 2 otherwise.
	 btn2P2 = new ImageButton( new Vector2( 
			   0
			   + GameEngine.getInstance().width/1.5f
			   , 0
			   ), style, new Vector2( GameEngine.getInstance().width/3f, GameEngine.getInstance().height/2f), new EventListener() {
         @Override
         public boolean handle(Event event) {
        	  if( GameEngine.getInstance().touchCallBack(event) ){
         		return false;
        	  }
        	  if("touchDown".equals("" + event)){
        		  
        	  }else{
        		  return false;
        	  }
        		  if(GameEngine.getInstance().soloMode){
        			  if( !GameEngine.getInstance().playerItem1.isAutoPlay){
        				  GameEngine.getInstance().playerItem1.jump(); 
        			  }	  
        		  }else{
        			  if( !GameEngine.getInstance().playerItem2.isAutoPlay){
        				  GameEngine.getInstance().playerItem2.block(); 
        			  }
        		  }
             
             return false;
         }
     }, "btnblock1", false );
	 btn2P2.type = 1;
	  
	  // btnMenu and btnOption share the spot x = width/3, y 0, and setShowMenu shows one while
	  // hiding the other; btnMenu's own listener acts on no event.
	  btnMenu = new ImageButton( new Vector2( 
			   0
			    + GameEngine.getInstance().width/6f*2
			   , 0
			    ), style, new Vector2( GameEngine.getInstance().width/6f, GameEngine.getInstance().height/10f), new EventListener() {
         @Override
         public boolean handle(Event event) {
         if("touchDown".equals("" + event)){
        		  
         }else{
            return false;
         }
         
        	  return false;
         }
     }, "btnMenu", false );
	  
      btnOption = new ImageButton( new Vector2( 
			   0
			    + GameEngine.getInstance().width/6f*2
			   , 0
			    ), style, new Vector2( GameEngine.getInstance().width/6f, GameEngine.getInstance().height/10f), new EventListener() {
           @Override
           public boolean handle(Event event) {
          if("touchDown".equals("" + event)){
        	  SoundManager.getInstance().playSound("click");
        	  // With the menu enabled, the option button acts as "back to start": it
        	  // re-initialises the engine, returns to the first start screen, clears both score
        	  // screens and zeroes both players' saved win chains.
        	  if(isMenuEnabled){
        		  GameEngine.getInstance().isInit = true;
        		  GameEngine.getInstance().init();
        		  GameEngine.getInstance().isFirstStartScreen = true;
          	      GameEngine.getInstance().isStartScreen = true;
          	      GameEngine.getInstance().isScoreScreen = false;
          	      GameEngine.getInstance().isScoreMatchScreen = false;
          	      GameEngine.getInstance().winChainedSaveP1 = 0;
          	      GameEngine.getInstance().winChainedSaveP2 = 0;
        	  }else{
        		  // Opening and closing are one toggle; the option screen flag follows it and the
        		  // pads are hidden while the options are open.
        		  btnOption.isToggle = !btnOption.isToggle;
            	  GameEngine.getInstance().isOptionScreen =  !GameEngine.getInstance().isOptionScreen;
            	  ControlManager.getInstance().setHideControl(GameEngine.getInstance().isOptionScreen);
            	  // Called only when opening, and only when mivoTia and its actionResolver are
            	  // set.
            	  if(btnOption.isToggle && GameEngine.getInstance().mivoTia != null && GameEngine.getInstance().mivoTia.actionResolver != null){
            		  GameEngine.getInstance().mivoTia.actionResolver.addGoogleAScreenOption();
            	  }
        	  }
        	 
          }else{
              return false;
          }
         
              return false;
          }
      }, "btnOption", true );
      
      // Sound button at x = width/2; toggled means muted. It reads btnMenuOptionCheckSound at
      // touch time, which init has created by then, and copies its state there so both controls
      // agree.
      btnSound = new ImageButton( new Vector2( 
			   0
			    + GameEngine.getInstance().width/6f*3
			   , 0
			    ), style, new Vector2( GameEngine.getInstance().width/6f, GameEngine.getInstance().height/10f), new EventListener() {
          @Override
          public boolean handle(Event event) {
         if("touchDown".equals("" + event)){
        	  SoundManager.getInstance().playSound("click");
        	  btnSound.isToggle = !btnSound.isToggle;
        	  btnMenuOptionCheckSound.isToggle = btnSound.isToggle;
        	  
        	  if(btnSound.isToggle){
        		  SoundManager.getInstance().disableSound();
        	  }else{
        		  SoundManager.getInstance().enableSound();
        	  }
         }else{
             return false;
         }
         
             return false;
         }
     }, "btnSound", true );
      
      
       // Page button at 76% of the width and 73% of the height; draw() shows it only on the option
       // screen, and a touch moves ComboManager to its next page.
       btnPage = new ImageButton( new Vector2( 
 			   0
 			   + GameEngine.getInstance().width*0.76f
 			   , 0
 			   + GameEngine.getInstance().height*0.73f
 			    ), style, new Vector2( GameEngine.getInstance().width/10f, GameEngine.getInstance().height/10f), new EventListener() {
            @Override
            public boolean handle(Event event) {
           if("touchDown".equals("" + event)){
        	 btn1P2.fire(event);
         	  SoundManager.getInstance().playSound("click");	  
         	  ComboManager.getInstance().nextPage();
           }else{
               return false;
           }
           
               return false;
           }
       }, "btnPage", false );
      
      // The check boxes share one x = width/2 - side/2 - width/13, with y = height/6.1 times 4,
      // 3.5 and 3 for sound, solo and boundary. With width 1200 and height 800 that gives side 60,
      // x about 478, and y about 525, 459 and 393.
      Vector2 sizeCheckBox = new Vector2( GameEngine.getInstance().width/20f, GameEngine.getInstance().width/20f);
      
      // Option check boxes only react while in the start menu; on the start screen without options open the touch goes to the game
      btnMenuOptionCheckSound = new ImageButton( new Vector2( 
    		  0
			   + GameEngine.getInstance().width/2f
			   - sizeCheckBox.x/2
			   - GameEngine.getInstance().width/13f,
			   GameEngine.getInstance().height/6.1f*4f
			    ), style, sizeCheckBox, new EventListener() {
      @Override
      public boolean handle(Event event) {
     	  // Outside the start menu the touch is forwarded to touchCallBack once and then dropped
     	  // with false, whatever that call returns.
     	  if(GameEngine.getInstance().isInMenuStart()){
     	  }else if(GameEngine.getInstance().touchCallBack(event)){
     		  return false;
     	  }
     	  
     	  if(GameEngine.getInstance().isInMenuStart()){
     	  }else{
     		  return false;
     	  }
     	  
     	  if( GameEngine.getInstance().isStartScreen && !GameEngine.getInstance().isOptionScreen){
     		  return GameEngine.getInstance().touchCallBack(event);
     	  }
     	  // Toggled means muted, the reverse of the other boxes, where toggled means the mode is
     	  // on; btnSound is kept in step.
     	  if("touchDown".equals("" + event)){
     		 SoundManager.getInstance().playSound("click"); 
     		  btnMenuOptionCheckSound.isToggle = !btnMenuOptionCheckSound.isToggle;
    		  btnSound.isToggle = btnMenuOptionCheckSound.isToggle;
     		  if(!btnMenuOptionCheckSound.isToggle){
     			  SoundManager.getInstance().enableSound();
     		  }else{
     			  SoundManager.getInstance().disableSound();
     		  }
     	  }
     	  // Returning true marks the event handled for the stage, unlike the pads, which always
     	  // return false.
     	  return true;
       }
   }, "btnCheck0", true );
      
      btnMenuOptionCheckSolo =  new ImageButton( new Vector2( 
        		  0
    			   + GameEngine.getInstance().width/2f
    			   - sizeCheckBox.x/2
    			   - GameEngine.getInstance().width/13f,
    			   0
    			   + GameEngine.getInstance().height/6.1f*3.5f
    			    ), style, sizeCheckBox, new EventListener() {
          @Override
          public boolean handle(Event event) {
         	  if(GameEngine.getInstance().isInMenuStart()){
         	  }else if(GameEngine.getInstance().touchCallBack(event)){
         		  return false;
         	  }
         	  
         	  if(GameEngine.getInstance().isInMenuStart()){
         	  }else{
         		  return false;
         	  }
         	  
         	  if( GameEngine.getInstance().isStartScreen && !GameEngine.getInstance().isOptionScreen){
         		  return GameEngine.getInstance().touchCallBack(event);
         	  }
         	  if("touchDown".equals("" + event)){
         		 SoundManager.getInstance().playSound("click"); 
         		// The box state is copied straight into GameEngine.soloMode, which changes what
         		// every pad does on its next touch.
         		btnMenuOptionCheckSolo.isToggle = !btnMenuOptionCheckSolo.isToggle;
         		  if(btnMenuOptionCheckSolo.isToggle){
         			 GameEngine.getInstance().soloMode = true;
         		  }else{
         			GameEngine.getInstance().soloMode = false;
         		  }
         	  }
         	  return true;
           }
       }, "btnCheck0", true );
      
      btnMenuOptionCheckBoundary = new ImageButton( new Vector2( 
    		  0
    			   + GameEngine.getInstance().width/2f
    			   - sizeCheckBox.x/2
    			   - GameEngine.getInstance().width/13f,
    			   0
    			   + GameEngine.getInstance().height/6.1f*3f
    			    ), style, sizeCheckBox, new EventListener() {
          @Override
          public boolean handle(Event event) {
         	  if(GameEngine.getInstance().isInMenuStart()){
         	  }else if(GameEngine.getInstance().touchCallBack(event)){
         		  return false;
         	  }
         	  
         	  if(GameEngine.getInstance().isInMenuStart()){
         	  }else{
         		  return false;
         	  }
         	  
         	  if( GameEngine.getInstance().isStartScreen && !GameEngine.getInstance().isOptionScreen){
         		  return GameEngine.getInstance().touchCallBack(event);
         	  }
         	  if("touchDown".equals("" + event)){
         		 SoundManager.getInstance().playSound("click"); 
         		// Same pattern for GameEngine.boundaryMode.
         		btnMenuOptionCheckBoundary.isToggle = !btnMenuOptionCheckBoundary.isToggle;
        		  
         		  if(btnMenuOptionCheckBoundary.isToggle){
         			 GameEngine.getInstance().boundaryMode = true;
         		  }else{
         			GameEngine.getInstance().boundaryMode = false;
         		  }
         	  }
         	  return true;
           }
       }, "btnCheck0", true );
      
      // Aligns the initial toggles with settings already in place: a sound level of exactly 0
      // shows both sound controls as muted, and active solo or boundary modes tick their boxes.
      if(SoundManager.getInstance().soundLevel == 0f){
    	  btnSound.isToggle = true;
    	  btnMenuOptionCheckSound.isToggle = btnSound.isToggle;
      }
      
      if(GameEngine.getInstance().soloMode){
   			 btnMenuOptionCheckSolo.isToggle = true;
    	  }
      if(GameEngine.getInstance().boundaryMode){
   			btnMenuOptionCheckBoundary.isToggle = true;
    	  }
      }
  
  /**
   * Hides only the three option check boxes; like the other setters, it skips null fields, so it
   * can be called before init.
   */
  public void setHideBtnOption(boolean hide) {
	  if(btnMenuOptionCheckSound != null)
		  btnMenuOptionCheckSound.isHided = hide;
	  if(btnMenuOptionCheckSolo != null)
		btnMenuOptionCheckSolo.isHided = hide;
	  if( btnMenuOptionCheckBoundary != null)
		btnMenuOptionCheckBoundary.isHided = hide;
  }
  
  /**
   * Hides the menu, option and sound buttons, not the sound check box.
   */
  public void setHideSoundOption(boolean hide) {
	  if(btnMenu != null)
		  btnMenu.isHided = hide;
	  if(btnOption != null)
		  btnOption.isHided = hide;
	  if(btnSound != null)
		  btnSound.isHided = hide;
  }
  
  /**
   * Hides the four player pads; in solo mode draw() also skips the fake buttons while any pad is
   * hidden.
   */
  public void setHideControl(boolean hide) {
	  if(btn1P1 != null)
        btn1P1.isHided = hide;
	  if(btn2P1 != null)
	    btn2P1.isHided = hide;
	  if( btn1P2 != null)
	    btn1P2.isHided = hide;
	  if(btn2P2 != null)
	    btn2P2.isHided = hide; 
  }
  
  /**
   * Sets the toggle state of all four pads; in solo mode draw() uses it to pick the fake buttons'
   * opacity.
   */
  public void setToggleControl(boolean toggled){
	  if(btn1P1 != null)
        btn1P1.isToggle = toggled;
	  if(btn2P1 != null)
	    btn2P1.isToggle = toggled;
	  if( btn1P2 != null)
	    btn1P2.isToggle = toggled;
	  if(btn2P2 != null)
	    btn2P2.isToggle = toggled; 
  }
  
  /**
   * The check boxes are updated only while the option screen is open, the same condition under
   * which draw() shows them.
   */
  public void update(){ 
	if(btn1P1 != null) 
      btn1P1.update();
	if(btn2P1 != null)
	  btn2P1.update(); 
	if(btn1P2 != null)
	  btn1P2.update();
	if(btn2P2 != null)
	  btn2P2.update();
	  
	
	
	if(btnBack != null)
	  btnBack.update(); 
	if(btnOption != null)
	btnOption.update();
	if(btnMenu != null)
	btnMenu.update();
	if(btnSound != null)
	btnSound.update(); 
	
	if(GameEngine.getInstance().isOptionScreen){
		if(btnMenuOptionCheckSound != null)
		btnMenuOptionCheckSound.update(); 
		if(btnMenuOptionCheckSolo != null)
		btnMenuOptionCheckSolo.update(); 
		if(btnMenuOptionCheckBoundary != null)
		btnMenuOptionCheckBoundary.update(); 	
		
	}
  }
  
  public void drawStage(){
	  if(stage != null)
		  stage.draw();
  }
  
  /**
   * Bar buttons are drawn every frame; the check boxes and page button are drawn only on the
   * option screen.
   */
  public void draw(){ 
	if(btnBack != null)
      btnBack.draw();
	if(btnOption != null)
	btnOption.draw();
	if(btnMenu != null)
	btnMenu.draw();
	if(btnSound != null)
	btnSound.draw(); 
	
	if(GameEngine.getInstance().isOptionScreen){
		if(btnMenuOptionCheckSound != null)
		btnMenuOptionCheckSound.draw(); 
		if(btnMenuOptionCheckSolo != null)
		btnMenuOptionCheckSolo.draw(); 
		if(btnMenuOptionCheckBoundary != null)
		btnMenuOptionCheckBoundary.draw(); 	
		if(btnPage != null)
		btnPage.draw();
	}
	// In solo mode with the options closed, the two fake buttons replace the pads. Nothing is
	// drawn while any pad is hidden; the fake buttons use alpha 0.8 when any pad is toggled and
	// 0.3 otherwise. In every other case the four real pads are drawn.
	if(GameEngine.getInstance().soloMode && !GameEngine.getInstance().isOptionScreen){
		if(btn1P1.isHided || btn2P1.isHided || btn1P2.isHided || btn2P2.isHided){
			return;
		}
		
		if( btn1P1.isToggle || btn2P1.isToggle || btn1P2.isToggle || btn2P2.isToggle ){
			if(fakeBtn1P1Solo != null)
	   		fakeBtn1P1Solo.draw(0.5f, 0.5f, new Color(1, 1, 1, 0.8f) );
	    	if(fakeBtn2P1Solo != null)
	    	fakeBtn2P1Solo.draw(0.5f, 0.5f, new Color(1, 1, 1, 0.8f) );
		}else{
    		if(fakeBtn1P1Solo != null)
        	fakeBtn1P1Solo.draw(0.5f, 0.5f, new Color(1, 1, 1, 0.3f) );
        	if(fakeBtn2P1Solo != null)
        	fakeBtn2P1Solo.draw(0.5f, 0.5f, new Color(1, 1, 1, 0.3f) );
    	}
		
	}else{
	if(btn1P1 != null)
    btn1P1.draw();
	if(btn2P1 != null)
	btn2P1.draw();
	if(btn1P2 != null)
	btn1P2.draw();
	if(btn2P2 != null)
	btn2P2.draw(); 
	}
  }
  
  /**
   * Releases every button, both fake buttons and the stage. The stage is then set to null so
   * drawStage does nothing, and init() must run again before the controls are used.
   */
  public void dispose(){
	  if(btn1P1 != null) 
      btn1P1.dispose();
	  
	  if(btn2P1 != null) 
      btn2P1.dispose();
	  
	  if(btn1P2 != null)
	  btn1P2.dispose();
	  
	  if(btn2P2 != null)
      btn2P2.dispose();
	  
	  if(btnBack != null)
      btnBack.dispose(); 
	if(btnPage != null)
      btnPage.dispose(); 
	
	 if(btnOption != null)
      btnOption.dispose();
	  
	  if(btnMenu != null)
      btnMenu.dispose();
	  
	  if(btnSound != null)
      btnSound.dispose();
	  
	  if(btnMenuOptionCheckSound != null)
      btnMenuOptionCheckSound.dispose(); 
	  if(btnMenuOptionCheckSolo != null)
      btnMenuOptionCheckSolo.dispose(); 
	  if(btnMenuOptionCheckBoundary != null)
      btnMenuOptionCheckBoundary.dispose(); 
	 
	  if(fakeBtn1P1Solo != null)
	  fakeBtn1P1Solo.dispose();
	  if(fakeBtn2P1Solo != null)
	  fakeBtn2P1Solo.dispose();
	  
	  if(stage != null)
      stage.dispose();
	  stage = null;
  }
  
  /**
   * With show true, the menu button is visible, the option button is hidden and its touch becomes
   * the back-to-start action; show false reverses all three.
   */
  public void setShowMenu(boolean show){
	  if(btnMenu != null)
      btnMenu.isHided = !show;
	  if(btnOption != null)
      btnOption.isHided = show;
	  this.isMenuEnabled = show;
  }
  public void endTouchCallBack(){
	  if(GameEngine.getInstance().isOptionScreen){
		  
	  }
  }
  }
