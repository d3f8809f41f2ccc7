/*
 * Shows an app rating dialog that first asks for one of four reactions. Bad or OK opens a comment
 * panel whose Submit and Cancel buttons both send the rating with the comment. Good or Great send
 * it at once and, on success, show a panel offering to open the store page or decline. Sending
 * stores the rating and a JSON description on the saved user and calls RemoteFacade.updateUser,
 * with a spinner while waiting. Listener.onDismissed fires on every dismissal, and a pending
 * delayed close is cancelled in onDestroy.
 */
package com.renvirix.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.renvirix.R;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.AppRating;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.CommonUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

public class AppRatingDialog extends AppCompatDialogFragment {

    public static final String TAG = "AppRatingDialog";

    /**
     * Used only for the delayed close after a commented rating; onDestroy clears it.
     */
    private final Handler handler = new Handler();
    private Listener listener = null;

    /**
     * Set by reactionListener before any send: the comment panel whose buttons send only appears
     * after a reaction chose Bad or OK, so it is set when updateUserRating reads it.
     */
    private AppRating selectedRating;
    private ViewGroup vgReaction;
    private ViewGroup vgPositive;
    private ViewGroup vgNegative;
    private TextInputEditText etComment;
    private ProgressBar progressBar;
    private ImageView ivSuccess;

    private SettingsFacade settingsFacade;
    private RemoteFacade remoteFacade;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingsFacade = SettingsFacade_.getInstance_(getContext());
        remoteFacade = RemoteFacade_.getInstance_(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_app_rating, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageButton btnClose = view.findViewById(R.id.btn_close);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnSubmit = view.findViewById(R.id.btn_submit);
        Button btnRateNow = view.findViewById(R.id.btn_rate_now);
        Button btnNever = view.findViewById(R.id.btn_never);
        ImageView ivBad = view.findViewById(R.id.iv_bad);
        ImageView ivOk = view.findViewById(R.id.iv_ok);
        ImageView ivGood = view.findViewById(R.id.iv_good);
        ImageView ivGreat = view.findViewById(R.id.iv_great);
        etComment = view.findViewById(R.id.et_text);

        vgReaction = view.findViewById(R.id.vg_reaction);
        vgPositive = view.findViewById(R.id.vg_positive);
        vgNegative = view.findViewById(R.id.vg_negative);

        progressBar = view.findViewById(R.id.progressBar);
        ivSuccess = view.findViewById(R.id.iv_success);

        // Initial state: only the reaction faces are visible, and the other panels and the spinner
        // appear as the flow moves on.
        vgReaction.setVisibility(View.VISIBLE);
        vgPositive.setVisibility(View.GONE);
        vgNegative.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);

        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        btnNever.setOnClickListener(view1 -> dismissAllowingStateLoss());

        // Tries the store app's market URI first. If no activity handles it, the code falls back
        // to the store web page, and if that fails too the dialog still closes.
        btnRateNow.setOnClickListener(view1 -> {
            final String packageName = getContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e1) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (Exception ignored) {}
            }
            dismissAllowingStateLoss();
        });

        // Cancel sends the rating too, with whatever comment was typed, exactly like Submit.
        btnCancel.setOnClickListener(view1 -> updateUserRating(true));
        btnSubmit.setOnClickListener(view1 -> updateUserRating(true));

        ivBad.setOnClickListener(reactionListener);
        ivOk.setOnClickListener(reactionListener);
        ivGood.setOnClickListener(reactionListener);
        ivGreat.setOnClickListener(reactionListener);

        // The close button is shown only for a cancelable dialog, matching the outside-touch
        // setting in onCreateDialog.
        btnClose.setVisibility(isCancelable() ? View.VISIBLE : View.GONE);
        btnClose.setOnClickListener(view1 -> dismissAllowingStateLoss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isCancelable());
        dialog.getWindow().getAttributes().windowAnimations = R.style.AppTheme_DialogAnimation;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // The window is centered and sized to 90% of the display width, for example 1080 px
            // gives 972 px, with height fitting the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final Point size = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(size);
            final int width = size.x;
            window.setGravity(Gravity.CENTER);
            window.setLayout((int) (width * 0.9), LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops a pending delayed dismiss so it cannot run on a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * feedback is true for the comment path (Bad or OK) and false for Good or Great; it decides
     * what success and failure show.
     */
    private void updateUserRating(final boolean feedback) {
        final JsonObject extendedInfo = new JsonObject();
        // The comment text and device details are packed into one JSON object, which is stored as
        // the user's rating comment string.
        extendedInfo.addProperty("Comment", etComment.getText().toString());
        extendedInfo.addProperty("Platform", "Android");
        extendedInfo.addProperty("ApplicationVersion", "2.7.0");
        extendedInfo.addProperty("OsVersion", String.valueOf(Build.VERSION.SDK_INT));
        extendedInfo.addProperty("PhoneLanguage", CommonUtils.getLocale().getLanguage());
        extendedInfo.addProperty("PhoneModel", CommonUtils.getDeviceName());

        final Users user = settingsFacade.getUser();
        // Without a saved user there is nothing to update, so the dialog closes and nothing is
        // sent.
        if (user == null) {
            dismissAllowingStateLoss();
            return;
        }

        user.setApplicationRating(selectedRating.toString());
        user.setRatingComment(extendedInfo.toString());

        progressBar.setVisibility(View.VISIBLE);
        vgNegative.setVisibility(View.GONE);
        vgReaction.setVisibility(View.GONE);

        // Hides the keyboard opened for the comment before the spinner takes over; the fragment
        // must still be attached to an activity here.
        final InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(etComment.getWindowToken(), 0);

        remoteFacade.updateUser(user, new RemoteFacade.Listener<String>() {
            @Override
            public void onSuccess(String result) {
                // Posting to the progress bar runs the view changes on the UI thread, whatever
                // thread the callback arrives on.
                progressBar.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    if (feedback) {
                        ivSuccess.setVisibility(View.VISIBLE);
                    } else {
                        vgPositive.setVisibility(View.VISIBLE);
                    }
                });
                if (feedback) {
                    // After a commented rating, the success icon stays for 1500 ms before the
                    // dialog closes.
                    handler.postDelayed(() -> dismissAllowingStateLoss(), 1500);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                progressBar.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    // A failed commented send brings the comment panel back with the typed text
                    // kept, so the user can submit again.
                    if (feedback) {
                        vgNegative.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            // Runs for every dismissal path, including Never, Rate now, the close button and the
            // delayed close.
            listener.onDismissed();
        }
    }

    /**
     * Bad and OK switch to the comment panel without sending; Good and Great send right away and
     * never show the comment panel.
     */
    private final View.OnClickListener reactionListener = view -> {
        switch (view.getId()) {
            case R.id.iv_bad: {
                selectedRating = AppRating.Bad;
                vgReaction.setVisibility(View.GONE);
                vgNegative.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_ok: {
                selectedRating = AppRating.OK;
                vgReaction.setVisibility(View.GONE);
                vgNegative.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.iv_good: {
                selectedRating = AppRating.Good;
                updateUserRating(false);
                break;
            }
            case R.id.iv_great: {
                selectedRating = AppRating.Great;
                updateUserRating(false);
                break;
            }
        }
    };

    public static AppRatingDialog newInstance() {
        return new AppRatingDialog();
    }

    public interface Listener {
        void onDismissed();
    }

}
