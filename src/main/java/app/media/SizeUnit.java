package app.media;

/**
 * The unit a dimension's value is given in.
 */
public enum SizeUnit {
    /**
     * DP is density-independent, SP also follows the user's font scale, and PX is raw pixels.
     */
    DP,
    SP,
    PX
}
