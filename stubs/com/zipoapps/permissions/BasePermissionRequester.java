package com.zipoapps.permissions;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the premium helper's permission requester base (not served).
 */
public abstract class BasePermissionRequester {
    public final Context c;

    protected BasePermissionRequester(AppCompatActivity activity) {
        this.c = activity;
    }

    // Asks the system for the permissions, with no rationale first.
    public abstract void requestPermissions();
}
