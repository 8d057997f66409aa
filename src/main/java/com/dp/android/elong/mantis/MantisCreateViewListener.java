/*
 * Callback that supplies the View a plugin Fragment is created into.
 */
package com.dp.android.elong.mantis;

import android.view.View;

/**
 * 用来在启动插件Fragment的时候，在相关容器中创建View
 */
public interface MantisCreateViewListener {
    View createViewForFragment();
}
