package x6;

/**
 * Stand-in for the premium helper's rate dialog style (not served): colour resources of the rate
 * button's background and of its text (f), each null when unset.
 */
public class g_2 {
    public final Integer buttonColor;
    public final Integer f;

    public g_2(Integer buttonColor, Integer textColor) {
        this.buttonColor = buttonColor;
        this.f = textColor;
    }
}
