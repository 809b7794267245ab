package com.bravonor.zhizunkabao.event;

/**
 * 联盟变化
 */

public class AlignmentChangeEvent {
}
