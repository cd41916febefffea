package com.brivania.help_cat.activity.task;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.hzbangbang.hzb.R;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.view.NoticeView;

/**
 * Plays a video full screen: the one in the extra PlayUrl when IsPlayUrl is set (a chat's video
 * message); opened without one (the task detail's how-to entry) it says there is none.
 */
public class PlayDoTaskVideoActivity extends ImMvpActivity<NoticeView, EmptyPresenter> {

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_do_task_video;
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String url = getIntent().getBooleanExtra("IsPlayUrl", false) ? getIntent().getStringExtra("PlayUrl") : null;
        TextView tvVideoTip = findViewById(R.id.tvVideoTip);
        VideoView videoView = findViewById(R.id.videoView);
        if (TextUtils.isEmpty(url)) {
            tvVideoTip.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
