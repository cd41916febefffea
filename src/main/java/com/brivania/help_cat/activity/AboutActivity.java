/*
 * Shows the about screen: a version label built from the installed app's version name, two contact
 * lines read from the "newxzk" shared-preferences store, and two rows that each open AC_Web on a
 * fixed agreement address. The address is passed under the "url" extra key. fetchDocConfig
 * requests "/config/getDocConfig" and renders the returned HTML into tvProtocolContent.
 * configWebSettings sets up a WebSettings object that the caller passes in.
 */
package com.brivania.help_cat.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.UseProtocolBeen;
import com.brivania.help_cat.utils.HtmlTextUtils;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;

import com.brivania.help_cat.presenter.EmptyPresenter;
import com.brivania.help_cat.view.NoticeView;

public class AboutActivity extends BaseBackActivity<NoticeView, EmptyPresenter> {

    /**
     * These six fields are filled by AboutActivity_ViewBinding from the matching layout ids, and
     * that class sets them back to null on unbind.
     */
    @BindView(R.id.tvVersionName)
    TextView           tvVersionName;
    @BindView(R.id.llUserProtocol)
    LinearLayout       llUserProtocol;
    @BindView(R.id.tvProtocolContent)
    TextView           tvProtocolContent;
    @BindView(R.id.llPrivacyPolicy)
    LinearLayout       llPrivacyPolicy;
    @BindView(R.id.tvInvitationRuleStar)
    TextView           tvInvitationRuleStar;
    @BindView(R.id.tvInvitationRule)
    TextView           tvInvitationRule;

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("关于我们");

        // For example, a version name of "1.2.0" makes the label read "当前版本v1.2.0".
        String appVersionName = PhoneUtils.getAppVersionName(this);
        tvVersionName.setText("当前版本v" + appVersionName);
        // Both contact lines show whatever was saved under these keys in the "newxzk" store. The
        // WeChat value goes to tvInvitationRuleStar and the report email goes to tvInvitationRule.
        String tel = "微信：" + SPUtils.getInstance("newxzk").getString("BusinessAffairsWX");
        tvInvitationRuleStar.setText(tel);
        String businessAffairsWx = "举报邮箱：" + SPUtils.getInstance("newxzk").getString("ReportEmail");
        tvInvitationRule.setText(businessAffairsWx);

        llUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutActivity.this, AC_Web.class);
                // The receiving screen gets the address only from the "url" extra, so that key
                // must match what AC_Web reads.
                intent.putExtra("url", "https://agreements.example/#/1/user-agreement");
                startActivity(intent);
            }
        });

        llPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(AboutActivity.this, AC_Web.class);
                intent2.putExtra("url", "https://agreements.example/#/1/privacy-agreement");
                startActivity(intent2);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Builds the request JSON from params, sends a GET request to "/config/getDocConfig", and on
     * success parses the body as UseProtocolBeen and sets its HTML into tvProtocolContent.
     */
    private void fetchDocConfig(String params) {
        String json = RequestJsonBuilder.buildKeyJson(params);
        ApiClient.getInstance().get(this, "/config/getDocConfig", json, new ApiCallback(this) {
            @Override
            protected void callBackSuccessStr(String result) {
                UseProtocolBeen useProtocolBeen = JSON.parseObject(result, UseProtocolBeen.class);
                HtmlTextUtils.setHtmlText(tvProtocolContent, useProtocolBeen.getHtml());
            }
        });
    }
    /**
     * Turns JavaScript and DOM storage on. Allows zoom but hides the built-in zoom buttons, fits
     * wide pages to the screen through the wide viewport and overview mode, and keeps text at 100%
     * scale.
     */
    private void configWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true); //设置支持JavaScript
        settings.setBuiltInZoomControls(false); //设置是否使用内置缩放机制 设置为false，webview上将不会显示缩放按钮
        settings.setSupportZoom(true); //设置是否支持Webview缩放
        settings.setDomStorageEnabled(true); //启用DOM存储API
        settings.setUseWideViewPort(true); //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true); //加载WebView的大小
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //自适应屏幕
        settings.setTextZoom(100); //字体缩放
        settings.setDomStorageEnabled(true); //启用 DOM 存储 API
        settings.setBlockNetworkImage(false); //是否显示网络图像
        settings.setAllowFileAccess(true); //启用或禁用文件访问
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR); //设置默认页面缩放大
        settings.setAppCacheEnabled(false); //启用或禁用缓存
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过js打开新窗口
        // LOAD_NO_CACHE makes each page load come from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //设置缓存模式(根据需求调整)
    }
}
