/*
 * Makes responses Serializable; its fields are interface constants, so each implementer sees the
 * same fixed values.
 */
package com.eldarix.lele.api.response;

import java.io.Serializable;

/**
 * Base response.
 */
public interface BaseResponse extends Serializable {
    public static final String message = "";
    public static final boolean result = false;
    public static final String UTF8 = "UTF-8";
}
