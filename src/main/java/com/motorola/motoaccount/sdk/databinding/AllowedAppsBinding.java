/* View binding of layout activity_allowed_apps (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Has no inflate or bind methods, so the caller must find the views and pass them in itself.
 */
public final class AllowedAppsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton buttonApply;
    public final TextInputEditText editTextSearch;
    public final Toolbar toolbar;

    /**
     * Stores the views as given, with no null or type checks.
     */
    public AllowedAppsBinding(ConstraintLayout rootView, MaterialButton buttonApply, TextInputEditText editTextSearch, Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonApply = buttonApply;
        this.editTextSearch = editTextSearch;
        this.toolbar = toolbar;
    }

    /**
     * Returns the narrowed ConstraintLayout type, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
