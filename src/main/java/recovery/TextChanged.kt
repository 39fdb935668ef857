// Calls [onChanged] with the field's text after each change.
package recovery

import android.widget.EditText
import com.motorola.spaces.core.extensions.TextWatcherAdapter

fun EditText.onTextChanged(onChanged: (String) -> Unit) {
    addTextChangedListener(TextWatcherAdapter(onChanged))
}
