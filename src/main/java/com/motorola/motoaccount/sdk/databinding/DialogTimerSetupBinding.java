/* View binding of layout dialog_timer_setup (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Keeps the LinearLayout root of dialog_timer_setup and ten child views as final fields. When an
 * instance comes from bind, every child field is non-null, because bind checks each lookup before
 * calling the constructor.
 */
public final class DialogTimerSetupBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. Its type is LinearLayout because bind casts the
     * layout root to that class.
     */
    private final LinearLayout rootView;
    public final TextView title;
    public final ImageView hourglass;
    /**
     * These four preset buttons are plain references. Nothing in this class ties a button to a
     * number of minutes.
     */
    public final MaterialButton screen15Minutes;
    public final MaterialButton screen30Minutes;
    public final MaterialButton screen60Minutes;
    public final MaterialButton screen120Minutes;
    public final MaterialButton customTime;
    public final MaterialButton noLimit;
    public final MaterialButton start;
    public final MaterialButton cancel;

    /**
     * Only stores references and checks nothing. Arguments are positional, and seven of them are
     * MaterialButtons, so swapping two buttons still compiles but wires each field to the wrong
     * view.
     */
    public DialogTimerSetupBinding(LinearLayout rootView, TextView title, ImageView hourglass, MaterialButton screen15Minutes, MaterialButton screen30Minutes, MaterialButton screen60Minutes, MaterialButton screen120Minutes, MaterialButton customTime, MaterialButton noLimit, MaterialButton start, MaterialButton cancel) {
        this.rootView = rootView;
        this.title = title;
        this.hourglass = hourglass;
        this.screen15Minutes = screen15Minutes;
        this.screen30Minutes = screen30Minutes;
        this.screen60Minutes = screen60Minutes;
        this.screen120Minutes = screen120Minutes;
        this.customTime = customTime;
        this.noLimit = noLimit;
        this.start = start;
        this.cancel = cancel;
    }

    /**
     * Returns the same LinearLayout given to the constructor, which is the view to install as
     * content.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build LayoutParams from, so the root's
     * layout_* attributes are not applied.
     */
    public static DialogTimerSetupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attaching. With true the inflater would return the
     * parent instead of the inflated root, and bind needs the root. The parent still supplies
     * LayoutParams for the root. If attachToParent is true, parent must not be null or addView
     * throws NullPointerException.
     */
    public static DialogTimerSetupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_timer_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child under rootView in field order and stops at the first one that is absent.
     * id always holds the id of the last lookup tried, so leaving the labeled block early makes
     * the exception name that view. Example: if title and hourglass are found but screen15_minutes
     * is not, the break leaves id at R.id.screen15_minutes and the message ends with that name.
     */
    public static DialogTimerSetupBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.hourglass;
            ImageView hourglass = ViewBindings.findChildViewById(rootView, id);
            if (hourglass == null) {
                break missingId;
            }
            id = R.id.screen15_minutes;
            MaterialButton screen15Minutes = ViewBindings.findChildViewById(rootView, id);
            if (screen15Minutes == null) {
                break missingId;
            }
            id = R.id.screen30_minutes;
            MaterialButton screen30Minutes = ViewBindings.findChildViewById(rootView, id);
            if (screen30Minutes == null) {
                break missingId;
            }
            id = R.id.screen60_minutes;
            MaterialButton screen60Minutes = ViewBindings.findChildViewById(rootView, id);
            if (screen60Minutes == null) {
                break missingId;
            }
            id = R.id.screen120_minutes;
            MaterialButton screen120Minutes = ViewBindings.findChildViewById(rootView, id);
            if (screen120Minutes == null) {
                break missingId;
            }
            id = R.id.custom_time;
            MaterialButton customTime = ViewBindings.findChildViewById(rootView, id);
            if (customTime == null) {
                break missingId;
            }
            id = R.id.no_limit;
            MaterialButton noLimit = ViewBindings.findChildViewById(rootView, id);
            if (noLimit == null) {
                break missingId;
            }
            id = R.id.start;
            MaterialButton start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }
            id = R.id.cancel;
            MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeed. A layout root that is not a LinearLayout
            // fails this cast with ClassCastException.
            return new DialogTimerSetupBinding((LinearLayout) rootView, title, hourglass, screen15Minutes, screen30Minutes, screen60Minutes, screen120Minutes, customTime, noLimit, start, cancel);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message is
        // readable.
        String resourceName = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
