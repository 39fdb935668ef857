/* View binding of layout select_device_type (written by hand; there is no generator here). */
package ce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binds select_device_type: the title, the RecyclerView list and the reseting_device text under a
 * ConstraintLayout root; all three are required.
 */
public final class SelectDeviceTypeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView selectDeviceTitle;
    public final RecyclerView recyclerView;
    public final TextView resetingDevice;

    public SelectDeviceTypeBinding(ConstraintLayout rootView, TextView selectDeviceTitle, RecyclerView recyclerView, TextView resetingDevice) {
        this.rootView = rootView;
        this.selectDeviceTitle = selectDeviceTitle;
        this.recyclerView = recyclerView;
        this.resetingDevice = resetingDevice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SelectDeviceTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached and then calling addView keeps the parent's layout params while
     * returning the root itself; a null parent with attachToParent true throws
     * NullPointerException.
     */
    public static SelectDeviceTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_device_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectDeviceTypeBinding bind(View rootView) {
        int id;
        // Lookups run title, list, reseting_device; the first missing one exits the block with id
        // pointing at it, so with the list absent reseting_device is not searched and the message
        // names recycler_view.
        missingId: {
            id = R.id.select_device_title;
            TextView selectDeviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (selectDeviceTitle == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            // The generic lookup casts to RecyclerView, so a same-id view of another class throws
            // ClassCastException here.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.reseting_device;
            TextView resetingDevice = ViewBindings.findChildViewById(rootView, id);
            if (resetingDevice == null) {
                break missingId;
            }
            // The root cast needs the layout's root to be a ConstraintLayout.
            return new SelectDeviceTypeBinding((ConstraintLayout) rootView, selectDeviceTitle, recyclerView, resetingDevice);
        }
        // getResourceName gives the package:type/entry name of the id left by the failed lookup.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
