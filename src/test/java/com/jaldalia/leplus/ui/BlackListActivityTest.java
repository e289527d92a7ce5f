/*
 * Checks that BlackListActivity lists blocked users by their profile name and that tapping an
 * entry starts AddFriendActivity for it.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.tencent.ImServer;
import com.tencent.TIMFriendshipManager;
import com.jaldalia.leplus.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    @Test
    public void listsBlockedUsersWhoOpenTheAddScreen() {
        ImServer.reset();
        // u2 is first made a friend named Bob, so the black list has a name to show once u2 is
        // blocked.
        ChatFixture.friends("u1", "u2", "Bob", null);
        TIMFriendshipManager.getInstance().addBlackList(Arrays.asList("u2"), null);
        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Bob", black.blackList.get(0).getName());

        ((ListView) black.findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertEquals(AddFriendActivity.class.getName(), shadowOf(black).getNextStartedActivity().getComponent().getClassName());
    }
}
