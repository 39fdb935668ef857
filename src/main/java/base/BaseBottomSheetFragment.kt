// The base of the app's bottom sheets (ChoosePaymentBottomSheetFragment).
package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetFragment : BottomSheetDialogFragment()
