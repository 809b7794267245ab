package com.bravonor.zhizunkabao.event;

/**
 * 关闭弹窗
 */

public class DissEntity {
}
