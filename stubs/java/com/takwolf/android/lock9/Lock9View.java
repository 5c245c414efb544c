/*
 * Touches collect, in order and once each, the nodes whose circle the finger enters. onDraw joins
 * them and trails a line to the finger, and lifting reports them as digits 1 to 9.
 */
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pattern lock view of the lock9 library, which no registry serves. A 3x3 grid
 * of nodes numbered 1 to 9 row by row; a drag joins the nodes it passes over, and on lift
 * {@link CallBack#onFinish(String)} gets their numbers in order (for example "1235").
 */
public class Lock9View extends View {

    /**
     * Told the drawn pattern when the finger lifts.
     */
    public interface CallBack {
        void onFinish(String password);
    }

    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> nodes = new ArrayList<>();
    private CallBack callBack;
    private float touchX;
    private float touchY;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        nodePaint.setStrokeWidth(2 * density);
        linePaint.setStrokeWidth(6 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(0xAA1565C0);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float centerX(int node) {
        // Node n sits in column n % 3 and row n / 3, so node 4 is centred at half the width and
        // half the height.
        return getWidth() * (2 * (node % 3) + 1) / 6f;
    }

    private float centerY(int node) {
        return getHeight() * (2 * (node / 3) + 1) / 6f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                nodes.clear();
                // fall through: the first touch may already be on a node
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < 9; i++) {
                    if (!nodes.contains(i)
                            && Math.hypot(touchX - centerX(i), touchY - centerY(i)) <= radius()) {
                        nodes.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!nodes.isEmpty() && callBack != null) {
                    StringBuilder password = new StringBuilder();
                    for (int node : nodes) {
                        password.append(node + 1);
                    }
                    callBack.onFinish(password.toString());
                }
                nodes.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                nodes.clear();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < nodes.size(); i++) {
            canvas.drawLine(centerX(nodes.get(i - 1)), centerY(nodes.get(i - 1)),
                    centerX(nodes.get(i)), centerY(nodes.get(i)), linePaint);
        }
        if (!nodes.isEmpty()) {
            int last = nodes.get(nodes.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean touched = nodes.contains(i);
            nodePaint.setStyle(touched ? Paint.Style.FILL : Paint.Style.STROKE);
            nodePaint.setColor(touched ? 0xFF1565C0 : 0xFF757575);
            canvas.drawCircle(centerX(i), centerY(i), radius() / 2, nodePaint);
        }
    }
}
