/*
 * View that draws a ring with a filled dot on it. start records the start time and redraws; while
 * running, each onDraw places the dot by the time elapsed and asks for the next frame, so the dot
 * goes round once every circleTime milliseconds. stop ends that loop and puts the dot back at the
 * top.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.dortefen.moneybox.R;

/**
 * 加载动画：小圆沿大圆环旋转，circle_time 为转一圈的毫秒数
 */
public class RotateLoadingView extends View {

    private final Paint bigPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float bigRadius;
    private float smallRadius;
    /**
     * Milliseconds per turn, 1000 by default; it must be above 0 because onDraw takes the elapsed
     * time modulo it.
     */
    private int circleTime;
    private long startTime;
    private boolean running;

    public RotateLoadingView(Context context) {
        this(context, null);
    }

    public RotateLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.rotate_view_styleable);
        // The default sizes are in dp scaled by density: on a screen of density 3, the ring radius
        // defaults to 48 pixels.
        bigRadius = a.getDimension(R.styleable.rotate_view_styleable_big_circle_radio, 16 * density);
        bigPaint.setColor(a.getColor(R.styleable.rotate_view_styleable_big_circle_color, 0xFFDDDDDD));
        bigPaint.setStrokeWidth(a.getDimension(R.styleable.rotate_view_styleable_big_circle_width, 2 * density));
        smallRadius = a.getDimension(R.styleable.rotate_view_styleable_small_circle_radio, 4 * density);
        smallPaint.setColor(a.getColor(R.styleable.rotate_view_styleable_small_circle_color, 0xFFFF6600));
        smallPaint.setStrokeWidth(a.getDimension(R.styleable.rotate_view_styleable_small_circle_width, 0));
        circleTime = a.getInt(R.styleable.rotate_view_styleable_circle_time, 1000);
        a.recycle();
        bigPaint.setStyle(Paint.Style.STROKE);
        smallPaint.setStyle(Paint.Style.FILL);
    }

    public void start() {
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the ring plus the dot sticking out by its radius on each side: radii of 16 and
        // 4 give a size of 40.
        int size = (int) Math.ceil(2 * (bigRadius + smallRadius));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, bigRadius, bigPaint);
        long elapsed = running ? SystemClock.uptimeMillis() - startTime : 0;
        // The fraction of a turn becomes radians, shifted back a quarter turn so that 0 ms puts
        // the dot at the top; with a 1000 ms period, 250 ms gives angle 0, the right side.
        double angle = 2 * Math.PI * (elapsed % circleTime) / circleTime - Math.PI / 2;
        canvas.drawCircle(cx + (float) (bigRadius * Math.cos(angle)),
                cy + (float) (bigRadius * Math.sin(angle)), smallRadius, smallPaint);
        if (running) {
            // A new frame is asked for only while running, so a stopped view draws once and then
            // stays still.
            postInvalidateOnAnimation();
        }
    }
}
