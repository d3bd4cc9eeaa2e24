package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.NearbyActivityBean;

import java.util.List;

/**
 * A page of nearby activities: total is the full count, size the number in contents.
 */
public class NearbyActivitiesResponse implements BaseResponse {
    private static final long serialVersionUID = 1L;
    private int total;
    private int size;
    private List<NearbyActivityBean> contents;

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public List<NearbyActivityBean> getContents() {
        return contents;
    }
}
