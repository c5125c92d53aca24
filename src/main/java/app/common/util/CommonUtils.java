/*
 * Gathers stateless Android helpers for resources, preferences, network state, activity launching,
 * HTTP response inspection, hashing, AES encryption with hex encoding, SVG path parsing and
 * camera-tree display. Many methods read the shared AppContext.context, so it must be set before
 * the resource, preference, toast, display-metric or page-launch helpers run. Several of them log
 * and return 0, null or an empty string when a resource or key is missing, rather than throw.
 * Activity starts flow from startActivityByRequest or startActivityByAction through addBackFlags
 * to goActivity, which picks the context, and end in safeStartActivity. Encryption runs
 * encryptAesString → aesCrypt → bytesToHex, and decryptHex reverses that path; the only static
 * field is the lastToastTime throttle, next to the shared SpMemoryCache that is guarded by its
 * lock.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import okhttp3.HttpUrl;
import com.calnolor.AIConstructionSite.R;

import app.device2.DeviceIdProvider;
import app.live.camera.model.CameraNode;
import app.player.core.config.PlayerConfig;
import app.player.model.ResolutionBean;
import app.media.MediaTypes;
import app.multiscreen.CloseSocketTask;
import app.multiscreen.OnClosedCallback;
import app.multiscreen.log.MultiscreenLogger;
import app.picture.PictureStrings;
import app.route.ActivityStack;
import app.route.RouteInfo;
import okhttp3.ws.WebSocket;
import app.storage.SpMemoryCache;
import app.svg.path.PathNode;
import app.util.AppContext;
import app.util.Logger;
import app.util.TimeUtils;
import app.util.TimeUtils;
import app.util2.ClickDebounceListener;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.Response;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CommonUtils {

	/** 用于节流弹窗，防止短时间重复点击引发弹窗重复 **/
	public static long lastToastTime;

	/**
	 * Looks the colour up through the application context; a missing id is logged and yields 0
	 * (fully transparent) instead of an exception.
	 */
	public static int getResColor(int id) {
		int color = 0; 
		try {
			color = AppContext.context.getResources().getColor(id); 
		} catch (Resources.NotFoundException e) { 
			Logger.log("ResUtils", e, Log.ERROR); 
		} 		
		return color;
	}

	// 获取 DEVICEID
	public static String getTelephonyDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * Same lookup pattern as getResColor; a missing id is logged and yields null, so callers must
	 * null-check the drawable.
	 */
	public static Drawable getResDrawable(int id) {
		Drawable drawable = null; 
		try {
			drawable = AppContext.context.getResources().getDrawable(id); 
		} catch (Resources.NotFoundException e) { 
			Logger.log("ResUtils", e, Log.ERROR); 
		} 		
		return drawable;
	}

	/**
	 * With both version parts zero, the key ends in the current time in milliseconds, so repeated
	 * calls give different keys. Otherwise the two parts are joined without a separator, e.g.
	 * itemID 42, major 1, minor 3 gives 42_13.
	 */
	public static String buildUniqueKey(long itemID, int majorVersion, int minorVersion) {
		String uniqueKey = "";
		if (majorVersion == 0 && minorVersion == 0) {
			uniqueKey = itemID + "_" + System.currentTimeMillis();
		} else {
			uniqueKey = itemID + "_" + majorVersion + minorVersion; 
		}
		return uniqueKey;
	}

	/**
	 * Reads the shared SpMemoryCache while holding its lock, the same lock putCacheValue takes. An
	 * absent entry or a value that is not an Integer yields -1, which getUserChooseResolution
	 * passes straight to ResolutionBean.
	 */
	public static int getCacheInt(String key1, String key2) {
		SpMemoryCache cache = SpMemoryCache.shared;
		synchronized (cache.lock) {
			Object value = cache.get(key1, key2);
			return value instanceof Integer ? (Integer) value : -1;
		}
	}

	/**
	 * Null, empty, non-numeric or out-of-int-range text all yield 0, because Integer.parseInt
	 * throws NumberFormatException for each of them, including null.
	 */
	public static int parseIntSafe(String param) {
		try {
			return Integer.parseInt(param);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Bounds-checked get: a null or empty list or an index outside 0..size-1 returns null, as does
	 * a stored null element. goActivity uses it to read the last tracked activity.
	 */
	public static <T> T getListItem(List<T> list, int pos) {
		return (isCollectionEmpty(list) || pos < 0 || pos >= list.size()) ? null : list.get(pos); 
	}

	public static int sizeOrZero(List list) {
		return isCollectionEmpty(list) ? 0 : list.size();
	} 

	/**
	 * Picks the video, audio or generic limit message by media type and formats maxSize into it;
	 * any type that MediaTypes reports as neither video nor audio gets the generic text.
	 */
	@SuppressLint("StringFormatMatches")
	public static String getPictureMaxTip(Context context, String type, int maxSize) {
		String maxTip;
		if (MediaTypes.isVideo(type)) {
			maxTip = context.getString(PictureStrings.picture_message_video_max_num, maxSize);
		} else if (MediaTypes.isAudio(type)) {
			maxTip = context.getString(PictureStrings.picture_message_audio_max_num, maxSize);
		} else {
			maxTip = context.getString(PictureStrings.picture_message_max_num, maxSize);
		}
		return maxTip;
	} 

	/**
	 * 获取当前联网类型
	 *
	 * @return int 网络类型 {@link ConnectivityManager#TYPE_MOBILE} {@link ConnectivityManager#TYPE_WIFI}
	 * {@link ConnectivityManager#TYPE_WIMAX} {@link ConnectivityManager#TYPE_ETHERNET}
	 * {@link ConnectivityManager#TYPE_BLUETOOTH} 或 -1000
	 */
	public static int getNetworkType(Context context) {
		// Stays -1000 unless an active network exists and isAvailable() holds. This tests
		// availability, not connection, unlike isNetworkConnected.
		int netType = -1000;

		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMan != null) {
			NetworkInfo info = conMan.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				netType = info.getType();
			}
		}

		return netType;
	}

	/**
	 * A null bundle gives null, and any exception thrown while reading the entry, for example
	 * during deserialization, is swallowed and also gives null.
	 */
	public static Serializable getSerializableExtra(Bundle bundle, String name) {
		try {
			return bundle != null ? bundle.getSerializable(name) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A missing id is logged and gives null rather than an exception.
	 */
	public static String getResString(int id) {
		String resStr = null; 
		try {
			resStr = AppContext.context.getString(id); 
		} catch (Resources.NotFoundException e) { 
			Logger.log("ResUtils", e, Log.ERROR); 
		} 		
		return resStr;
	}

	/**
	 * Formats through Context.getString with the varargs; only a missing resource is caught, so a
	 * mismatch between format and arguments still throws.
	 */
	public static String getFormattedResString(int resId, Object... format) {
		String resStr = null; 
		try {
			resStr = AppContext.context.getString(resId, format); 
		} catch (Resources.NotFoundException e) { 
			Logger.log("ResUtils", e, Log.ERROR); 
		} 			
		return resStr;
	}

	/**
	 * Bundle.getString returns defValue when the key is absent or maps to null; a null bundle or
	 * any read exception also yields defValue.
	 */
	public static String getStringOrDefault(Bundle bundle, String key, String defValue) {
		try {
			return bundle != null ? bundle.getString(key, defValue) : defValue;
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * Reads the 'default_sp_name' preference file that putPrefString, putPrefBoolean and
	 * getPrefBoolean also use; a missing application context or a missing key gives an empty
	 * string.
	 */
	public static String getDefaultPrefString(String key) {	
		Context context = AppContext.context;
		SharedPreferences sharedPref = context == null ? null : context.getSharedPreferences("default_sp_name", Context.MODE_PRIVATE);
		return sharedPref != null ? sharedPref.getString(key, "") : "";	    
	}

	/**
	 * Builds a signature string: the decimal millisecond timestamp followed by 32 uppercase hex
	 * characters of an MD5 digest. The digest input is prefix + package name + uppercase MD5 of
	 * the first signing certificate + data + timestamp, with its first flag characters dropped. If
	 * the certificate lookup fails, appsignKey stays empty and signing goes on without it.
	 */
	public static String buildRequestSign(Context context, String data, String prefix) {
		String md5Sign = "";
		String appsignKey = "";
		int flag = 0;

		// 获取应用的签名
		if (context != null) {
			try {
				PackageManager pmManager = context.getPackageManager();
				PackageInfo packageInfo = pmManager.getPackageInfo(context.getPackageName(),
						PackageManager.GET_SIGNATURES);
				byte[] cert = packageInfo.signatures[0].toByteArray();
				appsignKey = CommonUtils.md5HexUpper(cert);
				MultiscreenLogger.getInstance().logDebug("== appSignKey=" + appsignKey);
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
				appsignKey = "";
			}
		}

		MultiscreenLogger.getInstance().logDebug("appSignKey==" + appsignKey);

		// 包名
		String packageName = context.getPackageName();
		MultiscreenLogger.getInstance().logDebug("packageName==" + packageName);

		// 时间戳
		String times = String.valueOf(System.currentTimeMillis());
		MultiscreenLogger.getInstance().logDebug("the times is==" + times);

		// 取标识位：时间戳后三位数字之和除以 10 的余数
		String flagStr = times.substring((times.length() - 3), times.length());
		// Digit sum of the last three timestamp characters: a timestamp ending in 587 gives 5+8+7
		// = 20 and so flag 0, while one ending in 123 gives 6.
		int sum = 0;
		for (int i = 0; i < flagStr.length(); i++) {
			sum += Integer.valueOf(String.valueOf(flagStr.charAt(i)));
		}

		flag = sum % 10;

		// 生成sign签名
		String sAll = prefix + packageName + appsignKey + data + times;
		MultiscreenLogger.getInstance().logDebug("sAll==" + sAll);

		// Drops the first flag characters (0 to 9) before hashing; with flag 6 and prefix "ab",
		// the two prefix characters and the first four package-name characters are cut.
		sAll = sAll.substring(flag, sAll.length());
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(sAll.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuffer hexString = new StringBuffer();

			for (int i = 0; i < messageDigest.length; i++) {
				String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
				switch (shaHex.length()) {
					case 0:
						hexString.append("00");
						break;
					case 1:
						hexString.append("0");
						hexString.append(shaHex);
						break;
					default:
						hexString.append(shaHex);
						break;
				}
			}

			// Each digest byte is zero-padded to two hex digits, and the whole string is
			// upper-cased, the same form md5HexUpper gives appsignKey.
			md5Sign = hexString.toString().toUpperCase();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// The timestamp goes in clear in front of the digest. Because flag depends only on the
		// timestamp, it can be derived again from the leading digits of the result.
		String resultStr = times + md5Sign;
		MultiscreenLogger.getInstance().logDebug("the result is==" + resultStr);

		return resultStr;
	}

	/**
	 * The last entry of ActivityStack.activities is taken as the top activity, or null when the
	 * stack is empty.
	 */
	public static boolean goActivity(Context context, Intent intent) {
		Activity topActivity = !isNotEmptyCollection(ActivityStack.activities)?null:getListItem(ActivityStack.activities,ActivityStack.activities.size()-1);
		// An Activity context is used as given; any other context (the application context) goes
		// through the topmost tracked activity, or, with an empty stack, starts a new task from the
		// context itself (safeStartActivity adds FLAG_ACTIVITY_NEW_TASK).
		if (context instanceof Activity || topActivity == null) {
			Logger.log("IntentUtil", "goActivityFromCurActivity, use context", Log.INFO);
			return safeStartActivity(context, intent);
		} else {
			Logger.log("IntentUtil", "goActivityFromCurActivity, use topActivity", Log.INFO);
			return safeStartActivity(topActivity, intent);
		}
	}

	/**
	 * Decides whether a response carries a body from the request method, then the status code,
	 * then the length headers, in that order.
	 */
	public static boolean hasBody(Response response) {
		// HEAD requests never yield a body regardless of the response headers.
		if (response.request().method().equals("HEAD")) {
			return false;
		}

		int responseCode = response.code();
		// Any status outside 1xx, 204 and 304 has a body: 200 and 404 return here, while 101, 204
		// and 304 fall through to the header check.
		if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
			return true;
		}

		// If the Content-Length or Transfer-Encoding headers disagree with the response code, the response is malformed.
		// For best compatibility, we honor the headers.
		if (getContentLength(response) != -1L || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) {
			// A 204 with Content-Length: 0 parses to 0, not -1, and so returns true here.
			return true;
		}

		return false;
	}

	public static boolean mapContainsKey(Map<String, Object> map, String key) {
		return map != null && map.containsKey(key);
	}

	/**
	 * 判断 value 是否已缓存
	 *
	 * @param key1 params map的key
	 * @param key2 params map中某个value的key
	 * @return boolean true表示value已经缓存，false表示未缓存
	 */
	public static boolean isCachedValue(String key1, String key2) {
		return SpMemoryCache.shared.contains(key1, key2);
	}

	/**
	 * Checks presence in the named preference file, unlike the other preference helpers, which use
	 * 'default_sp_name'; with no application context the key counts as absent.
	 */
	public static boolean hasPrefValue(String name , String key) {
		Context context = AppContext.context;
		SharedPreferences sharedPref = context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return sharedPref != null && sharedPref.contains(key); 
	}

	/**
	 * Null counts as dead, so callers can pass an activity that may be missing without a separate
	 * check.
	 */
	public static boolean isActivityDead(Activity activity) {
		if (activity == null) {
			return true;
		}
		return activity.isFinishing() || activity.isDestroyed();
	}

	public static boolean isEmptyString(String str) {
		return (str == null || str.length() == 0);
	}
	public static boolean isCollectionEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNotEmptyString(String str) {
		return !isEmptyString(str);
	}

	public static boolean isNotEmptyCollection(Collection<?> collection) {
		return !isCollectionEmpty(collection);
	}

	/**
	 * Flattens a CameraNode subtree depth-first in pre-order, so each parent precedes its
	 * descendants in nodeList, the list filterVisibleNodes then walks. Nodes whose currentLevel is
	 * at most defaultExpandLevel are marked expanded: starting the root at level 0 with
	 * defaultExpandLevel 1 expands the root and its children but not its grandchildren. Deeper
	 * nodes keep whatever expanded state they already had.
	 */
	public static void addTreeNodes(List<CameraNode> nodeList, CameraNode node, int defaultExpandLevel, int currentLevel) {
		nodeList.add(node);
		// 当前层级未超过默认展开层级时展开该结点
		if (defaultExpandLevel >= currentLevel) {
			node.setExpanded(true);
		}

		if (node.children.size() == 0) {
			return;
		}
		for (int i = 0; i < node.children.size(); i++) {
			addTreeNodes(nodeList, node.children.get(i), defaultExpandLevel, currentLevel + 1);
		}
	}

	/**
	 * 判断设备上是否存在可用的 com.iflytek.xiri 应用或其服务
	 */
	public static boolean isXiriInstalled(Context context) {
		// Scans the installed packages for the named one and accepts it only when its versionCode
		// has more than 7 decimal digits. If that fails, it falls back to asking whether any
		// service answers the START action intent.
		if (context == null) {
			return false;
		}

		boolean xiriInstalled = false;

		if (context.getPackageManager() != null) {
			List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);

			if (packageInfos != null) {
				/**
				 * 版本号位数须大于该值
				 */
				int effective_version_code = 7;

				for (int i = 0; i < packageInfos.size(); i++) {
					PackageInfo packageInfo = packageInfos.get(i);
					if (packageInfo == null) {
						continue;
					}

					if (packageInfo.packageName.equals("com.iflytek.xiri")) {
						MultiscreenLogger.getInstance().logDebug(
								"== 包名:com.iflytek.xiri ," + "versionCode=" + packageInfo.versionCode + "");
						// Counts the digits of the version code as a string: 10000000 (8 digits)
						// passes and 9999999 (7 digits) fails. The loop stops at the first match
						// either way.
						if ((packageInfo.versionCode + "").length() > effective_version_code) {
							xiriInstalled = true;
						} else {
							xiriInstalled = false;
						}
						break;
					}
				}
			}
		}

		if (xiriInstalled) {
			return true;
		} else {
			// Reached when the package is missing or its version is too short. A non-empty service
			// query result is then enough to report true.
			Intent intent = new Intent("com.iflytek.xiri2.hal.START");
			List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent,
					131072);
			if (resolveInfos != null && resolveInfos.size() > 0) {
				xiriInstalled = true;
			} else {
				xiriInstalled = false;
			}
			return xiriInstalled;
		}
	}


	/**
	 * 判断 Context 对应的 Activity 是否仍存活
	 */
	public static boolean isContextAlive(Context context) {
		// Unwraps only one level of ContextWrapper. A wrapper around a wrapper around an activity
		// is not inspected and counts as alive.
		if (context instanceof Activity) {
			return !isActivityDead((Activity) context);
		} else if (context instanceof ContextWrapper) {
			ContextWrapper ctx = (ContextWrapper) context;
			if (ctx.getBaseContext() instanceof Activity) {
				Activity activity = (Activity) (ctx.getBaseContext());
				return !isActivityDead(activity);
			}
		}
		// 其它类型的Context，目前都认为活着
		return true; 
	}

	/**
	 * 计算字符串的MD5摘要，返回小写的十六进制字符串
	 *
	 * @param data 需要计算摘要的字符串
	 * @return 小写十六进制摘要，算法不可用时返回空串
	 */
	public static String md5Lower(String data) {
		// Hashes the platform default-charset bytes of data and zero-pads each byte to two hex
		// digits, giving 32 lowercase characters. A null data throws NullPointerException, which
		// the catch below does not cover.
		try {
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.update(data.getBytes());
			byte s[] = m.digest();

			StringBuffer hexString = new StringBuffer();

			for (int i = 0; i < s.length; i++) {
				String shaHex = Integer.toHexString(s[i] & 0xFF);
				switch (shaHex.length()) {
					case 0:
						hexString.append("00");
						break;
					case 1:
						hexString.append("0");
						hexString.append(shaHex);
						break;
					default:
						hexString.append(shaHex);
						break;
				}
			}

			return hexString.toString().toLowerCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns clz.cast(object) only when object is an instance of clz. A null object and a
	 * mismatched type both yield null, so a null result does not tell them apart.
	 */
	public static <T> T castTo(Object object, Class<T> clz) {
		if (clz == null) {
			Logger.log("CastUtils", "class is null", Log.INFO);
			return null;
		}

		return !clz.isInstance(object) ? null : clz.cast(object);
	}

	/**
	 * Needs an accessible no-argument constructor. Instantiation and access failures are logged
	 * and give null, while an exception thrown by the constructor itself is not caught here.
	 */
	public static Object newInstanceOf(Class<?> clz) {
		try {
			return clz.newInstance();
		} catch (InstantiationException e) {
			Logger.error("ReflectionUtils", "newInstance InstantiationException ", e);
		} catch (IllegalAccessException e) {
			Logger.error("ReflectionUtils", "newInstance IllegalAccessException ", e);
		}

		return null;
	}

	/**
	 * 返回 type 所表示的类；若为参数化类型，则递归解析其第 index 个类型参数
	 */
	public static Class<?> getTypeArgumentClass(final Type type, int index) {
		// 直接返回class
		if (type instanceof Class) {
			return (Class<?>) type;
		} else if (type instanceof ParameterizedType) {
			// Recurses into the index-th actual type argument, reusing the same index at every
			// nested level: Map<String, Map<String, Integer>> with index 1 resolves Map<String,
			// Integer>, then Integer.
			return getTypeArgumentClass(((ParameterizedType) type).getActualTypeArguments()[index],index);
		} else //其他情况:  类型变量，数组类型，通配符类型
		{
			// Type variables, wildcards and generic array types reach here, as does null, which
			// the message reports as the text null.
			String className = type == null ? "null" : type.getClass().getName();
			throw new IllegalArgumentException("Expected a Class, ParameterizedType, but " + "<" + type + "> is of type " + className);
		}
	}

	/**
	 * Like parseIntSafe, but with a caller-chosen fallback and catching any exception:
	 * parseIntOr("x", 7) returns 7.
	 */
	public static int parseIntOr(String text, int defaultValue) {
		try {
			return Integer.parseInt(text);
		} catch (Exception ignored) {
			return defaultValue;
		}
	}

	public static boolean isAndroidQOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	public static int parseIntClamped(String str, int fallback) {
		try {
			// Parses as long first so values beyond int range can be clamped: "3000000000" gives
			// Integer.MAX_VALUE and "-5" gives 0. Text that is not a long, including numbers
			// beyond long range, gives fallback.
			long value = Long.parseLong(str);
			if (value > Integer.MAX_VALUE) {
				return Integer.MAX_VALUE;
			} 
			return value < 0 ? 0 : (int) value;
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	/**
	 * 判断应用程序是否运行在 Android 11 (包含) 以上
	 */
	public static boolean isAndroidROrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
	}


	/**
	 * Accepts the body methods from isBodyHttpMethod plus OPTIONS, DELETE, PROPFIND, MKCOL and
	 * LOCK. Comparison is case-sensitive, and GET and HEAD are in neither list, so both return
	 * false.
	 */
	public static boolean isKnownHttpMethod(String method) {
		return isBodyHttpMethod(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
	}

	/**
	 * Null-tolerant clear; an already empty list is left untouched.
	 */
	public static void clearList(List list) {
		if (!isCollectionEmpty(list)) {
			list.clear();
		}
	}
	/**
	 * 缓存一个值。如果之前已经缓存了一个值，则用新值替换该值
	 */
	public static void putCacheValue(String key1, String key2, Object value) {
		// Takes the same cache lock as getCacheInt. getOrCreateMap(key1) supplies the inner map
		// keyed by key2, where an existing entry is replaced.
		SpMemoryCache cache = SpMemoryCache.shared;
		synchronized (cache.lock) {
			cache.getOrCreateMap(key1).put(key2, value);
		}
	}

	/**
	 * Null is ignored, and every exception from close, checked or not, is logged rather than
	 * thrown, so the call can sit in a finally block.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if ((null != closeable)) {
				closeable.close();
			}
		} catch (IOException e) {
			Logger.log("CloseUtils", e, Log.ERROR);
		}catch (Exception e){
			Logger.log("CloseUtils", e, Log.ERROR);
		}
	}

	/**
	 * 返回true，如果请求方法必须有一个请求主体。
	 */
	public static boolean isBodyHttpMethod(String method) {
		return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
	}

	/**
	 * Writes into 'default_sp_name' with apply(), which updates the in-memory preferences at once
	 * and persists to disk asynchronously. Without a context the write is skipped without notice.
	 */
	public static void putPrefBoolean(String key, boolean value) {
		Context context = AppContext.context;
		SharedPreferences sharedPref = context == null ? null : context.getSharedPreferences("default_sp_name", Context.MODE_PRIVATE);
		if(sharedPref != null){
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putBoolean(key, value);
			editor.apply();
		}
	} 

	/**
	 * With both a socket and an executor, closing runs as a CloseSocketTask on the executor, off
	 * the calling thread. If either is null, the callback fires at once on the calling thread, so
	 * callback must not be null on that path.
	 */
	public static void closeConnectAsync(ExecutorService dispatcher, WebSocket sender, int status, OnClosedCallback callback) {
		MultiscreenLogger.getInstance().logDebug("== call closeConnect!");
		if (sender != null && dispatcher != null) {
			dispatcher.execute(new CloseSocketTask(sender, status, callback));
		} else {
			callback.onClosed();
		}
	}

	/**
	 * Adding 0.5 before truncating rounds half up for non-negative values: 3dp at density 1.5 is
	 * 4.5 + 0.5 = 5.0, giving 5 px; 10dp at density 2 is 20.5, giving 20 px.
	 */
	public static int dpToPx(float dp) {
		return (int) (dp * AppContext.context.getResources().getDisplayMetrics().density + 0.5f);
	}
	/**
	 * Same file and apply() behaviour as putPrefBoolean; getDefaultPrefString reads these values
	 * back.
	 */
	public static void putPrefString(String key, String value) {
		Context context = AppContext.context;
		SharedPreferences sharedPref = context == null ? null : context.getSharedPreferences("default_sp_name", Context.MODE_PRIVATE);
		if(sharedPref != null){
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString(key, value);
			editor.apply();
		}
	} 

	/** 提供快速弹窗，防止双击出现两个弹窗 */
	public static void showToastThrottled(Context context, String msg) {
		// lastToastTime is static, shared by every caller and starts at 0, so the first call
		// always shows. A suppressed call does not move the window: after a toast at 1000 ms, a
		// call at 2000 ms is dropped, but a call at 2600 ms shows and restarts the window.
		long now = System.currentTimeMillis(); 
		// 检查是否应该节流（1500毫秒时间窗口期）
		boolean isThrottled = (now - lastToastTime) < 1500; 
		if (!isThrottled) {
			lastToastTime = now;
		} 
		if (isThrottled){
			// 如果当前被节流，直接返回
			return ;
		}  
		Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the Content-Length as reported by the response headers,
	 * or -1 if the header is absent or not a number.
	 */
	 public static long getContentLength(Response response) {
		// A value such as "abc", or one beyond long range, gives -1, the same as a missing header,
		// which hasBody treats as no length.
		String contentLength = response.header("Content-Length");
		try {
			return contentLength != null ? Long.parseLong(contentLength) : -1;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static void saveCookies(CookieJar cookieJar, HttpUrl url, Headers headers) {
		// NO_COOKIES returns before any parsing. An empty parse result also skips the jar, so
		// saveFromResponse never receives an empty list from here.
		if (cookieJar == CookieJar.NO_COOKIES) return;

		List<Cookie> cookies = Cookie.parseAll(url, headers);
		if (cookies.isEmpty()) return;

		cookieJar.saveFromResponse(url, cookies);
	}

	/**
	 * Splits SVG path data into one PathNode per command letter with its numeric arguments:
	 * "M10-5L3,4z" gives M [10, -5], L [3, 4] and z []. A null input returns null, and a malformed
	 * number raises a RuntimeException that names the failing segment.
	 */
	public static PathNode[] parseSvgPath(String pathData) {
		if (pathData == null) {
			return null;
		}
		int start = 0; 
		int end = 1;
		ArrayList<PathNode> list = new ArrayList<PathNode>();
		// Each pass cuts the segment from start up to, but not including, the next command letter;
		// start then moves to that letter and end to one past it.
		while (end < pathData.length()) {
			// 查找下一个命令字母（e/E 是指数符号，不算命令）
			for (; end < pathData.length(); end++) {
				char c = pathData.charAt(end);
				// The products are zero or negative exactly when c lies between A and Z or between
				// a and z, so this tests for an ASCII letter. e and E are excluded because they
				// mark exponents, as in 1e-3.
				if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
					break;
				}
			}
			String str = pathData.substring(start, end).trim();
			if (str.length() > 0) {
				float[] val;
				// Close commands take no arguments, so z and Z segments get an empty array without
				// parsing.
				final boolean isZ = (str.charAt(0) == 'z' | str.charAt(0) == 'Z');
				if (isZ) {
					val = new float[0];
				} else {
					try {
						// Sized by the segment length, an upper bound on how many numbers it can
						// hold, since each number uses at least one character. Parsing starts at
						// index 1 to skip the command letter.
						float[] results = new float[str.length()];
						int count = 0;
						int totalLength = str.length();
						int startPosition = 1;
						// Scans one number per pass. A space or comma ends it and is skipped; a
						// '-' that is not at the number start and not right after e or E, or a
						// second '.', ends it but begins the next number. So "0.5.5" yields 0.5
						// and .5, while "1e-3" stays one number.
						while (startPosition < totalLength) {
							boolean foundSeparator = false;
							boolean endWithNegOrDot = false;
							boolean secondDot = false;
							boolean isExponential = false;
							int endPosition = startPosition;
							for (; endPosition < str.length(); endPosition++) {
								char c = str.charAt(endPosition);
								if (c == ' ') {
									foundSeparator = true;
									isExponential = false;
								} else if (c == 'E' || c == 'e') {
									isExponential = true;
								} else {
									switch (c) {
										case ',':
											foundSeparator = true;
											break;
										case '-':
											// 不在开头且不紧跟指数符号的 '-' 表示新数字开始
											if (endPosition != startPosition && !isExponential) {
												endWithNegOrDot = true;
												foundSeparator = true;
											}
											break;
										case '.':
											if (!secondDot) {
												secondDot = true;
											} else {
												// 第二个小数点表示新数字开始
												endWithNegOrDot = true;
												foundSeparator = true;
											}
											break;
										default:
											break;
									}
									isExponential = false;
								}
								if (foundSeparator) {
									break;
								}
							}
							// Consecutive separators such as ", " give an empty range here and add
							// nothing.
							if (startPosition < endPosition) {
								results[count] = Float.parseFloat(str.substring(startPosition, endPosition));
								count++;
							}
							// 以 '-' 或 '.' 结束时该字符属于下一个数字，不跳过
							if (!endWithNegOrDot) {
								endPosition++;
							}
							startPosition = endPosition;
						}
						// Copies only the parsed count, so val's length equals the number of
						// arguments found.
						val = new float[count];
						System.arraycopy(results, 0, val, 0, Math.min(count, results.length));
					} catch (NumberFormatException e1) {
						throw new RuntimeException("error in parsing \"" + str + "\"", e1);
					}
				}
				char cmd = str.charAt(0);
				list.add(new PathNode(cmd, val));
			}
			start = end;
			end++;
		}
		// Handles a single trailing command letter, such as the final z above, which the loop
		// exits before cutting because end has already reached the length. A one-letter input like
		// "z" is handled here too; its node gets no arguments.
		if ((end - start) == 1 && start < pathData.length()) {
			char cmd = pathData.charAt(start);
			float[] val = new float[0];
			list.add(new PathNode(cmd, val));
		}

		return list.toArray(new PathNode[list.size()]);
	}

	/** 在文件路径的扩展名前加上 "_" 和时间戳 */
	public static String addTimestampSuffix(String data) {
		// Splits at the last dot so that only the extension follows the timestamp: "a/b.c.jpg"
		// becomes "a/b.c_" + timestamp + ".jpg". A path with no dot makes lastIndexOf return -1,
		// and substring then throws.
		String leftName = data.substring(0, data.lastIndexOf("."));
		String rightName = data.substring(data.lastIndexOf("."));
		return leftName + "_" + TimeUtils.getTimestamp() + rightName;
	}

	/**
	 * Reverses encryptAesString: hex text to bytes, then aesCrypt in decrypt mode, then UTF-8.
	 * Empty or null data, or a null key, is returned unchanged, while odd length, non-hex
	 * characters or any decryption failure give null.
	 */
	public static String decryptHex(String data, byte[] key) {
		if (isEmpty(data) || key == null) {
			Logger.log("AES128Encrypter", "Decrypt content or key is empty.", Log.DEBUG);
			return data;
		}

		// 将十六进制字符串解析为字节数组
		byte[] encryptData;
		String hexData = data;
		if (data == null) {
			Logger.log("AES128Encrypter", "decode error,stData is null.", Log.WARN);
			encryptData = new byte[0];
		} else if (data.length() % 2 != 0) {
			Logger.log("AES128Encrypter", "decode error,stData.length % 2 != 0.", Log.WARN);
			encryptData = new byte[0];
		} else {
			int length = data.length();
			// Upper-casing lets lowercase digits such as 1f pass the check that follows; any
			// character outside 0-9 and A-F rejects the whole input.
			if (!TextUtils.isEmpty(data)) {
				hexData = data.toUpperCase(Locale.US);
			}
			boolean isHex = true;
			for (int i = 0; i < length; i++) {
				char c = hexData.charAt(i);
				if ((c < '0' || c > '9') && (c < 'A' || c > 'F')) {
					isHex = false;
					break;
				}
			}
			if (!isHex) {
				Logger.log("AES128Encrypter", "decode error,stData is not HEX number.", Log.WARN);
				encryptData = new byte[0];
			} else {
				// Each pair of characters becomes one byte, with A-F mapped to 10-15: "1F" gives 1
				// and 15, hence 0x1F, and "A0" gives 10 and 0, hence 0xA0, stored as a negative
				// byte.
				int byteCount = length / 2;
				encryptData = new byte[byteCount];
				byte[] pair = new byte[2];
				int pos = 0;
				for (int i = 0; i < byteCount; i++) {
					pair[0] = (byte) hexData.charAt(pos++);
					pair[1] = (byte) hexData.charAt(pos++);
					for (int j = 0; j < 2; j++) {
						// 'A'-'F' 减 55 得 10-15，'0'-'9' 减 48 得 0-9
						pair[j] -= ('A' <= pair[j] && pair[j] <= 'F') ? 55 : 48;
					}
					encryptData[i] = (byte) (pair[0] << 4 | pair[1]);
				}
			}
		}
		// Odd length and non-hex input both leave an empty array and end here with null, before
		// any decryption is tried.
		if (encryptData.length == 0) {
			return null;
		}

		try {
			// keyLength 0 lets aesCrypt use the whole key up to 16 bytes. Mode 1 selects
			// decryption, which expects the 16-byte IV prefix that encryption writes.
			byte[] clearData = aesCrypt(encryptData, key, 0, 1);
			String result = null;
			if (clearData != null) {
				try {
					result = new String(clearData, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					Logger.error("CharsetUtils", "bytesAsString:", e);
				}
			}
			return result;
		} catch (Exception e) {
			Logger.error("AES128Encrypter", "Failed to decrypt [{0}].", e);
		}
		return null;
	}

	/**
	* 去掉文件路径的扩展名后拼接 paramString
	* @param path 文件路径
	* @param paramString 目标后缀
	*/
	public static String appendToBaseName(String path, String paramString) {
		// Drops everything from the last dot on: ("clip.mp4", "_thumb.jpg") gives
		// "clip_thumb.jpg". As in addTimestampSuffix, a path without a dot throws.
		String leftName = path.substring(0, path.lastIndexOf("."));
		return leftName+paramString;
	}

	public static float halve(float f) {
		if (Math.abs(2.0f) < 0.0000001f) {
			return 0.0f;
		}
		// new BigDecimal(float) takes the exact binary value, so 0.1f becomes 0.05 only after
		// rounding to 6 decimals half-up, while 3.0f gives exactly 1.5.
		BigDecimal b1 = new BigDecimal(f);
		BigDecimal b2 = new BigDecimal(2.0f);
		return b1.divide(b2, 6, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * 返回 URL 的编码路径，有查询串时拼接 "?" 和查询串
	 */
	public static String toFullUrlString(HttpUrl url) {
		String encodePath = url.encodedPath();
		String query = url.encodedQuery();
		return query != null ? (encodePath + '?' + query) : encodePath;
	}

	/**
	 * 添加flag
	 *
	 * @param intent  需要跳转到的intent
	 * @param isNeedBack 是否需要返回
	 */
	public static void addBackFlags(Intent intent, boolean isNeedBack) {
		Logger.log("IntentUtil", "doNeedBack, isNeedBack: " + isNeedBack, Log.INFO);

		// With isNeedBack false, the intent is left unchanged. With true, NEW_TASK is always added
		// and CLEAR_TASK only when more than one activity is tracked.
		if (isNeedBack) {
			// 已有多个 Activity 时清空任务栈
			if (ActivityStack.activities.size() > 1) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}

	/**
	 * 安全地启动 Activity，启动失败时返回 false
	 *
	 * @param context 用于启动的 Context
	 * @param intent  要启动的 Intent
	 * @return 是否启动成功
	 */
	public static boolean safeStartActivity(Context context, Intent intent) {
		if (context == null) {
			Log.w("ActivityUtils", "safeStartActivity by context, context can not be null!");
			return false;
		}
		if (intent == null) {
			Log.w("ActivityUtils", "safeStartActivity by context, intent can not be null!");
			return false;
		}
		// An Activity context starts within its own task; any other context needs
		// FLAG_ACTIVITY_NEW_TASK or the platform rejects the start. The flag is added to the
		// caller's own intent object.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		// Only ActivityNotFoundException and SecurityException become false; other runtime
		// exceptions reach the caller.
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.e("ActivityUtils", "safeStartActivity by context", e);

		} catch (SecurityException e) {
			Log.e("ActivityUtils", "safeStartActivity by context", e);
		}
		return false;
	}

	/**
	 * AES/CBC 加解密。mode 为 0 时加密，结果前 16 字节为随机 IV；否则解密（输入前 16 字节为 IV）
	 */
	public static byte[] aesCrypt(byte[] data, byte[] key, int keyLength, int mode) throws Exception {
		// A keyLength of 0, a negative one or one larger than the key means the whole key, and
		// anything above 16 is cut to 16. A 20-byte key uses its first 16 bytes; a 5-byte key is
		// followed by 11 zero bytes.
		if (keyLength <= 0 || keyLength > key.length) {
			keyLength = key.length;
		}
		if (keyLength > 16) {
			keyLength = 16;
		}
		// 密钥不足 16 字节时补 0
		byte[] keyBytes = new byte[16];
		for (int i = 0; i < 16; i++) {
			keyBytes[i] = 0;
		}
		for (int i = 0; i < keyLength; i++) {
			keyBytes[i] = key[i];
		}
		byte[] result;
		// Mode 0 encrypts; any other value decrypts.
		if (mode == 0) {
			if (data == null || data.length == 0) {
				throw new Exception("Illegal Argument Exception");
			}
			try {
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				SecretKeySpec keySpec = new SecretKeySpec(keyBytes, 0, 16, "AES");
				// A fresh 16-byte IV from randomBytes is put in front of the ciphertext, so the
				// same plaintext encrypts differently each time. PKCS5 padding rounds up to whole
				// 16-byte blocks, so 5 bytes of data give 16 + 16 = 32 bytes of output.
				byte[] iv = randomBytes(16);
				cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
				byte[] encrypted = cipher.doFinal(data);
				result = new byte[iv.length + encrypted.length];
				System.arraycopy(iv, 0, result, 0, iv.length);
				System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
			} catch (NoSuchAlgorithmException e) {
				throw new Exception(e);
			} catch (NoSuchPaddingException e) {
				throw new Exception(e);
			} catch (InvalidKeyException e) {
				throw new Exception(e);
			} catch (IllegalBlockSizeException e) {
				throw new Exception(e);
			} catch (BadPaddingException e) {
				throw new Exception(e);
			} catch (InvalidAlgorithmParameterException e) {
				throw new Exception(e);
			}
		} else {
			if (data == null || data.length == 0) {
				throw new Exception("Illegal Argument Exception");
			}
			// Input must hold the 16-byte IV plus at least one byte. With PKCS5 padding a valid
			// ciphertext is a multiple of 16, so valid inputs are 32, 48 and so on bytes long;
			// other lengths fail in doFinal.
			if (data.length <= 16) {
				throw new Exception("Encrypt bytes must contains random IV!");
			}
			byte[] iv = new byte[16];
			int encryptedLength = data.length - 16;
			byte[] encrypted = new byte[encryptedLength];
			System.arraycopy(data, 0, iv, 0, 16);
			System.arraycopy(data, 16, encrypted, 0, encryptedLength);
			try {
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, 0, 16, "AES"), new IvParameterSpec(iv));
				result = cipher.doFinal(encrypted);
			} catch (NoSuchAlgorithmException e) {
				throw new Exception(e);
			} catch (NoSuchPaddingException e) {
				throw new Exception(e);
			} catch (InvalidKeyException e) {
				throw new Exception(e);
			} catch (InvalidAlgorithmParameterException e) {
				throw new Exception(e);
			} catch (IllegalBlockSizeException e) {
				throw new Exception(e);
			} catch (BadPaddingException e) {
				throw new Exception(e);
			}
		}
		return result;
	}

	/**
	 * 获取16进制的文字格式
	 */
	public static String bytesToHex(byte btData[], int nDataLen) {
		// A nDataLen of 0, a negative one or one beyond the array length means the whole array;
		// otherwise only the first nDataLen bytes are encoded. {0x0A, (byte) 0xFF} gives "0AFF".
		StringBuffer strBuffer = new StringBuffer("");
		String strUp = "";
		int len = 0;

		if (btData == null) {
			Logger.log("AES128Encrypter", "encrypt error,btData is null." , Log.WARN);
			return null;
		}

		if (nDataLen <= 0 || nDataLen > btData.length) {
			len = btData.length;
		} else {
			len = nDataLen;
		}

		for (int i = 0; i < len; i++) {
			String strHex = Integer.toHexString(btData[i] & 0xFF);
			if (strHex.length() == 1) {
				strHex = "0" + strHex;
			}
			// 转大写
			strUp = strHex;
			if (!TextUtils.isEmpty(strHex)) {
				strUp = strHex.toUpperCase(Locale.US);
			}

			strBuffer.append(strUp);
		}
		return strBuffer.toString();
	}

	/**
	 * Expanded parents get arrow_down, collapsed parents get arrow_up, and leaves get -1.
	 */
	public static void setArrowIcon(CameraNode node) {
		if (node.children.size() > 0 && node.expanded) {
			node.iconRes = R.drawable.arrow_down;
		} else if (node.children.size() > 0 && !node.expanded) {
			node.iconRes = R.drawable.arrow_up;
		} else {
			node.iconRes = -1;
		}

	}
	
	/**
	 * Blank content (null, empty or whitespace only) and a null key return content unchanged.
	 * Other text is UTF-8 encoded, encrypted by aesCrypt with a fresh IV and hex-encoded by
	 * bytesToHex: 5 ASCII characters give 32 bytes and so 64 hex characters. Any encryption
	 * failure yields null.
	 */
	public static String encryptAesString(String content, byte key[]) {
		if (content == null || key == null || TextUtils.isEmpty(content.trim())) {
			Logger.log("AES128Encrypter", "Encrypt data or key is null or content is ' '..", Log.DEBUG); 
			return content;
		}

		// get clearBytes
		byte[] clearData;
		try {
			clearData = content.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			Logger.error("CharsetUtils", "stringAsBytes:", e);
			clearData = new byte[0];
		}
		if (clearData == null || clearData.length == 0) {
			Logger.log("AES128Encrypter", "Encrypt data is empty.", Log.WARN);
			return null;
		}

		try {
			byte[] encryptData = aesCrypt(clearData, key, 0, 0);
			return CommonUtils.bytesToHex(encryptData, 0);
		} catch (Exception e) {
			Logger.error("AES128Encrypter", "Failed to encode content [{0}].", e);
		}

		return null;
	}

	/**
	 * Returns the index of the first character at or after idx that occurs in chars, or
	 * text.length() when none does. "a=b;c" from 0 with ";=" gives 1; an idx already at or past
	 * the length is returned as is.
	 */
	public static int skipUntilAnyChar(String text, int idx, String chars) {
		while (idx < text.length() && chars.indexOf(text.charAt(idx)) == -1) {
			idx++;
		}

		return idx;
	}

	/**
	 * Lowercase 40-character SHA-1 hex of the default-charset bytes of key, built by string
	 * concatenation with each byte zero-padded to two digits.
	 */
	public static String sha1Hex(String key) {
		byte[] bytes = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(key.getBytes());
			bytes = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		String result = "";
		for (int i = 0; i < bytes.length; i++) {
			String temp = Integer.toHexString(bytes[i] & 0xFF);
			if (temp.length() == 1) {
				result += "0" + temp;
			} else {
				result += temp;
			}
		}
		return result;
	}

	/**
	 * Same rounding as dpToPx but with scaledDensity, so the user's font-size setting changes the
	 * result.
	 */
	public static int spToPx(float sp) {
		return (int) (sp * AppContext.context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	/**
	 * Uppercase 32-character MD5 hex of raw bytes; buildRequestSign uses it on the signing
	 * certificate. If MD5 is unavailable, the result is an empty string.
	 */
	public static String md5HexUpper(byte[] bytes){
		StringBuffer sb = new StringBuffer(); 
		try {
			// 拿到一个MD5转换器
			MessageDigest digest = MessageDigest.getInstance("MD5"); 
			digest.reset();
			// 计算摘要
			digest.update(bytes);
			// 得到摘要数据
			byte[] result = digest.digest(); 

			for (int i = 0; i < result.length; i++) { 
				if (Integer.toHexString(0xFF & result[i]).length() == 1) { 
					sb.append("0").append(Integer.toHexString(0xFF & result[i])); 
				} else { 
					sb.append(Integer.toHexString(0xFF & result[i])); 
				} 
			}
		} catch (NoSuchAlgorithmException e) { 
			e.printStackTrace(); 
		} 
		return sb.toString().toUpperCase(); 
	}


	/**
	 * With the scheme empty, both scheme tests fail and control enters the route branch. That
	 * branch tries an explicit routeClass first, then a class loaded from routePath, then an
	 * action.
	 */
	public static void startActivityByRequest(Context context, RouteInfo router) {
		if (context == null) {
			Logger.log("IntentUtil", "startActivity, context or uriRequest is null", Log.ERROR);
			return;
		}

		// 此处 url 与 action 恒为空
		String url = null;
		String action = null;

		String scheme = TextUtils.isEmpty(url) ? "" : Uri.parse(url).getScheme(); 
		boolean isHttp = !TextUtils.isEmpty(scheme) && "http".equals(toLowerCaseSafe(scheme));
		if (!isHttp) {
			String secureScheme = TextUtils.isEmpty(url) ? "" : Uri.parse(url).getScheme();
			boolean isHttps = !TextUtils.isEmpty(secureScheme) && "https".equals(toLowerCaseSafe(secureScheme));
			if (!isHttps) {
				// routeClass takes precedence over routePath (a class name).
				if (router.routeClass != null) {
					Logger.log("IntentUtil", "startActivity, start by targetCls", Log.INFO);

					Intent intent = new Intent(context, router.routeClass);
					if (router.extras != null) {
						intent.putExtras(router.extras);
					}
					// addBackFlags with false adds no flags; goActivity then chooses the context
					// to launch from.
					CommonUtils.addBackFlags(intent, false);
					CommonUtils.goActivity(context, intent);
				} else if (isNotEmpty(router.routePath)) {
					Logger.log("IntentUtil", "startActivity, start by targetClsName", Log.INFO);

					// The loaded class is stored back into router.routeClass, so reusing the same
					// RouteInfo later takes the routeClass branch without another lookup. A class
					// that cannot be loaded ends the call after logging.
					router.routeClass = CommonUtils.loadClassByName(router.routePath);
					if (router.routeClass == null) {
						Logger.log("IntentUtil", "startActivity, targetCls is null.", Log.ERROR);
						return;
					}

					Intent intent = new Intent(context, router.routeClass);
					if (router.extras != null) {
						intent.putExtras(router.extras);
					}
					CommonUtils.addBackFlags(intent, false);
					CommonUtils.goActivity(context, intent);
				} else {
					Logger.log("IntentUtil", "startActivity, start by action", Log.INFO); 
					if (isEmpty(action)) {
						Logger.log("IntentUtil", "startActivityByAction, action is null", Log.ERROR); 
						return;
					} else if (!isEmpty(ActivityStack.getProcessName(context))) {
						throw new NullPointerException();
					}
					if (router.extras == null) {
						CommonUtils.startActivityByAction(context, action, null, false); 
					} else {
						CommonUtils.startActivityByAction(context, action, router.extras, false); 
					}
				}
				return;
			}
		}

		Logger.log("IntentUtil", "startActivity, start browser", Log.INFO);
		if (TextUtils.isEmpty(url)) {
			Logger.log("IntentUtil", "startBrowser, context is null or url is empty", Log.WARN);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			CommonUtils.goActivity(context, intent);
		}
	}

	/**
	 * 获取可见列表
	 *
	 * @param mNodes 所有 Node
	 * @return 可见的Nodes
	 */
	public static List<CameraNode> filterVisibleNodes(List<CameraNode> mNodes) {
		// Returns a new list and never changes mNodes; null or empty input gives an empty list.
		List<CameraNode> result = new ArrayList<CameraNode>();
		if (isCollectionEmpty(mNodes)) {
			return result;
		}

		for (CameraNode cameraNode : mNodes) {
			// 若当前结点无父结点、或父结点为展开状态、则显示它
			if (cameraNode.parent == null || (cameraNode.parent != null && cameraNode.parent.expanded)) {
				// Only the direct parent's expanded flag is checked, and the arrow icon is
				// refreshed only for nodes that are shown.
				setArrowIcon(cameraNode);
				result.add(cameraNode);
			}
		}
		return result;
	}

	/**
	 * Builds an implicit intent from the action alone, so the platform resolves the target;
	 * isNeedBack sets the task flags through addBackFlags.
	 */
	public static void startActivityByAction(Context context, String action, Bundle bundle, boolean isNeedBack) {
		if  (context == null) {
			Logger.log("IntentUtil", "startActivityByAction, context is null", Log.ERROR);
			return;
		}
		Intent intent = new Intent();
		intent.setAction(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		CommonUtils.addBackFlags(intent, isNeedBack);
		CommonUtils.goActivity(context, intent);
	}

	/**
	 * Creates a new SecureRandom on each call; aesCrypt uses this for every IV.
	 */
	public static byte[] randomBytes(int length) {
		SecureRandom rnd = new SecureRandom();
		byte[] buf = new byte[length];

		rnd.nextBytes(buf);

		return buf;
	}

	/**
	 * Truncates at the last dot rather than rounding: 12.7 gives 12 and -3.9 gives -3. Text with
	 * two dots such as 1.2.3 keeps 1.2 and fails to parse; any failure, including an out-of-range
	 * value, gives 0.
	 */
	public static int toIntSafe(Object obj) {
		int result = 0;
		try {
			if (obj != null) { 
				String objStr = obj.toString().trim();
				if (objStr.contains(".")) {// 有小数点
					objStr = objStr.substring(0, objStr.lastIndexOf("."));
				}
				result = Integer.valueOf(objStr); 
			} 
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	/**
	 * Joins DeviceIdProvider.deviceId with the package name and returns the lowercase MD5 of the
	 * result. A DeviceIdProvider is constructed first and then discarded; only its static deviceId
	 * is read afterwards.
	 */
	public static String getDeviceMd5Id(Context applicationContext) {
		if (applicationContext == null) {
			return "";
		}

		String packName = applicationContext.getPackageName();
		new DeviceIdProvider(applicationContext);
		String deviceId = DeviceIdProvider.deviceId;
		deviceId = deviceId + packName;

		String appDeviceId = deviceId.toString();
		MultiscreenLogger.getInstance().logDebug("== 设备id md5之前的值:" + appDeviceId);

		return CommonUtils.md5Lower(appDeviceId);
	}

	/**
	 * Same truncation and fallback rules as toIntSafe, over the long range.
	 */
	public static long toLongSafe(Object obj) {
		long result = 0L;
		try {
			if (obj != null) { 
				String objStr = obj.toString().trim();
				if (objStr.contains(".")) {// 有小数点
					objStr = objStr.substring(0, objStr.lastIndexOf("."));
				}
				result = Long.valueOf(objStr); 
			} 
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	/**
	 * A missing key or no context gives false.
	 */
	public static boolean getPrefBoolean(String key) { 
		Context context = AppContext.context;
		SharedPreferences sharedPref = context == null ? null : context.getSharedPreferences("default_sp_name", Context.MODE_PRIVATE);		
		return sharedPref != null ? sharedPref.getBoolean(key, false)	: false;   
	}

	/**
	 * Null and any exception from toString both give an empty string.
	 */
	public static String toStringSafe(Object obj) {
		String result = "";
		try {
			result = obj.toString();
		} catch (Exception e) {
			result = "";
		}
		return result;
	}


	/**
	 * Canonical resolution of . , .. and symbolic links can touch the file system. On IOException
	 * the absolute path, without that resolution, is returned instead.
	 */
	public static String getCanonicalPathSafe(File file) {
		if (file == null) return null;

		try {
			return file.getCanonicalPath();
		} catch (IOException ex) {
			Logger.log("FileUtils", "CanonicalPath is not avaliable.", Log.WARN);
			return file.getAbsolutePath();
		}
	}

	/**
	 * 根据`className`加载Class。执行静态代码及初始化
	 */
	public static Class<?> loadClassByName(final String className) {
		// A missing class or a linkage failure, such as an error thrown in a static initializer,
		// is logged and gives null; startActivityByRequest relies on that null.
		Class<?> clz = null;

		if (className != null) {
			try {
				clz = Class.forName(className);
			} catch (ClassNotFoundException e) {
				Logger.error("ReflectionUtils", "ClassNotFoundException：", e);
			} catch (LinkageError e) {
				Logger.log("ReflectionUtils", "an error occurs during linkage", Log.ERROR);
			}
		}

		return clz;
	}

	/** 在 parent 中按 id 查找子 View，parent 为空时返回 null */
	public static <T extends View> T findChildView(View parent, int id) {
		// The result type is inferred at the call site, so a View of another type fails there with
		// ClassCastException.
		return parent == null ? null : parent.findViewById(id);
	}

	/** 在 Activity 中按 id 查找 View，activity 为空时返回 null */
	public static <T extends View> T findActivityView(Activity activity, int id) {
		return activity == null ? null : activity.findViewById(id);
	}

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	/** 空白串（null、空或只有空白字符）返回 true */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isEqual(CharSequence a, CharSequence b) {
		return TextUtils.equals(a, b);
	}

	/** visible 为 true 时显示，否则 GONE；view 为空时不做处理 */
	public static void setViewVisible(View view, boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Only VISIBLE counts; INVISIBLE, GONE and a null view all give false.
	 */
	public static boolean isViewVisible(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	public static void setTextSafe(TextView textView, CharSequence text) {
		if (textView != null) {
			textView.setText(text);
		}
	}

	public static void showToast(String msg) {
		showShortToast(msg);
	}

	/**
	 * Shows with the application context and no throttling, unlike showToastThrottled; without a
	 * context nothing is shown.
	 */
	public static void showShortToast(String msg) {
		if (AppContext.context != null) {
			Toast.makeText(AppContext.context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLongToast(String msg) {
		if (AppContext.context != null) {
			Toast.makeText(AppContext.context, msg, Toast.LENGTH_LONG).show();
		}
	}

	/** 点击后 500ms 内不再响应点击 */
	public static void setOnClickListenerDebounced(View view, View.OnClickListener listener) {
		if (view != null) {
			view.setOnClickListener(new ClickDebounceListener(listener, view, 500L));
		}
	}

	/** 格式化失败时返回空串 */
	public static String formatSafe(String format, Object... args) {
		try {
			return String.format(Locale.getDefault(), format, args);
		} catch (Exception e) {
			Logger.log("CommonUtils", "formatSafe failed: " + format, Log.WARN);
			return "";
		}
	}

	/**
	 * Locale.ROOT keeps the result independent of the device language, which the scheme
	 * comparisons in startActivityByRequest depend on; under a Turkish locale "HTTP" would
	 * otherwise lower-case with a dotless i. Null gives an empty string.
	 */
	public static String toLowerCaseSafe(String str) {
		return str == null ? "" : str.toLowerCase(Locale.ROOT);
	}

	/** 最近 days 天的日期（含今天），按时间先后排列，最后一项为今天 */
	public static List<String> getRecentDates(int days, String pattern) {
		List<String> dates = new ArrayList<String>();
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		Calendar calendar = Calendar.getInstance();
		// Steps back days - 1 days, then formats one date per day going forward: days 3 gives the
		// day before yesterday, yesterday and today. A days value of 0 or less gives an empty
		// list.
		calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
		for (int i = 0; i < days; i++) {
			dates.add(format.format(calendar.getTime()));
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dates;
	}

	/** days 天前的日期，格式 yyyy-MM-dd */
	public static String getDateBefore(int days) {
		// Negative days gives a future date; Locale.US keeps the digits ASCII.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
	}

	/** 图片压缩为 JPEG 后转 Base64（不换行），bitmap 为空时返回空串 */
	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 asks for the best JPEG quality, and any alpha channel is dropped, since JPEG
		// has none.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * 按图片文件的 EXIF 方向信息旋转图片
	 *
	 * @param recycle 旋转后是否回收原图
	 */
	public static Bitmap rotateBitmapByExif(Bitmap bitmap, String path, boolean recycle) {
		if (bitmap == null || path == null) {
			return bitmap;
		}
		// Only the three pure rotations are mapped. Mirrored or transposed orientations, an
		// unreadable file and missing EXIF data all leave degree 0, and the input bitmap is
		// returned as is.
		int degree = 0;
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degree = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degree = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degree = 270;
			}
		} catch (IOException e) {
			Logger.log("CommonUtils", e, Log.WARN);
		}
		if (degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap may return the source itself, so the original is recycled only when a
		// distinct bitmap came back and the caller asked for it.
		if (recycle && rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/**
	 * Requires isConnected(), a stricter test than the isAvailable() check in getNetworkType; no
	 * context or no manager counts as disconnected.
	 */
	public static boolean isNetworkConnected() {
		Context context = AppContext.context;
		ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** dark 为 true 时状态栏使用深色字体 */
	public static void setStatusBarDarkMode(Activity activity, boolean dark) {
		// The light-status-bar flag needs API 23 (M), so older devices and activities without a
		// window are left alone.
		if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		View decorView = activity.getWindow().getDecorView();
		int flags = decorView.getSystemUiVisibility();
		// Only the light-status-bar bit is toggled; the other system UI flags already set on the
		// decor view are kept.
		flags = dark ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		decorView.setSystemUiVisibility(flags);
	}

	/** 全屏：隐藏状态栏和导航栏 */
	public static void setFullScreenUi(Activity activity) {
		Window window = activity == null ? null : activity.getWindow();
		if (window != null) {
			// Replaces any earlier system UI flags with this set instead of OR-ing into them.
			// Sticky immersive mode lets a swipe show the bars briefly before they hide again.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	public static void gotoHome() {
		// CLEAR_TOP together with the NEW_TASK that startPage adds brings an existing home
		// activity to the top and finishes the activities above it.
		startPage("com.calnolor.AIConstructionSite.page.home.HomeActivity", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	public static void gotoLogin() {
		startPage("com.calnolor.AIConstructionSite.page.user.LoginActivity", null, 0);
	}

	/** 打开内置浏览器，BrowserActivity 读取 browserUrl 和 browserName */
	public static void gotoBrowser(String url, String title) {
		// Url and title are stored as given, including null.
		Bundle extras = new Bundle();
		extras.putString("browserUrl", url);
		extras.putString("browserName", title);
		startPage("com.calnolor.AIConstructionSite.page.browser.BrowserActivity", extras, 0);
	}

	/** 从应用 Context 以 NEW_TASK（及 flags）启动页面 */
	private static void startPage(String className, Bundle extras, int flags) {
		// Always adds NEW_TASK, because the application context is not an activity, OR-ed with
		// flags; flags 0 means NEW_TASK alone. The class is named by a string, so a wrong name
		// shows up only as a failed start logged by safeStartActivity.
		Context context = AppContext.context;
		if (context == null) {
			Logger.log("CommonUtils", "startPage, no context: " + className, Log.ERROR);
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(context, className);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
		if (extras != null) {
			intent.putExtras(extras);
		}
		safeStartActivity(context, intent);
	}

	/** 获得焦点时放大到 1.1 倍，失去焦点时还原 */
	public static void scaleAnimate(View view, boolean focused) {
		if (view == null) {
			return;
		}
		// Swaps the pair so that losing focus animates back from 1.1 to 1.0; both pivots sit at
		// the view centre.
		float from = focused ? 1.0f : 1.1f;
		float to = focused ? 1.1f : 1.0f;
		ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		// setFillAfter keeps the final scale after the 150 ms run, so a focused view stays
		// enlarged until the reverse animation runs.
		animation.setDuration(150);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	/** 屏幕宽高中较小的一边（像素） */
	public static int getMinScreenSize() {
		// Taking the minimum gives the same value in portrait and landscape when rotation only
		// swaps width and height in the display metrics.
		DisplayMetrics metrics = AppContext.context.getResources().getDisplayMetrics();
		return Math.min(metrics.widthPixels, metrics.heightPixels);
	}

	/** 屏幕宽度（像素） */
	public static int getScreenWidth() {
		return AppContext.context.getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度（像素） */
	public static int getScreenHeight() {
		return AppContext.context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 用户选择的清晰度（播放器配置缓存 key_user_choose_resolution）；未选择时其 resolution 为 null */
	public static ResolutionBean getUserChooseResolution() {
		// Passes the cached int straight through, including -1 when nothing is cached under
		// key_user_choose_resolution in the player configuration's cache.
		return new ResolutionBean(getCacheInt(PlayerConfig.INSTANCE.spName, "key_user_choose_resolution"));
	}
}
