/*
 * Has no fields or methods; it only gives a type that is Serializable.
 */
package com.bravonor.zhizunkabao.model;

import java.io.Serializable;

public class TStreetBean implements Serializable {
}
