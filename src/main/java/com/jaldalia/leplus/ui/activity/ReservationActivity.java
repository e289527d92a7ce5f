/*
 * Seat booking screen for one business: it loads that business's seats into a three-column grid,
 * treats seats with status 2 as chosen, then collects a date and time and posts a reservation.
 * onCreate tints the bars, builds the title, reads the business id and logo from the intent, and
 * requests the seat list; the reply goes to SeatListCallback. onOK totals the chosen seats and
 * opens the date picker. The year, month, day, hour, minute and seatIds fields are the shared
 * state that submitReservation turns into the order, whose reply goes to ReservationCallback.
 */
package com.jaldalia.leplus.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.adapters.SeatAdapter;
import com.jaldalia.leplus.base.BaseActivity;
import com.jaldalia.leplus.model.Seat;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.network.HttpManager;
import com.jaldalia.leplus.network.RequestBuilder;
import com.jaldalia.leplus.ui.customview.TitleBarBuilder;
import com.jaldalia.leplus.utils.JsonUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView seatList;
    List<Seat> seats;
    SeatAdapter seatAdapter;
    /**
     * Intent extras read in initViews; businessId is sent with both the seat-list request and the
     * reservation request.
     */
    String businessId;
    String businessLogo;
    /**
     * Sum of BindMoney over the seats chosen in onOK, kept at two decimal places.
     */
    BigDecimal totalMoney;
    TextView totalMoneyText;
    Button confirmButton;

    /**
     * Only the title bar's left image is handled here, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    /**
     * initViews must run before loadSeats, because it reads businessId from the intent and creates
     * the adapter that shows the seat list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);

        initTitleBar();
        initViews();
        initExtra();
        loadSeats();
    }

    private void initTitleBar() {
        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setTintColor(getResources().getColor(R.color.colorPrimary));

        // The left image uses this activity as its listener, which is why onClick handles
        // title_left.
        new TitleBarBuilder(this)
                .setTitle("订座")
                .setLeftImage(R.drawable.ic_arrow_back_black_24dp)
                .setLeftClickListener(this)
                .build();
    }

    private void initExtra() {

    }

    private void initViews() {
        // Callers must use the keys exactly as spelled here, bussinessId and bussinessLogo; a
        // missing extra leaves the field null.
        businessId = getIntent().getStringExtra("bussinessId");
        businessLogo = getIntent().getStringExtra("bussinessLogo");
        seatList = (RecyclerView) findViewById(R.id.rv_seat);
        seats = new ArrayList<>();
        seatAdapter = new SeatAdapter(this, seats);
        // Lays out three seats per row despite the variable name.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        seatList.setAdapter(seatAdapter);
        seatList.setLayoutManager(linearLayoutManager);
        totalMoneyText = (TextView) findViewById(R.id.tv_total_money);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }


    /**
     * Opens a 24-hour time picker preset to 21:00, which matches the default hour and minute
     * fields; tapping outside dismisses it.
     */
    void showTimePicker() {
        final ReservationTimeSetListener timeSetListener = new ReservationTimeSetListener(this);
        ReservationTimePickerDialog timePickerDialog = new ReservationTimePickerDialog(this, this, timeSetListener, 21, 0, true);
        timePickerDialog.setCanceledOnTouchOutside(true);
        timePickerDialog.show();
    }

    /**
     * Rebuilds the selection from scratch each time: seatIds is cleared, then seats with status 2
     * are collected and their BindMoney summed. For example, two such seats at 0.3 give 0.00 + 0.3
     * + 0.3 = 0.60, because addition keeps the larger scale of 2. The date picker then opens on
     * today's date.
     */
    public void onOK(View view) {
        seatIds.clear();
        totalMoney = new BigDecimal(0);
        totalMoney = totalMoney.setScale(2, BigDecimal.ROUND_HALF_UP);
        for (Seat seat : seatAdapter.getSeats()) {
            if (seat.getStatus() == 2) {
                seatIds.add(seat.getId());
                totalMoney = totalMoney.add(seat.getBindMoney());
            }
        }
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new ReservationDatePickerDialog(this, this, new ReservationDateSetListener(this),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.show();
    }

    private final String TAG = "ReservationActivity";


    /**
     * Ids of the seats chosen in onOK, sent as the Seats array.
     */
    ArrayList<Long> seatIds = new ArrayList<>();
    /**
     * Chosen reservation date and time; hour and minute default to 21:00, the same time the picker
     * starts at.
     */
    int year = 0;
    int month = 0;
    int day = 0;
    int hour = 21;
    int minute = 0;

    /**
     * 提交订单
     */
    final void submitReservation() {
        // This Date constructor counts years from 1900 and months from zero, so month 0 is
        // formatted as 01.
        Date d = new Date(year - 1900, month, day, hour, minute);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = sdf.format(d);
        String requestJson = new RequestBuilder().put("AccountId", UserInfo.getInstance().getId())
                .put("ReserveTime", dateString)
                .put("BusinessId", businessId)
                .build().toJson();

        // The builder's JSON is parsed back into a JSONObject so the seat ids can be added next to
        // its fields as a JSON array.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(requestJson);
            jsonObject.put("Seats", new JSONArray(seatIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postJson = jsonObject.toString();

        Log.i(TAG, "https://api.booking.example/api/v1/ReserveOrder/CreateReserve");
        Log.i(TAG, postJson);

        HttpManager.getInstance()
                .postJson("https://api.booking.example/api/v1/ReserveOrder/CreateReserve",
                        postJson, new ReservationCallback(this, this));
    }

    /**
     * 载入座位列表
     */
    private void loadSeats() {
        // The key here is spelled buinessId, unlike BusinessId in submitReservation; the reply is
        // handled by SeatListCallback.
        String requestJson = new RequestBuilder().put("buinessId", businessId).build().toJson();
        Log.i(TAG, "座位列表：" + "https://api.booking.example/api/v1/ReserveOrder/TakeSeatsByBusiness");
        Log.i(TAG, "座位列表：" + requestJson);
        HttpManager.getInstance()
                .postJson("https://api.booking.example/api/v1/ReserveOrder/TakeSeatsByBusiness",
                        requestJson, new SeatListCallback(this, this));
    }

    /**
     * 载入默认的座位列表
     */
    private void loadDefaultSeats() {
        // Fills the grid from a built-in list of eight seats, with status 0 or 1, instead of the
        // server's list.
        String str = "" +
                "[" +
                "    {" +
                "        \"Id\": 1," +
                "        \"SeatNum\": \"外滩十八号\"," +
                "        \"Status\": 0," +
                "        \"BindMoney\": 0.2" +
                "    }, {" +
                "        \"Id\": 2," +
                "        \"SeatNum\": \"寻龙洞\"," +
                "        \"Status\": 0," +
                "        \"BindMoney\": 0.3" +
                "    }, {" +
                "        \"Id\": 3," +
                "        \"SeatNum\": \"寻龙洞\"," +
                "        \"Status\": 0," +
                "        \"BindMoney\": 0.3" +
                "    }, {" +
                "        \"Id\": 4," +
                "        \"SeatNum\": \"寻龙洞\"," +
                "        \"Status\": 1," +
                "        \"BindMoney\": 0.3" +
                "    }, {" +
                "        \"Id\": 5," +
                "        \"SeatNum\": \"寻龙洞\"," +
                "        \"Status\": 0," +
                "        \"BindMoney\": 0.3" +
                "    }, {" +
                "        \"Id\": 6," +
                "        \"SeatNum\": \"寻龙洞\"," +
                "        \"Status\": 1," +
                "        \"BindMoney\": 0.3" +
                "    }, {" +
                "        \"Id\": 7," +
                "        \"SeatNum\": \"寻龙洞\"," +
                "        \"Status\": 0," +
                "        \"BindMoney\": 0.3" +
                "    }, {" +
                "        \"Id\": 8," +
                "        \"SeatNum\": \"寻龙洞\"," +
                "        \"Status\": 1," +
                "        \"BindMoney\": 0.3" +
                "    }" +
                "]";

        JsonUtils jsonUtils = JsonUtils.getInstance();
        // Arrays.asList wraps the parsed array in a fixed-size list, so seats can no longer grow
        // or shrink after this.
        Seat[] seats1 = jsonUtils.fromJson(str, Seat[].class);
        seats = Arrays.asList(seats1);

        seatAdapter.replaceSeats(seats);

        // Creates an off-screen WebView with JavaScript enabled, exposes JavascriptBridge to page
        // scripts as jsObj, then loads the javascript URL fun2.
        WebView webView = new WebView(this);

        webView.loadUrl("");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(new JavascriptBridge(this, this), "jsObj");

        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl("javascript:fun2");
    }

}
