/*
 * Response with no payload fields, only the serialVersionUID a Serializable class carries.
 */
package com.eldarix.lele.api.response;

public class SimpleResponse implements BaseResponse {private static final long serialVersionUID = 1L;
}
