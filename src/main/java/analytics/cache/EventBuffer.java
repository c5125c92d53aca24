/*
 * Collects analytics records as JSON text in static StringBuffers, each holding an array "[]" or
 * an object "{}" whose closing bracket always stays last, so every add inserts just before the
 * final character. reset() has to run before any add, because it creates the buffers and later
 * empties most of them back to their brackets. The static add methods that take an EventBuffer
 * lock that instance, and the instance methods synchronize on this; the other static helpers take
 * no lock of their own. getTotalSize sums five buffers and asks ReportCache to flush once they
 * pass 10240 characters, and submitReport hands a ReportData to a RecordTask on a pool.
 */
package analytics.cache;


import app.analytics.core.AnalyticsManager;
import app.analytics.data.BufferSessionData;
import app.analytics.data.ClickEventData;
import app.analytics.data.ClientDate;
import app.analytics.data.DeviceData;
import app.analytics.data.ExceptionData;
import app.analytics.data.ReportData;
import app.analytics.data.SDKSessionInfo;
import app.analytics.data.SessionStartBean;
import app.analytics.data.TimeStayData;
import app.analytics.data.UserInfo2;
import app.analytics.data.WifiConnectionData;
import app.device.DeviceInfo;

import com.valrerex.analitics.domain.SessionEndBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 批量传输数据
 */
public class EventBuffer {

	/**
	 * Four threads run the RecordTask jobs queued by submitReport.
	 */
	public ExecutorService executor = Executors.newFixedThreadPool(4);
	/**
	 * Array of page visits from addTimeStay; reset empties it back to "[]".
	 */
	public static volatile StringBuffer pageBuffer;

	public static volatile StringBuffer contentBuffer;

	/**
	 * The only buffer here that is not volatile; addWifi writes it.
	 */
	public static StringBuffer wifiBuffer;

	/**
	 * Array of custom records, built field by field through beginObject, appendEventField and
	 * endObject.
	 */
	public static volatile StringBuffer eventBuffer;

	/**
	 * Object holding the latest user only; reset creates it but never empties it.
	 */
	public static volatile StringBuffer userBuffer;
	public static volatile StringBuffer deviceInfoBuffer;
	public static volatile StringBuffer appBuffer;

	public static volatile StringBuffer sessionBuffer;
	public static volatile StringBuffer sessionEndBuffer;



	//自定义数据集合
	public static volatile StringBuffer customBuffer;


	public static volatile StringBuffer errorBuffer;
	public static volatile StringBuffer extraBuffer;
	/**
	 * Object of device key/value pairs in which a key is stored once; reset never empties it.
	 */
	public static volatile StringBuffer deviceBuffer;


	public static volatile Map<String, StringBuffer> sessionMap;
    /**
     * Set by a record whose type is "22" and consumed and cleared by the next record whose type is
     * "56000004".
     */
    public static volatile String loadTime;
    /**
     * When the buffers were last emptied: the cache time of what they hold now.
     */
    public static volatile long resetTime;


	/**
	 * 计算缓存数据大小，超过 10240 时交给 ReportCache 处理
	 */
	public int getTotalSize() {
		// Stays 0 if any of the five buffers is still null, because the NullPointerException is
		// caught before result is assigned.
		int result = 0;
		try{
            int size = pageBuffer.length();
		size += contentBuffer.length();
		size += errorBuffer.length();
		size += deviceBuffer.length()  ;//设备信息
		size += eventBuffer.length();
		result = size;
		// The test is strictly greater, so exactly 10240 does not flush; for example 400 + 300 + 2
		// + 5000 + 6000 = 11702 does.
		if (result > 10240) {
			ReportCache.getInstance(DeviceInfo.context).flush();
        }

		}catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}





	/**
	 * @中文描述 把自定义数据加入缓存
	 * @方法名称 addCustomInfo()
	 * @输入参数
	 * @返回值 int
	 */
	public static int addCustomInfo(EventBuffer eventBuffer,final HashMap info){
		synchronized (eventBuffer) {

			try {
				// A missing type throws NullPointerException, which is caught, so nothing is
				// appended but the size is still returned.
				String type =(String)info.get("type");
				if (type.equals("22")){
					EventBuffer.loadTime =(String)info.get("loadTime");
				}
				if (type.equals("56000004")){
					if (loadTime!=null&&loadTime.length()>0){
						info.put("MG_URL_LOAD_TIME",loadTime);
						String mgFirstFrame =(String)info.get("MG_MSG_FFRAME_TIME");
						if (mgFirstFrame!=null&&mgFirstFrame.length()>0){

							// For example, MG_MSG_FFRAME_TIME "350" and loadTime "1200" give
							// MG_TOTAL_LOAD_TIME "1550". Text that is not a number throws, and the
							// catch skips the whole record and leaves loadTime set.
							long temp = Long.parseLong(mgFirstFrame) + Long.parseLong(loadTime);
							info.put("MG_TOTAL_LOAD_TIME", String.valueOf(temp));
						}else{
							info.put("MG_TOTAL_LOAD_TIME",loadTime);
						}
						// Cleared so that a stored load time is added to one record only.
						loadTime =null;
					}
				}
				// Opening, fields and closing run in this order while eventBuffer's lock is held;
				// the three helpers take no lock themselves.
				beginObject();

				Set<Map.Entry<String, String>> entries = info.entrySet();
				int i = 0;
				for (Map.Entry<String, String> entry : entries) {
					// Only the first field gets no leading comma. A key or value that is not a
					// String fails the cast at this call, and the catch prints the error.
					appendEventField(i == 0 ? "" : ",", entry.getKey(), entry.getValue());
					i ++;
				}
				endObject();

			} catch (Exception e) {
				e.printStackTrace();
				e.getMessage()	;
			}
			return eventBuffer.getTotalSize();
		}
	}


	/**
	 * @中文描述 追加BufferSessionData对应数据 添加到缓存appBuffer;
	 * @返回值 void
	 */
	public static void addBufferSessionData(EventBuffer eventBuffer,final BufferSessionData sdata){
		synchronized (eventBuffer) {
			try {
				String appInfoSplit = ",";
				// A length of 2 means the array is still "[]", so the first entry needs no comma.
				if (appBuffer.length() <= 2) {
					appInfoSplit = "";
				}
				// addAppInfo synchronizes on this same instance; the lock is re-entrant because it
				// is already held here.
				eventBuffer.addAppInfo(appInfoSplit, sdata);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * @中文描述 把设备activity的发生时间加入缓存
	 * @方法名称 addSessionStart()
	 * @输入参数
	 * @返回值 void
	 */
	public static void addSessionStart(EventBuffer eventBuffer,final SessionStartBean sessionStart){
		synchronized (eventBuffer) {
			try {
				if (sessionStart != null) {
					// Sets DeviceInfo.context before getUdid reads it.
					DeviceInfo.initContext();
					// The fields go in with no leading comma, so this expects sessionBuffer to be
					// "{}", as reset leaves it.
					sessionBuffer.insert(sessionBuffer.length() - 1,
							"\"" + sessionStart.key + "\":\"" + sessionStart.value + "\",\"sessionId\":\"" + DeviceInfo.udid
									+ "\",\"udid\":\"" + DeviceInfo.getUdid(DeviceInfo.context)
									+ "\",\"clientId\":\"" + AnalyticsManager.getAppVersion() + "\",\"os\":\"AD\",\"userId\":\""
									+ DeviceInfo.userId + "\",\"account\":\"" + DeviceInfo.account + "\"");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * @中文描述 把用户信息加入缓存
	 * @返回值 void
	 */
	public static void addUserInfo(EventBuffer eventBuffer,final UserInfo2 user){

		synchronized (eventBuffer) {

			try {
				// Everything between the braces is deleted first, so '{"userId":"a"}' becomes "{}"
				// and only the newest user is kept.
				if (userBuffer.length() > 2) {
					userBuffer.delete(1, userBuffer.length() - 1);
				}

				userBuffer.insert(userBuffer.length() - 1,
						"\"" + "userId"+ "\":\"" + user.getUserId()
								+ "\",\"" + "accountName"+ "\":\"" + user.getAccountName()
								+ "\",\"" + "accountType"+ "\":\"" + user.getAccountType()
								+ "\",\"" + "loginType"+ "\":\"" + user.getLoginType()+ "\"");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The latest user also signs the session start and end records.
			DeviceInfo.userId = user.getUserId();
			DeviceInfo.account = user.getAccountName();

		}// synchronized
	}
	/**
	 * @中文描述 把点击事件加入缓存
	 * @输入参数 @param appInfoSplit 分隔符
	 * @输入参数 @param data 点击事件
	 * @返回值 void
	 */
	public static void addClickEvent(String appInfoSplit, final ClickEventData data){

		// The caller picks the separator: "" for the first entry and "," after it. ct and ts are
		// written as unquoted numbers.
		contentBuffer.insert(contentBuffer.length() - 1,
				appInfoSplit + "{\"ct\":"+ data.clickType
						+ ",\"lc\":\"" + data.clickLocation
						+ "\",\"stid\":\"" + data.clickEventId
						+ "\",\"ts\":" + data.clickTimeStamp
						+ "}"
		);
	}

	/**
	 * @中文描述 把页面访问记录加入缓存
	 * @输入参数 @param appInfoSplit 分隔符
	 * @输入参数 @param data 页面访问记录
	 */
	public static void addTimeStay(String appInfoSplit,final TimeStayData data){

		try {
			// No lock is taken here, and the caller supplies the separator.
			pageBuffer.insert(pageBuffer.length() - 1,
					appInfoSplit + "{\"page\":\"" + data.page
							+ "\",\"sts\":" + data.startTime
							+ ",\"ets\":" + data.endTime
							+ "}"
			);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * @方法名称 addException()
	 * @返回值 void
	 */
	public static void addException(final ExceptionData data) {

		try {
			// Picks its own separator: it adds a comma only when the array already holds more than
			// "[]".
			errorBuffer.insert(errorBuffer.length() - 1, (errorBuffer.length() > 2 ? "," : "") + "{\"name\":\"" + data.name
					+ "\",\"reason\":\"" + data.exception
					+ "\",\"ts\":" + data.timeStamp
					+ "}"
			);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Synchronizes on this instance. That is the same lock the static methods take only when they
	 * are passed this instance.
	 */
	public final synchronized void addWifi(String appInfoSplit,final WifiConnectionData data){

		try {
			wifiBuffer.insert(wifiBuffer.length() - 1, appInfoSplit + "{\"ssid\":\"" + data.ssid + "\",\"bssid\":\"" + data.bssid
					+ "\",\"ip\":\"" + data.ip +  "\",\"rssi\":" + data.rssi
					+ ",\"longitude\":\"" + data.longitude + "\",\"latitude\":\"" + data.latitude
					+ "\",\"actionname\":\"" + data.actionname + "\",\"code\":" + data.code
					+ ",\"account\":\"" + data.account + "\",\"actionway\":" + data.actionway
					+ "}");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final synchronized void addAppInfo(String appInfoSplit,final BufferSessionData data){

		try {
			// Every field is written as a quoted string, duration included.
			appBuffer.insert(appBuffer.length() - 1, appInfoSplit + "{\"apppkg\":\"" + data.apppkg + "\",\"appVersion\":\"" + data.appVersion
					+ "\",\"startTime\":\"" + data.startTime + "\",\"endTime\":\"" + data.endTime
					+ "\",\"duration\":\"" + data.duration
					+ "\"}");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * @中文描述 发送消息，即把缓存的数据大数据串传给发送线程
	 */
	public void submitReport(ReportData data){
		try{
			// The task receives this instance and the data, and an exception thrown while
			// submitting is only printed.
			executor.submit((new RecordTask(this, data)));

		} catch (Exception e){
			e.printStackTrace();
		}
	}
	public void reset() {
		// Stamped first, so it marks when the buffers were emptied.
		resetTime = System.currentTimeMillis();
		if (null == pageBuffer) {
			pageBuffer = new StringBuffer("[]");
		} else {
			// delete(1, length - 1) keeps the first and last characters; for example "[{..},{..}]"
			// becomes "[]".
			pageBuffer.delete(1, pageBuffer.length() - 1);
		}
		if (null == contentBuffer) {
			contentBuffer = new StringBuffer("[]");
		} else {
			contentBuffer.delete(1, contentBuffer.length() - 1);
		}
		if (null == wifiBuffer) {
			wifiBuffer = new StringBuffer("[]");
		} else {
			wifiBuffer.delete(1, wifiBuffer.length() - 1);
		}
		if (null == eventBuffer) {
			eventBuffer = new StringBuffer("[]");
		} else {
			eventBuffer.delete(1, eventBuffer.length() - 1);
		}

		// userBuffer, deviceInfoBuffer, customBuffer, extraBuffer and deviceBuffer are only
		// created here, never emptied, so their content lasts across resets.
		if (null == userBuffer) {
			userBuffer = new StringBuffer("{}");
		}
		if (null == deviceInfoBuffer) {
			deviceInfoBuffer = new StringBuffer("{}");
		}
		if (null == appBuffer) {
			appBuffer = new StringBuffer("[]");
		} else {
			appBuffer.delete(1, appBuffer.length() - 1);
		}
		if (null == sessionBuffer) {
			sessionBuffer = new StringBuffer("{}");
		} else {
			sessionBuffer.delete(1, sessionBuffer.length() - 1);
		}
		if (null == sessionEndBuffer) {
			sessionEndBuffer = new StringBuffer("{}");
		} else {
			sessionEndBuffer.delete(1, sessionEndBuffer.length() - 1);
		}
		//自定义数据集合
		if (customBuffer == null) {
			customBuffer = new StringBuffer("{}");
		}

		if (errorBuffer == null) {
			errorBuffer = new StringBuffer("[]");
		} else {
			errorBuffer.delete(1, errorBuffer.length() - 1);
		}
		if (extraBuffer == null) {
			extraBuffer = new StringBuffer("{}");
		}
		if (deviceBuffer == null) {
			deviceBuffer = new StringBuffer("{}");
		}
	}

	/**
	 * 在报文中添加 key  实体
	 */
	public static int addDeviceInfo(EventBuffer eventBuffer,final DeviceData device) {
		synchronized (eventBuffer) {

			try {
				// The check looks for the quoted key followed by a colon, so a key that is already
				// stored is skipped.
				String text = deviceBuffer.toString();
				String quotedKey = "\"" + device.key + "\":";
				// A key counts as already stored only where it opens the object or follows a
				// comma. For example, with '{"model":"x"}' stored, the key model matches
				// '{"model":' and is skipped.
				if (!text.contains("{" + quotedKey) && !text.contains("," + quotedKey)) {
					// A length of 2 means "{}", so the first pair gets no comma.
					appendDeviceField(deviceBuffer.length() == 2 ? "" : ",", device.key, device.value);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			return eventBuffer.getTotalSize();
		}
	}

	/**
	 * 在报文中添加 SDK 会话信息
	 */

	public static int addSdkSessionInfo(EventBuffer eventBuffer,final SDKSessionInfo sdkSessionInfo) {
		synchronized (eventBuffer) {
			try {
				// No duplicate check is made, so each call appends a pair even for a key that is
				// already present.
				if (deviceInfoBuffer.length() > 2) {
					deviceInfoBuffer.insert(deviceInfoBuffer.length() - 1, ",\"" + sdkSessionInfo.key + "\":\"" + sdkSessionInfo.value + "\"");
				} else {
					deviceInfoBuffer.insert(deviceInfoBuffer.length() - 1, "\"" + sdkSessionInfo.key + "\":\"" + sdkSessionInfo.value + "\"");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return eventBuffer.getTotalSize();
		}
	}

	/**
	 * 在报文中添加 ClientDate 的 key value
	 */
	public synchronized int addClientDate(final ClientDate clientDate) {
		try {
			if (extraBuffer.length() > 2) {
				extraBuffer.insert(extraBuffer.length() - 1, ",\"" + clientDate.key + "\":\"" + clientDate.value + "\"");
			} else {
				extraBuffer.insert(extraBuffer.length() - 1, "\"" + clientDate.key + "\":\"" + clientDate.value + "\"");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getTotalSize();
	}




	/**
	 * 在自定义事件缓存中开始一个新对象
	 */
	public static void beginObject(){
		try {
		    // Reads the character just before the closing bracket. In "[{..}]" it is "}", so a
		    // comma comes first; in "[]" it is "[", so none is added. A buffer shorter than 2
		    // characters throws and is caught.
		    String result = eventBuffer.substring(eventBuffer.length() - 2, eventBuffer.length() - 1);
		    if (result.equals("}")) {
                eventBuffer.insert(eventBuffer.length() - 1, ",");
            }
			eventBuffer.insert(eventBuffer.length() - 1, "{");
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 给自身属性赋值  key value
	 */
	public static void appendDeviceField(String s, String key, String v) {
		try {
			deviceBuffer.insert(deviceBuffer.length() - 1, s + "\"" + key + "\":\"" + v + "\"");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 结束自己的赋值
	 */
	public static void endObject(){
		try {
		    // Closes the object that beginObject opened; the two have to be called in pairs.
		    eventBuffer.insert(eventBuffer.length() - 1, "}");
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 给自身属性赋值  key value
	 */
	public static void appendEventField(String s, String key, String v) {
		try {
			eventBuffer.insert(eventBuffer.length() - 1, s + "\"" + key + "\":\"" + v + "\"");
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	public synchronized void addSessionEnd(SessionEndBean sessions) {
		// A null bean writes nothing.
		if (sessions == null)
			return;
		try {
			DeviceInfo.initContext();
			// Like the session start record, this carries the userId and account last set by
			// addUserInfo.
			sessionEndBuffer.insert(sessionEndBuffer.length() - 1,
					"\"endTs\":\"" + sessions.endTs + "\",\"duration\":\"" + sessions.duration + "\",\"sessionId\":\"" + sessions.get("sessionId")
							+ "\",\"session_suspend\":\"" + sessions.sessionSuspend + "\",\"passby_duration\":\"" + sessions.passbyDuration
							+ "\",\"udid\":\"" + DeviceInfo.getUdid(DeviceInfo.context)
							+ "\",\"clientId\":\"" + AnalyticsManager.getAppVersion() + "\",\"os\":\"AD\",\"userId\":\""
							+ DeviceInfo.userId + "\",\"account\":\"" + DeviceInfo.account + "\"");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
