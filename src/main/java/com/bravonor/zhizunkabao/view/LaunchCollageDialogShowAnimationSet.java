/*
 * Entry animation, the reverse of the dismiss set: y runs linearly from the screen height up to
 * the view's top, sliding the view in from below.
 */
package com.bravonor.zhizunkabao.view;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.animation.BaseAnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class LaunchCollageDialogShowAnimationSet extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        // Starting at the screen height puts the view just below the visible area before it moves.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, "y", ScreenUtils.getScreenHeight(), view.getTop());
        animatorSet.play(slideIn);
        animatorSet.setInterpolator(new LinearInterpolator());
    }


}
