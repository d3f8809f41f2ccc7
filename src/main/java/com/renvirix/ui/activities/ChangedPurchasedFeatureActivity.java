/*
 * Fills the title and the body from the passed system message once the views are bound. OK sends a
 * mark-as-read request and closes the screen straight away.
 */
package com.renvirix.ui.activities;

import android.widget.Button;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.facades.RemoteFacade;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonElement;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Tells that the school's purchased plan changed (system message PURCHASED_FEATURE_CHANGED);
 * OK marks the message as read and closes the screen.
 */
@EActivity
public class ChangedPurchasedFeatureActivity extends BaseActivity {

    @Extra
    protected SystemMessages message;
    @ViewById(R.id.tv_purchased_feature_title)
    protected TextView tvTitle;
    @ViewById(R.id.tv_line1)
    protected TextView tvContent;
    @ViewById(R.id.btn_ok)
    protected Button btnOk;
    @Bean
    protected RemoteFacade remoteFacade;

    @AfterViews
    void init() {
        // message must already hold the intent extra when the views are bound, or getTopic()
        // throws.
        tvTitle.setText(message.getTopic());
        tvContent.setText(message.getContent());
    }

    @Click(R.id.btn_ok)
    protected void onOkClicked() {
        // Both callbacks are empty and finish() runs right after the call, so closing neither
        // waits for nor depends on the request's outcome.
        remoteFacade.markSystemMessageAsRead(message.getId(), new FutureCallback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement result) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
        finish();
    }
}
