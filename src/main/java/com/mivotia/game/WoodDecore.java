/*
 * Two physics pieces stacked vertically make up one breakable wooden decoration. Each piece gets a
 * randomly picked texture and a shared collision filter. update plays a break sound once per dying
 * piece and drops pieces whose own update reports completion. draw fades dying pieces, and dispose
 * frees the pieces that still have bodies.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Filter;

public class WoodDecore extends Decore {
    /**
     * Guard flags that let the break sound play only the first time a piece is found dead,
     * although startDead runs again on every later update.
     */
    public boolean d1IsStartDead = false;
    public boolean d2IsStartDead = false;
    public Decore d1;
    public Decore d2;

    public void dispose() {
        super.dispose();
        if (d1 != null && d1.body!=null) {
            d1.dispose();
            d1 = null;
        }
        if (d2 != null && d2.body != null) {
            d2.dispose();
            d2 = null;
        }
    }

    public WoodDecore(Vector2 pos) {
        // Each piece is one two-hundredth of the scaled screen width wide and one twentieth tall,
        // and d2 sits exactly one piece height above d1.
        Vector2 size = new Vector2(GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 200,
                GameEngine.getInstance().width / GameEngine.getInstance().scaleRate / 20);

        String middlefix = "1";
        if (Math.random()>0.5){
            middlefix = "2";
        }
        String suffixfix = "1";
        if (Math.random()>0.5){
            suffixfix = "2";
        }
        // Texture keys join the random picks with the piece index: middlefix 2 and suffixfix 1
        // give wood211 for d1 and wood221 for d2.
        d1 = new Decore(new Vector2(size.x,size.y), new Vector2(pos.x,pos.y), "wood"+middlefix+"1"+suffixfix, true, true, 0.1f, 1f, 0.2f, 0f);
        Filter filter = d1.fixture.getFilterData();
        // With category and mask both 0x1111, Box2D lets this fixture collide only with fixtures
        // whose bits overlap these.
        filter.categoryBits = 0x1111;
        filter.maskBits = 0x1111;
        d1.fixture.setFilterData(filter);
        d2 = new Decore(new Vector2(size.x,size.y), new Vector2(pos.x,pos.y+GameEngine.getInstance().width/GameEngine.getInstance().scaleRate/20), "wood"+middlefix+"2"+suffixfix, true, true, 0.1f, 1.0f, 0.2f, 0f);
        filter = d2.fixture.getFilterData();
        filter.categoryBits = 0x1111;
        filter.maskBits =0x1111;
        d2.fixture.setFilterData(filter);

        d1.body.setAwake(true);
        d2.body.setAwake(true);
        d1.body.setUserData(GameEngine.getInstance().CODE_WOOD);
        d2.body.setUserData(GameEngine.getInstance().CODE_WOOD);
    }

    public void draw(float scale) {
        float alpha = 1f;
        if (d1 !=null&&d1.body!=null) {
            if (d1.deadInit) {
                // A deadCount of 15, for example, draws the piece at half opacity.
                alpha = d1.deadCount / 30f;
            }
            d1.draw(3.4f,1.3f, alpha);
        }
        if (d2 !=null &&d2.body!=null) {
            // Reset so d1's fade value does not carry over to d2.
            alpha = 1f;
            if (d2.deadInit) {
                alpha = d2.deadCount / 30f;
            }
            d2.draw(3.4f,1.3f, alpha);
        }
    }

    @Override
    public boolean update() {
        boolean finished=true;
        if(d1!=null&&d1.body!=null)
            if(d1.isDead()){
                if(!d1IsStartDead) {
                    SoundManager.getInstance().playSound("woodbreak");
                    d1IsStartDead=true;
                }
                d1.startDead();
            }
        if(d2!=null&&d2.body!=null)
        if(d2.isDead()){
            if(!d2IsStartDead){
                SoundManager.getInstance().playSound("woodbreak");
                d2IsStartDead=true;
            }
            d2.startDead();
        }

        if(d1!=null)
        if(d1.update())
            d1=null;
        if(d2!=null)
        if(d2.update())
            d2=null;
        // Finished is reported only once both pieces have been released.
        if(d1 != null || d2 != null)
            finished=false;
        return  finished;
    }
}
