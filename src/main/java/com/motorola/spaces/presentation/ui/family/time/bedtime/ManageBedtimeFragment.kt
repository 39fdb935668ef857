// The bedtime screen that the screen-time hub's bedtime card opens (argument "userId"): from and to times and the
// weekdays of a managed member's bedtime, saved through ManageBedtimeViewModel; the member's first bedtime is edited.
package com.motorola.spaces.presentation.ui.family.time.bedtime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.family.time.weekday.DayItem
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits one bedtime. editing holds the first loaded item, so a save carries its id and title; with
 * nothing loaded, id is null and the title comes from bedtime_title.
 */
class ManageBedtimeFragment : Fragment() {
    private val viewModel: ManageBedtimeViewModel by viewModel()
    private var editing: BedtimeItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_manage_bedtime, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: from hour, from minute, to hour, to minute. Even indices are hours (0
        // to 23) and odd ones minutes (0 to 59), and the save and load code read and write in this
        // same order.
        val pickers = listOf(R.id.bedtime_from_hour, R.id.bedtime_from_minute, R.id.bedtime_to_hour, R.id.bedtime_to_minute)
            .mapIndexed { i, id -> view.findViewById<NumberPicker>(id).apply { minValue = 0; maxValue = if (i % 2 == 0) 23 else 59 } }
        val daysView = view.findViewById<LinearLayout>(R.id.bedtime_days)
        // There is one box per DayOfWeek in enum order, Monday first, so a box's index equals the
        // day's ordinal, which the load step uses to tick boxes.
        val days = DayOfWeek.values().map { day ->
            CheckBox(requireContext()).apply { text = day.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }.also(daysView::addView)
        }
        val error = view.findViewById<TextView>(R.id.bedtime_error)
        viewModel.bedtimeId = requireArguments().getLong("userId", -1L)
        view.findViewById<View>(R.id.bedtime_save).setOnClickListener {
            // Cleared at each save, so an earlier error does not stay on screen.
            error.text = ""
            // Destructures the four picker values in list order; for example 22, 30, 7, 0 means
            // 22:30 to 07:00.
            val (fromHour, fromMinute, toHour, toMinute) = pickers.map { it.value }
            viewModel.saveItem(BedtimeItem(
                id = editing?.id,
                daysEnabled = DayOfWeek.values().mapIndexed { i, day -> DayItem(day, days[i].isChecked) },
                fromHour = fromHour, fromMinute = fromMinute, toHour = toHour, toMinute = toMinute,
                title = editing?.title ?: getString(R.string.bedtime_title),
            ))
        }
        // An empty Loaded list leaves the pickers, the boxes and editing as they were.
        // NetworkError must come before the Failure branch, since it is a Failure too and would
        // otherwise get the generic text; Error lands in the Failure branch.
        viewModel.uiStateView.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ManageBedtimeUiState.Loaded -> state.items.firstOrNull()?.let { item ->
                    editing = item
                    listOf(item.fromHour, item.fromMinute, item.toHour, item.toMinute).forEachIndexed { i, v -> pickers[i].value = v }
                    item.days.forEach { days[it.day.ordinal].isChecked = it.selected }
                }
                is ManageBedtimeUiState.Created, is ManageBedtimeUiState.Updated -> findNavController().popBackStack()
                is ManageBedtimeUiState.Failure.NetworkError -> error.setText(R.string.no_internet_connection_error)
                is ManageBedtimeUiState.Failure -> error.setText(R.string.error_generic)
                else -> Unit
            }
        }
        // Loading starts after the observer is attached.
        viewModel.loadBedtimeItems()
    }
}
