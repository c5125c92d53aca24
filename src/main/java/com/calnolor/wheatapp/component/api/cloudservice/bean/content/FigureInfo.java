package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

/**
 * Reply of /video/figure/search read whole: the figure found for a face id.
 */
public class FigureInfo {
    public String code;
    public String msg;
    public FigureBean result;

    public FigureBean getResult() {
        return result;
    }
}
