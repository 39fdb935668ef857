/* View binding of layout layout_uwb (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binds the single stop-sound button of layout_uwb to a public final field, with a LinearLayout
 * root returned by getRoot.
 */
public final class LayoutUwbBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnStopSound;

    public LayoutUwbBinding(LinearLayout rootView, MaterialButton btnStopSound) {
        this.rootView = rootView;
        this.btnStopSound = btnStopSound;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutUwbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then attaches with addView when asked, so parent must be
     * non-null if attachToParent is true.
     */
    public static LayoutUwbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_uwb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one required ID the check is a single lookup: a null result jumps past the return to
     * the exception below.
     */
    public static LayoutUwbBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_stop_sound;
            MaterialButton btnStopSound = ViewBindings.findChildViewById(rootView, id);
            if (btnStopSound == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new LayoutUwbBinding((LinearLayout) rootView, btnStopSound);
        }
        // id can only be R.id.btn_stop_sound here, so that resource name is what the message
        // reports.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
