/*
 * An Application class that starts the app's libraries once per process and holds the logged-in
 * user's session fields and cached goods and business lists. onCreate first sets the instance and
 * application context as static fields. It then builds the image picker, which reads that context,
 * and sets up push, crash reporting and analytics. Other code reaches this state through
 * getInstance and getContext, and onTerminate clears both again.
 */
package com.jaldalia.leplus;

import android.content.Context;
import android.os.Build;

import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.TIMManager;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;
import com.jaldalia.leplus.base.BaseApplication;
import com.jaldalia.leplus.push.PushManager;
import com.jaldalia.leplus.model.Bussiness;
import com.jaldalia.leplus.model.Goods;
import com.jaldalia.leplus.model.UserInfo;
import com.jaldalia.leplus.utils.AppForegroundListener;
import com.jaldalia.leplus.utils.CrashHandler;
import com.jaldalia.leplus.utils.DiskCacheUtils;
import com.jaldalia.leplus.utils.PicassoImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：全局类
 */
public class AppContext extends BaseApplication{
	private static AppContext instance = null;
	private  static Context appContext;
	private static final byte[] LOCK = new byte[0];
	private  String userToken;
	private  String userId;
	private  String userNickname;
	private  String userPhone;
	private String account;
	private String password;
	private Map<String, String> loginData = new HashMap<>();
	private UserInfo currentUser;

	private List<Goods> goodsList = new ArrayList<>();
	private List<Bussiness> bussinessList = new ArrayList<>();

	private String downloadUrl = "http://api.example/Client/Download";
	public static boolean isSdkAtLeast(int level) {
		return Build.VERSION.SDK_INT >= level;
	}
	/**
	 * Normally returns the object assigned in onCreate. Only when called before that does it
	 * construct one under LOCK; the second null check keeps two threads from both creating it.
	 */
	public static AppContext getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new AppContext();
				}
			}
		}
        return instance;
    }

	/**
	 * Null before onCreate has run and after onTerminate.
	 */
	public static Context getContext() {
		return appContext;
	}

	/**
	 * Sets up the gallery picker to select up to four images, with preview and rotate on and
	 * camera, edit and crop off. It must run after appContext is set, because CoreConfig is built
	 * with that context.
	 */
	private void initImagePicker(){
		//配置主题
		ThemeConfig theme = new ThemeConfig.Builder()
				.setCheckNornalColor(getResources().getColor(R.color.maincolor))
				.setCheckSelectedColor( getResources().getColor(R.color.white))
				.setTitleBarIconColor(getResources().getColor(R.color.white))
				.setTitleBarTextColor( getResources().getColor(R.color.white))
				.setTitleBarBgColor( getResources().getColor(R.color.black))
				.setFabNornalColor( getResources().getColor(R.color.white))
				.setFabPressedColor(getResources().getColor(R.color.white))
				.setCropControlColor(getResources().getColor(R.color.white))
				.build();
		//配置功能

		FunctionConfig functionConfig = new FunctionConfig.Builder()
				.setEnableCamera(false)
				.setEnableEdit(false)
				.setEnableCrop(false)
				.setEnableRotate(true)
				.setCropSquare(false)
				.setEnablePreview(true)
				.setMutiSelectMaxSize(4)
				.build();

		//配置imageloader
		PicassoImageLoader imageloader = new PicassoImageLoader();

		GalleryFinal.init(new CoreConfig.Builder(appContext, imageloader, theme)
				.setFunctionConfig(functionConfig)
				.build());

	}
	public List<Goods> getGoodsList() {
		return goodsList;
	}
	public void setUserToken(String token){
		this.userToken=token;
	}
    /**
     * Copies into the existing list instead of replacing it, so lists already handed out by
     * getGoodsList see the new contents; a null argument throws from addAll.
     */
    public void setGoodsList(List<Goods> goodsList) {
		this.goodsList.clear();
		this.goodsList.addAll(goodsList);
	}
	 public String getUserToken(){
		 return userToken;
	 }

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Appends to the list without clearing earlier entries or dropping duplicates.
	 */
	public void addBussinesses(List<Bussiness> bussinesses) {
		bussinessList.addAll(bussinesses);
	}

	public String getAppUserId() {
		return userId;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public List<Bussiness> getBussinessList() {
		return bussinessList;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Returns the live map, so callers read and fill it in place.
	 */
	public Map<String, String> getLoginData() {
		return loginData;
	}

	public void setCurrentUser(UserInfo currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * Push is initialised before it is registered. The token is set from the disk cache directory
	 * only on API level FROYO or later.
	 */
	public void initModules() {
		PushManager.initPush(this);
		PushManager.registerPush(this);
		if (isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
			PushManager.setToken(DiskCacheUtils.getDiskCacheDir(this));
		}
	}
	@Override
	public void onCreate(){
		super.onCreate();
		AppForegroundListener.register(this);
		appContext=getApplicationContext();
		// Replaces the field with a new empty list, so any list taken from getGoodsList before
		// this point stops tracking later setGoodsList calls.
		goodsList = new ArrayList<>();
		instance=this;
		// The offline push listener is installed only in the main process, not in any other
		// process of the app.
		if (MsfSdkUtils.isMainProcess(this)) {
			TIMManager.getInstance().setOfflinePushListener(new OfflinePushListenerImpl(this));
		}
		Fresco.initialize(getApplicationContext());
		initImagePicker();
		// Falls back to "speaker" when no VoiceType value has been stored.
		SettingsStore.voiceType=SettingsStore.getInstance(this).getString("VoiceType")==null?"speaker": SettingsStore.getInstance(this).getString("VoiceType");
		CrashHandler.getInstance().init(getApplicationContext()); //异常信息收集
		initModules();
		MobclickAgent.setDebugMode(true);
		MobclickAgent.setCatchUncaughtExceptions(true);
		MobclickAgent.setScenarioType(instance, EScenarioType.E_UM_NORMAL);
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
		// Clears the statics, so getContext returns null and the next getInstance call builds a
		// new object.
		instance = null;
		appContext = null;
	}



}
