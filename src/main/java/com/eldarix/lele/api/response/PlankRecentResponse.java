/*
 * Response holding a two-level map: each outer string key maps to an inner map from string keys to
 * PlankRecordBean entries.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.PlankRecordBean;

import java.util.Map;

public class PlankRecentResponse implements BaseResponse {
    private static final long serialVersionUID = 1L;

    private Map<String,Map<String, PlankRecordBean>> data;

    public Map<String,Map<String, PlankRecordBean>> getData() {
        return data;
    }

    public void setData(Map<String,Map<String, PlankRecordBean>> data) {
        this.data = data;
    }

}
