/*
 * Shows a bottom sheet with one row per string passed to newInstance, plus a cancel button.
 * onCreate applies the style, onCreateView inflates the layout, and onViewCreated builds the rows
 * and configures the window, or dismisses at once when there are no arguments. Clicking a row
 * dismisses the sheet and reports the row's position and text to the item listener; the cancel
 * button and the root area only dismiss. Widths switch between 355 dp in landscape and full width
 * otherwise, both at creation and on configuration changes. The latest instance from newInstance
 * is kept in a static field so that dismissInstance can close it.
 */
package com.tapsdk.moment.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.moment.MomentUtils;
import com.tapsdk.moment.WindowUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * BottomSheet
 */
public class BottomSheetFragment extends DialogFragment {

    public static final String TAG = "BottomSheet";

    /**
     * Holds the item rows. Together with cancelButton it is set in bindViews, so
     * adjustLayoutForOrientation needs bindViews to have run first.
     */
    private LinearLayout container;
    private TextView cancelButton;

    /**
     * Holds the last instance created by newInstance; each new call replaces it, so
     * dismissInstance only reaches the newest sheet.
     */
    private static BottomSheetFragment instance = null;
    /**
     * Package-visible so that ItemClickListener can read it. It may be null.
     */
    OnItemClickListener itemClickListener;

    /**
     * Called after bindViews. It returns quietly when the dialog or its window is missing.
     */
    private void setupDialogWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // The window is not focusable until it is shown, when BottomSheetShowListener clears the
        // flag in onShow.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getDialog().setOnShowListener(new BottomSheetShowListener(this, window));
        WindowUtils.setImmersive(window);
        // The sheet is always cancelable, both by back and by an outside touch, whatever the
        // caller wants.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Receives the zero-based row index and the text of that row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String content);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A change to landscape fixes the widths; returning to portrait gives back the full width.
        adjustLayoutForOrientation(newConfig.orientation);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to precede dialog creation, so it runs in onCreate.
        setStyle(STYLE_NORMAL, MomentUtils.getStyleId(getActivity(), "BottomSheetStyle"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws if the fragment has no activity at this point.
        return inflater.inflate(MomentUtils.getLayoutId(Objects.requireNonNull(getActivity()), "ttos_moment_dialog_bottom_sheet"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取初始化数据，构造 View
        Bundle arguments = getArguments();
        // No arguments means there are no items to show, so the sheet closes itself.
        if (arguments == null) {
            dismiss();
            return;
        }

        // Without an activity the id lookups cannot run, so nothing is bound or configured.
        if (getActivity() == null) {
            return;
        }

        bindViews(view, arguments);
        setupDialogWindow();
    }


    /**
     * The varargs are stored as the string array that bindViews reads back; for example,
     * newInstance(l, "A", "B") gives two rows at positions 0 and 1. The new fragment also replaces
     * the static instance.
     */
    public static BottomSheetFragment newInstance(OnItemClickListener listener, String... args) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("value", args);
        instance = new BottomSheetFragment();
        instance.setArguments(bundle);
        instance.setItemClickListener(listener);
        return instance;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void bindViews(View view, Bundle arguments) {
        container = view.findViewById(MomentUtils.getViewId(getActivity(), "ll_container"));

        // Arrays.asList throws on a null array, so the arguments must contain the value array.
        List<String> items = Arrays.asList(arguments.getStringArray("value"));
        for (int i = 0; i < items.size(); i++) {
            // Each row gets its own params object because createItemView overwrites the height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, // width
                    LinearLayout.LayoutParams.WRAP_CONTENT); // height

            TextView textView = createItemView(items.get(i), params);
            // The listener captures the index and the shared list, so a click reports the text at
            // that index.
            textView.setOnClickListener(new ItemClickListener(this, i, items));
            container.addView(textView);
        }

        cancelButton = view.findViewById(MomentUtils.getViewId(getActivity(), "tv_bottom_cancel"));
        cancelButton.setText(MomentUtils.getLocalString("dialog_cancel"));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        View cancelArea = view.findViewById(MomentUtils.getViewId(getActivity(), "ll_root"));
        // A click anywhere on the root view that no child consumes dismisses the sheet.
        cancelArea.setOnClickListener(new RootClickListener(this));

        // Applies the same landscape sizing as adjustLayoutForOrientation, once at creation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏固定宽度并居中
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            layoutParams.width = MomentUtils.dpToPx(getActivity(), 355.0F);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams cancelLp = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
            cancelLp.width = MomentUtils.dpToPx(getActivity(), 355.0F);
            cancelButton.setLayoutParams(cancelLp);
            cancelLp.gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * In landscape the list and the cancel button are fixed at 355 dp and centred; otherwise they
     * take the full width, as the layout gives them.
     */
    private void adjustLayoutForOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏固定宽度并居中
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            layoutParams.width = MomentUtils.dpToPx(getActivity(), 355.0F);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams cancelLp = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
            cancelLp.width = MomentUtils.dpToPx(getActivity(), 355.0F);
            cancelButton.setLayoutParams(cancelLp);
            cancelLp.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            // Widths are changed in place on the existing params, so requestLayout is needed for
            // them to take effect. Gravity is left as it was.
            container.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            cancelButton.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            container.requestLayout();
            cancelButton.requestLayout();
        }
    }

    /**
     * Builds one row 44 dp high with text sized at 15 dp converted to pixels, so user font scaling
     * does not apply. It has a 20 dp icon on the left, a 15 dp gap after the icon and 20 dp of
     * left padding.
     */
    private TextView createItemView(String content, LinearLayout.LayoutParams params) {
        TextView textView = new TextView(getActivity());
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MomentUtils.dpToPx(getActivity(), 15.0F));
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(MomentUtils.getDrawableId(getActivity(), "ttos_moment_download"));
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to a 20 dp
        // square first.
        drawable.setBounds(0, 0, MomentUtils.dpToPx(getActivity(), 20.0F), MomentUtils.dpToPx(getActivity(), 20.0F));
        textView.setCompoundDrawablePadding(MomentUtils.dpToPx(getActivity(), 15.0F));
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setPadding(MomentUtils.dpToPx(getActivity(), 20.0F), 0, 0, 0);

        params.height = MomentUtils.dpToPx(getActivity(), 44.0F);
        textView.setLayoutParams(params);
        textView.setText(content);
        return textView;
    }

    /**
     * Dismisses only when the static instance has a dialog that is currently showing; otherwise it
     * does nothing.
     */
    public static void dismissInstance() {
        if (instance != null && instance.getDialog() != null && instance.getDialog().isShowing()) {
            instance.dismiss();
        }
    }
}
