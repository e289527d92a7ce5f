/*
 * Verifies that RequestBuilder's put and add both write into one JSON object, that a null value
 * leaves its key out, that toJson and toJsonString give the same text, and that a repeated key
 * keeps its last value.
 */
package com.jaldalia.leplus.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestBuilderTest {

    @Test
    public void putAndAddBuildOneJsonObject() throws Exception {
        JsonParams params = new RequestBuilder()
                .put("Phone", "13800138000")
                .add("DeviceType", "2")
                .put("AccountId", null)
                .build();
        JSONObject body = new JSONObject(params.toJson());
        assertEquals("13800138000", body.getString("Phone"));
        assertEquals("2", body.getString("DeviceType"));
        assertFalse(body.has("AccountId"));
        assertEquals(2, body.length());
        assertEquals(params.toJson(), params.toJsonString());
    }

    @Test
    public void repeatedKeyKeepsTheLastValue() throws Exception {
        // Two puts of Type with 1 and then 2 must leave only 2 in the built body.
        JSONObject body = new JSONObject(new RequestBuilder().put("Type", "1").put("Type", "2").build().toJsonString());
        assertEquals("2", body.getString("Type"));
    }
}
