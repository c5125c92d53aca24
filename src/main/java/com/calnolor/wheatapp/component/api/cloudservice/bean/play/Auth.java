/*
 * Holds the login and authorization part of a play response: a logined flag plus authorization
 * result, member and benefits as strings.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.play;

public class Auth {

    /**
     * False by default until setLogined runs or the field is assigned; the other three fields
     * start null.
     */
    public boolean logined;
    public String authResult;
    public String member;
    public String benefits;

    public String getAuthResult() {
        return authResult;
    }

    public String getBenefits() {
        return benefits;
    }

    public String getMember() {
        return member;
    }

    public boolean isLogined() {
        return logined;
    }

    public void setAuthResult(String authResult) {
        this.authResult = authResult;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public void setMember(String member) {
        this.member = member;
    }
}
