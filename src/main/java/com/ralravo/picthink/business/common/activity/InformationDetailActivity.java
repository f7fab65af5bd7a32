/*
 * Opens an information post in the same screen and with the same loading as ImagesDetailActivity,
 * passing the post's id in the "id" extra.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 图文资讯详情：与图片详情相同，正文在网页里显示（InfoDetailAdapter 按资讯类型选择）
 */
public class InformationDetailActivity extends ImagesDetailActivity {

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
