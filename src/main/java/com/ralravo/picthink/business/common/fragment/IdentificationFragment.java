/*
 * Collects a real name, id card number and reason for one identification request and submits them
 * through ListPresenter under "applyIdentification". The type given to setType chooses the button
 * label and is sent as text, so it must be set before the view is created. A successful reply
 * locks the button in its pending state. An error only shows the message and leaves the form
 * usable.
 */
package com.ralravo.picthink.business.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.base.app.ToastUtils;
import com.ralravo.picthink.frame.base.fragment.BaseFragment;
import com.ralravo.picthink.frame.presenter.ListPresenter;

/**
 * One identification form, station master (type 0) or anchor (type 1): real name, id card number
 * and reason, sent to the server for review.
 */
public class IdentificationFragment extends BaseFragment {
    /**
     * Read in onViewCreated for the label and again on each submit; 0 gives the station master
     * label, any other value the anchor label.
     */
    private int type;
    private EditText etRealName;
    private EditText etIdCard;
    private EditText etReason;
    private TextView tvSubmit;
    private ListPresenter presenter;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Public wrapper around isAdded for code outside the fragment.
     */
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identification;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ListPresenter(this);
        etRealName = view.findViewById(R.id.et_real_name);
        etIdCard = view.findViewById(R.id.et_id_card);
        etReason = view.findViewById(R.id.et_reason);
        tvSubmit = view.findViewById(R.id.tv_submit);
        // The label depends on type at the moment the view is created; a later setType does not
        // change it.
        tvSubmit.setText(type == 0 ? "提交站长认证" : "提交主播认证");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String realName = etRealName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                String reason = etReason.getText().toString().trim();
                // Fields are trimmed first, so input made only of spaces counts as empty and
                // blocks the request.
                if (realName.isEmpty() || idCard.isEmpty() || reason.isEmpty()) {
                    ToastUtils.show("请填写完整信息");
                } else {
                    // type is sent as a string; for example, 1 becomes "1".
                    presenter.applyIdentification("applyIdentification", "" + type, realName, idCard, reason);
                }
            }
        });
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        super.onDataLoaded(tag, data);
        ToastUtils.show("提交成功，请等待审核");
        tvSubmit.setText("审核中");
        tvSubmit.setEnabled(false);
    }

    @Override
    public void onError(String tag, Throwable e) {
        super.onError(tag, e);
        ToastUtils.show(e.getMessage());
    }
}
