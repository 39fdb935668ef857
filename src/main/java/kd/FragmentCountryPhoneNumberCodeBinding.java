/* View binding of layout fragment_country_phone_number_code (written by hand; there is no generator here). */
package kd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.motorola.spaces.R;

/**
 * Wraps an inflated fragment_country_phone_number_code layout and hands back only its root, a
 * ConstraintLayout, as the binding's view.
 */
public final class FragmentCountryPhoneNumberCodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public FragmentCountryPhoneNumberCodeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCountryPhoneNumberCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so the inflater returns the layout's
     * own root rather than the parent; when attachToParent is true it is added by hand, so parent
     * must then be non-null.
     */
    public static FragmentCountryPhoneNumberCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_country_phone_number_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException for a null view, and the cast throws ClassCastException when the
     * root is not a ConstraintLayout.
     */
    public static FragmentCountryPhoneNumberCodeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentCountryPhoneNumberCodeBinding((ConstraintLayout) rootView);
    }
}
