/*
 * A layout for a five-tab file browser: a pager of pages, one text button and one indicator image
 * per tab, a choose label that toggles a selection mode, and a delete bar showing a selected
 * count. findViews must run first, after the children exist, because every other method reads the
 * fields it sets. setCurrentItem keeps the pager page, indicator visibility and button colours in
 * step. A single click listener is shared by all inner controls. The selection flag lives in
 * ConversationSettings, so other code reads the mode from there.
 */
package com.brivania.help_cat.activity.chat.historyfile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.utils.ConversationSettings;
import com.brivania.help_cat.widget.ScrollControlViewPager;

public class HistoryFileView extends RelativeLayout {

    private Button[] actionBtns;
    private Button deleteBtn;
    // 事件
    private ImageButton returnBtn;
    private int[] actionBtnIds;
    private int[] slipIndicatorIds;
    private ImageView[] slipIndicators;
    private ScrollControlViewPager viewPager;
    // 选择
    private TextView chooseText;
    private RelativeLayout deleteFileLayout;
    private TextView sizeDesc;
    /**
     * Kept so updateSelectedCount can read string resources.
     */
    private android.content.Context context;

    public HistoryFileView(Context context) {
        super(context);
        this.context = context;
    }

    public HistoryFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The loop indexes slipIndicatorIds with each actionBtnIds position, so both arrays need the
     * same length, five here.
     */
    public void findViews() {
        returnBtn = (ImageButton) findViewById(R.id.return_btn);
        viewPager = (ScrollControlViewPager) findViewById(R.id.viewpager);
        deleteFileLayout = (RelativeLayout) findViewById(R.id.delete_file_rl);
        chooseText = (TextView) findViewById(R.id.tv_choose);
        actionBtnIds = new int[]{R.id.actionbar_album_btn
                , R.id.actionbar_file_btn
                , R.id.actionbar_video_btn
                , R.id.actionbar_audio_btn
                , R.id.actionbar_other_btn};
        slipIndicatorIds = new int[]{R.id.slipping_1, R.id.slipping_2, R.id.slipping_3, R.id.slipping_4, R.id.slipping_5};
        actionBtns = new Button[actionBtnIds.length];
        slipIndicators = new ImageView[actionBtnIds.length];
        for (int temp = 0; temp < actionBtnIds.length; temp++) {
            actionBtns[temp] = (Button) findViewById(actionBtnIds[temp]);
            slipIndicators[temp] = (ImageView) findViewById(slipIndicatorIds[temp]);
        }
        // Highlights tab 0 to match the pager's starting page until setCurrentItem is called.
        slipIndicators[0].setVisibility(View.VISIBLE);
        actionBtns[0].setTextColor(getResources().getColor(R.color.text_basic_red));
        deleteBtn = (Button) findViewById(R.id.delete_file_btn);
        sizeDesc = (TextView) findViewById(R.id.size_desc);
    }

    public void setViewPagerAdapter(FragmentPagerAdapter viewPagerAdapter) {
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * The current mode is read back from the label text: "选择" switches selection on, shows the
     * delete bar and relabels to "取消"; any other text switches it off and hides the bar.
     */
    public void toggleChoose() {
        if (chooseText.getText().equals("选择")) {
            ConversationSettings.setSelectMode(true);
            chooseText.setText("取消");
            deleteFileLayout.setVisibility(VISIBLE);
        } else {
            ConversationSettings.setSelectMode(false);
            chooseText.setText("选择");
            deleteFileLayout.setVisibility(GONE);
        }
    }

    /**
     * Example: if already_select reads S, a count of 3 gives "S(3)", while a count of 0 shows S
     * with no suffix.
     */
    public void updateSelectedCount(int count) {
        String txt = context.getString(R.string.already_select);
        if (count != 0) {
            txt += ("(" + count + ")");
        }
        sizeDesc.setText(txt);
    }


    /**
     * Only the tab whose index equals pos gets a visible indicator and the red text colour; every
     * other tab is greyed. A pos outside 0–4 leaves no tab highlighted.
     */
    public void setCurrentItem(int pos) {
        viewPager.setCurrentItem(pos);
        for (int temp = 0; temp < actionBtnIds.length; temp++) {
            if (temp == pos) {
                slipIndicators[temp].setVisibility(View.VISIBLE);
                actionBtns[temp].setTextColor(getResources().getColor(R.color.text_basic_red));
            } else {
                slipIndicators[temp].setVisibility(View.INVISIBLE);
                actionBtns[temp].setTextColor(getResources().getColor(R.color.send_file_action_bar));
            }
        }
    }

    /**
     * Overrides the View method, so the listener goes to the return button, delete button, choose
     * label and all five tab buttons, not to this layout. The handler has to tell them apart by
     * view id. findViews must have run, or this throws on a null field.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        returnBtn.setOnClickListener(onClickListener);
        deleteBtn.setOnClickListener(onClickListener);
        chooseText.setOnClickListener(onClickListener);
        for (int temp = 0; temp < actionBtnIds.length; temp++) {
            actionBtns[temp].setOnClickListener(onClickListener);
        }
    }

    /**
     * Adds rather than replaces, so each call registers one more listener.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setScroll(boolean isScroll) {
        viewPager.setScroll(isScroll);
    }

}
