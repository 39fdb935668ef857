/* View binding of layout subscription (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binds the subscription screen. Plain views are stored directly, and each sub-layout found by id
 * is wrapped in its own binding, so callers reach nested views through paths such as
 * monthlyPlan.priceText or footer.footerLink.
 */
public final class SubscriptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    /**
     * Each nested binding was built by its class's bind, applied to the view found under this root
     * with the matching id. Its getRoot is therefore that same view.
     */
    public final SubscriptionHeaderBinding header;
    public final SubscriptionToggleCardBinding toggleCard;
    public final SubscriptionBenefitsBinding benefits;
    public final SubscriptionPremiumCardBinding premiumCard;
    public final LinearLayout managePremiumContainer;
    public final LinearLayout planSection;
    public final SubscriptionPlanDetailBinding planDetail;
    public final MaterialButton planButton;
    public final SubscriptionManageBinding manageSubscription;
    public final TextView manageSubscriptionText;
    /**
     * Kept as a plain View because bind looks it up without a narrower type.
     */
    public final View divider;
    public final MaterialButton cancelPlanButton;
    public final LinearLayout selectPlanContainer;
    public final ConstraintLayout pricingContainer;
    public final ProgressBar pricingProgress;
    /**
     * monthlyPlan and yearlyPlan share one binding class, so they carry the same fields. Each
     * field points into its own subtree of this layout.
     */
    public final SubscriptionPlanItemBinding monthlyPlan;
    public final SubscriptionPlanItemBinding yearlyPlan;
    public final MaterialButton subscribeButton;
    public final SubscriptionFooterBinding footer;

    /**
     * The constructor only stores references. bind guarantees every argument is non-null, but code
     * calling this constructor directly gets no such check.
     */
    public SubscriptionBinding(ConstraintLayout rootView, ImageButton backButton, SubscriptionHeaderBinding header, SubscriptionToggleCardBinding toggleCard, SubscriptionBenefitsBinding benefits, SubscriptionPremiumCardBinding premiumCard, LinearLayout managePremiumContainer, LinearLayout planSection, SubscriptionPlanDetailBinding planDetail, MaterialButton planButton, SubscriptionManageBinding manageSubscription, TextView manageSubscriptionText, View divider, MaterialButton cancelPlanButton, LinearLayout selectPlanContainer, ConstraintLayout pricingContainer, ProgressBar pricingProgress, SubscriptionPlanItemBinding monthlyPlan, SubscriptionPlanItemBinding yearlyPlan, MaterialButton subscribeButton, SubscriptionFooterBinding footer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.header = header;
        this.toggleCard = toggleCard;
        this.benefits = benefits;
        this.premiumCard = premiumCard;
        this.managePremiumContainer = managePremiumContainer;
        this.planSection = planSection;
        this.planDetail = planDetail;
        this.planButton = planButton;
        this.manageSubscription = manageSubscription;
        this.manageSubscriptionText = manageSubscriptionText;
        this.divider = divider;
        this.cancelPlanButton = cancelPlanButton;
        this.selectPlanContainer = selectPlanContainer;
        this.pricingContainer = pricingContainer;
        this.pricingProgress = pricingProgress;
        this.monthlyPlan = monthlyPlan;
        this.yearlyPlan = yearlyPlan;
        this.subscribeButton = subscribeButton;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SubscriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching yields layout params of the parent's type.
        // The addView below attaches the view only when requested, so attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SubscriptionBinding bind(View rootView) {
        // Set before each lookup, so after a break it holds the id that was not found at this
        // level.
        int id;
        // A missing view breaks out of this block, skipping the constructor call and landing on
        // the throw below. Lookups run top to bottom, so only the first absent view is reported.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.header;
            // Sub-layouts are fetched as plain View and handed to the matching binding's bind,
            // which then checks for that sub-layout's own children.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // This runs before the toggle_card lookup. If the header lacks its title,
            // SubscriptionHeaderBinding.bind throws with the title id, even when later views here
            // are also absent. That exception is not caught here and propagates to the caller.
            SubscriptionHeaderBinding header = SubscriptionHeaderBinding.bind(headerView);
            id = R.id.toggle_card;
            View toggleCardView = ViewBindings.findChildViewById(rootView, id);
            if (toggleCardView == null) {
                break missingId;
            }
            SubscriptionToggleCardBinding toggleCard = SubscriptionToggleCardBinding.bind(toggleCardView);
            id = R.id.benefits;
            View benefitsView = ViewBindings.findChildViewById(rootView, id);
            if (benefitsView == null) {
                break missingId;
            }
            // SubscriptionBenefitsBinding.bind checks only for null and casts, so this step can
            // fail only when benefitsView is not a LinearLayout.
            SubscriptionBenefitsBinding benefits = SubscriptionBenefitsBinding.bind(benefitsView);
            id = R.id.premium_card;
            View premiumCardView = ViewBindings.findChildViewById(rootView, id);
            if (premiumCardView == null) {
                break missingId;
            }
            SubscriptionPremiumCardBinding premiumCard = SubscriptionPremiumCardBinding.bind(premiumCardView);
            id = R.id.manage_premium_container;
            LinearLayout managePremiumContainer = ViewBindings.findChildViewById(rootView, id);
            if (managePremiumContainer == null) {
                break missingId;
            }
            id = R.id.plan_section;
            LinearLayout planSection = ViewBindings.findChildViewById(rootView, id);
            if (planSection == null) {
                break missingId;
            }
            id = R.id.plan_detail;
            View planDetailView = ViewBindings.findChildViewById(rootView, id);
            if (planDetailView == null) {
                break missingId;
            }
            // SubscriptionPlanDetailBinding.bind requires date_text and status_text under
            // planDetailView. If one is missing, the error names that child rather than
            // plan_detail.
            SubscriptionPlanDetailBinding planDetail = SubscriptionPlanDetailBinding.bind(planDetailView);
            id = R.id.plan_button;
            MaterialButton planButton = ViewBindings.findChildViewById(rootView, id);
            if (planButton == null) {
                break missingId;
            }
            id = R.id.manage_subscription;
            View manageSubscriptionView = ViewBindings.findChildViewById(rootView, id);
            if (manageSubscriptionView == null) {
                break missingId;
            }
            SubscriptionManageBinding manageSubscription = SubscriptionManageBinding.bind(manageSubscriptionView);
            id = R.id.manage_subscription_text;
            TextView manageSubscriptionText = ViewBindings.findChildViewById(rootView, id);
            if (manageSubscriptionText == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.cancel_plan_button;
            MaterialButton cancelPlanButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelPlanButton == null) {
                break missingId;
            }
            id = R.id.select_plan_container;
            LinearLayout selectPlanContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectPlanContainer == null) {
                break missingId;
            }
            id = R.id.pricing_container;
            ConstraintLayout pricingContainer = ViewBindings.findChildViewById(rootView, id);
            if (pricingContainer == null) {
                break missingId;
            }
            id = R.id.pricing_progress;
            ProgressBar pricingProgress = ViewBindings.findChildViewById(rootView, id);
            if (pricingProgress == null) {
                break missingId;
            }
            id = R.id.monthly_plan;
            View monthlyPlanView = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPlanView == null) {
                break missingId;
            }
            // Both plan items go through the same bind. If the monthly item lacks savings_text,
            // the message names savings_text and not monthly_plan, so the message alone does not
            // say which item failed.
            SubscriptionPlanItemBinding monthlyPlan = SubscriptionPlanItemBinding.bind(monthlyPlanView);
            id = R.id.yearly_plan;
            View yearlyPlanView = ViewBindings.findChildViewById(rootView, id);
            if (yearlyPlanView == null) {
                break missingId;
            }
            // yearlyPlanView is looked up only after the monthly item's children have all been
            // verified. A fault in the monthly item therefore hides any fault in the yearly one.
            SubscriptionPlanItemBinding yearlyPlan = SubscriptionPlanItemBinding.bind(yearlyPlanView);
            id = R.id.subscribe_button;
            MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }
            id = R.id.footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            SubscriptionFooterBinding footer = SubscriptionFooterBinding.bind(footerView);
            // Arguments must follow the constructor's order. Several share a type, such as the
            // three MaterialButtons, the LinearLayouts and the two plan-item bindings, so swapping
            // two of them would still compile but bind the wrong views.
            return new SubscriptionBinding((ConstraintLayout) rootView, backButton, header, toggleCard, benefits, premiumCard, managePremiumContainer, planSection, planDetail, planButton, manageSubscription, manageSubscriptionText, divider, cancelPlanButton, selectPlanContainer, pricingContainer, pricingProgress, monthlyPlan, yearlyPlan, subscribeButton, footer);
        }
        // Reached only through a break. For example, if every view before pricing_progress was
        // found but that one was not, id is R.id.pricing_progress, and its resource name is
        // appended to the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
