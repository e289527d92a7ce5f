/*
 * Robolectric tests of the order-confirmation screen, each starting from a new signed-up user who
 * fills a cart in MallActivity and checks out into SubmitOrderActivity. The tests then cover the
 * price summary, the input checks, receiver editing, the table QR scan and the payment broadcast.
 * Opening screens, tapping rows and reading texts go through static helpers of ShopOrderFlowTest.
 * WalletFixture.await runs the main looper until the server's replies have been handled.
 */
package com.jaldalia.leplus.ui.activity;

import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.next;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.open;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.plus;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.row;
import static com.jaldalia.leplus.ui.activity.ShopOrderFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.soloader.SoLoader;
import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.R;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest {
    private SubmitOrderActivity submit;

    @BeforeClass
    public static void up() {
        // Set before any activity is built, so SoLoader does not try to load native libraries
        // inside the JVM test run.
        SoLoader.setInTestMode();
        // Runs once for the class, before any test signs up a user.
        Backend.start();
    }

    /** Two 百威啤酒 (25, was 30) and one 科罗娜 (30) in the cart. */
    @Before
    public void fillTheCart() throws Exception {
        // The sign-up name becomes the signed-in user's name, and the receiver fields later expect
        // that same name.
        WalletFixture.signUp("下单");
        MallActivity mall = open(MallActivity.class, new Intent().putExtra("bussinessId", "1").putExtra("bussinessLogo", ShopOrderFlowTest.LOGO));
        // Per the Javadoc, two of row 0 and one of row 1 give a list price of 30+30+30 = 90 and a
        // price of 25+25+30 = 80 to pay, so the discount is 10.
        plus(row(mall, R.id.goodsList, 0));
        plus(row(mall, R.id.goodsList, 0));
        plus(row(mall, R.id.goodsList, 1));
        mall.findViewById(R.id.checkout).performClick();
        // next returns the activity that the checkout click started, built from its intent.
        submit = next(mall, SubmitOrderActivity.class);
        // The receiver name is filled in asynchronously, so the tests begin only once it shows the
        // signed-up name.
        WalletFixture.await(() -> text(submit, R.id.nameText).equals("下单"));
    }

    /**
     * Sets the text of an EditText on the order form by view id.
     */
    private void type(int id, String value) {
        ((EditText) submit.findViewById(id)).setText(value);
    }

    @Test
    public void showsTheCartAndSubmitsTheOrderForPayment() throws Exception {
        // These three texts are the 90 / 10 / 80 worked out in fillTheCart, shown with two
        // decimals.
        assertEquals("总价：90.00", text(submit, R.id.totalText));
        assertEquals("优惠：10.00", text(submit, R.id.discountText));
        assertEquals("应付：80.00", text(submit, R.id.payableText));
        type(R.id.seatEdit, "B2");
        type(R.id.peopleNumEdit, "3");
        // Seat and people count are filled in first because the form rejects an empty seat or a
        // non-numeric count.
        submit.findViewById(R.id.submitButton).performClick();
        PayOrderActivity pay = next(submit, PayOrderActivity.class);
        assertEquals("80.00", text(pay, R.id.amount));
        // Submitting hands the order to PayOrderActivity and closes the form.
        assertTrue(submit.isFinishing());
        // The cart count of the first goods in the first group is back at 0 after the order goes
        // out.
        assertEquals(0, AppContext.getInstance().getGoodsList().get(0).getGoodsList().get(0).getCartCount());
    }

    @Test
    public void checksTheSeatThePeopleAndTheRemark() {
        // The checks run in a fixed order: seat first, then people count, then remark. Each check
        // stops the submit, so every toast shows the first rule that fails.
        submit.findViewById(R.id.submitButton).performClick();
        assertEquals("请务必填写正确座位号", ShadowToast.getTextOfLatestToast());
        type(R.id.seatEdit, "B2");
        // A non-numeric count fails even with a valid seat; the message gives the allowed range as
        // 0 to 9999.
        type(R.id.peopleNumEdit, "十人");
        submit.findViewById(R.id.submitButton).performClick();
        assertEquals("请正确输入人数,0-9999", ShadowToast.getTextOfLatestToast());
        type(R.id.peopleNumEdit, "10");
        // This remark is longer than 20 characters, so it fails while seat and count are valid.
        type(R.id.remarkEdit, "加冰加冰加冰加冰加冰加冰加冰加冰加冰加冰加冰");
        submit.findViewById(R.id.submitButton).performClick();
        assertEquals("备注信息不能超过20字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewReceiverIsSavedAndShown() throws Exception {
        // The receiver screen opens with the signed-in user's name already filled in.
        submit.findViewById(R.id.receiverLayout).performClick();
        AddReceiverActivity receiver = next(submit, AddReceiverActivity.class);
        assertEquals("下单", ((EditText) receiver.findViewById(R.id.et_name)).getText().toString());
        ((EditText) receiver.findViewById(R.id.et_name)).setText("李四");
        ((EditText) receiver.findViewById(R.id.et_phone)).setText("13812345678");
        // The title bar's right button saves the receiver; the save is asynchronous, hence the
        // wait for finishing.
        receiver.findViewById(R.id.title_right).performClick();
        WalletFixture.await(receiver::isFinishing);
        // Robolectric does not deliver activity results on its own, so the receiver's result code
        // is handed back to the form by hand.
        shadowOf(submit).receiveResult(receiver.getIntent(), shadowOf(receiver).getResultCode(), null);
        // The form reloads the receiver after the result, so the new name and phone appear
        // asynchronously.
        WalletFixture.await(() -> text(submit, R.id.nameText).equals("李四"));
        assertEquals("13812345678", text(submit, R.id.phoneText));
    }

    @Test
    public void theTableQrScanFillsTheSeat() throws Exception {
        // With the camera permission granted, the scan button starts the scanner directly instead
        // of asking for the permission.
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        submit.findViewById(R.id.scanButton).performClick();
        CaptureActivity scanner = next(submit, CaptureActivity.class);
        // The scanner's own result here leads to the no-camera toast and leaves the seat empty.
        shadowOf(submit).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), null);
        assertEquals("没有可用的相机，无法扫描二维码", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(submit, R.id.seatEdit));
        // A RESULT_OK with a "result" extra puts that text into the seat field.
        shadowOf(submit).receiveResult(scanner.getIntent(), Activity.RESULT_OK, new Intent().putExtra("result", "VIP1"));
        assertEquals("VIP1", text(submit, R.id.seatEdit));
    }

    @Test
    public void paymentClosesTheOrderForm() {
        // The "intentActionPayOk" broadcast alone is enough to close the form, without going
        // through the payment screen.
        ShopOrderFlowTest.broadcast(submit, "intentActionPayOk");
        assertTrue(submit.isFinishing());
    }
}
