/*
 * Stand-in for FlycoAnimation's FlipEnter.FlipVerticalSwingEnter (not served by any registry):
 * flips the view in around its horizontal axis with a short swing while it fades in.
 */
package com.flyco.animation.FlipEnter;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class FlipVerticalSwingEnter extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "rotationX", 90, -15, 15, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.25f, 1));
    }
}
