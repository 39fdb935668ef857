/* View binding of layout fragment_get_premium (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binding for fragment_get_premium, giving callers the back button, title, feature list, purchase
 * button and compare-plans text.
 */
public final class FragmentGetPremiumBinding implements ViewBinding {
    /**
     * Returned by getRoot; no public field exposes it.
     */
    private final ConstraintLayout rootView;
    public final ImageButton buttonBack;
    public final TextView textTitle;
    public final RecyclerView recyclerViewFeature;
    public final MaterialButton buttonGetPremium;
    public final TextView textComparePlans;

    /**
     * Stores the six views unchecked; bind is the path that first verifies each one exists.
     */
    public FragmentGetPremiumBinding(ConstraintLayout rootView, ImageButton buttonBack, TextView textTitle, RecyclerView recyclerViewFeature, MaterialButton buttonGetPremium, TextView textComparePlans) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.textTitle = textTitle;
        this.recyclerViewFeature = recyclerViewFeature;
        this.buttonGetPremium = buttonGetPremium;
        this.textComparePlans = textComparePlans;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentGetPremiumBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the view is detached and has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentGetPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach, then attaches by hand when requested; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_get_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGetPremiumBinding bind(View rootView) {
        int id;
        // Five lookups run in field order; a null from any of them exits the block at once, so
        // later views are not searched and id keeps the failing one.
        missingId: {
            id = R.id.button_back;
            ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            // The generic lookup takes its type from the variable, so a different widget type
            // under recycler_view_feature fails with a ClassCastException rather than the
            // missing-view error.
            id = R.id.recycler_view_feature;
            RecyclerView recyclerViewFeature = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFeature == null) {
                break missingId;
            }
            id = R.id.button_get_premium;
            MaterialButton buttonGetPremium = ViewBindings.findChildViewById(rootView, id);
            if (buttonGetPremium == null) {
                break missingId;
            }
            id = R.id.text_compare_plans;
            TextView textComparePlans = ViewBindings.findChildViewById(rootView, id);
            if (textComparePlans == null) {
                break missingId;
            }
            // Builds the binding only after every check has passed; the root cast assumes a
            // ConstraintLayout.
            return new FragmentGetPremiumBinding((ConstraintLayout) rootView, buttonBack, textTitle, recyclerViewFeature, buttonGetPremium, textComparePlans);
        }
        // Example: if only text_compare_plans is absent, the first four checks pass, the fifth
        // breaks, and the message ends with that view's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
