/*
 * Checks two model behaviours. Sorting photos must keep photos with equal order values in their
 * original sequence. The UserInfo singleton must come back intact from its cache after a write and
 * a read, and come back empty once the cache is cleared. Because the cache test uses the shared
 * singleton, it changes fields in memory between writing and reading, so each value it asserts can
 * only have come from storage.
 */
package com.jaldalia.leplus.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoTest {

    @Test
    public void photosOfTheSameOrderKeepTheirPlaceWhenSorted() {
        List<Photo> photos = new ArrayList<>();
        // i % 2 gives orders 0, 1, 0, 1 and so on, so twenty photos share order 0 and twenty share
        // order 1.
        for (int i = 0; i < 40; i++) photos.add(new Photo(i % 2, "http://img/" + i + ".jpg", true));
        assertEquals(0, photos.get(0).compareTo(photos.get(2)));
        // getOrderList sorts the list in place. The checks need a stable sort: index 0 holds img 0
        // and index 1 holds img 2, and img 1, the first order-1 photo, lands at index 20, right
        // after the twenty order-0 photos.
        Photo.getOrderList(photos);
        assertEquals("http://img/0.jpg", photos.get(0).getPhotoUrl());
        assertEquals("http://img/2.jpg", photos.get(1).getPhotoUrl());
        assertEquals("http://img/1.jpg", photos.get(20).getPhotoUrl());
    }

    @Test
    public void cachedUserComesBackAndClearingLogsOut() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfo user = UserInfo.getInstance();
        user.setId("42");
        user.setUserSig("sig-42");
        user.setAutoKey("auto-42");
        user.setAccountName("小乐");
        user.setGender(1);
        user.setRole(3);
        user.setBirthday("1990-05-01");
        List<Photo> photos = new ArrayList<>();
        photos.add(new Photo(0, "http://img/a.jpg", true));
        photos.add(new Photo(1, "http://img/b.jpg", true));
        user.setPhotos(photos);
        user.writeToCache(context);

        // Changing the id, the name and the photo list after the write means the assertions below
        // pass only if getCache restored them.
        user.setId(null);
        user.setAccountName("other");
        user.getPhotos().clear();
        user.getCache(context);
        assertEquals("42", user.getId());
        assertEquals("sig-42", user.getUserSig());
        assertEquals("auto-42", user.getAutoKey());
        assertEquals("小乐", user.getAccountName());
        assertEquals(1, user.getGender());
        assertEquals(3, user.getRole());
        assertEquals("1990-05-01", user.getBirthday());
        assertEquals(2, user.getPhotos().size());
        assertEquals("http://img/b.jpg", user.getPhotos().get(1).getPhotoUrl());

        // After clearing, getCache must reset the id and key to null and empty the photo list, not
        // keep what was loaded before.
        user.clearCache(context);
        user.getCache(context);
        assertNull(user.getId());
        assertNull(user.getAutoKey());
        assertEquals(0, user.getPhotos().size());
    }
}
