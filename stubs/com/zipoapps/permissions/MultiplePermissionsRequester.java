package com.zipoapps.permissions;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the premium helper's multiple-permission requester (not served), over the
 * Activity's own permission request. It is built before the Activity starts; the system's answer
 * comes back through the Activity's onRequestPermissionsResult. f: all granted, g: denied,
 * h: a rationale is due, i: denied for good.
 */
public class MultiplePermissionsRequester extends BasePermissionRequester {
    public final AppCompatActivity activity;
    public final String[] permissions;
    public final ActivityResultLauncher<String[]> launcher;
    public Function1<MultiplePermissionsRequester, Unit> f;
    public Function2<MultiplePermissionsRequester, Map<String, Boolean>, Unit> g;
    public Function2<MultiplePermissionsRequester, List<String>, Unit> h;
    public Function2<MultiplePermissionsRequester, Map<String, Boolean>, Unit> i;

    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        super(activity);
        this.activity = activity;
        this.permissions = permissions;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    // Starts the request.
    public void f() {
        List<String> rationale = rationaleDue();
        if (granted()) {
            this.f.invoke(this);
        } else if (!rationale.isEmpty()) {
            this.h.invoke(this, rationale);
        } else {
            requestPermissions();
        }
    }

    @Override
    public void requestPermissions() {
        this.launcher.launch(this.permissions);
    }

    private void onResult(Map<String, Boolean> result) {
        if (granted()) {
            this.f.invoke(this);
        } else if (!rationaleDue().isEmpty()) {
            this.g.invoke(this, result);
        } else {
            this.i.invoke(this, result);
        }
    }

    private boolean granted() {
        for (String permission : this.permissions) {
            if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private List<String> rationaleDue() {
        List<String> due = new ArrayList<>();
        for (String permission : this.permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permission)) {
                due.add(permission);
            }
        }
        return due;
    }
}
