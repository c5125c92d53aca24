/*
 * Holds the advert part of a play response as three strings: an advert flag, play lengths and a
 * toast text.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.play;

public class AdvertInfo {

    public String isAdvert;
    public String playLengths;
    public String toast;


    public String getPlayLengths() {
        return playLengths;
    }

    public String getToast() {
        return toast;
    }

    /**
     * Returns the flag as raw text, not a boolean, so callers compare its string value.
     */
    public String isAdvert() {
        return isAdvert;
    }

    public void setAdvert(String advert) {
        isAdvert = advert;
    }

    public void setPlayLengths(String playLengths) {
        this.playLengths = playLengths;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
