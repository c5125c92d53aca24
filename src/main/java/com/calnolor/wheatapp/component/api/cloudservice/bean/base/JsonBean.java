/*
 * Base bean holding a lazily created map of JSON fields that the bean did not recognize.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.base;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

public class JsonBean {

    /**
     * 保存未识别字段
     */
    @JSONField(serialize = false)
    public Map<String, Object> allCustomField;

    public final Map<String, Object> fetchAllCustomField() {
        // The map is created on the first call, so the field stays null until then.
        if (allCustomField == null) {
            allCustomField = new HashMap<>();
        }
        return allCustomField;
    }
}
