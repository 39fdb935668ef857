/*
 * Shows a screen for picking a home-screen grid layout from a horizontal list, with a preview
 * image of the selected option. The view model's gridOptions LiveData is the shared state.
 * loadAllGridOptions fills it, and a tap in the adapter posts a copy of it with one option
 * selected. The observer then pushes each non-empty list into the adapter and the preview.
 */
package com.motorola.spaces.presentation.ui.gridmanager

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.motorola.motoaccount.sdk.databinding.GridLayoutBinding
import com.motorola.motoaccount.sdk.gridmanager.GridLayoutViewModel
import com.motorola.motoaccount.sdk.gridmanager.GridListAdapter
import com.motorola.motoaccount.sdk.gridmanager.GridSpacingDecoration
import com.motorola.motoaccount.sdk.utils.ToolbarUtils
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.systemFont
import org.koin.androidx.viewmodel.ext.android.viewModel

class GridLayoutActivity : AppCompatActivity() {

    /**
     * Created on first access, which is the setContentView call in onCreate, so the toolbar, list
     * and buttons used below all come from this one inflation.
     */
    private val binding: GridLayoutBinding by lazy {
        GridLayoutBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    private val viewModel: GridLayoutViewModel by viewModel()

    // Tapping a grid option marks it as the only selected one
    private val gridListAdapter = GridListAdapter { homeScreenGrid ->
        val initialValue = INITIAL_VALUE
        // Builds a new list instead of changing items in place. For example, tapping id 3 among
        // ids 1, 2, 3 gives selected false, false, true. postValue hands the list to the observer
        // on the main thread, and the observer redraws the list and preview. Nothing happens while
        // value is null.
        viewModel.gridOptions.run {
            value?.map {
                it.copy(selected = homeScreenGrid.id == it.id)
            }?.let { postValue(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.systemFont(window = window)
        ToolbarUtils.setupToolbar(binding.toolbar)

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.applyButton.setOnClickListener {
            finish()
        }

        // An empty list is ignored and keeps the previous items and preview. A non-empty list must
        // hold a selected entry, because first throws otherwise.
        viewModel.gridOptions.observe(this) { homeScreenGrids ->
            if (homeScreenGrids.isNotEmpty()) {
                gridListAdapter.items = homeScreenGrids
                gridListAdapter.notifyDataSetChanged()
                binding.homePreview.setImageDrawable(
                    AppCompatResources.getDrawable(
                        applicationContext,
                        homeScreenGrids.first { it.selected }.iconRes
                    )
                )
            }
        }
        val layoutManager =
            LinearLayoutManager(binding.gridOptionList.context, LinearLayoutManager.HORIZONTAL, false)
        // The list's own size does not depend on its items, so item updates need no full relayout
        // of the RecyclerView.
        binding.gridOptionList.setHasFixedSize(true)
        binding.gridOptionList.layoutManager = layoutManager
        binding.gridOptionList.adapter = gridListAdapter
        binding.gridOptionList.addItemDecoration(
            GridSpacingDecoration(
                binding.gridOptionList.resources.getDimensionPixelSize(
                    R.dimen.grid_item_margin
                )
            )
        )
        // A missing "id" extra yields -1, which is still passed to loadAllGridOptions.
        val homeScreenId = intent.getLongExtra("id", -1L)
        if (homeScreenId != null) {
            viewModel.loadAllGridOptions(homeScreenId)
        }
    }

    companion object {

        const val INITIAL_VALUE = 0
    }
}
