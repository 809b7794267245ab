package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 参与抢购成功
 */

public class BuyingSuccessEntity implements Serializable {
}
