/* View binding of layout activity_edit_timer (written by hand; there is no generator here). */
package databinding;

import android.widget.ImageButton;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the timer editor's views: ten digit buttons, backspace, back and start buttons, and the
 * time text. Unlike the other bindings here, it has no inflate or bind factory. The caller must
 * find each view and pass it in, and nothing checks any of them for null.
 */
public final class ActivityEditTimerBinding implements ViewBinding {
    /**
     * This root is public, unlike the private root field in the other bindings, so callers can
     * read it directly as well as through getRoot.
     */
    public final ConstraintLayout root;
    public final AppCompatImageButton backspace;
    public final ImageButton buttonBack;
    public final AppCompatButton numberEight;
    public final AppCompatButton numberFive;
    public final AppCompatButton numberFour;
    public final AppCompatButton numberNine;
    public final AppCompatButton numberOne;
    public final AppCompatButton numberSeven;
    public final AppCompatButton numberSix;
    public final AppCompatButton numberThree;
    public final AppCompatButton numberTwo;
    public final AppCompatButton numberZero;
    public final AppCompatImageButton startTimer;
    public final AppCompatTextView time;

    /**
     * Arguments are positional and follow the field names in alphabetical order after root. Ten of
     * them share the type AppCompatButton, so swapping two of them still compiles but wires the
     * wrong keys, for example numberFive receiving the view meant for numberFour.
     */
    public ActivityEditTimerBinding(ConstraintLayout root, AppCompatImageButton backspace, ImageButton buttonBack, AppCompatButton numberEight, AppCompatButton numberFive, AppCompatButton numberFour, AppCompatButton numberNine, AppCompatButton numberOne, AppCompatButton numberSeven, AppCompatButton numberSix, AppCompatButton numberThree, AppCompatButton numberTwo, AppCompatButton numberZero, AppCompatImageButton startTimer, AppCompatTextView time) {
        this.root = root;
        this.backspace = backspace;
        this.buttonBack = buttonBack;
        this.numberEight = numberEight;
        this.numberFive = numberFive;
        this.numberFour = numberFour;
        this.numberNine = numberNine;
        this.numberOne = numberOne;
        this.numberSeven = numberSeven;
        this.numberSix = numberSix;
        this.numberThree = numberThree;
        this.numberTwo = numberTwo;
        this.numberZero = numberZero;
        this.startTimer = startTimer;
        this.time = time;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
