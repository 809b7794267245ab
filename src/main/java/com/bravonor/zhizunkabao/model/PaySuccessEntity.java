package com.bravonor.zhizunkabao.model;

/**
 * 支付结果：即这笔支付的交易记录
 */

public class PaySuccessEntity extends TradeRecodeEntity {
}
