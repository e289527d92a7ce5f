/*
 * Lists incoming friend requests for the current user in a RecyclerView whose rows can be swiped
 * left or right and dragged. requestFriendList posts the account id to the ReqList endpoint, and
 * FriendRequestsCallback handles the reply. The adapter is built over friendRequests, the same
 * list that onRestart clears before fetching again. Row clicks and swipes go to
 * FriendRequestClickListener and FriendSwipeCallback. executeFriendRequest posts a request id and
 * an operation string to ExecuteRequest, with the result going to OperationResultCallback.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.FriendRequestAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.FriendReqest;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestActivity  extends BaseActivity implements View.OnClickListener {
    static final String TAG = FriendRequestActivity.class.getSimpleName();
    View headerView;
    private RecyclerView recyclerView;
    FriendRequestAdapter friendAdapter;
    private ItemTouchHelper itemTouchHelper;
    private Context context = this;
    private HttpManager httpClient = HttpManager.getInstance();
    private com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback dragSwipeCallback;
    /**
     * The adapter holds this exact list, so it must be changed in place (cleared, refilled) rather
     * than replaced.
     */
    List<FriendReqest> friendRequests = new ArrayList<>();
    /**
     * The handler is built with this activity.
     */
    Handler handler = new FriendRequestHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_request);

        new TitleBarBuilder(this)
                .setTitle("好友请求")
                .setLeftImage(R.drawable.back)
                .setLeftClickListener(this)
                .build();

        recyclerView = (RecyclerView) findViewById(R.id.friend_rcv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Inflated with the list's parent only for layout params; attachToRoot is false, so it is
        // not added to any view.
        headerView = getLayoutInflater().inflate(R.layout.item_search_contact, (ViewGroup) recyclerView.getParent(), false);

        friendAdapter = new FriendRequestAdapter(friendRequests);
        // The drag/swipe callback wraps the adapter, and the ItemTouchHelper attached to the
        // RecyclerView drives it.
        dragSwipeCallback = new com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback(friendAdapter);
        itemTouchHelper = new ItemTouchHelper(dragSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Anti-aliased black paint with 40px text, handed to FriendSwipeCallback.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(40);
        p.setColor(Color.BLACK);

        FriendSwipeCallback callback = new FriendSwipeCallback(this, p);

        // Rows can be swiped toward either the start or the end edge.
        dragSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        friendAdapter.enableSwipeItem();
        friendAdapter.setOnItemSwipeListener(callback);
        friendAdapter.enableDragItem(itemTouchHelper);
        friendAdapter.setOnRecyclerViewItemClickListener(new FriendRequestClickListener(this));
        recyclerView.setAdapter(friendAdapter);
        requestFriendList();
    }

    /**
     * Sends the request id as a string along with the operation; the reply goes to
     * OperationResultCallback with this activity's context.
     */
    void executeFriendRequest(int requestId, String operation) {
        String jsonRequest = new RequestBuilder()
                .put("Id", Integer.toString(requestId))
                .put("Type", operation)
                .build().toJson();

        Log.e("jsonRequset", jsonRequest);
        String url = "http://service.example/api/v1/Social//ExecuteRequest";
        httpClient.postJson(url, jsonRequest, new OperationResultCallback(this, context));
    }

    /**
     * Runs only when the activity returns from being stopped, not on first launch. The list is
     * cleared first so the fresh fetch does not append duplicates.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        friendRequests.clear();
        requestFriendList();
        Log.e("onResume","onResume执行了");
    }

    private void requestFriendList() {
        String jsonRequest = new RequestBuilder()
                .put("AccountId", UserInfo.getInstance().getId())
                .build().toJson();
        Log.e("jsonRequset", jsonRequest);
        String url = "http://service.example/api/v1/Social//ReqList";
        httpClient.postJson(url, jsonRequest, new FriendRequestsCallback(this, this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;

            default:
                break;
        }
    }
}
