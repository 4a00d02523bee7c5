/*
 * Serves three roles from one class. As a two-argument function it shows a rationale dialog for a
 * MultiplePermissionsRequester. As a value validator it checks that a Long is non-negative or that
 * a String is non-empty, with the kind fixed at construction deciding which; as a list validator
 * it requires a non-empty list for every kind. checkedLogger is a static helper that null-checks
 * its inputs and returns the parse context's logger.
 */
package permissions.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.parsing.ParseContext;
import app.parsing.ParseLogger;

import callbacks.RequesterClickListener;

import com.zipoapps.permissions.BasePermissionRequester;
import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.validation.ListValidator;

import norbedor.maker.police.uniform.photoeditor.R;

public final class PermissionRationaleCallback implements Function2, app.validation.ValueValidator, ListValidator {
    // Selects which check is applied.
    public final int kind;

    public PermissionRationaleCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Throws when env or json is null, using envName or jsonName as the parameter name in the
     * message; the names have no other use.
     */
    public static ParseLogger checkedLogger(ParseContext env, String envName, String jsonName, JSONObject json) {
        Intrinsics.checkNotNullParameter(env, envName);
        Intrinsics.checkNotNullParameter(json, jsonName);
        return env.getLogger();
    }

    /**
     * obj must be a MultiplePermissionsRequester and obj2 a List, or the casts throw
     * ClassCastException; the requester's c field supplies the Context for the three string
     * resources and the dialog.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        // Shows a dialog with a single positive button bound to the requester.
        BasePermissionRequester basePermissionRequester = (MultiplePermissionsRequester) obj;
        List list = (List) obj2;
        Context context = basePermissionRequester.c;
        Intrinsics.checkNotNullParameter(context, "context");
        String title = context.getString(R.string.permission_rationale_title);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(titleResId)");
        String message = context.getString(R.string.permission_rationale_message);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(messageResId)");
        String positiveText = context.getString(R.string.permission_rationale_button);
        Intrinsics.checkNotNullExpressionValue(positiveText, "context.getString(positiveTextResId)");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(positiveText, new RequesterClickListener(basePermissionRequester));
        dialogBuilder.create().show();
        return Unit.INSTANCE;
    }

    @Override
    public boolean isValid(List list) {
        switch (this.kind) {
            case 5:
            case 6:
            case 7:
            case 9:
            case 15:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 28:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                return list.size() >= 1;
        }
    }

    @Override
    public boolean isInRange(Object obj) {
        switch (this.kind) {
            case 1:
                // A null value throws NullPointerException on unboxing instead of returning false,
                // and a value of another type throws ClassCastException.
                return ((Long) obj).longValue() >= 0;
            case 2:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                return str.length() >= 1;
            case 4:
                return ((Long) obj).longValue() >= 0;
            case 8:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                return str2.length() >= 1;
            case 10:
                return ((Long) obj).longValue() >= 0;
            case 11:
                return ((Long) obj).longValue() >= 0;
            case 12:
                return ((Long) obj).longValue() >= 0;
            case 13:
                return ((Long) obj).longValue() >= 0;
            case 14:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                return str3.length() >= 1;
            case 16:
                return ((Long) obj).longValue() >= 0;
            case 17:
                return ((Long) obj).longValue() >= 0;
            case 18:
                return ((Long) obj).longValue() >= 0;
            case 19:
                String str4 = (String) obj;
                Intrinsics.checkNotNullParameter(str4, "it");
                return str4.length() >= 1;
            // Any kind not listed, such as the 0 that PermissionHelper passes, lands here and is
            // checked as a non-empty String.
            default:
                String str5 = (String) obj;
                Intrinsics.checkNotNullParameter(str5, "it");
                return str5.length() >= 1;
        }
    }
}
