/*
 * Shows a drop-down panel with a four-column grid of task types that the user toggles, then
 * reports the chosen ids to a ChangeTypeCallBack. The constructor narrows the supplied list by
 * type through setHighType, and onCreate binds the narrowed list to MyAdapter. Each tap flips the
 * choice flag on the bean itself, so the selection state lives on the bean objects and not in the
 * popup. Confirm sends the ids joined by getTypeIds, reset clears every flag and sends an empty
 * string, and onDismiss notifies the callback's second method.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.brivania.help_cat.model.TaskTypesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Partial-shadow popup for picking task types.
 */
public class ShadowTypePop extends PartShadowPopupView{
    private final Context mContext;
    private int highType;
    /**
     * setHighType may replace this with a narrower list holding the same bean objects, so flags
     * set here are visible wherever those beans are held.
     */
    private List<TaskTypesModel.DataBean.TypesBean> mData;
    private MyAdapter adapter;
    private TextView tvReSetType;
    private TextView tvSureType;

    public interface ChangeTypeCallBack{
        void onChangeTypeCallBack(String typeIds);
        void onChangeTypeDismiss();
    }
    private ChangeTypeCallBack changeTypeCallBack;

    public ShadowTypePop(@NonNull Context context, List<TaskTypesModel.DataBean.TypesBean> data, int type) {
        super(context);
        mContext  =   context;
        mData = data;
        // This runs before onCreate, so the grid is always built from the already filtered list.
        setHighType(type);
    }

    public void setChangeTypeCallBack(ChangeTypeCallBack changeTypeCallBack) {
        this.changeTypeCallBack = changeTypeCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_shadow_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv=(RecyclerView)findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext,4));
        rv.setAdapter(adapter = new MyAdapter());
        adapter.setNewData(mData);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mData directly. This matches the grid rows because the
                // adapter was filled from mData in the same order.
                TaskTypesModel.DataBean.TypesBean dataBean = mData.get(position);
                dataBean.setChoice(!dataBean.isChoice());
                // A full refresh makes convert repaint the toggled row's selected state and text
                // color.
                adapter.notifyDataSetChanged();
            }
        });

        tvReSetType = (TextView) findViewById(R.id.tvReSetType);
        tvSureType = (TextView) findViewById(R.id.tvSureType);
        tvReSetType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Flags are cleared only when a callback is set. Without one, the toggled flags
                // stay on the beans.
                if (changeTypeCallBack != null){
                    cleanChoiceType(mData);
                    changeTypeCallBack.onChangeTypeCallBack("");
                }
            }
        });
        tvSureType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (changeTypeCallBack != null){
                    changeTypeCallBack.onChangeTypeCallBack(getTypeIds(mData));
                }
            }
        });
    }

    /**
     * Resets the flag on every bean, then repaints the grid if onCreate has already created the
     * adapter. A null list is ignored.
     */
    private void cleanChoiceType(List<TaskTypesModel.DataBean.TypesBean> data) {
        if (data !=null){
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChoice(false);
            }
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Joins the ids of the chosen types with commas.
     */
    private String getTypeIds(List<TaskTypesModel.DataBean.TypesBean> data) {
        // Example: beans with ids 3, 5 and 7, where only 3 and 7 are chosen, give "3,7". If
        // nothing is chosen, or the list is null, the result is an empty string.
        StringBuffer typeIds = new StringBuffer();
        if (data!=null){
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChoice()){
                    // A comma goes only before the second and later ids, so the result never
                    // starts or ends with one.
                    if (typeIds.length() > 0){
                        typeIds.append(",");
                    }
                    typeIds.append(data.get(i).getId());
                }
            }
            Log.i("TAG", "getTypeIds: "+typeIds.toString());
        }
        return typeIds.toString();
    }

    private class MyAdapter extends BaseQuickAdapter<TaskTypesModel.DataBean.TypesBean, BaseViewHolder> {

        public MyAdapter( ) {
            super(R.layout.item_task_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskTypesModel.DataBean.TypesBean item) {
            TextView view = helper.getView(R.id.tv_text);
            // Both branches set both the selected state and the text color because rows are
            // reused, and a stale white label would otherwise carry over.
            if (item.isChoice()){
                view.setSelected(true);
                helper.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.white));
            }else{
                view.setSelected(false);
                helper.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.color_text_333333));
            }
            helper.setText(R.id.tv_text,item.getTitle());
        }
    }

    /**
     * Keeps only the types whose type equals {@code highType}; -1 keeps all.
     */
    public void setHighType(int highType) {
        this.highType = highType;
        if (highType==-1) return;
        // A new list is built instead of removing items, so the caller's list is not changed.
        // Example: a highType of 2 keeps only beans whose getType() returns 2.
        List<TaskTypesModel.DataBean.TypesBean> backData = new ArrayList<>();
        for (TaskTypesModel.DataBean.TypesBean typesBean :
                mData) {
            if (highType == typesBean.getType()){
                backData.add(typesBean);
            }
        }
        mData = backData;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // This fires on any close, so the callback also hears about closes caused by the reset and
        // confirm buttons.
        if (changeTypeCallBack != null){
            changeTypeCallBack.onChangeTypeDismiss();
        }
    }
}
