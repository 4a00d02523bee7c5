package app.validation;

import java.util.List;

/**
 * Stand-in for the layout engine's list check (not served): accepts or refuses a whole list.
 */
public interface ListValidator {
    boolean isValid(List list);
}
