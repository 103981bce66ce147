/*
 * Home screen that opens a category popup for each of four resource buttons, plus static helpers
 * that other screens call for login state. The helpers read the current LeanCloud user. islogin
 * checks that one exists, and is100 and is200 compare its groupcode with a threshold. getUsername
 * and getqq return placeholder text when nobody is logged in, and isDarkTheme reads the night-mode
 * bits of a context's configuration.
 */
package com.alvavio.share.Activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.leancloud.LCUser;

import com.blankj.utilcode.util.BarUtils;
import com.alvavio.share.Dialog.Xpopup_Classification;
import com.alvavio.share.databinding.ActivityMainBinding;
import com.lxj.xpopup.XPopup;

public class MainActivity extends AppCompatActivity {
  ActivityMainBinding binding;
  public static boolean islogin(){
    return LCUser.getCurrentUser() != null;
  }
  /**
   * islogin runs first, so getCurrentUser is not dereferenced when it is null. For example, a
   * groupcode of 150 makes is100 true and is200 false.
   */
  public static boolean is200(){
    return islogin()&&LCUser.getCurrentUser().getInt("groupcode")>=200;
  }
  public static boolean is100(){
    return islogin()&&LCUser.getCurrentUser().getInt("groupcode")>=100;
  }
  public static String getUsername(){
    if (islogin()){
      return LCUser.getCurrentUser().getUsername();
    }else return "未登录";
  }
  public static String getqq(){
    if (islogin()){
      return LCUser.getCurrentUser().getString("qq");
    }else return "未登录";
  }
  /**
   * The mask keeps only the night bits, so the other bits in the same uiMode field do not affect
   * the result.
   */
  public static boolean isDarkTheme(Context context){
    return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    BarUtils.transparentStatusBar(this);
    BarUtils.setStatusBarLightMode(this,getApplicationContext().getResources().getConfiguration().uiMode == 17);
    // Each button passes a different category label to Xpopup_Classification. The popup builder
    // gets the application context, while the popup itself gets this activity.
    binding.Magisk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new XPopup.Builder(getApplicationContext())
            .asCustom(new Xpopup_Classification(MainActivity.this,"Magisk资源"))
            .show();
      }
    });
    binding.xposed.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new XPopup.Builder(getApplicationContext())
            .asCustom(new Xpopup_Classification(MainActivity.this,"Xposed资源"))
            .show();
      }
    });
    binding.app.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new XPopup.Builder(getApplicationContext())
            .asCustom(new Xpopup_Classification(MainActivity.this,"APP资源"))
            .show();
      }
    });
    binding.game.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new XPopup.Builder(getApplicationContext())
            .asCustom(new Xpopup_Classification(MainActivity.this,"游戏资源"))
            .show();
      }
    });
  }

}
