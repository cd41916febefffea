/*
 * Builds the send-file screen from its inflated children: a return button, five tab buttons each
 * with an indicator under it, a paging ViewPager, a send button and a size label. initViews fills
 * every field, so it must run after the children exist and before any other method here. After
 * that, tab selection, send-label text, clicks, paging and the adapter are all driven from outside
 * through the public methods.
 */
package com.brivania.help_cat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.widget.ScrollControlViewPager;

/**
 * Describe:发送文件界面view
 */
public class SendFileView extends RelativeLayout {

    private ImageButton returnButton;
    private Button[] actionBarButtons;//顶部布局各个按钮

    private int[] actionBarButtonIds;
    /**
     * Kept so updateSendInfo can read the send label string.
     */
    private Context context;
    private int[] slippingIndicatorIds;//底部滑动指示器
    private ImageView[] slippingIndicators;
    private ScrollControlViewPager viewPager;
    private Button sendFileButton;
    private TextView sizeDescView;

    public SendFileView(Context context) {
        super(context);
        this.context = context;
    }

    public SendFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Must be called before updateSendInfo, setCurrentItem, setOnClickListener or the pager
     * methods, because they all dereference the fields set here.
     */
    public void initViews() {
        returnButton = findViewById(R.id.return_btn);
        viewPager = (ScrollControlViewPager) findViewById(R.id.viewpager);

        actionBarButtonIds = new int[]{R.id.actionbar_file_btn, R.id.actionbar_video_btn
                , R.id.actionbar_album_btn, R.id.actionbar_audio_btn, R.id.actionbar_other_btn};
        slippingIndicatorIds = new int[]{R.id.slipping_1, R.id.slipping_2, R.id.slipping_3
                , R.id.slipping_4, R.id.slipping_5};
        actionBarButtons = new Button[actionBarButtonIds.length];
        // Sized by the button id count, so slippingIndicatorIds must hold at least as many ids
        // (five each here) or the loop below runs past it.
        slippingIndicators = new ImageView[actionBarButtonIds.length];
        for (int i = 0; i < actionBarButtonIds.length; i++) {
            actionBarButtons[i] = (Button) findViewById(actionBarButtonIds[i]);
            slippingIndicators[i] = (ImageView) findViewById(slippingIndicatorIds[i]);
        }

        // Starts with tab 0 selected: its indicator shown and its text red, matching what
        // setCurrentItem(0) would produce for that tab.
        slippingIndicators[0].setVisibility(View.VISIBLE);
        actionBarButtons[0].setTextColor(getResources().getColor(R.color.text_basic_red));
        sendFileButton = (Button) findViewById(R.id.send_file_btn);
        sizeDescView = (TextView) findViewById(R.id.size_desc);
    }

    /**
     * 更新发送按钮
     */
    public void updateSendInfo(int fileNum, String sizeDesc) {
        String desc;
        // With fileNum 3 the button reads the send label followed by "(3)"; with 0 it reads the
        // bare label.
        if (fileNum != 0) {
            desc = context.getString(R.string.jmui_send) + "(" + fileNum + ")";
        } else {
            desc = context.getString(R.string.jmui_send);
        }
        sendFileButton.setText(desc);
        sizeDescView.setText(sizeDesc);
    }

    /**
     * 设置选择tab
     */
    public void setCurrentItem(int buttonId) {
        // The argument is used as a zero-based page index, not a view id. For example, 2 shows
        // page 2, shows indicator 2 and colours button 2 red, while the other four lose their
        // indicator and take the action-bar colour.
        viewPager.setCurrentItem(buttonId);
        for (int i = 0; i < actionBarButtonIds.length; i++) {
            if (i == buttonId) {
                slippingIndicators[i].setVisibility(VISIBLE);
                actionBarButtons[i].setTextColor(getResources().getColor(R.color.text_basic_red));
            } else {
                // INVISIBLE rather than GONE keeps each indicator's space, so the row does not
                // shift when the selection changes.
                slippingIndicators[i].setVisibility(INVISIBLE);
                actionBarButtons[i].setTextColor(getResources().getColor(R.color.send_file_action_bar));
            }
        }
    }

    /**
     * Does not call super, so the layout itself gets no listener; the one listener is shared by
     * the return, send and five tab buttons and must tell them apart by view.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        returnButton.setOnClickListener(listener);
        sendFileButton.setOnClickListener(listener);
        for (int i = 0; i < actionBarButtonIds.length; i++) {
            actionBarButtons[i].setOnClickListener(listener);
        }
    }


    /**
     * Uses add, so each call registers one more listener instead of replacing the previous one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setScroll(boolean isScroll) {
        viewPager.setScroll(isScroll);
    }

    /**
     * Despite the parameter name, this is the pager's fragment adapter, set straight on the
     * ViewPager.
     */
    public void setViewPagerAdapter(androidx.fragment.app.FragmentPagerAdapter fragmentManager) {
        viewPager.setAdapter(fragmentManager);
    }
}
