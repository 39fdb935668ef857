/* View binding of layout fragment_allowed_apps (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binding for fragment_allowed_apps exposing the app list and a progress bar; unlike several
 * bindings here, the root is a public field as well as the value returned by getRoot.
 */
public final class FragmentAllowedAppsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView chooseAppsList;
    public final ProgressBar progress;

    public FragmentAllowedAppsBinding(ConstraintLayout root, RecyclerView chooseAppsList, ProgressBar progress) {
        this.root = root;
        this.chooseAppsList = chooseAppsList;
        this.progress = progress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentAllowedAppsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAllowedAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params; when attachToParent is true the view is
        // added after inflation, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_allowed_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAllowedAppsBinding bind(View rootView) {
        int id;
        // Looks up choose_apps_list, then progress; a null result breaks out with id still holding
        // the identifier just searched, so the exception names the first absent view.
        missingId: {
            id = R.id.choose_apps_list;
            RecyclerView chooseAppsList = ViewBindings.findChildViewById(rootView, id);
            if (chooseAppsList == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout.
            return new FragmentAllowedAppsBinding((ConstraintLayout) rootView, chooseAppsList, progress);
        }
        // Example: if choose_apps_list exists but progress does not, id equals R.id.progress and
        // the thrown NullPointerException message ends with that entry's full resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
