/*
 * Holds a draft of a new space and turns UI actions from onAction into draft edits, step moves and
 * status states. The UI reads the single status flow. Some writes go there at once, others through
 * postStatus on the main dispatcher. A Create action runs once: it updates the file path on the IO
 * dispatcher, creates the space from the draft, records checkin counters, then posts Done. The
 * draft, the current step and the create guard are shared between onAction and the coroutines it
 * launches.
 */
package com.motorola.spaces.presentation.ui.createspace.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.core.providers.WallpaperImagesProvider
import com.motorola.database.model.Wallpaper
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import personalize.ShortcutViewModelSource
import personalize.ShortcutStateHolder
import com.motorola.spaces.core.log.LogTags
import usecase.SpaceListUseCase
import mapper.ClockState
import checkin.CheckinEventSource
import colors.SpaceImageLoader
import draft.NewSpaceDraft
import options.GridItem
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class CreateSpaceViewModel(
    internal val spaceRepository: SpaceListUseCase,
    internal val spaceMapper: ClockState,
    internal val checkinTracker: CheckinEventSource,
    internal val wallpaperImagesProvider: WallpaperImagesProvider,
    internal val gridRepository: ShortcutViewModelSource,
    internal val wallpaperRepository: ShortcutStateHolder,
    internal val colorFactory: SpaceImageLoader
) : ViewModel(), KoinComponent {

    /**
     * Resolved on first use, which is in instrumentationForNewSpace; the synchronized lazy mode
     * makes concurrent first reads share one instance.
     */
    private val checkinHandler: CheckinEventHandler by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        CreateSpaceViewModelSpecialInlinedInjectDefaultClosure(this)
    )

    /**
     * Each action's visible result ends up here, starting from Initial.
     */
    internal val status = MutableStateFlow<PlayStoreState>(PlayStoreState.Initial)

    /**
     * Replaced by copy on every edit rather than mutated, so createRequest reads whatever draft
     * exists when it runs.
     */
    var newSpace = NewSpaceDraft()
    /**
     * Set on the first Create; while it stays true, further Create actions launch nothing.
     */
    var createRequested = false
    var currentStep = 0

    fun onAction(action: PINRecoveryState) {
        when (action) {
            is PINRecoveryState.StepChanged -> {
                // Out-of-range indexes are ignored, e.g. 3 or -1 leave the step as it was.
                if(action.index in 0..2) currentStep = action.index
            }
            // Loading is overwritten in the same call. A blank name wins over empty items, and
            // only a valid draft advances. From step 2 the step stays put, so Next emits Step(2)
            // again.
            PINRecoveryState.Next -> {
                status.value = PlayStoreState.Loading
                status.value = when {
                    newSpace.name.isBlank() -> PlayStoreState.NameMissing
                    newSpace.items.isEmpty() -> PlayStoreState.Empty
                    else -> {
                        if(currentStep in 0..1) currentStep++
                        PlayStoreState.Step(currentStep)
                    }
                }
            }
            PINRecoveryState.Back -> {
                // At step 0 nothing is emitted.
                if(currentStep in 1..2) {
                    currentStep--
                    status.value = PlayStoreState.Step(currentStep)
                }
            }
            PINRecoveryState.Create -> {
                if(createRequested) LogTags.level
                else {
                    createRequested = true
                    viewModelScope.launch {
                        createNewSpace()
                    }
                }
            }
            is PINRecoveryState.NameChanged -> {
                // Repeating the same name emits nothing; a changed name gives NameMissing when
                // blank, otherwise Ready.
                if (newSpace.name != action.name) {
                    newSpace = newSpace.copy(name = action.name)
                    status.value = if (action.name.isBlank()) PlayStoreState.NameMissing else PlayStoreState.Ready
                }
            }
            is PINRecoveryState.WallpapersSelected -> {
                newSpace = newSpace.copy(items = action.wallpapers)
                // A non-empty selection leaves status unchanged.
                if (action.wallpapers.isEmpty()) status.value = PlayStoreState.Empty
            }
            is PINRecoveryState.GridCleared -> {
                newSpace = newSpace.copy(grid = null)
            }
            is PINRecoveryState.ColorChanged -> {
                // Resets the selected color index
                newSpace = newSpace.copy(colorIndex = 0)
                // The color is always built from index 0, whatever the action carries.
                val color = colorFactory.create(0)
                status.value = PlayStoreState.Color(color)
            }
            is PINRecoveryState.ShowFilter -> {
                newSpace = newSpace.copy(showFilter = action.show)
            }
            is PINRecoveryState.WallpaperPicked -> {
                viewModelScope.launch(block = CreateSpaceViewModelUpdateWallpaperClosure(this, action.wallpaper))
            }
            PINRecoveryState.LoadOptions -> {
                viewModelScope.launch(block = CreateSpaceViewModelLoadPersonalizeOptionsClosure(this))
            }
            is PINRecoveryState.GridChanged -> {
                viewModelScope.launch {
                    handleNewHomeScreenGrid(action.grid)
                }
            }
            is PINRecoveryState.WallpaperInserted -> {
                viewModelScope.launch(block = CreateSpaceViewModelInsertNewWallpaperClosure(this, action.photos))
            }
            PINRecoveryState.ColorRequested -> {
                // Uses the draft's current index, unlike ColorChanged.
                val color = colorFactory.create(newSpace.colorIndex)
                postStatus(PlayStoreState.Color(color))
            }
            PINRecoveryState.Dismiss -> {
                postStatus(PlayStoreState.Dismissed)
            }
            // Only status changes; the draft and step are kept.
            PINRecoveryState.Reset -> status.value = PlayStoreState.Loading
            is PINRecoveryState.Toggled -> newSpace = newSpace.copy(enabled = action.enabled)
            else -> Unit
        }
    }

    /**
     * The write is dispatched, so it lands after any direct status assignments made in the same
     * onAction call.
     */
    private fun postStatus(state: PlayStoreState) {
        viewModelScope.launch(Dispatchers.Main) {
            status.value = state
        }
    }

    /**
     * Each async is awaited at once, so the steps run in order: the file path update finishes
     * before the create, which finishes before checkin and Done.
     */
    private suspend fun CoroutineScope.createNewSpace()  {
        val second = async { updateRequest() }
        second.await()
        val first = async { createRequest() }
        first.await()
        instrumentationForNewSpace(newSpace)
        postStatus(PlayStoreState.Done)
    }

    private suspend fun createRequest() {
        // A snapshot, so edits made after this point are not part of the created space.
        val model = newSpace
        spaceRepository.repository.create(spaceMapper.toSpace(model))
    }

    private suspend fun updateRequest() {
        updateFilePath()
    }

    private suspend fun updateFilePath() = withContext(Dispatchers.IO, CreateSpaceViewModelUpdateFilePathClosure2(this))

    /**
     * n_apps is written only for a non-empty item list when the metrics check returns exactly
     * true; a null or false result skips it. The grid is logged only when set. Predefined
     * wallpapers count wp_d and others wp_c, every call counts sp_c, and the repository count is
     * stored as n_spa.
     */
    internal suspend fun instrumentationForNewSpace(space: NewSpaceDraft) {
        with(checkinHandler) {
            val appsSize = space.items.size
            if(appsSize > 0) {
                LogTags.level
                if (refreshMetricsEnabled() == true) {
                    datastore.sharedPrefs.edit().putInt("n_apps", appsSize).apply()
                }
            }
            space.grid?.let { logSetLayoutType(it, false) }
            incrementCounter(if (space.wallpaper is Wallpaper.Predefined) "wp_d" else "wp_c")
            incrementCounter("sp_c")
            val count = checkinTracker.repository.count()
            LogTags.level
            if (refreshMetricsEnabled() == true) {
                datastore.sharedPrefs.edit().putInt("n_spa", count).apply()
            }
        }
    }

    internal fun refreshHomeScreenGrids() {
        val model = newSpace
        // A grid is selected when its name equals the draft's grid name.
        val gridItems = gridRepository.source.provider.grids().map { grid ->
            val isSelected = grid.name == model.grid
            GridItem(grid.columns, grid.rows, grid.name, isSelected)
        }.toMutableList()
        // With no match, e.g. a draft grid of null, the first grid becomes selected.
        if(!gridItems.any { it.selected }) {
            gridItems.first().selected = true
        }
        postStatus(PlayStoreState.Grids(gridItems.toList()))
    }

    internal fun checkWallpapers() {
        val model = newSpace
        val photos = wallpaperRepository.getWallpapers(model.wallpaper)
        // With nothing selected, the first wallpaper goes through the update closure instead of
        // the list being posted.
        if (photos.none { it.isSelected() }) {
            val first = photos.first()
            viewModelScope.launch(block = CreateSpaceViewModelUpdateWallpaperClosure(this, first))
        } else {
            postStatus(PlayStoreState.Wallpapers(photos))
        }
    }

    private suspend fun handleNewHomeScreenGrid(grid: GridItem) {
        // The name is stored before the list is rebuilt, so the new grid shows as selected.
        newSpace = newSpace.copy(grid = grid.name)
        refreshHomeScreenGrids()
    }
}
