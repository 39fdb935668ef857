/* View binding of layout item_icon (written by hand; there is no generator here). */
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
 * Binding for the item_icon layout: a LinearLayout root with an avatar image, a name text, an hour
 * text and a map image, all required by bind.
 */
public final class ItemIconBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView hourCardMap;
    public final ImageView mapImage;

    /**
     * Assigns the root and the four views without checks.
     */
    public ItemIconBinding(LinearLayout rootView, ImageView avatarView, TextView nameView, TextView hourCardMap, ImageView mapImage) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.hourCardMap = hourCardMap;
        this.mapImage = mapImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemIconBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ItemIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; when attachToParent is true the code adds the view
        // itself, which fails if parent is null.
        View root = inflater.inflate(R.layout.item_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemIconBinding bind(View rootView) {
        int id;
        // Lookups run avatar_view, name_view, hour_card_map, then map_image; a null stops the
        // sequence at once, with id naming that view.
        missingId: {
            id = R.id.avatar_view;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.hour_card_map;
            TextView hourCardMap = ViewBindings.findChildViewById(rootView, id);
            if (hourCardMap == null) {
                break missingId;
            }
            id = R.id.map_image;
            ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
            if (mapImage == null) {
                break missingId;
            }
            // The root cast expects a LinearLayout as the top element.
            return new ItemIconBinding((LinearLayout) rootView, avatarView, nameView, hourCardMap, mapImage);
        }
        // Example: with avatar_view and name_view present but hour_card_map absent, the third
        // check breaks and the message ends with hour_card_map's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
