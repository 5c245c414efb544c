package ixnenor.qwerty.com.ui.views;

import android.content.Context;
import android.content.Intent;

import help.qwerty.com.R;

import java.util.ArrayList;

import ixnenor.qwerty.com.phoneinfo.storage.PackageInfo;
import ixnenor.qwerty.com.ui.activtiy.pages.clean.ResultCleanActivity;

/**
 * The junk files screen, kept as one instance. Once the scan is over the user can deselect apps;
 * Clean clears the selected caches, takes the rows out one by one and opens ResultCleanActivity
 * with the cleaned size.
 */
public class JunkFilesView extends BaseCacheScanView {

    /**
     * Time between two rows leaving the list, in ms.
     */
    static final long ROW_DELETE_TIME = 150;

    private static JunkFilesView instance;

    public static JunkFilesView getInstance(Context context) {
        if (instance == null) {
            instance = new JunkFilesView(context);
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    private JunkFilesView(Context context) {
        super(context, R.string.clean_junk_title);
    }

    @Override
    protected void onScanFinished() {
        super.onScanFinished();
        adapter.setClickable(true);
    }

    @Override
    protected void onCleaned(ArrayList<PackageInfo> cleaned) {
        final long size = sizeOf(cleaned);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // deleteFirst answers true once no row is left.
                if (!adapter.deleteFirst()) {
                    handler.postDelayed(this, ROW_DELETE_TIME);
                    return;
                }
                Intent intent = new Intent(activity, ResultCleanActivity.class);
                intent.putExtra(ResultCleanActivity.SIZE_JUNK_FILES, size);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
