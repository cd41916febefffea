/*
 * Builds the attachment menu grid for a chat. The constructor inflates view_apps into this layout
 * and then calls init. init fills a GridView through AppMenuAdapter with a picture entry, then a
 * quick-reply entry only when the stored ManagerRole is "3", then a file entry only for one-to-one
 * chats. isGroup must be set before init runs, because init reads it.
 */
package com.brivania.help_cat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.adpater.AppMenuAdapter;
import com.brivania.help_cat.model.been.AppBean;

import java.util.ArrayList;

public class SimpleAppsGridView extends RelativeLayout {
    private boolean isGroup;// 是否群聊
    protected View view;

    /**
     * Passes null attributes, so no XML attributes apply.
     */
    public SimpleAppsGridView(Context context, boolean isGroup) {
        this(context, null, isGroup);
    }

    protected void init() {
        GridView gv_apps = (GridView) view.findViewById(R.id.gv_apps);
        ArrayList<AppBean> apps = new ArrayList<>();

        apps.add(new AppBean(R.drawable.icon_photo, "图片"));

        // The role is read from the "newxzk" preference file on each build, so a role change shows
        // only in grids built afterwards.
        SPUtils spInstance = SPUtils.getInstance("newxzk");
        String s_Role = spInstance.getString("ManagerRole");
        // 管理角色为3时才显示快捷回复
        if(s_Role.equals("3")) {
            apps.add(new AppBean(R.drawable.icon_chat_quick_reply, "快捷回复"));
        }
        // 单聊可发送文件（SendFileActivity）
        if (!isGroup) {
            apps.add(new AppBean(R.drawable.icon_chat_file, "文件"));
        }

        gv_apps.setAdapter(new AppMenuAdapter(getContext(), apps));
    }

    public SimpleAppsGridView(Context context, AttributeSet attrs, boolean isGroup) {
        super(context, attrs);
        // Must be assigned before init() below, which reads isGroup to decide whether the file
        // entry is added.
        this.isGroup = isGroup;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, inflate attaches the layout as a child and returns this root, so
        // findViewById on view searches the inflated children.
        view = inflater.inflate(R.layout.view_apps, this);

        // Runs last, because it needs both view and isGroup in place.
        init();
    }

}
