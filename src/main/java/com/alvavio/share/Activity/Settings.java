/*
 * Settings screen with two persisted switches and sign-in entries for two cloud drives. switch1
 * keeps "deleteapk" in the "settings" SharedPreferences (default true), and switch2 keeps
 * "install" in the default MMKV store (default false). Each drive entry checks its MMKV flag: when
 * the flag is unset it opens that drive's login activity, and when it is set it asks for
 * confirmation in an XPopup dialog and clears the flag. The "lanzou" flag is the one
 * PanLanzouLogin sets.
 */
package com.alvavio.share.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.databinding.ActivitySettingsBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.mmkv.MMKV;

public class Settings extends AppCompatActivity {

    ActivitySettingsBinding binding;

    MMKV mmkv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar (this);
        BarUtils.setStatusBarLightMode (this,getApplicationContext().getResources().getConfiguration().uiMode==0x00000011);

        SharedPreferences sharedPreferences = getSharedPreferences("settings",MODE_PRIVATE);
        // One editor is created here and reused by the switch1 listener for every write.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        mmkv = MMKV.defaultMMKV();

        // The saved state is applied before the listener is attached, so showing it triggers no
        // write.
        binding.switch1.setChecked(sharedPreferences.getBoolean("deleteapk",true));


        binding.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes only when the value differs from what is stored; apply saves
                // asynchronously.
                if(sharedPreferences.getBoolean("deleteapk",true) != isChecked){
                    editor.putBoolean("deleteapk",isChecked);
                    editor.apply();
                }
            }
        });

        binding.switch2.setChecked(mmkv.decodeBool("install",false));

        binding.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mmkv.encode("install",isChecked);
            }
        });

        binding.pan123.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getBoolean here and decodeBool elsewhere read the same kind of MMKV boolean;
                // false opens the pan123 activity, true offers sign-out.
                if(!mmkv.getBoolean("pan123",false)){
                    Intent intent = new Intent(Settings.this,pan123.class);
                    startActivity(intent);
                }else {
                    // The popup is dark only when uiMode equals exactly 0x21, normal UI type with
                    // night mode on, a different test from the 0x11 one used for the status bar.
                    new XPopup.Builder(Settings.this)
                            .isDarkTheme(getResources().getConfiguration().uiMode==0x00000021)
                            .asConfirm("提示","您确定要退出123云盘登录状态吗", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // the login state is read from MMKV above, so clear it there
                                    mmkv.encode("pan123",false);
                                }
                            }).show();
                }
            }
        });

        binding.panLanzou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mmkv.decodeBool("lanzou",false)){
                    new XPopup.Builder(Settings.this)
                            .isDarkTheme(getResources().getConfiguration().uiMode==0x00000021)
                            .asConfirm("提示","您确定要退出蓝奏云登录状态吗", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                        // Only the flag is reset; the "lanzouData" JSON stays
                                        // stored until the next sign-in overwrites it.
                                        mmkv.encode("lanzou",false);
                                }
                            }).show();
                }else {
                    Intent intent = new Intent(Settings.this,PanLanzouLogin.class);
                    startActivity(intent);
                }
            }
        });
    }
}
