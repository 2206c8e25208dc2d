package com.priviren.app

import com.baidu.mapapi.base.BmfMapApplication

/**
 * onCreate adds nothing beyond what BmfMapApplication already does.
 */
public class MyApp:BmfMapApplication() {

    override fun onCreate() {
        super.onCreate()
    }
}
