/*
 * Builds and sends HTTP calls described by a RequestParams subclass and delivers the result to a
 * ResultCallback. request() reads the params object's @HttpParam getters by reflection and sorts
 * their values into query, headers, form or JSON body. It then builds an OkHttp Request for the
 * shared client. When the params ask for caching and a fresh cache file keyed by the params' JSON
 * text exists, that file is read on the thread pool instead of the network. Both paths end in
 * handleResponse, which yields a String, an object or a list; a network body that is handled
 * without error is then queued for writing to that cache file.
 */
package app.network.request;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.calnolor.wheat.ability.component.http.ParamPlace;

import http.cache.CacheLoader;
import http.cache.CacheWriter;
import http.cache.CacheManager;
import app.http2.HostSetting;
import http.cache.LoadCallback;
import http.cache.store.FileCache;
import app.thread.ThreadPoolUtil;
import app.util.AppContext;
import app.common.util.CommonUtils;
import app.util.JsonUtils;
import app.util.Logger;
import app.util.TimestampUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <pre>
 *     desc   : Request请求类，单例模式
 * </pre>
 */
public class HttpRequest {

    public static final String TAG = "HttpRequest";

    /**
     * One client is shared by every request: 10 s connect and write timeouts, 30 s read timeout,
     * and a 10 MiB OkHttp disk cache in the app cache directory. It is built when this class is
     * first loaded, so AppContext.context must already be set by then.
     */
    public static OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .cache(new Cache(new File(AppContext.context.getCacheDir().toString()), 10 * 1024 * 1024)) // 10M Cache
            .build();


    /**
     * Fresh means the file exists and its age, now minus lastModified, is below the params'
     * validity time.
     */
    private boolean checkCacheAvailable(File file, RequestParams params) {
        boolean isUseCache = false;

        if (file != null && file.exists()) {
            long lastModified = file.lastModified();
            long currentTimeMillis = System.currentTimeMillis();
            long cacheInvalidTime = params.getCacheInvalidTime();
            long timeMillisSinceLastModified = currentTimeMillis - lastModified;
            Logger.log(TAG, "lastModified:" + lastModified + ",currentTimeMillis:" + currentTimeMillis + ",timeMillisSinceLastModified:" + timeMillisSinceLastModified + ",cacheInvalidTime:" + cacheInvalidTime, Log.DEBUG);
            // Example: a file written 10 minutes ago gives 600000 ms, which is below the default
            // 1800000 ms, so the cache is used. A negative validity time never uses the cache.
            if (cacheInvalidTime > 0 && timeMillisSinceLastModified < cacheInvalidTime) {
                isUseCache = true;
            }
        }

        return isUseCache;
    }

    // 单例模式，延迟加载，线程安全
    public static class SingletonHolder {
        /**
         * Built once, on the first getInstance call, because the JVM initializes this holder class
         * only then.
         */
        public static HttpRequest INSTANCE = new HttpRequest();
    }

    public static HttpRequest getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Returns null when the answer comes from the cache file; otherwise it returns a RequestCall
     * wrapping the enqueued OkHttp call. The result or any failure always reaches the callback
     * asynchronously, never from inside this method.
     */
    public RequestCall request(RequestParams params, final ResultCallback callback) {
        String baseUrl = params.getBaseUrl();
        String serviceUrl = params.getServiceUrl();

        // 收集注解参数
        Map<String, String> parmsMap = new HashMap<>();
        Map<String, String> headMap = new HashMap<>();
        Map<String, String> bodyMap = new HashMap<>();
        String json = null;

        try {
            // getMethods lists public methods, inherited ones included, in no fixed order. If two
            // getters share a name and place, or several are JSON getters, the one seen last wins.
            for (Method method : params.getClass().getMethods()) {
                boolean annotationPresent = method.isAnnotationPresent(HttpParam.class);
                if (annotationPresent && method.getName().startsWith("get") &&
                        method.getParameterTypes().length == 0 &&
                        method.getReturnType() == String.class) {
                    HttpParam httpParam = method.getAnnotation(HttpParam.class);

                    if (httpParam != null) {
                        String paramName = httpParam.paramName();
                        ParamPlace paramPlace = httpParam.paramPlace();
                        // The getter may return null. Headers and form fields then skip that
                        // entry, while the query string writes it as null.
                        String invoke = (String) method.invoke(params);

                        // 按 ParamPlace 序号分类：0 header，2 form，3 json，其余 url
                        switch (paramPlace.ordinal()) {
                            case 0:
                                headMap.put(paramName, invoke);
                                break;
                            case 2:
                                bodyMap.put(paramName, invoke);
                                break;
                            case 3:
                                json = invoke;
                                break;
                            default:
                                parmsMap.put(paramName, invoke);
                                break;
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // If a getter throws, the loop stops at that getter and the request is still built
            // from the values gathered so far.
            Logger.log("HttpParamHelper", e.getMessage(), Log.ERROR);
        } catch (InvocationTargetException e) {
            Logger.log("HttpParamHelper", e.getMessage(), Log.ERROR);
        }

        // 拼接url
        // The host setting points every named host at the one set (the stand-in server in tests).
        String requestUrl = HostSetting.resolve(baseUrl + serviceUrl);
        // Names are appended as they are, values URL-encoded, and a null value becomes the text
        // null. Example: {a=1, b=x&y} on /list gives /list?a=1&b=x%26y, in HashMap order.
        if (!parmsMap.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder(requestUrl + "?");
            boolean isFirst = true;

            for (Map.Entry<String, String> entry : parmsMap.entrySet()) {
                if (isFirst) {
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append(Uri.encode(entry.getValue()));
                    isFirst = false;
                } else {
                    stringBuilder.append("&");
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append(Uri.encode(entry.getValue()));
                }
            }

            requestUrl = stringBuilder.toString();
        }

        // 配置request
        Request.Builder builder = new Request.Builder()
                .url(requestUrl);

        // 添加 header数据
        if (!headMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headMap.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }

                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // This stops OkHttp from answering from its own HTTP cache; reuse of earlier responses is
        // handled only by the file cache below.
        builder.cacheControl(CacheControl.FORCE_NETWORK);

        final Request request;
        String httpMethod = params.getMethod();
        // 添加 body 数据
        if (CommonUtils.isNotEmpty(json)) {
            // A JSON body wins over form fields, which are then dropped. Both kinds of body
            // default to POST when the params give no method.
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), json);
            request = builder.method(CommonUtils.isNotEmpty(httpMethod)? httpMethod:"POST", jsonBody)
                    .build();
        } else if (!bodyMap.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();

            for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }

                formBuilder.add(entry.getKey(), entry.getValue());
            }

            request = builder.method(CommonUtils.isNotEmpty(httpMethod)? httpMethod:"POST", formBuilder.build())
                    .build();
        } else {
            // With no body, a method given by the params must be one OkHttp accepts without a
            // body, such as GET or DELETE. With no method, the builder defaults to GET.
            request = CommonUtils.isNotEmpty(httpMethod)?
                    builder.method(httpMethod, null)
                            .build():
                    builder.build();
        }


        // 标记开始发送
        TimestampUtil.markSend("HttpRequest," + params.getClass().getSimpleName());

        // 判断是否使用缓存
        if (params.isUseCache()) {
            // The Request built above is simply discarded when the cache answers. The
            // TimestampUtil mark is set before this check, so the cache and network paths both log
            // elapsed time under the same key.
            FileCache fileCache = CacheManager.instance.cache;
            // The cache file is chosen from the params' fastjson text, so two params objects that
            // serialize the same way share one file.
            File file = fileCache.cacheFileFor(JSON.toJSONString(params));
            boolean isUseCache = checkCacheAvailable(file, params);
            if (isUseCache) {
                Logger.log(TAG, "try use cache", Log.DEBUG);
                handleLoadCache(file, params, callback);
                // Callers must expect null here, because no OkHttp call exists to return.
                return null;
            }
        }

        Logger.log(TAG, "try use net", Log.DEBUG);
        Call call = postCall(request, params, callback);
        return new RequestCall(call);
    }

    /**
     * Reads the file on the thread pool. Every failure, whether from loading, parsing or the
     * callback itself, reaches onFailure with code 1.
     */
    private void handleLoadCache(final File file, final RequestParams params, final ResultCallback callback) {
        CacheLoader cacheLoader = new CacheLoader(file, params, new LoadCallback() {
            @Override
            public void onLoaded(String responseBody) {
                try {
                    TimestampUtil.logUseTime("HttpRequest,".concat(params.getClass().getSimpleName()));
                    dispatchResponse(HttpRequest.this, responseBody, params, callback);
                } catch (ClassCastException e) {
                    callback.onFailure(1, e.getMessage());
                } catch (JSONException e) {
                    callback.onFailure(1, e.getMessage());
                } catch (Exception e) {
                    callback.onFailure(1, e.getMessage());
                }
            }

            @Override
            public void onLoadFailed(int code, String message) {
                // The loader's own code is replaced with 1, so callers see the same code for every
                // failure.
                callback.onFailure(1, message);
            }
        });

        ThreadPoolUtil.submit(cacheLoader);
    }

    // 供匿名回调类调用
    public static void dispatchResponse(HttpRequest httpRequest, String responseBody, RequestParams params, ResultCallback callback) {
        httpRequest.handleResponse(responseBody, params, callback);
    }

    public static void dispatchSaveCache(HttpRequest httpRequest, String responseBody, RequestParams params) {
        httpRequest.handleSaveCache(responseBody, params);
    }

    /**
     * Picks the result type in order: raw text when neither a class nor a path is set, or when the
     * class is String; else the whole body as targetClass; else the node at targetPath, as a list
     * when the path ends in []. Failures are thrown as JSONException or ClassCastException for the
     * calling callback to report.
     */
    private void handleResponse(String responseBody, RequestParams params, ResultCallback callback) {
        if (CommonUtils.isEmpty(responseBody)) {
            // An empty body counts as a parse failure, so it reaches onFailure instead of
            // onSuccess.
            throw new JSONException("responseBody is null");
        }

        Class targetClass = params.getTargetClass();
        String targetPath = params.getTargetPath();

        // targetObjectClass 和 targetPath 都为空时，返回 String 类型
        if (targetClass == null && CommonUtils.isEmpty(targetPath)) {
            callback.onSuccess(responseBody);
            return ;
        }

        // targetObjectClass 为空时，继承 ResultCallback 的 实际类型
        if (targetClass == null) {
            // A null class is taken from the type argument of the callback's first declared
            // interface. A callback whose class does not implement a parameterized interface
            // directly makes this cast throw ClassCastException.
            ParameterizedType interType = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
            targetClass = CommonUtils.getTypeArgumentClass(interType.getActualTypeArguments()[0], 0);
        }

        // String is also the default from RequestParams, so targetPath is ignored unless a
        // subclass returns another class.
        if (targetClass == String.class) {
            callback.onSuccess(responseBody);
            return ;
        }

        // targetPath 为空时，从 response 获取实体类
        if (CommonUtils.isEmpty(targetPath)) {
            callback.onSuccess(JsonUtils.fromJson(responseBody, targetClass));
            return ;
        }

        // targetPath 不为空， 根据类型获取 jsonObject 或 jsonArray
        if (!params.getTargetPath().endsWith("[]")) {
            // The whole path is passed to JsonUtils, and a missing node becomes a JSONException.
            JSON targetJson = JsonUtils.getJsonFromTargetPath(responseBody, params.getTargetPath());
            if (targetJson == null) {
                Logger.log("JsonUtils", "getJsonObjectFromTargetPath, targetJson is null", Log.DEBUG);
                throw new JSONException("getJsonObjectFromTargetPath, targetJson is null");
            }

            callback.onSuccess(JSON.toJavaObject(targetJson, targetClass));
        } else {
            JSONArray targetJsonArray;
            // The [] path is passed through whole, and the node must be a JSON array.
            targetJsonArray = CommonUtils.castTo(JsonUtils.getJsonFromTargetPath(responseBody, params.getTargetPath()), JSONArray.class);
            // An empty array is reported as a failure, not as an empty list.
            if (CommonUtils.isCollectionEmpty(targetJsonArray)) {
                Logger.log("JsonUtils", "getJsonObjectListFromTargetPath, targetJsonArray is empty", Log.DEBUG);
                throw new JSONException("getJsonObjectListFromTargetPath, targetJsonArray is empty");
            }

            // The array is converted to text and parsed again so that each element becomes a
            // targetClass instance.
            callback.onSuccess(JSON.parseArray(targetJsonArray.toJSONString(), targetClass));
        }
    }

    /**
     * Writes on the thread pool to the same file the read side looks up, encrypting it when the
     * params ask. Because this follows dispatch in the same try block, a response that fails to
     * parse is never cached.
     */
    private void handleSaveCache(String responseBody, RequestParams params) {
        // 判断是否缓存
        if (params.isUseCache()) {
            FileCache fileCache = CacheManager.instance.cache;
            File file = fileCache.cacheFileFor(JSON.toJSONString(params));
            CacheWriter cacheWriter = new CacheWriter(responseBody, file, params.isNeedEncryptCache());
            ThreadPoolUtil.submit(cacheWriter);
        }

    }

    /**
     * Enqueues the call asynchronously; OkHttp invokes these callbacks on its own worker threads.
     */
    private Call postCall(final Request request, final RequestParams params, final ResultCallback callback) {
        Call call = mClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.body();

                    // A non-2xx status or a missing body becomes an IOException carrying the
                    // response text. The body is closed first so the connection can be reused.
                    if (!response.isSuccessful() || responseBody == null) {
                        if (responseBody != null) {
                            responseBody.close();
                        }
                        throw new IOException("Unexpected code " + response);
                    }

                    TimestampUtil.logUseTime("HttpRequest,".concat(params.getClass().getSimpleName()));
                    String responseStr = responseBody.string();
                    // string() reads the whole body and closes it. If onSuccess itself throws, the
                    // catch blocks below also call onFailure and the cache write is skipped.
                    dispatchResponse(HttpRequest.this, responseStr, params, callback);

                    // 处理保存缓存
                    dispatchSaveCache(HttpRequest.this, responseStr, params);
                } catch (ClassCastException e) {
                    callback.onFailure(1, e.getMessage());
                } catch (JSONException e) {
                    callback.onFailure(1, e.getMessage());
                } catch (IOException e) {
                    callback.onFailure(1, e.getMessage());
                } catch (Exception e) {
                    callback.onFailure(1, e.getMessage());
                }
            }
        });

        return call;
    }
}
