package com.eldarix.lele.api.response;

/**
 * Reply to a registration code request.
 */
public class RegistGetkeyReponse implements BaseResponse {
    private static final long serialVersionUID = 1L;
    private String key;

    public String getKey() {
        return key;
    }
}
