/*
 * Fills one goods row: image, name with a leading icon, discounted and struck-through original
 * price, stock progress, remaining count and percentage, shop distance and area, and a buy or
 * sold-out state. setData does all the work on each bind and sets most conditional views on both
 * branches, so a recycled holder does not keep the previous row's state. isSaled decides the buy
 * state from the remaining count, end time and sell-out time.
 */
package com.bravonor.zhizunkabao.adapter.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bravonor.zhizunkabao.R;
import com.bravonor.zhizunkabao.adapter.VBaseHolder;
import com.bravonor.zhizunkabao.model.RushBuyEntity;
import com.bravonor.zhizunkabao.utils.Tools;
import com.bravonor.zhizunkabao.widget.HomeChildHProgressBar;

public class HomeChildHolder extends VBaseHolder<RushBuyEntity> {

    @BindView(R.id.iv_item_goods_img)
    ImageView iv_item_goods_img;  //商品图片

    @BindView(R.id.tv_item_goods_name)
    TextView tv_item_goods_name;  //商品名称

    @BindView(R.id.tv_item_goods_price)
    TextView tv_item_goods_price;  //商品金额

    @BindView(R.id.tv_item_goods_price_)
    TextView tv_item_goods_price_;  //商品原价金额

    @BindView(R.id.p_item_progress)
    HomeChildHProgressBar p_item_progress;  //商品进度

    @BindView(R.id.tv_item_sy)
    TextView tv_item_sy;  //剩余件

    @BindView(R.id.tv_item_syb)
    TextView tv_item_syb;  //剩余比,百分点

    @BindView(R.id.tv_item_action_button)
    TextView tv_item_action_button;  //行动按钮

    @BindView(R.id.rl_item_ysq_container)
    RelativeLayout rl_item_ysq_container;  //已售清容器

    @BindView(R.id.other_area_title)
    LinearLayout tipsLayout;

    @BindView(R.id.tips_area_tv)
    TextView tipsAreaTV;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.tv_item_shop_area)
    TextView tv_item_shop_area;  //商家区域信息

    @BindView(R.id.tv_item_shop_distance)
    TextView tv_item_shop_distance;  //商家距离信息

    public HomeChildHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(int position, RushBuyEntity data) {
        super.setData(position, data);
        //商品图片
        Glide.with(mContext)
                .load(data.getLogo())
                .placeholder(R.color.colorBackground)
                .error(R.color.colorBackground)
                .into(iv_item_goods_img);

        // The name is prefixed with two spaces; titleSpan replaces the first with an icon, and the
        // second keeps a gap before the text.
        titleSpan(tv_item_goods_name, "  " + data.getName());

        //商品金额
        tv_item_goods_price.setText(String.format(mContext.getResources()
                .getString(R.string.string_only_float), data.getPrice() * data.getDiscount() / 10.0F));

        //商品原价
        tv_item_goods_price_.setText(String.format(mContext.getResources().getString(R.string
                .string_rmb_ds), data.getPrice()));
        // OR-ing in the strike-through flag keeps the paint's other flags. The price above is
        // price times discount over ten, so price 100 with discount 8 shows 80. The percentage
        // below is truncated, so 3 left of 8 shows 37.
        tv_item_goods_price_.getPaint().setFlags(tv_item_goods_price_.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //商品进度
        p_item_progress.setValues(data.getInventory(), data.getResidueNum());

        //剩余件
        tv_item_sy.setText(String.format(mContext.getString(R.string
                .string_sy_ds_j), data.getResidueNum()));

        //剩余百分比
        tv_item_syb.setText(String.format(mContext.getResources().getString(R.string
                .string_bfz_int), (int) ((data.getResidueNum() / (double) data.getInventory()) * 100)));

        //距离信息
        if (data.getDistance() != null) {
            tv_item_shop_distance.setVisibility(View.VISIBLE);
            // The distance text holds whole metres; above 1000 it is shown in km with one decimal,
            // so 1500 gives 1.5km, while exactly 1000 stays 1000m.
            if (Integer.valueOf(data.getDistance()) > 1000) {
                tv_item_shop_distance.setText(String.format("%.1fkm", Integer.valueOf(data.getDistance()) / 1000.0F));
            } else {
                tv_item_shop_distance.setText(data.getDistance() + "m");
            }
        } else {
            tv_item_shop_distance.setVisibility(View.GONE);
        }

        //已售状态
        isSaled(data);

        //区域信息
        tv_item_shop_area.setVisibility(View.VISIBLE);

        tv_item_shop_area.setText(data.getArea());

        // Recommended rows show the tip row. At position 0 it uses the no_goods text and hides the
        // spacer view; elsewhere it uses the nomore_goods text and shows the spacer. Both texts
        // are filled with the entity's local area.
        if (data.isRecommend()) {
            tipsLayout.setVisibility(View.VISIBLE);
            if (position == 0) {
                emptyView.setVisibility(View.GONE);
                tipsAreaTV.setText(String.format(mContext.getString(R.string.no_goods), data.getLocaArea()));
            } else {
                tipsAreaTV.setText(String.format(mContext.getString(R.string.nomore_goods), data.getLocaArea()));
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the first character with the icon_rob drawable at fixed 40x40 bounds, aligned to
     * the text baseline.
     */
    private void titleSpan(TextView textView, String s) {
        SpannableString spannableString = new SpannableString(s);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_rob);
        drawable.setBounds(0, 0, 40, 40);
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * ImageSpan variant that centres its drawable on the text line rather than sitting on the
     * baseline.
     */
    public class MyIm extends ImageSpan {
        public MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Ascent and descent become half the drawable height plus and minus a quarter of
                // the font height, so a 40 px drawable with a 40 px font gives ascent -30 and
                // descent 10.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The width taken in the line is the drawable's right bound.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            canvas.save();
            int transY;
            // Centres the drawable between the line's top and bottom, so top 0, bottom 60 and a
            // drawable 40 high give transY 10.
            transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 更新已售状态
     */
    private void isSaled(RushBuyEntity md) {
        // For sale only while stock remains, the end time has not passed, and any sell-out time is
        // not yet past. Failing any check shows the sold-out label and the overlay.
        boolean isSaled = true;
        if (!(md.getResidueNum() > 0
                && md.getEndTime() >= Tools.getCurrTime())) {
            isSaled = false;
        }
        // An empty sell-out time skips this check; a non-empty one must parse as a long and is
        // compared with the same clock as the end time.
        if (!TextUtils.isEmpty(md.getSellOutTime()) && Long.valueOf(md.getSellOutTime()) < Tools.getCurrTime()) {
            isSaled = false;
        }
        tv_item_action_button.setText(isSaled ? "马上抢" : "已售罄");
        tv_item_action_button.setBackgroundResource(isSaled ? R.drawable.bg_mashang_qiang : R.drawable.bg_yxf);
        rl_item_ysq_container.setVisibility(isSaled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void init() {
        // Keeps the base row click wiring and adds nothing else.
        super.init();
    }
}
