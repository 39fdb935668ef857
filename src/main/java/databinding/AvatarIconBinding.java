/* View binding of layout avatar_icon (written by hand; there is no generator here). */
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
 * Binds the avatar_icon layout, a FrameLayout root holding one ImageView. Both inflate overloads
 * end in bind, which checks that this view exists.
 */
public final class AvatarIconBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView avatarView;

    public AvatarIconBinding(FrameLayout rootView, ImageView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AvatarIconBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false in every case and then calls addView itself, so a true
     * flag with a null parent fails with a NullPointerException.
     */
    public static AvatarIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.avatar_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one view to check, the labeled block either returns the binding or falls through to a
     * NullPointerException naming avatar_view. The root is cast to FrameLayout, so another root
     * type throws ClassCastException.
     */
    public static AvatarIconBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_view;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            return new AvatarIconBinding((FrameLayout) rootView, avatarView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
