/*
 * Provides a full-screen popup for filtering tasks by type, drawn as a 4-column grid of taskTypes.
 * It keeps three Boolean flag lists, one per tab (0, 1, 2). currentTab is fixed at construction
 * and picks which list a tap toggles and hands to the adapter. Reset clears the adapter's flags,
 * confirm reports them to the listener, and back dismisses. The lists are stored as given, so
 * toggles change the caller's lists directly.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.brivania.help_cat.adpater.TaskTypeSelectedAdapter;
import com.brivania.help_cat.model.TaskTypesModel;

import listener.OnIdsSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeSelectedPop extends FullScreenPopupView implements View.OnClickListener {
    private static final String TAG = TaskTypeSelectedPop.class.getSimpleName();
    private Context mContext;
    private final List<TaskTypesModel.DataBean.TypesBean> taskTypes;
    /**
     * Each flag list is indexed by the grid position in taskTypes; a list shorter than taskTypes
     * makes a tap past its end throw IndexOutOfBoundsException.
     */
    private ArrayList<Boolean> allTaskTypes;//全部任务 任务字典的数组
    private ArrayList<Boolean> easyTaskTypes;
    private ArrayList<Boolean> highTypes;
    private TaskTypeSelectedAdapter adapter;
    private OnIdsSelectedListener onIdsSelectedListener;
    private final int currentTab;

    public TaskTypeSelectedPop(@NonNull Context context, List<TaskTypesModel.DataBean.TypesBean> taskTypes, int currentTab, ArrayList<Boolean> allTaskTypes, ArrayList<Boolean> easyTaskTypes, ArrayList<Boolean> highTypes) {
        super(context);
        this.mContext = context;
        this.taskTypes = taskTypes;
        this.currentTab = currentTab;
        this.allTaskTypes = allTaskTypes;
        this.easyTaskTypes = easyTaskTypes;
        this.highTypes = highTypes;
    }

    /**
     * Returns the held list itself, so callers see the toggles made in the popup.
     */
    public ArrayList<Boolean> getAllTaskTypes() {
        return allTaskTypes;
    }

    public ArrayList<Boolean> getEasyTaskTypes() {
        return easyTaskTypes;
    }

    public ArrayList<Boolean> getHighTypes() {
        return highTypes;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_task_types;
    }

    @Override
    public void init() {
        super.init();

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_comfirm).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        RecyclerView rv = findViewById(R.id.rv);
        // 4 columns, so position i sits in row i / 4 and column i % 4.
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new TaskTypeSelectedAdapter(R.layout.item_task_type_selected);
        rv.setAdapter(adapter);
        adapter.setNewData(taskTypes);
        // The grid first shows allTaskTypes flags whatever currentTab is; the first tap then
        // switches the adapter to the list for currentTab.
        adapter.setSelectedFlags(allTaskTypes);
        // Every branch makes the same call, and a currentTab outside 0 to 2 makes taps do nothing.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            Log.i("TAG", "onItemClick: " + i+"currentTab:"+currentTab);
            switch (currentTab) {
                case 0:
                    setTypeSelected(adapter, i);
                    break;
                case 1:
                    setTypeSelected(adapter, i);
                    break;
                case 2:
                    setTypeSelected(adapter, i);
                    break;
            }
        });

    }

    /**
     * Example: currentTab 1, tap i=2, easyTaskTypes [false,false,false] becomes [false,false,true]
     * and is pushed back to the adapter to redraw.
     */
    private void setTypeSelected(TaskTypeSelectedAdapter adapter, int i) {
        Log.i(TAG, "setTypeSelected: " + adapter.getData().size());
        switch (currentTab) {
            case 0:
                allTaskTypes.set(i, !allTaskTypes.get(i));
                adapter.setSelectedFlags(allTaskTypes);
                break;
            case 1:
                easyTaskTypes.set(i, !easyTaskTypes.get(i));
                adapter.setSelectedFlags(easyTaskTypes);
                break;
            case 2:
                highTypes.set(i, !highTypes.get(i));
                adapter.setSelectedFlags(highTypes);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_reset:
                //重置全部选择
                ArrayList<Boolean> selectedFlags = adapter.getSelectedFlags();
                for (int i = 0; i < selectedFlags.size(); i++) {
                    selectedFlags.set(i, false);
                }
                adapter.setSelectedFlags(selectedFlags);
                break;
            case R.id.btn_comfirm:
                //如果监听器不为空   回调选择状态
                if (onIdsSelectedListener != null)
                    onIdsSelectedListener.onIdsSelected(adapter.getSelectedFlags());
                break;
            case R.id.iv_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Replacing a list after init leaves the adapter with the old flags until the next tap on that
     * tab.
     */
    public void setAllTaskTypes(ArrayList<Boolean> allTaskTypes) {
        this.allTaskTypes = allTaskTypes;
    }

    public void setEasyTaskTypes(ArrayList<Boolean> easyTaskTypes) {
        this.easyTaskTypes = easyTaskTypes;
    }

    public void setHighTypes(ArrayList<Boolean> highTypes) {
        this.highTypes = highTypes;
    }

    /**
     * Receives the adapter's flags when confirm is pressed.
     */
    public void setOnIdsSelectedListener(OnIdsSelectedListener onIdsSelectedListener) {
        this.onIdsSelectedListener = onIdsSelectedListener;
    }
}
