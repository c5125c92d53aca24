/*
 * Serializable holder for a single face id string, read and written through the public field or
 * its accessors.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.io.Serializable;

public class CameraPersonInfo implements Serializable {

    public String faceId;

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

}
