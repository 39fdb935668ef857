/* View binding of layout media_chooser_bottom_sheet (written by hand; there is no generator here). */
package com.motorola.motoaccount.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.motorola.spaces.R;

/**
 * Binds the two text options of media_chooser_bottom_sheet, take picture and select photo, to
 * public final fields; getRoot returns the LinearLayout root.
 */
public final class MediaChooserBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView takePicture;
    public final TextView selectPhoto;

    public MediaChooserBottomSheetBinding(LinearLayout rootView, TextView takePicture, TextView selectPhoto) {
        this.rootView = rootView;
        this.takePicture = takePicture;
        this.selectPhoto = selectPhoto;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MediaChooserBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the addView call needs it.
     */
    public static MediaChooserBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_chooser_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks take_picture and then select_photo; if take_picture is missing, select_photo is never
     * looked up and the exception names take_picture alone.
     */
    public static MediaChooserBottomSheetBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.take_picture;
            TextView takePicture = ViewBindings.findChildViewById(rootView, id);
            if (takePicture == null) {
                break missingId;
            }
            id = R.id.select_photo;
            TextView selectPhoto = ViewBindings.findChildViewById(rootView, id);
            if (selectPhoto == null) {
                break missingId;
            }
            // Both options were found; the root must be a LinearLayout for the cast.
            return new MediaChooserBottomSheetBinding((LinearLayout) rootView, takePicture, selectPhoto);
        }
        // id holds the option whose lookup came back null, and its resource name is appended to
        // the fixed message prefix.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
