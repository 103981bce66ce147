package com.alvavio.share.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvavio.share.R;

/**
 * Opened from the account tab's appshare entry, without extras; only inflates activity_appshare.
 */
public class Appshare extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appshare);
    }
}
