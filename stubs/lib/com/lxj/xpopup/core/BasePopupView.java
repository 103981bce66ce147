/* Stand-in for the XPopup library (not served here): the base popup. It is a FrameLayout that show() fills with
 * getImplLayoutId() and puts in an android.app.Dialog of the popup's Activity (or the resumed one); built-in popups
 * replace createDialog with an AlertDialog. show() and dismiss() always run on the main thread. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;

public class BasePopupView extends FrameLayout {
    protected Handler handler = new Handler(Looper.getMainLooper());
    public boolean dismissOnBackPressed = true, dismissOnTouchOutside = true, isDarkTheme;
    public int gravity = Gravity.CENTER;
    /** Screen point (x, y) the popup's top-left corner opens at, or null. */
    public int[] at;
    Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Runs once, after the impl layout is inflated. */
    protected void onCreate() {
    }

    protected Dialog createDialog(Activity activity) {
        if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(this);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        return d;
    }

    protected AlertDialog.Builder alert(Activity activity, CharSequence title) {
        return new AlertDialog.Builder(activity, isDarkTheme ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert).setTitle(title);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > max))
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::show);
            return this;
        }
        if (dialog == null) {
            Context c = getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            dialog = createDialog(c instanceof Activity ? (Activity) c : ActivityUtils.getTopActivity());
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setCancelable(dismissOnBackPressed);
            Window w = dialog.getWindow();
            w.setGravity(at == null ? gravity : Gravity.TOP | Gravity.START);
            if (at != null) {
                WindowManager.LayoutParams p = w.getAttributes();
                p.x = at[0];
                p.y = at[1];
                w.setAttributes(p);
            }
            onCreate();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) handler.post(this::dismiss);
        else if (dialog != null) dialog.dismiss();
    }
}
