/*
 * Test screen that fills a string list from a fixed array, shows it in a list and loads a remote image into an
 * ImageView, with a back button that closes the screen. getLayout, setTitleBar and initView
 * override BaseActivity hooks, and the views come from the @BindView fields.
 */
package com.bravonor.zhizunkabao;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bravonor.zhizunkabao.base.AppClient;
import com.bravonor.zhizunkabao.base.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.image_bitmap)
    ImageView imgBitMap;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String suzhu[] = new String[]{"case", "black", "titles", "apple", "balance", "joken"};

    private List<String> list;

    private static final String DISBAH = "disbah";

    private CommonAdapter<String> adapter;


    private static final String FINALY = "final";

    @Override
    protected void setTitleBar() {

        // The back button does nothing but finish the activity.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An existing list is reused, so each call to initView appends the six words again; two
        // calls give twelve entries.
        if (list == null) {
            list = new ArrayList<>();
        }
        for (String a : suzhu) {
            list.add(a);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<String>(this, R.layout.r_item_tv_2, list) {
            @Override
            protected void convert(ViewHolder holder, String word, int position) {
                holder.setText(R.id.tv_add_branch, word);
            }
        };
        recyclerView.setAdapter(adapter);

        // Glide decodes the URL as a Bitmap, center-crops it to 150x150 pixels and passes it to
        // the SimpleTarget, which places it in imgBitMap once it is ready.
        Glide.with(this)
                .load(AppClient.onHost("https://www.platform.example/Platform/pf/qrcode/scan?b=8&v=469"))
                .asBitmap()
                .centerCrop()
                .override(150, 150)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imgBitMap.setImageBitmap(resource);
                    }
                });

    }

    @Override
    protected int getLayout() {
        return R.layout.test_layout;
    }
}
