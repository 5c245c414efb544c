package ixnenor.qwerty.com.ui.views;

import android.content.Context;
import android.content.Intent;

import help.qwerty.com.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import ixnenor.qwerty.com.phoneinfo.storage.PackageInfo;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.CleanAnimationActivity;

/**
 * The cache files screen, kept as one instance. It lists every app with a cache; Clean clears
 * them all, posts the cleaned list sticky for CleanAnimationActivity and opens it.
 */
public class CacheFilesView extends BaseCacheScanView {

    private static CacheFilesView instance;

    public static CacheFilesView getInstance(Context context) {
        if (instance == null) {
            instance = new CacheFilesView(context);
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    private CacheFilesView(Context context) {
        super(context, R.string.cache_files);
    }

    @Override
    protected void onCleaned(ArrayList<PackageInfo> cleaned) {
        EventBus.getDefault().postSticky(cleaned);
        Intent intent = new Intent(activity, CleanAnimationActivity.class);
        intent.putExtra(CleanAnimationActivity.ARRAY_LIST, cleaned.size());
        activity.startActivity(intent);
        activity.finish();
    }
}
