/*
 * Holds effect values for one view, which are read through the SquishAnimationParams getters, and
 * applies background changes to that view. The ripple, shine, stretch and rub-in setters store a
 * value and then call postInvalidate, which asks the view to redraw and can be called off the UI
 * thread. Corner radius and color go straight into the view's background drawable.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewEffectState implements SquishAnimationParams {

    public View targetView;

    public ViewEffectState(View targetView) {
        this.targetView = targetView;
    }

    public float rubIn;
    public float ripple;
    public float shine;
    public float stretch;
    public float cornerRadius;

    @Override
    public float getRubIn() {
        return rubIn;
    }

    @Override
    public float getShine() {
        return shine;
    }

    @Override
    public float getStretch() {
        return stretch;
    }

    @Override
    public float getRipple() {
        return ripple;
    }

    /**
     * With a null target view the value is not stored, so getRipple keeps returning the old one.
     */
    public void setRipple(float ripple) {
        if (targetView == null) {
            return;
        }
        this.ripple = ripple;
        targetView.postInvalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius2(float radius) {
        if (targetView == null) {
            return;
        }
        this.cornerRadius = radius;
        Drawable drawable = targetView.getBackground();
        // Only a GradientDrawable background takes the radius; other backgrounds are left as they
        // are, though cornerRadius is still updated.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setCornerRadius(radius);
        }
    }

    public void setBackgroundColor(int color) {
        if (targetView == null) {
            return;
        }
        Drawable drawable = targetView.getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(color);

        } else if (drawable instanceof ColorDrawable) {
            // mutate gives this view its own drawable state, so the color change does not reach
            // other drawables that share the same constant state.
            ColorDrawable colorDrawable = (ColorDrawable) drawable.mutate();
            colorDrawable.setColor(color);
        }
    }

    public void setShine(float shine) {
        if (targetView == null) {
            return;
        }
        this.shine = shine;
        targetView.postInvalidate();
    }

    public void setStretch(float stretch) {
        this.stretch = stretch;
        targetView.postInvalidate();
    }

    public void setRubIn(float rubIn) {
        this.rubIn = rubIn;
        targetView.postInvalidate();
    }

}
