/*
 * The merged activity-result callback: one ActivityResultCallback whose case number says which screen's launcher it
 * serves. Case 11: the picture chosen on the older add-member flow's personalize page (none when the picker is
 * cancelled) becomes the new member's picture.
 */
package androidx.activity.result;

import android.net.Uri;

import com.motorola.spaces.presentation.ui.addfamilymember.personalize.PersonalizeFamilyMemberFragment;

import provisioning.AddProvisionedMemberViewModel;

public final class a_2 implements ActivityResultCallback<Uri> {
    private final Object target;
    private final int which;

    public a_2(Object target, int which) {
        this.target = target;
        this.which = which;
    }

    @Override
    public void onActivityResult(Uri result) {
        if (which == 11 && result != null) {
            PersonalizeFamilyMemberFragment fragment = (PersonalizeFamilyMemberFragment) target;
            ((AddProvisionedMemberViewModel) fragment.viewModel$delegate.getValue()).changePictureUrl(result.toString());
        }
    }
}
