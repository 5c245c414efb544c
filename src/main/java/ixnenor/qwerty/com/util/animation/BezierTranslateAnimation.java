/*
 * Translates a view along a quadratic Bezier curve from the start point to the end point, pulled
 * towards the control point. The framework calls applyTransformation with the interpolated time t
 * from 0 to 1, and setTranslate replaces the whole matrix on each frame.
 */
package ixnenor.qwerty.com.util.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view from (fromX, fromY) to (toX, toY) along a quadratic Bezier curve bent towards
 * (controlX, controlY).
 */
public class BezierTranslateAnimation extends Animation {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;
    private final float controlX;
    private final float controlY;

    public BezierTranslateAnimation(float fromX, float toX, float fromY, float toY, float controlX, float controlY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.controlX = controlX;
        this.controlY = controlY;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        float u = 1 - t;
        // Example with fromX 0, controlX 100, toX 0 at t 0.5: 0.25*0 + 2*0.5*0.5*100 + 0.25*0 =
        // 50, so the curve reaches only half of the control point's offset.
        float x = u * u * fromX + 2 * u * t * controlX + t * t * toX;
        float y = u * u * fromY + 2 * u * t * controlY + t * t * toY;
        transformation.getMatrix().setTranslate(x, y);
    }
}
