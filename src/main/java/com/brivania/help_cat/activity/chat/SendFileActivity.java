package com.brivania.help_cat.activity.chat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivania.help_cat.controler.SendFileController;
import com.brivania.help_cat.view.SendFileView;
import com.hzbangbang.hzb.R;

/**
 * 发送文件: tabs of the device's files by kind; the chosen ones are sent to the chat's TargetId.
 * The screen is SendFileView, driven by SendFileController.
 */
public class SendFileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_file);
        SendFileView sendFileView = findViewById(R.id.send_file_view);
        sendFileView.initViews();
        SendFileController controller = new SendFileController(this, sendFileView);
        sendFileView.setOnClickListener(controller);
        sendFileView.setOnPageChangeListener(controller);
    }
}
