/*
 * Stand-in for PagerBottomTabStrip's NormalItemView (not served by any registry): an icon over a
 * title, both switching between their default and checked looks, and a red badge with the message
 * count (a dot when there is a message but no count).
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalItemView extends BaseTabItem {

    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mBadge;
    private int mDefaultDrawable;
    private int mCheckedDrawable;
    private int mDefaultTextColor = Color.GRAY;
    private int mCheckedTextColor = Color.BLACK;
    private boolean mChecked;
    private int mMessageNumber;
    private boolean mHasMessage;

    public NormalItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mTitle = new TextView(context);
        mTitle.setTextSize(12);
        content.addView(mIcon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        content.addView(mTitle);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(10);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setMinWidth((int) (8 * density));
        mBadge.setMinHeight((int) (8 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(8 * density);
        mBadge.setBackground(bg);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = (int) (20 * density);
        addView(mBadge, badgeParams);
        updateBadge();
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        mDefaultDrawable = drawableRes;
        mCheckedDrawable = checkedDrawableRes;
        mTitle.setText(title);
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedDrawable : mDefaultDrawable);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    @Override
    public void setMessageNumber(int number) {
        mMessageNumber = number;
        updateBadge();
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        mHasMessage = hasMessage;
        updateBadge();
    }

    private void updateBadge() {
        // Any positive count is shown in full, with no cap such as the library's 99+.
        mBadge.setText(mMessageNumber > 0 ? String.valueOf(mMessageNumber) : "");
        mBadge.setVisibility(mMessageNumber > 0 || mHasMessage ? VISIBLE : GONE);
    }
}
