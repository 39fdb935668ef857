/* View binding of layout activity_family_member (written by hand; there is no generator here). */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFamilyMemberBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActivityFamilyMemberBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
