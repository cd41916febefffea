/*
 * Supplies the rows of a time-choice pop-up from one of four fixed option sets. Each loader pairs
 * every title with the id at the same index, stores the id as a string in a TaskTimeChoicePopBeen,
 * and replaces the adapter's whole list. convert shows only the title. The same ids appear in more
 * than one set, so what an id means depends on which loader ran last.
 */
package com.brivania.help_cat.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.been.TaskTimeChoicePopBeen;

import java.util.ArrayList;
import java.util.List;

public class TaskTimeChoiceTimePopAdapter extends BaseQuickAdapter<TaskTimeChoicePopBeen, BaseViewHolder> {

    private String[] defaultTitles = new String[]{"30分钟", "1小时", "6小时", "1天", "3天", "5天", "7天"};
    /**
     * These ids are not in display order: the fifth default entry carries id 7, and the sixth and
     * seventh carry 5 and 6. Callers must therefore read the id rather than rely on the row's
     * position.
     */
    private int[] defaultIds = {1, 2, 3, 4, 7, 5, 6};

    //当前最长 7天
    private  String[] dayTitles = new String[]{"1天", "2天", "3天", "5天", "7天"};
    /**
     * Each id array must be at least as long as its title array, because the loaders index both
     * arrays with the title's index.
     */
    private  int[] dayIds = {4, 5, 6, 7, 8};

    private  String[] longTitles = new String[]{"3小时", "6小时", "12小时", "1天", "2天", "3天", "5天", "7天"};
    private  int[] longIds = {1, 2, 3, 4, 5, 6, 7, 8};

    //最小单位 5分钟
    private  String[] minuteTitles = new String[]{"5分钟", "10分钟", "20分钟", "30分钟", "1小时", "2小时", "3小时", "6小时", "12小时"};
    private  int[] minuteIds = {1, 2, 3, 4, 5, 6, 7, 8, 9};

    public TaskTimeChoiceTimePopAdapter() {
        super(R.layout.item_bottom_task_time_choice);
    }

    /**
     * Each call builds a new list, so rows from an earlier loader never mix with the new set.
     */
    public void loadDayOptions() {
        List<TaskTimeChoicePopBeen> menuItems = new ArrayList<>();
        for (int i = 0; i < dayTitles.length; i++) {
            TaskTimeChoicePopBeen menuItem = new TaskTimeChoicePopBeen();
            menuItem.setTitle(dayTitles[i]);
            menuItem.setId(dayIds[i] + "");
            menuItems.add(menuItem);

        }
        setNewData(menuItems);
        notifyDataSetChanged();
    }

    public void loadLongOptions() {
        List<TaskTimeChoicePopBeen> menuItems = new ArrayList<>();
        for (int i = 0; i < longTitles.length; i++) {
            TaskTimeChoicePopBeen menuItem = new TaskTimeChoicePopBeen();
            menuItem.setTitle(longTitles[i]);
            menuItem.setId(longIds[i] + "");
            menuItems.add(menuItem);

        }
        setNewData(menuItems);
        notifyDataSetChanged();
    }

    public void loadMinuteOptions() {
        List<TaskTimeChoicePopBeen> menuItems = new ArrayList<>();
        for (int i = 0; i < minuteTitles.length; i++) {
            TaskTimeChoicePopBeen menuItem = new TaskTimeChoicePopBeen();
            menuItem.setTitle(minuteTitles[i]);
            menuItem.setId(minuteIds[i] + "");
            menuItems.add(menuItem);

        }
        setNewData(menuItems);

    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTimeChoicePopBeen item) {
        helper.setText(R.id.tvTaskTime, item.getTitle());
    }

    public void loadDefaultOptions() {
        List<TaskTimeChoicePopBeen> menuItems = new ArrayList<>();
        for (int i = 0; i < defaultTitles.length; i++) {
            TaskTimeChoicePopBeen menuItem = new TaskTimeChoicePopBeen();
            menuItem.setTitle(defaultTitles[i]);
            menuItem.setId(defaultIds[i] + "");
            menuItems.add(menuItem);

        }
        setNewData(menuItems);
        notifyDataSetChanged();
    }
}
