/*
 * Keeps one AppComponent in a final field so other code can read it.
 */
package app.tasks;

public final class ComponentHolder {
    public final AppComponent component;

    public ComponentHolder(AppComponent component) {
        this.component = component;
    }

}
