/*
 * Builds a non-cancelable update prompt whose title, content and two buttons are filled in by
 * setDialogInfo and tinted by setDialogColor after construction. A tap on either button runs the
 * matching optional callback and then dismisses the dialog. Because setCancelable(false) blocks
 * the back key and outside touches, the buttons are how the user closes it.
 */
package com.android.chetimes.housekeeper.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.chetimes.housekeeper.R;

public class CheckUpdateDialog extends Dialog {

    private TextView tvTitle, tvContent;
    private Button btnLeft, btnRight;
    private Context mContext;
    private OnDialogClickLeft onDialogClickLeft;
    private OnDialogClickRight onDialogClickRight;
    private View divider;

    /**
     * A null argument leaves that view as the layout defined it, and a non-null one makes it
     * visible with the text. Nothing here hides a view again, so a later call with null keeps
     * earlier text shown.
     */
    public void setDialogInfo(String title, String content, String leftBtn, String rightBtn) {
        if (title != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (content != null) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        if (leftBtn != null) {
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setText(leftBtn);
            // The divider is shown only together with the left button.
            divider.setVisibility(View.VISIBLE);
        }
        if (rightBtn != null) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(rightBtn);
        }
    }

    /**
     * All four arguments are color resource ids resolved through the context's resources, not
     * packed color values.
     */
    public void setDialogColor(int colorTitle, int colorContent, int colorLeft, int colorRight) {
        tvTitle.setTextColor(mContext.getResources().getColor(colorTitle));
        tvContent.setTextColor(mContext.getResources().getColor(colorContent));
        btnLeft.setTextColor(mContext.getResources().getColor(colorLeft));
        btnRight.setTextColor(mContext.getResources().getColor(colorRight));
    }

    public void setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    public void setOnDialogClickLeft(OnDialogClickLeft l) {
        onDialogClickLeft = l;
    }

    public void setOnDialogClickRight(OnDialogClickRight l) {
        onDialogClickRight = l;
    }

    public CheckUpdateDialog(Context context) {
        super(context, R.style.common_dialog);
        mContext = context;
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_update, null);
        tvTitle = v.findViewById(R.id.title);
        tvContent = v.findViewById(R.id.content);
        btnLeft = v.findViewById(R.id.btn_cancel);
        btnRight = v.findViewById(R.id.btn_exit);
        divider = v.findViewById(R.id.view_2);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickLeft != null) {
                    onDialogClickLeft.onClick(v);
                }
                dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickRight != null) {
                    onDialogClickRight.onClick(v);
                }
                dismiss();
            }
        });
        setContentView(v);
        // The back key and outside touches no longer close the dialog; it closes through dismiss,
        // which each button calls after its callback.
        setCancelable(false);
    }

    public interface OnDialogClickLeft {
        public void onClick(View view);
    }

    public interface OnDialogClickRight {
        public void onClick(View view);
    }

}
