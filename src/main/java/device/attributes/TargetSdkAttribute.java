/*
 * Reports the app's target SDK version as a decimal string, empty only when the application info
 * is null, and checks values by variant. It also implements a boolean callback that ignores its
 * argument.
 */
package device.attributes;

import H4.K_2;

import N.m_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * Reads the app's target SDK version. The {@link #variant} selects
 * which value check {@link #isInRange(Object)} applies.
 */
public final class TargetSdkAttribute implements r4.e.a_2, K_2.a_2, m_2.a_2, app.validation.ValueValidator, app.validation.ListValidator {

	public final int variant;

	public TargetSdkAttribute(final int variant) {
		this.variant = variant;
	}

	@Override
	public String a(final Context context) {
		final ApplicationInfo appInfo = context.getApplicationInfo();
		return appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";
	}

	@Override
	public boolean isInRange(final Object value) {
		// Case 13 bounds a Long to 0 through 99, so 100 fails. Cases 4 and 17 need a non-empty
		// String, and 15 a Double from 0.0 to 1.0. The other listed cases need a non-negative
		// Long, and default a Long above zero.
		switch (variant) {
			case 3:
				return (Long) value >= 0L;
			case 4:
				return ((String) value).length() >= 1;
			case 6:
				return (Long) value >= 0L;
			case 10:
				return (Long) value >= 0L;
			case 13: {
				final long longValue = (Long) value;
				return longValue >= 0L && longValue < 100L;
			}
			case 14:
				return (Long) value >= 0L;
			case 15: {
				final double doubleValue = (Double) value;
				return doubleValue >= 0.0 && doubleValue <= 1.0;
			}
			case 17:
				return ((String) value).length() >= 1;
			case 18:
				return (Long) value >= 0L;
			case 19:
				return (Long) value >= 0L;
			default:
				return (Long) value > 0L;
		}
	}

	@Override
	public void c(final boolean value) { }

	/**
	 * Only an empty list is rejected.
	 */
	@Override
	public boolean isValid(final List value) { return (value.size() >= 1); }
}
