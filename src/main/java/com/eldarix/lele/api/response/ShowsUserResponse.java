package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.ShowBean;

import java.util.List;

/**
 * Reply to a request for the shows of one user.
 */
public class ShowsUserResponse implements BaseResponse {
    private static final long serialVersionUID = 1L;
    private List<ShowBean> data;

    public List<ShowBean> getData() {
        return data;
    }
}
