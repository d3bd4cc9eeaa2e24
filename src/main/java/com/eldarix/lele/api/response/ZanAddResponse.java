package com.eldarix.lele.api.response;

/**
 * Reply to a praise: the new praise count.
 */
public class ZanAddResponse implements BaseResponse {
    private static final long serialVersionUID = 1L;
    private int praiseNum;

    public int getPraiseNum() {
        return praiseNum;
    }
}
