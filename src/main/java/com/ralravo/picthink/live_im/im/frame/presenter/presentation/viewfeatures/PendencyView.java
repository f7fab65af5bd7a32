package com.ralravo.picthink.live_im.im.frame.presenter.presentation.viewfeatures;

import com.tencent.TIMGroupDetailInfo;

import java.util.List;

/**
 * Shows the groups a join request is about.
 */
public interface PendencyView {

    void showGroupDetailInfo(List<TIMGroupDetailInfo> data);
}
