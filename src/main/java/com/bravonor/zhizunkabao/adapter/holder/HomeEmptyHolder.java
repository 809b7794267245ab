/*
 * Shows an empty-state row whose button, when tapped, sends a mini-program share through
 * WeiXinShareUtil with a rendered card carrying the row's string. setData sets a new click
 * listener on every bind, so the card always uses the string from the latest bind.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.listener.NoDoubleClickListener;
import com.bravonor.zhizunkabao.utils.BitmapUtil;
import com.bravonor.zhizunkabao.utils.WeiXinShareUtil;

public class HomeEmptyHolder extends VBaseHolder<String>{

    @BindView(R.id.empty_button)
    TextView empty_button;

    public HomeEmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {

    }

    public void setData(int position, final String mData) {
        super.setData(position, mData);

        // The anonymous listener captures mData, which is why the parameter is final;
        // onNoDoubleClick is the callback that NoDoubleClickListener invokes.
        empty_button.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Inflated without a parent only so it can be drawn into a bitmap; it is not
                // attached to any on-screen view.
                View shareView = LayoutInflater.from(mContext).inflate(R.layout.view_home_child_fragment_share, null);
                ((TextView)shareView.findViewById(R.id.address_tv)).setText(mData);
                byte[] shareImgByte = BitmapUtil.bmpToBytes(BitmapUtil.getView2Bitmap(mContext,shareView),true);

                // The same literal text is passed as both title and description, together with the
                // page path and the image bytes.
                WeiXinShareUtil.shareMiniApps("pages/shopDescription/shopDescription", shareImgByte, "邀请您免费开通", "邀请您免费开通");
            }
        });

    }
}
