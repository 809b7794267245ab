/*
 * Stand-in for FlycoAnimation's Attention.Swing (not served by any registry): swings the view
 * around its centre a few times.
 */
package com.flyco.animation.Attention;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class Swing extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        animatorSet.play(ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0));
    }
}
