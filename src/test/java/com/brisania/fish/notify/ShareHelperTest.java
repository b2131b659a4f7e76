/*
 * Calls ShareHelper's web page and view shares for WeChat, QQ and Weibo and inspects the requests
 * each library records. setUp builds a host activity and clears the three static request lists, so
 * each test sees only its own shares. Web page shares load their picture from a URL uploaded to
 * Backend, so each one is awaited in turn; view shares draw a laid-out view into a picture.
 */
package com.brisania.fish.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.activity.BrisaniaBaseActivity;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    private BrisaniaBaseActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(BrisaniaBaseActivity.class).setup().get();
        WXAPIFactory.sentRequests.clear();
        Tencent.sharedToQQ.clear();
        WeiboShareSDK.sentRequests.clear();
    }

    /** A web page goes to WeChat, QZone and Weibo with its title, text, link and picture. */
    @Test
    public void webpageSharesCarryTitleTextLinkAndPicture() throws Exception {
        // A small 40 by 30 picture is encoded as PNG, which ignores the quality of 100, and the
        // URL returned by the upload is what the web page shares load.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String imageUrl = Backend.upload(png.toByteArray());
        String url = "http://share.example/diary/9";

        // One share at a time, as a user shares: the image loader takes two loads of one picture
        // at once for one target and may answer only one of them.
        ShareHelper.shareWebpageToWx(activity, "好大一条鱼", "<p>今天钓到了</p>", url, imageUrl, false, 1);
        Backend.await(() -> WXAPIFactory.sentRequests.size() == 1);
        ShareHelper.shareWebpageToQQ(activity, "好大一条鱼", "<p>今天钓到了</p>", url, imageUrl, false);
        Backend.await(() -> Tencent.sharedToQQ.size() == 1);
        ShareHelper.shareWebpageToWeibo(activity, "好大一条鱼", "<p>今天钓到了</p>", url, imageUrl, false);
        Backend.await(() -> WeiboShareSDK.sentRequests.size() == 1);

        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals("好大一条鱼", wx.message.title);
        // The HTML description is stripped down to its text, and trim allows for surrounding
        // whitespace.
        assertEquals("今天钓到了", wx.message.description.trim());
        assertEquals(url, ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
        assertNotNull(wx.message.thumbData);
        // The scene is the last argument passed to shareWebpageToWx, which is 1 here.
        assertEquals(1, wx.scene);
        Bundle qzone = Tencent.sharedToQQ.get(0);
        assertEquals("好大一条鱼", qzone.getString("title"));
        assertEquals(url, qzone.getString("targetUrl"));
        // QZone receives the image URL with "/600x600" appended, not the picture bytes.
        assertEquals(imageUrl + "/600x600", qzone.getString("imageUrl"));
        SendMultiMessageToWeiboRequest weibo = WeiboShareSDK.sentRequests.get(0);
        assertEquals("今天钓到了", weibo.multiMessage.textObject.text.trim());
        assertEquals(url, weibo.multiMessage.mediaObject.actionUrl);
        assertNotNull(weibo.multiMessage.imageObject.imageData);
    }

    /** A view is shared as one picture composed with a QR code of the link. */
    @Test
    public void viewSharesSendTheComposedPicture() throws Exception {
        TextView view = new TextView(activity);
        view.setText("今天的渔获");
        // Laying the view out gives it a 200 by 60 size, without which there would be nothing to
        // draw.
        view.layout(0, 0, 200, 60);

        ShareHelper.shareViewToWx(activity, view, "http://share.example/weather", "晴 25℃", "杭州", 0);
        ShareHelper.shareViewToQQ(activity, view, "http://share.example/weather", "晴 25℃", "杭州");
        ShareHelper.shareViewToWeibo(activity, view, "http://share.example/weather", "晴 25℃", "杭州");
        // Only the QQ share is awaited, and the WeChat and Weibo requests are read straight after
        // it.
        Backend.await(() -> Tencent.sharedToQQ.size() == 1);

        SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertNotNull(((WXImageObject) wx.message.mediaObject).imageData);
        // The scene here is 0, as passed to shareViewToWx, unlike the 1 in the web page test.
        assertEquals(0, wx.scene);
        // QQ gets the composed picture as a local file path, and that file must exist.
        assertTrue(new File(Tencent.sharedToQQ.get(0).getString("imageLocalUrl")).exists());
        assertNotNull(WeiboShareSDK.sentRequests.get(0).multiMessage.imageObject.imageData);
    }
}
