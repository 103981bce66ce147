/*
 * Installs a module file through Magisk using a root shell and shows the command output as it
 * arrives. The file path comes from the intent extras. When a path is present, the install command
 * is submitted asynchronously with a callback list that appends each output line to a text view.
 * The finished result then sets the title to success or failure through update. A layout listener
 * keeps the scroll view pinned to the bottom as the output grows.
 */
package com.alvavio.share.Activity;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvavio.share.databinding.ActivityInstallMagiskModuleBinding;
import com.topjohnwu.superuser.CallbackList;
import com.topjohnwu.superuser.Shell;

public class InstallMagiskModule extends AppCompatActivity {
    ActivityInstallMagiskModuleBinding binding;
    String filepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstallMagiskModuleBinding.inflate(getLayoutInflater());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,getApplicationContext().getResources().getConfiguration().uiMode == 17);
        setContentView(binding.getRoot());
        try {
            Bundle bundle = getIntent().getExtras();
            filepath = bundle.getString("file");
        } catch (Exception e) {
            Toast.makeText(this, "获取失败了，请返回上页重试" + e.getMessage(), Toast.LENGTH_SHORT).show();
            // finish does not stop onCreate. The null check below is what keeps the shell command
            // from running without a path.
            finish();
        }
        if (filepath != null) {
            binding.installTitle.setText("开始刷入");
            CallbackList callback = new CallbackList<String>() {
                @Override
                public void onAddElement(String line) {
                    // The first line is set without a leading newline and later lines are joined
                    // with one, so the output reads one entry per row.
                    if (StringUtils.isSpace(binding.installText.getText().toString()))
                        binding.installText.setText(binding.installText.getText() + line);
                    else binding.installText.setText(binding.installText.getText() + "\n" + line);
                }
            };
            // Single-quote the path so the shell takes it literally
            Shell.su("magisk --install-module '" + filepath.replace("'", "'\\''") + "'").to(callback).submit(result -> {
                update(result);
            });
        }
        // Every layout pass, such as one caused by appended text, posts a scroll to the bottom.
        // Posting waits until the new size has been measured.
        binding.installScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.installScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.installScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });
    }
    /**
     * Receives the result from submit. Only isSuccess decides the title, because the callback has
     * already streamed the output.
     */
    private void update(final Shell.Result result) {
        // Show the result to the user
        if (result.isSuccess()) binding.installTitle.setText("刷入成功");
        else binding.installTitle.setText("刷入失败");
    }
}
