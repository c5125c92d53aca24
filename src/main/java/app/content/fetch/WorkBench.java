/*
 * Holds the fixed set of workbench entries and, given a permission list, builds the list of
 * entries the user may open. The constructor fills workItems in a fixed order, each entry with a
 * name from resources and two codes. translateData then copies matched entries into enabledItems
 * and always ends that list with one video entry. Both lists live on the instance, so repeated
 * calls on one WorkBench build on the earlier result.
 */
package app.content.fetch;

import android.util.Log;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PermListBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.WorkDisplayBean;

import app.helper.MapBuilder;
import app.util.AppContext;
import app.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkBench {

    /**
     * Every known entry, in display order; nothing in this class removes from it after
     * construction.
     */
    public List<WorkDisplayBean> workItems;

    public List<WorkDisplayBean> enabledItems;

    /**
     * The video entry appended by the last translateData call, kept so the next call can remove it
     * before adding a new one.
     */
    private WorkDisplayBean videoItem;

    public WorkBench() {
        // the map is created but never kept
        new HashMap<>();
        workItems = new ArrayList<>();
        enabledItems = new ArrayList<>();
        workItems.add(new WorkDisplayBean(R.mipmap.ic_launcher,
                AppContext.context.getResources().getString(R.string.item_enter_exit_work),
                "1006", "1006"));
        workItems.add(new WorkDisplayBean(R.mipmap.ic_launcher,
                AppContext.context.getResources().getString(R.string.item_alarm_work),
                "1005", "1005"));
        workItems.add(new WorkDisplayBean(R.mipmap.ic_launcher,
                AppContext.context.getResources().getString(R.string.item_environment_work),
                "1010", "1011"));
        workItems.add(new WorkDisplayBean(R.mipmap.ic_launcher,
                AppContext.context.getResources().getString(R.string.item_attendance_work),
                "1007", "1008"));
        workItems.add(new WorkDisplayBean(R.mipmap.ic_launcher,
                AppContext.context.getResources().getString(R.string.item_person_work),
                "1014", "1015"));
        workItems.add(new WorkDisplayBean(R.mipmap.ic_launcher,
                AppContext.context.getResources().getString(R.string.item_car_work),
                "1016", "1017"));
        workItems.add(new WorkDisplayBean(R.mipmap.ic_launcher,
                AppContext.context.getResources().getString(R.string.item_site_work),
                "1012", "1013"));
        workItems.add(new WorkDisplayBean(R.mipmap.ic_launcher,
                AppContext.context.getResources().getString(R.string.item_site_see_work),
                "1009", "1009"));
    }

    public List<WorkDisplayBean> translateData(PermListBean bean, WorkListener listener) {
        for (WorkDisplayBean item : workItems) {
            for (PermListBean.ResultBean b : bean.getResult()) {
                // An entry may match several results. Its add flag makes only the first match
                // count, and the flag stays set across calls, so each entry enters enabledItems at
                // most once.
                if (item.isEqual(b.getRoleCode())) {
                    String msg = MapBuilder.builder("translateData ").append(item.isAdd()).toString();
                    Logger.log("WorkFetcher",msg,Log.INFO);
                    boolean isAdd = item.isAdd();

                    if(isAdd){
                        continue;
                    }else{
                        item.setAdd(true);
                        // The entry's code becomes the matched server code, and the adapter later
                        // switches on that code to pick a screen.
                        item.setRoleCode(b.getRoleCode());
                        enabledItems.add(item);
                    }

                }
            }
        }

        // Removing the old video entry first keeps just one at the end. After two calls the list
        // still holds a single 2000 entry, as its last item.
        enabledItems.remove(videoItem);
        WorkDisplayBean video = new WorkDisplayBean(R.mipmap.ic_launcher,
                AppContext.context.getResources().getString(R.string.item_video_work),
                "2000", "2000");
        video.setRoleCode("2000");
        enabledItems.add(video);
        videoItem = video;

        return enabledItems;
    }

    public interface WorkListener {
    }

}
