package com.jaldalia.leplus.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilsTest {

    @Test
    public void passwordEncodingIsStableAndSharedByBothNames() throws Exception {
        String sent = CryptoUtils.encrypt("abc123");
        assertNotEquals("abc123", sent);
        assertEquals(sent, CryptoUtils.encrypt("abc123"));
        assertEquals(sent, CryptoUtils.encode("abc123"));
        assertEquals("abc123", DesUtils.decrypt(sent));
        assertNotEquals(sent, CryptoUtils.encrypt("abc124"));
    }
}
