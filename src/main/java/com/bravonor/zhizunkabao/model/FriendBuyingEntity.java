package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

/**
 * 好友助力抢购成功
 */

public class FriendBuyingEntity implements Serializable {
}
