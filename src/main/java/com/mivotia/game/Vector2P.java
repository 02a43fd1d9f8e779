/*
 * Pairs two Vector2 references, p1 and p2, stored as given.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;

public class Vector2P {

    public Vector2 p1;
    public Vector2 p2;

    public Vector2P(Vector2 p1, Vector2 p2)
    {
        this.p1 = p1;
        this.p2 = p2;
    }
}
