/*
 * Builds MallActivity's category list from the goods reply. Each element of Data becomes a Goods
 * built from its ConfId, its ConfName and its parsed GoodsList entries, and is appended to datas.
 * If datas then holds anything, the categories are shown with selectedPos selected.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.util.Log;

import com.jaldalia.leplus.model.Goods;
import com.jaldalia.leplus.model.GoodsDetailBean;
import com.jaldalia.leplus.network.LoadingCallback;
import com.jaldalia.leplus.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

class MallGoodsCallback extends LoadingCallback {

    final MallActivity activity;

    MallGoodsCallback(MallActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Business errors are dropped without any message.
     */
    @Override
    public void onBusinessError(String errCode, String errMsg) {
    }

    @Override
    public void onSuccess(Response response, JSONObject result) {
        Goods goods;
        JSONArray data = JsonUtils.getDataArray(result);
        if (data.length() != 0) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    JSONObject member = data.getJSONObject(i);
                    List<GoodsDetailBean> goodsList = new ArrayList<>();
                    JSONArray jsonArrayGoodList = member.getJSONArray("GoodsList");
                    Log.e("jsonArrayGoodList", jsonArrayGoodList.toString());
                    for (int j = 0; j < jsonArrayGoodList.length(); j++) {
                        JSONObject jsonGood = jsonArrayGoodList.getJSONObject(j);
                        Log.e("jsonGood", jsonGood.toString());
                        GoodsDetailBean goodsDetailBean = JsonUtils.fromJson(jsonGood.toString(), GoodsDetailBean.class);
                        // Each item records its category index i and goods index j so cart code
                        // can find it in datas; for example, the third item of the second category
                        // gets 1 and 2. These match positions in datas only when datas starts
                        // empty and every category parses.
                        goodsDetailBean.setCategoryNum(i);
                        goodsDetailBean.setGoodNum(j);
                        goodsList.add(goodsDetailBean);
                    }
                    goods = new Goods(member.getInt("ConfId"), member.getString("ConfName"), goodsList);
                    activity.datas.add(goods);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (activity.datas.size() > 0) {
                activity.showCategories(activity.datas, activity.selectedPos);
            }
        }
    }
}
