/*
 * Shows the activity_app_details layout and nothing more; it reads no extras and wires no views.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvavio.share.R;

public class AppDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);
    }
}
