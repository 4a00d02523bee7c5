/*
 * Looks up, through the package manager, which package installed the running app. When one is
 * recorded, it passes that name through FirebaseCommonRegistrar.a and returns the result. Values
 * are checked with the same variant-switched, cast-based pattern as the other attributes.
 */
package device.attributes;

import H4.P_2;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

import java.util.List;

/**
 * Reports the package name of the app that installed this app, or empty if unknown.
 * The {@link #variant} selects which value check {@link #isInRange(Object)} applies.
 */
public final class InstallerAttribute implements r4.e.a_2, P_2, app.validation.ValueValidator, app.validation.ListValidator {

	public final int variant;

	public InstallerAttribute(final int variant) {
		this.variant = variant;
	}

	@Override
	public String a(final Context context) {
		final String marketPackage = context.getPackageManager().getInstallerPackageName(
				context.getPackageName());
		// A null installer name, which means none is recorded, becomes an empty string rather than
		// being passed on.
		return (marketPackage != null) ? FirebaseCommonRegistrar.a(marketPackage) : "";
	}

	@Override
	public boolean isInRange(final Object value) {
		// Cases 3, 9, 12, 15, 20, 22 and 25 need a non-empty String, and 2, 4, 5, 13, 14 and 19 a
		// non-negative Long. Any other variant falls to default and needs a Double from 0.0 to
		// 1.0, so variant 1 given a Long throws ClassCastException.
		switch (variant) {
			case 2:
				return (Long) value >= 0L;
			case 3:
				return ((String) value).length() >= 1;
			case 4:
				return (Long) value >= 0L;
			case 5:
				return (Long) value >= 0L;
			case 9:
				return ((String) value).length() >= 1;
			case 12:
				return ((String) value).length() >= 1;
			case 13:
				return (Long) value >= 0L;
			case 14:
				return (Long) value >= 0L;
			case 15:
				return ((String) value).length() >= 1;
			case 19:
				return (Long) value >= 0L;
			case 20:
				return ((String) value).length() >= 1;
			case 22:
				return ((String) value).length() >= 1;
			case 25:
				return ((String) value).length() >= 1;
			default: {
				final double doubleValue = (Double) value;
				return doubleValue >= 0.0 && doubleValue <= 1.0;
			}
		}
	}

	@Override
	public boolean isValid(final List value) { return (value.size() >= 1); }
}
