/*
 * Shows a list of attachments full screen in a swipeable pager, starting at a given index, with
 * the toolbar title set to the current file's name. The menu shares the current file or saves it,
 * and the pager items can ask to save and then open it. Saving first makes sure read and write
 * storage permissions are granted, asking for them if needed and resuming from the permission
 * result, then saves through a helper chosen by API level and reports the outcome in a toast.
 * Opening hands a content URI to another app, or says in a dialog that none can open the file.
 */
package com.renvirix.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.adapters.AttachmentsPagerAdapter;
import com.renvirix.ui.views.AttachmentsPagerItem;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.IntentUtils;
import com.renvirix.utils.NewFileUtils;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.ArrayList;

@EActivity
public class AttachmentActivity extends ToolbarActivity {
    /**
     * Request codes for the permission prompt; the result callback uses them to tell a plain save
     * from a save followed by opening.
     */
    private static final int REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_SAVE = 1;
    private static final int REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN = 2;

    @ViewById
    ViewPager attachmentsPager;

    @ViewById
    Toolbar toolbar;

    @ViewById
    CirclePageIndicator pageIndicator;

    /**
     * Both extras come from the caller; currentPosition must be a valid index into attachmentList.
     */
    @Extra
    ArrayList<AttachmentFile> attachmentList;

    @Extra
    int currentPosition;

    @AfterViews
    void init() {
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        attachmentsPager.setAdapter(
                new AttachmentsPagerAdapter(
                        this,
                        attachmentList,
                        file -> checkPermissionsToSave(true)
                )
        );

        attachmentsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Resets the zoom of the pages on either side, found by their "attachmentView"
                // plus index tags, so a neighbour is not still zoomed when swiped back to;
                // selecting page 3 resets pages 2 and 4, and the bounds checks skip neighbours
                // past either end.
                if (position > 0) {
                    View previousView = attachmentsPager.findViewWithTag("attachmentView" + (position - 1));
                    if (previousView != null) {
                        ((AttachmentsPagerItem) previousView).resetScale();
                    }
                }
                if (position < attachmentList.size() - 1) {
                    View nextView = attachmentsPager.findViewWithTag("attachmentView" + (position + 1));
                    if (nextView != null) {
                        ((AttachmentsPagerItem) nextView).resetScale();
                    }
                }
                setToolbarTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        pageIndicator.setViewPager(attachmentsPager);
        // A single attachment has no other pages to indicate, so the dots are hidden.
        pageIndicator.setVisibility(attachmentList.size() == 1 ? View.GONE : View.VISIBLE);
        attachmentsPager.setCurrentItem(currentPosition);
        setToolbarTitle(currentPosition);
    }

    private void setToolbarTitle(int position) {
        // The title is skipped when no support action bar is set.
        if (getSupportActionBar() == null) {
            return;
        }

        AttachmentFile file = attachmentList.get(position);
        getSupportActionBar().setTitle(file.getName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attachments, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.share_attachment) {
            shareFile();
            return true;
        }
        if (itemId == R.id.save_attachment) {
            checkPermissionsToSave(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the prompt was cancelled, so nothing is saved.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result, the write permission, decides whether the pending save goes
        // ahead.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_SAVE) {
            saveAttachment(false);
        } else if (requestCode == REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN) {
            saveAttachment(true);
        }
    }

    private void checkPermissionsToSave(final boolean isOpen) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Stops at the first missing permission; both are then requested together, with the
        // request code carrying whether to open after saving.
        boolean havePermissions = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                havePermissions = false;
                break;
            }
        }
        if (!havePermissions) {
            ActivityCompat.requestPermissions(this, permissions,
                    !isOpen ? REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_SAVE : REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE_TO_OPEN
            );
        } else {
            saveAttachment(isOpen);
        }
    }

    private void saveAttachment(final boolean isOpen) {
        AttachmentFile attachmentFile = attachmentList.get(attachmentsPager.getCurrentItem());

        // From Android 10 on the save uses the newer helper, earlier versions the legacy one; a
        // failure in either shows an error toast and returns, so nothing is opened.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(!NewFileUtils.INSTANCE.saveFile(this,attachmentFile.getFilePath(),null)){
                Toast.makeText(this, getString(R.string.attachment_save_error), Toast.LENGTH_SHORT).show();
                return;
            }
        }else {
            if (!FileUtils.saveFile(this, attachmentFile.getFilePath())) {
                Toast.makeText(this, getString(R.string.attachment_save_error), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The success toast shows the result message, then the folder name and file name on a
        // second line.
        Toast.makeText(
                this,
                String.format("%s\n%s/%s",
                        getString(R.string.attachment_save_success),
                        "ExampleApp",
                        attachmentFile.getName()
                ),
                Toast.LENGTH_SHORT
        ).show();

        if (isOpen) {
            String type;
            // If the type lookup throws, the type stays null and the viewer intent is sent without
            // a MIME type.
            try {
                type = NewFileUtils.guessContentTypeFromName(attachmentFile.getName());
            }catch (Exception e){
                type = null;
            }
            openFile(new File(attachmentFile.getFilePath()),type);
        }

    }

    private void openFile(final File file,final String type) {
        Intent viewMediaIntent = new Intent(Intent.ACTION_VIEW);
        // The file is exposed through the app's FileProvider authority, and the read grant lets
        // the receiving app open that URI.
        Uri uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file);

        viewMediaIntent.setDataAndType(uri, type);
        // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
        viewMediaIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Without a matching app the intent is not started, which avoids
        // ActivityNotFoundException, and a dialog says so instead.
        if (viewMediaIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(viewMediaIntent);
            return;
        }

        TextView tv = new TextView(this);
        tv.setText(getString(R.string.attachment_no_app_to_open_file));
        tv.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        // Converts 24 dp to pixels for the current screen density, e.g. 72 px at density 3.
        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24,
                getResources().getDisplayMetrics()
        );
        tv.setPadding(padding, padding, padding, padding);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCustomTitle(tv)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss());
        builder.show();
    }

    private void shareFile() {
        Intent shareIntent = IntentUtils.getShareAppFileIntent(
                this,
                attachmentList.get(attachmentsPager.getCurrentItem()).getFilePath()
        );

        // A null share intent means none could be built, so nothing is started.
        if (shareIntent != null) {
            startActivity(shareIntent);
        }
    }
}
