package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * A figure: its face id, picture, name and the time fragments it was seen in.
 */
public class FigureBean {
    public String faceId;
    public String faceImage;
    public String userName;
    public List<FigureFragmentInfo> fragments;

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public String getUserName() {
        return userName;
    }

    public List<FigureFragmentInfo> getFragments() {
        return fragments;
    }
}
