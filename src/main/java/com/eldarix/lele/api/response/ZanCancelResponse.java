package com.eldarix.lele.api.response;

/**
 * Reply to a cancelled praise: the new praise count.
 */
public class ZanCancelResponse implements BaseResponse {
    private static final long serialVersionUID = 1L;
    private int praiseNum;

    public int getPraiseNum() {
        return praiseNum;
    }
}
