/*
 * Static shortcuts that build, configure and show the two dialogs with preset animations. Each
 * call creates a new dialog instance.
 */
package com.bravonor.zhizunkabao.view;

import android.content.Context;
import android.view.Gravity;

import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;

public class ShowHelperDialog {
    public static void showFriendDialog(Context context) {

        FriendDialog dialog = new FriendDialog(context);
        dialog.showAnim(new SlideBottomEnter());
        dialog.dismissAnim(new SlideBottomExit());
        // Full screen width, anchored to the bottom with no offset, which matches the
        // slide-from-bottom animations.
        dialog.widthScale(1f);
        dialog.heightScale(0f);
        dialog.showAtLocation(Gravity.BOTTOM, 0, 0);

    }

    public static void showFootDialog(Context context) {
        FootDialog footDialog = new FootDialog(context);
        footDialog.showAnim(new FlipVerticalSwingEnter());
        footDialog.dismissAnim(null);
        footDialog.show();

    }

}
