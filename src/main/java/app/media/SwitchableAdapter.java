/*
 * One class implements several callback interfaces, and the kind fixed at construction picks the
 * branch taken in the bundle-restoring and range-checking methods. Static helpers alongside do
 * small arithmetic, error wrapping, argument checking and string building, and share no state with
 * instances.
 */
package app.media;

import android.os.Bundle;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;
import app.validation.ListValidator;
import app.validation.ValueValidator;

import com.applovin.exoplayer2.ab;
import com.google.android.gms.internal.ads.Ni;
import com.google.android.gms.internal.ads.cS;
import com.yandex.mobile.ads.impl.h71;
import com.yandex.mobile.ads.impl.wf;
import com.yandex.mobile.ads.impl.yn;

import java.lang.reflect.Constructor;
import java.util.List;

// One implementation shared by several callback interfaces; kind selects the behaviour.
public final class SwitchableAdapter implements ListValidator, ValueValidator, com.applovin.exoplayer2.g_2.a_2, wf.a_2, yn.a_2.a_3 {
    /**
     * Only kinds 2 and 7 change behaviour. Every other value, including 0, 1 and 3, falls to the
     * default branches.
     */
    public final int kind;

    public SwitchableAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Constructor a() {
        return yn.d();
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Kind 7 restores through ab.e; any other kind goes through m.b_2.
        switch (kind) {
            case 7:
                return ab.e.b(bundle);
            default:
                return com.applovin.exoplayer2.m.b_2.b(bundle);
        }
    }

    @Override
    public wf fromBundle(Bundle bundle) {
        return h71.b(bundle);
    }

    @Override
    public boolean isValid(List list) {
        // Every branch is identical: a null list throws, and an empty list is rejected.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 1:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            case 3:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
        }
    }

    @Override
    public boolean isInRange(Object obj) {
        // Kind 2 demands a strictly positive long, while others also accept zero, so 0 passes for
        // kind 0 but fails for kind 2. The cast unboxes, so a null or non-Long argument throws.
        switch (kind) {
            case 2:
                return (long) obj > 0;
            default:
                return (long) obj >= 0;
        }
    }

    /**
     * Shifts, scales, then offsets: (5 - 1) * 2 + 3 gives 11.
     */
    public static float interpolate(float f10, float f11, float f12, float f13) {
        return (f10 - f11) * f12 + f13;
    }

    /**
     * Adds i10 and i11 to the result of cS.c for i9. Int addition wraps silently on overflow.
     */
    public static int combine(int i9, int i10, int i11) {
        return cS.c(i9) + i10 + i11;
    }

    /**
     * The message and cause go only to Ni.zzh; the returned exception carries neither.
     */
    public static RemoteException remoteError(String message, Throwable cause) {
        Ni.zzh(message, cause);
        return new RemoteException();
    }

    public static Object invokeFunction(
            com.google.android.gms.internal.measurement.H_2 function,
            int expectedArgCount,
            List args,
            int index
    ) {
        // The check runs before the read. args.get throws IndexOutOfBoundsException when index
        // falls outside the list.
        com.google.android.gms.internal.measurement.V1_2.g(function.name(), expectedArgCount, args);
        return args.get(index);
    }

    public static String appendAndBuild(
            StringBuilder builder,
            boolean bool,
            char symbol
    ) {
        // A builder holding "x=" with true and ';' returns "x=true;", and the builder keeps that
        // text.
        builder.append(bool);
        builder.append(symbol);
        return builder.toString();
    }

    public static StringBuilder buildLabel(
            String prefix,
            String suffix,
            long value
    ) {
        // Prefix "w", suffix "px" and value 42 give "w42px". The builder is returned unfinished,
        // so callers can keep appending.
        return new StringBuilder(prefix)
                .append(value)
                .append(suffix);
    }
}
