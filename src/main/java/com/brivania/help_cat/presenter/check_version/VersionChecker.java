/*
 * Declares the checkVersion(Context) call that CheckVersionPresenter implements.
 */
package com.brivania.help_cat.presenter.check_version;

import android.content.Context;

/**
 * @describe 检查更新
 */

public interface VersionChecker {

    public void checkVersion(Context context);

}
