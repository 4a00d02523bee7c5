/*
 * Gives a parser its error logger and a provider of parsers.
 */
package app.parsing;

import javax.inject.Provider;

public interface ParseContext {
    ParseLogger getLogger();

    Provider<Parser<?>> getParsers();
}
