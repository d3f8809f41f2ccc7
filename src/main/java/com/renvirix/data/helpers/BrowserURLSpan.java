/*
 * A link span whose click opens its URL with an ACTION_VIEW intent built from the clicked view's
 * Context. It first asks PackageManager whether any activity can handle that intent, and if none
 * can, it shows a dialog asking the user to install a web browser.
 */
package com.renvirix.data.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import com.renvirix.R;
import com.renvirix.utils.DialogUtils;

public class BrowserURLSpan extends URLSpan {
    public BrowserURLSpan(final String url) {
        super(url);
    }

    public BrowserURLSpan(final Parcel src) {
        super(src);
    }

    @Override
    public void onClick(final View view) {
        final String url = getURL();
        final Context context = view.getContext();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final PackageManager packageManager = context.getPackageManager();
        // Checking resolution first avoids the ActivityNotFoundException that startActivity throws
        // when nothing handles the intent.
        if (intent.resolveActivity(packageManager) == null) {
            DialogUtils.createAndShowDialog(context, context.getString(R.string.please_install_web_browser), context.getString(R.string.oops));
        } else {
            context.startActivity(intent);
        }
    }

}
