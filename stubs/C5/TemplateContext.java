package C5;

/**
 * Stand-in for the layout engine's template context (not served), carried by parsing errors.
 */
public class TemplateContext {
}
