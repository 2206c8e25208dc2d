// Stand-in for the map plug-in's Application, which no registry serves: a plain Application.
package com.baidu.mapapi.base;

import android.app.Application;

public class BmfMapApplication extends Application {
}
