/* View binding of layout fragment_forgot_password_recovery (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.motorola.spaces.R;

/**
 * Binding for the fragment_forgot_password_recovery layout, whose resource name differs from the
 * class name; it exposes the toolbar, email and phone inputs, country code controls and two
 * buttons.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;
    /**
     * tilEmail is the input layout wrapper and tieEmail an edit text found by its own id; bind
     * looks them up separately rather than deriving one from the other.
     */
    public final TextInputLayout tilEmail;
    public final TextInputEditText tieEmail;
    public final TextInputEditText tiePhoneNumber;
    public final TextInputEditText tieCountryCode;
    public final MaterialButton buttonCountryCode;
    public final AppCompatButton acbContinue;
    public final AppCompatButton acbChangeRecoveryType;

    /**
     * Takes the views in the same order bind finds them and stores each without checks.
     */
    public FragmentForgotPasswordBinding(ConstraintLayout rootView, Toolbar toolbar, TextInputLayout tilEmail, TextInputEditText tieEmail, TextInputEditText tiePhoneNumber, TextInputEditText tieCountryCode, MaterialButton buttonCountryCode, AppCompatButton acbContinue, AppCompatButton acbChangeRecoveryType) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tilEmail = tilEmail;
        this.tieEmail = tieEmail;
        this.tiePhoneNumber = tiePhoneNumber;
        this.tieCountryCode = tieCountryCode;
        this.buttonCountryCode = buttonCountryCode;
        this.acbContinue = acbContinue;
        this.acbChangeRecoveryType = acbChangeRecoveryType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static FragmentForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null here only when attachToParent is false, since the attach step below
        // calls addView on it.
        View root = inflater.inflate(R.layout.fragment_forgot_password_recovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The result of bind is returned whether or not the view was attached, so the caller gets
        // the binding in both cases.
        return bind(root);
    }

    public static FragmentForgotPasswordBinding bind(View rootView) {
        int id;
        // Eight required lookups run in field order; each sets id first, so leaving through break
        // carries the missing view's identifier to the error below.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.til_email;
            TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }
            id = R.id.tie_email;
            TextInputEditText tieEmail = ViewBindings.findChildViewById(rootView, id);
            if (tieEmail == null) {
                break missingId;
            }
            id = R.id.tie_phone_number;
            TextInputEditText tiePhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tiePhoneNumber == null) {
                break missingId;
            }
            // The country code is held both as an edit text and as a separate button, and each is
            // checked on its own.
            id = R.id.tie_country_code;
            TextInputEditText tieCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tieCountryCode == null) {
                break missingId;
            }
            id = R.id.button_country_code;
            MaterialButton buttonCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonCountryCode == null) {
                break missingId;
            }
            id = R.id.acb_continue;
            AppCompatButton acbContinue = ViewBindings.findChildViewById(rootView, id);
            if (acbContinue == null) {
                break missingId;
            }
            id = R.id.acb_change_recovery_type;
            AppCompatButton acbChangeRecoveryType = ViewBindings.findChildViewById(rootView, id);
            if (acbChangeRecoveryType == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned views; the cast expects a
            // ConstraintLayout root.
            return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, toolbar, tilEmail, tieEmail, tiePhoneNumber, tieCountryCode, buttonCountryCode, acbContinue, acbChangeRecoveryType);
        }
        // Example: with the toolbar and email views present but tie_phone_number absent, the
        // fourth check breaks, id equals R.id.tie_phone_number, and the message names that
        // resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
