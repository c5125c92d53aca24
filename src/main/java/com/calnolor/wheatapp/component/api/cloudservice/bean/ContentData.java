/*
 * Serializable content item that bundles display data, such as title, name, score, two Pics sets,
 * sub text and a tip, with the Action to run for it. The nested ActionsBean, SubTxt and Tip types
 * group related fields, and the shared Pics type serves both pics and h5pics. No method computes
 * anything; each accessor only reads or writes its public field.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ContentData implements Serializable {


    public Action action;
    /**
     * fastjson skips this field in both directions, so parsed JSON never fills it and written JSON
     * never includes it; it gets a value only from code, through setActions or direct assignment.
     */
    @JSONField(deserialize = false, serialize = false)
    public ActionsBean actions;
    /**
     * A primitive boolean, so it reads false when the source leaves it out, while the reference
     * fields stay null in that case.
     */
    public boolean branchMark;
    public Pics pics;
    public Pics h5pics;
    public String score;
    public SubTxt subTxt;
    public String title;
    public String pID;
    public String refPID;
    public String name;
    /**
     * As with ActionParams.fitArea, the list reference is stored and returned as is, with no copy
     * and no null check.
     */
    public List<String> fitArea;
    public String programType;
    public Tip tip;

    public Tip getTip() {
        return tip;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public ActionsBean getActions() {
        return actions;
    }

    public void setActions(ActionsBean actions) {
        this.actions = actions;
    }

    public boolean isBranchMark() {
        return branchMark;
    }

    public void setBranchMark(boolean branchMark) {
        this.branchMark = branchMark;
    }

    public Pics getPics() {
        return pics;
    }

    public void setPics(Pics pics) {
        this.pics = pics;
    }

    public Pics getH5pics() {
        return h5pics;
    }

    public void setH5pics(Pics h5pics) {
        this.h5pics = h5pics;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public SubTxt getSubTxt() {
        return subTxt;
    }

    public void setSubTxt(SubTxt subTxt) {
        this.subTxt = subTxt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPID() {
        return pID;
    }

    public void setPID(String pID) {
        this.pID = pID;
    }

    public String getRefPID() {
        return refPID;
    }

    public void setRefPID(String refPID) {
        this.refPID = refPID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getFitArea() {
        return fitArea;
    }

    public void setFitArea(List<String> fitArea) {
        this.fitArea = fitArea;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }


    /**
     * Wraps a default Action; unlike the other nested types here it does not implement
     * Serializable.
     */
    public static class ActionsBean {

        public Action defaultAction;

        public Action getDefaultAction() {
            return defaultAction;
        }

        public void setDefaultAction(Action defaultAction) {
            this.defaultAction = defaultAction;
        }

    }


    /**
     * Sub text entry pairing the text with a style string; the style is kept as free text and no
     * value is checked here.
     */
    public static class SubTxt implements Serializable {

        public String subTxtStyle;
        public String txt;

        public String getSubTxtStyle() {
            return subTxtStyle;
        }

        public void setSubTxtStyle(String subTxtStyle) {
            this.subTxtStyle = subTxtStyle;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }

    /**
     * Tip holding a code and a message, both as strings, so a numeric code stays text and is never
     * parsed here.
     */
    public static class Tip implements Serializable {

        public String code;
        public String msg;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
