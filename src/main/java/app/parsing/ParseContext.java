package app.parsing;

import O5.Provider;

/**
 * Supplies the logger and the parser lookup shared across one parse.
 */
public interface ParseContext {
    ParseLogger getLogger();

    Provider<Parser<?>> getParsers();
}
