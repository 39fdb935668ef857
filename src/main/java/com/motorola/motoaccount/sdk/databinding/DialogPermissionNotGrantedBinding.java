/* View binding of layout dialog_permission_not_granted (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Holds the root, the title, the description and the confirm and close buttons of
 * dialog_permission_not_granted; when built by bind, none of the fields is null.
 */
public final class DialogPermissionNotGrantedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView description;
    public final MaterialButton btConfirm;
    public final MaterialButton btClose;

    public DialogPermissionNotGrantedBinding(LinearLayout rootView, TextView tvTitle, TextView description, MaterialButton btConfirm, MaterialButton btClose) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.description = description;
        this.btConfirm = btConfirm;
        this.btClose = btClose;
    }

    /**
     * Returns the narrowed LinearLayout type, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container.
     */
    public static DialogPermissionNotGrantedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the root by hand, because LayoutInflater returns the
     * parent instead of the inflated view when it attaches.
     */
    public static DialogPermissionNotGrantedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_not_granted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks tv_title, description, bt_confirm and bt_close in that order; the first one missing
     * ends the search.
     */
    public static DialogPermissionNotGrantedBinding bind(View rootView) {
        int id;
        // id keeps the id just tried, so after a break the message names the absent view; for
        // example, with only bt_close absent it ends in id/bt_close.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.bt_confirm;
            MaterialButton btConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }
            id = R.id.bt_close;
            MaterialButton btClose = ViewBindings.findChildViewById(rootView, id);
            if (btClose == null) {
                break missingId;
            }
            // Reached only when all four views exist; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new DialogPermissionNotGrantedBinding((LinearLayout) rootView, tvTitle, description, btConfirm, btClose);
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
