/*
 * Checks a venue's comment list: a first page loads, more rows are added on scrolling to the end,
 * a pull-down reloads from the top, and a link opens the comment editor. With 21 comments the
 * first load is expected to hold 21 items with the newest at position 1. So position 0 is not a
 * comment, the first page shows 20 comments, and load-more adds the last one, giving 22. Comments
 * are posted straight to Backend as the signed-up user.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class RefreshLoadMoreActivityTest {

    @BeforeClass
    public static void up() {
        SoLoader.setInTestMode();
        Backend.start();
    }

    /** Drags the refresh layout down far enough to refresh. */
    static void pullDown(View refreshLayout) {
        // Down at y 10, a move to y 200, and up at y 400 at rising event times. The 390-pixel drag
        // is meant to pass the layout's refresh distance.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static void comment(String text) throws Exception {
        // Posts a comment on business 2 with an empty picture list, straight to Backend rather
        // than through the screen.
        WalletFixture.post("Business/AddComment", "{\"AccountId\":\"" + UserInfo.getInstance().getId()
                + "\",\"BusinessId\":\"2\",\"Content\":\"" + text + "\",\"PicList\":[]}");
    }

    /**
     * Reads a row's commentMsg text. The row must be laid out, or findViewHolderForAdapterPosition
     * returns null.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.commentMsg)).getText().toString();
    }

    @Test
    public void commentsComeByPagesAndRefresh() throws Exception {
        WalletFixture.signUp("常客");
        for (int i = 1; i <= 21; i++) {
            comment("第" + i + "条");
        }
        RefreshLoadMoreActivity activity = Robolectric.buildActivity(RefreshLoadMoreActivity.class,
                new Intent().putExtra("id", "2").putExtra("commentCount", 21)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rvComment);
        // The adapter and its 21 items appear only after the asynchronous first load.
        WalletFixture.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
        assertEquals("21", ((TextView) activity.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("第21条", row(list, 1));

        // A very large scroll reaches the bottom, which triggers the request for the next page.
        list.scrollBy(0, 100000);
        WalletFixture.await(() -> list.getAdapter().getItemCount() == 22);
        // A second scroll brings the appended last row into layout, so position 21 can be read.
        list.scrollBy(0, 100000);
        assertEquals("第1条", row(list, 21));

        comment("第22条");
        // A pull-down refreshes only when the list is at the top, so the test waits until it can
        // no longer scroll up.
        list.scrollToPosition(0);
        WalletFixture.await(() -> !list.canScrollVertically(-1));
        pullDown(activity.findViewById(R.id.refresh));
        // The refresh replaces the list with the first page again (21 items), now starting with
        // the new comment.
        WalletFixture.await(() -> list.getAdapter().getItemCount() == 21 && "第22条".equals(row(list, 1)));
        assertEquals("第22条", row(list, 1));

        activity.findViewById(R.id.tv_to_comment).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("2", write.getStringExtra("id"));
    }

    @Test
    public void noCommentShowsTheServersMessage() throws Exception {
        // Business "3" has no comments, so the screen shows the message the server returns.
        final RefreshLoadMoreActivity activity = Robolectric.buildActivity(RefreshLoadMoreActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        WalletFixture.await(() -> activity.findViewById(R.id.tv_no_data) != null);
        assertEquals("暂无评论", ((TextView) activity.findViewById(R.id.tv_no_data)).getText().toString());
    }
}
