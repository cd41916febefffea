/*
 * Requests one page from the "/user/getMyFansFollow" endpoint through ApiClient, with a JSON body
 * from RequestJsonBuilder.buildPageTypeJson using type 1. Neither callback passes anything to the
 * view: success only reads the body into a local, and error defers to the base callback.
 */
package com.brivania.help_cat.presenter;

import com.lzy.okgo.model.Response;
import com.brivania.help_cat.base.BasePresenter;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.BlankView;

public class FansListPresenter extends BasePresenter<BlankView> {

    public FansListPresenter() {
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }

    /**
     * Calls view.getContext() with no null check, so the view must be attached before this runs.
     * The same context is handed to the ApiCallback.
     */
    public void loadFansPage(int nowPage) {
        String jsonStr = RequestJsonBuilder.buildPageTypeJson(nowPage, 1);
        ApiClient.getInstance().get(view.getContext(), "/user/getMyFansFollow", jsonStr, new ApiCallback(view.getContext()) {

            @Override
            protected void callBackSuccessStr(String wsl) {

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
            }
        });
    }
}
