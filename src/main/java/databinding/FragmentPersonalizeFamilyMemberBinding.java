/* View binding of layout fragment_personalize_family_member (written by hand; there is no generator here). */
package databinding;

import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Exposes the fragment_personalize_family_member root and its picture chooser, next button, name
 * field and toolbar; every view comes in through the constructor.
 */
public final class FragmentPersonalizeFamilyMemberBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * buttonChooseAPicture is typed as a TextView, so only TextView methods are available on it
     * without a cast.
     */
    public final TextView buttonChooseAPicture;
    public final MaterialButton buttonNext;
    public final EditText editName;
    public final Toolbar toolbar;

    /**
     * Stores the five views with no null checks.
     */
    public FragmentPersonalizeFamilyMemberBinding(ConstraintLayout rootView, TextView buttonChooseAPicture, MaterialButton buttonNext, EditText editName, Toolbar toolbar) {
        this.rootView = rootView;
        this.buttonChooseAPicture = buttonChooseAPicture;
        this.buttonNext = buttonNext;
        this.editName = editName;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
