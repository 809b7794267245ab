/*
 * Draws a vertical list of strings from a StringPickerAdapter that wraps around endlessly, with
 * the item at the centre of the view highlighted. All scroll state lives in one pixel offset.
 * Drags add to it through a GestureDetector, while flings and snapping animate it through a
 * Scroller that computeScroll polls. The selected index is offset divided by the item height,
 * wrapped into the adapter's range, and the change listener hears whenever that index changes
 * during a drag or scroll.
 */
package com.bravonor.zhizunkabao.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.bravonor.zhizunkabao.R;

public class StringPicker extends View {

    private StringPickerAdapter stringPickerAdapter;

    private Scroller scroller;

    /**
     * 整体偏移量
     */
    private float offset = 0.0f;
    /**
     * Last selected index; scroll callbacks compare against it so they notify only on a real
     * change.
     */
    private int currentItem;

    private TextPaint paint;

    private int textSize;
    private int textColorItem;
    private int textColorSelected;
    private int itemHeight;

    private float textDy;

    private OnStringPickerItemChangeListener onStringPickerItemChangeListener;
    private GestureDetector gestureDetector;

    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);

    }

    public StringPicker(Context context) {
        this(context, null);
    }

    public void setOnStringPickerItemChangeListener(OnStringPickerItemChangeListener onStringPickerItemChangeListener) {
        this.onStringPickerItemChangeListener = onStringPickerItemChangeListener;
    }

    private void notifyChange(int newPosition) {
        if (this.onStringPickerItemChangeListener != null) {
            this.onStringPickerItemChangeListener.onItemChange(this, changeItem(newPosition), stringPickerAdapter);
        }
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Half the font's full height minus the gap between descent and bottom; drawText adds half
        // of this to the row centre to place the baseline.
        this.textDy = (fontMetrics.bottom - fontMetrics.top) / 2.0F - (fontMetrics.bottom - fontMetrics.descent);
        this.textSize = textSize;
        this.invalidate();
    }

    public int getTextColorItem() {
        return textColorItem;
    }

    public void setTextColorItem(int textColorItem) {
        this.textColorItem = textColorItem;
        this.invalidate();
    }

    public int getTextColorSelected() {
        return textColorSelected;
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        this.invalidate();
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        if (itemHeight == 0) {
            throw new IllegalArgumentException("setItemHeight(),Item高度不能为0");
        } else if (this.itemHeight != itemHeight) {
            // Rescales offset so the same item stays selected; while itemHeight is still 0
            // getCurrentPosition returns 0 without touching the adapter, so init can call this
            // before an adapter exists.
            this.offset = getCurrentPosition() * itemHeight;
            this.itemHeight = itemHeight;
            this.invalidate();
        }
    }

    public StringPickerAdapter getStringPickerAdapter() {
        return stringPickerAdapter;
    }

    public void setStringPickerAdapter(StringPickerAdapter stringPickerAdapter) {
        this.stringPickerAdapter = stringPickerAdapter;
        this.invalidate();
    }

    public void setCurrentItem(int currentItem) {
        // Once itemHeight is positive, this check reads the adapter count, so an adapter must be
        // set first.
        if (getCurrentPosition() != currentItem) {
            offset = getItemHeight() * currentItem;
            this.currentItem = currentItem;
            this.invalidate();
        }
    }


    private void init(AttributeSet attrs) {
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        // Attributes are read by index: 0 item list, 1 current item, 2 item height, 3 item colour,
        // 4 selected colour, 5 text size.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StringPicker);

        this.setTextSize(a.getDimensionPixelSize(5, 18));
        this.setTextColorItem(a.getColor(3, Color.parseColor("#BDBFC4")));
        this.setTextColorSelected(a.getColor(4, Color.parseColor("#50B3FA")));
        this.setCurrentItem(a.getInt(1, 0));
        this.setItemHeight(a.getDimensionPixelSize(2, (int) (getResources().getDisplayMetrics().density * 48)));

        // comma-separated list of items
        String stringArrayString = a.getString(0);
        if (stringArrayString != null) {
            // split keeps any spaces around entries and drops trailing empty ones.
            this.setStringPickerAdapter(new SimpleStringPickerAdapter(stringArrayString.split(",")));
        }
        a.recycle();
    }

    /**
     * Set by onFling and cleared by onDown or computeScroll, so the snap after a fling runs once.
     */
    private boolean isFling = false;
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            isFling = false;
            // A new touch stops any fling or snap and resyncs currentItem before dragging.
            scroller.forceFinished(true);
            currentItem = getCurrentPosition();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is positive when the finger moves up, so dragging up raises offset and
            // moves to later items.
            offset += distanceY;
            if (currentItem != getCurrentPosition()) {
                currentItem = getCurrentPosition();
                notifyChange(currentItem);
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            isFling = true;
            // Negated so an upward fling raises offset like a drag; -3000 px/s becomes 3000 / 3 *
            // 2 = 2000, and the integer bounds leave it unclamped.
            scroller.fling(0, (int) offset, 0, -(int) velocityY / 3 * 2, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            invalidate();
            return true;
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stringPickerAdapter != null) {
            int itemOffset = getItemOffset();
            int currentItem = getCurrentPosition();

            int height = getHeight();
            int width = getWidth() / 2;

            // With height 400, itemHeight 100 and offset 230, itemOffset is 30, so the selected
            // row's centre lands at 170.
            int currentTextDy = height / 2 - itemOffset;

            drawText(canvas, getItem(currentItem), width, currentTextDy, textColorSelected);

            // Rows are drawn one item height apart until one sits at or past the top edge; getItem
            // wraps the negative positions.
            for (int position = currentItem, dy = currentTextDy; dy > 0; ) {
                dy -= getItemHeight();
                drawText(canvas, getItem(--position), width, dy, textColorItem);
            }

            for (int position = currentItem, dy = currentTextDy; dy < height; ) {
                dy += getItemHeight();
                drawText(canvas, getItem(++position), width, dy, textColorItem);
            }
        }
    }

    private int getItemOffset() {
        // The cast applies before %, so the remainder keeps offset's sign: -150 with itemHeight
        // 100 gives -50.
        return (int) offset % getItemHeight();
    }

    private String getItem(int position) {
        return stringPickerAdapter.getItem(changeItem(position));
    }

    private int changeItem(int position) {
        // Wraps any position into 0..count-1, so -1 with 5 items gives 4; an empty adapter makes %
        // throw ArithmeticException.
        int i = position % stringPickerAdapter.getCount();
        return i < 0 ? (i + stringPickerAdapter.getCount()) : i;
    }

    public int getCurrentItem() {
        return changeItem(getCurrentPosition());
    }

    private int getCurrentPosition() {
        if (itemHeight > 0) {
            // Division truncates toward zero: offset 250, height 100, 5 items gives 2, and offset
            // -150 gives -1, wrapped to 4.
            int result = ((int) offset / itemHeight) % stringPickerAdapter.getCount();
            result = result < 0 ? (result + stringPickerAdapter.getCount()) : result;
            return result;
        }
        return 0;
    }

    private void drawText(Canvas canvas, String text, float textDx, float textDy, int textColor) {
        paint.setColor(textColor);
        canvas.drawText(text, textDx, textDy + this.textDy / 2f, paint);
    }


    @Override
    public void computeScroll() {
        // While the Scroller runs, offset follows its Y and the listener is told whenever the
        // index differs from the last frame.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (currentItem != getCurrentPosition()) {
                currentItem = getCurrentPosition();
                notifyChange(currentItem);
            }
            postInvalidate();
        } else if (isFling) {
            // snap to the nearest item once the fling has finished
            isFling = false;
            // Offset 1030 with itemHeight 100 leaves 30, so the scroll returns to 1000; -1030
            // leaves -30 and returns to -1000.
            int itemOffset = getItemOffset();
            scroller.startScroll(0, (int) offset, 0, -itemOffset, 300);
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.stringPickerAdapter != null) {
            super.onTouchEvent(event);
            // The snap runs only when the detector did not handle the event; an up event handled
            // as a fling leaves snapping to computeScroll.
            if (!this.gestureDetector.onTouchEvent(event)) {
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    int itemOffset = getItemOffset();
                    scroller.startScroll(0, (int) offset, 0, -itemOffset, 400);
                    invalidate();
                }
            }
            // With an adapter set, every event is consumed so the rest of the gesture keeps
            // arriving.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
