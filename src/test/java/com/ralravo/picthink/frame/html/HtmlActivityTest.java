/*
 * Covers the link rules in UrlUtils and the web page screen that uses them. shouldHandleUrl
 * accepts the app's mybrand link and refuses other app paths, web, relative and null links. Query
 * values are percent-decoded only after the query is split. HtmlActivity loads its start URL with
 * JavaScript on and keeps the given title until the page has history. Non-web links are
 * intercepted without loading, while web links load in the same view. WeChat's entry screen must
 * be exported and closes on creation.
 */
package com.ralravo.picthink.frame.html;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.widget.CommonWebView;
import com.ralravo.picthink.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screen: its title rule and which links it loads, as UrlUtils decides them; and
 * WeChat's entry screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void urlRules() {
        assertTrue(UrlUtils.shouldHandleUrl(context, "app://picthink/mybrand?id=3"));
        assertFalse(UrlUtils.shouldHandleUrl(context, "app://picthink/other"));
        assertFalse(UrlUtils.shouldHandleUrl(context, "http://127.0.0.1:18080/page/a?id=1&name=b"));
        assertFalse(UrlUtils.shouldHandleUrl(context, "page/relative"));
        assertFalse(UrlUtils.shouldHandleUrl(context, null));
        // The percent-encoded name decodes to the asserted value, and a bare "x" with no "=" does
        // not disturb the other pair.
        assertEquals("张三", UrlUtils.parseQueryParams(java.net.URI.create("app://h/p?name=%E5%BC%A0%E4%B8%89&x")).get("name"));
        // encoded separators stay inside the value
        java.util.Map<String, String> params = UrlUtils.parseQueryParams(java.net.URI.create("app://picthink/mybrand?data=a%26b%3Dc&id=1"));
        // "%26" and "%3D" are decoded after splitting, so "a&b=c" stays one value; a size of 2
        // proves no extra "b" key was made.
        assertEquals("a&b=c", params.get("data"));
        assertEquals(2, params.size());
    }

    @Test
    public void startLoadsThePageAndFollowsOnlyWebLinks() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HtmlActivity.start(caller, "http://127.0.0.1:18080/page/brand", "品牌", "", true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        CommonWebView web = html.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("http://127.0.0.1:18080/page/brand", shadow.getLastLoadedUrl());
        // Runs the shadow's page-load callbacks so the screen's title handling fires as after a
        // real load.
        shadow.performSuccessfulPageLoadClientCallbacks();
        TextView title = html.findViewById(R.id.tv_normal_title);
        assertEquals("品牌", title.getText().toString());

        for (String url : new String[]{"app://picthink/mybrand", "tel:10086", "about:blank"}) {
            // Each non-web link is reported as handled, and the last loaded URL stays the brand
            // page, so none of them was loaded into the view.
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, url));
            assertEquals("http://127.0.0.1:18080/page/brand", shadow.getLastLoadedUrl());
        }
        // A web link is also claimed by the client, but the client loads it into the same view
        // itself.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/page/next"));
        assertEquals("http://127.0.0.1:18080/page/next", shadow.getLastLoadedUrl());
        // with history the page's own title shows
        shadow.setCanGoBack(true);
        shadow.getWebChromeClient().onReceivedTitle(web, "next");
        assertEquals(web.getTitle(), title.getText().toString());
        // Guards the check above, so that it cannot pass merely because the page title equals the
        // given one.
        assertFalse("品牌".equals(web.getTitle()));

        // Even with history set, the left image closes the screen instead of going back a page.
        html.findViewById(R.id.iv_normal_left_img).performClick();
        assertTrue(html.isFinishing());
    }

    @Test
    public void weChatEntryIsExportedAndCloses() throws Exception {
        ActivityInfo info = context.getPackageManager().getActivityInfo(
                new android.content.ComponentName(context, WXEntryActivity.class), 0);
        assertEquals("com.ralravo.picthink.wxapi.WXEntryActivity", info.name);
        // exported must be true so another app can start this screen through the manifest.
        assertTrue(info.exported);
        // Only create() runs, so the screen finishes during onCreate.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
    }
}
