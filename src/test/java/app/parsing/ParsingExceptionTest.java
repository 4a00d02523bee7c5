/*
 * Checks that ParsingException keeps its reason, cause, template context and JSON path. With a
 * trailing int it drops some of them: 24 nulls the context and path but keeps the cause, and 4
 * drops the cause.
 */
package app.parsing;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import C5.TemplateContext;

import org.junit.Test;

public class ParsingExceptionTest {

    @Test
    public void keepsReasonContextAndPathAndDropsThemByMask() {
        Throwable cause = new IllegalStateException();
        TemplateContext context = new TemplateContext();
        ParsingException full = new ParsingException(ParsingErrorReason.TYPE_MISMATCH, "bad", cause, context, "a/b");
        assertSame(ParsingErrorReason.TYPE_MISMATCH, full.reason);
        assertSame(cause, full.getCause());
        assertSame(context, full.context);
        // assertSame passes because the path string instance itself is stored.
        assertSame("a/b", full.jsonPath);

        ParsingException masked = new ParsingException(ParsingErrorReason.MISSING_VALUE, "gone", cause, context, "a/b", 24);
        assertSame(cause, masked.getCause());
        assertNull(masked.context);
        assertNull(masked.jsonPath);
        assertNull(new ParsingException(ParsingErrorReason.MISSING_VALUE, "gone", cause, context, "a/b", 4).getCause());
    }
}
