package Q5;

/**
 * Stand-in for the layout engine's action (not served), carried by a tab as its title click.
 */
public class o_2 {
}
