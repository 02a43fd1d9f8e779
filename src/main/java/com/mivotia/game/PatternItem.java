/*
 * Pairs a number with a looping type-2 bounce effect built from twice the combo's pattern size,
 * e.g. 6 for three entries.
 */
package com.mivotia.game;

public class PatternItem {
    public Integer      integer;
    public BounceEffect effect;

    public PatternItem(int number, Combo combo){
        this.integer = number;
        this.effect = new BounceEffect(combo.pattern.size() * 2);
        this.effect.loop = true;
        this.effect.type = 2;
        this.effect.valTime = 0.02f;
        this.effect.lowerVal = 0.7f;
    }
}
