/*
 * Bottom popup that shows the newest version number and the update log from an LCObject, and lets
 * the user open the app's detail page in ma_page. The flag passed at construction controls the
 * dismiss button: when true the button is removed, so the layout offers no close button; otherwise
 * the button closes the popup.
 */
package com.alvavio.share.Dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.leancloud.LCObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.alvavio.share.Activity.ma_page;
import com.alvavio.share.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 更新弹出框
 */
public class CheckUpdateDialog extends BottomPopupView {
    LCObject lcObject;
    Context context;
    /**
     * Unboxed in onCreate, so passing null fails there with a NullPointerException.
     */
    Boolean hideDismiss;
    TextView upversion;
    TextView value;

    public CheckUpdateDialog(@NonNull Context context, LCObject object, Boolean state) {
        super(context);
        this.lcObject = object;
        this.context = context;
        this.hideDismiss = state;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.checkupdate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        upversion = findViewById(R.id.upversion);
        value = findViewById(R.id.uplog);
        value.setText(lcObject.getString("UpdateLog"));
        // The integer from newVersion is appended after the "最新版本：" prefix, so a value of 12
        // displays as 最新版本：12.
        upversion.setText("最新版本：" + lcObject.getInt("newVersion"));
        if (hideDismiss) {
            findViewById(R.id.dismiss).setVisibility(GONE);
        } else {
            findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Tapping the card opens ma_page for this record. This click does not dismiss the popup.
        findViewById(R.id.materialCardView2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the record's field "id", not its objectId. It is passed on as "objectid",
                // together with page "app" and type "lean".
                String BindId = lcObject.getString("id");
                Intent intent = new Intent(context, ma_page.class);
                Bundle data = new Bundle();
                data.putString("page","app");
                data.putString("objectid",BindId);
                data.putString("type","lean");
                intent.putExtras(data);
                ActivityUtils.startActivity(intent);
            }
        });

    }
}
