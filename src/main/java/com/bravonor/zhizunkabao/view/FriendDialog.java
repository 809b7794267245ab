/*
 * Dialog offering three actions: send to a friend, save to the album, and collect. Each tap only
 * shows a short toast with its label. No data changes, and the dialog stays open.
 */
package com.bravonor.zhizunkabao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.bravonor.zhizunkabao.R;

/**
 * Extends the plain BaseDialog, so placement comes from the caller, such as showAtLocation in
 * ShowHelperDialog.
 */
public class FriendDialog extends BaseDialog<FriendDialog> {
    @BindView(R.id.tv_send_friend)
    TextView tvSendFriend;
    @BindView(R.id.tv_bao_cun)
    TextView tvBaoCun;
    @BindView(R.id.tv_collect)
    TextView tvCollect;

    public FriendDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.r_item_friend_dialog, null);
        // Binding fills the three fields and routes their clicks to onViewClicked, so the layout
        // must contain all three ids.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    @OnClick({R.id.tv_send_friend, R.id.tv_bao_cun, R.id.tv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_friend:
                Toast.makeText(mContext, "发送给朋友", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_bao_cun:
                Toast.makeText(mContext, "保存相册", Toast.LENGTH_SHORT).show();

                break;
            case R.id.tv_collect:
                Toast.makeText(mContext, "搜藏", Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
