/*
 * Overlay that switches between a spinning loading panel, a failure panel with an error message
 * and refresh link, and nothing at all. Every constructor inflates the same layout and wires the
 * refresh link to retry, which asks the registered listener to reload and then shows loading
 * again. Each show or hide method starts or stops the spinner along with toggling the two panels,
 * so at most one panel is visible at a time.
 */
package com.dortefen.moneybox.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.moneybox.R;

public class RequestLoadingView extends FrameLayout {

    private RotateLoadingView rotateView;
    private OnRefreshListener refreshListener;

    private LinearLayout contentLayout;
    private LinearLayout failView;
    private TextView errorText;
    private TextView refreshText;

    public RequestLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RequestLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RequestLoadingView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.request_loading_layout, this, true);

        contentLayout = (LinearLayout) view.findViewById(R.id.request_loading_view);
        failView = (LinearLayout) view.findViewById(R.id.fail_view);
        errorText = (TextView) view.findViewById(R.id.error_tv);
        refreshText = (TextView) view.findViewById(R.id.refresh_tv);

        // Looked up on this view rather than on the inflated result; with attachToRoot true the
        // inflate call returns this view, so both are the same.
        rotateView = (RotateLoadingView) findViewById(R.id.rotate_view);

        refreshText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                retry();
            }
        });

    }

    public void showLoading() {
        rotateView.start();

        contentLayout.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
    }

    public void showFailView() {
        rotateView.stop();

        contentLayout.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the failure panel first, then sets the message; a previous message stays shown
     * until it is replaced.
     */
    public void showError(String errorMsg) {
        showFailView();
        errorText.setText(errorMsg);
    }

    public void hideAll() {
        rotateView.stop();

        contentLayout.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
    }

    public void setOnRefreshListener(OnRefreshListener L) {
        refreshListener = L;
    }

    /**
     * Loading is shown after onRefresh returns, even when no listener is set; if the listener
     * calls showError synchronously, this showLoading call then overrides it.
     */
    public void retry() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        showLoading();
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

}
