/* View binding of layout add_provisioned_member (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

public final class AddProvisionedMemberBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Toolbar addmemberToolbar;

    public AddProvisionedMemberBinding(ConstraintLayout rootView, Toolbar addmemberToolbar) {
        this.rootView = rootView;
        this.addmemberToolbar = addmemberToolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is null here, so the inflated root gets no layout params from a parent view.
     */
    public static AddProvisionedMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddProvisionedMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added afterwards only when asked. So parent
        // must be non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.add_provisioned_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddProvisionedMemberBinding bind(View rootView) {
        int id;
        // The id is set before each lookup, so when the block is left by break it still names the
        // missing view, and the throw below reports that resource name.
        missingId: {
            id = R.id.addmember_toolbar;
            Toolbar addmemberToolbar = ViewBindings.findChildViewById(rootView, id);
            if (addmemberToolbar == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
            // ClassCastException here.
            return new AddProvisionedMemberBinding((ConstraintLayout) rootView, addmemberToolbar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
