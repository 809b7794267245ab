/*
 * Generic vlayout delegate adapter that inflates one item layout per row, creates the holder class
 * by reflection and binds one element of a list to it. Callers configure it through chained
 * setters before the RecyclerView asks for views. The layout id and holder class have no usable
 * defaults, so both must be set first.
 */
package com.bravonor.zhizunkabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout 通用适配器：一个布局、一个 holder、一组数据
 */
public class VBaseAdapter<T> extends DelegateAdapter.Adapter<VBaseHolder> {

    private Context mContext;
    private int mResLayout;
    private Class<? extends VBaseHolder> mClazz;
    private LayoutHelper mLayoutHelper;
    private ItemListener mListener;
    private List<T> mData = new ArrayList<>();

    public VBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置数据源
     */
    public VBaseAdapter<T> setData(ArrayList<T> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // here. A null list makes getItemCount report zero.
        mData = data;
        return this;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 设置item布局
     */
    public VBaseAdapter<T> setLayout(int resLayout) {
        mResLayout = resLayout;
        return this;
    }

    public VBaseAdapter<T> setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
        return this;
    }

    /**
     * 设置holder，需有 (View) 构造方法
     */
    public VBaseAdapter<T> setHolder(Class<? extends VBaseHolder> clazz) {
        mClazz = clazz;
        return this;
    }

    public VBaseAdapter<T> setListener(ItemListener<T> listener) {
        mListener = listener;
        return this;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public VBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mResLayout, parent, false);
        try {
            // The holder class must have a public constructor that takes a single View, because
            // getConstructor finds only public ones. Any reflective failure is rethrown as an
            // IllegalStateException that names the class.
            VBaseHolder holder = mClazz.getConstructor(View.class).newInstance(view);
            holder.setContext(mContext);
            return holder;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + mClazz, e);
        }
    }

    @Override
    public void onBindViewHolder(VBaseHolder holder, int position) {
        // The listener and data are applied on every bind, since a recycled holder still carries
        // whatever its previous position gave it.
        holder.setListener(mListener);
        holder.setData(position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
