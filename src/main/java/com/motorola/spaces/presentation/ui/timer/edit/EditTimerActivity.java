/*
 * Shows a ten-digit keypad for editing a timer. BindingInflater inflates the layout into an
 * ActivityEditTimerBinding, and onCreate does four things in order: it sets the root as content,
 * sends the starting minutes from the launching intent to the EditTimerViewModel as an event,
 * wires every key plus start, backspace and back to listeners holding this activity, and starts a
 * TimerStateCollector in the lifecycle scope. The view model comes from a ViewModelLazy that reads
 * this activity's ViewModelStore and builds the model through EditTimerViewModelProvider with a
 * scope taken once in the constructor. Input reaches the model only as EditTimerEvent objects, for
 * example through pressDigit.
 */
package com.motorola.spaces.presentation.ui.timer.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import databinding.ActivityEditTimerBinding;

import edittimer.EditTimerClickListener;
import edittimer.EditTimerKeyListener;
import edittimer.TimerStateCollector;

import edittimermodel.EditTimerEvent;
import com.motorola.spaces.presentation.ui.timer.edit.viewmodel.EditTimerViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * binding and viewModel are final and set in the constructor; views and the model are reached only
 * through getBinding and getViewModel.
 */
public final class EditTimerActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();
    /**
     * Holds what b2.a_2.v returned for a BindingInflater; getBinding reads it with getValue and
     * casts it to ActivityEditTimerBinding.
     */
    public final Lazy binding;
    /**
     * ViewModelLazy creates the EditTimerViewModel on the first getValue and returns that instance
     * afterwards. Because the model is kept in this activity's ViewModelStore, the same instance
     * outlives configuration changes that recreate the activity.
     */
    public final ViewModelLazy viewModel;

    public EditTimerActivity() {
        // Inflates activity_edit_timer and binds its views; fails on the first required view that is missing.
        final class BindingInflater extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                // Inflated with no parent and without attaching, so the root stays free until
                // onCreate passes it to setContentView.
                View view = EditTimerActivity.this.getLayoutInflater()
                        .inflate(com.motorola.spaces.R.layout.activity_edit_timer, null, false);
                int missingId = com.motorola.spaces.R.id.backspace;
                AppCompatImageButton backspace = (AppCompatImageButton) ViewBindings.findChildViewById(view,
                        com.motorola.spaces.R.id.backspace);
                if (backspace != null) {
                    missingId = com.motorola.spaces.R.id.button_back;
                    ImageButton buttonBack = (ImageButton) ViewBindings.findChildViewById(view,
                            com.motorola.spaces.R.id.button_back);
                    if (buttonBack != null) {
                        missingId = com.motorola.spaces.R.id.guideline_column_33;
                        // The five guidelines and keyboard_number must exist in the layout but are
                        // only checked for presence; none of them is stored in the binding.
                        if ((Guideline) ViewBindings.findChildViewById(view,
                                com.motorola.spaces.R.id.guideline_column_33) != null) {
                            missingId = com.motorola.spaces.R.id.guideline_column_66;
                            if ((Guideline) ViewBindings.findChildViewById(view,
                                    com.motorola.spaces.R.id.guideline_column_66) != null) {
                                missingId = com.motorola.spaces.R.id.guideline_row_25;
                                if ((Guideline) ViewBindings.findChildViewById(view,
                                        com.motorola.spaces.R.id.guideline_row_25) != null) {
                                    missingId = com.motorola.spaces.R.id.guideline_row_50;
                                    if ((Guideline) ViewBindings.findChildViewById(view,
                                            com.motorola.spaces.R.id.guideline_row_50) != null) {
                                        missingId = com.motorola.spaces.R.id.guideline_row_75;
                                        if ((Guideline) ViewBindings.findChildViewById(view,
                                                com.motorola.spaces.R.id.guideline_row_75) != null) {
                                            missingId = com.motorola.spaces.R.id.keyboard_number;
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view,
                                                    com.motorola.spaces.R.id.keyboard_number) != null) {
                                                missingId = com.motorola.spaces.R.id.number_eight;
                                                // Digit buttons are looked up in ID-name order
                                                // (eight, five, four, nine, one, seven, six, three,
                                                // two, zero), not numeric order, and they are handed
                                                // to the binding constructor in that same order.
                                                AppCompatButton numberEight = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                        com.motorola.spaces.R.id.number_eight);
                                                if (numberEight != null) {
                                                    missingId = com.motorola.spaces.R.id.number_five;
                                                    AppCompatButton numberFive = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                            com.motorola.spaces.R.id.number_five);
                                                    if (numberFive != null) {
                                                        missingId = com.motorola.spaces.R.id.number_four;
                                                        AppCompatButton numberFour = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                com.motorola.spaces.R.id.number_four);
                                                        if (numberFour != null) {
                                                            missingId = com.motorola.spaces.R.id.number_nine;
                                                            AppCompatButton numberNine = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                    com.motorola.spaces.R.id.number_nine);
                                                            if (numberNine != null) {
                                                                missingId = com.motorola.spaces.R.id.number_one;
                                                                AppCompatButton numberOne = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                        com.motorola.spaces.R.id.number_one);
                                                                if (numberOne != null) {
                                                                    missingId = com.motorola.spaces.R.id.number_seven;
                                                                    AppCompatButton numberSeven = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                            com.motorola.spaces.R.id.number_seven);
                                                                    if (numberSeven != null) {
                                                                        missingId = com.motorola.spaces.R.id.number_six;
                                                                        AppCompatButton numberSix = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                com.motorola.spaces.R.id.number_six);
                                                                        if (numberSix != null) {
                                                                            missingId = com.motorola.spaces.R.id.number_three;
                                                                            AppCompatButton numberThree = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                    com.motorola.spaces.R.id.number_three);
                                                                            if (numberThree != null) {
                                                                                missingId = com.motorola.spaces.R.id.number_two;
                                                                                AppCompatButton numberTwo = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                        com.motorola.spaces.R.id.number_two);
                                                                                if (numberTwo != null) {
                                                                                    missingId = com.motorola.spaces.R.id.number_zero;
                                                                                    AppCompatButton numberZero = (AppCompatButton) ViewBindings.findChildViewById(view,
                                                                                            com.motorola.spaces.R.id.number_zero);
                                                                                    if (numberZero != null) {
                                                                                        missingId = com.motorola.spaces.R.id.start_timer;
                                                                                        AppCompatImageButton startTimer = (AppCompatImageButton) ViewBindings.findChildViewById(view,
                                                                                                com.motorola.spaces.R.id.start_timer);
                                                                                        if (startTimer != null) {
                                                                                            missingId = com.motorola.spaces.R.id.sub_title;
                                                                                            // sub_title, timer and title are likewise required
                                                                                            // but only checked, so nine of the looked-up views
                                                                                            // never reach the binding.
                                                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                                                    com.motorola.spaces.R.id.sub_title) != null) {
                                                                                                missingId = com.motorola.spaces.R.id.time;
                                                                                                AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                                        com.motorola.spaces.R.id.time);
                                                                                                if (time != null) {
                                                                                                    missingId = com.motorola.spaces.R.id.timer;
                                                                                                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                                                                                            com.motorola.spaces.R.id.timer) != null) {
                                                                                                        missingId = com.motorola.spaces.R.id.title;
                                                                                                        if ((TextView) ViewBindings.findChildViewById(view,
                                                                                                                com.motorola.spaces.R.id.title) != null) {
                                                                                                            // The root is cast to ConstraintLayout, so the
                                                                                                            // layout's top element must be one; the fourteen
                                                                                                            // kept views are passed in lookup order, which has
                                                                                                            // to match the ActivityEditTimerBinding constructor.
                                                                                                            return new ActivityEditTimerBinding((ConstraintLayout) view,
                                                                                                                    backspace, buttonBack, numberEight,
                                                                                                                    numberFive, numberFour, numberNine,
                                                                                                                    numberOne, numberSeven, numberSix,
                                                                                                                    numberThree, numberTwo, numberZero,
                                                                                                                    startTimer, time);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric missingId into its full resource name so the
                // error names the missing view rather than a bare number.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInflater() {
                super(0);
            }
        }
        // b2.a_2.v is given the inflater object, not a binding; the field keeps whatever that call
        // returns.
        this.binding = (Lazy) kotlin.LazyKt.lazy(new BindingInflater());
        // scope is taken once here from this activity and captured by EditTimerViewModelProvider,
        // so the factory is always built with this same value.
        org.koin.core.scope.Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this);
        // ViewModelLazy takes three arguments: the model class, a store producer
        // (ViewModelStoreProvider, returning this activity's store) and a factory producer
        // (EditTimerViewModelProvider). Both producers run only when the model is first requested.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditTimerViewModel.class), new ViewModelStoreProvider(this), new EditTimerViewModelProvider(this, scope));
    }

    /**
     * Calls getValue on every access; onCreate reaches it several times, and every call yields the
     * views set as content.
     */
    public final ActivityEditTimerBinding getBinding() {
        return (ActivityEditTimerBinding) this.binding.getValue();
    }

    /**
     * First call creates the model through the lazy and later calls reuse it, so onCreate and
     * pressDigit talk to the same instance.
     */
    public final EditTimerViewModel getViewModel() {
        return (EditTimerViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // First use of getBinding; the layout is set as content before any listener below is
        // attached to its views.
        setContentView(getBinding().root);
        // When the extra is missing, the default 0 is used, so the model receives
        // SetInitialTime(0).
        int intExtra = getIntent().getIntExtra("initial_timer_in_minutes", 0);
        EditTimerViewModel viewModel = getViewModel();
        // The initial time is sent before any listener or the collector is attached, so within
        // onCreate it is the first event the model gets. When the activity is recreated, onCreate
        // runs again and the retained model receives SetInitialTime again with the same extra.
        viewModel.onEvent(new EditTimerEvent.SetInitialTime(intExtra));
        ActivityEditTimerBinding binding = getBinding();
        // The two listener classes are each reused with different integers: EditTimerKeyListener
        // gets 0 for start_timer, 2 for backspace and 3 for number_two, and EditTimerClickListener
        // gets 2 for number_one and 1 for the back button. A button's behaviour therefore depends
        // on the class and integer together, and swapping either changes what that button does.
        binding.startTimer.setOnClickListener(new EditTimerKeyListener(this, 0));
        binding.backspace.setOnClickListener(new EditTimerKeyListener(this, 2));
        binding.numberOne.setOnClickListener(new EditTimerClickListener(this, 2));
        binding.numberTwo.setOnClickListener(new EditTimerKeyListener(this, 3));
        binding.numberThree.setOnClickListener(new EditTimerClickListener(this, 3));
        binding.numberFour.setOnClickListener(new EditTimerKeyListener(this, 4));
        binding.numberFive.setOnClickListener(new EditTimerClickListener(this, 4));
        binding.numberSix.setOnClickListener(new EditTimerKeyListener(this, 5));
        binding.numberSeven.setOnClickListener(new EditTimerClickListener(this, 5));
        binding.numberEight.setOnClickListener(new EditTimerKeyListener(this, 6));
        binding.numberNine.setOnClickListener(new EditTimerClickListener(this, 0));
        binding.numberZero.setOnClickListener(new EditTimerKeyListener(this, 1));
        binding.buttonBack.setOnClickListener(new EditTimerClickListener(this, 1));
        // The activity's lifecycle scope is cancelled when the activity is destroyed, so the
        // TimerStateCollector started through it ends with this activity rather than outliving it.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimerStateCollector(this, null));
    }

    /**
     * Wraps one char in an AddDigit event and sends it to the model; nothing here checks that c is
     * a digit character.
     */
    public final void pressDigit(char c) {
        getViewModel().onEvent(new EditTimerEvent.AddDigit(c));
    }

    public static final class Companion {}
}
