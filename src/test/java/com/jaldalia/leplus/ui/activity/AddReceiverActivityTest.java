/*
 * Drives the receiver-address form through its three validation failures in turn, signing up a
 * user, opening the screen through ShopOrderFlowTest.open and reading the latest toast after each
 * tap of the title-right button.
 */
package com.jaldalia.leplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddReceiverActivityTest {

    @BeforeClass
    public static void up() {
        // SoLoader test mode and Backend.start run once for the class, before any test opens a
        // screen.
        SoLoader.setInTestMode();
        Backend.start();
    }

    @Test
    public void checksTheNameAndThePhone() throws Exception {
        WalletFixture.signUp("收货");
        AddReceiverActivity receiver = ShopOrderFlowTest.open(AddReceiverActivity.class, new Intent());
        EditText name = receiver.findViewById(R.id.et_name);
        EditText phone = receiver.findViewById(R.id.et_phone);
        name.setText("");
        receiver.findViewById(R.id.title_right).performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("欧阳小小明");
        // Appending makes the name six characters, one more than the limit of five named in the
        // expected toast, so the length rule fires instead of the empty rule.
        name.append("明");
        receiver.findViewById(R.id.title_right).performClick();
        assertEquals("姓名长度不能大于5", ShadowToast.getTextOfLatestToast());
        name.setText("小明");
        // The name is first reset to two valid characters, so only the seven-digit phone number
        // can fail.
        phone.setText("1381234");
        receiver.findViewById(R.id.title_right).performClick();
        assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
        // None of the three refusals may close the screen.
        assertFalse(receiver.isFinishing());
    }
}
