/*
 * Shows the test center layout under a transparent status bar; tapping imageView21 opens the
 * TestCenter_new form.
 */
package com.alvavio.share.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.R;

public class TestCenter extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_center);
        BarUtils.transparentStatusBar (this);
        // Light status bar icons are used only when the whole uiMode equals 0x11, normal UI type
        // with night mode off.
        BarUtils.setStatusBarLightMode (this,getApplicationContext().getResources().getConfiguration().uiMode==0x00000011);
        ImageView button =findViewById(R.id.imageView21);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TestCenter.this, TestCenter_new.class);
                startActivity(intent);
            }
        });
    }
}
