// The timer bubble's state as SpacesFloatWindowHandler and its touch listener keep it: dragged or moving, resting at
// an edge (END or START), and what runs when it is dropped on the dismiss target or goes to rest.
package viewmodel

import android.view.Gravity

class FloatWindowViewModel {
    var isDragged = false
    var isMoving = false
    var isResting = false
    var alignRight = Gravity.END
    var dismissCallback: (() -> Unit)? = null
    var restModeAction: (() -> Unit)? = null
}
