/*
 * Works out the device form factor by checking package-manager system features in a fixed priority
 * order, and returns the first match or an empty string. It also checks candidate values, with the
 * rule picked by the variant given at construction. Every check casts its argument directly, so a
 * value of the wrong boxed type for a variant throws ClassCastException.
 */
package device.attributes;

import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * Reports the device form factor ("tv", "watch", "auto", "embedded" or empty).
 * The {@link #variant} selects which value check {@link #isInRange(Object)} applies.
 */
public final class DeviceTypeAttribute implements r4.e.a_2, app.validation.ValueValidator, app.validation.ListValidator {

	public final int variant;

	public DeviceTypeAttribute(final int variant) {
		this.variant = variant;
	}

	@Override
	public String a(final Context context) {
		// Stays empty when none of the checked features is present, as on an ordinary phone.
		String deviceType = "";

		final int sdk = Build.VERSION.SDK_INT;
		// The first true branch wins, so a device that reports both television and watch features
		// is reported as "tv".
		if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
			deviceType = "tv";
		} else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
			deviceType = "watch";
		} else if (sdk >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
			deviceType = "auto";
		} else if (sdk >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
			deviceType = "embedded";
		}

		return deviceType;
	}

	@Override
	public boolean isInRange(final Object value) {
		// Cases 7, 8, 14 and 24 need a non-empty String, and 9 and 28 a Double from 0.0 to 1.0
		// inclusive; every other variant needs a non-negative Long, so variant 9 accepts 0.5 but
		// rejects 1.2.
		switch (variant) {
			case 1:
				return (Long) value >= 0L;
			case 3:
				return (Long) value >= 0L;
			case 4:
				return (Long) value >= 0L;
			case 7:
				return ((String) value).length() >= 1;
			case 8:
				return ((String) value).length() >= 1;
			case 9: {
				final double doubleValue = (Double) value;
				return doubleValue >= 0.0 && doubleValue <= 1.0;
			}
			case 11:
				return (Long) value >= 0L;
			case 12:
				return (Long) value >= 0L;
			case 13:
				return (Long) value >= 0L;
			case 14:
				return ((String) value).length() >= 1;
			case 18:
				return (Long) value >= 0L;
			case 22:
				return (Long) value >= 0L;
			case 24:
				return ((String) value).length() >= 1;
			case 28: {
				final double doubleValue = (Double) value;
				return doubleValue >= 0.0 && doubleValue <= 1.0;
			}
			default:
				return (Long) value >= 0L;
		}
	}

	@Override
	public boolean isValid(final List value) { return (value.size() >= 1); }
}
