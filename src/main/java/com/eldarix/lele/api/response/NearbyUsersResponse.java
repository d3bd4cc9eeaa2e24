package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.NearbyUserBean;

import java.util.List;

/**
 * A page of nearby users: total is the full count, size the number in contents.
 */
public class NearbyUsersResponse implements BaseResponse {
    private static final long serialVersionUID = 1L;
    private int total;
    private int size;
    private List<NearbyUserBean> contents;

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public List<NearbyUserBean> getContents() {
        return contents;
    }
}
