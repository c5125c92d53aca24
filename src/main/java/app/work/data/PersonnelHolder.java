/*
 * Holds a current task reference, plus the marker interface that PersonnelListener casts to
 * PersonnelViewModel.
 */
package app.work.data;

import com.calnolor.wheat.component.framework.mvvm.model.IBaseTask;

/**
 * 人员
 */
public class PersonnelHolder {

    public IBaseTask currentTask;

    public interface PersonnelCallback {
    }
}
