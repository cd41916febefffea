/*
 * Hosts the task-step editor of the task-publishing flow: a RecyclerView of TaskEditStepModel rows
 * that the user adds to, edits, reorders and deletes through XPopup dialogs (TypeFourPop). Saved
 * steps are loaded from SessionUtils into the adapter on view creation, and
 * getSaveTaskStepBeenList turns the adapter rows back into SaveTaskStepBeen entries with a 1-based
 * sort. Images from camera, gallery, multi-select or TakePhoto all become a 1001 handler message
 * that hands the local path to PublicTaskPresenter for compress-and-upload. The presenter reports
 * back through getUpLoadImgFile, which fills the shared picFileUrl/picUrl/picUrlKey fields that
 * the popup's confirm listener then copies into the step. The showPop position, getTypeByPos and
 * the isHaveAPPUpLoad flag must agree for a step to get the right type.
 */
package com.brivania.help_cat.fragment.public_task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.XPopup;
import com.brivania.help_cat.activity.EditTaskActivity;
import com.brivania.help_cat.activity.task.RelatedTaskListActivity;
import com.brivania.help_cat.adpater.TaskStepMultiAdapter;
import com.brivania.help_cat.base.fragment.BaseTakePhotoMvpFragment;
import com.brivania.help_cat.model.TaskEditStepModel;
import com.brivania.help_cat.model.been.SaveTaskBeen;
import com.brivania.help_cat.model.been.SaveTaskStepBeen;
import com.brivania.help_cat.model.bus.RelateTaskChoiceBus;
import com.brivania.help_cat.presenter.fragment_public_task.PublicTaskPresenter;
import com.brivania.help_cat.utils.FileUtils;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.widget.TypeFourPop;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import job.PublicTaskFinishStepView;
import listener.OnTaskChoiceListener;

import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.PermissionManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 设置步骤
 */
public class PublicTaskFinishStepFragment extends BaseTakePhotoMvpFragment<PublicTaskFinishStepView, PublicTaskPresenter>
        implements PublicTaskFinishStepView {

    /**
     * Add button; tapping it opens the step-type menu in onViewClicked.
     */
    @BindView(R.id.iv_task_add)
    ImageView        ivTaskAdd;
    /**
     * Step list backed by multiTaskAdapter, set up in initData.
     */
    @BindView(R.id.rv_add)
    RecyclerView     rvAdd;
    /**
     * Shown with the host activity's rejection reason only when that reason is non-empty.
     */
    @BindView(R.id.tvExamineFailReason)
    TextView         tvExamineFailReason;
    /**
     * Root view inflated in onCreateView and bound by ButterKnife.
     */
    private View     inflate;
    private Unbinder unbinder;
    /**
     * Output list reused by getSaveTaskStepBeenList; it is cleared and refilled on each call, so a
     * list returned earlier changes with it.
     */
    private RealmList<SaveTaskStepBeen> saveTaskStepBeens = new RealmList<>();

    /**
     * Holds the live step rows; every add, edit, move and delete goes through its data list.
     */
    private TaskStepMultiAdapter multiTaskAdapter;
    /**
     * Most recent popup from showPop; getUpLoadImgFile and the EventBus handler push data into it.
     */
    private TypeFourPop          forthPop;
    /**
     * Last description typed into a popup, copied into the new or edited step.
     */
    private String               description;
    /**
     * Local path of the last uploaded image, copied from picTmpFileUrl once the upload reports
     * success.
     */
    private String               picFileUrl;

    /**
     * Remote URL of the current step image; set by an upload or preloaded from the row being
     * edited, so an edit with no new image keeps the old one.
     */
    private String  picUrl;
    /**
     * Upload key paired with picUrl; stored in the step's imgKey.
     */
    private String  picUrlKey;
    /**
     * True while an existing row is edited, so popup listeners change that row instead of
     * appending one.
     */
    private boolean isUpdate;
    /**
     * Menu position, or position derived from the edited row's type; getTypeByPos turns it back
     * into the step type.
     */
    private int     currentPos;
    /**
     * Adapter index of the row being edited, used for notifyItemChanged.
     */
    private int     posListIndex;
    /**
     * Local path of the image now uploading; getUpLoadImgFile promotes it to picFileUrl.
     */
    private String  picTmpFileUrl;

    /**
     * 是否同意协议
     */
    private boolean isAgreement;

    /**
     * 是外部APP还是外部连接
     */
    private boolean isHaveAPPUpLoad = false;

    /**
     * Main-thread handler that turns every image source into one upload call; messages other than
     * 1001 are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int    what               = msg.what;
            // Every sender puts a String path in obj, so the cast holds for messages built in this
            // class.
            String tmpPhotoOrLocalUrl = (String) msg.obj;
            // 1001：已拿到本地图片路径，交给 presenter 上传
            if (what == 1001) {
                // Kept so getUpLoadImgFile can record which local file the finished upload came
                // from.
                picTmpFileUrl = tmpPhotoOrLocalUrl;
                if (mPresent != null) {
                    mPresent.compressAndUpload(getContext(), tmpPhotoOrLocalUrl, getActivity());
                }
            }
        }
    };


    /**
     * Maps a popup position to a step type; the flag shifts the table by one. Example: with
     * isHaveAPPUpLoad false, pos 3 gives 5; with it true, pos 3 gives 4. Positions outside the
     * table give 0.
     */
    private int getTypeByPos(int pos) {
        if (isHaveAPPUpLoad) {
            switch (pos) {
                case 0:
                    return 1;
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                case 5:
                    return 6;
                case 6:
                    return 7;
                case 7:
                    return 8;
            }
        } else {
            switch (pos) {
                case 0:
                    return 2;
                case 1:
                    return 3;
                case 2:
                    return 4;
                case 3:
                    return 5;
                case 4:
                    return 6;
                case 5:
                    return 7;
                case 6:
                    return 8;
            }
        }
        return 0;
    }

    /**
     * Routes picker results into the 1001 upload message after the TakePhoto library has seen
     * them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 233：多图选择；1011：相册选图；1012：拍照
        if (requestCode == 233) {
            // From the multi-select picker only the first selected photo is uploaded; an empty or
            // missing list does nothing.
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null && photos.size() > 0) {
                Message message = Message.obtain();
                message.what = 1001;
                message.obj = photos.get(0);
                mHandler.sendMessage(message);
            }
        }else if (requestCode == 1011 || requestCode == 1012) {
            // Gallery (1011) reads the URI from the result intent; camera (1012) uses the
            // inherited imageUri field, since the camera intent returns no data URI.
            Uri uri = null;
            if (requestCode == 1011) {
                if (data == null) {
                    showToast("选择图片失败，请重新尝试");
                    return;
                }
                uri = data.getData();
            }
            if (requestCode == 1012) {
                uri = imageUri;
            }
            if (uri == null) {
                showToast("图片出错，请重新尝试");
                return;
            }


            // Gallery content URIs are resolved to a file path through FileUtils; any other URI
            // uses its raw path. Camera results use the inherited mTempPhotoPath instead.
            String picPath = uri.toString();
            String path    = "";
            if (requestCode == 1011) {
                if (picPath.contains("content://")) {
                    path = FileUtils.getPathFromUri(uri, getContext());
                } else {
                    path = uri.getPath();
                }
            } else {
                path = mTempPhotoPath;
            }

            // An empty path, for example when FileUtils cannot resolve the URI, ends here with no
            // upload and no toast.
            if (!TextUtils.isEmpty(path)) {
                Message message = Message.obtain();
                message.what = 1001;
                message.obj = path;
                mHandler.sendMessage(message);
            }
        }

    }

    /**
     * Looks up the MediaStore DATA column of the first row matching the selection; gives null when
     * the query returns no cursor or no rows, and closes the cursor either way.
     */
    public static String getImagePath(Context context, Uri uri, String selection) {
        String path   = null;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * TakePhoto restores its state before the base fragment's own onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_task_step, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected PublicTaskPresenter createPresenter() {
        return new PublicTaskPresenter();
    }

    /**
     * Releases the ButterKnife bindings; views must not be touched after this.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Drops queued 1001 messages so no upload starts after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Hands the permission result to TakePhoto with the InvokeParam saved in invoke, so a photo
     * action that waited on permission can go on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    /**
     * Lets TakePhoto keep its state across recreation, before the base class saves its own.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Adding a new step always starts in link mode: isHaveAPPUpLoad is cleared, so menu positions
     * 0 to 6 become types 2 to 8 through getTypeByPos.
     */
    @OnClick({R.id.iv_task_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_task_add:          //添加任务
                new XPopup.Builder(getContext())
                        .hasShadowBg(false)
                        .atView(view)
                        .asAttachList(new String[]{"打开网址", "二维码", "复制数据", "图文说明", "验证图", "收集信息", "关联任务"},
                                new int[]{R.drawable.icon_step_type_link, R.drawable.icon_step_type_qcode,
                                        R.drawable.icon_step_type_copy
                                        , R.drawable.icon_step_type_sample, R.drawable.icon_step_type_verification_img,
                                        R.drawable.icon_step_type_verification_text, R.mipmap.icon_step_gl_task}, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        currentPos = position;
                                        isUpdate = false;
                                        isHaveAPPUpLoad = false;
                                        showPop(position, null);
                                    }
                                })
                        .show();
        }
    }

    /**
     * Data setup waits until the views are bound, since initData uses rvAdd and
     * tvExamineFailReason.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Builds the list, shows any rejection reason, then loads saved steps and wires row clicks.
     */
    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Nested scrolling is turned off below so the list scrolls with the page that contains it.
        rvAdd.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        // Starts with no data; readPublishTaskListDate fills it through setNewData.
        multiTaskAdapter = new TaskStepMultiAdapter(null);
        rvAdd.setAdapter(multiTaskAdapter);
        rvAdd.setNestedScrollingEnabled(false);
        if (getActivity() != null) {
            // Requires the host to be EditTaskActivity; any other host makes this cast throw.
            String examineFailReason = ((EditTaskActivity) getActivity()).getExamineFailReason();
            if (!TextUtils.isEmpty(examineFailReason)) {
                tvExamineFailReason.setVisibility(View.VISIBLE);
                tvExamineFailReason.setText("驳回原因：" + examineFailReason);
            } else {
                tvExamineFailReason.setVisibility(View.GONE);
            }
        }

        readPublishTaskListDate();
        initTaskStepAdapterChildClick();
    }

    /**
     * One listener serves all child views of a row, chosen by view id; position is the row's
     * adapter index.
     */
    private void initTaskStepAdapterChildClick() {
        if (multiTaskAdapter == null) return;
        multiTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int       id         = view.getId();
            List data = adapter.getData();
            switch (id) {
                case R.id.ll_edit:
                    //编辑
                    {
                        // Edit preloads the row's image URL and key into the shared fields so
                        // saving without a new upload keeps them, then reverses the type mapping.
                        // Example: type 1 gives position 0 in APP mode; type 5 gives position 3 in
                        // link mode, and getTypeByPos(3) gives 5 again.
                        List<TaskEditStepModel> data1 = adapter.getData();
                        if (data1 == null || data1.size() <= 0) return;
                        TaskEditStepModel model = data1.get(position);
                        isUpdate = true;
                        posListIndex = position;
                        picUrl = model.getPicUrl();
                        picUrlKey = model.getImgKey();
                        if (model.getType() == 1) {
                            isHaveAPPUpLoad = true;
                            currentPos = model.getType() - 1;
                        } else {
                            isHaveAPPUpLoad = false;
                            currentPos = model.getType() - 2;
                        }

                        showPop(currentPos, model);
                    }
                    break;
                // Only rows whose item type is 1 start a download; the presenter later calls
                // downloadResult with the saved file path.
                case R.id.tv_open_link:     //打开链接
                    {
                        if (data == null || data.size() <= 0) return;
                        TaskEditStepModel model = (TaskEditStepModel) data.get(position);
                        if (model.getItemType() == 1)
                            if (mPresent != null) {
                                mPresent.downloadApp(getContext(), model.getUrl());
                            }
                    }
                    break;
                // Opens a full-screen viewer on the step picture, loaded by GlideImageLoader2.
                case R.id.iv_step:
                    {
                        ImageView imageView = (ImageView) view;
                        TaskEditStepModel model = (TaskEditStepModel) data.get(position);
                        new XPopup.Builder(getContext())
                                .asImageViewer(imageView, model.getPicUrl(), new GlideImageLoader2())
                                .show();
                    }
                    break;
                // Moving up from the first row or down from the last is ignored, so changeData
                // always gets in-range indices.
                case R.id.ll_up:        //上移
                    {
                        if (position == 0) return;
                        changeData(data, position, position - 1);
                    }
                    break;
                case R.id.ll_down:      //下移
                    {
                        if (position == adapter.getData().size() - 1) return;
                        changeData(data, position, position + 1);
                    }
                    break;
                // Removes the row through the adapter so its list and display stay in step.
                case R.id.ll_del:       //删除
                    {
                        multiTaskAdapter.remove(position);
                    }
                    break;
            }
        });
    }

    /**
     * Moves one row and refreshes every row between the two indices. Example: fromP 2, toP 1
     * removes index 2, inserts it at 1, then refreshes from index 1 for 2 rows.
     */
    private void changeData(List list, int fromP, int toP) {
        list.add(toP, list.remove(fromP));
        multiTaskAdapter.notifyItemMoved(fromP, toP);
        int coverFrom = Math.min(fromP, toP);
        int coverTo   = Math.abs(fromP - toP);
        multiTaskAdapter.notifyItemRangeChanged(coverFrom, coverTo + 1);
    }

    /**
     * Reads the task saved in the session and shows its steps.
     */
    private void readPublishTaskListDate() {
        SaveTaskBeen    saveTaskBeen = SessionUtils.getSaveTask();
        setTaskFinish(saveTaskBeen);

    }

    /**
     * TakePhoto asks here before a photo action; a WAIT result stores the InvokeParam for
     * onRequestPermissionsResult.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * TakePhoto result: the original image path goes to the 1001 upload path like the other image
     * sources.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (result == null) return;
        String picTmpFileUrl = result.getImage().getOriginalPath();
        Message message = Message.obtain();
        message.what = 1001;
        message.obj = picTmpFileUrl;
        mHandler.sendMessage(message);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Presenter messages are shown as toasts.
     */
    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }

    /**
     * Fills the list from a saved task. A null task or empty step list returns early, leaving
     * isAgreement and the list unchanged; null step entries are skipped.
     */
    public void setTaskFinish(SaveTaskBeen saveTaskBeen) {
        if (saveTaskBeen == null) return;
        if (saveTaskBeen.getSteps() == null || saveTaskBeen.getSteps().size() <= 0) return;
        isAgreement = saveTaskBeen.isAgreement();
        RealmList<SaveTaskStepBeen> saveTaskStepBeens = saveTaskBeen.getSteps();
        List<TaskEditStepModel>            list                = new ArrayList<>();
        for (int i = 0; i < saveTaskStepBeens.size(); i++) {
            SaveTaskStepBeen stepBeen = saveTaskStepBeens.get(i);
            if (stepBeen != null) {
                TaskEditStepModel model = new TaskEditStepModel();
                model.setDes(stepBeen.getExplain());
                // The step's imgUrlKeyUrl goes to picUrl and imgUrl goes to imgKey;
                // getSaveTaskStepBeenList uses the reverse mapping, so a load followed by a save
                // keeps both values in place.
                model.setPicUrl(stepBeen.getImgUrlKeyUrl());
                model.setImgKey(stepBeen.getImgUrl());
                model.setType(stepBeen.getType());
                model.setCollectInfo(stepBeen.getCollectInfo());
                model.setVal(stepBeen.getVal());
                model.setUrl(stepBeen.getUrl());
                list.add(model);
            }
        }
        // The list is built even if the adapter is not ready, but it is only shown when the
        // adapter exists.
        if (multiTaskAdapter == null) return;
        multiTaskAdapter.setNewData(list);
    }

    /**
     * Opens the package installer for a downloaded APK; empty paths and a detached fragment are
     * ignored.
     */
    @Override
    public void downloadResult(String result) {
        if (TextUtils.isEmpty(result)) return;
        if (getActivity() == null) return;
        com.lzy.okgo.utils.HttpUtils.runOnUiThread(new Runnable() {
            public void run() {
                // From Android 7.0 a file URI cannot be handed to another app, so a FileProvider
                // content URI with a read grant is used; older versions take the file URI
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0以上需要
                    Uri       contentUri   = FileProvider.getUriForFile(getActivity(), "com.brivania.help_cat.task_provider.fileProvide", new File(result));
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    startActivity(install);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(result)), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 轮询任务步骤
     */
    public RealmList<SaveTaskStepBeen> getSaveTaskStepBeenList() {
        // Rebuilds the step list from the adapter in display order, giving each step its 1-based
        // index as sort text; the third row gets "3". With no adapter the empty list is returned.
        saveTaskStepBeens.clear();
        if (multiTaskAdapter == null) return saveTaskStepBeens;
        List<TaskEditStepModel> data    = multiTaskAdapter.getData();
        for (int                i       = 0; i < data.size(); i++) {
            TaskEditStepModel model          = data.get(i);
            SaveTaskStepBeen  taskStepBeen = new SaveTaskStepBeen();
            taskStepBeen.setType(model.getType());
            taskStepBeen.setImgUrl(model.getImgKey());
            taskStepBeen.setImgUrlKeyUrl(model.getPicUrl());
            taskStepBeen.setExplain(model.getDes());
            taskStepBeen.setUrl(model.getUrl());
            taskStepBeen.setCollectInfo(model.getCollectInfo());
            taskStepBeen.setSort((i + 1) + "");
            taskStepBeen.setVal(model.getVal());
            saveTaskStepBeens.add(taskStepBeen);
        }
        return saveTaskStepBeens;
    }

    /**
     * Opens the edit popup for a step position, picks its layout, preloads the model when editing,
     * and installs the confirm listener that fits the type. The pos value and the flag must match
     * getTypeByPos, because each listener stores getTypeByPos(currentPos) as the step type.
     */
    private void showPop(int pos, TaskEditStepModel model) {
        int id = 0;
        if (isHaveAPPUpLoad) {
            // In APP mode positions 0 and 1 share the link layout; position 0 is reached only when
            // editing a type-1 step.
            switch (pos) {
                //APP
                case 0:
                    id = R.layout.xpop_setp_zero;

                    break;
                case 1:
                    id = R.layout.xpop_setp_zero;
                    break;
                case 2:
                    id = R.layout.xpop_setp_one;
                    break;
                case 3:
                    id = R.layout.xpop_setp_two;
                    break;
                case 4:
                    id = R.layout.xpop_setp_three;
                    break;
                case 5:
                    id = R.layout.xpop_setp_four;
                    break;
                case 6:
                    id = R.layout.xpop_setp_five;
                    break;
                case 7:
                    id = R.layout.xpop_setp_six;
                    break;
            }
        } else {
            switch (pos) {
                case 0:        //URL
                    id = R.layout.xpop_setp_zero;

                    break;
                case 1:
                    id = R.layout.xpop_setp_one;
                    break;
                case 2:
                    id = R.layout.xpop_setp_two;
                    break;
                case 3:
                    id = R.layout.xpop_setp_three;
                    break;
                case 4:
                    id = R.layout.xpop_setp_four;
                    break;
                case 5:
                    id = R.layout.xpop_setp_five;
                    break;
                case 6:
                    id = R.layout.xpop_setp_six;
                    break;
            }
        }
        // The popup closes neither by itself nor on back press, so it controls its own dismissal.
        // A pos outside the table leaves id at 0.
        forthPop = (TypeFourPop) new XPopup.Builder(getContext())
                .autoDismiss(false)
                .dismissOnBackPressed(false)
                .asCustom(new TypeFourPop(getContext(), id, pos, isUpdate))
                .show();
        // When editing, the popup is prefilled from the row; model is null when adding.
        if (isUpdate) {
            forthPop.setSaveTaskStepBeen(model);

        }

        forthPop.setHaveAPPUpLoad(isHaveAPPUpLoad);
        // Each listener below edits the row in place and refreshes posListIndex when isUpdate is
        // set and model is present; otherwise it appends a new row at the end of the list.
        if (isHaveAPPUpLoad) {
            switch (pos) {
                //APP
                case 0:
                    // Link step: the URL and description go into the step.
                    forthPop.setOnZeroPosCLiskListener((url, des) -> {
                        description = des;
                        if (isUpdate && model != null) {
                            model.setUrl(url);
                            model.setType(getTypeByPos(currentPos));
                            model.setDes(description);
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setDes(description);
                            newModel.setType(getTypeByPos(currentPos));
                            newModel.setUrl(url);
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;
                case 1:      //打开网址
                    forthPop.setOnZeroPosCLiskListener((url, des) -> {
                        description = des;
                        if (isUpdate && model != null) {
                            model.setUrl(url);
                            model.setType(getTypeByPos(currentPos));
                            model.setDes(description);
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setDes(description);
                            newModel.setType(getTypeByPos(currentPos));
                            newModel.setUrl(url);
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;
                case 2: //二维码
                    // Image steps: the add-photo button starts selection, and the result comes
                    // back through the 1001 upload path into picFileUrl, picUrl and picUrlKey.
                    forthPop.setOnTaskStepAddPhotoClick(() -> {
                        selectPhoto();
                    });
                    forthPop.setOnFouthPopListener(des -> {
                        // The confirm listener copies whatever image fields are current at that
                        // moment, which come from the latest upload or from the row preloaded by
                        // edit.
                        description = des;
                        if (isUpdate && model != null) {
                            model.setDes(des);
                            model.setPicFileUrl(picFileUrl);
                            model.setPicUrl(picUrl);
                            model.setImgKey(picUrlKey);
                            model.setType(getTypeByPos(currentPos));
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setDes(description);
                            newModel.setPicFileUrl(picFileUrl);
                            newModel.setPicUrl(picUrl);
                            newModel.setImgKey(picUrlKey);
                            newModel.setType(getTypeByPos(currentPos));
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;
                case 3:        //复制数据
                    // Copy-data step: the text to copy is stored in val, the description in des.
                    forthPop.setOnTwoPosCLiskListener((des, taskText) -> {
                        if (isUpdate && model != null) {
                            model.setType(getTypeByPos(currentPos));
                            model.setVal(taskText);
                            model.setDes(des);
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setDes(des);
                            newModel.setType(getTypeByPos(currentPos));
                            newModel.setVal(taskText);
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;
                case 4: //图文说明
                    forthPop.setOnTaskStepAddPhotoClick(() -> {
                        selectPhoto();
                    });
                    forthPop.setOnFouthPopListener(des -> {
                        description = des;
                        if (isUpdate && model != null) {
                            model.setDes(des);
                            model.setPicFileUrl(picFileUrl);
                            model.setPicUrl(picUrl);
                            model.setImgKey(picUrlKey);
                            model.setType(getTypeByPos(currentPos));
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setDes(description);
                            newModel.setPicFileUrl(picFileUrl);
                            newModel.setPicUrl(picUrl);
                            newModel.setImgKey(picUrlKey);
                            newModel.setType(getTypeByPos(currentPos));
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;
                case 5: //验证图
                    forthPop.setOnTaskStepAddPhotoClick(() -> {
                        selectPhoto();
                    });
                    forthPop.setOnFouthPopListener(des -> {
                        description = des;
                        if (isUpdate && model != null) {
                            model.setDes(des);
                            model.setPicFileUrl(picFileUrl);
                            model.setPicUrl(picUrl);
                            model.setImgKey(picUrlKey);
                            model.setType(getTypeByPos(currentPos));
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setDes(description);
                            newModel.setPicFileUrl(picFileUrl);
                            newModel.setPicUrl(picUrl);
                            newModel.setImgKey(picUrlKey);
                            newModel.setType(getTypeByPos(currentPos));
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;
                case 6: //验证文字
                    // Collect-info step: only the collected fields list and the type are stored.
                    forthPop.setTaskStepAddCollectionInfo(collectionInfos -> {
                        if (isUpdate && model != null) {
                            model.setType(getTypeByPos(currentPos));
                            model.setCollectInfo(collectionInfos);
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setType(getTypeByPos(currentPos));
                            newModel.setCollectInfo(collectionInfos);
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;
                case 7:                     //关联任务
                    // Related-task step: the chosen task id is stored in des and its name in val,
                    // together with the choice event.
                    forthPop.setOnSixPosCLicstener(new OnTaskChoiceListener() {
                        @Override
                        public void onTaskChoice(@NotNull String id, @NotNull String name, @NotNull RelateTaskChoiceBus bus) {
                            // When editing but no model is present, the code falls through and
                            // appends a new row.
                            if (isUpdate) {
                                if (model != null) {
                                    model.setType(getTypeByPos(currentPos));
                                    model.setVal(name);
                                    model.setDes(id);
                                    model.setRelateTaskChoiceBus(bus);
                                    multiTaskAdapter.notifyItemChanged(posListIndex);
                                    return;
                                }
                            }

                            TaskEditStepModel model = new TaskEditStepModel();
                            model.setDes(id);
                            model.setType(getTypeByPos(currentPos));
                            model.setVal(name);
                            model.setRelateTaskChoiceBus(bus);
                            multiTaskAdapter.addData(model);
                        }

                        // Opens the related-task list; the choice comes back through the EventBus
                        // handler message into this popup.
                        @Override
                        public void onRelatedTaskClick() {
                            //任务来源
                            Intent intent = new Intent(getContext(), RelatedTaskListActivity.class);
                            getActivity().startActivity(intent);
                        }
                    });
                    break;

                default:
            }
        } else {
            // Link mode, used for every new step from the menu and for edits of types 2 to 8.
            switch (pos) {
                //外连
                case 0: //URL
                    forthPop.setOnZeroPosCLiskListener((url, des) -> {
                        description = des;
                        if (isUpdate && model != null) {
                            model.setUrl(url);
                            model.setType(getTypeByPos(currentPos));
                            model.setDes(description);
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setDes(description);
                            newModel.setType(getTypeByPos(currentPos));
                            newModel.setUrl(url);
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;
                // QR code, illustrated text and verification image share one
                // photo-plus-description listener; only the stored type differs, through
                // getTypeByPos.
                case 1:        //二维码
                case 3:        //图文说明
                case 4: //验证图
                    forthPop.setOnTaskStepAddPhotoClick(() -> {
                        selectPhoto();
                    });
                    forthPop.setOnFouthPopListener(des -> {
                        description = des;
                        if (isUpdate && model != null) {
                            model.setDes(des);
                            model.setPicFileUrl(picFileUrl);
                            model.setPicUrl(picUrl);
                            model.setImgKey(picUrlKey);
                            model.setType(getTypeByPos(currentPos));
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setDes(description);
                            newModel.setPicFileUrl(picFileUrl);
                            newModel.setPicUrl(picUrl);
                            newModel.setImgKey(picUrlKey);
                            newModel.setType(getTypeByPos(currentPos));
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;

                // Same copy-data handling as APP-mode position 3.
                case 2:         //复制数据
                    forthPop.setOnTwoPosCLiskListener((des, taskText) -> {
                        if (isUpdate && model != null) {
                            model.setType(getTypeByPos(currentPos));
                            model.setVal(taskText);
                            model.setDes(des);
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setDes(des);
                            newModel.setType(getTypeByPos(currentPos));
                            newModel.setVal(taskText);
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;

                // Same collect-info handling as APP-mode position 6.
                case 5: //验证文字
                    forthPop.setTaskStepAddCollectionInfo(collectionInfos -> {
                        if (isUpdate && model != null) {
                            model.setType(getTypeByPos(currentPos));
                            model.setCollectInfo(collectionInfos);
                            multiTaskAdapter.notifyItemChanged(posListIndex);
                        } else {
                            TaskEditStepModel newModel = new TaskEditStepModel();
                            newModel.setType(getTypeByPos(currentPos));
                            newModel.setCollectInfo(collectionInfos);
                            multiTaskAdapter.addData(newModel);
                        }
                    });
                    break;

                // Same related-task handling as APP-mode position 7, including the fallthrough to
                // append when editing with no model.
                case 6:                     //关联任务
                    forthPop.setOnSixPosCLicstener(new OnTaskChoiceListener() {
                        @Override
                        public void onTaskChoice(@NotNull String id, @NotNull String name, @NotNull RelateTaskChoiceBus bus) {
                            if (isUpdate) {
                                if (model != null) {
                                    model.setType(getTypeByPos(currentPos));
                                    model.setVal(name);
                                    model.setDes(id);
                                    model.setRelateTaskChoiceBus(bus);
                                    multiTaskAdapter.notifyItemChanged(posListIndex);
                                    return;
                                }
                            }

                            TaskEditStepModel model = new TaskEditStepModel();
                            model.setDes(id);
                            model.setType(getTypeByPos(currentPos));
                            model.setVal(name);
                            model.setRelateTaskChoiceBus(bus);
                            multiTaskAdapter.addData(model);
                        }

                        @Override
                        public void onRelatedTaskClick() {
                            //任务来源
                            Intent intent = new Intent(getContext(), RelatedTaskListActivity.class);
                            getActivity().startActivity(intent);
                        }
                    });
                    break;

                default:

            }
        }


    }

    /**
     * 重置LIST
     */
    public void cleanTaskStepList() {
        // Clears the adapter's own backing list and redraws everything; the next
        // getSaveTaskStepBeenList then returns an empty list.
        if (multiTaskAdapter == null) return;
        multiTaskAdapter.getData().clear();
        multiTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Presenter callback after an upload: shows the remote image in the open popup and records the
     * key, URL and source file path for the confirm listener to copy.
     */
    @Override
    public void getUpLoadImgFile(String picKey, String picUrl) {
        if (forthPop != null) {
            forthPop.setTaskImg(picUrl);
        }
        // picTmpFileUrl holds the path set by the last 1001 message, so a newer pick before this
        // callback changes which path is recorded.
        picFileUrl = picTmpFileUrl;
        picUrlKey = picKey;
        this.picUrl = picUrl;

    }

    @Override
    public void getTaskTypeSuccess(String typeId) {

    }

    @Override
    public void getTaskTypeError(com.lzy.okgo.model.Response<String> response) {

    }


    /**
     * Agreement flag from the last saved task loaded by setTaskFinish; false if none was loaded.
     */
    public boolean isAgreement() {
        return isAgreement;
    }

    //EventBus 通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(RelateTaskChoiceBus event) {
        forthPop.setSixeTaskNameAndId(event);
    }


    /**
     * Image loader for the XPopup viewer, backed by Glide.
     */
    class GlideImageLoader2 implements XPopupImageLoader {

        @Override
        public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
            // Loads at original size so the zoomable viewer is not limited to the view's size.
            com.bumptech.glide.Glide.with(imageView)
                    .load(url)
                    .apply(new RequestOptions()
                            .override(Target.SIZE_ORIGINAL))
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object source) {
            try {
                // Blocks until Glide has fetched the source into its cache; any failure is printed
                // and gives null.
                return com.bumptech.glide.Glide.with(context).downloadOnly().load(source).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
