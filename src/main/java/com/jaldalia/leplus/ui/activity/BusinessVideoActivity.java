/*
 * Plays one MP4 stream full screen in landscape, taken from the url intent extra, using the
 * Tencent VideoRootFrame player. onCreate binds the player and the back-button ImageView, and
 * routes clicks on both to onClick. It then builds a one-entry VideoInfo list and starts playback
 * with a listener and a full-screen toggle handler attached. Tapping the player shows the back
 * button and posts MSG_HIDE_CONTROLS to handler five seconds later. The back button finishes the
 * activity.
 */
package com.jaldalia.leplus.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.tencent.qcload.playersdk.util.VideoInfo;
import com.tencent.qcload.playersdk.util.VideoInfo.VideoType;
import com.jaldalia.leplus.R;
import com.jaldalia.leplus.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessVideoActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView controlsView;
	private String videoUrl;
	private final String tag="VideoActivity";
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.player:
			Log.e("palyer", "play is click");
			if(controlsVisible){
				controlsView.setVisibility(View.VISIBLE);
				// The delay is in milliseconds, so the hide message arrives 5 s after the tap;
				// what it does is decided inside BusinessVideoHandler.
				handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
			}
			else{
				controlsView.setVisibility(View.GONE);
			}

			break;
		case R.id.back_button:
			finish();
			break;
			default:break;
		}
	}
	public final static int MSG_SHOW_CONTROLS = 0X11;
	public final static int MSG_HIDE_CONTROLS = 0X12;
	
	private boolean controlsVisible=true;//控制按钮是否显示
	
	public Handler handler = new Handler(new BusinessVideoHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing the same flag as value and mask sets just that bit, so the screen stays awake
		// during playback and the status bar stays hidden.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		setContentView(R.layout.video_activity);	
		videoUrl=getIntent().getExtras().getString("url");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		final VideoRootFrame videoView = (VideoRootFrame) this.findViewById(R.id.player);
		controlsView=(ImageView) this.findViewById(R.id.back_button);
		controlsView.setOnClickListener(this);
		videoView.setOnClickListener(this);

		final List<VideoInfo> videos = new ArrayList<VideoInfo>();
		VideoInfo shipin = new VideoInfo();
		shipin.description ="标清";
		shipin.type = VideoType.MP4;
		// An empty or missing url leaves shipin.url unset, yet the entry is still added to the
		// list and handed to play.
		if(videoUrl!=null&&!"".equals(videoUrl))
		shipin.url=videoUrl;
		videos.add(shipin);

		videoView.setListener(new BusinessVideoListener(this));
		videoView.play(videos);
		videoView.setToggleFullScreenHandler(new FullScreenToggleHandler(this, videoView));
	}

}
