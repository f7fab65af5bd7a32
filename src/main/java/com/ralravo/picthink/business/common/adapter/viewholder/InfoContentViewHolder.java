/*
 * Shows the body of a news item, switching on InfoDetailBean's type between a three-column picture
 * grid and a WebView. The grid's adapter is built once over picUrls, a list this holder owns and
 * refills on each bind, so the adapter only needs notifyDataSetChanged. Rows whose data is not an
 * InfoDetailBean are left unchanged.
 */
package com.ralravo.picthink.business.common.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoDetailBean;
import com.ralravo.picthink.business.biz.bean.WrapperBean;
import com.ralravo.picthink.business.common.activity.ImagesDetailActivity;
import com.ralravo.picthink.business.common.adapter.viewholder.list.ImageDetailAdapter;
import com.ralravo.picthink.frame.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资讯详情的正文：图片资讯为九宫格图片（点击看大图），图文资讯为网页正文
 */
public class InfoContentViewHolder extends BaseViewHolder<WrapperBean> {
    WebView webView;
    RecyclerView images;

    /**
     * Shared with ImageDetailAdapter. It is changed in place, never replaced, so the adapter keeps
     * seeing the same list.
     */
    private final List<String> picUrls = new ArrayList<>();

    public InfoContentViewHolder(View itemView, Context context, ImagesDetailActivity.OnPicClickListener listener) {
        super(itemView);
        webView = itemView.findViewById(R.id.webview);
        images = itemView.findViewById(R.id.rv_images);
        images.setLayoutManager(new GridLayoutManager(context, 3));
        images.setAdapter(new ImageDetailAdapter(context, picUrls, listener));
    }

    @Override
    public void bind(int position, List<WrapperBean> list) {
        if (list.get(position).data instanceof InfoDetailBean) {
            InfoDetailBean detail = (InfoDetailBean) list.get(position).data;
            // For type 2 the content is split on commas into picture URLs; for example,
            // "a.jpg,b.jpg" gives two grid cells.
            if (detail.getType() == 2) {
                picUrls.clear();
                picUrls.addAll(Arrays.asList(detail.getContent().split(",")));
                images.getAdapter().notifyDataSetChanged();
                images.setVisibility(View.VISIBLE);
                // Both views are toggled on every bind because a recycled holder may have shown
                // the other kind of content last time.
                webView.setVisibility(View.GONE);
            } else {
                // Any other type is loaded as HTML with no base URL, so the page's base defaults
                // to about:blank.
                webView.loadDataWithBaseURL(null, detail.getContent(), "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);
                images.setVisibility(View.GONE);
            }
        }
    }
}
