/*
 * Publishes the family list screen state by collecting the repository's family flow and turning
 * each emission into a PINRecoveryState. An empty list, or one in which SpacesUtils finds no
 * current member, becomes Empty. Otherwise the list is sorted with FamilyMemberComparator, cut
 * down to the members SpacesUtils.isChild accepts when the current member is not an owner, built
 * into display items, and published as Loaded together with the current member. Nothing is
 * published until loadFamilyList is called, and each call launches one more collector in
 * viewModelScope.
 */
package com.motorola.spaces.presentation.ui.family.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.spaces.domain.usecase.remote.IsMaxMembersReached
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import wb.SpacesUtils

internal class FamilyListViewModel(
    private val repository: FamilyRepository,
    private val isMaxMembersReached: IsMaxMembersReached,
    private val useCase: CloudServerRepository
) : ViewModel() {

    private val _familyListState = MutableLiveData<PINRecoveryState>()
    val familyList: LiveData<PINRecoveryState> = _familyListState

    fun loadFamilyList() {
        viewModelScope.launch {
            // The collect block runs for every emission, so each later repository change replaces
            // the published state until viewModelScope is cancelled.
            repository.familyFlow().collect { familyList ->
                val familyFinalState = if (familyList.isEmpty()) {
                    PINRecoveryState.Empty
                } else {
                    // Sorting comes before the current member lookup and the item building, so
                    // Loaded's items keep the comparator's order.
                    val fullList = familyList.sortedWith(FamilyMemberComparator())
                    val currentMember = SpacesUtils.getCurrentMember(fullList)
                    if (currentMember != null) {
                        val filteredFamily = fullList
                            .let { list ->
                                // Members that are not owners only see the matching members
                                if (currentMember.isOwner) {
                                    list
                                } else {
                                    list.filter { SpacesUtils.isChild(it) }
                                }
                            }
                            .let { list ->
                                SpacesUtils.buildFamilyItems(list)
                            }
                        PINRecoveryState.Loaded(
                            currentMember = currentMember,
                            family = filteredFamily
                        )
                    } else {
                        PINRecoveryState.Empty
                    }
                }
                // Uses value, which needs the main thread, rather than postValue; the block runs
                // in the launching context, which is viewModelScope's main dispatcher.
                _familyListState.value = familyFinalState
            }
        }
    }
}
