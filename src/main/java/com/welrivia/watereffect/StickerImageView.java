package com.welrivia.watereffect;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker laid over the picture; its control items are a frame round it that can be hidden.
 */
public class StickerImageView extends ImageView {

    public StickerImageView(Context context) {
        super(context);
        // Added with no layout params of its own, it keeps its image's size in the middle.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setControlItemsHidden(false);
    }

    public void setControlItemsHidden(boolean hidden) {
        if (hidden) {
            setBackground(null);
        } else {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(2, 0xFFFFFFFF);
            setBackground(frame);
        }
    }
}
