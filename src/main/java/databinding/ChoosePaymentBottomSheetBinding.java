/* View binding of layout choose_payment_bottom_sheet (written by hand; there is no generator here). */
package databinding;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import bindings.PlanCardBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Has no inflate or bind factory. The caller builds the two nested PlanCardBinding objects and
 * finds the other views before calling the constructor, and nothing here checks them for null.
 */
public final class ChoosePaymentBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton button;
    public final PlanCardBinding yearlyCard;
    public final PlanCardBinding monthlyCard;
    public final ConstraintLayout pricingContainer;
    public final ProgressBar pricingProgress;

    /**
     * yearlyCard comes before monthlyCard and both have type PlanCardBinding, so swapping them
     * compiles but binds each field to the other card.
     */
    public ChoosePaymentBottomSheetBinding(ConstraintLayout rootView, MaterialButton button, PlanCardBinding yearlyCard, PlanCardBinding monthlyCard, ConstraintLayout pricingContainer, ProgressBar pricingProgress) {
        this.rootView = rootView;
        this.button = button;
        this.yearlyCard = yearlyCard;
        this.monthlyCard = monthlyCard;
        this.pricingContainer = pricingContainer;
        this.pricingProgress = pricingProgress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
