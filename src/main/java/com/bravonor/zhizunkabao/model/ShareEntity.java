package com.bravonor.zhizunkabao.model;

/**
 * 分享实体类
 */

public class ShareEntity{
}
