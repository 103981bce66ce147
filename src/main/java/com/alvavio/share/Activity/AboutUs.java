/*
 * Builds the about screen: it inflates the view-binding layout, makes the status bar transparent
 * with icons that suit the theme, and shows the app's version name and launcher icon. It then
 * wires the cards. Two of them open web pages through ACTION_VIEW, and the group card also copies
 * a number to the clipboard and shows a toast. The donation card offers a bottom list and passes
 * the chosen label to donationware. The remaining two start Feedback and thanks.
 */
package com.alvavio.share.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.bumptech.glide.Glide;
import com.alvavio.share.R;
import com.alvavio.share.databinding.ActivityAboutUsBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AboutUs extends AppCompatActivity {

    /**
     * Inflated view binding whose root becomes the content view; the pindao card is reached
     * through it rather than by id.
     */
    ActivityAboutUsBinding binding;
    TextView Version;
    ImageView Icon;
    /**
     * Cards looked up by id in onCreate once the content view is set; each one gets a single click
     * handler there.
     */
    CardView juanzeng,reply,qq,thanks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        // Light status-bar mode draws dark icons, so it is turned on only for the light theme,
        // which keeps the icons readable against the background.
        if (MainActivity.isDarkTheme(this)){
            BarUtils.setStatusBarLightMode(this,false);
        }else {
            BarUtils.setStatusBarLightMode(this,true);
        }

        // findViewById finds these views because setContentView has already attached the binding's
        // root hierarchy.
        Version = findViewById(R.id.textView37);
        Version.setText(AppUtils.getAppVersionName());
        Icon = findViewById(R.id.imageView7);
        // setForceDarkAllowed exists only from API 29, hence the version guard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            Icon.setForceDarkAllowed(false); // 去除在黑暗模式下图标颜色取反

        }
        Glide.with(this).load(AppUtils.getAppIcon()).into(Icon);

        juanzeng=findViewById(R.id.juanzeng);
        reply=findViewById(R.id.reply);
        qq=findViewById(R.id.qq);
        thanks=findViewById(R.id.thanks);

        //qq群号
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://jq.qq.com/?_wv=1027&k=EXAMPLE");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                ClipboardUtils.copyText("123456789");
                Toast.makeText(AboutUs.this, "群号已复制", Toast.LENGTH_SHORT).show();
            }
        });
        //频道链接
        binding.pindao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://pd.qq.com/s/example");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });

        //捐赠
        juanzeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup's dark flag comes from the raw configuration uiMode, not from
                // MainActivity.isDarkTheme, which the status bar uses.
                new XPopup.Builder(AboutUs.this).isDarkTheme(getResources().getConfiguration().uiMode ==33)
                        .asBottomList("请选择捐赠方式", new String[]{"微信", "支付宝"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Only the chosen label ("微信" or "支付宝") is forwarded,
                                        // under the extra key "type"; the position index is
                                        // ignored.
                                        Intent intent = new Intent(AboutUs.this, donationware.class);
                                        intent.putExtra("type", text);
                                        startActivity(intent);
                                    }
                                })
                        .show();
            }
        });

        //意见反馈
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutUs.this, Feedback.class);
                startActivity(intent);
            }
        });

        //特别鸣谢
        thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // thanks.class is a class literal, so it names the thanks activity type, not the
                // CardView field of the same name.
                Intent intent = new Intent(AboutUs.this, thanks.class);
                startActivity(intent);
            }
        });
    }
}
