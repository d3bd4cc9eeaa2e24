// Stand-in for the Sina Weibo SDK's TextObject.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {

    public String text;
}
