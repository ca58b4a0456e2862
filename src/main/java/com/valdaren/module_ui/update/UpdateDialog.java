/*
 * Shows an update prompt as a DialogFragment and forwards button taps to a listener. While
 * started, it listens on the default EventBus for UpdateEvent and relabels the upgrade button with
 * the progress, an install prompt or a retry prompt. Version, notice and force travel in the
 * argument bundle, while the listener is set directly by newIntance.
 */
package com.valdaren.module_ui.update;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valdaren.module_ui.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The update dialog: new version, its notice, a cancel and an upgrade button. The listener gets
 * which = 0 for cancel and 1 for upgrade, with the dialog. A forced update cannot be closed with
 * back and, while it stays open, shows the download progress on the upgrade button.
 */
public class UpdateDialog extends DialogFragment {

    private static final String ARG_VERSION = "version";
    private static final String ARG_NOTICE = "notice";
    private static final String ARG_FORCE = "force";

    /**
     * Set only by newIntance, and click does nothing while it is null.
     */
    private DialogInterface.OnClickListener listener;
    /**
     * Kept from onCreateView so that onUpdateEvent can relabel the upgrade button.
     */
    private TextView upgradeText;

    public static UpdateDialog newIntance(String version, String notice, boolean force, DialogInterface.OnClickListener listener) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putString(ARG_VERSION, version);
        args.putString(ARG_NOTICE, notice);
        args.putBoolean(ARG_FORCE, force);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the content view is set, which DialogFragment does after onCreateDialog
        // returns, so the window shows no title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        boolean force = args.getBoolean(ARG_FORCE);
        // Applied whatever the value of force, so back presses and outside taps never close the
        // dialog. Force only changes the cancel button's label.
        setCancelable(false);

        View view = inflater.inflate(R.layout.module_ui_update_dialog, container, false);
        TextView versionText = view.findViewById(R.id.module_ui_update_version);
        TextView noticeText = view.findViewById(R.id.module_ui_update_notice);
        TextView cancelText = view.findViewById(R.id.module_ui_update_cancel);
        upgradeText = view.findViewById(R.id.module_ui_update_upgrade);

        versionText.setText(getString(R.string.module_ui_update_version, args.getString(ARG_VERSION)));
        noticeText.setText(args.getString(ARG_NOTICE));
        cancelText.setText(force ? R.string.module_ui_update_exit : R.string.module_ui_update_later);

        cancelText.setOnClickListener(v -> click(0));
        upgradeText.setOnClickListener(v -> click(1));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog is null when the fragment is not shown as a dialog. A transparent window
        // background leaves only the layout's own drawing visible.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Registered only between onStart and onStop, so events posted while the dialog is stopped
        // are missed and the label keeps its last value.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void click(int which) {
        // getDialog is null before the dialog is created or after it is gone, so taps at those
        // times are dropped.
        if (listener != null && getDialog() != null) {
            listener.onClick(getDialog(), which);
        }
    }

    /**
     * Shows the download state on the upgrade button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        if (upgradeText == null) {
            return;
        }
        // Status 0 formats the progress into the label; for example, progress 42 fills
        // module_ui_update_progress with 42. Status 1 shows the install text, and any other status
        // shows the retry text.
        if (event.getStatus() == 0) {
            upgradeText.setText(getString(R.string.module_ui_update_progress, event.getProgress()));
        } else if (event.getStatus() == 1) {
            upgradeText.setText(R.string.module_ui_update_install);
        } else {
            upgradeText.setText(R.string.module_ui_update_retry);
        }
    }
}
