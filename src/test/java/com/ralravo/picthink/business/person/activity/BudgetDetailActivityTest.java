/*
 * Opens the budget details through the wallet's right-hand title text and builds
 * BudgetDetailActivity from the intent the wallet started. It checks the three tab titles. On each
 * tab it pulls the SpringView up at the end of the list until the expected total has loaded, then
 * checks that one more pull adds nothing.
 */
package com.ralravo.picthink.business.person.activity;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.liaoinstan.springview.widget.SpringView;
import com.ralravo.picthink.R;
import com.ralravo.picthink.stub.ApiServer;
import com.ralravo.picthink.stub.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Budget details from the wallet's "明细": three tabs, each paged by pulling up to its last page.
 */
@RunWith(RobolectricTestRunner.class)
public class BudgetDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        ApiServer.startShared();
        // Signs in user 10001, whose records the totals below count.
        PersonTestSupport.signIn("10001");
    }

    @Test
    public void eachTabPagesToItsLastPage() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.tv_base_right).performClick();
        BudgetDetailActivity budget = Robolectric.buildActivity(BudgetDetailActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        TabLayout tabs = budget.findViewById(R.id.tl_tab);
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("收入", tabs.getTabAt(1).getText());
        assertEquals("支出", tabs.getTabAt(2).getText());
        ViewPager pager = budget.findViewById(R.id.view_pager);
        // Expected totals per tab; at 5 a page, 15 records take the first page plus 2 pulls, and 8
        // and 7 take the first page plus 1.
        int[] totals = {15, 8, 7};
        for (int tab = 0; tab < 3; tab++) {
            // No smooth scroll, so the page is current at once.
            pager.setCurrentItem(tab, false);
            AppDriver.settle(100);
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            RecyclerView list = page.findViewById(R.id.rv_content);
            SpringView spring = page.findViewById(R.id.spring_view);
            // 5 records a page: pull up at the end until every record has come
            for (int pull = 0; pull < 4 && list.getAdapter().getItemCount() < totals[tab]; pull++) {
                final int before = list.getAdapter().getItemCount();
                // The first page loads by itself, so with no rows yet the loop only waits;
                // otherwise it scrolls to the last row so the pull happens at the end.
                if (before > 0) {
                    list.scrollToPosition(before - 1);
                    AppDriver.settle(50);
                    pullUp(spring);
                }
                // A timed-out wait is not fatal here; the equality check after the loop reports a
                // short list.
                AppDriver.waitFor(() -> list.getAdapter().getItemCount() > before, 10000);
            }
            assertEquals(totals[tab], list.getAdapter().getItemCount());
            // past the last page the footer is off: another pull asks for nothing
            pullUp(spring);
            AppDriver.settle(300);
            assertEquals(totals[tab], list.getAdapter().getItemCount());
        }
    }

    /**
     * A synthetic upward drag sent straight to the given view: down at y 400, moves through 250 to
     * 100, then lifts, 30 ms in all.
     */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
