package com.jaldalia.leplus.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.jaldalia.leplus.model.Update;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonUtilsTest {

    @Test
    public void dataObjectIsUnwrappedFromTheEnvelope() throws Exception {
        JSONObject body = new JSONObject("{\"State\":1,\"Message\":\"ok\",\"Data\":{\"Version\":3,\"Content\":\"新版\",\"LoadUrl\":\"http://d/a.apk\"}}");
        JSONObject data = JsonUtils.getData(body);
        assertEquals(3, data.getInt("Version"));
        assertEquals(data, JsonUtils.unwrap(body));
        assertEquals(data, JsonUtils.unwrapData(body));
        assertEquals(data, JsonUtils.getDataObject(body));

        Update update = JsonUtils.fromJson(data.toString(), Update.class);
        assertEquals(3, update.getVersion());
        assertEquals("新版", update.getContent());
        assertEquals("http://d/a.apk", update.getLoadUrl());
    }

    @Test
    public void dataArrayIsUnwrappedAndMissingDataIsNull() throws Exception {
        JSONObject list = new JSONObject("{\"State\":1,\"Message\":\"ok\",\"Data\":[\"a\",\"b\"]}");
        assertEquals(2, JsonUtils.getDataArray(list).length());
        assertEquals("b", JsonUtils.unwrapArray(list).getString(1));
        assertNull(JsonUtils.getData(list));

        JSONObject none = new JSONObject("{\"State\":-1,\"Message\":\"没有数据\"}");
        assertNull(JsonUtils.getData(none));
        assertNull(JsonUtils.getDataArray(none));
    }
}
