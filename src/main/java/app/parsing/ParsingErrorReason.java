/*
 * Categories of parse failure, stored as a ParsingException's reason.
 */
package app.parsing;

public enum ParsingErrorReason {
    MISSING_TEMPLATE,
    MISSING_VALUE,
    MISSING_VARIABLE,
    TYPE_MISMATCH,
    INVALID_VALUE,
    DEPENDENCY_FAILED
}
