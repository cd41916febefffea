/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and job. On open
 * it fills the form from the first cached Realm profile and reads the avatar key and URL from
 * UserUtils. Picking a photo goes through TakePhoto to takeSuccess, then the handler, then
 * compression, then upload, which stores the returned server path in headKey. Save checks the
 * fields and passes a JSON body to the presenter. Only when showFeedbackResult reports success is
 * the Realm record updated, a MineInfoBus event posted and the screen closed.
 */
package com.brivania.help_cat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hzbangbang.hzb.R;
import com.brivania.help_cat.base.ImMvpActivity;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.model.bus.MineInfoBus;
import com.brivania.help_cat.presenter.UserInfoPresenter;
import com.brivania.help_cat.utils.DateUtil;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.ImageCompressor;
import com.brivania.help_cat.utils.ImageUploader;
import com.brivania.help_cat.utils.RequestParams;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.view.FeedbackView;
import com.brivania.help_cat.widget.JobSelectedPop;
import com.brivania.help_cat.widget.PicBottomPopup;
import com.brivania.help_cat.widget.SexSelectedPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 用户信息设置
 */
public class UserInfoActivity extends ImMvpActivity<FeedbackView, UserInfoPresenter> implements FeedbackView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_avater)
    RelativeLayout rlAvater;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tl_birthday)
    RelativeLayout tlBirthday;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_avater)
    CircleImageView ivAvater;
    @BindView(R.id.tv_nickname)
    EditText edNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.rl_job)
    RelativeLayout rlJob;

    /**
     * The three pop-ups are built once in initViews and reused on every click.
     */
    private SexSelectedPop sexSelectedPop;
    private JobSelectedPop jobSelectedPop;
    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    private PicBottomPopup picBottomPopup;
    /**
     * Created lazily by getTakePhoto, so lifecycle callbacks that run before any photo is taken
     * still get a working instance.
     */
    private TakePhoto takePhoto;
    /**
     * Holds a photo request that is waiting on a permission dialog, so onRequestPermissionsResult
     * can resume it.
     */
    private InvokeParam invokeParam;
    private Dialog loadingDialog;
    private UserInfoModel userInfoModel;
    /**
     * Avatar URL, first taken from UserUtils and replaced by the local URL after an upload
     * succeeds; it is posted in MineInfoBus and written to Realm.
     */
    private String headImg;
    /**
     * Avatar key sent to the server; an upload replaces it with the returned server path.
     */
    private String headKey;
    /**
     * Job code from 1 to 7 as mapped in getJobName; it stays 0 until the cache or the job pop-up
     * sets it.
     */
    private int jobType;
    /**
     * Captured on submit so the value posted after a successful save matches what was sent.
     */
    private String nickName; // 新昵称
    private Realm realm;

    /**
     * Built as a field, so it is tied to the main thread's looper and its messages are handled
     * where views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1, sent from takeSuccess with the compressed image path, is handled:
            // the image is shown at once, then compressed and uploaded.
            if (msg.what == 1) {
                String path = (String) msg.obj;
                com.bumptech.glide.Glide.with(UserInfoActivity.this).load(path).into(ivAvater);
                compressImage(UserInfoActivity.this, path, UserInfoActivity.this);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setStatusBarColor2(R.color.white);
        // TakePhoto gets the saved bundle before the base activity is created, so a photo flow cut
        // off by process death can resume.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        initTimePicker();
    }

    @Override
    public void initViews() {
        tvTitle.setText(getResources().getString(R.string.userinfo_setting));
        // The instance is kept open for saveUserToRealm and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        RealmResults<UserInfoModel> infoModels = realm.where(UserInfoModel.class).findAll();
        if (infoModels.size() > 0) {
            // Only the first cached record fills the form; this local variable hides the field of
            // the same name, which is set below from UserUtils instead.
            UserInfoModel userInfoModel = infoModels.get(0);
            Log.e("zql --------------->", "initView: " + userInfoModel.toString());
            GlideUtils.loadImageWithFallback(getContext(), userInfoModel.getHeadImg(), ivAvater);
            edNickName.setText(userInfoModel.getNickName());
            // Code 1 shows 男, 2 shows 女, and any other value shows 未知; parseSexCode turns these
            // back into "1", "2" and "0".
            tvSex.setText(userInfoModel.getSex() == 1 ? "男" : (userInfoModel.getSex() == 2 ? "女" : "未知"));
            if (!TextUtils.isEmpty(userInfoModel.getBirthday())) {
                // The cached birthday is stored as a millisecond string, e.g. "631152000000", and
                // is formatted by DateUtil for display.
                tvBirthday.setText("" + DateUtil.formatDate(Long.parseLong(userInfoModel.getBirthday())));
            }
            if (!TextUtils.isEmpty(userInfoModel.getJobType())) {
                this.tvJob.setText(getJobName(Integer.valueOf(userInfoModel.getJobType())));
                jobType = Integer.valueOf(userInfoModel.getJobType());
            }
        }
        // The avatar key and URL come from this record, not from the Realm record above, and are
        // left null when it is absent.
        this.userInfoModel = UserUtils.getUserInfo2();
        if (userInfoModel != null) {
            headKey = userInfoModel.getKey();
            headImg = userInfoModel.getHeadImg();
        }
        picBottomPopup = (PicBottomPopup) new com.lxj.xpopup.XPopup.Builder(context).asCustom(new PicBottomPopup(context));
        sexSelectedPop = (SexSelectedPop) new com.lxj.xpopup.XPopup.Builder(context).autoDismiss(Boolean.TRUE).asCustom(new SexSelectedPop(context));
        jobSelectedPop = (JobSelectedPop) new com.lxj.xpopup.XPopup.Builder(context).autoDismiss(Boolean.TRUE).asCustom(new JobSelectedPop(context));
    }

    @OnClick({R.id.iv_back, R.id.rl_avater, R.id.rl_nickname, R.id.rl_sex, R.id.tl_birthday, R.id.tv_save, R.id.rl_job})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_avater:
                picBottomPopup.show();
                break;
            case R.id.rl_nickname:
                break;
            case R.id.rl_job:
                jobSelectedPop.show();
                // The listener is set again on every click; each set replaces the one before.
                jobSelectedPop.setOnJobSelectedClickListener(job -> onJobSelected(job));
                break;
            case R.id.rl_sex:
                // The keyboard is hidden so it does not sit over the sex pop-up while the nickname
                // field has focus.
                KeyboardUtils.hideSoftInput(this);
                sexSelectedPop.show();
                sexSelectedPop.setOnSexSelectedClickListener(sex -> onSexSelected(sex));
                break;
            case R.id.tl_birthday:
                if (timePicker != null) {
                    timePicker.show();
                }
                break;
            case R.id.tv_save:
                Log.i("zql --------------->", "onViewClicked: ");
                // Checks run in order and stop at the first blank field: nickname, then birthday,
                // then job. Sex is not checked, because parseSexCode maps a blank to "0".
                if (TextUtils.isEmpty(edNickName.getText())) {
                    showToast("昵称不能为空");
                    return;
                } else if (TextUtils.isEmpty(tvBirthday.getText())) {
                    showToast("请选择出生日期");
                    return;
                } else if (TextUtils.isEmpty(tvJob.getText().toString())) {
                    showToast("请选择职业");
                    return;
                }
                submitUserInfo();
                break;
        }
    }

    /**
     * Turns the shown sex label back into its code, e.g. "女" becomes "2"; any other text,
     * including 未知, becomes "0".
     */
    private String parseSexCode(String sex) {
        if (sex.equals("男")) return "1";
        else if (sex.equals("女")) return "2";
        return "0";
    }

    private void submitUserInfo() {
        nickName = edNickName.getText().toString();
        // The birthday goes to the server as shown text, e.g. "1990-03-05", while saveUserToRealm
        // stores it as milliseconds.
        String body = RequestParams.buildUserProfileJson(headKey, userInfoModel != null ? userInfoModel.getHeadImgUrl() : null, edNickName.getText().toString(), tvBirthday.getText().toString(), jobType, parseSexCode(tvSex.getText().toString()));
        // The request is skipped without notice when no presenter is attached.
        if (presenter != null) {
            ((UserInfoPresenter) presenter).uploadUserInfo(body);
        }
    }

    /**
     * Limits the picker to year, month and day between 1 January 1950 and today (Calendar months
     * start at 0), and opens it on today. It shows as a bottom dialog with full-width content.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1950, 0, 1);
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(UserInfoActivity.this, (date, v) -> onBirthdaySelected(date, v)).setTimeSelectChangeListener((options1) -> onTimeSelectChanged(options1)).setDate(endDate).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).addOnCancelClickListener((v) -> onTimePickerCancel(v)).build();
        Dialog mDialog = timePicker.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    //时间选择开始
    private void onBirthdaySelected(Date date, View v) {
        // Formats a picked date such as 5 March 1990 as "1990-03-05", the form saveUserToRealm
        // later hands to DateUtil.parseDateToMillis.
        String str = new SimpleDateFormat("yyyy-MM-dd").format(date);
        tvBirthday.setText(str);
        Log.i("pvTime", "onTimeSelect" + str);
    }

    private static void onTimeSelectChanged(Date date) {
        Log.i("pvTime", "onTimeSelectChanged");
    }

    private static void onTimePickerCancel(View v) {
        Log.i("pvTime", "onCancelClickListener");
    }
    //时间选择结束

    private void onSexSelected(String sex) {
        tvSex.setText(sex);
        sexSelectedPop.dismiss();
    }

    // 职业选择后的回调
    private void onJobSelected(int job) {
        // The code is stored for the request, and its label is shown, so the job check on save
        // passes.
        jobType = job;
        this.tvJob.setText(getJobName(job));
        jobSelectedPop.dismiss();
    }

    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showFeedbackResult(boolean isOK) {
        // On failure nothing changes here and the screen stays open; only success persists
        // locally, notifies listeners and closes.
        if (isOK) {
            saveUserToRealm();
            org.greenrobot.eventbus.EventBus.getDefault().post(new MineInfoBus(nickName, headImg));
            finish();
        }
    }

    private void saveUserToRealm() {
        // Returns without writing once onDestroy has closed the instance.
        if (realm == null) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserInfoModel user = realm.where(UserInfoModel.class).findFirst();
                // Only an existing cached record is updated; when none exists, nothing is created.
                if (user == null) {
                    return;
                }
                String birth = tvBirthday.getText().toString();
                user.setNickName(edNickName.getText().toString());
                // When the birthday cannot be parsed, a toast is shown but the other fields are
                // still written in the same transaction.
                try {
                    user.setBirthday("" + DateUtil.parseDateToMillis(birth));
                } catch (ParseException e) {
                    ToastUtils.showShort("保存生日失败");
                }
                user.setSex(Integer.parseInt(parseSexCode(tvSex.getText().toString())));
                user.setJobType("" + jobType);
                // Both the head image URL and the key store headKey, the server path from the last
                // upload or the key read at start-up.
                user.setHeadImgUrl(headKey);
                user.setKey(headKey);
                user.setHeadImg(headImg);
            }
        });
    }

    public void compressImage(Context context, String path, Activity activity) {
        // The upload starts only from the compression callback, so the compressed file is what
        // gets sent.
        ImageCompressor.compressPath(context, path, (context1, file) -> {
            uploadAvatar(file, activity);
        });
    }

    // 上传头像
    private void uploadAvatar(File file, Activity activity) {
        ImageUploader.INSTANCE.uploadImage(activity, file, "1",
                (localUrl, ossPath) -> {
                    // Only the success callback changes state; saving is not blocked while an
                    // upload is running, so a save made before it finishes still sends the old
                    // key.
                    headKey = ossPath;
                    this.headImg = localUrl;
                    return null;
                },
                (errorMsg) -> {
                    showToast(errorMsg);
                    return null;
                },
                () -> {
                    return null;
                }
        );
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The implementation is wrapped in TakePhotoInvocationHandler so that its calls pass
            // through invoke for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // 权限申请状态
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(
                TContextWrap.of(this),
                invokeParam.getMethod()
        );

        // A WAIT result means the permission dialog was shown; the request is kept to be resumed
        // once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }

        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i("zql --------------->", "takeSuccess：");
        // Only the compressed path is passed on, and it is sent through the handler to reach the
        // main thread's view code.
        String compressPath = result.getImage().getCompressPath();
        Message message = Message.obtain();
        message.what = 1;
        message.obj = compressPath;
        handler.sendMessage(message);
    }

    @Override
    public void takeCancel() {
        Log.i("zql --------------->", getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i("zql --------------->", "takeFail:" + msg);
        // On failure the avatar shows the app logo; headKey and headImg keep their old values.
        com.bumptech.glide.Glide.with(this).load(R.mipmap.icon_logo).into(ivAvater);
    }

    /**
     * Maps job codes 1 to 7 to labels; any other code, e.g. 0, gives "", which makes the job check
     * on save fail.
     */
    private String getJobName(int jobTypeInt) {
        String jobTypeName = "";
        switch (jobTypeInt) {
            case 1:
                jobTypeName = "学生";
                break;
            case 2:
                jobTypeName = "教师";
                break;
            case 3:
                jobTypeName = "全职妈妈";
                break;
            case 4:
                jobTypeName = "上班族";
                break;
            case 5:
                jobTypeName = "老板";
                break;
            case 6:
                jobTypeName = "公务员";
                break;
            case 7:
                jobTypeName = "自由职业者";
                break;
        }
        return jobTypeName;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );

        // The stored invokeParam is resumed or dropped according to the user's answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Messages still pending from takeSuccess are dropped so the handler does not load into
        // the view of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees the result first, so camera and gallery returns reach takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 1001 the "result" extra is only logged.
            case 1001:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String result = data.getStringExtra("result");
                        Log.i("zql --------------->", "onActivityResult: " + result);
                    }
                }
                break;
        }
    }
}
