/*
 * Lists where an HTTP request parameter is placed: header, URL, body or JSON body.
 */
package com.calnolor.wheat.ability.component.http;

public enum ParamPlace{
    HEADER,URL,BODY,
    /** 添加到JSON请求体 */
    BODY_JSON
}
