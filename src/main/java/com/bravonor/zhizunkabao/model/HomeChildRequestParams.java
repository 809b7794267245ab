/*
 * Write-only request object: setters fill paging, a name filter, goods type, city, area and
 * coordinates. There are no getters, so nothing in these classes reads the values back. Any field
 * left unset stays null, and the coordinates are strings, so the caller decides their format.
 */
package com.bravonor.zhizunkabao.model;

/**
 * 首页商品列表请求参数
 */

public class HomeChildRequestParams {

    private PageParamsEntity page;
    private String name;
    private String goodsType;
    private String city;
    private String area;
    private String lat;
    private String lon;

    public void setPage(PageParamsEntity page) {
        this.page = page;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
