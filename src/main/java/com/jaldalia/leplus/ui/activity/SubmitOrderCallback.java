package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jaldalia.leplus.AppContext;
import com.jaldalia.leplus.model.Goods;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;
import com.jaldalia.leplus.utils.ToastUtils2;

import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitOrderCallback extends LoadingCallback {

    final SubmitOrderActivity activity;

    SubmitOrderCallback(SubmitOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(String code, String message) {
        ToastUtils2.showToast(activity, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(Response response, JSONObject json) {
        // Once the order is accepted, every cart count in the shared goods list is set to zero,
        // emptying the cart.
        List<Goods> temp = AppContext.getInstance().getGoodsList();
        for (Goods item : temp) {

            List<GoodsDetailBean> tempDetail = item.getGoodsList();
            for (GoodsDetailBean detail : tempDetail) {
                detail.setCartCount(0);
            }
        }
        String OrderNum = null;
        String TotalAmount = null;
        int RemainingTime = 0;
        int payType = 0;
        // A missing field stops reading at that key: earlier values are kept, later ones stay null
        // or 0, and the payment screen still opens with them.
        try {
            String message = json.getString("Message");
            ToastUtils2.showToast(activity, message, Toast.LENGTH_SHORT);
            OrderNum = JsonUtils.getData(json).getString("OrderNum");
            TotalAmount = JsonUtils.getData(json).getString("TotalAmount");
            RemainingTime = JsonUtils.getData(json).getInt("RemainingTime");
            payType = JsonUtils.getData(json).getInt("PayType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i("SubmitOrderActivity", "订单号:" + OrderNum + "---订单金额:" + TotalAmount);
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("OrderNum", OrderNum);
        intent.putExtra("TotalAmount", TotalAmount);
        intent.putExtra("RemainingTime", RemainingTime);
        intent.putExtra("payType", payType);
        intent.putExtra("BusinessLogo", AppContext.getInstance().getAppUserId());
        // The payment screen is started before this activity finishes, so it is next on the back
        // stack.
        activity.startActivity(intent);
        activity.sendBroadcast(new Intent("bindMoney0"));
        AppContext.getInstance().setUserNickname(null);
        activity.finish();
    }
}
