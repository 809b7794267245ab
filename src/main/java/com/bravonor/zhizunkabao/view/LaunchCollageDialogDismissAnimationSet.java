/*
 * Exit animation that moves the view's y linearly from its top position down to the screen height,
 * sliding it off the bottom edge.
 */
package com.bravonor.zhizunkabao.view;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.ScreenUtils;
import com.flyco.animation.BaseAnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class LaunchCollageDialogDismissAnimationSet extends BaseAnimatorSet{
    @Override
    public void setAnimation(View view) {
        // getTop is read when setAnimation runs, so the start is the view's laid-out position.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "y",  view.getTop(),ScreenUtils.getScreenHeight());
        animatorSet.play(slideOut);
        animatorSet.setInterpolator(new LinearInterpolator());
    }


}
