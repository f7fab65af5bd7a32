/*
 * Gives the personal-centre tests one way to sign in, open a screen, find rows and tap. Each wait
 * goes through AppDriver.waitFor with a ten-second limit. rows both waits for an exact item count
 * and lays the list out at 1080 by 4000, which lets row and page reach view holders. click idles
 * the main looper so work posted by a tap runs before the next step.
 */
package com.ralravo.picthink.business.person.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralravo.picthink.R;
import com.ralravo.picthink.frame.account.UserManager;
import com.ralravo.picthink.frame.base.app.BaseEventListener;
import com.ralravo.picthink.frame.presenter.UserPresenter;
import com.ralravo.picthink.stub.AppDriver;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the personal-centre tests share: signing in as the app does, opening a screen, reaching and
 * tapping the rows of its lists.
 */
public class PersonTestSupport {

    public static void signIn(String userId) {
        // Signs in through the same presenter the app uses; sign-in counts as done only when
        // UserManager is logged in with a publish level above zero.
        new UserPresenter(new BaseEventListener()).fetchUserInfo("signIn", userId, true);
        assertTrue(AppDriver.waitFor(() -> UserManager.isLogin() && UserManager.getPublishLevel() > 0, 10000));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume; the test then settles for 100
        // ms before reading any view.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppDriver.settle(100);
        return activity;
    }

    /** Waits until the list has count rows, then lays it out. */
    public static RecyclerView rows(Activity activity, int listId, int count) {
        return rows(activity.findViewById(listId), count);
    }

    public static RecyclerView rows(View list, int count) {
        RecyclerView rv = (RecyclerView) list;
        // The count must match exactly; a list that stays at any other count fails with the
        // message "rows" and the count.
        assertTrue("rows " + count, AppDriver.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count, 10000));
        // Measuring and laying out by hand gives the RecyclerView a size, so it binds holders for
        // the rows that fit in 4000 pixels.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The list of the page (a fragment of the class with argument "type") of the screen. */
    public static RecyclerView page(FragmentActivity activity, Class<?> fragmentClass, int type, int count) {
        AppDriver.settle(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their int type argument; for example, type 2 of
            // MyPublishFragment is the image page.
            if (fragmentClass.isInstance(fragment) && fragment.getArguments().getInt("type") == type) {
                return rows(fragment.getView().findViewById(R.id.rv_content), count);
            }
        }
        throw new AssertionError("no page " + type);
    }

    public static View row(RecyclerView list, int position) {
        // Lays the list out at its current item count first, so the holder for the position
        // reflects the latest data.
        return rows(list, list.getAdapter().getItemCount()).findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        // performClick returns true only when the view has a click listener, so tapping a view
        // without one fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the choice labelled label in the latest dialog. */
    public static void choose(String label) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    /** The view under root showing text. */
    public static View find(View root, String text) {
        // Search is depth-first with children in order, so the first matching TextView wins; the
        // result is null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags the pull-to-refresh layout up at the list's end, as the user loads the next page. */
    public static void dragUp(View spring) {
        long t = SystemClock.uptimeMillis();
        // Presses at y 300, moves up 30 pixels every 10 ms for ten steps to y 0 (300 - 30 * 10),
        // then lifts at y 0 after 200 ms: a 300-pixel upward drag.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 10; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 300 - 30 * i, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 0, 0));
    }
}
