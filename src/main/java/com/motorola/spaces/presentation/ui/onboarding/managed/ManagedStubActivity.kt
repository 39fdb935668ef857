/*
 * Shows a waiting screen while the managed-device stub loads, then reveals either a continue
 * button or an error text. onCreate sets the lazily built binding as content and wires the button
 * to open HomeContainerActivity. It starts collecting the view model's state in the activity's
 * lifecycle scope through CollectStubStateJob, and triggers loadManagedStub in the view model's
 * own scope. Only a Resolved state changes the views: it hides the progress layout and uses its
 * success flag to pick the button or the error.
 */
package com.motorola.spaces.presentation.ui.onboarding.managed

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import databinding.ActivityStubManagedBinding
import kotlinx.coroutines.launch
import com.motorola.spaces.presentation.ui.onboarding.managed.CollectStubStateJob
import managedstub.ManagedStubState
import managedstub.ManagedStubViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManagedStubActivity : AppCompatActivity() {

    private val binding by lazy {
        val rootView = layoutInflater.inflate(
            R.layout.activity_stub_managed,
            null,
            false
        )

        // Remembers the first required view that could not be found
        var id = R.id.continue_button
        val continueButton = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.continue_button)
        if (continueButton != null) {
            id = R.id.error
            val error = ViewBindings.findChildViewById<TextView>(rootView, R.id.error)
            if (error != null) {
                id = R.id.managed_device_header
                // The header is only checked for presence; it is not passed into the binding.
                if (ViewBindings.findChildViewById<TextView>(rootView, R.id.managed_device_header) != null) {
                    id = R.id.progress
                    val progress = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.progress)
                    if (progress != null) {
                        return@lazy ActivityStubManagedBinding(
                            rootView as ConstraintLayout,
                            continueButton,
                            error,
                            progress
                        )
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val viewModel by viewModel<ManagedStubViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.continueButton.setOnClickListener {
            startActivity(Intent(this, HomeContainerActivity::class.java))
            // Finishing removes this stub from the back stack, so Back from the home screen does
            // not return here.
            finish()
        }

        lifecycleScope.launch { CollectStubStateJob(this@ManagedStubActivity) { collectStubState() } }

        // viewModelScope outlives activity recreation, while the state collector above is tied to
        // the activity's lifecycle.
        viewModel.viewModelScope.launch { viewModel.loadManagedStub() }
    }

    private suspend fun collectStubState() {
        // collect suspends here and handles each emitted state in turn for as long as the
        // enclosing coroutine runs.
        viewModel.state.collect { state ->
            when (state) {
                is ManagedStubState.Resolved -> {
                    binding.progress.isVisible = false
                    if (state.success)
                        binding.continueButton.isVisible = true
                    else
                        binding.error.isVisible = true
                }
                else -> { /* Keep waiting */
                }
            }
        }
    }
}
