/*
 * A bottom-sheet dialog for sending a gift to an anchor: the user picks a gift from a grid gallery
 * and a count on a stepper, then presses send. onItemClick records the chosen gift's type, and
 * onClick validates the choice and calls sendGift, which posts to the server with a
 * GiftSendCallback. That callback comes back into showCustomMessage on success, or into
 * showConfirmDialog when the server reports State -1. The presenter and anchorId come from the
 * public constructors, and sendGift and showCustomMessage rely on them.
 */
package com.jaldalia.leplus.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.gift.GiftShowManager;
import com.jaldalia.leplus.model.CustomMessage;
import com.jaldalia.leplus.model.Message;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.presentation.presenter.GiftPresenter;
import com.jaldalia.leplus.ui.customview.GridViewGallery;
import com.jaldalia.leplus.ui.customview.OnGalleryItemClickListener;
import com.jaldalia.leplus.ui.customview.SnappingStepper;
import com.jaldalia.leplus.utils.GiftRegistry;
import com.jaldalia.leplus.utils.ToastUtils;
import com.jaldalia.leplus.utils.TimedToast;

public class GiftDialog extends Dialog implements View.OnClickListener, OnGalleryItemClickListener {

    Context ownerContext;

    String anchorId = "";
    /**
     * An empty string means no gift has been picked yet; onClick checks for it.
     */
    String selectedGiftId = "";
    String giftName = "";
    String accountName;
    String headPicUrl;

    private HttpManager httpClient = HttpManager.getInstance();

    private LinearLayout galleryContainer;
    private EditText messageInput;
    private Button sendButton;
    private SnappingStepper countStepper;
    private GridViewGallery giftGallery;

    private GiftPresenter presenter;
    private GiftShowManager gift;

    /**
     * Builds the whole view here rather than in onCreate, so the gallery, input and stepper exist
     * as soon as the dialog is constructed. The stepper allows 0 but starts at 1, and onClick
     * rejects a count of 0.
     */
    @SuppressLint("InflateParams")
    public GiftDialog(Context context, int themeResId, GiftPresenter presenter, GiftShowManager gift, String anchorId) {
        super(context, themeResId);

        this.ownerContext = context;
        this.presenter = presenter;
        this.gift = gift;
        this.anchorId = anchorId;

        View view = this.getLayoutInflater().inflate(R.layout.dialog_gift, null);

        this.giftGallery = new GridViewGallery(context, GiftRegistry.GIFT_LIST);
        giftGallery.setOnItemClickLitener(this);

        galleryContainer = (LinearLayout) view.findViewById(R.id.laySub);
        galleryContainer.addView(giftGallery, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        messageInput = (EditText) view.findViewById(R.id.editMessage);

        sendButton = (Button) view.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        countStepper = (SnappingStepper) view.findViewById(R.id.stepperCount);
        countStepper.setMinValue(0);
        countStepper.setValue(1);

        super.setContentView(view);
    }

    public GiftDialog(Context context, GiftPresenter presenter, GiftShowManager gift, String anchorId) {
        this(context, R.style.theme_dialog_bottom_sheet, presenter, gift, anchorId);
    }

    private GiftDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.ownerContext = context;
    }

    /**
     * Opens a separate, centred dark dialog with the server's message. The positive button leads
     * to recharge, and the negative one only closes this confirmation.
     */
    final void showConfirmDialog(String msg) {
        final Dialog dialog = new Dialog(ownerContext, R.style.theme_dialog_centered_dark);
        dialog.setContentView(R.layout.dialog_gift_confirm);

        TextView tv = (TextView) dialog.findViewById(R.id.tv_message);
        tv.setText(msg);

        Button btnPositive = (Button) dialog.findViewById(R.id.btn_positive);
        Button btnNegative = (Button) dialog.findViewById(R.id.btn_negative);
        btnPositive.setOnClickListener(new RechargeClickListener(this, dialog));

        btnNegative.setOnClickListener(new DismissClickListener(this, dialog));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        dialog.show();
    }

    /**
     * Adds a CustomMessage, built from the gift id and the amount as text, to the presenter's
     * messages.
     */
    final void showCustomMessage(String giftId, String giftAmount) {
        Message message = new CustomMessage(4, giftId, giftAmount);
        presenter.addMessage(message.getMessage());
    }


    @Override
    public void onItemClick(View view, int position) {
        // The grid position, as a string, is the registry key. The value stored is the gift's
        // type, which sendGift later passes back to GiftRegistry.getGift.
        selectedGiftId = GiftRegistry.getGift(Integer.toString(position)).getType();
        Log.e("selectGift", GiftRegistry.getGift(Integer.toString(position)).toString());
    }

    /**
     * Sends the sender's account id, the registry's numeric gift id, the amount, a fixed Type of
     * "1" and anchorId. giftId and giftAmount travel in the callback, so the success message
     * reports what was sent; for example, a stepper at 3 sends Amount "3".
     */
    public void sendGift(final String giftId, final String giftAmount) {

        RequestBuilder builder = new RequestBuilder();
        String json = builder.add("SendBy", UserInfo.getInstance().getId())
                .add("GiftId", Integer.toString(GiftRegistry.getGift(giftId).getGiftId()))
                .add("Amount", giftAmount)
                .add("Type", "1")
                .add("SendToAnchor", anchorId)
                .build()
                .toJson();
        Log.e("sendGiftToServer", json);
        httpClient.postJson("https://api.app.example/api/v1/gift/SendGift", json, new GiftSendCallback(this, ownerContext, giftId, giftAmount));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // With no gift or a count of 0, break shows a toast and leaves the dialog open.
                // Only a successful send falls through to dismiss, and a click on any other view
                // also dismisses.
                if (selectedGiftId.equals("")) {
                    ToastUtils.show(ownerContext, "爷，您就选一个吧！");
                    break;
                }
                int count = countStepper.getValue();
                if (count == 0) {
                    TimedToast.showToast(ownerContext, "爷，您就送一个吧！", TimedToast.LENGTH_SHORT);
                    break;
                } else {
                    sendGift(selectedGiftId, "" + count);
                    Log.e("LEPLUS_GIFT_1", "发送礼物点击");
                }
                // falls through: the dialog closes after a send

            default:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        // The account name and head picture are read from UserInfo each time the dialog is
        // created.
        accountName = UserInfo.getInstance().getAccountName();
        headPicUrl = UserInfo.getInstance().getHeadPicUrl();

        // Stretches the window to the full display width so the bottom sheet spans the screen.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = display.getWidth();
        getWindow().setAttributes(attr);
    }
}
