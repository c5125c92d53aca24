package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmRankBean;

/**
 * Alarm count per site, most first; the whole reply is read as AlarmRankBean.
 */
public class GetAlarmBankEvent extends BaseContentRequestEvent {

    @Override
    public Class getTargetClass() {
        return AlarmRankBean.class;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/homePage/alarmRank";
    }
}
