/* Stand-in for the XPopup library (not served here): full-screen image viewer. It shows the image at the current
 * position; a tap moves to the next one (telling the listener) and closes after the last. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    ImageView srcView, image;
    int position;
    List<?> urls;
    XPopupImageLoader loader;

    public ImageViewerPopupView(Context context, ImageView src, int position, List<?> urls, OnSrcViewUpdateListener listener, XPopupImageLoader loader) {
        super(context);
        this.srcView = src;
        this.position = position;
        this.urls = urls;
        this.loader = loader;
        image = new ImageView(context);
        addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setBackgroundColor(Color.BLACK);
        image.setOnClickListener(v -> {
            if (++this.position >= urls.size()) {
                dismiss();
                return;
            }
            if (listener != null) listener.onSrcViewUpdate(this, this.position);
            onCreate();
        });
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        Dialog d = super.createDialog(activity);
        d.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return d;
    }

    @Override
    protected void onCreate() {
        loader.loadImage(position, urls.get(position), image);
    }

    /** The thumbnail the viewer stands for (kept for the caller; nothing is animated here). */
    public void updateSrcView(ImageView view) {
        srcView = view;
    }
}
