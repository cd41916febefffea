/*
 * Builds the grid of task-management actions shown in a pop-up. resetMenu picks a title array and
 * a matching icon array for the given task type, turns them into ComprehensiveBeen rows and hands
 * those rows to the adapter. convert then binds each row's title, icon and optional count badge.
 * The arrays and the badge position are instance fields, so a type that resetMenu does not
 * recognise reuses whatever an earlier call left, starting from the nine-entry default. The badge
 * text "-1" is the marker the two methods share for "no badge".
 */
package com.brivania.help_cat.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.model.been.ComprehensiveBeen;

import java.util.ArrayList;
import java.util.List;

public class TaskManageMorePopAdapter extends BaseQuickAdapter<ComprehensiveBeen, BaseViewHolder> {

    private List<ComprehensiveBeen> menuItems;
    /**
     * Entry i of titles pairs with entry i of icon_arr. resetMenu walks both with the same index,
     * so every replacement must keep the two arrays the same length.
     */
    private String[] titles = new String[]{"上架", "下架", "修改", "加量", "加价", "自动刷新", "审核记录", "接单反馈", "导出数据"};
    private int[] icon_arr = {R.drawable.icon_up_task, R.drawable.icon_down_task,
            R.drawable.icon_modify_task, R.drawable.icon_task_add_count,
            R.drawable.icon_task_add_price, R.drawable.icon_refresh_normol,
            R.drawable.icon_examine_record, R.drawable.icon_more_suggestion,
            R.drawable.icon_publish_export_data
    };
    private Context context;
    /**
     * taskNumPosition is the row index that carries the count badge. In each layout set in
     * resetMenu it points at the same title string, shifted as entries are added or removed before
     * it: 7 by default, 8 for types 6, 2 and 4, and 5 for type 3.
     */
    private int taskNumPosition = 7, secondBadgePosition = 8;

    public TaskManageMorePopAdapter(Context Context) {
        super(R.layout.item_task_manage_more_new);
        this.context = Context;
    }

    //Title和Icon 都可以根据类型重置
    public void resetMenu(int type, int taskNum, int percentR, int verificationStatus) {
        // Types 6, 2, 3 and 4 each swap in a whole new pair of arrays and a new badge position.
        // The checks are separate ifs, but at most one of them can match a given type.
        if (type == 6) {
            titles = new String[]{"立即上架", "下架", "修改", "加量", "加价", "暂停", "自动刷新", "审核记录", "接单反馈", "导出数据", "定时置顶", "定时推荐"};
            icon_arr = new int[]{R.drawable.icon_up_task, R.drawable.icon_down_task,
                    R.drawable.icon_modify_task, R.drawable.icon_task_add_count,
                    R.drawable.icon_task_add_price, R.drawable.icon_task_add_stop,
                    R.drawable.icon_refresh_normol, R.drawable.icon_examine_record, R.drawable.icon_more_suggestion
                    , R.drawable.icon_publish_export_data, R.drawable.icon_time_to_top, R.drawable.icon_time_to_recommendation
            };
            taskNumPosition = 8;
            secondBadgePosition = 9;
        }
        if (type == 2) {
            int icon_1_new, icon_all_new;
            String titles_new;
            // Status 0 selects the _s zone icon and any other value selects the _x one. The sixth
            // title is then derived by comparing the chosen icon with _s, so the title and the
            // icon always match.
            if (verificationStatus == 0) {
                icon_1_new = R.drawable.icon_task_add_stop;
                titles_new = "暂停";
                icon_all_new = R.drawable.icon_publish_second_trial_zone_s;
            } else {
                icon_1_new = R.drawable.icon_task_add_stop;
                titles_new = "暂停";
                icon_all_new = R.drawable.icon_publish_second_trial_zone_x;
            }
            titles = new String[]{titles_new, "下架", "修改", "加量", "加价", icon_all_new == R.drawable.icon_publish_second_trial_zone_s ? "上架秒审" : "下架秒审", "自动刷新", "审核记录", "接单反馈", "导出数据", "定时置顶", "定时推荐"};
            icon_arr = new int[]{icon_1_new, R.drawable.icon_down_task,
                    R.drawable.icon_modify_task, R.drawable.icon_task_add_count,
                    R.drawable.icon_task_add_price, icon_all_new,
                    R.drawable.icon_refresh_normol, R.drawable.icon_examine_record, R.drawable.icon_more_suggestion
                    , R.drawable.icon_publish_export_data, R.drawable.icon_time_to_top, R.drawable.icon_time_to_recommendation
            };
            taskNumPosition = 8;
            secondBadgePosition = 9;
        }
        if (type == 3) {
            titles = new String[]{"上架", "修改", "加量", "加价", "审核记录", "接单反馈", "导出数据"};
            icon_arr = new int[]{R.drawable.icon_up_task,
                    R.drawable.icon_modify_task, R.drawable.icon_task_add_count,
                    R.drawable.icon_task_add_price, R.drawable.icon_examine_record, R.drawable.icon_more_suggestion
                    , R.drawable.icon_publish_export_data
            };
            taskNumPosition = 5;
            secondBadgePosition = 6;
        }
        // Uses the same status rule as type 2, but the first entry keeps the default first title
        // and the up icon instead of the stop icon.
        if (type == 4) {
            int icon_all_new;
            if (verificationStatus == 0) {
                icon_all_new = R.drawable.icon_publish_second_trial_zone_s;
            } else {
                icon_all_new = R.drawable.icon_publish_second_trial_zone_x;
            }

            titles = new String[]{"上架", "下架", "修改", "加量", "加价", icon_all_new == R.drawable.icon_publish_second_trial_zone_s ? "上架秒审" : "下架秒审", "自动刷新", "审核记录", "接单反馈", "导出数据", "定时置顶", "定时推荐"};
            icon_arr = new int[]{R.drawable.icon_up_task, R.drawable.icon_down_task,
                    R.drawable.icon_modify_task, R.drawable.icon_task_add_count,
                    R.drawable.icon_task_add_price, icon_all_new,
                    R.drawable.icon_refresh_normol, R.drawable.icon_examine_record, R.drawable.icon_more_suggestion
                    , R.drawable.icon_publish_export_data, R.drawable.icon_time_to_top, R.drawable.icon_time_to_recommendation
            };
            taskNumPosition = 8;
            secondBadgePosition = 9;

        }
        // A fresh list is built on every call, so the shown rows reflect only the latest
        // arguments.
        menuItems = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ComprehensiveBeen menuItem = new ComprehensiveBeen();
            menuItem.setComprehensiveName(titles[i]);
            menuItem.setComprehensiveInt(icon_arr[i]);
            // Only the badge row gets a number, and only when the count is positive; counts of 100
            // or more collapse to "99+". For example, type 3 with taskNum 120 gives row 5 "99+",
            // while taskNum 0 leaves every row at "-1".
            if (taskNum > 0 && taskNumPosition == i) {
                if (taskNum >= 100) {
                    menuItem.setTaskNum("99+");
                } else {
                    menuItem.setTaskNum(taskNum + "");
                }
            } else {
                menuItem.setTaskNum("-1");
            }

            menuItems.add(menuItem);
        }
        setNewData(menuItems);

    }

    @Override
    protected void convert(BaseViewHolder helper, ComprehensiveBeen item) {
        TextView tvCameraImage = helper.getView(R.id.tvOperationMore);
        TextView tvTaskNum = helper.getView(R.id.tvTaskNum);
        String title = item.getComprehensiveName();

        // The "-1" marker from resetMenu hides the badge with GONE so it takes no space, and any
        // other value is shown as given. Both branches set visibility because a reused row may
        // still carry the previous row's state.
        if (item.getTaskNum().equals("-1")) {
            tvTaskNum.setVisibility(View.GONE);
        } else {
            tvTaskNum.setVisibility(View.VISIBLE);
            tvTaskNum.setText(item.getTaskNum());
        }
        tvCameraImage.setText(item.getComprehensiveName());
        ImageView headImage = helper.getView(R.id.ivIcon);
        // The icon field holds a drawable resource id taken from icon_arr.
        headImage.setImageResource(item.getComprehensiveInt());
    }


}
