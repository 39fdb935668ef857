/* View binding of layout marker_family_member (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binds a FrameLayout root holding one required avatar image.
 */
public final class MarkerFamilyMemberBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * The only child reference; bind fails with NullPointerException if it is absent.
     */
    public final ImageView imageAvatar;

    public MarkerFamilyMemberBinding(FrameLayout rootView, ImageView imageAvatar) {
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MarkerFamilyMemberBinding inflate(LayoutInflater inflater) {
        // Null parent and no attaching: the caller receives a standalone root view.
        return inflate(inflater, null, false);
    }

    public static MarkerFamilyMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root. Attaching, if requested,
        // happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.marker_family_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MarkerFamilyMemberBinding bind(View rootView) {
        int id;
        // One lookup, so leaving this block always means image_avatar was not found inside
        // rootView.
        missingId: {
            id = R.id.image_avatar;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }
            // Requires the root to be a FrameLayout; otherwise ClassCastException is thrown.
            return new MarkerFamilyMemberBinding((FrameLayout) rootView, imageAvatar);
        }
        // The message carries the full resource name of image_avatar.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
