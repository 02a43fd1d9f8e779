/*
 * Each game-side ActionResolver request becomes an empty Handler message with a fixed what code.
 * Code 0 loads the interstitial, 1 shows it, and 2 through 16 are the screen-tracking calls. These
 * codes must stay in step with the branches in AndroidLauncher's handler. That handler does the
 * real work on the thread that owns its Looper, so game-thread callers never touch Android views
 * or ad objects directly.
 */
package com.mivotia.game.android;

import android.os.Handler;

import com.mivotia.game.ActionResolver;

public class ActionResolverAndroid implements ActionResolver {

    /**
     * Receives every request and must be non-null before any method here is called.
     */
    public Handler handler;
    public ActionResolverAndroid(Handler handler){
        this.handler=handler;
    }

    @Override
    public void loadPub() {
        handler.sendEmptyMessage(0);
    }

    @Override
    public void showPub() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void addGoogleAScreenStartApp() {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void addGoogleAScreenStartRound1P() {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void addGoogleAScreenEndRound1P() {
        handler.sendEmptyMessage(4);
    }

    @Override
    public void addGoogleAScreenStartRound2P() {
        handler.sendEmptyMessage(5);
    }

    @Override
    public void addGoogleAScreenEndRound2P() {
        handler.sendEmptyMessage(6);
    }

    @Override
    public void addGoogleAScreenOption() {
        handler.sendEmptyMessage(7);
    }

    @Override
    public void addGoogleAScreenCombo() {
        handler.sendEmptyMessage(8);
    }

    @Override
    public void addGoogleAScreenEndGame1P() {
        handler.sendEmptyMessage(9);
    }

    @Override
    public void addGoogleAScreenEndGame2P() {
        handler.sendEmptyMessage(10);
    }

    @Override
    public void addGoogleAScreenCombo1() {
        handler.sendEmptyMessage(11);
    }

    @Override
    public void addGoogleAScreenCombo2() {
        handler.sendEmptyMessage(12);
    }

    @Override
    public void addGoogleAScreenCombo3() {
        handler.sendEmptyMessage(13);
    }

    @Override
    public void addGoogleAScreenCombo4() {
        handler.sendEmptyMessage(14);
    }

    @Override
    public void addGoogleAScreenCombo5() {
        handler.sendEmptyMessage(15);
    }

    @Override
    public void addGoogleAScreenCombo6() {
        handler.sendEmptyMessage(16);
    }
}
