/*
 * Base for request descriptions: subclasses provide URLs and @HttpParam getters, and these
 * settings control method, caching and how HttpRequest parses the result.
 */
package app.network.request;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * <pre>
 *     desc   : 请求参数基类抽象类
 * </pre>
 */
@JSONType(ignores = {"useCache", "cacheInvalidTime"})
abstract public class RequestParams {
    public boolean mUseCache;
    public boolean mNeedEncryptCache;
    public long mCacheInvalidTime;
    public String mMethod;

    // 缓存有效时长 30min
    public static final long CACHE_INVALID_TIME = 30 * 60 * 1000l;

    public String getMethod() {
        return mMethod;
    }

    public String getTargetPath() {
        return null;
    }

    // String.class makes HttpRequest pass the raw body to onSuccess. Returning null makes it use
    // the callback's type argument instead.
    public Class getTargetClass() {
        return String.class;
    }

    public abstract String getBaseUrl();

    public abstract String getServiceUrl();

    public long getCacheInvalidTime() {
        // Zero, the unset value, means the default of 30 minutes, which is 1800000 ms. Any other
        // value is returned unchanged, including negative ones, which disable cache reads.
        return mCacheInvalidTime == 0? CACHE_INVALID_TIME:mCacheInvalidTime;
    }

    public boolean isUseCache() {
        return mUseCache;
    }

    public boolean isNeedEncryptCache() {
        return mNeedEncryptCache;
    }

    public void setMethod(String method) {
        this.mMethod = method;
    }

    public void setUseCache(boolean useCache) {
        this.mUseCache = useCache;
    }

    public void setNeedEncryptCache(boolean needEncryptCache) {
        this.mNeedEncryptCache = needEncryptCache;
    }

    public void setCacheInvalidTime(long cacheInvalidTime) {
        this.mCacheInvalidTime = cacheInvalidTime;
    }
}
