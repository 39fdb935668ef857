/* View binding of layout fragment_token_verification (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binding for fragment_token_verification with a toolbar, an OTP digits container, a text input, a
 * label, two buttons and a nested binding for an included progress layout.
 */
public final class FragmentTokenVerificationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final LinearLayout otpNumbersContainer;
    public final EditText userInput;
    public final TextView didNotReceiveEmailLabel;
    public final AppCompatButton sendCodeAgainBt;
    public final AppCompatButton sendVerificationCodeBt;
    /**
     * A nested binding rather than a view: bind finds the included layout's root by id and wraps
     * it through ProgressLayoutBinding.bind.
     */
    public final ProgressLayoutBinding progress;

    /**
     * Stores all eight arguments as given, including the nested binding, without checks.
     */
    public FragmentTokenVerificationBinding(ConstraintLayout rootView, Toolbar toolbar, LinearLayout otpNumbersContainer, EditText userInput, TextView didNotReceiveEmailLabel, AppCompatButton sendCodeAgainBt, AppCompatButton sendVerificationCodeBt, ProgressLayoutBinding progress) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.otpNumbersContainer = otpNumbersContainer;
        this.userInput = userInput;
        this.didNotReceiveEmailLabel = didNotReceiveEmailLabel;
        this.sendCodeAgainBt = sendCodeAgainBt;
        this.sendVerificationCodeBt = sendVerificationCodeBt;
        this.progress = progress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTokenVerificationBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    public static FragmentTokenVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent serves only for layout params during inflation; attaching happens below and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_token_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTokenVerificationBinding bind(View rootView) {
        int id;
        // Seven lookups run in field order; each sets id before searching, so a break carries the
        // identifier of the first missing view to the error below.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.otp_numbers_container;
            LinearLayout otpNumbersContainer = ViewBindings.findChildViewById(rootView, id);
            if (otpNumbersContainer == null) {
                break missingId;
            }
            id = R.id.user_input;
            EditText userInput = ViewBindings.findChildViewById(rootView, id);
            if (userInput == null) {
                break missingId;
            }
            id = R.id.did_not_receive_email_label;
            TextView didNotReceiveEmailLabel = ViewBindings.findChildViewById(rootView, id);
            if (didNotReceiveEmailLabel == null) {
                break missingId;
            }
            id = R.id.send_code_again_bt;
            AppCompatButton sendCodeAgainBt = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeAgainBt == null) {
                break missingId;
            }
            id = R.id.send_verification_code_bt;
            AppCompatButton sendVerificationCodeBt = ViewBindings.findChildViewById(rootView, id);
            if (sendVerificationCodeBt == null) {
                break missingId;
            }
            id = R.id.progress;
            // Found as a plain View because it is the root of the included layout, whose type this
            // class does not fix.
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            // Runs only after all seven null checks have passed; an exception from this nested
            // bind propagates directly and does not go through the missingId report.
            ProgressLayoutBinding progress = ProgressLayoutBinding.bind(progressView);
            // The outer root is cast to ConstraintLayout, which the layout must use.
            return new FragmentTokenVerificationBinding((ConstraintLayout) rootView, toolbar, otpNumbersContainer, userInput, didNotReceiveEmailLabel, sendCodeAgainBt, sendVerificationCodeBt, progress);
        }
        // Example: when user_input is absent, the third check breaks, id equals R.id.user_input,
        // and the message names it; progress is then never searched.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
