/*
 * Drives the friend-group management screen through its add dialog and its delete confirmation,
 * checking the toast for empty, duplicate and new names. Each change is asserted both on the
 * screen's own groups list and on the FriendshipInfo singleton, so an add or delete must reach the
 * shared model as well as the adapter.
 */
package com.jaldalia.leplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.ImServer;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.model.FriendshipInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageFriendGroupActivityTest {

    @BeforeClass
    public static void up() {
        ChatFixture.up();
    }

    private static void add(ManageFriendGroupActivity manage, String name) {
        manage.findViewById(R.id.add_group).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.setting_name_et)).setText(name);
        dialog.findViewById(R.id.confirm).performClick();
        // Idling the main looper runs the posted callbacks, so the toast and the list update are
        // in place before the caller asserts on them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addsAndDeletesGroups() {
        ImServer.reset();
        // Seeding a friend in group "同事" makes that name exist already, which the second add call
        // relies on to get the duplicate-name toast.
        ChatFixture.friends("u1", "u2", "Bob", "同事");
        ManageFriendGroupActivity manage = Robolectric.buildActivity(ManageFriendGroupActivity.class).setup().get();
        add(manage, "");
        assertEquals(manage.getString(R.string.group_name_empty), ShadowToast.getTextOfLatestToast());
        add(manage, "同事");
        assertEquals(manage.getString(R.string.group_name_exist), ShadowToast.getTextOfLatestToast());
        add(manage, "同学");
        assertEquals(manage.getString(R.string.group_add_success), ShadowToast.getTextOfLatestToast());
        // The leading empty entry is the default group and stays at index 0, so row 1 used below
        // is "同事".
        assertEquals("[, 同事, 同学]", manage.groups.toString());
        assertEquals("[, 同事, 同学]", FriendshipInfo.getInstance().getGroups().toString());

        ListView list = (ListView) manage.findViewById(R.id.group_listview);
        list.getAdapter().getView(1, null, list).findViewById(R.id.group_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Deletion happens only after the confirmation dialog's positive button, and the looper is
        // idled again so the result callback runs before the toast is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(manage.getString(R.string.group_del_success), ShadowToast.getTextOfLatestToast());
        assertEquals("[, 同学]", manage.groups.toString());
        assertFalse(FriendshipInfo.getInstance().getGroups().contains("同事"));
    }
}
