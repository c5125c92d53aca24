/*
 * Loads personnel data so that only the most recent request stays active. The holder remembers the
 * running task. Each load cancels that task, starts a new GetPersonnelTask whose listener gets the
 * holder and this view model, and then stores the new task.
 */
package app.work.viewmodel;

import app.fragment.vm.ListenerProxyViewModel;
import app.service.ServiceHolder;
import app.work.data.PersonnelHolder;
import app.work.data.PersonnelListener;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetPersonnelTask;
import com.calnolor.AIConstructionSite.page.work.callback.IGetPersonnelCallback;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheat.component.framework.mvvm.model.IBaseTask;

public class PersonnelViewModel extends ListenerProxyViewModel implements PersonnelHolder.PersonnelCallback {

    public PersonnelHolder personnelModel = new PersonnelHolder();
    public IGetPersonnelCallback callback;

    public void loadPersonnel(String id, String type, String photoId, String startTime, String endTime) {
        PersonnelHolder holder = personnelModel;
        // 取消上一次未完成的请求
        IBaseTask lastTask = holder.currentTask;
        // Null on the first call, before any task has been stored.
        if (lastTask != null) {
            lastTask.cancel();
        }
        ServiceHolder.getService(IContentService.class).getContentModel();
        PersonnelListener listener = new PersonnelListener(holder, this);
        BaseTask task = new GetPersonnelTask(id, type, photoId, startTime, endTime, listener);
        task.start();
        // Stored after start so that the next call can cancel this task before starting its own.
        holder.currentTask = task;
    }

}
