/*
 * Declares a dialog that can be dismissed, plus callbacks for dismissal, building child views and
 * clicks, each handed the dialog.
 */
package com.bravonor.zhizunkabao.widget.dialog;

import android.view.View;

public interface IDialog {
	void dismiss();
	
	public interface OnDismissListener{
		void onDismiss(IDialog dialog);
	}
	
	public interface OnBuildListener{
		void onBuildChildView(IDialog dialog, View view, int layout);
	}
	
	public interface OnClickListener{
		void onClick(IDialog dialog);
	}
}
