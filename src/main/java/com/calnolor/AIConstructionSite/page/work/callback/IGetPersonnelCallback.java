/*
 * Reports the result of a personnel request as a PersonnelBean on success, or a message string on
 * failure.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonnelBean;

import app.fragment.vm.VMListener;

public interface IGetPersonnelCallback extends VMListener {
    void onPersonnelSuccess(PersonnelBean personnelBean);
    void onPersonnelFail(String msg);
}
