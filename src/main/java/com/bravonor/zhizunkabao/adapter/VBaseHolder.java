/*
 * Base RecyclerView holder that binds its annotated child views and can forward clicks on the
 * whole row to an ItemListener. The adapter supplies the Context, the listener, and each row's
 * position and data through the setters. The click handlers read those fields only when a click
 * happens, so they may be set after construction.
 */
package com.bravonor.zhizunkabao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class VBaseHolder<T> extends RecyclerView.ViewHolder{
    public int position;
    public Context mContext;
    public View mView;
    public ItemListener mListener;
    public T mData;

    /**
     * holder构造方法，使用默认模式
     * @param itemView
     */
    public VBaseHolder(View itemView) {
        super(itemView);
        mView=itemView;
        // ButterKnife binds against the runtime class, so a subclass's @BindView fields are filled
        // before its own constructor body runs.
        ButterKnife.bind(this, itemView);
        init();
    }

    /**
     * holder构造方法
     * @param itemView view
     * @param isDefault 是否使用默认模式
     */
    public VBaseHolder(View itemView,boolean isDefault) {
        super(itemView);
        mView=itemView;
        ButterKnife.bind(this, itemView);
        // With false, no row click handlers are attached unless init() is called later.
        if (isDefault){
            init();
        }
    }

    public void init(){
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null!=mListener){
                    mListener.onItemClick(mView,position,mData);
                }
            }
        });

        mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null!=mListener){
                    mListener.onItemLongClick(mView,position,mData);
                    // Returning true consumes the long press; with no listener it returns false
                    // and the event goes on.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置context
     * @param context context
     */
    public void setContext(Context context){
        mContext=context;
    }

    /**
     * 设置监听器
     * @param listener listener
     */
    public void setListener(ItemListener listener){
        mListener=listener;
    }

    /**
     * 设置数据
     * @param position
     * @param data 数据源
     */
    public void setData(int position,T data){
        mData=data;
        // position is whatever the adapter passed here, not a live adapter position.
        this.position=position;
    }

    protected String getUid(){
        return "";
    }

}
