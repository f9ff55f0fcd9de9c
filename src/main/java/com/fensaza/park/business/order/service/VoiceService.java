/*
 * Plays audio clips one after another for clients bound through VoiceBinder. enqueue prefixes each
 * name as an asset path and appends it to playlist. startPlayback loads the head of the list into
 * a shared MediaPlayer with prepareAsync, and onPrepared starts it. onCompletion, or a failed
 * load, calls playNext, which drops the head and then loads the next entry, or releases the player
 * when the list is empty.
 */
package com.fensaza.park.business.order.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.common.library.util.LogUtils;

import java.io.IOException;
import java.util.LinkedList;

public class VoiceService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	private MediaPlayer player;
	private LinkedList<String> playlist;
	private AssetManager assetManager;
	private VoiceBinder binder = new VoiceBinder();

	/**
	 * 开始播放
	 */
	private void startPlayback() {
		// The player is created once with its listeners attached; later entries reset it instead,
		// which returns it to the idle state so a new data source can be set.
		if (player == null) {
			player = new MediaPlayer();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				AudioAttributes.Builder builder = new AudioAttributes.Builder();
				builder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
				builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
				player.setAudioAttributes(builder.build());
			} else {
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
		} else {
			player.reset();
		}
		try {
			String data = playlist.getFirst();
			// 是否来自 assets
			boolean fromAsset = data.startsWith(assetPrefix);
			if (fromAsset) {
				AssetFileDescriptor afd = assetManager.openFd(data.substring(assetPrefix.length(), data.length()));
				try {
					// A negative declared length means the data runs to the end of the file, so
					// the whole descriptor is used; otherwise only the asset's own offset and
					// length are played.
					if (afd.getDeclaredLength() < 0) {
						player.setDataSource(afd.getFileDescriptor());
					} else {
						player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
					}
				} finally {
					afd.close();
				}
			} else {
				player.setDataSource(playlist.getFirst());
			}
			LogUtils.info("VoiceService", "准备播放音频");
			player.prepareAsync();
		} catch (IOException e) {
			// A clip that cannot be opened is logged and skipped, so one bad entry does not stall
			// the rest of the queue.
			LogUtils.error("VoiceService", "播放音频 准备失败：\n文件路径：" + playlist.getFirst() + "\n原因：" + e.toString());
			playNext();
		}
	}

	private void playNext() {
		playlist.removeFirst();
		if (playlist.isEmpty()) {
			player.release();
			player = null;
		} else {
			startPlayback();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		playNext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		playlist = new LinkedList<>();
		assetManager = getAssets();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	private static String assetPrefix = "assets://";

	public class VoiceBinder extends Binder {
		public void stopPlayback() {
			playlist.clear();
			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}
		}

		public void enqueue(String data) {
			// Null or empty names are ignored. An entry starts playback itself only when there is
			// no player or the player is not playing; otherwise it waits its turn in playlist.
			if (!TextUtils.isEmpty(data)) {
				// 认为来自 assets 目录下的
				playlist.add(assetPrefix + data);
				if (player == null || !player.isPlaying()) {
					startPlayback();
				}
			}
		}
	}
}
