/*
 * Shows one system message full screen, with an OK button and an optional information button. init
 * picks the topic and body text: localized strings for keys it recognizes in the message's
 * properties JSON, and the raw content otherwise. Critical updates change the OK button into a
 * store link and hide the information button. Back presses are ignored and only the non-critical
 * OK path calls finish, so a critical update message stays open after the store is launched.
 */
package com.renvirix.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.enums.SystemMessageType;
import com.renvirix.data.events.InternetAvailableEvent;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.utils.CommonUtils;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class SystemMessageActivity extends BaseActivity {

    @Extra
    protected SystemMessages message;
    @ViewById(R.id.tv_system_message_topic)
    protected TextView tvTopic;
    @ViewById(R.id.tv_system_message_content)
    protected TextView tvContent;
    @ViewById(R.id.btn_information)
    protected Button btnInformation;
    @ViewById(R.id.btn_ok)
    protected Button btnOk;
    @Bean
    protected RemoteFacade remoteFacade;

    @AfterViews
    void init() {
        // This fixed topic key is shown as a localized title instead of its raw text.
        if ("MISSED_PUSH_NOTIFICATIONS_TOPIC".equals(message.getTopic())) {
            tvTopic.setText(R.string.new_messages);
        } else {
            tvTopic.setText(message.getTopic());
        }

        try {
            Gson gson = new Gson();
            // Gson returns null for null properties, so getKey then throws; that case and any
            // parse error fall back to the raw content through the catch.
            SystemMessages.LocalizationProperties localizationProperties = gson.fromJson(message.getMessageProperties(), SystemMessages.LocalizationProperties.class);
            if ("PUPILS_LIST_REMINDER".equals(localizationProperties.getKey())) {
                // param3 fills both the second and the fourth placeholder of the format string.
                tvContent.setText(
                        getString(
                                R.string.pupils_list_reminder,
                                localizationProperties.getParam1(),
                                localizationProperties.getParam3(),
                                localizationProperties.getParam2(),
                                localizationProperties.getParam3()
                        )
                );
            } else if ("MISSED_PUSH_NOTIFICATIONS".equals(localizationProperties.getKey())) {
                tvContent.setText(R.string.there_were_some_messages);
            } else {
                tvContent.setText(message.getContent());
            }
        } catch (Exception e) {
            tvContent.setText(message.getContent());
        }

        if (SystemMessageType.get(message.getSystemMessageType()) == SystemMessageType.CRITICAL_UPDATE) {
            btnInformation.setVisibility(View.GONE);
            btnOk.setText(R.string.update_now);
        } else {
            // The information button appears only when the message has a link to open.
            btnInformation.setVisibility(TextUtils.isEmpty(message.getLink()) ? View.GONE : View.VISIBLE);
            btnOk.setText(R.string.mark_as_read);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Screens started with FLAG_ACTIVITY_NO_ANIMATION, which the handler sets on all but the
        // first of a batch, close without animation; the others slide out upward.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) == 0)
            overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
        else
            overridePendingTransition(0, 0);
    }

    @Click(R.id.btn_information)
    protected void onFurtherDetailsClicked() {
        WebBrowserActivity_.intent(this)
                .title(getString(R.string.get_more_information))
                .url(message.getLink())
                .start();
    }

    @Click(R.id.btn_ok)
    protected void onOkClicked() {
        if (SystemMessageType.get(message.getSystemMessageType()) == SystemMessageType.CRITICAL_UPDATE) {
            String packageName = CommonUtils.getPackageName(this);
            try {
                // Open the store app
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                // Open url in web browser
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (Exception ignored) {
                }
            }
        } else {
            // The mark-as-read result is ignored, and the screen closes right away without waiting
            // for it.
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

    /**
     * Empty so that back never closes this screen.
     */
    @Override
    public void onBackPressed() {
        // ignore
    }

    /**
     * Empty body, so this screen does nothing when the internet becomes available.
     */
    @Override
    public void onInternetAvailableEvent(InternetAvailableEvent event) {
        // do nothing
    }
}
