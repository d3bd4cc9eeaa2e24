/*
 * Response mapping string keys to PlankShowBean entries in data, set and read through a plain
 * getter and setter.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.PlankShowBean;

import java.util.Map;

public class PlankShowsResponse implements BaseResponse {
    private static final long serialVersionUID = 1L;

    private Map<String, PlankShowBean> data;

    public Map<String, PlankShowBean> getData() {
        return data;
    }

    public void setData(Map<String, PlankShowBean> data) {
        this.data = data;
    }

}
