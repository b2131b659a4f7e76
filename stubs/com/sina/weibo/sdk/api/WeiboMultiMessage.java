/* Stand-in for the Sina Weibo SDK's WeiboMultiMessage (not served by any registry): text, picture
 * and link card of one Weibo share. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
