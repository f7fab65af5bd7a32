/*
 * Fills the station master form of the identification screen, submits it, and checks that the
 * server stores one identification row with the real name and that the submit button switches to
 * its under-review text. It then switches to the anchor tab and submits that form while it is
 * still empty, which must be refused with a toast.
 */
package com.ralravo.picthink.business.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ralravo.picthink.R;
import com.ralravo.picthink.business.common.fragment.IdentificationFragment;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ralravo.picthink.business.person.activity.PersonTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Identification: the station master and anchor forms, each sent to the server for review.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationActivityTest {

    @Test
    public void stationFormIsSentAndAnchorFormNeedsEveryField() throws Exception {
        ApiServer api = ApiServer.startShared();
        signIn("10002");
        IdentificationActivity activity = open(IdentificationActivity.class, new Intent());
        // Fragment 0 is taken to be the station form, the one shown first.
        View station = activity.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) station.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) station.findViewById(R.id.et_id_card)).setText("110101199001011234");
        ((EditText) station.findViewById(R.id.et_reason)).setText("星河后援会站长");
        click(station.findViewById(R.id.tv_submit));
        assertTrue(AppDriver.waitFor(() -> api.rows("identifications").size() == 1, 10000));
        assertEquals("张三", api.rows("identifications").get(0).get("realName").getAsString());
        assertTrue(AppDriver.waitFor(() -> "审核中".equals(text(station, R.id.tv_submit)), 10000));

        click(activity.findViewById(R.id.tv_anchor_identification));
        // Gives the tab switch time to add the anchor fragment before the loop looks for it.
        AppDriver.settle(100);
        // Picks each identification fragment whose view is not the station form's. If none
        // matches, nothing is clicked and the toast assertion below fails.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IdentificationFragment && fragment.getView() != station) {
                assertEquals("提交主播认证", text(fragment.getView(), R.id.tv_submit));
                click(fragment.getView().findViewById(R.id.tv_submit));
            }
        }
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
    }
}
