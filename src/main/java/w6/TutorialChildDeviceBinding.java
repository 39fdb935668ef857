/* View binding of layout tutorial_child_device (written by hand; there is no generator here). */
package w6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.motorola.spaces.R;

/**
 * Holds the root ConstraintLayout of layout tutorial_child_device and its five child views. Each
 * view is looked up once by id in bind, so screens read them as plain fields.
 */
public final class TutorialChildDeviceBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final ViewPager2 listImages;
    public final TabLayout tabLayout;
    public final MaterialButton buttonNavigate;
    public final MaterialButton buttonNext;

    public TutorialChildDeviceBinding(ConstraintLayout rootView, Toolbar toolbar, ViewPager2 listImages, TabLayout tabLayout, MaterialButton buttonNavigate, MaterialButton buttonNext) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.listImages = listImages;
        this.tabLayout = tabLayout;
        this.buttonNavigate = buttonNavigate;
        this.buttonNext = buttonNext;
    }

    /**
     * Returns the view that bind cast to ConstraintLayout, so the root is always of that type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    public static TutorialChildDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TutorialChildDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the parent only supplies layout params
        // here. When attaching is asked for, the root is added by hand on the next lines, once.
        View root = inflater.inflate(R.layout.tutorial_child_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children by id in a fixed order: toolbar, list_images, tab_layout,
     * button_navigate, button_next. The first one that is absent stops the lookup.
     */
    public static TutorialChildDeviceBinding bind(View rootView) {
        int id;
        // Leaving this block by break means a view was missing. At that point id still holds that
        // view's id, which the lines after the block turn into its resource name.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.list_images;
            ViewPager2 listImages = ViewBindings.findChildViewById(rootView, id);
            if (listImages == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.button_navigate;
            MaterialButton buttonNavigate = ViewBindings.findChildViewById(rootView, id);
            if (buttonNavigate == null) {
                break missingId;
            }
            id = R.id.button_next;
            MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }
            // Reached only when all five views were found. rootView must be a ConstraintLayout, or
            // this cast throws ClassCastException.
            return new TutorialChildDeviceBinding((ConstraintLayout) rootView, toolbar, listImages, tabLayout, buttonNavigate, buttonNext);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // The message names the first missing view. For example, a layout without button_next
        // yields the prefix followed by that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
