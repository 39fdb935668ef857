/* View binding of layout activity_router_setup (written by hand; there is no generator here). */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and continue button of the router setup layout. Nothing here inflates or looks up
 * views, so the caller must find both views and pass them in.
 */
public final class ActivityRouterSetupBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final AppCompatButton continueButton;

    public ActivityRouterSetupBinding(LinearLayoutCompat rootView, AppCompatButton continueButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
    }

    /**
     * Returns the same object as the public rootView field, with the narrower LinearLayoutCompat
     * type instead of View.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
