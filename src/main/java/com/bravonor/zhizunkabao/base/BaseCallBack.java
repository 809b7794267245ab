/*
 * Reports an async outcome: typed result on success, BaseModel on failure.
 */
package com.bravonor.zhizunkabao.base;

public interface BaseCallBack<T> {
    void onSuccess(T result);
    void onFailure(BaseModel<Object> exception);
}
