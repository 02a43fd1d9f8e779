/*
 * Builds and animates the match-result screen: two blocks sliding in from the left and right
 * edges, a title offset vertically, two numbers per player over small backgrounds, and a winner
 * badge over the winner's block. It keeps the same shared instance and tap lock as the round score
 * screen, and init sizes everything from GameEngine's width and height. draw renders every element
 * each frame without checking isAnim, and update never leaves the screen itself.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;

public class MenuScoreMatch {

    private static MenuScoreMatch INSTANCE;

    public MenuScoreMatch(){
        this.init();
    }

    static {
        INSTANCE = new MenuScoreMatch();
    }

    public static MenuScoreMatch getInstance(){
        return INSTANCE;
    }
    public BounceEffect          blockBounce;
    public BounceEffect           titleBounce;

    public NumberWriter         scoreSP1Write;
    public NumberWriter         scoreSP2Write;
    public NumberWriter         scoreP1Write;
    public NumberWriter         scoreP2Write;
    public ImageItem            scoreWinner;

    public long                 delayGoToScoreScreenBeforeTap = 1000;
    public long                 timeGoToScoreScreen = 0;
    public boolean              tapIsLocked = false;


    public ImageItem            scoreBkg0 = null;
    public ImageItem            scoreBkg1 = null;

    public ImageItem            block1;
    public ImageItem            block2;
    public ImageItem            title;


    /**
     * Both effects set noReturn and a 0.05 step; the title's target is 0.9 and the blocks' target
     * is 1.
     */
    public void restartAnim(){
        titleBounce = new BounceEffect(0);
        titleBounce.noReturn = true;
        titleBounce.targetMaxAdd = 0.05f;
        titleBounce.targetMax = 0.9f;
        blockBounce = new BounceEffect(0);
        blockBounce.noReturn = true;
        blockBounce.targetMaxAdd = 0.05f;
        blockBounce.targetMax = 1f;
    }

    /**
     * Every field is checked before dispose, so a second call is harmless; init must run again
     * before draw.
     */
    public void dispose(){
        if(scoreBkg0 != null)scoreBkg0.dispose();scoreBkg0 = null;
        if(scoreBkg1 != null)scoreBkg1.dispose();scoreBkg1 = null;
        if(block1 != null)block1.dispose();block1 = null;
        if(block2 != null)block2.dispose();block2 = null;
        if(title != null)title.dispose();title = null;
        if(scoreP1Write != null)scoreP1Write.dispose();scoreP1Write = null;
        if(scoreP2Write != null)scoreP2Write.dispose();scoreP2Write = null;
        if(scoreSP1Write != null)scoreSP1Write.dispose();scoreSP1Write = null;
        if(scoreSP2Write != null)scoreSP2Write.dispose();scoreSP2Write = null;
        if(scoreWinner != null)scoreWinner.dispose();scoreWinner = null;
    }

    public void init(){
        restartAnim();

        timeGoToScoreScreen = 0;
        tapIsLocked = false;

        // Blocks are 40% by 80% of the screen. At 1200 × 720 that is 480 × 576, with block1's pos
        // at (240, 288), half a block from the left edge, and block2's at (960, 288).
        Vector2 sizeBlock = new Vector2(GameEngine.getInstance().width * 0.4f,  GameEngine.getInstance().height * 0.8f);
        scoreWinner = new ImageItem(new Vector2(GameEngine.getInstance().width / 2 + (GameEngine.getInstance().width / 2 / 2 / 1.5f), GameEngine.getInstance().height / 2 ), new Vector2(GameEngine.getInstance().width / 2 / 3, (GameEngine.getInstance().height / 2 / 3)) , "winner");
        block1 =  new ImageItem(new Vector2(sizeBlock.x / 2, GameEngine.getInstance().height * 0.4f) ,
                                new Vector2(sizeBlock.x , sizeBlock.y) , "roundBlock1");
        block2 =  new ImageItem(new Vector2(GameEngine.getInstance().width - (sizeBlock.x / 2), GameEngine.getInstance().height * 0.4f) ,
                                new Vector2(sizeBlock.x , sizeBlock.y) , "roundBlock2");
        title =  new ImageItem(new Vector2(GameEngine.getInstance().width / 2, GameEngine.getInstance().height * 0.8f) ,
                               new Vector2(GameEngine.getInstance().width / 5, GameEngine.getInstance().height / 5) , "roundTitle");
        // Player one's writers (numPlayer 0) grow rightwards from 16% of the width, while player
        // two's (numPlayer 1) right-align on 78%, which is x 936 at width 1200. Each pair's second
        // number sits at a y 6% of the height larger.
        scoreP1Write = new NumberWriter(new Vector2(GameEngine.getInstance().width * 0.16f , GameEngine.getInstance().height * 0.27f), 0.18f, 0);
        scoreSP1Write = new NumberWriter(new Vector2(GameEngine.getInstance().width * 0.16f , GameEngine.getInstance().height * 0.33f), 0.18f, 0);
        scoreP2Write = new NumberWriter(new Vector2(GameEngine.getInstance().width - (GameEngine.getInstance().width * 0.22f) , GameEngine.getInstance().height * 0.27f), 0.18f, 1);
        scoreSP2Write = new NumberWriter(new Vector2(GameEngine.getInstance().width - (GameEngine.getInstance().width * 0.22f) , GameEngine.getInstance().height * 0.33f), 0.18f, 1);

        // Backgrounds are 84 × 100.8 at 1200 × 720. scoreBkg0's x is half a width left of
        // 0.16·width, i.e. 150, and scoreBkg1's is half a width right of 0.80·width, i.e. 1002.
        Vector2 scoreBkgSize = new Vector2(GameEngine.getInstance().width * 0.07f, GameEngine.getInstance().height * 0.14f );

        scoreBkg0 = new ImageItem(new Vector2(GameEngine.getInstance().width * 0.16f - (scoreBkgSize.x / 2),
                                              GameEngine.getInstance().height * 0.26f + (scoreBkgSize.y / 4)),
                                  new Vector2(scoreBkgSize.x, scoreBkgSize.y) , "scoreBas0");

        scoreBkg1 = new ImageItem(new Vector2(GameEngine.getInstance().width - (GameEngine.getInstance().width * 0.20f) + (scoreBkgSize.x / 2),
                                              GameEngine.getInstance().height * 0.26f + (scoreBkgSize.y / 4)),
                                  new Vector2(scoreBkgSize.x, scoreBkgSize.y) , "scoreBas1");


    }

    public void draw(){

        // (getCurrent() − 1) × 3500 pushes the blocks outward: at 0.9, block1 draws 350 further
        // left and block2 350 further right.
        block1.draw(1.0f, 1.0f,
                new Vector2(-(block1.size.x / 2) + (block1.pos.x) + ((blockBounce.getCurrent() - 1.0f) * 3500), block1.pos.y), null);

        block2.draw(1.0f, 1.0f,
                new Vector2((block2.size.x / 2) + (block2.pos.x) - ((blockBounce.getCurrent() - 1.0f) * 3500), block2.pos.y), null);

        // At 0.9, the title draws at a y 50 more than pos.y.
        title.draw(1.0f, 1.0f,
                new Vector2((title.pos.x), title.pos.y - ((titleBounce.getCurrent() - 1.0f) * 500)), null);

        scoreBkg0.draw();
        scoreBkg1.draw();
        scoreP1Write.draw(GameEngine.getInstance().scoreSaveSP1);
        scoreP2Write.draw(GameEngine.getInstance().scoreSaveSP2);
        scoreSP1Write.draw(GameEngine.getInstance().scoreSaveP1);
        scoreSP2Write.draw(GameEngine.getInstance().scoreSaveP2);

        // The badge goes at 1.8 times the winner's block y, which is 518.4 for a block at 288;
        // this screen has no KO badge.
        if(GameEngine.getInstance().getWinner().numPlayer == GameEngine.getInstance().playerItem1.numPlayer) {
            scoreWinner.draw(1.0f, 1.0f, new Vector2(block1.pos.x, block1.pos.y * 1.8f), null);
        }else{
            scoreWinner.draw(1.0f, 1.0f, new Vector2(block2.pos.x, block2.pos.y * 1.8f), null);
        }

    }

    public void update(){
        // Return values are ignored, so finishing the animations never leaves this screen.
        titleBounce.update();
        blockBounce.update();


        // Lifts the lock on the first update more than delayGoToScoreScreenBeforeTap ms after
        // timeGoToScoreScreen.
        if(tapIsLocked && delayGoToScoreScreenBeforeTap + timeGoToScoreScreen < System.currentTimeMillis()){
            tapIsLocked = false;
        }
    }

}
