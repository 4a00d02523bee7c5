package histogram;

/**
 * Stand-in for the layout engine's histogram reporter delegate (not served).
 */
public interface HistogramReporterDelegate {
}
