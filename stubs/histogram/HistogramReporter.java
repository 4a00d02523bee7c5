package histogram;

/**
 * Stand-in for the layout engine's histogram reporter (not served) over its delegate.
 */
public class HistogramReporter {
    public final HistogramReporterDelegate delegate;

    public HistogramReporter(HistogramReporterDelegate delegate) {
        this.delegate = delegate;
    }
}
