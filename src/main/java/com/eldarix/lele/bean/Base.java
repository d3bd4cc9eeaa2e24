/*
 * Common serializable supertype for the beans, sharing a charset name and a root node name.
 */
package com.eldarix.lele.bean;

import java.io.Serializable;

public interface Base extends Serializable {

	public static final String UTF8 = "UTF-8";

	public static final String NODE_ROOT = "juyiju";

}
