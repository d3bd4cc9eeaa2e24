// Stand-in for the WeChat SDK's WXAPIFactory: an API with no WeChat behind it that keeps the requests sent to it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** registerApp always succeeds; sendReq keeps each request in {@link #sent} and reports it handed on. */
public class WXAPIFactory {

    public static final List<BaseReq> sent = new ArrayList<BaseReq>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String appId) {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return true;
            }
        };
    }
}
