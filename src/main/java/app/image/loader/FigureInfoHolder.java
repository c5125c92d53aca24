/*
 * Process-wide holder for one shared FigureInfo, reached through the static instance.
 */
package app.image.loader;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureInfo;

public class FigureInfoHolder {

    public static FigureInfoHolder instance = new FigureInfoHolder();

    public FigureInfo info;
}
