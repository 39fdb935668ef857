/* View binding of layout view_screentime_added_overlay (written by hand; there is no generator here). */
package com.motorola.spaces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Holds the screen-time-added overlay: a title, a subtitle, a continue button and a close image
 * button, all required by bind.
 */
public final class ViewScreentimeAddedOverlayBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final MaterialButton btContinue;
    public final ImageButton closeDialogBt;

    /**
     * Stores the views as given, with no lookups or null checks; only bind verifies that each view
     * exists.
     */
    public ViewScreentimeAddedOverlayBinding(LinearLayout rootView, TextView tvTitle, TextView tvSubtitle, MaterialButton btContinue, ImageButton closeDialogBt) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btContinue = btContinue;
        this.closeDialogBt = closeDialogBt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root gets no container layout params.
     */
    public static ViewScreentimeAddedOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attach, so the returned view is the layout root and not
     * parent. The root is added to parent by hand when attachToParent is true, and parent must
     * then be non-null.
     */
    public static ViewScreentimeAddedOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_screentime_added_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewScreentimeAddedOverlayBinding bind(View rootView) {
        int id;
        // The four lookups run in declaration order, each after storing its id. The first null
        // breaks out, so id names that view; a view of the wrong class throws ClassCastException
        // at its assignment.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.bt_continue;
            MaterialButton btContinue = ViewBindings.findChildViewById(rootView, id);
            if (btContinue == null) {
                break missingId;
            }
            id = R.id.close_dialog_bt;
            ImageButton closeDialogBt = ViewBindings.findChildViewById(rootView, id);
            if (closeDialogBt == null) {
                break missingId;
            }
            return new ViewScreentimeAddedOverlayBinding((LinearLayout) rootView, tvTitle, tvSubtitle, btContinue, closeDialogBt);
        }
        // Only a break reaches here. The exception message carries the full resource name of the
        // id left in id, for example the bt_continue entry when only the title and subtitle were
        // found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
