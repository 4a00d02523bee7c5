package K4;

import Q5.h_2;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the layout engine's patch (not served): the nodes that replace the node with a
 * given id.
 */
public class g_2 {
    public final Map<String, List<h_2>> a;

    public g_2(Map<String, List<h_2>> a) {
        this.a = a;
    }
}
