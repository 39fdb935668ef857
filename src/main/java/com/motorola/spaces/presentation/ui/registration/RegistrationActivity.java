/*
 * Activity that, on creation, runs the base AppCompat setup and then shows the
 * activity_registration layout; it keeps no state of its own.
 */
package com.motorola.spaces.presentation.ui.registration;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.motorola.spaces.R;

public final class RegistrationActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_registration);
    }
}
