/* View binding of layout daily_week (written by hand; there is no generator here). */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.motorola.spaces.R;

/**
 * Binds the daily_week layout, a LinearLayout root with eight required child views. bind checks
 * them in order and fails on the first one missing, so any layout used with this class must
 * contain all eight ids.
 */
public final class DailyWeekBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ConstraintLayout dailyContainer;
    public final TextView labelName;
    public final TextView timeLabel;
    public final ImageView expandArrow;
    public final LinearLayout dailyContentLayout;
    /**
     * bind only finds this RecyclerView and sets no adapter or layout manager, so the caller must
     * attach both before any days are shown.
     */
    public final RecyclerView days;
    public final TextView timerRangeDescription;
    public final MaterialButton saveButton;

    /**
     * Arguments are positional. labelName, timeLabel and timerRangeDescription are all TextViews,
     * and dailyContentLayout shares LinearLayout with the root. A swapped order among these
     * compiles but puts text into the wrong views.
     */
    public DailyWeekBinding(LinearLayout rootView, ConstraintLayout dailyContainer, TextView labelName, TextView timeLabel, ImageView expandArrow, LinearLayout dailyContentLayout, RecyclerView days, TextView timerRangeDescription, MaterialButton saveButton) {
        this.rootView = rootView;
        this.dailyContainer = dailyContainer;
        this.labelName = labelName;
        this.timeLabel = timeLabel;
        this.expandArrow = expandArrow;
        this.dailyContentLayout = dailyContentLayout;
        this.days = days;
        this.timerRangeDescription = timerRangeDescription;
        this.saveButton = saveButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DailyWeekBinding inflate(LayoutInflater inflater) {
        // The parent is null here, so the root gets no layout params from a parent view.
        return inflate(inflater, null, false);
    }

    public static DailyWeekBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is not passed to the inflater. The root is added by addView only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.daily_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DailyWeekBinding bind(View rootView) {
        int id;
        // Each id is assigned just before its lookup, so after a break it identifies the view that
        // was not found. For example, a layout without expand_arrow gets past daily_container,
        // label_name and time_label, breaks at expand_arrow, and throws naming it without
        // searching the remaining four.
        missingId: {
            id = R.id.daily_container;
            ConstraintLayout dailyContainer = ViewBindings.findChildViewById(rootView, id);
            if (dailyContainer == null) {
                break missingId;
            }
            id = R.id.label_name;
            TextView labelName = ViewBindings.findChildViewById(rootView, id);
            if (labelName == null) {
                break missingId;
            }
            id = R.id.time_label;
            TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeLabel == null) {
                break missingId;
            }
            id = R.id.expand_arrow;
            ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
            if (expandArrow == null) {
                break missingId;
            }
            id = R.id.daily_content_layout;
            LinearLayout dailyContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (dailyContentLayout == null) {
                break missingId;
            }
            id = R.id.days;
            RecyclerView days = ViewBindings.findChildViewById(rootView, id);
            if (days == null) {
                break missingId;
            }
            id = R.id.timer_range_description;
            TextView timerRangeDescription = ViewBindings.findChildViewById(rootView, id);
            if (timerRangeDescription == null) {
                break missingId;
            }
            id = R.id.save_button;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only after all eight lookups succeed. The root is cast to LinearLayout, so a
            // layout with another root type throws ClassCastException.
            return new DailyWeekBinding((LinearLayout) rootView, dailyContainer, labelName, timeLabel, expandArrow, dailyContentLayout, days, timerRangeDescription, saveButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
