// Stand-in for the Sina Weibo SDK's WeiboMessage.
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public BaseMediaObject mediaObject;
}
