/*
 * Marker interface for Baidu-style responses; its fields are fixed static constants, not
 * per-response values.
 */
package com.eldarix.lele.api.response;

import java.io.Serializable;

public interface BaseBaiduResponse extends Serializable {
    public static final String message = "";
    public static final String UTF8 = "UTF-8";
    public static final int status = 0;

}
