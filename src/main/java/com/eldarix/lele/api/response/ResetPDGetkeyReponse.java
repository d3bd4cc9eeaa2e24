package com.eldarix.lele.api.response;

/**
 * Reply to a password reset code request.
 */
public class ResetPDGetkeyReponse implements BaseResponse {
    private static final long serialVersionUID = 1L;
    private String key;

    public String getKey() {
        return key;
    }
}
