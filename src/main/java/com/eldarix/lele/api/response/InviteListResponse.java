/*
 * Response whose data is a list of SimpleUserBean entries; the field stays null when a reply has
 * no data field.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.SimpleUserBean;

import java.util.List;

public class InviteListResponse implements BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<SimpleUserBean> data;

    public List<SimpleUserBean> getData() {
        return data;
    }

    public void setData(List<SimpleUserBean> data) {
        this.data = data;
    }

}
