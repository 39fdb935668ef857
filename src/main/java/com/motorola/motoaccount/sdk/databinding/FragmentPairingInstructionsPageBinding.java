/* View binding of layout fragment_pairing_instructions_page (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the ScrollView root of fragment_pairing_instructions_page, a back button, a Lottie
 * animation view and two TextViews. There is only a constructor, so the caller supplies every
 * view.
 */
public final class FragmentPairingInstructionsPageBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ImageButton ibBack;
    /**
     * Only the reference is kept. The animation source and playback are left to the caller.
     */
    public final LottieAnimationView imgValueProp;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * tvSubtitle comes before tvTitle, and both are TextViews, so swapping them compiles but
     * exchanges the two texts.
     */
    public FragmentPairingInstructionsPageBinding(ScrollView rootView, ImageButton ibBack, LottieAnimationView imgValueProp, TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.imgValueProp = imgValueProp;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
