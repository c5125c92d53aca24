/*
 * Top-level play URL response: a numeric code, a message and an AuthResultBody, with constants for
 * the codes callers check.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.play;

public class PlayUrlInfo {

    public int code;
    public AuthResultBody body;
    public String message;

    /**
     * Only CODE_SUCCESS marks success and the rest name failure causes; a code matching none of
     * them is still stored as is, and body stays null until set.
     */
    public static final int CODE_SUCCESS = 200; //请求成功
    public static final int CODE_FAILED_CONTENT_OFFLINE = 400; //内容已下架
    public static final int CODE_FAILED_VERIFICATION_FAILED = 401; //鉴权失败
    public static final int CODE_FAILED_COPYRIGHT = 403; //版权验证失败
    public static final int CODE_FAILED_NO_MEDIA = 404; //无码率信息
    public static final int CODE_FAILED_TOURIST = 409; //用户为游客

    public AuthResultBody getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }




    public void setBody(AuthResultBody body) {
        this.body = body;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
