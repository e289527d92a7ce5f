/*
 * Checks the user search screen: pressing Enter runs the query, matches come from both nickname
 * and id, tapping a result starts the add screen with that id, and an empty result shows the empty
 * view and turns the search button into a cancel that closes the screen.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ImServer;
import com.tencent.TIMFriendshipManager;
import com.jaldalia.leplus.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchFriendActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    /**
     * The search is triggered by the Enter key-up event rather than by text changes, and idling
     * lets the reply land; SearchGroupActivityTest reuses this helper.
     */
    static void search(EditText input, String text) {
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void findsUsersByNameAndIdOnceAndOpensTheAddScreen() {
        ImServer.reset();
        // The user with id "Bob" and the user u2, given the nickname "Bob", make the query "Bob"
        // match two users, one by id and one by nickname. Searching "u2" then expects 1, so a user
        // matching in more than one way is listed once.
        ChatFixture.signIn("Bob");
        ChatFixture.signIn("u2");
        TIMFriendshipManager.getInstance().setNickName("Bob", null);
        ChatFixture.signIn("u1");
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        search(search.searchInput, "Bob");
        assertEquals(2, search.results.size());
        search(search.searchInput, "u2");
        assertEquals(1, search.results.size());

        ListView list = (ListView) search.findViewById(R.id.result);
        list.performItemClick(null, 0, 0);
        assertEquals("u2", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        search(search.searchInput, "nobody");
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        TextView cancel = search.findViewById(R.id.search_btn);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertTrue(search.isFinishing());
    }
}
