package com.bravonor.zhizunkabao.event;

/**
 * 请求扫码
 */

public class RequestScanEvent {
}
