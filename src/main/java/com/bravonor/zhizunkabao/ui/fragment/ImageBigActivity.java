/*
 * Shows a list of image addresses full screen in a ViewPager, one page per entry, and closes when
 * a page is tapped. startBigAty packs the list into the launching Intent under the key "images".
 * beforeSetView reads it back before the layout is set, and initView builds a pager adapter over
 * that same list. The adapter creates each ImageView on demand, loads it with Glide, adds it to
 * the pager and removes it again when the pager discards that page.
 */
package com.bravonor.zhizunkabao.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图，左右滑动切换，点击关闭
 */
public class ImageBigActivity extends BaseActivity {

    @BindView(R.id.vp_big_image)
    ViewPager mVpBigImage;

    private ArrayList<String> mImages;

    public static void startBigAty(Context context, List<String> images) {
        Intent intent = new Intent(context, ImageBigActivity.class);
        // A null list becomes an empty extra. Any other list is copied into a new ArrayList
        // because putStringArrayListExtra takes only ArrayList<String>.
        intent.putStringArrayListExtra("images", images == null ? new ArrayList<String>() : new ArrayList<>(images));
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetView() {
        mImages = getIntent().getStringArrayListExtra("images");
        // Falls back to an empty list, so getCount returns 0 and the pager stays empty instead of
        // failing on null.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image_big;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mVpBigImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check matches a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any page closes the whole viewer, not just that image.
                        finish();
                    }
                });
                // position indexes mImages directly, which stays valid because getCount reports
                // that list's size.
                Glide.with(ImageBigActivity.this).load(mImages.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
