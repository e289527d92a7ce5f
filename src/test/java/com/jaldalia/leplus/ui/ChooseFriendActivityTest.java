/*
 * Checks the friend picker: confirming with nothing chosen only shows a toast, and confirming
 * after a friend is tapped finishes with RESULT_OK and the chosen ids in the "select" extra. u1
 * gets two friends first, so the tap must pick one out of several rows.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.tencent.ImServer;
import com.jaldalia.leplus.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChooseFriendActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Test
    public void returnsTheChosenFriends() {
        ImServer.reset();
        ChatFixture.friends("u1", "u3", "Cat", null);
        ChatFixture.friends("u1", "u2", "Bob", null);
        ChooseFriendActivity choose = Robolectric.buildActivity(ChooseFriendActivity.class).setup().get();
        // The fourth child of the title bar is the confirm control; it is clicked once empty and
        // once after a choice.
        View confirm = ((ViewGroup) choose.findViewById(R.id.title_choose_friend)).getChildAt(3);
        confirm.performClick();
        assertEquals(choose.getString(R.string.choose_need_one), ShadowToast.getTextOfLatestToast());

        ExpandableListView list = (ExpandableListView) choose.findViewById(R.id.friend_list);
        list.expandGroup(0);
        // Flat position 2 counts the expanded group header as position 0, so this taps the second
        // friend of group 0, which the final assertion expects to be u2.
        list.performItemClick(null, 2, 0);
        confirm.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(Arrays.asList("u2"), shadowOf(choose).getResultIntent().getStringArrayListExtra("select"));
    }
}
