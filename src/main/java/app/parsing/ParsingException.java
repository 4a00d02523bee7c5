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
    public ParsingException(ParsingErrorReason parsingErrorReason, String str, Throwable th, TemplateContext templateContext, String str2) {
        super(str, th);
        Intrinsics.checkNotNullParameter(parsingErrorReason, "reason");
        Intrinsics.checkNotNullParameter(str, "message");
        this.reason = parsingErrorReason;
        this.context = templateContext;
        this.jsonPath = str2;
    }

    /**
     * Bit 4 of the mask nulls the cause, bit 8 the context and bit 16 the path. For example, a
     * mask of 24 keeps the cause and drops the context and path.
     */
    public ParsingException(ParsingErrorReason parsingErrorReason, String str, Throwable th, TemplateContext templateContext, String str2, int i) {
        this(parsingErrorReason, str, (i & 4) != 0 ? null : th, (i & 8) != 0 ? null : templateContext, (i & 16) != 0 ? null : str2);
    }
}
