/*
 * Shows a StringPicker in a full-screen translucent dialog with an optional title and cancel and
 * confirm buttons. Calls that set up the picker are passed straight to the StringPicker. The
 * dialog keeps its own copy of the cancel-on-outside-touch flag, and onClick reads it to decide
 * whether a button or outside tap closes the dialog. The cancel button, the back key and outside
 * taps hand the stored oldValue to the cancel listener, while the confirm button calls the save
 * listener.
 */
package com.bravonor.zhizunkabao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bravonor.zhizunkabao.R;

public class OnePickerDialog extends Dialog implements View.OnClickListener{
	private StringPicker stringPicker;
	/**
	 * Mirrors the last value given to setCanceledOnTouchOutside; onClick and isCancle read it to
	 * decide whether to cancel.
	 */
	private boolean isCanceledOnTouchOutside = false;
	private String oldValue;
	private OnePickerCancleBtnClickListener cancleBtnClickListener;
	private OnePickerSaveBtnClickListener saveBtnClickListener;
	private TextView titleView;
	private TextView cancleView;
	private TextView sureView;
	
	public OnePickerDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		setContentView(R.layout.layout_dialog_one_picker);
		
		titleView = (TextView) findViewById(R.id.string_picker_title);
		// The title stays hidden until a setPickerTitle overload is called.
		titleView.setVisibility(View.GONE);
		stringPicker = (StringPicker) findViewById(R.id.string_picker_one);
		cancleView = (TextView) findViewById(R.id.picker_cancel);
		sureView = (TextView) findViewById(R.id.picker_sure);
		// The outer container shares this listener, and its taps fall to the default branch of
		// onClick.
		findViewById(R.id.string_picker_outContainer).setOnClickListener(this);
		cancleView.setOnClickListener(this);
		sureView.setOnClickListener(this);
		
		// Goes through the override below, so the mirrored flag starts out true.
		setCanceledOnTouchOutside(true);
	}
	
	/**
	 * oldValue is handed back on every cancel path as ""+oldValue, so a null value arrives as the
	 * string "null".
	 */
	public void setPickerCancleBtnClickListener(OnePickerCancleBtnClickListener cancleBtnClickListener, String oldValue){
		this.cancleBtnClickListener = cancleBtnClickListener;
		this.oldValue = oldValue;
	}
	
	public void setPickerSaveBtnClickListener(OnePickerSaveBtnClickListener saveBtnClickListener){
		this.saveBtnClickListener = saveBtnClickListener;
	}
	
	public void setPickerTitle(int resId){
		titleView.setText(resId);
		titleView.setVisibility(View.VISIBLE);
	}
	
	public void setPickerTitle(String title){
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}
	
	public void setOnStringPickerItemChangeListener(OnStringPickerItemChangeListener listener){
		stringPicker.setOnStringPickerItemChangeListener(listener);
	}
	
	public void setStringPickerAdapter(StringPickerAdapter listener){
		stringPicker.setStringPickerAdapter(listener);
	}
	
	public void setCurrentItem(int item){
		stringPicker.setCurrentItem(item);
	}
	
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		isCanceledOnTouchOutside = cancel;
		super.setCanceledOnTouchOutside(cancel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picker_cancel:
			if (cancleBtnClickListener != null) {
				cancleBtnClickListener.cancleButtonClicked(""+oldValue);
			}
			// Setting the flag to true makes isCancle cancel the dialog.
			setCanceledOnTouchOutside(true);
			isCancle();
			break;
		case R.id.picker_sure:
			saveBtnClickListener.saveButtonClicked();
			// Clearing the flag before isCancle means this branch does not cancel the dialog, and
			// later outside taps stop closing it.
			setCanceledOnTouchOutside(false);
			isCancle();
			break;
		default:
			// Outer-container taps close the dialog only while cancel-on-touch-outside is on.
			if(isCanceledOnTouchOutside){
				if (cancleBtnClickListener != null) {
					cancleBtnClickListener.cancleButtonClicked(""+oldValue);
				}
				cancel();
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The old value is reported first, and the super call keeps the dialog's default back
		// handling.
		if(keyCode==KeyEvent.KEYCODE_BACK && cancleBtnClickListener != null){
			cancleBtnClickListener.cancleButtonClicked(""+oldValue);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void isCancle(){
		if(isCanceledOnTouchOutside){
			cancel();
		}
	}
	
	public interface OnePickerCancleBtnClickListener {
		void cancleButtonClicked(String oldValue);
	}
	
	public interface OnePickerSaveBtnClickListener {
		void saveButtonClicked();
	}
}
