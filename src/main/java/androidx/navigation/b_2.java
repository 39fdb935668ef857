/*
 * The merged click listener: one View.OnClickListener whose case number says which screen's button
 * it serves. Case 1: the Continue button of the launcher's setup screen. Case 4: the Finish button of
 * the QR code screen of the add-member flow. Case 5: the parent-device button of the older add-member flow's member-type
 * page, which goes on to the personalize page.
 */
package androidx.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.motorola.spaces.presentation.OnBoardRouterActivity;

public final class b_2 implements View.OnClickListener {
    private final Object target;
    private final int which;

    public b_2(Object target, int which) {
        this.target = target;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 1: {
                // Setup is acknowledged: route again as an ordinary launch (no setup extra, no entry to record).
                Activity activity = (Activity) target;
                activity.startActivity(new Intent(activity, OnBoardRouterActivity.class));
                activity.finish();
                break;
            }
            case 4:
                // The member is added once the code is shown; Finish closes the flow.
                ((Fragment) target).requireActivity().finish();
                break;
            case 5:
                NavHostFragment.findNavController((Fragment) target).navigate(com.motorola.spaces.R.id.personalizeFamilyMemberFragment);
                break;
            default:
                break;
        }
    }
}
