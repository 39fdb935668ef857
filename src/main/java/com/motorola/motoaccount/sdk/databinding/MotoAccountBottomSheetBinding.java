/* View binding of layout moto_account_bottom_sheet (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binds the single sign-in button of moto_account_bottom_sheet to a public final field, with the
 * LinearLayout root available from getRoot.
 */
public final class MotoAccountBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton buttonSignIn;

    public MotoAccountBottomSheetBinding(LinearLayout rootView, MaterialButton buttonSignIn) {
        this.rootView = rootView;
        this.buttonSignIn = buttonSignIn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MotoAccountBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Both inflate forms end in bind, so a layout without button_sign_in throws at inflation; a
     * true attachToParent needs a non-null parent.
     */
    public static MotoAccountBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moto_account_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * One lookup decides the outcome: a found button builds the binding, a null result falls
     * through to the exception.
     */
    public static MotoAccountBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button_sign_in;
            MaterialButton buttonSignIn = ViewBindings.findChildViewById(rootView, id);
            if (buttonSignIn == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout.
            return new MotoAccountBottomSheetBinding((LinearLayout) rootView, buttonSignIn);
        }
        // Only button_sign_in can be missing here, so its resource name is the one reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
