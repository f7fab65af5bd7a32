/*
 * Shows one image full screen with zoom and pan, and saves it to the device on request. initView
 * downloads the file through Glide, decodes it and hands the bitmap to a
 * SubsamplingScaleImageView. Tapping the image closes the screen, and the download button starts
 * an ImageDownloader whose result becomes a toast.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.activity.BaseActivity2;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.frame.utils.BitmapUtils;
import com.ralravo.picthink.frame.utils.ImageDownloader;

import java.io.File;

/**
 * 查看一张大图（投票选项的图片），可保存到手机；点图片返回
 */
public class ShowBigImageActivity extends BaseActivity2 {
    /**
     * Set from the "imageUrl" extra in initView; both the display and the download read it.
     */
    private String imageUrl;

    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.show_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        imageUrl = getIntent().getStringExtra("imageUrl");
        final SubsamplingScaleImageView imageView = findViewById(R.id.iv_show_image);
        ImageView download = findViewById(R.id.iv_download);
        ThemeResources.setDownloadImage(this, download);
        // downloadOnly yields the cached file rather than a decoded image, so the bitmap is
        // decoded here from the file's path.
        Glide.with(this).downloadOnly().load(imageUrl).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // Every load starts from the same fixed state: scale 1, centre (0,0), orientation
                // 0.
                imageView.setImage(ImageSource.bitmap(BitmapUtils.processBitmap(BitmapFactory.decodeFile(resource.getPath()))),
                        new ImageViewState(1, new PointF(0, 0), 0));
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    private void download() {
        // The saved name keeps the URL's extension: ".../a.png" is saved as the current
        // milliseconds plus ".png", and a URL with no dot gets ".jpg".
        int dot = imageUrl.lastIndexOf(".");
        String suffix = dot < 0 ? ".jpg" : imageUrl.substring(dot);
        new ImageDownloader(imageUrl, System.currentTimeMillis() + suffix, new ImageDownloader.DownloadListener() {
            @Override
            public void onResult(final int result) {
                // runOnUiThread puts the toast on the main thread, whichever thread calls
                // onResult.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Result 0 means success, 1 means the file already exists, and any other
                        // value means failure.
                        Toast.makeText(ShowBigImageActivity.this, result == 0 ? "文件下载成功" : result == 1 ? "文件已存在" : "文件下载失败",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
