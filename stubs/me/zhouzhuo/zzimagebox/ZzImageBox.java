/*
 * Stand-in for ZzImageBox (not served by any registry): a grid of plain image cells, four to a
 * row, each with a delete mark, followed by an add cell. Clicks go to the OnImageClickListener;
 * images load through the OnlineImageLoader when one is set, else from the local file.
 */
package me.zhouzhuo.zzimagebox;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZzImageBox extends FrameLayout {

    private final List<String> mImages = new ArrayList<>();
    private final GridLayout mGrid;
    private OnImageClickListener mOnImageClickListener;
    private OnlineImageLoader mOnlineImageLoader;

    public ZzImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGrid = new GridLayout(context);
        // Fixed at four columns; the attribute set goes only to the superclass, and none of the
        // library's own XML attributes (cell size, count per line, limits) are read.
        mGrid.setColumnCount(4);
        addView(mGrid);
        refresh();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public void setOnlineImageLoader(OnlineImageLoader loader) {
        mOnlineImageLoader = loader;
        refresh();
    }

    public void addImage(String path) {
        mImages.add(path);
        refresh();
    }

    public void removeImage(int position) {
        mImages.remove(position);
        refresh();
    }

    public void removeAllImages() {
        mImages.clear();
        refresh();
    }

    public List<String> getAllImages() {
        return new ArrayList<>(mImages);
    }

    private int size(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private FrameLayout newCell() {
        FrameLayout cell = new FrameLayout(getContext());
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = size(72);
        params.height = size(72);
        params.setMargins(size(4), size(4), size(4), size(4));
        cell.setLayoutParams(params);
        return cell;
    }

    /**
     * 按当前图片重建格子
     */
    private void refresh() {
        mGrid.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            final String path = mImages.get(i);
            FrameLayout cell = newCell();
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mOnlineImageLoader != null) {
                mOnlineImageLoader.onLoadImage(image, path);
            } else {
                image.setImageURI(Uri.fromFile(new File(path)));
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onImageClick(position, path, image);
                    }
                }
            });
            cell.addView(image);
            TextView delete = new TextView(getContext());
            delete.setText("\u00d7");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onDeleteClick(position, path);
                    }
                }
            });
            cell.addView(delete, new LayoutParams(size(20), size(20), Gravity.TOP | Gravity.END));
            mGrid.addView(cell);
        }
        // The add cell is appended after every rebuild with no limit on the number of images,
        // whereas the library hides it once its configured maximum is reached.
        FrameLayout add = newCell();
        TextView plus = new TextView(getContext());
        plus.setText("+");
        plus.setTextSize(30);
        plus.setTextColor(Color.GRAY);
        plus.setGravity(Gravity.CENTER);
        plus.setBackgroundColor(0xFFEEEEEE);
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onAddClick();
                }
            }
        });
        add.addView(plus);
        mGrid.addView(add);
    }

    public interface OnImageClickListener {

        void onImageClick(int position, String filePath, ImageView iv);

        void onDeleteClick(int position, String filePath);

        void onAddClick();
    }

    public interface OnlineImageLoader {

        void onLoadImage(ImageView iv, String url);
    }
}
