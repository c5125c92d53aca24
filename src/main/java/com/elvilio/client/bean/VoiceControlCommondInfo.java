/*
 * Describes one voice command as public fields: a numeric command type plus spoken text, a search
 * keyword, forward and back times, and a volume level.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

//导流语音指令控制
public class VoiceControlCommondInfo implements Serializable {

    //播放语音文本内容
    public String voiceText;
    //语音指令
    public int voiceCommondType;
    //搜索关键字
    public String searchKeyWord;
    //快进时间
    public int quickForwardTime;
    //快退时间
    public int backForwardTime;
    //音量调节
    public int voiceLevel;

    @Override
    public String toString() {
        // Unset ints print as 0 and unset strings as null, so an explicit 0 cannot be told apart
        // from an absent value.
        return "VoiceControlCommondInfo{" +
                "voiceText='" + voiceText + '\'' +
                ", voiceCommondType=" + voiceCommondType +
                ", searchKeyWord='" + searchKeyWord + '\'' +
                ", quickForwardTime=" + quickForwardTime +
                ", backForwardTime=" + backForwardTime +
                ", voiceLevel=" + voiceLevel +
                '}';
    }
}
