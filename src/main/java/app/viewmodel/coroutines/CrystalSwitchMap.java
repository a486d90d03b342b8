/*
 * Gives the switch value for each Crystal ordinal: index 163 holds 1, and every other entry stays
 * 0.
 */
package app.viewmodel.coroutines;

import app.crystals.Crystal;

public abstract class CrystalSwitchMap {
    public static final int[] $SwitchMap$app$crystals$Crystal;

    static {
        int[] is = new int[Crystal.values().length];
        try {
            is[163] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$crystals$Crystal = is;
    }
}
