/*
 * Callback contract a view-model listener uses to report two lookups, a figure id and a figure's
 * info, each either succeeding with its result or failing with no detail.
 */
package com.calnolor.AIConstructionSite.page.analysis.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureInfo;

import app.fragment.vm.VMListener;

public interface IGetFigureCallback extends VMListener {

    void onGetFigureIdSuccess(String figureId);

    void onGetFigureIdFailed();

    void onGetFigureInfoSuccess(FigureInfo figureInfo);

    void onGetFigureInfoFailed();
}
