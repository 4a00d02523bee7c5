/*
 * Reports the app's declared minimum SDK as a decimal string and checks values by variant. It also
 * offers two static string helpers: one joins four strings, and one appends a resolved logback
 * database column name and then a suffix to a builder the caller supplies.
 */
package device.attributes;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import ch.qos.logback.classic.db.names.ColumnName;
import ch.qos.logback.classic.db.names.DBNameResolver;

import java.util.List;

/**
 * Reads the app's minimum SDK version (only available from API 24 on).
 * The {@link #variant} selects which value check {@link #isInRange(Object)} applies.
 */
public final class MinSdkAttribute implements r4.e.a_2, app.validation.ValueValidator, app.validation.ListValidator {

	public final int variant;

	public MinSdkAttribute(final int variant) {
		this.variant = variant;
	}

	public static String concat(final String first, final String second, final String third, final String fourth) {
		// A null first argument throws NullPointerException, while a null in any later position is
		// appended as the text "null".
		return new StringBuilder(first).append(second).append(third).append(fourth).toString();
	}

	public static void appendColumn(final DBNameResolver resolver, final ColumnName name, final StringBuilder builder,
			final String suffix) {
		// Mutates the caller's builder in place, writing the column name before the suffix, so
		// repeated calls can chain several columns into one string.
		builder.append(resolver.getColumnName(name));
		builder.append(suffix);
	}

	@Override
	public String a(final Context context) {
		final ApplicationInfo appInfo = context.getApplicationInfo();
		// The minSdkVersion field exists only from API 24, so older devices get an empty string; a
		// minSdkVersion of 21 yields "21".
		return appInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(appInfo.minSdkVersion) : "";
	}

	@Override
	public boolean isInRange(final Object value) {
		// The default case needs a strictly positive Long, so variant 1 rejects 0. Cases 7, 9, 10,
		// 12 and 16 need a non-empty String, and 19 a Double from 0.0 to 1.0.
		switch (variant) {
			case 3:
				return (Long) value >= 0L;
			case 6:
				return (Long) value >= 0L;
			case 7:
				return ((String) value).length() >= 1;
			case 9:
				return ((String) value).length() >= 1;
			case 10:
				return ((String) value).length() >= 1;
			case 12:
				return ((String) value).length() >= 1;
			case 13:
				return (Long) value >= 0L;
			case 14:
				return (Long) value >= 0L;
			case 15:
				return (Long) value >= 0L;
			case 16:
				return ((String) value).length() >= 1;
			case 19: {
				final double doubleValue = (Double) value;
				return doubleValue >= 0.0 && doubleValue <= 1.0;
			}
			default:
				return (Long) value > 0L;
		}
	}

	@Override
	public boolean isValid(final List value) { return (value.size() >= 1); }
}
