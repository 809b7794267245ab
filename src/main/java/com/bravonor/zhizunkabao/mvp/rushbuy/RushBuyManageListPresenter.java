/*
 * Drives a paged management list of rush-buy entries and the actions on each item: delete, cancel,
 * xiaJia and updateRed. Each method reads the session key from the view, and the list and
 * updateRed calls also read the store id. It then passes the store request and a callback to
 * addSubscription and maps the reply onto the matching success or failure method of the view. The
 * three item actions show a loading indicator first and hide it on either outcome. Their success
 * replies carry the item's list position in the code field so the view can find the row.
 */
package com.bravonor.zhizunkabao.mvp.rushbuy;

import com.bravonor.zhizunkabao.base.ApiCallback;
import com.bravonor.zhizunkabao.base.BaseModel;
import com.bravonor.zhizunkabao.base.BasePresenter;
import com.bravonor.zhizunkabao.model.RushBuyEntity;

import java.util.List;

public class RushBuyManageListPresenter extends BasePresenter<RushbuyManageListCovenant.View, RushbuyManageListCovenant.Stores> implements RushbuyManageListCovenant.Presenter {
    public RushBuyManageListPresenter(RushbuyManageListCovenant.View mvpView) {
        attachView(mvpView);
    }

    @Override
    public void getList(int page) {
        // Page size is fixed at 10. The state filter comes from the view, so the view must hold
        // the wanted state before this call.
        addSubscription(appStores.getList(mvpView.getSessionKey(),
                mvpView.getStoreId(),
                mvpView.getState(),
                page, 10), new ApiCallback<BaseModel<List<RushBuyEntity>>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<List<RushBuyEntity>> model) {
                if (model.isSuccess() == true && model.getCode() == 200) {
                    // A null or empty list is reported as a failure with code 1000 rather than as
                    // a success, so a view paging past the last page sees that failure code, not
                    // an empty success.
                    if (model.getData() != null && model.getData().size() > 0) {
                        mvpView.onGetListSuccess(model);
                    } else {
                        mvpView.onGetListFailure(new BaseModel<>(false, 1000, "暂无数据"));
                    }
                } else {
                    mvpView.onGetListFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport errors and non-200 replies both reach onGetListFailure and can be told
                // apart only by their code.
                mvpView.onGetListFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void delete(String goodsId, int position) {
        // The indicator opened here is closed in both onSuccess and onFailure before the view is
        // notified.
        mvpView.showLoading("删除中...");
        addSubscription(appStores.delete(mvpView.getSessionKey(), goodsId), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                mvpView.hide();
                if (model.isSuccess() == true && model.getCode() == 200) {
                    // The server's message and code are replaced, and code now holds the position
                    // passed by the caller. For example, deleting the row at position 4 yields a
                    // success model whose getCode() is 4, not 200.
                    model.setMessage("删除成功");
                    model.setCode(position);
                    mvpView.onDeleteSuccess(model);
                } else {
                    mvpView.onDeleteFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onDeleteFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void cancel(String goodsId, int position) {
        mvpView.showLoading("删除中...");
        addSubscription(appStores.cancel(mvpView.getSessionKey(), goodsId), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                mvpView.hide();
                if (model.isSuccess() == true && model.getCode() == 200) {
                    model.setMessage("删除成功");
                    // As in delete, code is overwritten with the row position so onCancelSuccess
                    // can locate the row.
                    model.setCode(position);
                    mvpView.onCancelSuccess(model);
                } else {
                    mvpView.onCancelFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onCancelFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void xiaJia(String goodsId, int position) {
        mvpView.showLoading("下架中...");
        addSubscription(appStores.xiaJia(mvpView.getSessionKey(), goodsId), new ApiCallback<BaseModel<String>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                mvpView.hide();
                if (model.isSuccess() == true && model.getCode() == 200) {
                    model.setMessage("下架成功");
                    // Same position-in-code convention as delete and cancel.
                    model.setCode(position);
                    mvpView.onXiaJiaSuccess(model);
                } else {
                    mvpView.onXiaJiaFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onXiaJiaFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void updateRed(String goodsId) {
        // Sends the store id along with the goods id. On success the reply is forwarded unchanged.
        addSubscription(appStores.updateRed(mvpView.getSessionKey(), mvpView.getStoreId(), goodsId), new ApiCallback<BaseModel<Object>>(mvpView) {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                mvpView.hide();
                if (model.isSuccess() == true && model.getCode() == 200) {
                    mvpView.onUpdateRedSuccess(model);
                } else {
                    mvpView.onUpdateRedFailure(new BaseModel<>(false, model.getCode(), model.getMessage()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.hide();
                mvpView.onUpdateRedFailure(new BaseModel<>(false, code, msg));
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
