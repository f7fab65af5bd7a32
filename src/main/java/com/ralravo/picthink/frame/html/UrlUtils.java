/*
 * Decides whether a URL is taken over by native code or left to the WebView, by parsing it as a
 * java.net.URI and choosing a branch by its scheme. For app URLs the raw path decides the result.
 * For http and https URLs the query parameters are parsed and logged. parseQueryParams builds the
 * decoded parameter map that both branches log.
 */
package com.ralravo.picthink.frame.html;

import android.content.Context;
import android.text.TextUtils;

import com.ralravo.picthink.frame.utils.Logger;

import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * http协议网址，可以通过 http://www.baidu.com?id=1&name=zhangshan 形式携带参数
 * app协议网址      app://home/page1 这样的，如果要携带数据，需要采用urlencode，例如 app://home/page1?data=
 */

public class UrlUtils {




    /**
     * 判断该url是否需要处理，需要处理返回true，通过原生逻辑接着处理  否则不处理返回false
     */
    public static boolean shouldHandleUrl(Context context, String url) {

        // Starts false, so empty URLs, unknown schemes and any parse failure all leave the URL to
        // the WebView.
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {

            try {
                URI uri = new URI(url);
                // A URL without a scheme, such as a relative path, gives a null scheme; switching
                // on null throws NullPointerException, which the catch below turns into false.
                switch (uri.getScheme()) {
                    case "app": {
                        result=handleAppScheme(context, url, uri);
                    }
                        break;
                    case "http":
                    case "https": {
                        result=handleHttpScheme(context, url, uri);
                    }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * The raw query, with any raw fragment appended, is split first and each key and value decoded
     * after, so an encoded "&" or "=" stays inside its value. So "?id=1&name=a#top" gives
     * {id=1, name=a#top}. A key with no "=" maps to "". "data=a=b" keeps only "a". With no query
     * the map holds a single "" key mapped to "".
     */
    public static Map<String, String> parseQueryParams(URI uri) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            StringBuilder query = new StringBuilder();

            if (uri != null && uri.getRawQuery() != null) {
                query.append(uri.getRawQuery());
                if (uri.getFragment() != null) {
                    query.append("#" + uri.getRawFragment());
                }
            }


            for (String param : query.toString().split("&")) {
                String[] keyAndValue = param.split("=");
                if (keyAndValue.length > 1) {
                    // URLDecoder also turns "+" into a space, so "name=a+b" is stored as "a b".
                    params.put(URLDecoder.decode(keyAndValue[0], "utf-8"), URLDecoder.decode(keyAndValue[1], "utf-8"));
                } else {
                    params.put(URLDecoder.decode(keyAndValue[0], "utf-8"), "");
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }



    private static boolean handleAppScheme(Context context, String url, URI uri) {
        boolean result = false;
        if (!TextUtils.isEmpty(url) && uri != null) {
            try {


                // The parsed parameters only go to the log; they play no part in the result.
                Logger.log("OverrideUrlLoading", "" + (parseQueryParams(uri)).toString());
                Logger.log("OverrideUrlLoading", "=========== requery:" + uri.getRawQuery());
                Logger.log("OverrideUrlLoading", "=========== path:" + uri.getRawPath());

                switch (uri.getRawPath()) {

                    case "/mybrand": {
                        result = true;
                    }
                    break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static boolean handleHttpScheme(Context context, String url, URI uri) {
        boolean result=false;
        if (!TextUtils.isEmpty(url) && uri != null) {
            try {
                // This only logs the parameters; result stays false, so http and https URLs always
                // go on to the WebView.
                Logger.log("decodeUrlparams", (parseQueryParams(uri)).toString());//parse一下urll所携带的参数
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
