/*
 * Draws an integer as a row of digit images, with one preloaded ImageItem per digit plus plus and
 * minus signs. draw turns the number into its decimal text and, for each character, moves the
 * matching image to the next slot and draws it at the writer's scale, so one image can appear
 * several times per call. numPlayer 1 right-aligns the row on position; any other value
 * left-aligns it.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;

public class NumberWriter {

    public int numPlayer;
    public ImageItem number0;
    public ImageItem number1;
    public ImageItem number2;
    public ImageItem number3;
    public ImageItem number4;
    public ImageItem number5;
    public ImageItem number6;
    public ImageItem number7;
    public ImageItem number8;
    public ImageItem number9;
    public ImageItem numberp;
    public ImageItem numberm;

    public Vector2 sizeP;
    public Vector2 position;
    public float scale;

    /**
     * pos is copied, so later changes to the caller's vector do not move the writer. Every glyph
     * is a square with sides of width/scaleRate.
     */
    public NumberWriter(Vector2 pos, float scale, int numPlayer){
        this.scale = scale;
        this.numPlayer = numPlayer;
        position = new Vector2(pos.x, pos.y);
        sizeP = new Vector2(GameEngine.getInstance().width / GameEngine.getInstance().scaleRate, GameEngine.getInstance().width / GameEngine.getInstance().scaleRate);
        number0 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number0");
        number1 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number1");
        number2 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number2");
        number3 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number3");
        number4 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number4");
        number5 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number5");
        number6 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number6");
        number7 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number7");
        number8 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number8");
        number9 = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "number9");
        numberp = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "numberp");
        numberm = new  ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "numberm");
    }

    public void draw(int number){

        // Negative values yield a leading '-', which is drawn with numberm.
        String numberS = ""+number;
        float deltaX = 0;
        // Each slot is a glyph width divided by 1.2, times scale. For example, width 1200 and
        // scaleRate 10 give 120-pixel glyphs, a 100 slot, and 18 at scale 0.18.
        float deltaXBase = sizeP.x / 1.2f;
        deltaXBase = (deltaXBase * scale);
        float deltaXP2 = 0;

        // second player's numbers are right-aligned
        if(numPlayer == 1){
            // Pulls the row left by all slots but one so the last digit lands on position.x: for
            // 42 with an 18 slot, the digits draw at x − 18 and x.
            deltaXP2 -= (numberS.length() - 1) * deltaXBase;
        }

        // Each character moves the shared image for its digit before drawing it, so for 77,
        // number7 is drawn at the first slot and then moved and drawn again at the second.
        for(String s : numberS.split("")){

            if(s.equals("1")){
                number1.pos.x = position.x + deltaX + deltaXP2;
                number1.pos.y = position.y;
                number1.draw(scale);
            }else if(s.equals("2")){
                number2.pos.x = position.x + deltaX + deltaXP2;
                number2.pos.y = position.y;
                number2.draw(scale);
            }else if(s.equals("3")){
                number3.pos.x = position.x + deltaX + deltaXP2;
                number3.pos.y = position.y;
                number3.draw(scale);
            }else if(s.equals("4")){
                number4.pos.x = position.x + deltaX + deltaXP2;
                number4.pos.y = position.y;
                number4.draw(scale);
            }else if(s.equals("5")){
                number5.pos.x = position.x + deltaX + deltaXP2;
                number5.pos.y = position.y;
                number5.draw(scale);
            }else if(s.equals("6")){
                number6.pos.x = position.x + deltaX + deltaXP2;
                number6.pos.y = position.y;
                number6.draw(scale);
            }else if(s.equals("7")){
                number7.pos.x = position.x + deltaX + deltaXP2;
                number7.pos.y = position.y;
                number7.draw(scale);
            }else if(s.equals("8")){
                number8.pos.x = position.x + deltaX + deltaXP2;
                number8.pos.y = position.y;
                number8.draw(scale);
            }else if(s.equals("9")){
                number9.pos.x = position.x + deltaX + deltaXP2;
                number9.pos.y = position.y;
                number9.draw(scale);
            }else if(s.equals("+")){
                numberp.pos.x = position.x + deltaX + deltaXP2;
                numberp.pos.y = position.y;
                numberp.draw(scale);
            }else if(s.equals("-")){
                numberm.pos.x = position.x + deltaX + deltaXP2;
                numberm.pos.y = position.y;
                numberm.draw(scale);
            }else if(s.equals("0")){
                number0.pos.x = position.x + deltaX + deltaXP2;
                number0.pos.y = position.y;
                number0.draw(scale);
            }

            // The slot advances for every character, even one matching no branch, which keeps
            // spacing fixed per character.
            deltaX += deltaXBase;
        }

    }

    /**
     * Uses no null checks, so it expects all twelve images to still be present and runs once per
     * writer.
     */
    public void dispose(){
        number0.dispose();number0 = null;
        number1.dispose();number1 = null;
        number2.dispose();number2 = null;
        number3.dispose();number3 = null;
        number4.dispose();number4 = null;
        number5.dispose();number5 = null;
        number6.dispose();number6 = null;
        number7.dispose();number7 = null;
        number8.dispose();number8 = null;
        number9.dispose();number9 = null;
        numberp.dispose();numberp = null;
        numberm.dispose();numberm = null;
    }

}
