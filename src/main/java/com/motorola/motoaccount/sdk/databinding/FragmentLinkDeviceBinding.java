/* View binding of layout fragment_link_device (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.widget.ImageButton;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Holds a ScrollView root, two buttons and a back ImageButton for fragment_link_device. There is
 * only a constructor and getRoot, so the caller finds and passes each view.
 */
public final class FragmentLinkDeviceBinding implements ViewBinding {
    private final ScrollView rootView;
    /**
     * acbFindOut is an AppCompatButton while acbLinkDevice is a MaterialButton. MaterialButton
     * extends AppCompatButton, so code may treat both through that type.
     */
    public final AppCompatButton acbFindOut;
    public final MaterialButton acbLinkDevice;
    public final ImageButton ibBack;

    public FragmentLinkDeviceBinding(ScrollView rootView, AppCompatButton acbFindOut, MaterialButton acbLinkDevice, ImageButton ibBack) {
        this.rootView = rootView;
        this.acbFindOut = acbFindOut;
        this.acbLinkDevice = acbLinkDevice;
        this.ibBack = ibBack;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
