/*
 * Models one province with a list of cities, each holding a name and a list of area names, which
 * gives a three-level tree. Only the province level implements the picker interface, returning its
 * name; the city and area levels are plain data.
 */
package com.bravonor.zhizunkabao.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据（assets/province.json）
 */

public class JsonBean implements Serializable, IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean implements Serializable {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
