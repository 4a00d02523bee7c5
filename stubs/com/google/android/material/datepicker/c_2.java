package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * Stand-in for material's date text watcher (package-private in material 1.11.0): the field it
 * watches, the date format it expects, and what it does on an invalid date.
 */
public abstract class c_2 {
    public final TextInputLayout c;
    public final DateFormat d;

    public c_2(TextInputLayout field, DateFormat format) {
        this.c = field;
        this.d = format;
    }

    public abstract void a();
}
