/*
 * Full-screen dialog shown when content fails to load, built in code rather than from a layout
 * resource. onCreate builds a RelativeLayout holding three parts: a close button at the right
 * edge, a centered column with an error icon and tappable retry text, and a hidden loading
 * animation in the same center. The caller's RefreshCallback receives onClose from the button and
 * onRefresh from the text. The dialog neither dismisses itself nor makes the retry views visible
 * again, so the caller decides what happens next.
 */
package com.tapsdk.moment.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.moment.MomentUtils;

/**
 * 网络错误 Dialog
 */
public class NetworkErrorDialog extends Dialog {

    /**
     * Read inside the click listeners, so it must be non-null before the user can tap.
     */
    RefreshCallback refreshCallback;
    /**
     * When true, the close button is pushed down 30 dp in portrait; landscape ignores this flag.
     */
    private boolean topMarginEnabled = false;

    public NetworkErrorDialog(Context context, boolean topMargin, RefreshCallback callback) {
        // The theme is looked up by name at runtime through MomentUtils.
        super(context, MomentUtils.getStyleId(context, "dialog"));
        this.refreshCallback = callback;
        this.topMarginEnabled = topMargin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = createContentView();
        setContentView(view);
    }

    @Override
    protected void onStart() {
        // The window settings are applied here, after the content view exists, each time the
        // dialog starts.
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Hides the status bar and stretches the window over the whole screen, with the error
            // background drawn behind the content.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(MomentUtils.getDrawableId(getContext(), "error_background"));
            // From Android P on, the layout may extend into display cutouts on the short edges,
            // and the decor view lays out as if full screen so system bars do not shift the
            // content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    private View createContentView() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // In landscape the root view also carries the error background, on top of the window
        // background set in onStart.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            relativeLayout.setBackgroundResource(MomentUtils.getDrawableId(getContext(), "error_background"));
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(MomentUtils.getDrawableId(getContext(), "ttos_moment_close"));
        // A 60 dp square close button anchored to the right edge of the root.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                MomentUtils.dpToPx(getContext(), 60), MomentUtils.dpToPx(getContext(), 60));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // In landscape the button sits 30 dp in from the right edge. In portrait it gets a 30 dp
        // top margin only when topMarginEnabled is set.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.setMargins(0, 0, MomentUtils.dpToPx(getContext(), 30), 0);
        } else {
            if (topMarginEnabled) {
                lp.setMargins(0, MomentUtils.dpToPx(getContext(), 30), 0, 0);
            }
        }
        imageView.setLayoutParams(lp);
        relativeLayout.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCallback.onClose();
            }
        });


        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // A fixed 210 by 150 dp column that holds the icon and the retry text, centered in the
        // root.
        RelativeLayout.LayoutParams linearLayoutLp = new RelativeLayout.LayoutParams(
                MomentUtils.dpToPx(getContext(), 210), MomentUtils.dpToPx(getContext(), 150));
        linearLayoutLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(linearLayoutLp);

        ImageView errorIconImage = new ImageView(getContext());
        LinearLayout.LayoutParams errorIconImageLp = new LinearLayout.LayoutParams(
                MomentUtils.dpToPx(getContext(), 140), MomentUtils.dpToPx(getContext(), 120));
        errorIconImage.setLayoutParams(errorIconImageLp);
        errorIconImage.setImageResource(MomentUtils.getDrawableId(getContext(), "network_error"));
        linearLayout.addView(errorIconImage);

        TextView tipsText = new TextView(getContext());
        tipsText.setTextSize(16);
        tipsText.setText(MomentUtils.getLocalString("load_fail_hint"));
        tipsText.setTextColor(Color.WHITE);
        // The refresh icon is drawn at the end of the text, 5 dp away from it.
        Drawable drawable =
                getContext().getResources().getDrawable(MomentUtils.getDrawableId(getContext(), "ic_refresh"));
        tipsText.setCompoundDrawablePadding(MomentUtils.dpToPx(getContext(), 5));
        tipsText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        LinearLayout.LayoutParams tipsTextLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsText.setLayoutParams(tipsTextLp);
        // The params are copied into MarginLayoutParams to add a 5 dp gap above the text.
        ViewGroup.MarginLayoutParams tipsTextMlp = new ViewGroup.MarginLayoutParams(tipsText.getLayoutParams());
        tipsTextMlp.topMargin = MomentUtils.dpToPx(getContext(), 5);
        tipsText.setLayoutParams(tipsTextMlp);
        linearLayout.addView(tipsText);

        // The spinner shares the root's center with the column and stays invisible until the retry
        // text is tapped.
        TTMGifView loadingView = new TTMGifView(getContext());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                MomentUtils.dpToPx(getContext(), 24), MomentUtils.dpToPx(getContext(), 24));
        lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setMovieResource(MomentUtils.getDrawableId(getContext(), "ttos_moment_loading"));
        loadingView.setLayoutParams(lp2);
        loadingView.setVisibility(View.INVISIBLE);
        relativeLayout.addView(loadingView);

        // Added after the spinner, so the column is drawn above it.
        relativeLayout.addView(linearLayout);

        tipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the column and shows the spinner, unpaused, before calling onRefresh, so
                // the user sees loading while the caller retries.
                tipsText.setVisibility(View.INVISIBLE);
                linearLayout.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setPaused(false);
                refreshCallback.onRefresh();
            }
        });
        return relativeLayout;
    }

    /**
     * Implemented by the caller: onRefresh is called for the retry text and onClose for the close
     * button.
     */
    public interface RefreshCallback {
        void onRefresh();

        void onClose();
    }
}
