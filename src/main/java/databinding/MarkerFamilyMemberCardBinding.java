/* View binding of layout marker_family_member_card (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binds a LinearLayout root with four required children: avatar, name text, a second text and a
 * status image.
 */
public final class MarkerFamilyMemberCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imageAvatar;
    public final TextView textName;
    public final TextView hourCardMap;
    public final ImageView imageStatus;

    /**
     * Keeps whatever is passed in; bind is the path that proves all four are present.
     */
    public MarkerFamilyMemberCardBinding(LinearLayout rootView, ImageView imageAvatar, TextView textName, TextView hourCardMap, ImageView imageStatus) {
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
        this.textName = textName;
        this.hourCardMap = hourCardMap;
        this.imageStatus = imageStatus;
    }

    /**
     * Narrows the root's type to LinearLayout for callers.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MarkerFamilyMemberCardBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so layout parameters declared on the XML root are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    public static MarkerFamilyMemberCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root; the optional attach
        // below then needs a non-null parent.
        View root = inflater.inflate(R.layout.marker_family_member_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MarkerFamilyMemberCardBinding bind(View rootView) {
        int id;
        missingId: {
            // R.id.image_avatar is the same constant that MarkerFamilyMemberBinding uses. Each
            // binding searches only its own root, so the two layouts do not interfere.
            id = R.id.image_avatar;
            ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }
            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }
            id = R.id.hour_card_map;
            // A view with id hour_card_map that is not a TextView makes the implicit cast on this
            // assignment throw ClassCastException.
            TextView hourCardMap = ViewBindings.findChildViewById(rootView, id);
            if (hourCardMap == null) {
                break missingId;
            }
            // This is the last lookup. If only image_status is missing, the three views already
            // found are discarded and the exception names image_status.
            id = R.id.image_status;
            ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageStatus == null) {
                break missingId;
            }
            // The cast to LinearLayout runs only after every child was found.
            return new MarkerFamilyMemberCardBinding((LinearLayout) rootView, imageAvatar, textName, hourCardMap, imageStatus);
        }
        // Resolves the stored id to its "package:id/name" string for the exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
