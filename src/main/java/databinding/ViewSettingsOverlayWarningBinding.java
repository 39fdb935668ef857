/* View binding of layout view_settings_overlay_warning (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binding of the simpler warning overlay: the root LinearLayout, a title and a single continue
 * button, filled by bind and then read through the public fields.
 */
public final class ViewSettingsOverlayWarningBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final MaterialButton buttContinue;

    public ViewSettingsOverlayWarningBinding(LinearLayout rootView, TextView tvTitle, MaterialButton buttContinue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.buttContinue = buttContinue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewSettingsOverlayWarningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and only then added to parent when attachToParent is true. A
     * null parent with attachToParent true therefore fails at addView.
     */
    public static ViewSettingsOverlayWarningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_settings_overlay_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tv_title and then butt_continue. The labelled block is left at the first null lookup,
     * with id naming that view, and the code after the block throws. Only when both are found is a
     * binding built. The root must be a LinearLayout for the cast.
     */
    public static ViewSettingsOverlayWarningBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.butt_continue;
            MaterialButton buttContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttContinue == null) {
                break missingId;
            }
            return new ViewSettingsOverlayWarningBinding((LinearLayout) rootView, tvTitle, buttContinue);
        }
        // Turns the missing id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
