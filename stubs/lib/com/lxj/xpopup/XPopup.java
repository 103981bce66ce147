/* Stand-in for the XPopup library (not served here): the Builder. Every asX call makes a new popup that shows as a
 * real android.app dialog (AlertDialog for confirm, input, lists and loading). */
package com.lxj.xpopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {
    public static class Builder {
        Context context;
        boolean back = true, outside = true, dark;
        View atView;
        /** Last touch-down point on the watched view: where attach lists open. */
        int[] touch;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean b) {
            back = b;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean b) {
            outside = b;
            return this;
        }

        public Builder isDarkTheme(boolean b) {
            dark = b;
            return this;
        }

        /** Dialogs here cannot be dragged, so there is nothing to switch. */
        public Builder enableDrag(boolean b) {
            return this;
        }

        public Builder atView(View v) {
            atView = v;
            return this;
        }

        public Builder watchView(View v) {
            v.setOnTouchListener((view, e) -> {
                if (e.getAction() == MotionEvent.ACTION_DOWN) touch = new int[]{(int) e.getRawX(), (int) e.getRawY()};
                return false;
            });
            return this;
        }

        public BasePopupView asCustom(BasePopupView p) {
            p.dismissOnBackPressed = back;
            p.dismissOnTouchOutside = outside;
            p.isDarkTheme = dark;
            return p;
        }

        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener l) {
            return asCustom(new BasePopupView(context) {
                @Override
                protected Dialog createDialog(Activity a) {
                    return alert(a, title).setMessage(content).setPositiveButton("确定", (d, w) -> l.onConfirm())
                            .setNegativeButton("取消", null).create();
                }
            });
        }

        /**
         * This stub puts the second argument in the field as its hint, while XPopup's
         * three-argument asInputConfirm shows it as the dialog's content text.
         */
        public BasePopupView asInputConfirm(CharSequence title, CharSequence hint, OnInputConfirmListener l) {
            return asCustom(new BasePopupView(context) {
                @Override
                protected Dialog createDialog(Activity a) {
                    EditText edit = new EditText(a);
                    edit.setHint(hint);
                    return alert(a, title).setView(edit).setPositiveButton("确定", (d, w) -> l.onConfirm(edit.getText().toString()))
                            .setNegativeButton("取消", null).create();
                }
            });
        }

        BasePopupView list(CharSequence title, String[] items, OnSelectListener l) {
            return asCustom(new BasePopupView(context) {
                @Override
                protected Dialog createDialog(Activity a) {
                    return alert(a, title).setItems(items, (d, w) -> l.onSelect(w, items[w])).create();
                }
            });
        }

        /** Icons are not drawn. Opens under atView, else where the watched view was last touched. */
        public BasePopupView asAttachList(String[] items, int[] icons, OnSelectListener l) {
            BasePopupView p = list(null, items, l);
            if (atView != null) {
                int[] loc = new int[2];
                atView.getLocationOnScreen(loc);
                p.at = new int[]{loc[0], loc[1] + atView.getHeight()};
            } else p.at = touch;
            return p;
        }

        public BasePopupView asCenterList(CharSequence title, String[] items, OnSelectListener l) {
            return list(title, items, l);
        }

        public BasePopupView asBottomList(CharSequence title, String[] items, OnSelectListener l) {
            BasePopupView p = list(title, items, l);
            p.gravity = Gravity.BOTTOM;
            return p;
        }

        public BasePopupView asLoading(CharSequence title) {
            return asCustom(new BasePopupView(context) {
                @Override
                protected Dialog createDialog(Activity a) {
                    LinearLayout box = new LinearLayout(a);
                    box.setGravity(Gravity.CENTER_VERTICAL);
                    box.setPadding(48, 48, 48, 48);
                    box.addView(new ProgressBar(a));
                    TextView text = new TextView(a);
                    text.setText(title);
                    text.setPadding(32, 0, 0, 0);
                    box.addView(text);
                    return alert(a, null).setView(box).create();
                }
            });
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<?> urls, OnSrcViewUpdateListener l, XPopupImageLoader loader) {
            return (ImageViewerPopupView) asCustom(new ImageViewerPopupView(context, srcView, position, urls, l, loader));
        }
    }
}
