/*
 * ImageView that checks before each draw whether its bitmap has been recycled and, if so, swaps in
 * plain white so the draw does not touch a dead bitmap. extractBitmap digs the bitmap out of the
 * current drawable, following container drawables to their current child.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecycleImageView extends ImageView {
    public RecycleImageView(Context context) {
        super(context);
    }

    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = extractBitmap(getDrawable());
        if (bitmap != null && bitmap.isRecycled()) {
            // The replacement happens before super.onDraw, so this same frame already draws white.
            setImageDrawable(new ColorDrawable(Color.WHITE));
        }
        super.onDraw(canvas);
    }

    /**
     * Returns null for a null drawable and for any type other than a bitmap or a container; for a
     * container it recurses into getCurrent, so a selector currently showing a BitmapDrawable
     * yields that drawable's bitmap.
     */
    private Bitmap extractBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof DrawableContainer) {
                bitmap = extractBitmap(drawable.getCurrent());
            }
        }
        return bitmap;
    }
}
