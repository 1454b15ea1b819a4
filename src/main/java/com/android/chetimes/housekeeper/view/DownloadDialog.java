/*
 * Shows a non-cancelable dialog with a title and a progress bar, which the caller updates through
 * setTitle and setProgress.
 */
package com.android.chetimes.housekeeper.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.chetimes.housekeeper.R;

public class DownloadDialog extends Dialog {

    private TextView tvTitle;
    private ProgressBar mProgress;
    private Context mContext;

    public DownloadDialog(Context context) {
        super(context, R.style.common_dialog);
        mContext = context;
        View v = LayoutInflater.from(getContext()).inflate(R.layout.softupdate_progress, null);
        mProgress = v.findViewById(R.id.update_progress);
        tvTitle = v.findViewById(R.id.tv_softupdate_title);
        setContentView(v);
        setCancelable(false);
    }

    /**
     * Overloads Dialog's setTitle(CharSequence), so a String argument lands in the layout's title
     * view; a null or empty title is ignored.
     */
    public void setTitle(String title) {
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * ProgressBar clamps the value to the range from 0 to its max.
     */
    public void setProgress(int progress) {
        if (mProgress != null) {
            mProgress.setProgress(progress);
        }
    }

}
