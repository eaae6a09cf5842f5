package com.torvirex.chairborne;

/**
 * Constants only; not instantiable.
 */
public final class ChairborneConfig {
    private ChairborneConfig() {}

    public static final String MOD_ID = "torvirex_chairborne";

    /** Tag on player entity while sitting. */
    public static final String SIT_TAG = "chairborne_sit";

    /** Max ticks a sneak press can last to count as a "click" (0.3s). */
    public static final int SNEAK_CLICK_MAX_TICKS = 6;

    /** Degrees pitch required to trigger sit gesture. */
    public static final float LOOK_DOWN_PITCH = 60.0f;
}
