/*
 * Edits and publishes an article, and the image and support editors are built by overriding its
 * protected hooks. initView builds the form and, for an existing item, asks the presenter for it.
 * ListPresenter answers each request through onDataLoaded or onError by tag: "detail" fills the
 * form through showItem, "uploadImage" adds the returned address to images, and "publish" hands
 * back RESULT_OK and closes the screen. Subclasses change the id source, the loaded bean, the
 * image rule, the send call and the result type.
 */
package com.ralravo.picthink.business.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.biz.bean.InfoDetailBean;
import com.ralravo.picthink.business.biz.bean.StarBean;
import com.ralravo.picthink.business.common.adapter.viewholder.list.ImagePreviewAdapter;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.activity.BaseActivity;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.enmu.RequestCode;
import com.ralravo.picthink.frame.presenter.ListPresenter;
import com.ralravo.picthink.frame.theme.ThemeResources;
import com.ralravo.picthink.frame.utils.DeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布资讯: mode 1 new, mode 2 edits the article with the given id.
 * The image and support editors build on it: a title, a text and pictures chosen through the
 * system picker, each uploaded once picked; "发布" sends them and hands RESULT_OK with "type"
 * back to the caller, whose list then reloads. An empty title is refused.
 */
public class PublishInformationActivity extends BaseActivity {
    /**
     * Request code for the system image picker, matched in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    protected EditText etTitle;
    protected EditText etContent;
    /** The uploaded pictures' addresses: the cover, or an image post's pictures. */
    protected final List<String> images = new ArrayList<>();
    private ImagePreviewAdapter adapter;
    protected ListPresenter presenter;
    /** The edited item's id, empty for a new one. */
    protected String id;

    /**
     * Passes id 0, so mode 2 through this overload edits item "0".
     */
    public static void start(Context context, int mode) {
        start(context, mode, 0);
    }

    public static void start(Context context, int mode, int id) {
        Intent intent = new Intent(context, PublishInformationActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("id", id);
        ((Activity) context).startActivityForResult(intent, RequestCode.UPDATE_INFO_LIST.requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("发布资讯");
        setToolbarRightText("发布");
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        RecyclerView rvImages = findViewById(R.id.rv_images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is given the images list itself, so each change to images shows after
        // notifyDataSetChanged.
        adapter = new ImagePreviewAdapter(this, images);
        rvImages.setAdapter(adapter);
        ImageView ivAdd = findViewById(R.id.iv_add);
        ThemeResources.setAddImage(this, ivAdd);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any installed picker may answer; the chosen picture comes back to
                // onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        presenter = new ListPresenter(this);
        // presenter has to exist before loadItem runs, and id has to be set first because the load
        // request sends it.
        id = itemId();
        if (!id.isEmpty()) {
            loadItem();
        }
    }

    protected String itemId() {
        // Mode 2 with id 15 gives "15"; mode 1, or no mode at all, gives "", which means a new
        // item.
        return getIntent().getIntExtra("mode", 1) == 2 ? "" + getIntent().getIntExtra("id", 0) : "";
    }

    protected void loadItem() {
        presenter.loadInfoDetail("detail", id, DeviceUtils.getDeviceId(this));
    }

    protected void showItem(Object data) {
        InfoDetailBean info = (InfoDetailBean) data;
        etTitle.setText(info.getTitle());
        etContent.setText(info.getContent());
        showImages(info.getCoverImage());
    }

    protected void showImages(String urls) {
        // Empty or null input adds nothing; "a,b" adds two entries to whatever images already
        // holds, without clearing it first.
        if (!TextUtils.isEmpty(urls)) {
            images.addAll(Arrays.asList(urls.split(",")));
            adapter.notifyDataSetChanged();
        }
    }

    /** Whether a new picture replaces the one before (a cover). */
    protected boolean singleImage() {
        return true;
    }

    /** The "type" the caller's onActivityResult reads. */
    protected String resultType() {
        return "info";
    }

    /** The related star: the current one, else the first followed. */
    protected String starId() {
        StarBean star = UserManager.getCurrentStar();
        // Gives null when there is no current star and none followed, and the presenter is then
        // passed null.
        if (star == null && !UserManager.getAttentionStars().isEmpty()) {
            star = UserManager.getAttentionStars().get(0);
        }
        return star == null ? null : "" + star.getId();
    }

    protected void send(String title) {
        // Type "1" marks an article; the cover is the first picture, or null when none was picked.
        presenter.publishInformation("publish", id, "1", title, etContent.getText().toString(), images.isEmpty() ? null : images.get(0), starId());
    }

    @Override
    protected void onRightClick(View v) {
        // The title is trimmed first, so a title of only spaces is refused like an empty one.
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("请输入标题");
        } else {
            send(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content URI is read; a cancelled picker changes
        // nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; the whole picture
                // is collected in memory before upload.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // NO_WRAP keeps the Base64 text on one line, and URL_SAFE uses - and _ in place of
                // + and /.
                presenter.uploadImage("uploadImage", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP | Base64.URL_SAFE));
            } catch (IOException e) {
                ToastUtils.show("图片读取失败");
            }
        }
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        if ("uploadImage".equals(tag)) {
            // For a cover the list is emptied first, so the new picture replaces every earlier
            // one; image posts keep appending instead.
            if (singleImage()) {
                images.clear();
            }
            images.add((String) data);
            adapter.notifyDataSetChanged();
        } else if ("detail".equals(tag)) {
            showItem(data);
        } else if ("publish".equals(tag)) {
            ToastUtils.show("发布成功");
            // The "type" extra is "info" here, "img" or "sup" in the subclasses, as resultType
            // decides.
            setResult(RESULT_OK, new Intent().putExtra("type", resultType()));
            finish();
        }
    }

    @Override
    public void onError(String tag, Throwable e) {
        // Every failed request, whatever its tag, only shows the error message, and the form keeps
        // what was entered.
        ToastUtils.show(e.getMessage());
    }
}
