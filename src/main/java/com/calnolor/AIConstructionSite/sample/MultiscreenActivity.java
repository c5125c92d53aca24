/*
 * Runs a test page for the secondary-screen side of a multiscreen link, where button presses send
 * commands to a main screen and anything coming back is written to an on-screen log. onCreate
 * builds one MultiscreenClient, passing this activity as both context and SocketConnector, and
 * wraps that client in a CommandSender and a PlaybackCommandSender. onClick then routes each press
 * by view id to one of these senders or to the MsSdkClient singleton. Replies and passive pushes
 * arrive through the on* callbacks, most of which only format a line and pass it to appendLog. The
 * listener registered in the init branch stores a bound device id in boundDeviceId; the connect
 * and unbind branches read it later, so it stays null until a fetch-binds reply names a device
 * other than this one.
 */
package com.calnolor.AIConstructionSite.sample;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvilio.client.bean.BarrageDataInfo;
import com.elvilio.client.bean.BookingData;
import com.elvilio.client.bean.RPassiveInfo;
import com.elvilio.client.bean.VoiceControlCommondInfo;
import com.elvilio.client.bean.WscStatisticsInfo;
import com.elvilio.client.bean.WssCommondInfo;
import com.elvilio.client.utils.WscPreference;
import com.elvilio.client.wsc.bean.Content;
import com.elvilio.client.wsc.bean.MsDevice;
import com.calnolor.AIConstructionSite.R;

import app.common.util.CommonUtils;
import app.msip.client.CommandSender;
import app.msip.client.MsSdkClient;
import app.msip.client.PlaybackCommandSender;
import app.socket.callback.SocketConnector;
import app.socket.callback.SocketListener;
import app.multiscreen.MultiscreenClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 多屏互动从屏功能测试页面
 */
public class MultiscreenActivity extends Activity implements View.OnClickListener,SocketConnector {
	
	/**
	 * View references, each filled by findViewById in onCreate. They are null until onCreate runs,
	 * so no callback that writes to the log or the image can run safely before then.
	 */
	public TextView titleText;
	public LinearLayout backLayout;
	public ImageView catchScreenImage;
	public TextView wssStatusText;
	public TextView enviromentStatusText;
	public ScrollView statusHintScroll;
	public TextView statusHintText;
	public TextView deviceIdText;
	
	/**
	 * Buttons, each found in onCreate and given this activity as its click listener. Their presses
	 * all arrive in onClick, which tells them apart only by view id, not by these fields.
	 */
	public Button initButton;
	public Button bindButton;
	public Button unBindButton;
	public Button fetchBindsButton;
	public Button voiceSearchButton;
	public Button voiceCommondButton;
	public Button controlButton;
	public Button booking1Button;
	public Button booking2Button;
	public Button booking3Button;
	public Button cancelBooking1Button;
	public Button cancelBooking2Button;
	public Button cancelBooking3Button;
	public Button exitVideoPlayButton;
	public Button catchScreenButton;
	public Button inputRealTimeTextBButton;
	public Button multiWatchOneButton;
	public Button multiWatchTwoButton;
	public Button multiWatchThreeButton;
	public Button multiWatchFourButton;
	public Button setEnviromentButton;
	public Button setAddressButton;
	/**
	 * These two fields hold the http and ws address prefixes that the setAddress branch reads.
	 * onCreate pre-fills them from WscPreference when a stored value exists.
	 */
	public EditText setHttpEdit;
	public EditText setWsEdit;
	
	public Button seekButton;
	public Button getLightButton;
	public Button getTotalTimeButton;
	public Button pushButton;
	public Button pullButton;
	public Button getVolumeButton;
	public Button barrageButton;
	public Button getPlayerStatusButton;
	public Button getCurrentTimeButton;
	public Button getContentInfoButton;
	public Button startconncetButton;
	public Button startconncetAfterBindButton;
	public Button disconnectButton;
	public Button cleanLogButton;
	public Button deInitButton;
	
	public Button getCustomStatusInfoButton;
	public Button getCustomStatusInfo2Button;
	/**
	 * Text inputs read by onClick when a press happens. The seek field must hold an int, and the
	 * barrage and voice-search fields must not be empty, or a toast is shown instead of a command.
	 */
	public EditText barrageEdit;
	public EditText voiceSearchEdit;
	public EditText seekEdit;
	public EditText inputRealTimeEdit;
	public EditText enviromentEdit;
	
	/**
	 * The one connection client for this page. It is created in onCreate with this activity as its
	 * SocketConnector, shared by both senders below, and stopped in onDestroy and by the
	 * disconnect button.
	 */
	public MultiscreenClient bookingManager;
	/**
	 * Sends the player commands through bookingManager: seek, push, pull, barrage, booking, status
	 * queries and custom info.
	 */
	public CommandSender playerController;
	/**
	 * Also sends through bookingManager; this page uses it only for voice search and for ending
	 * video playback.
	 */
	public PlaybackCommandSender voiceController;
	public int state;
	/**
	 * The number of pongs received, shown in the connection status.
	 */
	public int pongCount;
	/**
	 * Holds the msid chosen by onFetchBinds: the first bound device whose msid is non-null and
	 * differs from this device's id. Both connect buttons use it as the target, and the unbind
	 * button uses it as the device to unbind; it stays null until such a reply arrives.
	 */
	public String boundDeviceId;
	/**
	 * Holds every log line since the last clear, each ending in a newline. appendLog sets the
	 * whole buffer on the TextView each time, so a clear empties the display only by resetting
	 * this field.
	 */
	public String logText = "";
	/**
	 * Set on the first press of the real-time text button so that the TextWatcher is attached only
	 * once. Without it, each press would add another watcher and each edit would be sent several
	 * times.
	 */
	private boolean realTimeWatcherAdded;
	
	/**
	 * 追加日志并滚动到底部
	 */
	public final void appendLog(String text) {
		// Concatenating into the full buffer makes each call cost the size of the whole log. The
		// line still ends with a newline when text is empty, which is how the clear button leaves
		// one blank line behind.
		logText = logText + text + "\n";
		// Changes a view, so this must run on the main thread like any Android view update.
		statusHintText.setText(logText);
		// Scrolls to the bottom after each append so the newest line stays in view.
		statusHintScroll.fullScroll(View.FOCUS_DOWN);
	}
	
	public void onCurrentVideo(List<Content> contents) {
		// A null list and an empty list both produce the contents=null line; only a list with at
		// least one item is printed through its toString.
		if (contents!=null && contents.size()>0)
		appendLog("== 从屏收到主屏的当前视频返回数据,contents="+contents.toString());
		else appendLog("== 从屏收到主屏的当前视频返回数据,contents=null");
	}

	public void onPlayStatus(int status) {
		appendLog("== 从屏收到主屏的播放状态返回数据,status="+status);
	}

	public void onVoiceSearchResult(List<Content> contents) {
		// Nothing is logged for a null or empty result, so an empty search leaves no trace on the
		// page.
		if (contents!=null && contents.size()>0)
			appendLog("== 从屏收到主屏的语音搜索返回数据,contents="+contents.toString());
	}

	/**
	 * Volume, backlight, total time and play time callbacks each log the plain int they receive;
	 * no unit or range is checked here.
	 */
	public void onVolume(int volume) {
		appendLog("== 从屏收到主屏的音量返回数据,volume="+volume);
		
	}
	
	public void onBacklight(int light) {
		appendLog("== 从屏收到主屏的背光返回数据,light="+light);
		
	}

	public void onTotalTime(int time) {
		appendLog("== 从屏收到主屏的总时长返回数据,time="+time);
		
	}

	public void onPlayTime(int time) {
		appendLog("== 从屏收到主屏的当前播放时长返回数据,time="+time);
		
	}

	/**
	 * Branches on customInfoType. Type 1000 is treated as a screenshot, 1002 as a yes/no
	 * capability flag, and any other type is logged raw with both values.
	 */
	public void onCustomStatus(int customInfoType, String customStatusInfo) {
		// The screenshot request in onClick sends this same type, 1000, through sendCustomInfo
		// with an empty payload.
		if (customInfoType==1000) {
			appendLog("== 从屏收到主屏的截屏数据");
			if (!TextUtils.isEmpty(customStatusInfo)) {
				String screenBitmapBase64 = "";
				try {
					// customStatusInfo must be a JSON object with a string field screenBitmap.
					// Malformed JSON or a missing field is caught and leaves screenBitmapBase64
					// empty, so the image is silently left as it was.
					JSONObject jObj = new JSONObject(customStatusInfo);
					screenBitmapBase64 = jObj.getString("screenBitmap");
				}catch (Exception e1) {
				}
				if (!TextUtils.isEmpty(screenBitmapBase64)) {
					Bitmap bitmap = null;
					if (!TextUtils.isEmpty(screenBitmapBase64)) {
						try {  
							// Base64.decode throws IllegalArgumentException on bad input, which
							// the catch absorbs. decodeByteArray returns null when the bytes are
							// not a decodable image, so bitmap can still be null after this.
							byte[] decode = Base64.decode(screenBitmapBase64, Base64.DEFAULT);  
							bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);  
			       		} catch (Exception e) {  
			       		}
			    	}
					// The image is updated only for a successfully decoded bitmap, whose width is
					// at least one, so the division below cannot be by zero.
					if (bitmap!=null) {
						catchScreenImage.setImageBitmap(bitmap);
						int bit_w = bitmap.getWidth();
						int bit_h = bitmap.getHeight();
						// The cast needs the ImageView's parent to be a LinearLayout, because only
						// then are its layout params LinearLayout.LayoutParams; any other parent
						// would throw ClassCastException here.
						LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) catchScreenImage.getLayoutParams();
						// Converts 200 dp to pixels, adding 0.5 before truncating to round to
						// nearest. At density 2.0 this gives 400.5, which truncates to 400 px; at
						// density 1.5 it gives 300.5, which truncates to 300.
						para.width = (int) (200 * getResources().getDisplayMetrics().density + 0.5f);
						// Keeps the bitmap's aspect ratio by multiplying before dividing, so
						// integer division loses only the final fraction. For a 1920x1080 bitmap
						// at width 400: 400*1080 = 432000, and 432000/1920 = 225.
						para.height = para.width * bit_h / bit_w ;
						catchScreenImage.setLayoutParams(para);
					}
				}
			}
		} else if (customInfoType==1002) {
			// The isEmpty check comes first so that equals is never called on null. Only the exact
			// string "1" counts as supported; null, empty, "0" or "true" all take the
			// not-supported line.
			if (!TextUtils.isEmpty(customStatusInfo) && customStatusInfo.equals("1"))
				appendLog("== 灵犀语音套件支持多屏互动新能力");
			else appendLog("== 灵犀语音套件不支持多屏互动新能力");
		} else {
			// Any type other than 1000 and 1002 is logged raw, including the replies to the type 0
			// and type 1 custom requests sent from onClick.
			appendLog("== 从屏收到主屏的更过业务状态数据,customInfoType="+customInfoType+",customStatusInfo="+customStatusInfo);
		}
	}

	/**
	 * Maps fixed result-code strings to log messages by exact string match. A null, empty or
	 * unlisted code falls through every branch and logs nothing at all.
	 */
	public void onCheckResult(String resultCode, String resultMsg, String customParam) {
		// Each branch repeats the isEmpty guard so that equals is never called on a null
		// resultCode.
		if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0100")) {
			appendLog("==合法校验不通过");
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0101")) {
			appendLog("==绑定校验失败");
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0102")) {
			appendLog("==盒子不在线");
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0103")) {
			// For 0103 and 0107, customParam is printed as a device id.
			appendLog("==设备解绑通知,设备id为:"+customParam);
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0104")) {
			appendLog("==盒子掉线");
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0105")) {
			appendLog("==校验码超时");
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0106")) {
			appendLog("==应用未录入");
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0107")) {
			appendLog("==设备下线通知,设备id为:"+customParam);
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0110")) {
			// The three 011x codes print customParam as it is, with no parsing.
			appendLog("==分省验证：不属于本服务区,customParam="+customParam);
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0111")) {
			appendLog("==分省验证:未配置相应的省市,customParam="+customParam);
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0112")) {
			appendLog("==分省验证:传入的省市不匹配,customParam="+customParam);
		}
		else if (!TextUtils.isEmpty(resultCode) && resultCode.equals("8000")) {
			appendLog("==未知错误");
		}
	}

	public void onFourWayPlayerStatus(List<Content> contents) {
		// Null and empty lists log nothing here, unlike onCurrentVideo, which logs a null line for
		// both.
		if (contents!=null && contents.size()>0)
			appendLog("== 从屏收到主屏的4路播放器状态返回数据,contents="+contents.toString());
			
	}

	public void onPassiveVideoPlay(List<Content> contents) {
		if (contents!=null && contents.size()>0)
			appendLog("== 从屏被动收到主屏的视频播放数据,contents="+contents.toString());
			
	}

	public void onPassiveStatus(final RPassiveInfo info) {
		// A null info is dropped silently; otherwise its toString output is logged.
		if (info!=null)
			appendLog("== 从屏被动收到主屏的通用状态数据,info="+info.toString());
	}

	/**
	 * Content pushed to this screen over the connection msid.
	 */
	public void onContentData(List<Content> contents, String msid) {
		// A null list is written as the text "null" rather than skipped, so the push still shows
		// up in the log.
		appendLog("== 收到推屏数据,msid="+msid+",contents="+(contents!=null?contents.toString():"null"));
	}

	/**
	 * Another screen asks for this screen's content.
	 */
	public void onPullDataReceived(WssCommondInfo info) {
		// String concatenation prints a null info as "null" instead of throwing.
		appendLog("== 收到拉屏请求,info="+info);
	}

	public void onBarrage(BarrageDataInfo data, String msid) {
		// A null data or msid also prints as "null" through concatenation.
		appendLog("== 收到弹幕,msid="+msid+",data="+data);
	}

	/**
	 * The status-* queries from another screen. This screen plays nothing, so each is only logged.
	 */
	public void onStatusIsPlay() {
		appendLog("== 收到播放状态查询");
	}

	public void onStatusCurrentTime() {
		appendLog("== 收到当前播放时长查询");
	}

	public void onStatusTotalTime() {
		appendLog("== 收到总时长查询");
	}

	public void onStatusLight() {
		appendLog("== 收到背光查询");
	}

	public void onStatusVolume() {
		appendLog("== 收到音量查询");
	}

	public void onStatusContent() {
		appendLog("== 收到当前视频查询");
	}

	/**
	 * The box's notice that the long connection of msid is set up.
	 */
	public void connectedNotice(String msid) {
		appendLog("== 长连接已建立通知,msid="+msid);
	}

	public void onEndVideo() {
		appendLog("== 收到退出播放指令");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before every findViewById below; otherwise the lookups find no
		// views and return null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_screen_activity);
		
		titleText = findViewById(R.id.tv_title);
		backLayout = findViewById(R.id.back);
		catchScreenImage = findViewById(R.id.catchScreenImg);
		wssStatusText = findViewById(R.id.wssStatus);
		enviromentStatusText = findViewById(R.id.enviromentStatus);
		statusHintScroll = findViewById(R.id.statusHintScrollV);
		statusHintText = findViewById(R.id.statusHint);
		
		initButton = findViewById(R.id.init);
		bindButton = findViewById(R.id.bind);
		unBindButton = findViewById(R.id.unBind);
		fetchBindsButton = findViewById(R.id.fetchBinds);
		voiceSearchButton = findViewById(R.id.voiceSearch);
		controlButton = findViewById(R.id.control);
		booking1Button = findViewById(R.id.booking1);
		booking2Button = findViewById(R.id.booking2);
		booking3Button = findViewById(R.id.booking3);
		cancelBooking1Button = findViewById(R.id.cancelBooking1);
		cancelBooking2Button = findViewById(R.id.cancelBooking2);
		cancelBooking3Button = findViewById(R.id.cancelBooking3);
		
		seekButton = findViewById(R.id.seek);
		getLightButton = findViewById(R.id.getLight);
		getTotalTimeButton = findViewById(R.id.getTotalTime);
		pushButton = findViewById(R.id.push);
		pullButton = findViewById(R.id.pull);
		barrageButton = findViewById(R.id.barrage);
		getPlayerStatusButton = findViewById(R.id.getPlayerStatus);
		getCurrentTimeButton = findViewById(R.id.getCurrentTime);
		getVolumeButton = findViewById(R.id.getVolume);
		startconncetButton = findViewById(R.id.startconncet);
		disconnectButton = findViewById(R.id.disconnect);
		cleanLogButton = findViewById(R.id.cleanLog);
		barrageEdit = findViewById(R.id.barrageText);
		voiceSearchEdit = findViewById(R.id.voiceSearchText);
		seekEdit = findViewById(R.id.seekNum);
		enviromentEdit = findViewById(R.id.enviroment);
		inputRealTimeEdit = findViewById(R.id.inputRealTimeText);
		deInitButton = findViewById(R.id.deInit);
		voiceCommondButton = findViewById(R.id.voiceCommond);
		
		getCustomStatusInfoButton = findViewById(R.id.getCustomStatusInfo);
		getCustomStatusInfo2Button = findViewById(R.id.getCustomStatusInfo2);
		
		startconncetAfterBindButton = findViewById(R.id.startconncetAfterBind);
		
		exitVideoPlayButton = findViewById(R.id.exitVideoPlay);
		catchScreenButton = findViewById(R.id.catchScreen);
		inputRealTimeTextBButton = findViewById(R.id.inputRealTimeTextB);
		multiWatchOneButton = findViewById(R.id.multiWatchOne);
		multiWatchTwoButton = findViewById(R.id.multiWatchTwo);
		multiWatchThreeButton = findViewById(R.id.multiWatchThree);
		multiWatchFourButton = findViewById(R.id.multiWatchFour);
		getContentInfoButton = findViewById(R.id.getContentInfo);
		
		setEnviromentButton = findViewById(R.id.setEnviroment);
		setAddressButton = findViewById(R.id.setAddress);
		setHttpEdit = findViewById(R.id.setHttpE);
		setWsEdit = findViewById(R.id.setWsE);
		deviceIdText = findViewById(R.id.deviceIdDisp);
		
		// Registers this activity as the listener for each found button and for the back layout.
		// onClick then tells the presses apart by view id, not by which field holds the view.
		catchScreenButton.setOnClickListener(this);
		inputRealTimeTextBButton.setOnClickListener(this);
		multiWatchOneButton.setOnClickListener(this);
		multiWatchTwoButton.setOnClickListener(this);
		multiWatchThreeButton.setOnClickListener(this);
		multiWatchFourButton.setOnClickListener(this);
		
		cleanLogButton.setOnClickListener(this);
		
		initButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		unBindButton.setOnClickListener(this);
		fetchBindsButton.setOnClickListener(this);
		voiceSearchButton.setOnClickListener(this);
		controlButton.setOnClickListener(this);
		booking1Button.setOnClickListener(this);
		booking2Button.setOnClickListener(this);
		booking3Button.setOnClickListener(this);
		cancelBooking1Button.setOnClickListener(this);
		cancelBooking2Button.setOnClickListener(this);
		cancelBooking3Button.setOnClickListener(this);
		seekButton.setOnClickListener(this);
		getVolumeButton.setOnClickListener(this);
		getLightButton.setOnClickListener(this);
		getTotalTimeButton.setOnClickListener(this);
		pushButton.setOnClickListener(this);
		startconncetButton.setOnClickListener(this);
		disconnectButton.setOnClickListener(this);

		pullButton.setOnClickListener(this);
		barrageButton.setOnClickListener(this);
		getPlayerStatusButton.setOnClickListener(this);
		getCurrentTimeButton.setOnClickListener(this);
		deInitButton.setOnClickListener(this);
		getCustomStatusInfoButton.setOnClickListener(this);
		getCustomStatusInfo2Button.setOnClickListener(this);
		startconncetAfterBindButton.setOnClickListener(this);
		exitVideoPlayButton.setOnClickListener(this);
		voiceCommondButton.setOnClickListener(this);
		getContentInfoButton.setOnClickListener(this);
		
		setEnviromentButton.setOnClickListener(this);
		setAddressButton.setOnClickListener(this);
		
		titleText.setText("多屏互动(从屏/手机/平板)功能测试");
		
		// The same activity object serves as the Context and as the SocketConnector, so the
		// client's events come back into this class's callbacks. Both senders are built on this
		// one client and so share its connection.
		bookingManager = new MultiscreenClient(this, this);
		playerController = new CommandSender(bookingManager);
		voiceController = new PlaybackCommandSender(bookingManager);
		
		//WSS环境
		int wsTest = new WscPreference(this).preferences.getInt("wsServiceEnviroment", 0);
		if (wsTest==1) {
			enviromentStatusText.setText("多屏互动服务器环境:  "+"测试环境");
			enviromentEdit.setText("1");
		} else {
			enviromentStatusText.setText("多屏互动服务器环境:  "+"生产环境");
			enviromentEdit.setText("0");
		}
		
		// Each address field is pre-filled only when its stored prefix is non-empty; otherwise the
		// layout's own text stays.
		if (!TextUtils.isEmpty(new WscPreference(this).getCenterHttpRootApiUrl())) {
			setHttpEdit.setText(new WscPreference(this).getCenterHttpRootApiUrl());
		}
		if (!TextUtils.isEmpty(new WscPreference(this).getCenterWsRootApiUrl())) {
			setWsEdit.setText(new WscPreference(this).getCenterWsRootApiUrl());
		}
		
		// Shows the same id that init, the connect buttons and onFetchBinds use as this device's
		// identity.
		deviceIdText.setText("设备ID:"+CommonUtils.getDeviceMd5Id(MultiscreenActivity.this));
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the shared client when the page is destroyed, the same call the disconnect button
		// makes.
		bookingManager.stop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the view id in one if-else chain. Each branch that calls the SDK catches
		// its own Exception, so a failed command prints a stack trace but never closes the page.
		int id = v.getId();
		if (id == R.id.back) {
			this.finish();
		} else if (id == R.id.cleanLog) {
			// Clearing and then appending an empty string refreshes the TextView; the buffer is
			// left holding a single newline.
			logText = "";
			appendLog(logText);
		} else if (id == R.id.setAddress) {
			String httpAddress = setHttpEdit.getText().toString();
			String wsAddress = setWsEdit.getText().toString();
			
			// Both prefixes are required. When both are empty, the http prompt wins because it is
			// checked first; the ws prompt shows only when http is filled and ws is not.
			if (!TextUtils.isEmpty(httpAddress) && !TextUtils.isEmpty(wsAddress)) {
				try {
					// An exception here is swallowed with no log line and no toast, so a missing
					// success line is the only sign of failure.
					MsSdkClient.getInstance().setCenterUrls(MultiscreenActivity.this, httpAddress, wsAddress);
					appendLog("== 设置地址前缀成功!");
				} catch (Exception e) {
				}
			} else if (TextUtils.isEmpty(httpAddress)) {
				Toast.makeText(MultiscreenActivity.this, "请输入http地址前缀", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(MultiscreenActivity.this, "请输入ws地址前缀", Toast.LENGTH_LONG).show();
			}
			
		}else if (id == R.id.inputRealTimeTextB) {
			// Only the first press adds a watcher to the field, so each edit is sent once. Text is
			// sent on every change, including deleting down to an empty
			// string. Type 1001 tags this real-time text.
			if (realTimeWatcherAdded) {
				return;
			}
			realTimeWatcherAdded = true;
			inputRealTimeEdit.addTextChangedListener(new TextWatcher() {  
				           
	            @Override  
	            public void onTextChanged(CharSequence s, int start, int before,int count) {  
	            } 
	  
	            @Override  
	            public void beforeTextChanged(CharSequence s, int start, int count,int after) {  
	            } 
	  
	            @Override  
	            public void afterTextChanged(Editable s) {  
	  
	                //实时发送输入内容  
	            	if (s!=null) {
		            	String realTimeText = s.toString();
		            	if (realTimeText!=null) {
		            		try {
								playerController.sendCustomInfo(1001, realTimeText);
							} catch (Exception e) {
								e.printStackTrace();
							}
		            	}
	            	}
	            } 
	        });  
			
		}else if (id == R.id.catchScreen) {
			try {
				// Type 1000 with an empty payload is the screenshot request; onCustomStatus
				// decodes an image only from a type-1000 reply.
				playerController.sendCustomInfo(1000, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		//多屏互动测试节目列表
		}else if (id == R.id.multiWatchOne) {
			// The four multi-watch branches differ mainly in list size: one, two, three or four
			// Content items, each with multiVideoMode set true, sent in a single pushContent call.
			List<Content> list = new ArrayList<Content>();
			
			Content content = new Content();

			content.setName("新闻直播间");//媒资标题
			content.setObjType("videolive");
			content.setMultiVideoMode(true);
			content.setBroadcastAge("2017");//年代
			content.setBroadcastType(1);//广播类型
			content.setContentId("608807427");//媒资ID
			content.setCountry("C01");//国别
			content.setCurrentTime(378);
			content.setFormType(0);
			content.setIntergrity(0);
			content.setIssuer("五洲电影发行有限公司");//发行商
			content.setLanguage("L01");//语种
			content.setNext(0);
			// pContentId packs contentId, nodeId and objType into one semicolon-terminated
			// key=value string. Its contentId matches the value set with setContentId above.
			content.setPContentId("contentId=608807427;nodeId=;objType=videolive;");
			content.setUrl("");
			content.setTvPlayUrl("");
			content.setLowRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/350/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=ffb77e66bd5c9fee36cac6851c46c177");
			content.setLowTvPlayUrl("");
			content.setMidRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content.setMidTvPlayUrl("");
			content.setHighRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content.setHighTvPlayUrl("");
			content.setUserId("userid01");//用户号
			content.setUserToken("userTocken1");//用户Token
			content.setUserNum("usernum2");//手机号
			content.setMId("媒资id 1");//媒资id
			content.setCmId("单集媒资ID 1");//单集媒资id
			content.setNodeId("节点ID 1");//节点id
			content.setChildContId("子节点ID 1");//子节点id
			
			content.setCustomExtParam("扩展业务参数");
			
			list.add(content);
			
			try {
				// The whole list goes in one call, so the receiver gets all the items together
				// rather than one message per item.
				playerController.pushContent(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (id == R.id.multiWatchTwo) {
			// Both items in this two-item list use contentId 608807423, so the same stream is
			// requested twice.
			List<Content> list = new ArrayList<Content>();
			
			Content content = new Content();

			content.setName("新闻直播间");//媒资标题
			content.setObjType("videolive");
			content.setMultiVideoMode(true);
			content.setBroadcastAge("2017");//年代
			content.setBroadcastType(1);//广播类型
			content.setContentId("608807423");//媒资ID
			content.setCountry("C01");//国别
			content.setCurrentTime(378);
			content.setFormType(0);
			content.setIntergrity(0);
			content.setIssuer("五洲电影发行有限公司");//发行商
			content.setLanguage("L01");//语种
			content.setNext(0);
			content.setPContentId("contentId=608807423;nodeId=;objType=videolive;");
			content.setUrl("");
			content.setTvPlayUrl("");
			content.setLowRateUrl("http://gslbmgsplive.miguvideo.com/envivo_x/SD/cctv13/450/index.m3u8?msisdn=013800000001&mdspid=&spid=699004&netType=5&sid=2202208864&pid=2028597139&timestamp=20180411095255&Channel_ID=0116_24000105-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807423&ParentNodeID=-99&client_ip=203.0.113.236&assertID=2202208864&imei=aedb3f805fde351a12d1e3634ec18fdaa74c29bd87c61bade285d114bcf0ef44&resourceId=608807423&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180411095255&encrypt=e686bf39de64b009b2aa8bfbd8937f18");
			content.setLowTvPlayUrl("");
			content.setMidRateUrl("http://gslbmgsplive.miguvideo.com/envivo_x/SD/cctv13/450/index.m3u8?msisdn=013800000001&mdspid=&spid=699004&netType=5&sid=2202208864&pid=2028597139&timestamp=20180411095255&Channel_ID=0116_24000105-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807423&ParentNodeID=-99&client_ip=203.0.113.236&assertID=2202208864&imei=aedb3f805fde351a12d1e3634ec18fdaa74c29bd87c61bade285d114bcf0ef44&resourceId=608807423&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180411095255&encrypt=e686bf39de64b009b2aa8bfbd8937f18");
			content.setMidTvPlayUrl("");
			content.setHighRateUrl("http://gslbmgsplive.miguvideo.com/envivo_x/SD/cctv13/450/index.m3u8?msisdn=013800000001&mdspid=&spid=699004&netType=5&sid=2202208864&pid=2028597139&timestamp=20180411095255&Channel_ID=0116_24000105-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807423&ParentNodeID=-99&client_ip=203.0.113.236&assertID=2202208864&imei=aedb3f805fde351a12d1e3634ec18fdaa74c29bd87c61bade285d114bcf0ef44&resourceId=608807423&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180411095255&encrypt=e686bf39de64b009b2aa8bfbd8937f18");
			content.setHighTvPlayUrl("");
			content.setUserId("userid01");//用户号
			content.setUserToken("userTocken1");//用户Token
			content.setUserNum("usernum2");//手机号
			content.setMId("媒资id 1");//媒资id
			content.setCmId("单集媒资ID 1");//单集媒资id
			content.setNodeId("节点ID 1");//节点id
			content.setChildContId("子节点ID 1");//子节点id
			
			content.setCustomExtParam("扩展业务参数");
			
			list.add(content);
			
			Content content2 = new Content();

			content2.setName("新闻直播间");//媒资标题
			content2.setObjType("videolive");
			content2.setMultiVideoMode(true);
			content2.setBroadcastAge("2017");//年代
			content2.setBroadcastType(1);//广播类型
			content2.setContentId("608807423");//媒资ID
			content2.setCountry("C01");//国别
			content2.setCurrentTime(378);
			content2.setFormType(0);
			content2.setIntergrity(0);
			content2.setIssuer("五洲电影发行有限公司");//发行商
			content2.setLanguage("L01");//语种
			content2.setNext(0);
			content2.setPContentId("contentId=608807423;nodeId=;objType=videolive;");
			content2.setUrl("");
			content2.setTvPlayUrl("");
			content2.setLowRateUrl("http://gslbmgsplive.miguvideo.com/envivo_x/SD/cctv13/450/index.m3u8?msisdn=013800000001&mdspid=&spid=699004&netType=5&sid=2202208864&pid=2028597139&timestamp=20180411095255&Channel_ID=0116_24000105-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807423&ParentNodeID=-99&client_ip=203.0.113.236&assertID=2202208864&imei=aedb3f805fde351a12d1e3634ec18fdaa74c29bd87c61bade285d114bcf0ef44&resourceId=608807423&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180411095255&encrypt=e686bf39de64b009b2aa8bfbd8937f18");
			content2.setLowTvPlayUrl("");
			content2.setMidRateUrl("http://gslbmgsplive.miguvideo.com/envivo_x/SD/cctv13/450/index.m3u8?msisdn=013800000001&mdspid=&spid=699004&netType=5&sid=2202208864&pid=2028597139&timestamp=20180411095255&Channel_ID=0116_24000105-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807423&ParentNodeID=-99&client_ip=203.0.113.236&assertID=2202208864&imei=aedb3f805fde351a12d1e3634ec18fdaa74c29bd87c61bade285d114bcf0ef44&resourceId=608807423&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180411095255&encrypt=e686bf39de64b009b2aa8bfbd8937f18");
			content2.setMidTvPlayUrl("");
			content2.setHighRateUrl("http://gslbmgsplive.miguvideo.com/envivo_x/SD/cctv13/450/index.m3u8?msisdn=013800000001&mdspid=&spid=699004&netType=5&sid=2202208864&pid=2028597139&timestamp=20180411095255&Channel_ID=0116_24000105-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807423&ParentNodeID=-99&client_ip=203.0.113.236&assertID=2202208864&imei=aedb3f805fde351a12d1e3634ec18fdaa74c29bd87c61bade285d114bcf0ef44&resourceId=608807423&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180411095255&encrypt=e686bf39de64b009b2aa8bfbd8937f18");
			content2.setHighTvPlayUrl("");
			content2.setUserId("userid01");//用户号
			content2.setUserToken("userTocken1");//用户Token
			content2.setUserNum("usernum2");//手机号
			content2.setMId("媒资id 1");//媒资id
			content2.setCmId("单集媒资ID 1");//单集媒资id
			content2.setNodeId("节点ID 1");//节点id
			content2.setChildContId("子节点ID 1");//子节点id
			
			content2.setCustomExtParam("扩展业务参数");
			
			list.add(content2);
			
			try {
				playerController.pushContent(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (id == R.id.multiWatchThree) {
			// The three-item list repeats one fully filled Content three times, all with contentId
			// 608807427.
			List<Content> list = new ArrayList<Content>();
			
			Content content = new Content();

			content.setName("新闻直播间");//媒资标题
			content.setObjType("videolive");
			content.setMultiVideoMode(true);
			content.setBroadcastAge("2017");//年代
			content.setBroadcastType(1);//广播类型
			content.setContentId("608807427");//媒资ID
			content.setCountry("C01");//国别
			content.setCurrentTime(378);
			content.setFormType(0);
			content.setIntergrity(0);
			content.setIssuer("五洲电影发行有限公司");//发行商
			content.setLanguage("L01");//语种
			content.setNext(0);
			content.setPContentId("contentId=608807427;nodeId=;objType=videolive;");
			content.setUrl("");
			content.setTvPlayUrl("");
			content.setLowRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/350/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=ffb77e66bd5c9fee36cac6851c46c177");
			content.setLowTvPlayUrl("");
			content.setMidRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content.setMidTvPlayUrl("");
			content.setHighRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content.setHighTvPlayUrl("");
			content.setUserId("userid01");//用户号
			content.setUserToken("userTocken1");//用户Token
			content.setUserNum("usernum2");//手机号
			content.setMId("媒资id 1");//媒资id
			content.setCmId("单集媒资ID 1");//单集媒资id
			content.setNodeId("节点ID 1");//节点id
			content.setChildContId("子节点ID 1");//子节点id
			
			content.setCustomExtParam("扩展业务参数");
			
			list.add(content);
			
			Content content2 = new Content();

			content2.setName("新闻直播间");//媒资标题
			content2.setObjType("videolive");
			content2.setMultiVideoMode(true);
			content2.setBroadcastAge("2017");//年代
			content2.setBroadcastType(1);//广播类型
			content2.setContentId("608807427");//媒资ID
			content2.setCountry("C01");//国别
			content2.setCurrentTime(378);
			content2.setFormType(0);
			content2.setIntergrity(0);
			content2.setIssuer("五洲电影发行有限公司");//发行商
			content2.setLanguage("L01");//语种
			content2.setNext(0);
			content2.setPContentId("contentId=608807427;nodeId=;objType=videolive;");
			content2.setUrl("");
			content2.setTvPlayUrl("");
			content2.setLowRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/350/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=ffb77e66bd5c9fee36cac6851c46c177");
			content2.setLowTvPlayUrl("");
			content2.setMidRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content2.setMidTvPlayUrl("");
			content2.setHighRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content2.setHighTvPlayUrl("");
			content2.setUserId("userid01");//用户号
			content2.setUserToken("userTocken1");//用户Token
			content2.setUserNum("usernum2");//手机号
			content2.setMId("媒资id 1");//媒资id
			content2.setCmId("单集媒资ID 1");//单集媒资id
			content2.setNodeId("节点ID 1");//节点id
			content2.setChildContId("子节点ID 1");//子节点id
			
			content2.setCustomExtParam("扩展业务参数");
			
			list.add(content2);
			
			Content content3 = new Content();

			content3.setName("新闻直播间");//媒资标题
			content3.setObjType("videolive");
			content3.setMultiVideoMode(true);
			content3.setBroadcastAge("2017");//年代
			content3.setBroadcastType(1);//广播类型
			content3.setContentId("608807427");//媒资ID
			content3.setCountry("C01");//国别
			content3.setCurrentTime(378);
			content3.setFormType(0);
			content3.setIntergrity(0);
			content3.setIssuer("五洲电影发行有限公司");//发行商
			content3.setLanguage("L01");//语种
			content3.setNext(0);
			content3.setPContentId("contentId=608807427;nodeId=;objType=videolive;");
			content3.setUrl("");
			content3.setTvPlayUrl("");
			content3.setLowRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/350/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=ffb77e66bd5c9fee36cac6851c46c177");
			content3.setLowTvPlayUrl("");
			content3.setMidRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content3.setMidTvPlayUrl("");
			content3.setHighRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content3.setHighTvPlayUrl("");
			content3.setUserId("userid01");//用户号
			content3.setUserToken("userTocken1");//用户Token
			content3.setUserNum("usernum2");//手机号
			content3.setMId("媒资id 1");//媒资id
			content3.setCmId("单集媒资ID 1");//单集媒资id
			content3.setNodeId("节点ID 1");//节点id
			content3.setChildContId("子节点ID 1");//子节点id
			
			content3.setCustomExtParam("扩展业务参数");
			
			list.add(content3);
			
			try {
				playerController.pushContent(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (id == R.id.multiWatchFour) {
			// The four-item list has the same shape as the three-item one, with a fourth identical
			// entry added.
			List<Content> list = new ArrayList<Content>();
			
			Content content = new Content();

			content.setName("新闻直播间");//媒资标题
			content.setObjType("videolive");
			content.setMultiVideoMode(true);
			content.setBroadcastAge("2017");//年代
			content.setBroadcastType(1);//广播类型
			content.setContentId("608807427");//媒资ID
			content.setCountry("C01");//国别
			content.setCurrentTime(378);
			content.setFormType(0);
			content.setIntergrity(0);
			content.setIssuer("五洲电影发行有限公司");//发行商
			content.setLanguage("L01");//语种
			content.setNext(0);
			content.setPContentId("contentId=608807427;nodeId=;objType=videolive;");
			content.setUrl("");
			content.setTvPlayUrl("");
			content.setLowRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/350/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=ffb77e66bd5c9fee36cac6851c46c177");
			content.setLowTvPlayUrl("");
			content.setMidRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content.setMidTvPlayUrl("");
			content.setHighRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content.setHighTvPlayUrl("");
			content.setUserId("userid01");//用户号
			content.setUserToken("userTocken1");//用户Token
			content.setUserNum("usernum2");//手机号
			content.setMId("媒资id 1");//媒资id
			content.setCmId("单集媒资ID 1");//单集媒资id
			content.setNodeId("节点ID 1");//节点id
			content.setChildContId("子节点ID 1");//子节点id
			
			content.setCustomExtParam("扩展业务参数");
			
			list.add(content);
			
			Content content2 = new Content();

			content2.setName("新闻直播间");//媒资标题
			content2.setObjType("videolive");
			content2.setMultiVideoMode(true);
			content2.setBroadcastAge("2017");//年代
			content2.setBroadcastType(1);//广播类型
			content2.setContentId("608807427");//媒资ID
			content2.setCountry("C01");//国别
			content2.setCurrentTime(378);
			content2.setFormType(0);
			content2.setIntergrity(0);
			content2.setIssuer("五洲电影发行有限公司");//发行商
			content2.setLanguage("L01");//语种
			content2.setNext(0);
			content2.setPContentId("contentId=608807427;nodeId=;objType=videolive;");
			content2.setUrl("");
			content2.setTvPlayUrl("");
			content2.setLowRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/350/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=ffb77e66bd5c9fee36cac6851c46c177");
			content2.setLowTvPlayUrl("");
			content2.setMidRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content2.setMidTvPlayUrl("");
			content2.setHighRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content2.setHighTvPlayUrl("");
			content2.setUserId("userid01");//用户号
			content2.setUserToken("userTocken1");//用户Token
			content2.setUserNum("usernum2");//手机号
			content2.setMId("媒资id 1");//媒资id
			content2.setCmId("单集媒资ID 1");//单集媒资id
			content2.setNodeId("节点ID 1");//节点id
			content2.setChildContId("子节点ID 1");//子节点id
			
			content2.setCustomExtParam("扩展业务参数");
			
			list.add(content2);
			
			Content content3 = new Content();

			content3.setName("新闻直播间");//媒资标题
			content3.setObjType("videolive");
			content3.setMultiVideoMode(true);
			content3.setBroadcastAge("2017");//年代
			content3.setBroadcastType(1);//广播类型
			content3.setContentId("608807427");//媒资ID
			content3.setCountry("C01");//国别
			content3.setCurrentTime(378);
			content3.setFormType(0);
			content3.setIntergrity(0);
			content3.setIssuer("五洲电影发行有限公司");//发行商
			content3.setLanguage("L01");//语种
			content3.setNext(0);
			content3.setPContentId("contentId=608807427;nodeId=;objType=videolive;");
			content3.setUrl("");
			content3.setTvPlayUrl("");
			content3.setLowRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/350/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=ffb77e66bd5c9fee36cac6851c46c177");
			content3.setLowTvPlayUrl("");
			content3.setMidRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content3.setMidTvPlayUrl("");
			content3.setHighRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content3.setHighTvPlayUrl("");
			content3.setUserId("userid01");//用户号
			content3.setUserToken("userTocken1");//用户Token
			content3.setUserNum("usernum2");//手机号
			content3.setMId("媒资id 1");//媒资id
			content3.setCmId("单集媒资ID 1");//单集媒资id
			content3.setNodeId("节点ID 1");//节点id
			content3.setChildContId("子节点ID 1");//子节点id
			
			content3.setCustomExtParam("扩展业务参数");
			
			list.add(content3);
			
			Content content4 = new Content();

			content4.setName("新闻直播间");//媒资标题
			content4.setObjType("videolive");
			content4.setMultiVideoMode(true);
			content4.setBroadcastAge("2017");//年代
			content4.setBroadcastType(1);//广播类型
			content4.setContentId("608807427");//媒资ID
			content4.setCountry("C01");//国别
			content4.setCurrentTime(378);
			content4.setFormType(0);
			content4.setIntergrity(0);
			content4.setIssuer("五洲电影发行有限公司");//发行商
			content4.setLanguage("L01");//语种
			content4.setNext(0);
			content4.setPContentId("contentId=608807427;nodeId=;objType=videolive;");
			content4.setUrl("");
			content4.setTvPlayUrl("");
			content4.setLowRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/350/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=ffb77e66bd5c9fee36cac6851c46c177");
			content4.setLowTvPlayUrl("");
			content4.setMidRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content4.setMidTvPlayUrl("");
			content4.setHighRateUrl("http://gslbmgsplive.miguvideo.com/wd_r2/cctv/cctv1/600/index.m3u8?msisdn=13800000000&mdspid=&spid=699004&netType=5&sid=2200291011&pid=2028597139&timestamp=20180402171347&Channel_ID=0116_24000104-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608807427&ParentNodeID=-99&client_ip=203.0.113.20&assertID=2200291011&imei=7e766fae80abd7df7d7ee27d9cacc65c9011102557c64488f2493eaf4c7ca989&resourceId=608807427&resourceType=POMS_PROGRAM_ID&chargePhone=&SecurityKey=20180402171347&encrypt=f5d2fdf2ee2b0ec9463f8d82db707465");
			content4.setHighTvPlayUrl("");
			content4.setUserId("userid01");//用户号
			content4.setUserToken("userTocken1");//用户Token
			content4.setUserNum("usernum2");//手机号
			content4.setMId("媒资id 1");//媒资id
			content4.setCmId("单集媒资ID 1");//单集媒资id
			content4.setNodeId("节点ID 1");//节点id
			content4.setChildContId("子节点ID 1");//子节点id
			
			content4.setCustomExtParam("扩展业务参数");
			
			list.add(content4);
			
			try {
				playerController.pushContent(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if (id == R.id.seek) {
			// getText is never null for an EditText, so toString is always safe here; the isEmpty
			// check catches only an empty field.
			String seek = seekEdit.getText().toString();
			if (!TextUtils.isEmpty(seek)) {
				// Non-numeric input, or a number outside the int range, makes parseInt throw. The
				// prompt is then shown and no seek is sent.
				int seekInt = 0;
				try {
					seekInt = Integer.parseInt(seek);
				} catch (NumberFormatException e) {
					Toast.makeText(MultiscreenActivity.this, "请输入进度时长", Toast.LENGTH_LONG).show();
					return;
				}
				try {
					// The parsed value is sent without a range check, so zero or a negative number
					// is passed on as is.
					playerController.seek(seekInt);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(MultiscreenActivity.this, "请输入进度时长", Toast.LENGTH_LONG).show();
			}
		}else if (id == R.id.getVolume) {
			try {
				// Each of these query calls returns nothing here. Any answer can reach the page
				// only through the connector callbacks, such as onVolume or onPlayStatus, which
				// log it.
				playerController.getVolume();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}else if (id == R.id.getPlayerStatus) {
			try {
				playerController.getPlayerStatus();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}else if (id == R.id.getCurrentTime) {
			try {
				playerController.getCurrentTime();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}else if (id == R.id.getTotalTime) {
			try {
				playerController.getTotalTime();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}else if (id == R.id.getLight) {
			try {
				playerController.getLightStatus();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}else if (id == R.id.getContentInfo) {
			try {
				playerController.getContentInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		else if (id == R.id.getCustomStatusInfo) {
			try {
				// Type 0 carries a plain string and type 1 a JSON text. Both are passed as opaque
				// strings, so this side does no JSON handling for them.
				playerController.sendCustomInfo(0,"123456");
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		else if (id == R.id.getCustomStatusInfo2) {
			try {
				playerController.sendCustomInfo(1,"{\"name\":\"Mike\"}");
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}else if (id == R.id.deInit) {
			// Not wrapped in try, unlike the other SDK calls, and the release line is logged
			// unconditionally after it returns.
			MsSdkClient.getInstance().deinit();
			appendLog("==释放SDK");
		}else if (id == R.id.startconncet) {
			// targetId is boundDeviceId, which is still null if no fetch-binds reply has picked a
			// device yet.
			String deviceId = CommonUtils.getDeviceMd5Id(this);
			String targetId = boundDeviceId;
			
			// Fixed statistics values that travel with the connect request.
			WscStatisticsInfo statisticsInfo = new WscStatisticsInfo();
			statisticsInfo.userid = "userid00001";
			statisticsInfo.phoneno = "13899999999";
			statisticsInfo.epgprovince = "省编码";
			statisticsInfo.epgcitycode = "市编码";
			try {
				// The two connect buttons build identical requests and differ only in this last
				// boolean, false here and true in the startconncetAfterBind branch.
				bookingManager.connectWithTarget(deviceId, targetId,statisticsInfo,false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		else if (id == R.id.startconncetAfterBind) {
			String deviceId = CommonUtils.getDeviceMd5Id(this);
			String targetId = boundDeviceId;
			
			WscStatisticsInfo statisticsInfo = new WscStatisticsInfo();
			statisticsInfo.userid = "userid00001";
			statisticsInfo.phoneno = "13899999999";
			statisticsInfo.epgprovince = "省编码";
			statisticsInfo.epgcitycode = "市编码";
			try {
				bookingManager.connectWithTarget(deviceId, targetId,statisticsInfo,true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		else if (id == R.id.disconnect) {
			// Stops the same client that onDestroy stops; reconnecting goes back through
			// connectWithTarget.
			bookingManager.stop();
		}
		
		else if (id == R.id.booking1||id == R.id.cancelBooking1) {
			List<Content> list = new ArrayList<Content>();
			
			Content content = new Content();

			// The start and end are plain strings in year-month-day hour:minute:second form;
			// nothing on this side parses or checks them.
			content.bookStartTime = "2018-07-30 11:00:00";//开始时间
			content.bookEndTime = "2018-07-30 11:16:00";//结束时间
			if (id == R.id.cancelBooking1) {
				content.isDelBook = true;//取消预约为true
			} else {
				content.isDelBook = false;//普通预约为false
			}
			content.name = "中国财经报道";//媒资标题
			content.objType = "videolive";
			content.broadcastAge = "2017";//年代
			content.broadcastType = 1;//广播类型
			content.contentId = "63549230920180730013";//媒资ID
			content.country = "C01";//国别
			content.currentTime =378;
			content.formType = 0;
			content.intergrity = 0;
			content.issuer = "五洲电影发行有限公司";//发行商
			content.language = "L01";//语种
			content.next = 0;
			content.pContentId = "contentId=63549230920180730013;nodeId=635492309;objType=videolive;";
			content.url = "http://pv1livegslb.miguvideo.com/wd_r2/cctv/cctv2/350/index.m3u8?msisdn=303ba671d40124853ad20a92042de6b7&mdspid=&spid=699004&netType=0&sid=2202204017&pid=2028597139&timestamp=20180730102221&Channel_ID=0116_03000000-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=635492309&ParentNodeID=-99&client_ip=10.170.3.233&assertID=2202204017&chargePhone=&SecurityKey=20180730102221&encrypt=0e8fa66c0d31a38b8670d8b11a4d44c0";
			content.tvPlayUrl="http://pv1livegslb.miguvideo.com/wd_r2/cctv/cctv2/350/index.m3u8?msisdn=303ba671d40124853ad20a92042de6b7&mdspid=&spid=699004&netType=0&sid=2202204017&pid=2028597139&timestamp=20180730102221&Channel_ID=0116_03000000-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=635492309&ParentNodeID=-99&client_ip=10.170.3.233&assertID=2202204017&chargePhone=&SecurityKey=20180730102221&encrypt=0e8fa66c0d31a38b8670d8b11a4d44c0";
			content.userId = "10383";//用户号
			content.userToken = "YOUR_USER_TOKEN";//用户Token
			content.userNum = "8613800000002";//手机号
			content.mId = "";//媒资id
			content.cmId = "";//单集媒资id
			content.nodeId ="635492309";//节点id
			content.childContId = "";//子节点id
			
			content.customExtParam = "";
			
			list.add(content);
			
			try {
				// Sends the one-item list through sendBooking rather than pushContent, so the
				// receiver can tell a booking from a playback push.
				playerController.sendBooking(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (id == R.id.booking2||id == R.id.cancelBooking2) {
			List<Content> list = new ArrayList<Content>();
			
			Content content = new Content();

			content.bookStartTime = "2018-07-30 10:48:00";
			content.bookEndTime = "2018-07-30 11:40:00";
			if (id == R.id.cancelBooking2) {
				content.isDelBook = true;//取消预约为true
			} else {
				content.isDelBook = false;//普通预约为false
			}
			content.name = "海豚万家剧场";//媒资标题
			content.objType = "videolive";
			content.broadcastAge = "2017";//年代
			content.broadcastType = 1;//广播类型
			content.contentId = "63097126020180730016";//媒资ID
			content.country = "C01";//国别
			content.currentTime =378;
			content.formType = 0;
			content.intergrity = 0;
			content.issuer = "五洲电影发行有限公司";//发行商
			content.language = "L01";//语种
			content.next = 0;
			content.pContentId = "contentId=63097126020180730016;nodeId=630971260;objType=videolive;";
			content.url = "http://pv1livegslb.miguvideo.com/wd-anhuiwssd-350/index.m3u8?msisdn=30379f75b45c84d8e53d55659ef516ef&mdspid=&spid=699010&netType=0&sid=5500333689&pid=2028597139&timestamp=20180730102526&Channel_ID=0116_03000000-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=630971260&ParentNodeID=-99&client_ip=10.170.3.217&assertID=5500333689&chargePhone=&SecurityKey=20180730102526&encrypt=c294b2363faac3a45f6eb7eaba7b4d91";
			content.tvPlayUrl="http://pv1livegslb.miguvideo.com/wd-anhuiwssd-350/index.m3u8?msisdn=30379f75b45c84d8e53d55659ef516ef&mdspid=&spid=699010&netType=0&sid=5500333689&pid=2028597139&timestamp=20180730102526&Channel_ID=0116_03000000-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=630971260&ParentNodeID=-99&client_ip=10.170.3.217&assertID=5500333689&chargePhone=&SecurityKey=20180730102526&encrypt=c294b2363faac3a45f6eb7eaba7b4d91";
			content.userId = "10383";//用户号
			content.userToken = "YOUR_USER_TOKEN";//用户Token
			content.userNum = "630971260";//手机号
			content.mId = "";//媒资id
			content.cmId = "";//单集媒资id
			content.nodeId = "641886733";//节点id
			content.childContId = "";//子节点id
			
			content.customExtParam = "";
			
			list.add(content);
			
			try {
				playerController.sendBooking(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (id == R.id.booking3||id == R.id.cancelBooking3) {
			List<Content> list = new ArrayList<Content>();
			
			Content content = new Content();

			content.bookStartTime = "2018-07-30 11:04:00";//开始时间
			content.bookEndTime = "2018-07-30 12:08:00";//结束时间
			if (id == R.id.cancelBooking3) {
				content.isDelBook = true;//取消预约为true
			} else {
				content.isDelBook = false;//普通预约为false
			}
			content.name = "铁梨花(34)";//媒资标题
			content.objType = "videolive";
			content.broadcastAge = "2017";//年代
			content.broadcastType = 1;//广播类型
			content.contentId = "60883153820180730011";//媒资ID
			content.country = "C01";//国别
			content.currentTime =378;
			content.formType = 0;
			content.intergrity = 0;
			content.issuer = "五洲电影发行有限公司";//发行商
			content.language = "L01";//语种
			content.next = 0;
			content.pContentId = "contentId=60883153820180730011;nodeId=608831538;objType=videolive;";
			content.url = "http://pv1livegslb.miguvideo.com/envivo_x/SD/guangdong/450/index.m3u8?msisdn=3033eda7cb6022f96257680bff1618e8&mdspid=&spid=699054&netType=0&sid=2200130988&pid=2028597139&timestamp=20180730102754&Channel_ID=0116_03000000-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608831538&ParentNodeID=-99&client_ip=10.170.3.217&assertID=2200130988&chargePhone=&SecurityKey=20180730102754&encrypt=261eee2934785af425aa3c227bc04bb6";
			content.tvPlayUrl="http://pv1livegslb.miguvideo.com/envivo_x/SD/guangdong/450/index.m3u8?msisdn=3033eda7cb6022f96257680bff1618e8&mdspid=&spid=699054&netType=0&sid=2200130988&pid=2028597139&timestamp=20180730102754&Channel_ID=0116_03000000-99000-100300010010001&promotionId=&mvid=&mcid=&mpid=&ProgramID=608831538&ParentNodeID=-99&client_ip=10.170.3.217&assertID=2200130988&chargePhone=&SecurityKey=20180730102754&encrypt=261eee2934785af425aa3c227bc04bb6";
			content.userId = "10383";//用户号
			content.userToken = "YOUR_USER_TOKEN";//用户Token
			content.userNum = "8613800000002";//手机号
			content.mId = "";//媒资id
			content.cmId = "";//单集媒资id
			content.setNodeId("608831538");//节点id
			content.setChildContId("");//子节点id
			content.setCustomExtParam("");
			
			list.add(content);
			
			try {
				playerController.sendBooking(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		else if (id == R.id.pull) {
			try {
				// Requests the other side's current content.
				playerController.pull();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (id == R.id.barrage) {
			String barrageStr = barrageEdit.getText().toString();
			// An empty field shows a toast and sends nothing; any non-empty text, including only
			// spaces, is sent as entered.
			if (!TextUtils.isEmpty(barrageStr)) {
				try {
					playerController.sendBarrage(barrageStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(MultiscreenActivity.this, "请输入弹幕内容", Toast.LENGTH_LONG).show();
			}
		}
		else if (id == R.id.voiceSearch) {
			String voiceSearchStr = voiceSearchEdit.getText().toString();
			// Same empty check as the barrage branch, but the text goes through voiceController
			// instead of playerController.
			if (!TextUtils.isEmpty(voiceSearchStr)) {
				try {
					voiceController.search(voiceSearchStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(MultiscreenActivity.this, "请输入语音搜索内容", Toast.LENGTH_LONG).show();
			}
		}
		else if (id == R.id.push) {
			List<Content> list = new ArrayList<Content>();
			
			// A single Content with objType video. Unlike the multi-watch items, it sets url,
			// tvPlayUrl, rate and the skip-start and skip-end values, writing the public fields
			// directly.
			Content content = new Content();
			content.name = "视频标题";//媒资标题
			content.objType = "video";
			content.broadcastAge = "2017";//年代
			content.broadcastType = 1;//广播类型
			content.contentId = "5100001011";//媒资ID
			content.country = "C01";//国别
			content.currentTime =378;
			content.formType = 0;
			content.intergrity = 0;
			content.issuer = "五洲电影发行有限公司";//发行商
			content.language = "L01";//语种
			content.next = 0;
			content.pContentId = "contentId=608790604;nodeId=;objType=video;";
			content.url ="http://asp.cntv.lxdns.com/asp/hls/450/0303000a/3/default/9425de84e6874da305ba49949397da66/450.m3u8";
			content.tvPlayUrl = "http://asp.cntv.lxdns.com/asp/hls/450/0303000a/3/default/9425de84e6874da305ba49949397da66/450.m3u8";
			content.userId = "userid01";//用户号
			content.userToken = "userTocken1";//用户Token
			content.userNum = "usernum2";//手机号
			content.mId = "媒资id 1";//媒资id
			content.cmId = "单集媒资ID 1";//单集媒资id
			content.nodeId = "节点ID 1";//节点id
			content.childContId = "子节点ID 1";//子节点id
			content.rate = "4";
			content.skipStart = false;
			content.skipEnd = false;
			content.skipStartTime = 0;
			content.skipEndTime = 0;
			content.customExtParam = "扩展业务参数";
			
			list.add(content);
			
			try {
				playerController.pushContent(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (id == R.id.exitVideoPlay) {
			try {
				// Sent through voiceController; receiving the matching command on this side only
				// logs it, in onEndVideo.
				voiceController.endVideoPlay();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (id == R.id.init) {
			String deviceId = CommonUtils.getDeviceMd5Id(MultiscreenActivity.this);
			// The listener is built fresh on each init press and handed to MsSdkClient, which
			// reports bind, fetch-binds and unbind results through it.
			SocketListener listener = new SocketListener() {
				
				@Override
				public void onBind(String statusCode, List<MsDevice> binds) {
					// "0000" is the only success code. Calling equals on statusCode means a null
					// code would throw NullPointerException inside the callback.
					if (statusCode.equals("0000")) {
						appendLog("==从屏绑定主屏成功!");
					} else {
						appendLog("==从屏绑定主屏失败,code="+statusCode+",binds="+(binds!=null?binds.toString():""));
					}
				}

				@Override
				public void onFetchBinds(String statusCode, boolean wsAutoConnectFlag, String groupType, List<MsDevice> binds, boolean isUnAuthPlay, boolean isPayAuthPlay) {
					// On success it logs the whole reply and then picks a target. On failure
					// boundDeviceId is left unchanged.
					if (statusCode.equals("0000")) {
						appendLog("==从屏获取绑定列表成功,code"+statusCode+",binds="+(binds!=null?binds.toString():"")+",wsAutoConnectFlag="+wsAutoConnectFlag+",groupType="+groupType+",isUnAuthPlay="+isUnAuthPlay+",isPayAuthPlay="+isPayAuthPlay);
						//判断绑定列表是否为空
						String localDeviceId = CommonUtils.getDeviceMd5Id(MultiscreenActivity.this);
						if (binds!=null && binds.size()>0) {
							// Takes the first entry whose msid is non-null and differs from this
							// device's own id, then stops. For binds [self, A, B] the result is A.
							// If no entry qualifies, boundDeviceId keeps its previous value rather
							// than being reset to null.
							for (int i=0;i<binds.size();i++) {
								MsDevice msBindDevice = binds.get(i);
								if (msBindDevice!=null && msBindDevice.msid!=null && !msBindDevice.msid.equals(localDeviceId)) {
									//如果绑定项不为空且与本机不同，取第一个有效设备可连接
									boundDeviceId = msBindDevice.msid;
									break;
								}
							}
						}
					} else {
						appendLog("==从屏获取绑定列表失败,code"+statusCode+",binds="+(binds!=null?binds.toString():""));
					}
				}

				@Override
				public void onUnbind(String statusCode, String bindRetName) {
					if (statusCode.equals("0000")) {
						appendLog("==从屏解绑主屏成功!");
					} else {
						appendLog("==从屏解绑主屏失败,code="+statusCode+",msg="+bindRetName);
					}
				}
			};
			
			try {
				// Passes the app id and secret, this device's id, the string "1", the listener and
				// null. The success line is logged only when init returns without throwing;
				// otherwise the trace is printed and the failure line is logged.
				MsSdkClient.getInstance().init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", deviceId, "1", listener, null);
				appendLog("==初始化成功!");
			} catch (Exception e) {
				e.printStackTrace();
				appendLog("==初始化失败!");
			}
		}else if (id == R.id.bind) {    
			// Opens the scan page with request code 100, the code that onActivityResult checks
			// before binding. CLEAR_TOP drops any activities stacked above an existing instance of
			// that page.
			Intent intent = new Intent (MultiscreenActivity.this,  ScanBarcodeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivityForResult(intent, 100);
		    // Zero resources for both animations switch off the transition animation.
		    overridePendingTransition(0, 0);
		}
		//开发者可以调用该接口进行从屏解绑主屏操作
		else if (id == R.id.unBind) {
			// Unbinds the device chosen by onFetchBinds; before any such reply this passes null.
			String unbindDeviceId = boundDeviceId;
			try {
				MsSdkClient.getInstance().unbindDevice(unbindDeviceId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//开发者可以调用该接口进行从屏绑定记录同步操作
		else if (id == R.id.fetchBinds) {
			try {
				// The reply goes to the listener registered by init, where onFetchBinds logs it
				// and may update boundDeviceId.
				MsSdkClient.getInstance().fetchBinds();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * These SocketConnector callbacks have empty bodies, so those events leave the page and its
	 * state as they were.
	 */
	@Override
	public void onDeviceList(String statusCode, String bindRetName,
			List<Content> binds) {
		
	}

	@Override
	public void onDeviceCode(String deviceId) {
		
	}

	@Override
	public void onBindList(String statusCode, String bindRetName,
			List<Content> binds) {
		
	}

	@Override
	public void onBindInfo(String deviceId) {
		
	}

	@Override
	public void onContentList(List<Object> contentList) {
		
	}

	@Override
	public void onMessage(String msg) {
		
		
	}

	@Override
	public void onProgress(int progress) {
		
	}

	@Override
	public void onStatusCode(int statusCode, String desCriptor) {
		
	}

	@Override
	public void onBookingData(BookingData dat) {
		
	}

	@Override
	public void onContentListAlt(List<Object> contentList) {
		
	}

	@Override
	public void onVoiceCommand(VoiceControlCommondInfo info) {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or empty result can arrive with a null Intent, so data is checked before it
		// is read.
		if (data!=null) {
			String mipContent = data.getStringExtra("barcodeParam");
			// Binds only for request code 100 and a non-empty barcodeParam. resultCode is not
			// checked, so any returned Intent carrying the extra starts a bind.
			if (requestCode == 100 && !TextUtils.isEmpty(mipContent)) {
				//此处进行绑定
				WscStatisticsInfo statisticInfo = new WscStatisticsInfo();
				statisticInfo.userid = "用户id";
				statisticInfo.phoneno = "手机号码";
				statisticInfo.epgprovince = "省编码";
				statisticInfo.epgcitycode = "市编码";
				statisticInfo.platform = "MIGU";
				try {
					// The bind result comes back through the onBind of the listener given to init,
					// which logs success only for code "0000".
					MsSdkClient.getInstance().bindDevice(mipContent, "主屏客户端名称", statisticInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
