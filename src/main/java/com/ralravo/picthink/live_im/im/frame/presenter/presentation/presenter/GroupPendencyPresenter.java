package com.ralravo.picthink.live_im.im.frame.presenter.presentation.presenter;

import com.ralravo.picthink.frame.utils.Logger;
import com.ralravo.picthink.live_im.im.frame.presenter.presentation.viewfeatures.PendencyView;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the details of the groups of join requests for a PendencyView.
 */
public class GroupPendencyPresenter {
    private final PendencyView view;
    private final ArrayList<String> groupIds;

    /**
     * isInGroup: whether the signed-in user is a member; the service answers the same either way.
     */
    public GroupPendencyPresenter(PendencyView view, ArrayList<String> groupIds, boolean isInGroup) {
        this.view = view;
        this.groupIds = groupIds;
    }

    public void getGroupDetailInfo() {
        TIMGroupManager.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Logger.log("GroupPendencyPresenter", "getGroupDetailInfo failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> list) {
                view.showGroupDetailInfo(list);
            }
        });
    }
}
