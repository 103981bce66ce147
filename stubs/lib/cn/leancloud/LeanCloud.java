// Stand-in for the Android entry class of the LeanCloud SDK, which the served cn.leancloud:storage-core lacks: it
// keeps the Context, puts the SDK's files under the app's files dir, delivers its callbacks on the main thread and
// hands on to cn.leancloud.core.LeanCloud.
package cn.leancloud;

import android.content.Context;

import cn.leancloud.cache.InMemorySetting;
import cn.leancloud.core.AppConfiguration;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class LeanCloud {
    private static Context context;

    public static void initialize(Context context, String appId, String appKey, String serverURL) {
        LeanCloud.context = context.getApplicationContext();
        String dir = new File(context.getFilesDir(), "leancloud").getPath() + "/";
        AppConfiguration.configCacheSettings(dir + "persist/", dir + "data/", dir + "file/", dir + "query/",
                dir + "command/", dir + "stats/", new InMemorySetting());
        AppConfiguration.config(true, AndroidSchedulers::mainThread);
        cn.leancloud.core.LeanCloud.initialize(appId, appKey, serverURL);
    }

    public static Context getContext() {
        return context;
    }
}
