/*
 * Shows a confirm/cancel dialog whose title, content, button texts and cancelability come from the
 * argument bundle that newInstance builds. onCreate sets the style, onCreateView inflates the
 * layout, and onViewCreated binds the texts, routes clicks to onClick and configures the dialog
 * window. A button or close click reports to the ClickStub, if one is set, and then dismisses the
 * dialog. The window is made not focusable in onViewCreated, and DialogWindowShowListener clears
 * that flag once the dialog is shown.
 */
package com.tapsdk.moment.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.moment.MomentUtils;
import com.tapsdk.moment.R;
import com.tapsdk.moment.WindowUtils;

/**
 * 通用弹窗
 */
public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "Alert";

    /**
     * Set by newInstance or setClickStub and may stay null. It is kept only in this field, not in
     * the arguments bundle.
     */
    private ClickStub clickStub;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvContent = view.findViewById(MomentUtils.getViewId(getActivity(), "tv_alert_content"));
        TextView tvNegative = view.findViewById(MomentUtils.getViewId(getActivity(), "tv_negative"));
        TextView tvPositive = view.findViewById(MomentUtils.getViewId(getActivity(), "tv_positive"));
        TextView tvTitle = view.findViewById(MomentUtils.getViewId(getActivity(), "tv_alert_title"));
        // The close icon is found through the generated R id, while the other views use the
        // MomentUtils name lookup.
        View ivClose = view.findViewById(R.id.iv_alert_close);

        // Listeners are attached before the arguments check, so the buttons still dismiss the
        // dialog when no arguments were given.
        ivClose.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
        tvNegative.setOnClickListener(this);

        Bundle arguments = getArguments();
        // Without arguments the texts stay as the layout defines them, and the dialog keeps its
        // default cancel and key behaviour.
        if (arguments == null) {
            return;
        }

        tvTitle.setText(arguments.getString("title"));
        tvContent.setText(arguments.getString("content"));

        // A null or empty positive text falls back to the localized confirm string.
        if (!TextUtils.isEmpty(arguments.getString("positive"))) {
            tvPositive.setText(arguments.getString("positive"));
        } else {
            tvPositive.setText(MomentUtils.getLocalString("dialog_confirm"));
        }
        // With no negative text the cancel button is hidden and the confirm button gets a 35 dp
        // bottom margin instead. The cast requires the confirm button's parent to be a
        // LinearLayout.
        if (!TextUtils.isEmpty(arguments.getString("negative"))) {
            tvNegative.setText(arguments.getString("negative"));
        } else {
            tvNegative.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) tvPositive.getLayoutParams();
            layoutParams.bottomMargin = MomentUtils.dpToPx(getActivity(), 35.0F);
            tvPositive.setLayoutParams(layoutParams);
        }

        // Defaults to true when the key is absent. The same flag controls cancelling,
        // outside-touch dismissal and, through DialogKeyListener, the back key.
        boolean cancelable = arguments.getBoolean("cancelable", true);
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelable);

        getDialog().setOnKeyListener(new DialogKeyListener(this, cancelable));

        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowUtils.setImmersive(window);
            // FLAG_NOT_FOCUSABLE stays set only until the dialog is shown, when
            // DialogWindowShowListener clears it again.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getDialog().setOnShowListener(new DialogWindowShowListener(this, window));
        }
    }

    public void setClickStub(ClickStub clickStub) {
        this.clickStub = clickStub;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is looked up by name and is not attached to the container here; the dialog
        // attaches it.
        return inflater.inflate(
                MomentUtils.getLayoutId(getActivity(), "ttos_moment_dialog_alert"),
                container, false);
    }

    @Override
    public void onClick(View v) {
        // Once the fragment is detached from its activity, a click does nothing, not even dismiss.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The negative button and the close icon both report onCancel, and the positive button
        // reports onConfirm.
        if (clickStub != null) {
            if (v.getId() == MomentUtils.getViewId(getActivity(), "tv_negative")) {
                clickStub.onCancel();
            } else if (v.getId() == MomentUtils.getViewId(getActivity(), "tv_positive")) {
                clickStub.onConfirm();
            } else if (v.getId() == MomentUtils.getViewId(getActivity(), "iv_alert_close")) {
                clickStub.onCancel();
            }
        }
        // Runs after every click that reaches this point, whether or not a stub is set.
        dismiss();
    }

    /**
     * 确认或取消回调
     */
    public interface OnClickListener {

        /**
         * 点击确认时回调
         */
        void onConfirm();

        /**
         * 点击取消时回调
         */
        void onCancel();
    }

    /**
     * 观察者模板
     */
    public static abstract class ClickStub implements OnClickListener {

        /**
         * The bodies are empty, so a subclass overrides only the callback it needs.
         */
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, MomentUtils.getStyleId(getActivity(), "AlertDialogStyle"));
    }

    /**
     * 快捷方式创建弹窗
     *
     * @param title       标题
     * @param content     内容
     * @param positive    确认按钮文字
     * @param negative    取消按钮文字
     * @param cancelable  是否可取消
     * @param stub        观察者
     * @return 弹窗实例
     */
    public static AlertDialogFragment newInstance(String title, String content,
                                                  String positive, String negative,
                                                  boolean cancelable, ClickStub stub) {
        // Every value goes into the arguments, which onViewCreated reads back. The stub is set
        // directly on the instance. Null strings are allowed: a null positive text falls back to
        // the default, and a null negative text hides that button.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("positive", positive);
        bundle.putString("negative", negative);
        bundle.putBoolean("cancelable", cancelable);

        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.setArguments(bundle);
        fragment.setClickStub(stub);
        return fragment;
    }
}
