package evaluation;

import com.google.android.gms.internal.ads.om;
import com.google.android.gms.internal.measurement.p_2;

/**
 * Stand-in for the measurement script's evaluator (not served).
 */
public interface Evaluator {
    p_2 evaluate(om context, p_2 value);
}
