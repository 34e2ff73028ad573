package battery;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Battery levels read from a device: one level (SingleBattery), two earbuds (EarbudsBattery) or two
 * earbuds and their case (EarbudsWithCaseBattery). Each subclass says which level counts overall.
 */
public abstract class Battery {

    protected Battery(DefaultConstructorMarker marker) {
    }

    public abstract int getOverallLevel();
}
