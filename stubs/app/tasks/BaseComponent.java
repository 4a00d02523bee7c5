package app.tasks;

/**
 * Stand-in for the consent SDK's component base (not served): hands out the form loader and the
 * consent state of one graph.
 */
public abstract class BaseComponent {
    public abstract FormLoader formLoader();

    public abstract ConsentState consentState();
}
