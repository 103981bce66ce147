/*
 * Centered popup that shows the value field of an LCObject notice. When the user taps OK, it
 * records the notice's objectId as true in the "notice" SharedPreferences and then closes. Its
 * height is capped at 70% of the app height.
 */
package com.alvavio.share.Dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.leancloud.LCObject;

import com.alvavio.share.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class Xpopup_Notice extends CenterPopupView {
    TextView textView;
    LCObject lcObject;

    public Xpopup_Notice(@NonNull Context context, LCObject object) {
        super(context);
        lcObject=object;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_notice;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getAppHeight(getContext()) * 0.7f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The editor is created here but written only when OK is tapped, so closing the popup any
        // other way records nothing.
        SharedPreferences sp = getContext().getSharedPreferences("notice", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        textView = findViewById(R.id.textView73);
        textView.setText(lcObject.getString("value"));
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit.putBoolean(lcObject.getObjectId(),true);
                // apply writes the change in the background without blocking the click, before the
                // popup is dismissed.
                edit.apply();
                dismiss();
            }
        });
    }
}
