/* View binding of layout fragment_managed_device_video (written by hand; there is no generator here). */
package databinding;

import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only from this constructor, which takes the ScrollView root and both child views
 * as given and checks none of them.
 */
public final class VideoTutorialBinding implements ViewBinding {
    private final ScrollView rootView;
    public final MaterialButton button;
    public final TextView title;

    public VideoTutorialBinding(ScrollView rootView, MaterialButton button, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.title = title;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
