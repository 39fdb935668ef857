/*
 * Lets the user pick apps from a list and returns the picks to the caller as an activity result.
 * onCreate builds the binding and wires the back actions, the apply button and the search field to
 * the view model, then observes its UI events. Only on a fresh start does it launch the view model
 * with the id from the starting intent and place the list fragment in the container. The view
 * model answers with events that enable or disable apply or, once apps are picked, carry them back
 * with the same id under result code 10 before finishing.
 */
package com.motorola.spaces.presentation.ui.allowedapps

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.motorola.motoaccount.sdk.allowedapps.AllowedAppsAction
import com.motorola.motoaccount.sdk.allowedapps.AllowedAppsUiEvent
import com.motorola.motoaccount.sdk.databinding.AllowedAppsBinding
import com.motorola.motoaccount.sdk.ui.ToolbarUtils
import com.motorola.spaces.R
import com.motorola.spaces.core.log.Logger
import com.motorola.spaces.presentation.extensions.fitSystemWindows
import com.motorola.spaces.presentation.ui.allowedapps.viewmodel.AllowedAppsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllowedAppsActivity : AppCompatActivity() {
    // Inflates the layout and fails if one of the required views is missing
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_allowed_apps, null, false)
        // The same tracking pattern: each check sets id first, so the error reports the first
        // absent view in this order.
        var id = R.id.allowed_list_description
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.allowed_list_description) != null) {
            id = R.id.allowed_list_header
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.allowed_list_header) != null) {
                id = R.id.button_apply
                val buttonApply = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button_apply)
                if (buttonApply != null) {
                    id = R.id.edit_text_search
                    val editTextSearch =
                        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edit_text_search)
                    if (editTextSearch != null) {
                        id = R.id.edit_text_search_card
                        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.edit_text_search_card) != null) {
                            id = R.id.fragment_container
                            // Checking fragment_container here guarantees the target of the later
                            // fragment replace exists, even though the binding does not keep it.
                            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container) != null) {
                                id = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    id = R.id.view_decorator
                                    if (ViewBindings.findChildViewById<View>(view, R.id.view_decorator) != null) {
                                        // The cast requires the layout root to be a
                                        // ConstraintLayout.
                                        return@lazy AllowedAppsBinding(
                                            view as ConstraintLayout, buttonApply, editTextSearch, toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Supplied by Koin's viewModel delegate, so it is scoped to this activity and outlives
     * configuration changes, unlike the binding.
     */
    private val viewModel: AllowedAppsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.root.fitSystemWindows(window)
        ToolbarUtils.setShowStateArrow(binding.toolbar)

        // Back press and toolbar navigation both finish without setResult, so the caller receives
        // the default canceled result.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.buttonApply.setOnClickListener {
            viewModel.onApplyClicked()
        }
        // Every change, including clearing the field, is forwarded; a null Editable becomes an
        // empty string, so the view model never gets null.
        binding.editTextSearch.addTextChangedListener {
            viewModel.setInputValue(it?.toString() ?: "")
        }
        // Observed against this activity's lifecycle, so the handler is tied to this instance.
        viewModel.uiEvent().observe(this) {
            when (it) {
                is AllowedAppsUiEvent.AppsPicked -> {
                    Logger.v("Apps picked")
                    val result = Intent()
                    // The list is sent as an array under "apps_list", and "id" echoes the launch
                    // id, -1 if the intent had none, so the caller can match the result to its
                    // request.
                    result.putExtra("apps_list", it.apps.toTypedArray())
                    result.putExtra("id", intent.getLongExtra("id", -1L))
                    // The result code is 10, so callers must compare against that value rather
                    // than RESULT_OK.
                    setResult(RESULT_CODE, result)
                    finish()
                }

                AllowedAppsUiEvent.ApplyEnabled -> {
                    binding.buttonApply.isEnabled = true
                }

                AllowedAppsUiEvent.ApplyDisabled -> {
                    binding.buttonApply.isEnabled = false
                    // A long toast is shown each time this event arrives, alongside disabling the
                    // button.
                    Toast.makeText(this, R.string.missing_app, Toast.LENGTH_LONG).show()
                }

                // Nothing only logs a warning, and any other event type is ignored.
                AllowedAppsUiEvent.Nothing -> Logger.w("Nothing")

                else -> Unit
            }
        }
        // savedInstanceState is null only on first creation; after recreation, repeating this
        // would re-initialize the view model and replace the fragment the manager already
        // restored.
        if (savedInstanceState == null) {
            // Defaults to -1 when the starting intent has no "id" extra, and that value is passed
            // on unchanged.
            val id = intent.getLongExtra("id", -1L)
            viewModel.initialize(AllowedAppsAction.Launch(id))
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, com.motorola.spaces.presentation.ui.allowedapps.ui.DeviceAppsListFragment()).commit()
        }
    }

    companion object {
        /**
         * Private, so callers can only match on its value, 10.
         */
        private const val RESULT_CODE = 10
    }
}
