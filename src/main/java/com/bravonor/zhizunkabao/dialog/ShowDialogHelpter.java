/*
 * Builds and shows the shop pay dialog in one call and returns it for later dismissal.
 */
package com.bravonor.zhizunkabao.dialog;

import android.content.Context;

import com.flyco.animation.Attention.Swing;
import com.bravonor.zhizunkabao.view.LaunchCollageDialogDismissAnimationSet;

public class ShowDialogHelpter {

    public static ShopPayDialog showPayShopDialog(final Context context, String shopId, String logoImg) {
        final ShopPayDialog dialog = new ShopPayDialog(context, shopId, logoImg);
        dialog.showAnim(new Swing());
        dialog.dismissAnim(new LaunchCollageDialogDismissAnimationSet());
        // Width is 80% of the screen width.
        dialog.widthScale(0.8f);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the previous line, neither an outside touch nor the back key closes the
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
