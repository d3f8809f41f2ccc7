/*
 * Shows the stored templates in a pull-to-refresh list. Each load runs on a background thread: it
 * asks the remote facade to sync, reads from the persistence facade and hands the list back to the
 * UI thread. The adapter reports taps and deletions through the listener interface this activity
 * implements. A tap returns the template to the caller. A deletion updates the list at once and
 * removes the template from storage in the background.
 */
package com.renvirix.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.MessageTemplates;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.ui.adapters.MessageTemplatesListAdapter;
import com.google.android.material.appbar.MaterialToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * Lists the current user's message templates, synced from the server first. A tapped template is
 * returned with RESULT_OK in EXTRA_MESSAGE_TEMPLATE; the delete icon removes one, the button opens
 * AddNewMessageTemplateActivity and the list is reloaded when it saved one.
 */
@EActivity(R.layout.activity_choose_message_template)
public class ChooseMessageTemplateActivity extends BaseActivity implements MessageTemplatesListAdapter.MessageTemplatesListener {

    public static final String EXTRA_MESSAGE_TEMPLATE = "EXTRA_MESSAGE_TEMPLATE";
    /**
     * Request code for the add screen; onActivityResult reloads only when this code comes back
     * together with RESULT_OK, so a cancelled add leaves the list as it is.
     */
    private static final int REQUEST_CODE_NEW_TEMPLATE = 1;

    @ViewById(R.id.toolbar)
    protected MaterialToolbar toolbar;
    @ViewById(R.id.empty_templates_layout)
    protected LinearLayout emptyTemplatesLayout;
    @ViewById(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefresh;
    @ViewById(R.id.rvTemplates)
    protected RecyclerView rvTemplates;
    @Bean
    protected PersistenceFacade persistenceFacade;
    @Bean
    protected RemoteFacade remoteFacade;

    /**
     * Built with this activity as its listener, so the adapter calls onTemplateClick and
     * onTemplateRemove.
     */
    private final MessageTemplatesListAdapter adapter = new MessageTemplatesListAdapter(this);

    @AfterViews
    void init() {
        toolbar.setNavigationOnClickListener(view -> finish());
        rvTemplates.setLayoutManager(new LinearLayoutManager(this));
        rvTemplates.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this::loadTemplates);
        // The pull gesture turns the spinner on by itself, but the first load is started in code,
        // so the spinner is switched on by hand here; showTemplates turns it off.
        swipeRefresh.setRefreshing(true);
        loadTemplates();
    }

    @Click(R.id.btnNewTemplate)
    void onNewTemplateClicked() {
        startActivityForResult(AddNewMessageTemplateActivity_.intent(this).get(), REQUEST_CODE_NEW_TEMPLATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NEW_TEMPLATE && resultCode == RESULT_OK) {
            swipeRefresh.setRefreshing(true);
            loadTemplates();
        }
    }

    /**
     * Pulls the user's templates (a failed pull is only logged), then shows the stored ones.
     */
    @Background
    void loadTemplates() {
        // The sync and the read run one after the other on the same background thread, so the read
        // starts only after the sync call has returned.
        remoteFacade.syncMessageTemplates();
        showTemplates(persistenceFacade.getMessageTemplates());
    }

    @UiThread
    void showTemplates(List<MessageTemplates> templates) {
        // This runs on the UI thread, where the spinner, the adapter and the empty view may be
        // touched.
        swipeRefresh.setRefreshing(false);
        adapter.setResources(templates);
        updateEmptyState();
    }

    @Background
    void removeTemplate(MessageTemplates messageTemplate) {
        persistenceFacade.removeMessageTemplate(messageTemplate.getId());
    }

    @Override
    public void onTemplateClick(MessageTemplates messageTemplate) {
        // The chosen template goes back under EXTRA_MESSAGE_TEMPLATE. Leaving through the
        // toolbar's navigation calls finish() without setResult, so the caller then gets
        // RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_MESSAGE_TEMPLATE, messageTemplate));
        finish();
    }

    @Override
    public void onTemplateRemove(MessageTemplates messageTemplate) {
        // The row leaves the list and the empty view is updated before storage is touched. The
        // background delete is not awaited, and a later reload shows whatever storage holds at
        // that time.
        adapter.removeItem(messageTemplate);
        updateEmptyState();
        removeTemplate(messageTemplate);
    }

    private void updateEmptyState() {
        emptyTemplatesLayout.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
