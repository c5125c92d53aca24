/*
 * Validates a URL, checks connectivity when a context is set, and hands the request to the shared
 * HttpRequestClient singleton, which later reports to a ResponseCallback. updateParams edits the
 * header map held by that same client. A rejected URL or a failed connectivity check calls
 * onFailure(null, null) at once on the caller's thread, before anything is enqueued.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.http.callback.ResponseCallback;
import app.request.HttpRequestClient;

import app.helper.MapBuilder;
import app.util.StringConcat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 网络请求入口
 */
public class HttpHelper {

	/**
	 * While this is null, sendRequest skips the connectivity check and enqueues every URL that
	 * passes validation. It is static and shared, so set it before requests are made.
	 */
	public static Context context;

	public static void updateParams(String key, String value) {
		if (!TextUtils.isEmpty(key)) {
			HttpRequestClient requestClient = HttpRequestClient.getInstance();
			if (requestClient.headers != null) {
				HashMap<String, String> map = MapBuilder.mapOf(key, value);
				// Removing the key and then putting a one-entry map replaces any existing value.
				// Nothing changes if key is empty or the client has no header map.
				requestClient.headers.remove(key);
				requestClient.headers.putAll(map);
			}
		}
	}

	/**
	 * Posts body (JSON) to url; the result goes to callback on the thread that made the request
	 * client.
	 */
	public static <T> void post(String url, String body, ResponseCallback<T> callback) {
		sendRequest(url, body, callback);
	}

	public static <T> void sendRequest(String url, String body,
									   ResponseCallback<T> callback) {
		boolean ret = true;
		if (TextUtils.isEmpty(url)) {
			callback.onFailure(null, null);
			ret = false;
		} else {
			if (!url.startsWith("http")) {
				callback.onFailure(null, null);
				ret = false;
			}
		}
		if (ret) {
			// 拼接 token 参数
			if (!TextUtils.isEmpty(null)) {
				if (url.contains("?")) {
					url = StringConcat.concat(url, "&", "token", "=", null);
				} else {
					url = StringConcat.concat(url, "?", "token", "=", null);
				}
			} else {
				if (!TextUtils.isEmpty(url)) {
				}
			}

			boolean netChecked = true;
			// netChecked starts true, so with no context the request goes out. With a context, a
			// missing ConnectivityManager or no available active network sets it false.
			if (context != null) {
				ConnectivityManager con = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (con != null) {
					NetworkInfo info = con.getActiveNetworkInfo();
					if (info != null && info.isAvailable()) {
						int curNetType = info.getType();
						netChecked = curNetType != -1000;
					} else {
						netChecked = false;
					}
				} else {
					netChecked = false;
				}
			}
			if (netChecked) {
				if (body != null) {
					if (RequestParams.class.isInstance(body)) {
						ConcurrentHashMap<String, String> json = ((RequestParams) (Object) body).params;
						int index = 0;
						if (json != null) {
							String str = "";
							for (Map.Entry<String, String> entry : json
									.entrySet()) {
								if (index > 0) {
									str = StringConcat.concat(str, ",");
								}
								str = MapBuilder.builder(str).append(entry.getKey())
										.append("=").append(entry.getValue())
										.toString();
								index++;
							}
						}
					}
				}
				// The two calls differ only in the first argument, the body and the first boolean:
				// a null body uses 0 and true, any other body uses 1 and false.
				if (body == null) {
					HttpRequestClient.getInstance().enqueueRequest(
							0, url, null, null, callback,
							true, 20000,
							2, 0, false, false,
							false);
				} else{
					HttpRequestClient.getInstance().enqueueRequest(
							1, url, body, null, callback,
							false, 20000,
							2, 0, false, false,
							false);
				}
			} else {
				callback.onFailure(null, null);
			}
		}
	}

}
