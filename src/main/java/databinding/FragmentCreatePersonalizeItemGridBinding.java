/* View binding of layout fragment_create_personalize_item_grid (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.motorola.spaces.R;

/**
 * Binding for fragment_create_personalize_item_grid, whose root is a LinearLayout holding a card,
 * an image, a title and a button; bind requires all four child views.
 */
public final class FragmentCreatePersonalizeItemGridBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialCardView cardImage;
    public final ImageView image;
    public final TextView title;
    public final MaterialButton button;

    /**
     * Assigns each view without checks; only bind guarantees the fields are non-null.
     */
    public FragmentCreatePersonalizeItemGridBinding(LinearLayout rootView, MaterialCardView cardImage, ImageView image, TextView title, MaterialButton button) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.image = image;
        this.title = title;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCreatePersonalizeItemGridBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent, so the root's XML layout params are dropped and the result
        // stays detached.
        return inflate(inflater, null, false);
    }

    public static FragmentCreatePersonalizeItemGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the following addView does so when asked, and throws if parent
        // is null.
        View root = inflater.inflate(R.layout.fragment_create_personalize_item_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCreatePersonalizeItemGridBinding bind(View rootView) {
        int id;
        // Searches card_image, image, title and button in that order; id is updated before each
        // search, so a break leaves it on the view that was not found.
        missingId: {
            id = R.id.card_image;
            MaterialCardView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Casts the root to LinearLayout, which the layout must have as its top element.
            return new FragmentCreatePersonalizeItemGridBinding((LinearLayout) rootView, cardImage, image, title, button);
        }
        // For example, a layout lacking only the button reaches here with id equal to R.id.button,
        // so the message names the button's resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
