/*
 * Holds one proxy listener per manager and delays ListenerConditionTasks until a listener is
 * observed. The first observe call builds the proxy through the creator, later calls attach extra
 * listeners to that proxy's LiveData, and each call then reports the callback condition to every
 * cached task. release blocks and drops the cached tasks, so they do not run afterwards.
 */
package app.fragment.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.fragment.condition.ConditionTask;

import java.util.concurrent.ConcurrentHashMap;

public abstract class VMListenerManager<T extends VMListener> {

    public static final String CALLBACK_CONDITION_NAME = "wait_for_register_callback";
    public T mVMListener;

    public VMObserverCreator mVMObserverCreator;

    public ConcurrentHashMap<String, ListenerConditionTask> mCachedConditionTasks = new ConcurrentHashMap<>();

    public VMListenerManager(VMObserverCreator creator) {
        mVMObserverCreator = creator;
    }

    public abstract Class<T> getListenerClazz();

    public void addConditionTask(ListenerConditionTask conditionTask){
        conditionTask.addConditions(CALLBACK_CONDITION_NAME);
        // Every task is stored under the same key, so adding another replaces the one cached
        // before.
        mCachedConditionTasks.put("onGetSettingMenuFinish", conditionTask);
    }

    public void observe(LifecycleOwner owner, T listener) {
        if (mVMListener == null) {
            // The creator must be a ListenerProxyViewModel, otherwise this cast throws
            // ClassCastException.
            mVMListener = ((ListenerProxyViewModel) mVMObserverCreator).createProxy(owner, listener,
                    getListenerClazz());
        } else if (mVMListener instanceof ListenerProxyViewModel.LiveDataHolder) {
            // Attach the new listener to the LiveData of the existing proxy.
            LiveData<ListenerProxyViewModel.MethodCall> liveData =
                    ((ListenerProxyViewModel.LiveDataHolder) mVMListener).getLiveData();
            if (liveData != null) {
                liveData.observe(owner, new ListenerProxyViewModel.ListenerInvoker<>(listener));
            }
        }
        for(ListenerConditionTask task : mCachedConditionTasks.values()){
            task.listener = mVMListener;
            // A task that already ran keeps finished set, so repeated observe calls do not run it
            // again.
            task.onConditionMet(CALLBACK_CONDITION_NAME);
        }
    }

    public void release(){
        for(ListenerConditionTask task : mCachedConditionTasks.values()){
            task.block();
        }
        mCachedConditionTasks.clear();
    }

    public abstract class ListenerConditionTask extends ConditionTask<String> {
        public T listener;

        @Override
        public String createContext() {
            return "";
        }
    }
}
