/*
 * Shows a bottom-anchored, full-width sheet with three tappable rows and a cancel button. It is
 * built on ProgressDialog but sets its own layout in onCreate. Callers register up to three
 * callbacks, one per row; each row tap runs its callback if set and then dismisses, while cancel
 * dismisses with no callback. The row views are looked up in onCreate, which runs when the dialog
 * is first created or shown, so the layout fields stay null until then. The listener fields are
 * read at click time, so the setters may be called before or after showing.
 */
package com.android.chetimes.housekeeper.view;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.chetimes.housekeeper.R;

public class MapDialog extends ProgressDialog {

    private LinearLayout layout0, layout1, layout2;
    private OnDialogClickLeft onDialogClickLeft;
    private OnDialogClickMiddle onDialogClickMiddle;
    private OnDialogClickRight onDialogClickRight;
    private Context context;

    public MapDialog(Context context) {
        // Delegates to the private constructor, which passes R.style.share_dialog to
        // ProgressDialog.
        this(context, R.style.share_dialog);
        this.context = context;
    }

    private MapDialog(Context context, int theme) {
        super(context, R.style.share_dialog);
        this.context = context;
    }

    public void setOnDialogClickLeft(MapDialog.OnDialogClickLeft l) {
        onDialogClickLeft = l;
    }
    public void setOnDialogClickMiddle(MapDialog.OnDialogClickMiddle l) {
        onDialogClickMiddle = l;
    }
    public void setOnDialogClickRight(MapDialog.OnDialogClickRight l) {
        onDialogClickRight = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces ProgressDialog's own content with the sheet layout before the views below are
        // looked up.
        setContentView(R.layout.dialog_share);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height make the window span the
        // screen width at the bottom, only as tall as its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT); // 设置宽度
        dialogWindow.setAttributes(lp);

        layout0 = findViewById(R.id.ll_0);
        layout1 = findViewById(R.id.ll_1);
        layout2 = findViewById(R.id.ll_2);
        Button cancle = findViewById(R.id.btn_dialogshare_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        layout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickLeft != null) {
                    onDialogClickLeft.onClick(v);
                }
                dismiss();
            }
        });
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickMiddle != null) {
                    onDialogClickMiddle.onClick(v);
                }
                dismiss();
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickRight != null) {
                    onDialogClickRight.onClick(v);
                    dismiss();
                }
                // Runs whether or not a listener is set, so the sheet closes after every row tap.
                dismiss();
            }
        });
    }

    public interface OnDialogClickLeft {
        public void onClick(View view);
    }

    public interface OnDialogClickMiddle {
        public void onClick(View view);
    }

    public interface OnDialogClickRight {
        public void onClick(View view);
    }

}
