package app.parsing;

import C5.TemplateContext;

import kotlin.jvm.internal.Intrinsics;

public final class ParsingException extends RuntimeException {

    public final ParsingErrorReason reason;
    public final TemplateContext context;
    public final String jsonPath;

    /**
     * Both the reason and the message must be non-null; the cause, template context and JSON path
     * may each be null.
     */
    public ParsingException(ParsingErrorReason reason, String message, Throwable cause, TemplateContext context, String jsonPath) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(message, "message");
        this.reason = reason;
        this.context = context;
        this.jsonPath = jsonPath;
    }

    /**
     * Mask value 4 nulls the cause, 8 the context and 16 the path. For example, a
     * mask of 24 keeps the cause and drops the context and path.
     */
    public ParsingException(ParsingErrorReason reason, String message, Throwable cause, TemplateContext context, String jsonPath, int mask) {
        this(reason, message, (mask & 4) != 0 ? null : cause, (mask & 8) != 0 ? null : context, (mask & 16) != 0 ? null : jsonPath);
    }
}
