/*
 * Bundles one account's data: a numeric user type, a page type, card and buying counts as strings,
 * the user's profile, its store, branch stores and role tags. The count getters and the two
 * nested-object getters substitute defaults. The two lists are returned as stored and can be null.
 */
package com.bravonor.zhizunkabao.model;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class UserEntity implements Serializable {

    /**
     * 用户类型
     */
    private int userType;

    /**
     * 页面类型
     */
    private String pageType;

    private String cardCount;

    private String buyingCount;

    private UserInfoEntity user;

    private StoreInfoEntity store;

    /**
     * 分店信息
     */
    private List<StoreInfoEntity> branchStoreList;


    private List<String> roleTags;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getCardCount() {
        // StringUtils.isTrimEmpty also treats whitespace-only text as empty, so null, "" and "  "
        // all read as "0".
        return StringUtils.isTrimEmpty(cardCount) ? "0" : cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public String getBuyingCount() {
        return StringUtils.isTrimEmpty(buyingCount) ? "0" : buyingCount;
    }

    public void setBuyingCount(String buyingCount) {
        this.buyingCount = buyingCount;
    }

    public UserInfoEntity getUser() {
        // When no user is set, each call returns a new empty UserInfoEntity that is not stored, so
        // changes made to it are lost; call setUser to keep one.
        return user == null ? new UserInfoEntity() : user;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }

    public StoreInfoEntity getStore() {
        return store == null ? new StoreInfoEntity() : store;
    }

    public void setStore(StoreInfoEntity store) {
        this.store = store;
    }

    public List<StoreInfoEntity> getBranchStoreList() {
        return branchStoreList;
    }

    public void setBranchStoreList(List<StoreInfoEntity> branchStoreList) {
        this.branchStoreList = branchStoreList;
    }

    public List<String> getRoleTags() {
        return roleTags;
    }

    public void setRoleTags(List<String> roleTags) {
        this.roleTags = roleTags;
    }

}
