/*
 * Keeps the logged-in user's profile in one shared instance and saves it to private
 * SharedPreferences. Login code fills the instance through setters and calls writeToCache. On the
 * next start, getCache restores every stored field, and clearCache wipes the store. A null id
 * after getCache means nothing was cached. Photos are flattened to a JSON array of URLs on write
 * and rebuilt into Photo objects on read, so only each URL and the list order survive the round
 * trip.
 */
package com.jaldalia.leplus.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用户信息。getInstance()为当前登录用户，登录后writeToCache存入本地，启动时getCache读回；
 * id为null表示未登录
 */
public class UserInfo implements Serializable {
    /**
     * The preferences file name is shared by writeToCache, getCache and clearCache; changing it
     * orphans caches already written.
     */
    private static final String CACHE_NAME = "user_info";
    /**
     * Created eagerly as the single instance; its fields start empty, so id is null until getCache
     * or a setter runs.
     */
    private static UserInfo instance = new UserInfo();

    private String id;
    private String userSig; //聊天签名
    private String autoKey; //自动登录
    private String phone;
    private String accountName;
    private String headPicUrl;
    private int gender; //0 男
    private String birthday; //yyyy-MM-dd
    private String signature;
    private String address;
    private String emotional;
    private String occupation;
    private String wallImg;
    private int role;
    /**
     * registerProgress and isFriend are not among the cached keys, so after getCache they keep
     * whatever value they held in memory.
     */
    private int registerProgress;
    private boolean isFriend;
    /**
     * Starts as an empty list so the cache methods can iterate it straight away.
     */
    private List<Photo> photos = new ArrayList<>();

    public static UserInfo getInstance() {
        return instance;
    }

    /**
     * Stores each field under a fixed key and the photos as one JSON string such as
     * ["a.jpg","b.jpg"]. apply() updates the in-memory preferences at once and writes to disk in
     * the background.
     */
    public void writeToCache(Context context) {
        JSONArray photoUrls = new JSONArray();
        for (Photo photo : photos) {
            photoUrls.put(photo.getPhotoUrl());
        }
        context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit()
                .putString("Id", id)
                .putString("UserSig", userSig)
                .putString("AutoKey", autoKey)
                .putString("Phone", phone)
                .putString("AccountName", accountName)
                .putString("HeadPicUrl", headPicUrl)
                .putInt("Gender", gender)
                .putString("Birthday", birthday)
                .putString("Signature", signature)
                .putString("Address", address)
                .putString("Emotional", emotional)
                .putString("Occupation", occupation)
                .putString("WallImg", wallImg)
                .putInt("Role", role)
                .putString("Photos", photoUrls.toString())
                .apply();
    }

    /**
     * 读回缓存；没有缓存时各项为空，id为null
     */
    public void getCache(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        // Defaults of null and 0 mean a missing cache leaves the user looking logged out.
        id = sp.getString("Id", null);
        userSig = sp.getString("UserSig", null);
        autoKey = sp.getString("AutoKey", null);
        phone = sp.getString("Phone", null);
        accountName = sp.getString("AccountName", null);
        headPicUrl = sp.getString("HeadPicUrl", null);
        gender = sp.getInt("Gender", 0);
        birthday = sp.getString("Birthday", null);
        signature = sp.getString("Signature", null);
        address = sp.getString("Address", null);
        emotional = sp.getString("Emotional", null);
        occupation = sp.getString("Occupation", null);
        wallImg = sp.getString("WallImg", null);
        role = sp.getInt("Role", 0);
        // Cleared first so repeated reads do not duplicate photos; this also empties any list
        // handed in through setPhotos.
        photos.clear();
        try {
            // A missing key falls back to an empty array, giving zero photos. Each Photo takes its
            // position as its index, so the second URL gets 1.
            JSONArray photoUrls = new JSONArray(sp.getString("Photos", "[]"));
            for (int i = 0; i < photoUrls.length(); i++) {
                photos.add(new Photo(i, photoUrls.getString(i), true));
            }
        } catch (JSONException e) {
            // A corrupt photo string keeps the photos parsed before the error, and the fields read
            // above stay as read.
            e.printStackTrace();
        }
    }

    /**
     * Empties only the stored preferences; the in-memory instance keeps its values until setters
     * or getCache change them.
     */
    public void clearCache(Context context) {
        context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getAutoKey() {
        return autoKey;
    }

    public void setAutoKey(String autoKey) {
        this.autoKey = autoKey;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmotional() {
        return emotional;
    }

    public void setEmotional(String emotional) {
        this.emotional = emotional;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getWallImg() {
        return wallImg;
    }

    public void setWallImg(String wallImg) {
        this.wallImg = wallImg;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRegisterProgress(int registerProgress) {
        this.registerProgress = registerProgress;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    /**
     * Returns the live list, so edits made by callers are included in the next writeToCache.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }
}
