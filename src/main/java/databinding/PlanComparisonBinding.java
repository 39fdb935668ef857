/* View binding of layout plan_comparison (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binds four required children of a ConstraintLayout root: a back button, a plan list and two
 * buttons.
 */
public final class PlanComparisonBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    /**
     * Declared as RecyclerView. bind only finds it, so setting an adapter and layout manager is
     * left to the caller.
     */
    public final RecyclerView recyclerViewPlans;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    /**
     * Accepts the references unchecked; bind is the path that verifies each is present.
     */
    public PlanComparisonBinding(ConstraintLayout rootView, ImageButton backButton, RecyclerView recyclerViewPlans, MaterialButton primaryButton, MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerViewPlans = recyclerViewPlans;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Narrows the root to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PlanComparisonBinding inflate(LayoutInflater inflater) {
        // Produces a standalone root with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static PlanComparisonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means root is this layout's own top view, not the parent.
        View root = inflater.inflate(R.layout.plan_comparison, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlanComparisonBinding bind(View rootView) {
        int id;
        // The order is back_button, recycler_view_plans, primary_button, secondary_button. The id
        // kept at a break names the first gap in that order.
        missingId: {
            id = R.id.back_button;
            // R.id.back_button is shared with ManageFamilyMemberTimeBinding; each binding looks
            // only inside its own root.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.recycler_view_plans;
            RecyclerView recyclerViewPlans = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPlans == null) {
                break missingId;
            }
            id = R.id.primary_button;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            // Two MaterialButtons under different ids; a layout with only one of them fails at
            // this step with the secondary_button id.
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout.
            return new PlanComparisonBinding((ConstraintLayout) rootView, backButton, recyclerViewPlans, primaryButton, secondaryButton);
        }
        // Example: missing primary_button gives a message ending in "id/primary_button", and
        // secondary_button is never searched.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
