/*
 * Builds a dialog, 80% of the screen wide, that shows the service-agreement notice with a tappable
 * link to AgreementActivity and two buttons. Each button runs its optional callback and then
 * closes the dialog. Callers register the callbacks through the two setters at any time before a
 * tap, since the fields are read on each click.
 */
package com.android.chetimes.housekeeper.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.chetimes.housekeeper.AgreementActivity;
import com.android.chetimes.housekeeper.R;
import com.android.chetimes.housekeeper.utils.StringUtils;

public class AgreementDialog extends Dialog {

    private TextView tvTitle, tvContent;
    private Button btnLeft, btnRight;
    private Context mContext;
    private OnDialogClickLeft onDialogClickLeft;
    private OnDialogClickRight onDialogClickRight;

    public void setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    public void setOnDialogClickLeft(OnDialogClickLeft l) {
        onDialogClickLeft = l;
    }

    public void setOnDialogClickRight(OnDialogClickRight l) {
        onDialogClickRight = l;
    }

    public AgreementDialog(Context context) {
        super(context, R.style.common_dialog);
        mContext = context;
        // Width comes from the default display at construction: on a 1080-pixel-wide screen
        // params.width is (int)(1080 * 0.8) = 864.
        Display d = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.getWidth() * 0.8); // 宽度为屏幕80%
        getWindow().setAttributes(params);
        // Inflated with no parent, then installed by setContentView at the end of the constructor.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreement, null);
        tvTitle = v.findViewById(R.id.title);
        tvContent = v.findViewById(R.id.content);
        btnLeft = v.findViewById(R.id.btn_cancel);
        btnRight = v.findViewById(R.id.btn_exit);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickLeft != null) {
                    onDialogClickLeft.onClick(v);
                }
                // Dismissal follows the callback and happens even when no listener is set.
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
        String s1 = "请你务必申请阅读、充分理解“服务协议与隐私政策”各条款，包括但不限于：为了向你提供即时通讯、定位等服务，我们需要手机你的设备信息、操作日志等个人信息。你可以阅读";
        tvContent.setText(s1);
        // The bracketed title is appended as the text returned by StringUtils.stringToHyperlinks,
        // between the two plain sentences, so the notice reads s1, then the link, then s2.
        tvContent.append(StringUtils.stringToHyperlinks("《服务协议与隐私条款》", mContext, AgreementActivity.class, 2));
        String s2 = "了解详细信息。如你同意，请点击“同意”并开始接受我们的服务。";
        tvContent.append(s2);
        // Needed for the link to react to taps: without LinkMovementMethod a TextView ignores
        // clicks on its clickable spans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        setContentView(v);
    }

    /**
     * Called with the clicked button before the dialog dismisses itself.
     */
    public interface OnDialogClickLeft {
        public void onClick(View view);
    }

    public interface OnDialogClickRight {
        public void onClick(View view);
    }

}
