/* View binding of layout activity_stub_managed (written by hand; there is no generator here). */
package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class ActivityStubManagedBinding(
    private val rootView: ConstraintLayout,
    val continueButton: AppCompatButton,
    val error: TextView,
    val progress: LinearLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
