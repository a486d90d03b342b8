/*
 * Builds a lookup table from Period.Unit ordinals to the case numbers 1 to 5, for DAY, WEEK,
 * MONTH, YEAR and UNKNOWN in that order, so a switch can branch on the table entry.
 */
package app.viewmodel.coroutines;

import com.revenuecat.purchases.models.Period;

public abstract class PeriodUnitSwitchMap {
    public static final int[] $SwitchMap$com$revenuecat$purchases$models$Period$Unit;

    // Maps Period.Unit ordinals to switch case numbers
    static {
        // The table is sized from the enum as loaded at runtime, so any constant not listed below
        // keeps the default entry 0.
        int[] mapping = new int[Period.Unit.values().length];
        // Each store has its own try, so a constant missing from the loaded library skips only its
        // own entry instead of failing class initialization.
        try {
            mapping[Period.Unit.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Period.Unit.WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Period.Unit.MONTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Period.Unit.YEAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Period.Unit.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$revenuecat$purchases$models$Period$Unit = mapping;
    }
}
