/*
 * Builds and animates the end-of-round score screen: a panel, two player heads sliding in from
 * opposite sides, winner and KO badges, and the gap between the players' chained-win counts. Its
 * shared instance is created at class load, and init sizes every image from GameEngine's width and
 * height. Each frame, update advances three bounce effects and draw renders from their current
 * values. Once all three finish, update reinitialises GameEngine and clears both score-screen
 * flags. tapIsLocked holds off taps until a delay after timeGoToScoreScreen has passed.
 */
package com.mivotia.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class MenuScore {

    private static MenuScore INSTANCE;

    public MenuScore(){
        this.init();
    }

    static {
        // Runs init at class load, so GameEngine must already report its real width and height
        // when this class is first used.
        INSTANCE = new MenuScore();
    }

    public static MenuScore getInstance(){
        return INSTANCE;
    }

    public boolean isHead2Lock = false;

    public BounceEffect            screenBounce;
    public BounceEffect            head1Bounce;
    public BounceEffect            head2Bounce;

    public ImageItem            scoreScreen;
    public ImageItem            scoreHead0Screen;
    public ImageItem            scoreHead1Screen;
    public ImageItem            scoreWinner;
    public ImageItem            scoreKo;
    public NumberWriter         roundWrite;

    public long                 delayGoToScoreScreenBeforeTap = 1000;
    public long                 timeGoToScoreScreen = 0;
    public boolean              tapIsLocked = false;

    /**
     * Builds fresh effects rather than rewinding the old ones; only head2Bounce gets 10 as its
     * argument.
     */
    public void restartAnim(){
        screenBounce = new BounceEffect(0);
        head1Bounce = new BounceEffect(0);
        head2Bounce = new BounceEffect(10);
        isHead2Lock = false;

    }

    /**
     * Fields are nulled even when already null, so a second call is harmless; draw needs init to
     * run again afterwards.
     */
    public void dispose(){
        if(scoreScreen != null)scoreScreen.dispose();scoreScreen = null;
        if(scoreHead0Screen != null)scoreHead0Screen.dispose();scoreHead0Screen = null;
        if(scoreHead1Screen != null)scoreHead1Screen.dispose();scoreHead1Screen = null;
        if(scoreWinner != null)scoreWinner.dispose();scoreWinner = null;
        if(scoreKo != null)scoreKo.dispose();scoreKo = null;
        if(roundWrite != null)roundWrite.dispose();roundWrite = null;
    }

    public void init(){

        timeGoToScoreScreen = 0;
        tapIsLocked = false;

        restartAnim();
        scoreScreen = new ImageItem(new Vector2(GameEngine.getInstance().width / 2 , GameEngine.getInstance().height / 2 ), new Vector2(GameEngine.getInstance().width / 2, GameEngine.getInstance().height / 1.1f) , "scoreScreen");
        // With width 1200 and height 720, the offset width/2/2/1.5 is 200, so this head sits at x
        // 400 and the next at 800, each 300 by 300; draw chooses the badges' positions itself.
        scoreHead0Screen = new ImageItem(new Vector2(GameEngine.getInstance().width / 2 - (GameEngine.getInstance().width / 2 / 2 / 1.5f), GameEngine.getInstance().height / 2 ), new Vector2(GameEngine.getInstance().width / 2 / 2, GameEngine.getInstance().height / 1.2f / 2) , "scoreHead0Screen");
        scoreHead1Screen = new ImageItem(new Vector2(GameEngine.getInstance().width / 2 + (GameEngine.getInstance().width / 2 / 2 / 1.5f), GameEngine.getInstance().height / 2 ), new Vector2(GameEngine.getInstance().width / 2 / 2, GameEngine.getInstance().height / 1.2f / 2) , "scoreHead1Screen");
        scoreWinner = new ImageItem(new Vector2(GameEngine.getInstance().width / 2 + (GameEngine.getInstance().width / 2 / 2 / 1.5f), GameEngine.getInstance().height / 2 ), new Vector2(GameEngine.getInstance().width / 2 / 3, (GameEngine.getInstance().height / 2 / 3)) , "winner");
        scoreKo = new ImageItem(new Vector2(GameEngine.getInstance().width / 2 + (GameEngine.getInstance().width / 2 / 2 / 1.5f), GameEngine.getInstance().height / 2 ), new Vector2(GameEngine.getInstance().width / 2 / 3, (GameEngine.getInstance().height / 2 / 3)) , "ko");
        roundWrite = new NumberWriter(new Vector2(GameEngine.getInstance().width * 0.4f, ((GameEngine.getInstance().height) / 2) - (GameEngine.getInstance().height / 4)), 1.3f, 0);

    }

    public void draw(){

        if(screenBounce.isAnim){
            scoreScreen.draw(screenBounce.getCurrent());
        }

        if(head1Bounce.isAnim){
            // x is half a head-width left of pos plus (getCurrent() − 1) × 500, so at 0.8 the head
            // sits 100 further left; alpha equals getCurrent(), so it fades in as it slides.
            scoreHead0Screen.draw(1.0f, 1.0f,
                    new Vector2(-(scoreHead0Screen.size.x / 2) + (scoreHead0Screen.pos.x) + ((head1Bounce.getCurrent() - 1.0f) * 500), scoreHead0Screen.pos.y), new Color(1.0f, 1.0f, 1.0f, head1Bounce.getCurrent()));
        }

        if(head2Bounce.isAnim){
            scoreHead1Screen.draw(1.0f, 1.0f,
                    new Vector2((scoreHead1Screen.size.x / 2) + (scoreHead1Screen.pos.x) - ((head2Bounce.getCurrent() - 1.0f) * 500), scoreHead1Screen.pos.y), new Color(1.0f, 1.0f, 1.0f, head2Bounce.getCurrent()));
        }

        // Badges show only while all three effects report isAnim. With player one winning, the
        // winner badge sits over the left head at 1.3 times its y and, if scoreSaveKo is 1, the KO
        // badge sits over the right head; otherwise the sides swap.
        if(screenBounce.isAnim && head1Bounce.isAnim && head2Bounce.isAnim){
            if(GameEngine.getInstance().getWinner().numPlayer == GameEngine.getInstance().playerItem1.numPlayer){
                scoreWinner.draw(screenBounce.getCurrent(), screenBounce.getCurrent(), new Vector2(scoreHead0Screen.pos.x, scoreHead0Screen.pos.y * 1.3f), null);
                if(GameEngine.getInstance().scoreSaveKo == 1){
                    scoreKo.draw(screenBounce.getCurrent(), screenBounce.getCurrent(), new Vector2(scoreHead1Screen.pos.x, scoreHead1Screen.pos.y * 1.3f), null);
                }
            }else{
                scoreWinner.draw(screenBounce.getCurrent(), screenBounce.getCurrent(), new Vector2(scoreHead1Screen.pos.x, scoreHead1Screen.pos.y * 1.3f), null);
                if(GameEngine.getInstance().scoreSaveKo == 1){
                    scoreKo.draw(screenBounce.getCurrent(), screenBounce.getCurrent(), new Vector2(scoreHead0Screen.pos.x, scoreHead0Screen.pos.y * 1.3f), null);
                }
            }
        }

        // The gap is absolute, so counts of 1 and 4, or 4 and 1, both show 3.
        roundWrite.draw(Math.abs(GameEngine.getInstance().winChainedSaveP1 - GameEngine.getInstance().winChainedSaveP2));

    }

    public void update(){

        // All three updates run before the test, so none is skipped by short-circuiting.
        boolean isScreenAnim = screenBounce.update();
        boolean isHead1Anim = head1Bounce.update();
        boolean isHead2Anim = head2Bounce.update();

        if(!isHead2Anim && !isHead1Anim && !isScreenAnim){
            GameEngine.getInstance().init();
            GameEngine.getInstance().isScoreScreen = false;
            GameEngine.getInstance().isScoreMatchScreen = false;
        }


        // With timeGoToScoreScreen at T, the lock lifts on the first update after T + 1000 ms; if
        // it is left at 0, the lock lifts at once.
        if(tapIsLocked && delayGoToScoreScreenBeforeTap + timeGoToScoreScreen < System.currentTimeMillis()){
            tapIsLocked = false;
        }
    }

}
