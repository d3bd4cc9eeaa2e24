/*
 * Response mapping string keys to PlankRecordBean entries; the getter returns the stored map
 * itself, not a copy.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.PlankRecordBean;

import java.util.Map;

public class PlankIncrementResponse implements BaseResponse {
    private static final long serialVersionUID = 1L;

    private Map<String, PlankRecordBean> data;

    public Map<String, PlankRecordBean> getData() {
        return data;
    }

    public void setData(Map<String, PlankRecordBean> data) {
        this.data = data;
    }

}
