/*
 * Hosts the add-family-member screen. The binding is built from activity_family_member. onCreate
 * sets the binding's root as the content view, then hands that same root and the activity window
 * to EdgeToEdgeHelper.apply.
 */
package com.motorola.spaces.presentation.ui.addfamilymember;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.motorola.spaces.R;

import databinding.ActivityFamilyMemberBinding;

import insets.EdgeToEdgeHelper;

public final class AddFamilyMemberActivity extends AppCompatActivity {
    public final kotlin.Lazy binding$delegate;

    public AddFamilyMemberActivity() {
        this.binding$delegate = (kotlin.Lazy) kotlin.LazyKt.lazy(() -> binding_delegate$lambda$0(this));
    }

    /**
     * Inflates the layout without a parent. If the contiainer_navigation child is missing, it
     * throws NullPointerException carrying that resource name. The child is only checked and not
     * stored, so the binding holds just the root.
     */
    private static ActivityFamilyMemberBinding binding_delegate$lambda$0(AddFamilyMemberActivity addFamilyMemberActivity) {
        View view = addFamilyMemberActivity.getLayoutInflater().inflate(R.layout.activity_family_member, null, false);
        if (ViewBindings.findChildViewById(view, R.id.contiainer_navigation) == null) {
            String resourceName = view.getResources().getResourceName(R.id.contiainer_navigation);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ActivityFamilyMemberBinding((ConstraintLayout) view);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(((ActivityFamilyMemberBinding) this.binding$delegate.getValue()).rootView);
        ConstraintLayout root = ((ActivityFamilyMemberBinding) this.binding$delegate.getValue()).rootView;
        Window window = getWindow();
        // Runs after setContentView, on the root that is already the content view.
        EdgeToEdgeHelper.apply(root, window);
    }
}
