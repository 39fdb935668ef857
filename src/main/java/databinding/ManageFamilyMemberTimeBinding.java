/* View binding of layout manage_family_member_time (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.motorola.spaces.R;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Holds nine child references under a ConstraintLayout root. bind fills them in declaration order
 * and fails on the first one that is absent.
 */
public final class ManageFamilyMemberTimeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final TextView title;
    public final MaterialSwitch switchActiveScreenTime;
    public final TextView subtitleCardToggle;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    /**
     * Typed as plain View, so bind accepts any kind of view carrying the view_block id. A caller
     * that needs a subclass must cast it.
     */
    public final View viewBlock;
    public final TextView extraInfo;
    public final MaterialButton saveButton;

    /**
     * Stores the references as given without checking them. Going through bind is what guarantees
     * every argument is non-null and found under rootView.
     */
    public ManageFamilyMemberTimeBinding(ConstraintLayout rootView, ImageButton backButton, TextView title, MaterialSwitch switchActiveScreenTime, TextView subtitleCardToggle, NumberPicker hourPicker, NumberPicker minutePicker, View viewBlock, TextView extraInfo, MaterialButton saveButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.switchActiveScreenTime = switchActiveScreenTime;
        this.subtitleCardToggle = subtitleCardToggle;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.viewBlock = viewBlock;
        this.extraInfo = extraInfo;
        this.saveButton = saveButton;
    }

    /**
     * Returns the ConstraintLayout passed to the constructor, narrowed from ViewBinding's View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ManageFamilyMemberTimeBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller adds the returned root
        // wherever it is needed.
        return inflate(inflater, null, false);
    }

    public static ManageFamilyMemberTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns this layout's root rather than the parent;
        // attaching happens in the next step only when asked.
        View root = inflater.inflate(R.layout.manage_family_member_time, parent, false);
        // A true attachToParent with a null parent makes parent.addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ManageFamilyMemberTimeBinding bind(View rootView) {
        int id;
        // The search order only affects which id the exception reports. If both title and
        // save_button are missing, the message names title, because the search stops at the first
        // gap.
        missingId: {
            id = R.id.back_button;
            // findChildViewById returns a generic type. If the view with this id is not an
            // ImageButton, the implicit cast on assignment throws ClassCastException rather than
            // reaching the missing-view path.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.title;
            // R.id.title is the same constant other bindings use; the lookup runs only inside
            // rootView's subtree, so a title elsewhere in the window does not satisfy it.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.switch_active_screen_time;
            MaterialSwitch switchActiveScreenTime = ViewBindings.findChildViewById(rootView, id);
            if (switchActiveScreenTime == null) {
                break missingId;
            }
            id = R.id.subtitle_card_toggle;
            TextView subtitleCardToggle = ViewBindings.findChildViewById(rootView, id);
            if (subtitleCardToggle == null) {
                break missingId;
            }
            id = R.id.hour_picker;
            // hourPicker and minutePicker are two separate required children under different ids;
            // either one missing aborts the whole bind.
            NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }
            id = R.id.minute_picker;
            NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }
            id = R.id.view_block;
            // Any view class passes this step, because the variable is declared as View.
            View viewBlock = ViewBindings.findChildViewById(rootView, id);
            if (viewBlock == null) {
                break missingId;
            }
            id = R.id.extra_info;
            TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
            if (extraInfo == null) {
                break missingId;
            }
            id = R.id.save_button;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded. The cast then requires the layout root
            // itself to be a ConstraintLayout.
            return new ManageFamilyMemberTimeBinding((ConstraintLayout) rootView, backButton, title, switchActiveScreenTime, subtitleCardToggle, hourPicker, minutePicker, viewBlock, extraInfo, saveButton);
        }
        // Example: if only extra_info is missing, id holds R.id.extra_info and the message ends in
        // "id/extra_info"; save_button was never searched.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
